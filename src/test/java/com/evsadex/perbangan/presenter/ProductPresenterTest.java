/*
 * Checks that ProductPresenter's fixed-product request yields a LoanProduct whose least and
 * greatest amounts are equal. That is the rule the server uses to pick the fixed-amount product
 * from its partners.
 */
package com.evsadex.perbangan.presenter;

import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.model.LoanProduct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProductPresenterTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();

    private ProductPresenter presenter() {
        return new ProductPresenter(backend.context, view);
    }

    @Test
    public void fixedAmountProduct() {
        presenter().getFixedProduct();
        LoanProduct fixed = next(view, LoanProduct.class);
        assertEquals(fixed.getLoan_amount_min(), fixed.getLoan_amount_max());
    }
}
