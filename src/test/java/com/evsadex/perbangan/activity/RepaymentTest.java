/*
 * Tests the repayment screens against the DataFlow server after a loan is paid out. One test makes
 * a virtual account at the bank chosen by its radio label. The other test picks a receipt photo
 * and uploads it, then submits it with a remark. Each screen's result intent is then fed back, so
 * the upload screen can close the repay screen. The server's user record keeps the virtual account
 * and the orders.
 */
package com.evsadex.perbangan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;

import com.evsadex.perbangan.DataFlow;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.backend.Lender;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import static com.evsadex.perbangan.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repayment screens: RepayAccountActivity and UploadCertificateActivity. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {
    @Rule
    public DataFlow flow = new DataFlow();

    @Test
    public void theRepayAccountShowsAndAVirtualAccountIsMadeAtTheChosenBank() {
        // Puts a paid-out loan on the user's record, so the repay account screen has something to
        // show.
        flow.paidOutLoan(DataFlow.MOBILE);
        RepayAccountActivity r = flow.start(RepayAccountActivity.class, null);
        assertEquals(r.getString(R.string.bank_name, "Bank Central Asia"), r.mTvBankName.getText().toString());
        // No virtual account exists before one is made.
        assertEquals(r.getString(R.string.no_virtual_account), r.mTvVaAccount.getText().toString());

        // The bank buttons are found by their labels, since the radio group has no fixed order
        // that the test could rely on.
        for (int i = 0; i < r.mRgBank.getChildCount(); i++) {
            RadioButton bank = (RadioButton) r.mRgBank.getChildAt(i);
            if (bank.getText().toString().equals("Bank Negara Indonesia")) {
                bank.performClick();
            }
        }
        click(r.findViewById(R.id.btn_create_va));
        DataFlow.settle();
        // The server stores the short code of the chosen bank.
        assertEquals("BNI", flow.user().virtualAccount.getString("bank_type"));
        String account = flow.user().virtualAccount.getString("account_number");
        // The account number is made by the server, so the expected text is built from what it
        // stored.
        assertEquals("Bank Negara Indonesia " + account, r.mTvVaAccount.getText().toString());
        assertEquals(r.getString(R.string.bank_no, account), r.mTvAccountNumber.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedCertificateIsUploadedThenSubmittedWithTheRemark() throws Exception {
        flow.paidOutLoan(DataFlow.MOBILE);
        RepayAccountActivity r = flow.start(RepayAccountActivity.class, null);
        click(r.findViewById(R.id.btn_upload_certificate));
        // The upload screen is opened for a result, and that result is passed back to the repay
        // screen at the end.
        ShadowActivity.IntentForResult toUpload = shadowOf(r).getNextStartedActivityForResult();
        UploadCertificateActivity u = flow.start(UploadCertificateActivity.class, toUpload.intent);

        click(u.findViewById(R.id.btn_submit));
        // Submitting before any picture is chosen gives a toast and sends nothing.
        assertEquals(u.getString(R.string.please_upload_pay_certificate), ShadowToast.getTextOfLatestToast());

        // Granted so that the album choice in the picture dialog opens a picker instead of asking
        // for the permission.
        shadowOf(u.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(u.mIvCertificate);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        ShadowActivity.IntentForResult album = shadowOf(u).getNextStartedActivityForResult();
        File photo = new File(u.getCacheDir(), "receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64×48 JPEG is written to the cache directory to stand as the picked photo.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The album result is delivered as a file URI, as a gallery app would return it.
        shadowOf(u).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        DataFlow.settle();
        // The tick shows once the picked image has been taken up.
        assertEquals(View.VISIBLE, u.mIvTick.getVisibility());

        u.mEtRemarks.setText("Paid at BCA");
        click(u.findViewById(R.id.btn_submit));
        DataFlow.settle();
        Lender.Order order = flow.user().orders.get(0);
        assertEquals("Paid at BCA", order.remark);
        // The upload is the photo decoded and compressed anew, not the picked file as it is.
        byte[] uploaded = flow.server.file(order.certificate);
        assertEquals(64, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        // The width survives, but the bytes differ from the picked file.
        assertFalse(Arrays.equals(Files.readAllBytes(photo.toPath()), uploaded));

        assertTrue(u.isFinishing());
        // Passing the upload screen's result back to the repay screen makes it finish as well.
        shadowOf(r).receiveResult(toUpload.intent, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        assertTrue(r.isFinishing());
    }
}
