/*
 * Exercises LoanRepository's face checks, ID card OCR, card commit and raise-limit saves against
 * the in-memory lender. Before each test a user is signed in and a repository is attached to the
 * RecordingView. Results are read from the view by type with next, or checked directly on the
 * server's user record.
 */
package com.evsadex.perbangan.presenter;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.BizTokenModel;
import com.evsadex.perbangan.model.IdCardOcrResult;
import com.evsadex.perbangan.model.PassedStatus;
import com.evsadex.perbangan.model.SocialAccounts;
import com.evsadex.perbangan.model.TaxCardCredentials;
import com.evsadex.perbangan.model.WorkProofModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static com.evsadex.perbangan.TestBackend.await;
import static com.evsadex.perbangan.TestBackend.awaitToast;
import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoanRepositoryTest {
    private static final String MOBILE = "081311112222";

    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();
    private LoanRepository loans;

    @Before
    public void signIn() {
        backend.signIn(MOBILE);
        loans = new LoanRepository(backend.context);
        // The repository receives its view through attachView, not through its constructor as the
        // presenters do.
        loans.attachView(view);
    }

    /**
     * Writes the low byte of each argument, so the file's length equals the number of arguments.
     */
    private static File image(int... bytes) throws IOException {
        File file = File.createTempFile("image", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (int b : bytes) {
                out.write(b);
            }
        }
        return file;
    }

    @Test
    public void faceVerifyPassesWithBothImages() throws IOException {
        // The server passes the check when delta is non-empty and both image_best and image_ref1
        // carry at least one byte.
        loans.faceVerify("delta", image(1, 2, 3), image(4, 5));
        assertEquals(1, next(view, PassedStatus.class).getPassed());
    }

    @Test
    public void ocrReadsTheCardWithAFreshBizToken() throws IOException {
        loans.getBizToken();
        String token = next(view, BizTokenModel.class).getBiz_token();
        // Lender.ocr removes the biz token from its map as soon as it is read, so each token can
        // be used for one OCR call only.
        loans.ocrIdCard(token, image(7, 7, 7, 7));
        IdCardOcrResult card = next(view, IdCardOcrResult.class);
        // The server sets result 1001 only after accepting both the token and a non-empty image.
        assertEquals(1001, card.getResult());
        // The NIK carries the birthday: digits 7-8 the day (+40 for women), 9-10 the month.
        String nik = card.getIdcard_number().getResult();
        int day = Integer.parseInt(nik.substring(6, 8));
        assertEquals(card.getGender().getResult().equals("PEREMPUAN") ? day - 40 : day,
                Integer.parseInt(card.getBirthday().getResult().substring(0, 2)));

        // The same token is now gone, so the server answers 4100 and the repository shows the
        // failure toast.
        loans.ocrIdCard(token, image(7, 7, 7, 7));
        awaitToast(backend.context.getString(R.string.id_card_fail));
        // Only the first OCR result may have reached the view as a success.
        assertEquals(1, view.successes.stream().filter(o -> o instanceof IdCardOcrResult).count());
    }

    @Test
    public void commitIdcardKeepsTheCardUntilTheFaceIsVerified() {
        // The path ends in commit_idcard. The server therefore checks the card fields but not
        // face_url, and it does not mark idcard as submitted. Here card_no digits 7-8 are "57":
        // minus 40 gives day 17. Digits 9-10 give month 05. Both agree with the birthday
        // 1990-5-17.
        loans.commitIdcard("http://x/front.jpg", "Siti Aminah", "3174015705900001", "2", "1990-5-17", 900, "submit");
        // No view result is read here, so the test waits until the server holds the section.
        await(() -> backend.server.user(MOBILE).sections.containsKey("idcard"));
        assertEquals("Siti Aminah", backend.server.user(MOBILE).sections.get("idcard").getString("real_name"));
        assertFalse(backend.server.user(MOBILE).submitted.contains("idcard"));
    }

    @Test
    public void socialAccountsSavedAndReadBack() {
        loans.raiseSocialAccount("wa", "fb.siti", "ig.siti");
        next(view, ApiResponse.class);
        loans.getSocialAccount();
        SocialAccounts accounts = next(view, SocialAccounts.class);
        assertEquals("fb.siti", accounts.getFacebook());
        assertEquals("ig.siti", accounts.getInstgram());
    }

    @Test
    public void taxCardSavedAndReadBackAndAMissingFieldSendsNothing() {
        // The empty password is refused before any request goes out. The failure reaches the view,
        // and the server never gets a tax_card section.
        loans.raiseTaxCard("NPWP-77", "");
        assertEquals(backend.context.getString(R.string.please_input_tax_card_password), view.failures.get(0));
        assertFalse(backend.server.user(MOBILE).sections.containsKey("tax_card"));

        loans.raiseTaxCard("NPWP-77", "rahasia");
        next(view, ApiResponse.class);
        loans.getTaxCard();
        TaxCardCredentials card = next(view, TaxCardCredentials.class);
        assertEquals("NPWP-77", card.getAccount());
        assertEquals("rahasia", card.getPassword());
    }

    @Test
    public void workProofSavedAndReadBack() {
        loans.getWorkProof();
        // Reading a section that was never saved gives an empty object, so certificate_url is
        // null.
        assertNull(next(view, WorkProofModel.class).getCertificate_url());
        loans.raiseWorkProof("http://x/cert.jpg", "http://x/staff.jpg");
        next(view, ApiResponse.class);
        // By the time the save's result has arrived, the last dialog shown must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        loans.getWorkProof();
        WorkProofModel proof = next(view, WorkProofModel.class);
        assertEquals("http://x/cert.jpg", proof.getCertificate_url());
        assertEquals("http://x/staff.jpg", proof.getStaff_card_url());
    }
}
