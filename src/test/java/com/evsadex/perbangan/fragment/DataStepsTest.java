/*
 * Drives the first four data steps of the application screen, from identity card to contacts,
 * against the flow rule's server and user record. Each test opens a step through the rule and
 * answers the camera, scanner, liveness, picker and permission requests that the screen makes. It
 * fills fields and submits. It then checks what the held section contains and which step title
 * follows. Option rows are answered through DataFlow's shared dialog helpers, and started
 * activities are answered by their class.
 */
package com.evsadex.perbangan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.DataFlow;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.activity.PersonDataManageActivity;
import com.evsadex.perbangan.activity.SelectContactActivity;
import com.evsadex.perbangan.activity.SelectIdentityActivity;
import com.evsadex.perbangan.liveness.idcard_captor.SampleIdcardCaptorActivity;
import com.evsadex.perbangan.liveness.liveness.SampleLivenessActivity;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StorageUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static com.evsadex.perbangan.DataFlow.chooseOption;
import static com.evsadex.perbangan.DataFlow.confirm;
import static com.evsadex.perbangan.DataFlow.jpeg;
import static com.evsadex.perbangan.DataFlow.settle;
import static com.evsadex.perbangan.DataFlow.shown;
import static com.evsadex.perbangan.DataFlow.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataStepsTest {
    /**
     * As a JUnit rule on an instance field, it gives each test method its own flow, user record
     * and server.
     */
    @Rule
    public DataFlow flow = new DataFlow();

    /**
     * Finds the view on the given screen and taps it through DataFlow.click.
     */
    private static void click(Activity screen, int id) {
        DataFlow.click(screen.findViewById(id));
    }

    /** The front of the card, scanned (hint, camera permission, scanner stand-in) and uploaded. */
    private void scanFront(PersonDataManageActivity screen) {
        click(screen, R.id.ll_font_id_card);
        confirm(shown(screen).getChildFragmentManager(), "IdFontHintDialog");
        // The permission answer goes straight to the screen with request code 103 and both results
        // 0, the platform's granted value. The shadow application is not involved.
        screen.onRequestPermissionsResult(103, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        flow.answerStarted(screen, SampleIdcardCaptorActivity.class);
    }

    @Test
    public void idCardStepScansTheCardTakesTheHandheldPhotoVerifiesTheFaceAndMovesToStep1() throws Exception {
        // Position 0 is the identity card step.
        PersonDataManageActivity screen = flow.step(0, 3000);

        scanFront(screen);
        // The front-of-card row hides once a scan has come back.
        assertFalse(screen.findViewById(R.id.ll_font_id_card).isShown());

        shadowOf(flow.app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.ll_handheld_card);
        confirm(shown(screen).getChildFragmentManager(), "HandlerIdCardDialog");
        // The camera result carries no data, so the picture is written first at the path the
        // screen reads it from.
        jpeg(new File(StorageUtils.getSDPath(), "image.jpg"));
        Intent camera = DataFlow.startedForResult(screen).intent;
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
        settle();
        // The handheld row hides once the photo is in.
        assertFalse(screen.findViewById(R.id.ll_handheld_card).isShown());

        ((EditText) screen.findViewById(R.id.et_name)).setText("Siti Aminah");
        ((EditText) screen.findViewById(R.id.et_id_no)).setText("3171014307950002");
        click(screen, R.id.stv_gender);
        chooseOption("Perempuan");
        click(screen, R.id.stv_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 6 is July. The held birthday below is "1995-7-3",
        // without zero padding.
        date.updateDate(1995, 6, 3);
        DataFlow.click(date.getButton(DialogInterface.BUTTON_POSITIVE));

        click(screen, R.id.btn_submit);
        // Submitting starts the liveness activity, and the section is held only after that
        // activity is answered.
        flow.answerStarted(screen, SampleLivenessActivity.class);

        assertTrue(flow.user().submitted.contains("idcard"));
        assertEquals("Siti Aminah", flow.held("idcard").getString("real_name"));
        // Picking the option labelled "Perempuan" holds gender "2".
        assertEquals("2", flow.held("idcard").getString("gender"));
        assertEquals("1995-7-3", flow.held("idcard").getString("birthday"));
        assertTrue(flow.held("idcard").getString("face_url").contains("/files/"));
        // The title moving on to personal information shows that the screen advanced to the next
        // step.
        assertEquals(screen.getString(R.string.personal_information), title(screen));
    }

    @Test
    public void failedLivenessOffersToTryAgain() {
        PersonDataManageActivity screen = flow.step(0, 3000);
        scanFront(screen);

        click(screen, R.id.ll_live);
        Intent liveness = DataFlow.startedForResult(screen).intent;
        // A liveness answer whose state extra is "failed" raises LivingFailedDialog, and
        // confirming it starts liveness again.
        shadowOf(screen).receiveResult(liveness, Activity.RESULT_OK, new Intent().putExtra("state", "failed"));
        confirm(shown(screen).getChildFragmentManager(), "LivingFailedDialog");

        assertEquals(SampleLivenessActivity.class.getName(), DataFlow.startedForResult(screen).intent.getComponent().getClassName());
        // A failed liveness keeps the identity section from being submitted.
        assertFalse(flow.user().submitted.contains("idcard"));
    }

    @Test
    public void personalStepWithNothingChosenShowsTheCheckDataMessageAndPostsNothing() {
        PersonDataManageActivity screen = flow.step(1, 3000);
        click(screen, R.id.btn_submit);
        settle();

        // With nothing chosen, the first message is the loan objective. Nothing is held, and the
        // screen stays on the same step.
        assertEquals(screen.getString(R.string.please_select_loan_objective), ShadowToast.getTextOfLatestToast());
        assertTrue(flow.held("person_info").isEmpty());
        assertEquals(screen.getString(R.string.personal_information), title(screen));
    }

    @Test
    public void optionRowsOpenWithoutStoredOptionTables() {
        // Removing the stored option tables checks that option rows still open when those
        // preferences are absent.
        SpUtils.remove(flow.app, "user_info");
        SpUtils.remove(flow.app, "work");
        PersonDataManageActivity personal = flow.step(1, 3000);
        click(personal, R.id.stv_marital_status);
        // The marital row still shows its dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        PersonDataManageActivity work = flow.step(2, 3000);
        click(work, R.id.stv_identity);
        // The identity row still starts its picker for a result.
        assertEquals(SelectIdentityActivity.class.getName(), DataFlow.startedForResult(work).intent.getComponent().getClassName());
    }

    @Test
    public void workStepTakesTheIdentityAndTheProofPhotoAndSubmitsToStep3() throws Exception {
        // A prefilled work section leaves only the identity and the proof photo for the test to
        // supply.
        flow.user().sections.put("work", new JSONObject().fluentPut("company_name", "PT Maju Jaya")
                .fluentPut("company_tel", "0215550123").fluentPut("company_address", "Jl. Sudirman 1")
                .fluentPut("entry_time", "2018-3-1").fluentPut("month_income", "2").fluentPut("payday", "25")
                .fluentPut("province", "31").fluentPut("city", "3173").fluentPut("district", "317306").fluentPut("small_district", "3173061003"));
        PersonDataManageActivity screen = flow.step(2, 3000);
        assertEquals("PT Maju Jaya", ((EditText) screen.findViewById(R.id.et_company_name)).getText().toString());

        click(screen, R.id.stv_identity);
        // Picking these two entries holds identity "1" and industry "3".
        flow.pick(screen, SelectIdentityActivity.class, "Jasa", "Karyawan");

        shadowOf(flow.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(screen, R.id.iv_work_prove);
        // The album entry is tapped without settling. The picture file only needs to exist by the
        // time the result is received.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        File picture = jpeg(new File(flow.app.getCacheDir(), "proof.jpg"));
        shadowOf(screen).receiveResult(DataFlow.startedForResult(screen).intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();

        click(screen, R.id.btn_submit);
        settle();
        assertTrue(flow.user().submitted.contains("work"));
        assertEquals("1", flow.held("work").getString("identity"));
        assertEquals("3", flow.held("work").getString("industry"));
        // The proof photo is uploaded, and its held address points under the server's /files/
        // path.
        assertTrue(flow.held("work").getString("certificate_url").contains("/files/"));
        assertEquals(screen.getString(R.string.contact_information), title(screen));
    }

    @Test
    public void contactStepAddsAContactFromThePhoneAndSubmitsToStep4() {
        // Two held contacts fill the first two rows, which leaves the third row for the phone
        // book.
        JSONArray contacts = new JSONArray();
        contacts.add(new JSONObject().fluentPut("name", "Budi").fluentPut("relation", "1").fluentPut("phone", "081211110001"));
        contacts.add(new JSONObject().fluentPut("name", "Rina").fluentPut("relation", "2").fluentPut("phone", "081211110002"));
        flow.user().sections.put("contact", new JSONObject().fluentPut("families_number", "3").fluentPut("home_phone", "0215550199")
                .fluentPut("home_address", "Jl. Cikini Raya 5").fluentPut("province", "31").fluentPut("city", "3173")
                .fluentPut("district", "317306").fluentPut("small_district", "3173061003").fluentPut("contacts", contacts));
        // The phone book has three entries, and two of them match the held contacts.
        DataFlow.PhoneProvider.install("Andi", "081211110003", "Budi", "081211110001", "Rina", "081211110002");
        shadowOf(flow.app).grantPermissions(Manifest.permission.READ_CONTACTS);
        PersonDataManageActivity screen = flow.step(3, 3000);
        // The held families_number "3" is shown as "3 orang".
        assertEquals("3 orang", DataFlow.rightText(screen, R.id.stv_families_number));

        View third = ((ViewGroup) screen.findViewById(R.id.ll_parent)).getChildAt(2);
        third.findViewById(R.id.stv_contact_name).performClick();
        Activity picker = flow.opened(screen, SelectContactActivity.class);
        // The picker lists only the entry that no held contact already uses.
        assertEquals(Arrays.asList("Andi\n081211110003"), DataFlow.rows(picker));
        DataFlow.tap(picker, "Andi\n081211110003");
        flow.handBack(screen, picker);
        third.findViewById(R.id.stv_relationship).performClick();
        // Choosing "Teman" for the third row holds relation "5".
        chooseOption("Teman");

        click(screen, R.id.btn_submit);
        settle();
        assertTrue(flow.user().submitted.contains("contact"));
        JSONArray held = flow.held("contact").getJSONArray("contacts");
        assertEquals(3, held.size());
        // The new contact is appended as the third entry, after the two already held.
        assertEquals(new JSONObject().fluentPut("name", "Andi").fluentPut("relation", "5").fluentPut("phone", "081211110003"), held.getJSONObject(2));
        assertEquals(screen.getString(R.string.bank_account), title(screen));
    }
}
