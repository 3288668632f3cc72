/*
 * Opens the loan result screen with a "type" extra and checks which title and text it shows and
 * where its button leads. Type 0 is the submitted state, whose button moves on to the loan
 * progress screen. Type 1 is the refusal state.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.widget.TextView;

import com.evsadex.perbangan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanSuccessActivityTest {

    /**
     * Builds the screen through Robolectric's full create, start and resume sequence, so its views
     * are filled from the extra before the test reads them.
     */
    private LoanSuccessActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanSuccessActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(LoanSuccessActivity.class, intent).setup().get();
    }

    private static String title(LoanSuccessActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_loan_type_title)).getText().toString();
    }

    @Test
    public void successShowsTheSubmittedTextAndTheButtonOpensTheLoanProgress() {
        LoanSuccessActivity activity = open(0);
        assertEquals(activity.getString(R.string.loan_success_hint1), title(activity));

        activity.findViewById(R.id.btn_submit).performClick();
        // getNextStartedActivity also takes the intent off the shadow's queue, so a later call
        // would not see it again.
        assertEquals(LoanProgressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The screen closes itself after it hands over to the progress screen, so Back does not
        // return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void typeOneShowsTheRefusal() {
        LoanSuccessActivity activity = open(1);
        assertEquals(activity.getString(R.string.your_loan_apply_refuse), title(activity));
        assertEquals(activity.getString(R.string.can_no_apply_own_your_credit),
                ((TextView) activity.findViewById(R.id.tv_loan_type_content)).getText().toString());
    }
}
