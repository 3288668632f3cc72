/*
 * Tests the request layer end to end with a hand-written BaseView that logs callbacks into
 * received in arrival order. A success is logged as the object itself, a failure as "failed: "
 * plus its message, and loadAfter as "after". The tests wait on the list's size and then assert on
 * its entries by position.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;

import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.model.UserModel;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.evsadex.perbangan.TestBackend.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The request layer and the callbacks as the presenters' views receive them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PresenterRequestTest {
    @Rule
    public final TestBackend backend = new TestBackend();
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> received = new ArrayList<>();
    private final BaseView view = new BaseView() {
        // loadBefore is not logged, so positions in received count only outcomes.
        public void loadBefore(int type) { }
        public void loadSuccess(Object object) { received.add(object); }
        public void loadFailed(String message) { received.add("failed: " + message); }
        public void loadAfter() { received.add("after"); }
    };

    @Test
    public void smsLoginReachesTheBaseUrlAndSignsIn() {
        UserPresenter presenter = new UserPresenter(context, view);
        presenter.sendCode("081234567890", 0);
        // Entry 0 is the result of sending the code. The sign-in result becomes entry 1.
        await(() -> received.size() == 1);
        presenter.loginByCode("081234567890", backend.server.smsCode("081234567890"));
        // The test also waits for a non-empty stored session_id. It treats that value, not the
        // view's result, as the end of the sign-in.
        await(() -> received.size() == 2 && !SpUtils.getString(context, "session_id", "").isEmpty());

        String token = ((UserModel) received.get(1)).getToken();
        assertNotNull(backend.server.user("081234567890"));
        assertEquals(token, SpUtils.getString(context, "token", ""));
    }

    @Test
    public void refusedAnswerReachesTheViewAsAFailureAndToastsTheBackendMessage() {
        // No one is signed in, so the server's auth check refuses with code "401" and "Please sign
        // in first".
        new UserPresenter(context, view).getRepayAccount();
        await(() -> !received.isEmpty());

        // The view gets an empty message, while the server's message goes to the toast.
        assertEquals("failed: ", received.get(0));
        assertEquals("Please sign in first", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableBackendEndsTheLoadWithoutData() {
        // Port 1 on loopback is not expected to have a listener, so the connection fails before
        // any answer arrives.
        System.setProperty("perbangan.baseUrl", "http://127.0.0.1:1");
        new IndexPresenter(context, view).getLoanProgress();
        await(() -> !received.isEmpty());

        assertEquals("after", received.get(0));
        // A failed connection ends the load with loadAfter alone: no success and no failure
        // callback.
        assertEquals(1, received.size());
    }
}
