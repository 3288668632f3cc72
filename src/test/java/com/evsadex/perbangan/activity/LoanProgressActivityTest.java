/*
 * Robolectric tests of LoanProgressActivity in two parts. The first two tests go through the
 * DataFlow rule's server and signed-in user: they create loans, open the screen, tap its actions
 * and check both the views and the server's order state. The rest feed canned JSON straight to
 * loadSuccess via show, then open the order's detail panel, so only the screen's own decisions are
 * checked. open, openOrder and stepLabelled serve both parts.
 */
package com.evsadex.perbangan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.DataFlow;
import com.evsadex.perbangan.backend.Lender;
import com.evsadex.perbangan.model.ExtensionApplyModel;
import com.evsadex.perbangan.model.LoanListResponse;
import com.wdjk.jrweidlib.utils.SpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.evsadex.perbangan.DataFlow.item;
import static com.evsadex.perbangan.TestBackend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoanProgressActivityTest {
    /**
     * The same number the rule signs in with, so flow.user() and the loan helpers address this
     * user's orders.
     */
    private static final String MOBILE = DataFlow.MOBILE;

    /**
     * Each test gets a fresh server, sign-in and config, and the screens started through flow are
     * destroyed afterwards.
     */
    @Rule
    public DataFlow flow = new DataFlow();

    private LoanProgressActivity open() {
        // No extras; flow.start sets the screen up and settles, so the first list request has been
        // answered by the time it returns.
        return flow.start(LoanProgressActivity.class, null);
    }

    private static void openOrder(LoanProgressActivity a) {
        // item lays the list out first so that the row's view holder exists; the tap opens that
        // order's detail panel and fills mLlProgress with its timeline.
        item(a.mRecyclerView, 0).performClick();
    }

    /** The timeline step whose action reads label. */
    private static View stepLabelled(LoanProgressActivity a, int label) {
        for (int i = 0; i < a.mLlProgress.getChildCount(); i++) {
            View step = a.mLlProgress.getChildAt(i);
            // A step counts only while its action container is visible, so a hidden action with
            // the same text is skipped.
            if (step.findViewById(R.id.ll_cancle).getVisibility() == View.VISIBLE
                    && a.getString(label).equals(((TextView) step.findViewById(R.id.tv_status)).getText().toString())) {
                return step;
            }
        }
        throw new AssertionError("no step labelled " + a.getString(label));
    }

    private static Intent nextStarted(LoanProgressActivity a) {
        // Each call takes the next intent off the shadow's queue, so successive calls see intents
        // in the order they were started.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void anAppliedOrderShowsAfterARetryAndCancellingItReloadsTheList() {
        LoanProgressActivity a = open();
        assertEquals(View.VISIBLE, a.mLlEmpty.getVisibility());

        // The loan is made after the screen has loaded its empty list, so the order appears only
        // once the empty view is tapped to retry.
        flow.appliedLoan(MOBILE);
        click(a.mLlEmpty);
        DataFlow.settle();
        assertEquals(1, a.mRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, a.mLlEmpty.getVisibility());

        openOrder(a);
        click(stepLabelled(a, R.string.cancle).findViewById(R.id.ll_cancle));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DataFlow.settle();
        assertEquals(Lender.Order.CANCELLED, flow.user().orders.get(0).status);
        assertEquals(View.GONE, a.mFlOrderDetail.getVisibility());
        // Moves the looper clock on 100 ms so that tasks posted with that delay run, then waits
        // for any request they start before the row is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        DataFlow.settle();
        TextView state = item(a.mRecyclerView, 0).findViewById(R.id.tv_state);
        assertEquals("Dibatalkan", state.getText().toString());

        openOrder(a);
        for (int i = 0; i < a.mLlProgress.getChildCount(); i++) {
            assertEquals(View.GONE, a.mLlProgress.getChildAt(i).findViewById(R.id.ll_cancle).getVisibility());
        }
    }

    @Test
    public void anExtensionCommitReachesTheStatusScreenAndTheListThenOffersItsProgress() {
        // A paid-out order is the state in which the timeline offers the title_extension action.
        String orderId = flow.paidOutLoan(MOBILE);
        LoanProgressActivity a = open();
        openOrder(a);
        stepLabelled(a, R.string.title_extension).findViewById(R.id.ll_cancle).performClick();
        Intent toDetail = nextStarted(a);
        assertEquals(orderId, toDetail.getStringExtra("order_id"));

        // Robolectric records started intents without launching them, so the detail screen is
        // started by hand with the captured intent.
        ExtensionDetailActivity d = flow.start(ExtensionDetailActivity.class, toDetail);
        String firstFee = d.mTvExtensionFee.getText().toString();
        // The second day option changes the fee; the server then records ext_day 14, so that
        // option stands for 14 days.
        click(item(d.mRvDay, 1).findViewById(R.id.tv_time));
        assertFalse(firstFee.equals(d.mTvExtensionFee.getText().toString()));
        click(d.mBtnCommit);
        DataFlow.settle();
        assertTrue(d.isFinishing());
        assertEquals("14", flow.user().orders.get(0).extension.getString("ext_day"));
        ExtensionStatusActivity s = flow.start(ExtensionStatusActivity.class, nextStarted(a));
        assertEquals(s.getString(R.string.extension_day, "14"), s.mTvExtDay.getText().toString());

        // ExtensionEvent reloaded the list: the step now offers the extension's progress.
        assertEquals(View.VISIBLE, a.mSwipeRefreshLayout.getVisibility());
        openOrder(a);
        stepLabelled(a, R.string.check_progress).findViewById(R.id.ll_cancle).performClick();
        DataFlow.settle();
        ExtensionApplyModel shown = (ExtensionApplyModel) nextStarted(a).getSerializableExtra("extensionApplyData");
        assertEquals("14", shown.getExt_day());
    }

    // ---- what the screen decides from an order (fixtures, no server) ----

    private static final String STEP = "{'status':2,'desc':'Review'}";

    private static void show(LoanProgressActivity a, int userReject, String orderFields, String steps) {
        // For example, repayFor(a, "'status_code':9,'create_va':0") yields
        // {'user_reject':0,'list':[{'order_id':'7','status':'S','loan_bank_info':{},'status_code':9,'create_va':0,'time_line':[{'status':2,'desc':'Review'}]}]}.
        a.loadSuccess(JSON.parseObject("{'user_reject':" + userReject + ",'list':[{'order_id':'7','status':'S','loan_bank_info':{},"
                + orderFields + ",'time_line':[" + steps + "]}]}", LoanListResponse.class));
        openOrder(a);
    }

    private static int repayFor(LoanProgressActivity a, String orderFields) {
        show(a, 0, orderFields, STEP);
        // Each call reloads the list and reopens the order, so one screen serves several cases in
        // turn.
        return a.mBtnToRepay.getVisibility();
    }

    @Test
    public void repayShowsForStatus9Or12OrAVirtualAccount() {
        LoanProgressActivity a = open();
        assertEquals(View.GONE, repayFor(a, "'status_code':1,'create_va':0"));
        assertEquals(View.VISIBLE, repayFor(a, "'status_code':9,'create_va':0"));
        assertEquals(View.VISIBLE, repayFor(a, "'status_code':12,'create_va':0"));
        // Status 11 is neither 9 nor 12, so create_va 1 is what shows the button here.
        assertEquals(View.VISIBLE, repayFor(a, "'status_code':11,'create_va':1"));
        click(a.mBtnToRepay);
        assertEquals(RepayAccountActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void theRefusalBoxNeedsTheMarketShownAndLeadsToOtherProducts() {
        LoanProgressActivity a = open();
        String refused = "'status_code':2,'reject':1,'reject_text':'Too young'";
        // The box needs both the stored show_loan_market flag 1 and user_reject 1; its hint comes
        // from reject_text.
        SpUtils.putInt(a, "show_loan_market", 1);
        show(a, 1, refused, STEP);
        assertEquals(View.VISIBLE, a.mRlRefuse.getVisibility());
        assertEquals("Too young", a.mTvHint.getText().toString());
        click(a.findViewById(R.id.tv_apply));
        assertEquals(ProductListActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        SpUtils.putInt(a, "show_loan_market", 0);
        show(a, 1, refused, STEP);
        assertEquals(View.GONE, a.mRlRefuse.getVisibility());
    }

    @Test
    public void timelineActionsFollowTheStepFlagsAndTheLastStepCancels() {
        LoanProgressActivity a = open();
        // Four steps. see_extension_process gives check_progress, and can_extension_repayment_date
        // with reapply gives renew_apply_extension and its explain link. The third has no flag and
        // shows its time. The last carries the order's cancel 1 and shows its text instead of its
        // time.
        show(a, 0, "'status_code':1,'cancel':1", "{'status':1,'see_extension_process':1},"
                + "{'status':0,'can_extension_repayment_date':1,'reapply_extension_repayment_date':1},"
                + "{'status':1,'time':'2024-01-02'},{'status':1,'time':'2024-01-01','text':'Soon'}");
        assertNotNull(stepLabelled(a, R.string.check_progress));
        View extension = stepLabelled(a, R.string.renew_apply_extension);
        assertEquals(View.VISIBLE, extension.findViewById(R.id.tv_explain_extension).getVisibility());
        View plain = a.mLlProgress.getChildAt(2);
        assertEquals(View.GONE, plain.findViewById(R.id.ll_cancle).getVisibility());
        assertEquals("2024-01-02", ((TextView) plain.findViewById(R.id.tv_time)).getText().toString());
        View last = stepLabelled(a, R.string.cancle);
        assertEquals("Soon", ((TextView) last.findViewById(R.id.tv_time)).getText().toString());

        click(extension.findViewById(R.id.tv_explain_extension));
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("ExplainExtensionDialog"));

        // Back closes the panel; reopening with an empty timeline leaves no children, so old steps
        // are cleared on each show.
        a.onBackPressed();
        show(a, 0, "'status_code':1", "");
        assertEquals(0, a.mLlProgress.getChildCount());
    }

    @Test
    public void backClosesTheOrderPanelBeforeTheScreen() {
        LoanProgressActivity a = open();
        show(a, 0, "'status_code':1", STEP);
        a.onBackPressed();
        assertEquals(View.GONE, a.mFlOrderDetail.getVisibility());
        assertEquals(View.VISIBLE, a.mSwipeRefreshLayout.getVisibility());
        assertFalse(a.isFinishing());

        // A reload that does not reopen the order leaves the panel closed, so the next back
        // finishes the screen.
        a.loadSuccess(JSON.parseObject("{'list':[{'order_id':'7','loan_bank_info':{}}]}", LoanListResponse.class));
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
