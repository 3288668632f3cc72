/*
 * Drives UserPresenter through sign-up, sign-in, password reset, feedback and device-token upload
 * against the in-memory lender. It checks both what the view received and the server's user
 * record. The server refuses register and resetPassword unless the mobile was verified by code
 * first, and that verification is consumed when used, so each flow verifies again.
 */
package com.evsadex.perbangan.presenter;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.Session;
import com.evsadex.perbangan.model.UserModel;
import com.wdjk.jrweidlib.utils.SpUtils;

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
public class UserPresenterTest {
    private static final String MOBILE = "081234567890";

    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();

    private UserPresenter presenter() {
        return new UserPresenter(backend.context, view);
    }

    /**
     * sendCode stores a fresh four-digit code for the mobile. verifCode consumes it and marks the
     * mobile verified, which register and resetPassword require.
     */
    private void verifyMobile(UserPresenter user) {
        user.sendCode(MOBILE, 0);
        next(view, ApiResponse.class);
        user.verifCode(MOBILE, backend.server.smsCode(MOBILE), true);
        next(view, ApiResponse.class);
    }

    @Test
    public void signUpWithAVerifiedCodeThenSignInGivesTheTokenLaterCallsCarry() {
        UserPresenter user = presenter();
        verifyMobile(user);
        user.register(MOBILE, "secret1", "secret1");
        Session session = next(view, Session.class);
        // The server keeps the password as it was posted.
        assertEquals("secret1", backend.server.user(MOBILE).password);
        assertEquals(backend.server.user(MOBILE).userId, session.getUser_id());

        user.login(MOBILE, "secret1");
        UserModel signedIn = next(view, UserModel.class);
        assertEquals(backend.server.user(MOBILE).token, signedIn.getToken());
        assertEquals(signedIn.getToken(), SpUtils.getString(backend.context, "token", ""));

        user.feedback("Aplikasi bagus");
        next(view, ApiResponse.class);
        assertEquals("Aplikasi bagus", backend.server.user(MOBILE).feedback.get(0));
    }

    @Test
    public void aWrongCodeOrPasswordIsRefusedAndAnEmptyPhoneNeverLeaves() {
        UserPresenter user = presenter();
        user.sendCode(MOBILE, 0);
        next(view, ApiResponse.class);
        // The server's code is four digits, so "x" can never match and the mobile stays
        // unverified.
        user.verifCode(MOBILE, "x", true);
        awaitToast("Wrong verification code");
        user.register(MOBILE, "secret1", "secret1");
        // The failed verification leaves the mobile unverified, so no user is created.
        awaitToast("Please verify the mobile number first");
        assertNull(backend.server.user(MOBILE));

        // An empty phone is refused before any request: the failure message reaches the view
        // directly.
        user.login("", "secret1");
        assertEquals(backend.context.getString(R.string.please_input_your_mobile_number), view.failures.get(0));
        backend.signIn(MOBILE);
        user.login(MOBILE, "secret9");
        awaitToast("Wrong mobile number or password");
        // A refused sign-in must not deliver any UserModel to the view.
        assertNull(view.last(UserModel.class));
    }

    @Test
    public void resetPasswordNeedsTheCodeThenTheNewPasswordSignsIn() {
        backend.signIn(MOBILE);
        UserPresenter user = presenter();
        verifyMobile(user);
        // The server requires the mobile to have been verified and the user to exist, then
        // replaces the password and clears the verification.
        user.resetPassword(MOBILE, "newpass1", "newpass1");
        next(view, ApiResponse.class);
        user.login(MOBILE, "newpass1");
        String token = next(view, UserModel.class).getToken();
        assertEquals(backend.server.user(MOBILE).token, token);
    }

    @Test
    public void deviceTokenReachesTheSignedInUser() {
        backend.signIn(MOBILE);
        SpUtils.putString(backend.context, "mobile", MOBILE);
        presenter().updateDeviceToken("push-1");
        next(view, ApiResponse.class);
        assertEquals("push-1", backend.server.user(MOBILE).deviceToken);
        // The presenter records a successful upload in this flag.
        assertTrue(SpUtils.getBoolean(backend.context, "has_push_deviceToken", false));
    }
}
