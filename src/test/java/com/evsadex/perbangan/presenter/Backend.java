package com.evsadex.perbangan.presenter;

import android.app.Activity;

import com.evsadex.perbangan.backend.LenderServer;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.ApplyResultModel;
import com.evsadex.perbangan.model.UserModel;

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
 * screen's context, a recording view, and a wait loop that idles the main looper (where the
 * request callbacks run).
 */
class Backend extends ExternalResource {
    LenderServer server;
    Activity context;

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
    static class View implements BaseView {
        final List<Object> successes = new ArrayList<>();
        final List<String> failures = new ArrayList<>();
        int befores;
        int afters;

        @Override
        public void loadBefore(int type) {
            befores++;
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
            afters++;
        }

        /** The latest success of this type, null when none. */
        <T> T last(Class<T> type) {
            for (int i = successes.size() - 1; i >= 0; i--) {
                if (type.isInstance(successes.get(i))) {
                    return type.cast(successes.get(i));
                }
            }
            return null;
        }
    }

    static void await(BooleanSupplier done) {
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

    /** Waits for the view's next success of this type (after the ones it already has). */
    static <T> T next(View view, Class<T> type) {
        int seen = count(view, type);
        await(() -> count(view, type) > seen);
        return view.last(type);
    }

    private static int count(View view, Class<?> type) {
        int n = 0;
        for (Object o : view.successes) {
            if (type.isInstance(o)) {
                n++;
            }
        }
        return n;
    }

    /** Signs in (a new user) by SMS code as the app does; the token then travels on every request. */
    String signIn(String mobile) {
        View view = new View();
        UserPresenter user = new UserPresenter(context, view);
        user.sendCode(mobile, 0);
        next(view, ApiResponse.class);
        user.loginByCode(mobile, server.smsCode(mobile));
        return next(view, UserModel.class).getToken();
    }

    /** Submits the five profile steps through LoanRepository as the data screens do. */
    void completeProfile(String birthday) {
        View view = new View();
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
    ApplyResultModel apply(int amount, int days) {
        View view = new View();
        new IndexPresenter(context, view).applyLoan(amount, days);
        return next(view, ApplyResultModel.class);
    }

    /** A signed-in user with a paid-out loan of 1.000.000 for 7 days; gives the order id. */
    String paidOutLoan(String mobile) {
        signIn(mobile);
        completeProfile("1990-5-17");
        apply(1000000, 7);
        String orderId = server.user(mobile).orders.get(0).id;
        server.disburse(mobile, orderId);
        return orderId;
    }
}
