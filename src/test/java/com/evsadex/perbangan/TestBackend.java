package com.evsadex.perbangan;

import android.app.Activity;
import android.view.View;

import com.evsadex.perbangan.backend.LenderServer;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.ApplyResultModel;
import com.evsadex.perbangan.model.UserModel;
import com.evsadex.perbangan.presenter.IndexPresenter;
import com.evsadex.perbangan.presenter.LoanRepository;
import com.evsadex.perbangan.presenter.UserPresenter;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Test rule: the backend stand-in started in-process for each test with the app pointed at it, a
 * screen's context, a recording view, a wait loop that idles the main looper (where the request
 * callbacks run), and a user's sign-in, data and loans made through the app's presenters.
 */
public class TestBackend extends ExternalResource {
    public LenderServer server;
    public Activity context;

    @Override
    protected void before() {
        server = LenderServer.start(0);
        System.setProperty("perbangan.baseUrl", "http://127.0.0.1:" + server.port());
        context = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("perbangan.baseUrl");
    }

    /** What a screen receives from its presenter. */
    public static class RecordingView implements BaseView {
        public final List<Object> successes = new ArrayList<>();
        public final List<String> failures = new ArrayList<>();

        @Override
        public void loadBefore(int type) {
        }

        @Override
        public void loadSuccess(Object object) {
            successes.add(object);
        }

        @Override
        public void loadFailed(String message) {
            failures.add(message);
        }

        @Override
        public void loadAfter() {
        }

        /** The latest success of this type, null when none. */
        public <T> T last(Class<T> type) {
            for (int i = successes.size() - 1; i >= 0; i--) {
                if (type.isInstance(successes.get(i))) {
                    return type.cast(successes.get(i));
                }
            }
            return null;
        }

        private int count(Class<?> type) {
            return (int) successes.stream().filter(type::isInstance).count();
        }
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out, last toast: " + ShadowToast.getTextOfLatestToast());
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until the message is toasted. */
    public static void awaitToast(String message) {
        await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the view's next success of this type (after the ones it already has). */
    public static <T> T next(RecordingView view, Class<T> type) {
        int seen = view.count(type);
        await(() -> view.count(type) > seen);
        return view.last(type);
    }

    /**
     * A tap, then the main looper idled: Butter Knife's debounced clicks are enabled again by a
     * task posted there, which a test must let run.
     */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Signs in (a new user) by SMS code as the app does; the token then travels on every request. */
    public void signIn(String mobile) {
        RecordingView view = new RecordingView();
        UserPresenter user = new UserPresenter(context, view);
        user.sendCode(mobile, 0);
        next(view, ApiResponse.class);
        user.loginByCode(mobile, server.smsCode(mobile));
        next(view, UserModel.class);
    }

    /** Submits the five profile steps through LoanRepository as the data screens do. */
    public void completeProfile(String birthday) {
        RecordingView view = new RecordingView();
        LoanRepository loans = new LoanRepository(context);
        loans.attachView(view);
        loans.profileIdcard("http://x/front.jpg", "http://x/face.jpg", "Siti Aminah", "3174015705900001", "2", birthday, 1000, "submit");
        next(view, ApiResponse.class);
        loans.profilePersonInfo(0, "1", "31", "3174", "317401", "3174011001", "Jl. Melati 5", "081300000000",
                "2", "1", "3", "0", 1000, "submit");
        next(view, ApiResponse.class);
        loans.profileWork("3", "1", "PT Maju", "0215550101", "Jl. Sudirman 10", "2018-3-1", "2", "25",
                "31", "3174", "317401", "3174011001", "http://x/proof.jpg", 1000, "submit");
        next(view, ApiResponse.class);
        loans.profileContact("3", "0215550000", "Jl. Melati 5", "31", "3174", "317401", "3174011001",
                Arrays.asList("Budi", "Ani", "Dewi"), Arrays.asList("0811111111", "0812222222", "0813333333"),
                Arrays.asList("1", "3", "5"), 3, 1000, "submit");
        next(view, ApiResponse.class);
        loans.profileBank("BCA", "1234567890", 1000, "submit");
        next(view, ApiResponse.class);
    }

    /** Applies for the amount and period through IndexPresenter as the data screens do. */
    public ApplyResultModel apply(int amount, int days) {
        RecordingView view = new RecordingView();
        new IndexPresenter(context, view).applyLoan(amount, days);
        return next(view, ApplyResultModel.class);
    }

    /** A loan of 1.000.000 for 7 days under review for the signed-in user; gives the order id. */
    public String appliedLoan(String mobile) {
        completeProfile("1990-5-17");
        apply(1000000, 7);
        return server.user(mobile).orders.get(0).id;
    }

    /** The same loan, paid out: it now awaits repayment. */
    public String paidOutLoan(String mobile) {
        String orderId = appliedLoan(mobile);
        server.disburse(mobile, orderId);
        return orderId;
    }
}
