package com.evsadex.perbangan;

import android.content.Context;

import com.evsadex.perbangan.backend.LenderServer;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.presenter.UserPresenter;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Test rule shared by the screen tests: the backend stand-in started in-process for each test with
 * the app pointed at it, sign-in as the app does it, and a wait that idles the main looper (where
 * the request callbacks run).
 */
public class TestBackend extends ExternalResource {
    public LenderServer server;

    @Override
    protected void before() {
        server = LenderServer.start(0);
        System.setProperty("perbangan.baseUrl", "http://127.0.0.1:" + server.port());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("perbangan.baseUrl");
    }

    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs in (a new user) by SMS code through UserPresenter; the token then travels on every request. */
    public void signIn(String mobile) {
        Context context = RuntimeEnvironment.getApplication();
        BaseView view = new BaseView() {
            public void loadBefore(int type) { }
            public void loadSuccess(Object object) { }
            public void loadFailed(String message) { }
            public void loadAfter() { }
        };
        UserPresenter user = new UserPresenter(context, view);
        user.sendCode(mobile, 0);
        await(() -> server.smsCode(mobile) != null);
        user.loginByCode(mobile, server.smsCode(mobile));
        await(() -> server.user(mobile) != null && server.user(mobile).token != null
                && server.user(mobile).token.equals(SpUtils.getString(context, "token", "")));
    }
}
