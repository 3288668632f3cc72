/*
 * Drives IndexPresenter, and LoanRepository for the upload step, against the in-memory lender that
 * the TestBackend rule provides. Each test then checks two things: what reached the RecordingView,
 * and what the server's user record or SharedPreferences now hold. Results arrive asynchronously.
 * A test reads them by type with next, or waits for a stored value with await, or for a toast with
 * awaitToast. Tests that call handlers guarded by Lender.auth first sign in through
 * backend.signIn.
 */
package com.evsadex.perbangan.presenter;

import com.alibaba.fastjson.JSON;
import com.evsadex.perbangan.TestBackend;
import com.evsadex.perbangan.TestBackend.RecordingView;
import com.evsadex.perbangan.model.AkLoginModel;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.IndexMeModel;
import com.evsadex.perbangan.model.UrlConfig;
import com.evsadex.perbangan.model.VersionModel;
import com.sun.net.httpserver.HttpServer;
import com.wdjk.jrweidlib.utils.DeviceUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static com.evsadex.perbangan.TestBackend.await;
import static com.evsadex.perbangan.TestBackend.awaitToast;
import static com.evsadex.perbangan.TestBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexPresenterTest {
    private static final String MOBILE = "081298765432";

    /**
     * JUnit builds a new instance of the test class for each test method, so each test gets its
     * own TestBackend object.
     */
    @Rule
    public final TestBackend backend = new TestBackend();
    private final RecordingView view = new RecordingView();

    /**
     * A new presenter is built on each call, but they all share one view. A test that calls it
     * twice therefore reads both results from the same RecordingView.
     */
    private IndexPresenter presenter() {
        return new IndexPresenter(backend.context, view);
    }

    @Test
    public void accountKitCodeSignsInAndStoresTheToken() {
        // On the server the code is single-use: loginAccountKit removes it from the map. It also
        // creates the user when the mobile is new, which is why no signIn is needed here.
        presenter().accountKitLogin(backend.server.accountKitCode(MOBILE));
        AkLoginModel signedIn = next(view, AkLoginModel.class);
        assertEquals(backend.server.user(MOBILE).token, signedIn.getToken());
        // The sign-in is only complete for later calls if the token the server issued is also
        // persisted under "token".
        assertEquals(signedIn.getToken(), SpUtils.getString(backend.context, "token", ""));
    }

    @Test
    public void activationIsSentUntilItSucceeds() {
        presenter().activeDevice();
        // This test reads no view result. It treats the stored flag as the sign that the upload
        // finished, then checks that the server recorded this device's id.
        await(() -> SpUtils.getBoolean(backend.context, "is_upload_activation", false));
        assertTrue(backend.server.activations().contains(DeviceUtils.getUniqueId(backend.context)));
    }

    @Test
    public void versionCheckComparesTheInstalledVersion() {
        presenter().checkVersion();
        VersionModel version = next(view, VersionModel.class);
        assertEquals("1.2.0", version.getVersion());
        // On the server, force is 1 only when the installed version is older than MIN_VERSION.
        // Content is filled only when the installed version is older than the latest one.
        // Together, these asserts pin the installed version below 1.2.0 and at or above the
        // minimum.
        assertEquals(0, version.getForce());
        assertTrue(version.getContent().contains("1.2.0"));
    }

    @Test
    public void configSectionsAreStoredForTheDataScreens() throws IOException {
        presenter().getConfigData("3");
        await(() -> SpUtils.getString(backend.context, "config_version", "").equals("3"));
        // The bank section is read back from its stored JSON text and must list "Bank Central
        // Asia" among its values.
        assertTrue(StringUtils.jsonObject2List("", JSON.parseObject(SpUtils.getString(backend.context, "bank", "")))
                .contains("Bank Central Asia"));
        assertEquals(Arrays.asList("Laki-laki", "Perempuan"), StringUtils.jsonObject2List("gender",
                JSON.parseObject(SpUtils.getString(backend.context, "user_info", ""))));

        // A success that carries no data keeps the stored sections.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path gets the same code "0" body with no data field, whatever was asked.
        bare.createContext("/", exchange -> {
            byte[] body = "{\"code\":\"0\",\"message\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            // Content-Length is the exact body size, and the headers must be sent before the body
            // is written.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bare.start();
        // The request layer takes its base URL from this property, so the next presenter call goes
        // to the bare server and not to the backend.
        System.setProperty("perbangan.baseUrl", "http://127.0.0.1:" + bare.getAddress().getPort());
        try {
            presenter().getConfigData("4");
            // The version is still recorded even though the answer carried no sections.
            await(() -> SpUtils.getString(backend.context, "config_version", "").equals("4"));
            // Any callback still queued on the main looper runs here, so a write posted there
            // would land before the check below.
            ShadowLooper.idleMainLooper();
        } finally {
            bare.stop(0);
        }
        // "Perempuan" can only come from the first load's user_info section, so the second load
        // must not have overwritten it.
        assertTrue(SpUtils.getString(backend.context, "user_info", "").contains("Perempuan"));
    }

    @Test
    public void faceImageUploadedThenSavedAsTheUsersFace() throws IOException {
        backend.signIn(MOBILE);
        File face = File.createTempFile("face", ".jpg");
        try (FileOutputStream out = new FileOutputStream(face)) {
            out.write(new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
        }
        LoanRepository loans = new LoanRepository(backend.context);
        loans.attachView(view);
        // The server keeps the posted bytes under a "/files/" path and answers with the base URL
        // plus that path.
        loans.uploadIamge(face);
        String url = next(view, UrlConfig.class).getUrl();
        // Five bytes were written above, so the server must hold all five under the returned URL.
        assertEquals(5, backend.server.file(url).length);

        // profileFaceid only accepts a face_url whose "/files/" part names a stored file, which
        // this URL does because it came from the upload.
        presenter().profileFaceid(url, 1500, "submit");
        next(view, ApiResponse.class);
        assertEquals(url, backend.server.user(MOBILE).sections.get("idcard").getString("face_url"));
    }

    @Test
    public void progressFollowsTheSubmittedSteps() {
        backend.signIn(MOBILE);
        presenter().IndexMe();
        IndexMeModel before = next(view, IndexMeModel.class);
        // Nothing has been submitted yet, so every module's progress is 0.
        assertEquals(0, before.getModule_progress().getIdcard());
        // On the server, income is 1 when no income_pic has been saved and 0 once one has, so 1
        // here means the picture is still missing.
        assertEquals(1, before.getLoans_attach().getAttach_info().getIncome());

        backend.completeProfile("1990-5-17");
        presenter().IndexMe();
        IndexMeModel after = next(view, IndexMeModel.class);
        assertEquals(1, after.getModule_progress().getBank());
        // data_completed becomes 1 only once idcard, person_info, work, contact and bank have all
        // been submitted.
        assertEquals(1, after.getData_completed());
        // contact_count is the server's CONTACT_COUNT constant, not the number of contacts saved.
        assertEquals(3, after.getContact_count());
        // A saved section keeps every posted field except timestamp, contacts and the contact_
        // fields. The use_time sent with the bank form therefore stays as "1000".
        assertEquals("1000", backend.server.user(MOBILE).sections.get("bank").getString("use_time"));
    }

    @Test
    public void applicationMakesAnOrderOnceTheDataIsComplete() {
        backend.signIn(MOBILE);
        // Lender.apply checks the plan against the user's limit before checking the data is
        // complete. Without that passing, this toast would be a different refusal. So 1,000,000
        // for 7 days must be open at the base limit.
        presenter().applyLoan(1000000, 7);
        awaitToast("Please complete your data first");
        assertTrue(backend.server.user(MOBILE).orders.isEmpty());

        backend.completeProfile("1990-5-17");
        // machine_reject is 1 only when the birthday gives an age outside MIN_AGE to MAX_AGE. A
        // 1990 birthday is expected to fall inside that range.
        assertEquals(0, backend.apply(1000000, 7).getMachine_reject());
        assertEquals(1000000, backend.server.user(MOBILE).orders.get(0).amount);
    }
}
