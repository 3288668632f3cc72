/*
 * Checks the two-stage password change against the TestBackend server. The old password is checked
 * first, and the new-password block appears only after the server accepts it. The new password
 * must then be typed the same way twice. The server record's password field is both the starting
 * secret and the proof of the change.
 */
package com.evsadex.perbangan.activity;

import android.view.View;
import android.widget.EditText;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.evsadex.perbangan.TestBackend.awaitToast;
import static com.evsadex.perbangan.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    private static final String MOBILE = "081234567891";

    @Rule
    public TestBackend backend = new TestBackend();
    /**
     * Opened signed in before each test, with the server already holding the starting password
     * "secret1".
     */
    private ModifyPasswordActivity screen;

    @Before
    public void openSignedIn() {
        backend.signIn(MOBILE);
        backend.server.user(MOBILE).password = "secret1";
        screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
    }

    /**
     * Sets one field and presses the shared submit button. The screen decides what submit does
     * from which block is showing.
     */
    private void submit(int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
        click(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void wrongOldPasswordKeepsTheOldPasswordBlockWithTheMessage() {
        submit(R.id.et_old_password, "secret9");
        // The server rejects the old password and its message is shown as the toast, which arrives
        // asynchronously.
        awaitToast("Wrong password");

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_old_password).getVisibility());
        // A failed check leaves the old-password block in place, so the user can try again.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_new_password).getVisibility());
    }

    @Test
    public void rightOldPasswordThenTheNewOneTwiceChangesItOnTheServer() {
        submit(R.id.et_old_password, "secret1");
        // The blocks switch only after the server's async reply, so the test waits for the new
        // block to show.
        TestBackend.await(() -> screen.findViewById(R.id.ll_new_password).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_old_password).getVisibility());

        ((EditText) screen.findViewById(R.id.et_not_password)).setText("other22");
        submit(R.id.et_new_password, "secret2");
        // The mismatch is caught on the device, before any request, so the toast is there at once
        // without a wait.
        assertEquals(screen.getString(R.string.password_not_equal), ShadowToast.getTextOfLatestToast());

        submit(R.id.et_not_password, "secret2");
        awaitToast(screen.getString(R.string.reset_password_success));
        // The server now holds the new password, and the screen closes after it shows the success
        // toast.
        assertEquals("secret2", backend.server.user(MOBILE).password);
        assertTrue(screen.isFinishing());
    }
}
