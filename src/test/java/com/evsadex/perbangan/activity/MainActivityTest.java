/*
 * Drives the home screen against the in-process TestBackend rule. The checks cover the amounts and
 * figures the server offers, the period choice that only a raised limit opens, the drawer rows,
 * the receive button and the web pages. Each screen comes from an ActivityController that the
 * @After method tears down. Server replies arrive asynchronously, so each test waits with
 * TestBackend.await before it reads views or started intents. The user's state lives in
 * backend.server, so a test changes it before the screen loads, or before a refresh.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static com.evsadex.perbangan.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Used both to sign in and to look up the user's server record, so the two must match.
     */
    private static final String MOBILE = "081234567890";

    @Rule
    public TestBackend backend = new TestBackend();

    /**
     * Kept so close() can drive the screen to destroy. It stays null when a test never opens the
     * home screen.
     */
    private ActivityController<MainActivity> controller;

    /** Unregisters the screen from the event bus, which outlives the test. */
    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * setup() only starts the load. The product pager gets its adapter once the server's reply is
     * handled, so every check waits for that first.
     */
    private MainActivity home() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        TestBackend.await(() -> home.mVpProduct.getAdapter() != null);
        return home;
    }

    /** A signed-in user whose limit was raised once (1.500.000; the 14-day period opens). */
    private MainActivity raisedHome() {
        backend.signIn(MOBILE);
        // Only this server-side marker is needed to open the 14-day period and the higher amounts.
        backend.server.user(MOBILE).submitted.add("social");
        return home();
    }

    /**
     * A SuperTextView row holds its right-hand text as child 1. The figures rows show their value
     * there.
     */
    private static String right(SuperTextView row) {
        return ((TextView) row.getChildAt(1)).getText().toString();
    }

    /**
     * Idling first lets the RecyclerView lay out, so the view holder at that position exists
     * before findViewHolderForAdapterPosition is called.
     */
    private static void clickPeriod(MainActivity home, int position) {
        ShadowLooper.idleMainLooper();
        click(home.mRvPeriod.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.rv_loan_product));
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here until it settles. */
    private static void settle(MainActivity home) {
        // 30 steps of 16 ms each is about half a second of simulated time.
        for (int i = 0; i < 30; i++) {
            home.mDlMain.computeScroll();
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * The peek leaves the intent queued until one arrives, because screens may start only after an
     * async reply. The get then removes it, so each call returns the next started screen in order.
     */
    private static Intent started(MainActivity home) {
        TestBackend.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void homeShowsTheAmountsAndFiguresTheServerOffers() {
        MainActivity home = home();

        // The five entries are the server's amounts. Entry 0 is 500.000.
        assertEquals(5, home.mVpProduct.getAdapter().getCount());
        TextView firstAmount = home.mVpProduct.getChildAt(0).findViewById(R.id.tv_loan_txt);
        assertEquals("Rp 500.000", firstAmount.getText().toString());
        assertEquals(2, home.mRvPeriod.getAdapter().getItemCount());
        assertEquals("0.1%", right(home.mCtvDailyRate));
        // The amount received is the loan less the fee: 500.000 − 40.000 = 460.000.
        assertEquals("Rp 460.000", right(home.mCtvAccountAmount));
        // Repayment is the amount plus daily interest: 500.000 + 3.500, and at 0.1% a day 3.500 is
        // seven days of interest.
        assertEquals("Rp 503.500", right(home.mCtvRepaymentAmount));
        assertEquals("Rp 40.000", right(home.mCtvRateFee));
        assertEquals("Limit Anda hingga Rp 1.000.000", ((TextView) home.findViewById(R.id.tv_notice)).getText().toString());
    }

    @Test
    public void periodsAmountsAndARefreshUpdateTheFigures() throws Exception {
        backend.signIn(MOBILE);
        MainActivity home = home();
        // Without a raised limit the 14-day period is closed: a tap on it changes nothing.
        clickPeriod(home, 1);
        assertEquals("Rp 503.500", right(home.mCtvRepaymentAmount));

        backend.server.user(MOBILE).submitted.add("social");
        // SwipeRefreshLayout has no public call that fires its listener, so the test reads the
        // private field and calls onRefresh as a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set true first, so the wait below only ends once the screen has reloaded
        // and cleared the spinner itself.
        home.mSwipeRefreshLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.mSwipeRefreshLayout)).onRefresh();
        TestBackend.await(() -> !home.mSwipeRefreshLayout.isRefreshing());
        clickPeriod(home, 1);
        // After the refresh the user has a raised limit, so the 14-day period opens and its own
        // daily rate applies.
        assertEquals("0.08%", right(home.mCtvDailyRate));
        // 500.000 at 0.08% a day for 14 days is 5.600 of interest, which gives 505.600.
        assertEquals("Rp 505.600", right(home.mCtvRepaymentAmount));
        // Changing the amount page recalculates the figures without another tap on a period.
        home.mVpProduct.setCurrentItem(2);
        assertEquals("Rp 1.510.500", right(home.mCtvRepaymentAmount));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        backend.signIn(MOBILE);
        MainActivity home = home();

        click(home.findViewById(R.id.iv_menu));
        settle(home);
        assertTrue(home.mDlMain.isDrawerOpen());
        // The drawer header shows the signed-in mobile number.
        assertEquals(MOBILE, home.mTvMobile.getText().toString());
        click(home.findViewById(R.id.tv_repayment_account));
        settle(home);
        // A drawer row closes the drawer before the next screen opens.
        assertFalse(home.mDlMain.isDrawerOpen());
        assertEquals(RepayAccountActivity.class.getName(), started(home).getComponent().getClassName());
        click(home.findViewById(R.id.tv_loan_progress));
        assertEquals(LoanProgressActivity.class.getName(), started(home).getComponent().getClassName());
        click(home.findViewById(R.id.tv_account_setting));
        assertEquals(ModifyPasswordActivity.class.getName(), started(home).getComponent().getClassName());
        click(home.findViewById(R.id.tv_personal_data));
        Intent personal = started(home);
        assertEquals(PersonalDataActivity.class.getName(), personal.getComponent().getClassName());
        // The personal data screen is given the user's IndexMeModel as a serializable extra.
        assertNotNull(personal.getSerializableExtra("IndexMeModel"));
    }

    @Test
    public void receiveGoesOnWithTheChosenAmountAndPeriodOnlyWhenOpen() {
        MainActivity home = raisedHome();

        // Page 1 is the 1.000.000 amount. Period 1 is the 14-day one, which the raised limit
        // opens.
        home.mVpProduct.setCurrentItem(1);
        clickPeriod(home, 1);
        click(home.mBtnReceive);
        Intent personal = started(home);
        assertEquals(PersonalDataActivity.class.getName(), personal.getComponent().getClassName());
        assertEquals(1000000, personal.getIntExtra("amount", 0));
        assertEquals(14, personal.getIntExtra("day", 0));
        assertNotNull(personal.getSerializableExtra("IndexMeModel"));

        // Page 4 is above the raised limit, so the button refuses with a toast and starts no
        // screen.
        home.mVpProduct.setCurrentItem(4);
        click(home.mBtnReceive);
        assertEquals(home.getString(R.string.amount_not_open), ShadowToast.getTextOfLatestToast());
        // started() is not used here because it would wait for a screen that never opens. Reading
        // the queue once is enough to show that nothing was started.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void agreementPayGuideAndChargesOpenTheirPages() {
        MainActivity home = home();
        // The pages' URLs are built from the local test server's address and port, so the expected
        // values follow the port chosen for this run.
        String base = "http://127.0.0.1:" + backend.server.port();

        click(home.mTvAgreement);
        // Each link opens a web screen whose "webUrl" extra is the server's page path.
        assertEquals(base + "/pages/agreement", started(home).getStringExtra("webUrl"));
        click(home.mTvPayGuide);
        assertEquals(base + "/pages/pay_guide", started(home).getStringExtra("webUrl"));
        click(home.mTvDetailCharges);
        Intent charges = started(home);
        assertEquals(WebViewActivity.class.getName(), charges.getComponent().getClassName());
        assertEquals(base + "/pages/charges", charges.getStringExtra("webUrl"));
    }
}
