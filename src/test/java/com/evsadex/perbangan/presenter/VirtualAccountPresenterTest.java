package com.evsadex.perbangan.presenter;

import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.VirtualAccountModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evsadex.perbangan.TestBackend.awaitToast;
import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VirtualAccountPresenterTest {
    private static final String MOBILE = "081377778888";

    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();

    @Test
    public void accountCreatedForTheLoanToRepayIsPulledBack() {
        backend.signIn(MOBILE);
        backend.paidOutLoan(MOBILE);
        VirtualAccountPresenter accounts = new VirtualAccountPresenter(backend.context, view);
        accounts.pullVirtualAccount();
        VirtualAccountModel none = next(view, VirtualAccountModel.class);
        assertEquals("1.007.000", none.getAmount());
        assertEquals("", none.getAccount_number());

        accounts.createVirtualAccount("va", "BNI", "1007000");
        next(view, ApiResponse.class);
        accounts.pullVirtualAccount();
        VirtualAccountModel created = next(view, VirtualAccountModel.class);
        assertEquals("BNI", created.getBank_type());
        assertEquals(backend.server.user(MOBILE).virtualAccount.getString("account_number"), created.getAccount_number());
        assertTrue(backend.server.user(MOBILE).orders.get(0).createVa);
    }

    @Test
    public void aBankOutsideThePayOptionsIsRefused() {
        backend.signIn(MOBILE);
        backend.paidOutLoan(MOBILE);
        new VirtualAccountPresenter(backend.context, view).createVirtualAccount("va", "ALFAMART", "1000");
        awaitToast("No such way to pay");
        assertNull(backend.server.user(MOBILE).virtualAccount);
    }
}
