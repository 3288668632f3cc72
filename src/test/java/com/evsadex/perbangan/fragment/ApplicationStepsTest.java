/*
 * Walks the later steps of the application screen and its final decision through the DataFlow
 * rule. The rule starts the screen, answers its requests, and exposes the user record those
 * requests change. Each test seeds record sections and opens the screen at a step position with
 * loan and attachment extras. It then drives views with taps that settle the main looper. Finally
 * it checks both what is visible and what the record holds. Step order is read from the fragment
 * shown next: bank leads to social, social leads to attachments or straight to confirmation, and
 * attachments lead to confirmation.
 */
package com.evsadex.perbangan.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evsadex.perbangan.DataFlow;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.activity.LoanSuccessActivity;
import com.evsadex.perbangan.activity.PersonDataManageActivity;
import com.evsadex.perbangan.activity.ProductListActivity;
import com.evsadex.perbangan.dialog.LoanRefuseDialog;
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

import static com.evsadex.perbangan.DataFlow.rightText;
import static com.evsadex.perbangan.DataFlow.settle;
import static com.evsadex.perbangan.DataFlow.shown;
import static com.evsadex.perbangan.DataFlow.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps 4 to 7 of PersonDataManageActivity and the application result, as a user drives them against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStepsTest {
    /**
     * As a JUnit rule on an instance field, it gives each test method its own flow. Its app,
     * server and user record are read throughout.
     */
    @Rule
    public final DataFlow flow = new DataFlow();

    /**
     * Opens the screen at a step position with a loan of 1000000 over 7 days. Below, attachOn
     * decides whether attachments follow the social step, and income and consume decide which
     * proof rows appear.
     */
    private PersonDataManageActivity open(int position, int attachOn, int income, int consume) {
        return flow.start(PersonDataManageActivity.class, new Intent(flow.app, PersonDataManageActivity.class)
                .putExtra("position", position).putExtra("amount", 1000000).putExtra("day", 7)
                .putExtra("attach_on", attachOn).putExtra("income", income).putExtra("consume", consume));
    }

    /** A tap, then the requests it makes answered; Butter Knife takes the next tap only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Fills the identity and bank sections and marks all five earlier sections as submitted, so
     * the confirmation step sees a full profile. The birthday is the one input that differs
     * between the callers.
     */
    private void holdCompleteProfile(String birthday) {
        flow.user().sections.put("idcard", new JSONObject().fluentPut("real_name", "Siti Aminah").fluentPut("birthday", birthday));
        flow.user().sections.put("bank", new JSONObject().fluentPut("bank_name", "BCA").fluentPut("bank_number", "1234567890"));
        flow.user().submitted.addAll(Arrays.asList("idcard", "person_info", "work", "contact", "bank"));
    }

    @Test
    public void bankStepRefusesAnEmptyNumberThenStoresTheAccountAndMovesToSocial() {
        // Only the bank name is stored, so the number field opens empty and the first submit has
        // to be refused.
        flow.user().sections.put("idcard", new JSONObject().fluentPut("real_name", "Siti Aminah"));
        flow.user().sections.put("bank", new JSONObject().fluentPut("bank_name", "BCA"));
        PersonDataManageActivity activity = open(4, 0, 0, 0);
        // The stored short bank code is shown under its full name, and the account holder's name
        // is read from the identity section.
        assertEquals("Bank Central Asia", rightText(activity, R.id.stv_account_opening_bank));
        assertEquals("Siti Aminah", rightText(activity, R.id.stv_real_name));

        click(activity.findViewById(R.id.btn_submit));
        assertEquals(flow.app.getString(R.string.please_input_bank_number), ShadowToast.getTextOfLatestToast());
        // The refusal happens before anything is sent, so the held bank section gains no operate
        // key.
        assertFalse(flow.held("bank").containsKey("operate"));

        ((EditText) activity.findViewById(R.id.et_bank_account)).setText("1234567890");
        click(activity.findViewById(R.id.btn_submit));
        assertTrue(shown(activity) instanceof SocialFragment);
        assertTrue(flow.user().submitted.contains("bank"));
        // The held number is the plain digits, even though the field groups digits as they are
        // entered.
        assertEquals("1234567890", flow.held("bank").getString("bank_number"));
        assertEquals(flow.app.getString(R.string.social_authentication), title(activity));
    }

    /**
     * Opens the social step (position 5) with the income flag set and checks that there are two
     * platform rows. It then taps the first row. The tap's requests are settled before returning,
     * so callers see the step that follows.
     */
    private PersonDataManageActivity authoriseFirstPlatform(int attachOn) {
        PersonDataManageActivity activity = open(5, attachOn, 1, 0);
        ViewGroup rows = activity.findViewById(R.id.ll_social);
        assertEquals(2, rows.getChildCount());
        assertEquals("Facebook", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_social_name)).getText().toString());
        click(rows.getChildAt(0));
        return activity;
    }

    @Test
    public void socialStepAuthorisesAPlatformUploadsItAndMovesToTheAttachments() {
        PersonDataManageActivity activity = authoriseFirstPlatform(1);
        assertTrue(shown(activity) instanceof AttachInfoFragment);
        assertTrue(flow.user().socialTasks.containsKey("facebook"));
        // The count of authorised platforms is kept in preferences, and one tap leaves it at 1.
        assertEquals(1, SpUtils.getInt(flow.app, "socialAccountDataNum", 0));
    }

    @Test
    public void socialStepWithoutAttachmentsMovesToTheConfirmation() {
        // With attach_on 0, the attachment step is skipped.
        assertTrue(shown(authoriseFirstPlatform(0)) instanceof LoanConfirmFragment);
    }

    @Test
    public void attachStepShowsTheStoredBillAsksForTheIncomeProofUploadsItAndStoresBoth() throws Exception {
        // The bill lives on the flow's own server, so its port is only known at run time.
        String bill = "http://127.0.0.1:" + flow.server.port() + "/files/bill.jpg";
        flow.user().sections.put("loans_attach", new JSONObject().fluentPut("consume_pic", bill));
        PersonDataManageActivity activity = open(6, 1, 1, 1);
        // The consumption picture is already stored, so its row is hidden. No income picture is
        // held, so that row stays.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_consumer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_income).getVisibility());

        click(activity.findViewById(R.id.btn_submit));
        assertEquals("Please upload a proof of income", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves income_pic unset in the held section.
        assertNull(flow.held("loans_attach").get("income_pic"));

        // An earlier photo is where the camera writes, and the camera comes back cancelled.
        File photo = DataFlow.jpeg(new File(StorageUtils.getSDPath(), "image.jpg"));
        shadowOf(flow.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.iv_proof_of_income));
        // The cancelled result goes straight to the shown fragment. No picture arrived, so the
        // income row must stay visible.
        shown(activity).onActivityResult(200, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_income).getVisibility());

        // Choosing the album starts an activity for a result, and that result is answered with the
        // photo's file Uri.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        shadowOf(activity).receiveResult(DataFlow.startedForResult(activity).intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        settle();
        // The income row hides once a picture has been chosen.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_income).getVisibility());

        click(activity.findViewById(R.id.btn_submit));
        assertTrue(shown(activity) instanceof LoanConfirmFragment);
        // The held income_pic names a non-empty file that the server actually received, and the
        // stored bill address is unchanged.
        assertTrue(flow.server.file(flow.held("loans_attach").getString("income_pic")).length > 0);
        assertEquals(bill, flow.held("loans_attach").getString("consume_pic"));
    }

    @Test
    public void confirmStepShowsTheServersFiguresAndConfirmCreatesAnOrderAndOpensTheSuccessScreen() {
        holdCompleteProfile("1990-5-17");
        PersonDataManageActivity activity = open(7, 0, 0, 0);
        // These figures come from the server's answer. The loan of 1000000 is shown as "Rp
        // 1.000.000", with dots grouping the thousands.
        assertEquals("Rp 1.000.000", rightText(activity, R.id.stv_loan_amount));
        assertEquals("Rp 920.000", rightText(activity, R.id.stv_arrival_amount));
        assertEquals("Rp 1.007.000", rightText(activity, R.id.stv_repayment_amount));
        assertEquals("1234567890", rightText(activity, R.id.stv_bank_number));

        click(activity.findViewById(R.id.btn_confirm));
        // Confirming closes the screen and leaves exactly one order, for 1000000, in the user
        // record.
        assertTrue(activity.isFinishing());
        assertEquals(1, flow.user().orders.size());
        assertEquals(1000000, flow.user().orders.get(0).amount);
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoanSuccessActivity.class.getName(), result.getComponent().getClassName());
        // The success screen receives type 0 for this approved order.
        assertEquals(0, result.getIntExtra("type", -1));
    }

    @Test
    public void machineRejectWithTheLoanMarketShowsTheRefusalAndLeadsToTheProductList() {
        // Sets show_loan_market to 1 before the screen opens. This is the case in which the
        // refusal's button leads to the product list.
        SpUtils.putInt(flow.app, "show_loan_market", 1);
        holdCompleteProfile("2015-1-1");
        PersonDataManageActivity activity = open(7, 0, 0, 0);
        click(activity.findViewById(R.id.btn_confirm));
        // The refusal is a dialog fragment on the shown fragment's child manager, found by its
        // tag.
        Dialog dialog = ((LoanRefuseDialog) shown(activity).getChildFragmentManager().findFragmentByTag("LoanRefuseDialog")).getDialog();
        assertEquals("Maaf, pengajuan Anda belum disetujui", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Pemohon harus berusia 21 sampai 55 tahun.", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // A refusal keeps the screen open and records is_reject as true in preferences.
        assertFalse(activity.isFinishing());
        assertTrue(SpUtils.getBoolean(flow.app, "is_reject", false));

        click(dialog.findViewById(R.id.btn_sure));
        assertEquals(ProductListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
