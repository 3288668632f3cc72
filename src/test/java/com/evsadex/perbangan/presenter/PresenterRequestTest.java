package com.evsadex.perbangan.presenter;

import android.content.Context;

import com.evsadex.perbangan.backend.LenderServer;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.model.UserModel;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The request layer and the callbacks as the presenters' views receive them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> received = new ArrayList<>();
    private final BaseView view = new BaseView() {
        public void loadBefore(int type) { }
        public void loadSuccess(Object object) { received.add(object); }
        public void loadFailed(String message) { received.add("failed: " + message); }
        public void loadAfter() { received.add("after"); }
    };
    private LenderServer server;

    @Before
    public void startBackend() {
        server = LenderServer.start(0);
        System.setProperty("perbangan.baseUrl", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopBackend() {
        System.clearProperty("perbangan.baseUrl");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void smsLoginReachesTheBaseUrlAndSignsIn() throws Exception {
        UserPresenter presenter = new UserPresenter(context, view);
        presenter.sendCode("081234567890", 0);
        await(() -> received.size() == 1);
        presenter.loginByCode("081234567890", server.smsCode("081234567890"));
        await(() -> received.size() == 2 && !SpUtils.getString(context, "session_id", "").isEmpty());

        String token = ((UserModel) received.get(1)).getToken();
        assertNotNull(server.user("081234567890"));
        assertEquals(token, SpUtils.getString(context, "token", ""));
    }

    @Test
    public void refusedAnswerReachesTheViewAsAFailureAndToastsTheBackendMessage() throws Exception {
        new UserPresenter(context, view).getRepayAccount();
        await(() -> !received.isEmpty());

        assertEquals("failed: ", received.get(0));
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableBackendEndsTheLoadWithoutData() throws Exception {
        System.setProperty("perbangan.baseUrl", "http://127.0.0.1:1");
        new IndexPresenter(context, view).getLoanProgress();
        await(() -> !received.isEmpty());

        assertEquals("after", received.get(0));
        assertEquals(1, received.size());
    }
}
