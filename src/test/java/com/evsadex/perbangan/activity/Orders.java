package com.evsadex.perbangan.activity;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.presenter.IndexPresenter;
import com.evsadex.perbangan.presenter.LoanRepository;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/**
 * Loans for the progress, repayment and product screen tests, made as the app makes them: sign-in,
 * the five data steps through LoanRepository, the application through IndexPresenter.
 */
class Orders {
    private static final BaseView IGNORED = new BaseView() {
        public void loadBefore(int type) { }
        public void loadSuccess(Object object) { }
        public void loadFailed(String message) { }
        public void loadAfter() { }
    };

    /** A loan of 1.000.000 for 7 days under review for the signed-in user; gives the order id. */
    static String appliedLoan(TestBackend backend, String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        LoanRepository loans = new LoanRepository(context);
        loans.attachView(IGNORED);
        loans.profileIdcard("http://x/front.jpg", "http://x/face.jpg", "Siti Aminah", "3174015705900001", "2", "1990-5-17", 1000, "submit");
        loans.profilePersonInfo(0, "1", "31", "3174", "317401", "3174011001", "Jl. Melati 5", "081300000000",
                "2", "1", "3", "0", 1000, "submit");
        loans.profileWork("3", "1", "PT Maju", "0215550101", "Jl. Sudirman 10", "2018-3-1", "2", "25",
                "31", "3174", "317401", "3174011001", "http://x/proof.jpg", 1000, "submit");
        loans.profileContact("3", "0215550000", "Jl. Melati 5", "31", "3174", "317401", "3174011001",
                Arrays.asList("Budi", "Ani", "Dewi"), Arrays.asList("0811111111", "0812222222", "0813333333"),
                Arrays.asList("1", "3", "5"), 3, 1000, "submit");
        loans.profileBank("BCA", "1234567890", 1000, "submit");
        TestBackend.await(() -> backend.server.user(mobile).submitted.size() == 5);
        new IndexPresenter(context, IGNORED).applyLoan(1000000, 7);
        TestBackend.await(() -> !backend.server.user(mobile).orders.isEmpty());
        return backend.server.user(mobile).orders.get(0).id;
    }

    /** The same loan, paid out: it now awaits repayment. */
    static String paidOutLoan(TestBackend backend, String mobile) {
        String orderId = appliedLoan(backend, mobile);
        backend.server.disburse(mobile, orderId);
        return orderId;
    }

    /**
     * A tap, then the main looper idled: Butter Knife's debounced clicks are enabled again by a
     * task posted there, which a test must let run.
     */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The item view at position, laid out. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
