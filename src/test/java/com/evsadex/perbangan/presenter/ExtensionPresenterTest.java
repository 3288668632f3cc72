package com.evsadex.perbangan.presenter;

import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.backend.Lender;
import com.evsadex.perbangan.model.ExtensionApplyModel;
import com.evsadex.perbangan.model.ExtensionDetailModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ExtensionPresenterTest {
    private static final String MOBILE = "081399990000";

    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();

    @Test
    public void extensionMovesTheRepaymentDateAndAddsTheFee() {
        backend.signIn(MOBILE);
        String orderId = backend.paidOutLoan(MOBILE);
        Lender.Order order = backend.server.user(MOBILE).orders.get(0);
        Date due = order.repaymentDate;
        ExtensionPresenter extension = new ExtensionPresenter(backend.context);
        extension.attachView(view);
        extension.getExtensionDetail(orderId);
        ExtensionDetailModel detail = next(view, ExtensionDetailModel.class);
        assertEquals(Arrays.asList("7", "14"), detail.getExt_days());

        extension.commitApply(orderId, "7", "va");
        ExtensionApplyModel applied = next(view, ExtensionApplyModel.class);
        assertEquals(detail.getExt_fees().get(0), applied.getExt_fee());
        Calendar moved = Calendar.getInstance();
        moved.setTime(due);
        moved.add(Calendar.DAY_OF_MONTH, 7);
        assertEquals(moved.getTime(), order.repaymentDate);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(moved.getTime()), applied.getRepayment_date());
    }
}
