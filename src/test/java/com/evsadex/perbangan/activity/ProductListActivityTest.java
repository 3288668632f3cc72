/*
 * Checks the product list against the DataFlow server. A tapped product is reported to the server
 * with its id and list position, and then shown in a detail view. Applying sends the chosen amount
 * and period and opens the product's web page. Back closes the detail view first and leaves the
 * list open.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.DataFlow;
import com.evsadex.perbangan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsadex.perbangan.DataFlow.item;
import static com.evsadex.perbangan.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    @Rule
    public DataFlow flow = new DataFlow();

    @Test
    public void theServersProductsShowAndOneIsReportedThenAppliedForWithTheChosenAmountAndDays() {
        // A null intent starts the screen with no extras.
        ProductListActivity p = flow.start(ProductListActivity.class, null);
        assertEquals(3, p.mRecyclerView.getAdapter().getItemCount());
        // Position 2, the third of the server's three products.
        View third = item(p.mRecyclerView, 2);
        assertEquals("Partner Plus", ((TextView) third.findViewById(R.id.tv_name)).getText().toString());

        third.performClick();
        DataFlow.settle();
        // The tap is reported to the server. Its "offset" is the item's position in the list, 2
        // here.
        JSONObject report = flow.server.productReports().get(0);
        assertEquals("103", report.getString("product_id"));
        assertEquals(2, (int) report.getInteger("offset"));
        assertEquals(View.VISIBLE, p.mSvDetail.getVisibility());
        assertEquals("Partner Plus", p.mTvProductName.getText().toString());

        // Period 1 is the 90-day one, as the application below shows.
        item(p.mRvPeriod, 1).findViewById(R.id.rv_loan_product).performClick();
        // The amount is typed in, not picked, and is sent as an integer.
        p.mEtAmount.setText("5000000");
        click(p.findViewById(R.id.btn_apply));
        DataFlow.settle();
        JSONObject applied = flow.server.productApplications().get(0);
        assertEquals("103", applied.getString("product_id"));
        assertEquals(5000000, (int) applied.getInteger("loan_amount"));
        assertEquals(90, (int) applied.getInteger("loan_days"));
        Intent page = shadowOf(p).getNextStartedActivity();
        // After applying, the screen opens a web page for the product, whose path ends with its
        // id.
        assertTrue(page.getStringExtra("webUrl").endsWith("/pages/product/103"));

        p.onBackPressed();
        // With the detail showing, Back only hides it, so the list stays open.
        assertEquals(View.GONE, p.mSvDetail.getVisibility());
        assertFalse(p.isFinishing());
    }
}
