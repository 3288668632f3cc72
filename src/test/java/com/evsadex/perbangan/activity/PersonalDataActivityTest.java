/*
 * Covers the personal data overview and the step-by-step data screen it opens, using the DataFlow
 * rule. DataFlow owns the app, the user's server record and the drafts the server holds. The
 * overview is fed the IndexMeModel that IndexPresenter fetches, as the home screen would hand it
 * over. Rows count filled fields and route a user with missing steps to the first missing one. The
 * data screen switches steps on FragmentSwitchEvent, saves drafts on leave, and counts filled
 * fields in SharedPreferences. Asynchronous work is drained with DataFlow.settle or DataFlow.await
 * before anything is checked.
 */
package com.evsadex.perbangan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.DataFlow;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.event.CacheEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.model.IndexMeModel;
import com.evsadex.perbangan.presenter.IndexPresenter;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.evsadex.perbangan.DataFlow.rightText;
import static com.evsadex.perbangan.DataFlow.settle;
import static com.evsadex.perbangan.DataFlow.title;
import static com.evsadex.perbangan.TestBackend.click;
import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {
    @Rule
    public DataFlow flow = new DataFlow();

    /** The overview as the app opens it: with the user's IndexMeModel from the server. */
    private PersonalDataActivity overview() {
        // RecordingView captures what the presenter delivers. next() takes the IndexMeModel from
        // it, and the overview is started with that model as its extra.
        RecordingView view = new RecordingView();
        new IndexPresenter(flow.app, view).IndexMe();
        return flow.start(PersonalDataActivity.class, new Intent(flow.app, PersonalDataActivity.class)
                .putExtra("IndexMeModel", next(view, IndexMeModel.class)));
    }

    private static Intent clickAndFollow(PersonalDataActivity overview, int row) {
        click(overview.findViewById(row));
        // The intent is removed from the queue, so each call returns only what that click started.
        return shadowOf(overview).getNextStartedActivity();
    }

    private static String barRight(PersonDataManageActivity screen) {
        TextView right = screen.findViewById(R.id.tv_bar_right);
        // Null when the bar's right text is hidden, so a test can tell a hidden counter from an
        // empty one.
        return right.isShown() ? right.getText().toString() : null;
    }

    @Test
    public void firstVisitAsksToCompleteTheDataThenACompletePersonalStepIsCountedInTheOverview() {
        flow.user().submitted.add("idcard");
        // A saved person_info section that does not count as submitted: its five filled values
        // still read as 0/7 in the overview below.
        flow.user().sections.put("person_info", new JSONObject().fluentPut("loan_purpose", "2").fluentPut("marital", "2")
                .fluentPut("fertility", "0").fluentPut("education", "3").fluentPut("faith", "0"));
        PersonalDataActivity overview = overview();
        assertEquals("6/6", rightText(overview, R.id.stv_id_card));
        assertEquals("0/7", rightText(overview, R.id.stv_personal_information));
        // 6 counted fields read as 15% here and 13 as 33% after the step, which both fit 40
        // counted fields in all (6/40 = 15%, 13/40 = 32.5%).
        assertEquals("Completion: 15%", ((TextView) overview.findViewById(R.id.tv_progress_data)).getText().toString());

        overview.findViewById(R.id.stv_personal_information).performClick();
        // The first visit shows a dialog asking the user to complete the data. Confirming it opens
        // the data screen at position 1.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent next = shadowOf(overview).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("position", -1));
        PersonDataManageActivity screen = flow.start(PersonDataManageActivity.class, next);
        // The data screen is filled from the saved section, so the stored marital value shows as
        // its label.
        assertEquals("Menikah", rightText(screen, R.id.stv_marital_status));

        screen.findViewById(R.id.stv_resi_zone).performClick();
        // DataFlow.pick walks the area picker through these four levels and returns its result to
        // the screen.
        flow.pick(screen, SelectAreaActivity.class, "DKI Jakarta", "Kota Jakarta Selatan", "Kebayoran Baru", "Senayan");
        ((EditText) screen.findViewById(R.id.et_address)).setText("Jl. Senayan 12");
        screen.findViewById(R.id.btn_submit).performClick();
        settle();

        assertTrue(flow.user().submitted.contains("person_info"));
        // The stored district is the village id that the picker returned for the chosen area.
        assertEquals("3171011010", flow.held("person_info").getString("small_district"));
        assertEquals("Jl. Senayan 12", flow.held("person_info").getString("address"));
        // Submitting a complete step moves the data screen on to the work step.
        assertEquals(screen.getString(R.string.work_information), title(screen));
        // The overview is updated while it stays open underneath, now showing all seven personal
        // fields.
        assertEquals("7/7", rightText(overview, R.id.stv_personal_information));
        assertTrue(((TextView) overview.findViewById(R.id.tv_progress_data)).getText().toString().endsWith("33%"));
    }

    @Test
    public void laterVisitsOpenARowOrTheIncompleteDataDialogRoutingToTheFirstMissingStep() {
        // The flag marks a later visit, so the overview skips the first-visit dialog and routes
        // taps on rows.
        SpUtils.putBoolean(flow.app, "is_keep_data_true", true);
        flow.user().submitted.add("idcard");
        // A stored minimum time that the receive button forwards as an extra.
        flow.app.getSharedPreferences("jrweid_prefs", 0).edit().putLong("min_up_time", 5000).apply();
        PersonalDataActivity overview = overview();

        overview.findViewById(R.id.stv_contact_information).performClick();
        // Contact information comes after the unfinished personal step, so the dialog sends the
        // user to position 1, the first missing step.
        DataFlow.confirm(overview.getSupportFragmentManager(), "IncompleteDataDialog");
        assertEquals(1, shadowOf(overview).getNextStartedActivity().getIntExtra("position", -1));

        Intent idCard = clickAndFollow(overview, R.id.stv_id_card);
        // A submitted step opens directly, with no position, and is flagged as already submitted.
        assertFalse(idCard.hasExtra("position"));
        assertEquals(1, idCard.getIntExtra("is_submit", -1));
        Intent receive = clickAndFollow(overview, R.id.btn_immediately_receive);
        assertEquals(1, receive.getIntExtra("position", -1));
        // The receive button also routes to the first missing step, and passes on the stored
        // minimum time.
        assertEquals(5000, receive.getLongExtra("min_up_time", 0));
    }

    @Test
    public void dataScreenCountsStepsOneToFiveSkipsTheSocialStepAndClosesAtStep9() {
        // Position 3 shows as step 4 of 5: the counter is the position plus one.
        PersonDataManageActivity screen = flow.step(3, 3000);
        assertEquals(screen.getString(R.string.contact_information), title(screen));
        assertEquals("4/5", barRight(screen));

        EventPoster.post(new FragmentSwitchEvent(5));
        settle();
        assertEquals(screen.getString(R.string.social_authentication), title(screen));
        // The bar's right text skips the social step and goes on to the loan confirmation, where
        // the counter is hidden.
        screen.findViewById(R.id.tv_bar_right).performClick();
        settle();
        assertEquals(screen.getString(R.string.loan_info_confirm), title(screen));
        assertEquals(null, barRight(screen));

        EventPoster.post(new FragmentSwitchEvent(9));
        // Event 9 closes the data screen rather than switching to a step.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backSavesTheStepDraftWithOperateCancle() throws Exception {
        PersonDataManageActivity screen = flow.step(1, 0);
        // No area saved yet (province "0"): the row shows no area lines, and the draft counts the address alone.
        assertEquals("", rightText(screen, R.id.stv_resi_zone));
        ((EditText) screen.findViewById(R.id.et_address)).setText("Jl. Braga 10");
        // A short wait so that some time has passed on the step before it is left.
        Thread.sleep(5);
        screen.onBackPressed();

        assertTrue(screen.isFinishing());
        // The draft is saved with operate "cancle" on the server side, and the step stays
        // unsubmitted.
        DataFlow.await(() -> "cancle".equals(flow.held("person_info").getString("operate")));
        assertEquals("Jl. Braga 10", flow.held("person_info").getString("address"));
        assertFalse(flow.user().submitted.contains("person_info"));
        // Only the address is filled, so the count of filled fields is 1.
        DataFlow.await(() -> SpUtils.getInt(flow.app, "personInformationDataNum", 0) == 1);
    }

    @Test
    public void aSecondLeaveEventCountsNoTimeTwice() throws Exception {
        PersonDataManageActivity screen = flow.step(1, 1500);
        ((EditText) screen.findViewById(R.id.et_address)).setText("Jl. Braga 10");
        // Pausing and resuming the screen runs its leave and return handling once before the
        // events below.
        flow.pauseAndResume(screen);
        // 900 ms is less than the 1500 passed to step.
        Thread.sleep(900);
        EventPoster.post(new CacheEvent(1, true));
        // The same leave event posted twice must not count anything twice: the count stays at 1
        // and no draft is held.
        EventPoster.post(new CacheEvent(1, true));
        settle();

        assertEquals(1, SpUtils.getInt(flow.app, "personInformationDataNum", 0));
        assertTrue(flow.held("person_info").isEmpty());
    }
}
