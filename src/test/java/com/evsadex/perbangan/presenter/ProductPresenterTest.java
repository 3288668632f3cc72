package com.evsadex.perbangan.presenter;

import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.model.ApiResponse2;
import com.evsadex.perbangan.model.LoanProduct;
import com.evsadex.perbangan.model.ProductGroup;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsadex.perbangan.TestBackend.await;
import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductPresenterTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();

    private ProductPresenter presenter() {
        return new ProductPresenter(backend.context, view);
    }

    @Test
    public void listCountsTheApplicationsMade() {
        presenter().getProductList();
        ProductGroup group = next(view, ProductGroup.class);
        assertEquals(1, view.afters);
        assertEquals("3", group.getIndex_num());
        assertEquals("1000", group.getList().get(0).getPass_num());

        presenter().applyProduct("101", 1000000, 14, "4111");
        assertEquals(0, next(view, ApiResponse2.class).getCode());
        assertEquals("4111", backend.server.productApplications().get(0).getString("type"));
        presenter().getProductList();
        assertEquals("1001", next(view, ProductGroup.class).getList().get(0).getPass_num());
    }

    @Test
    public void applicationOutsideTheProductsRangeIsRefused() {
        presenter().applyProduct("101", 9000000, 14, "4111");
        await(() -> view.afters == 1);
        assertEquals(1, view.befores);
        assertTrue(view.successes.isEmpty());
        assertTrue(backend.server.productApplications().isEmpty());
    }

    @Test
    public void detailAndTheFixedAmountProduct() {
        presenter().getproductDetail("103");
        LoanProduct detail = next(view, LoanProduct.class);
        assertEquals("Partner Plus", detail.getName());
        assertEquals("30", detail.getLoan_days_view().get(0));

        presenter().getFixedProduct();
        LoanProduct fixed = next(view, LoanProduct.class);
        assertEquals(fixed.getLoan_amount_min(), fixed.getLoan_amount_max());
    }

    @Test
    public void offsetReportReachesTheCentre() {
        presenter().upProductOffset("102", 4);
        await(() -> !backend.server.productReports().isEmpty());
        assertEquals(4, backend.server.productReports().get(0).getIntValue("offset"));
    }
}
