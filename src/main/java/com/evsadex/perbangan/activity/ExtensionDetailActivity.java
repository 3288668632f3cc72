/*
 * Loads the extension terms of one order, lets the user pick a day count and a payment option, and
 * sends the application. initView asks ExtensionPresenter for the detail. loadSuccess fills the
 * views when an ExtensionDetailModel arrives. selectDay keeps selectedDay, the day list's position
 * and the fee text in step, both on first load and on each ItemSelectedEvent. An
 * ExtensionApplyModel reply hands over to the status screen.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.adapter.LoanDayAdapter;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.ExtensionEvent;
import com.evsadex.perbangan.event.ItemSelectedEvent;
import com.evsadex.perbangan.model.ExtensionApplyModel;
import com.evsadex.perbangan.model.ExtensionDetailModel;
import com.evsadex.perbangan.model.PaymentOptions;
import com.evsadex.perbangan.presenter.ExtensionPresenter;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.view.AutoLocateHorizontalView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extension of one order ("order_id"): the user picks the days (LoanDayAdapter, whose taps come
 * back as ItemSelectedEvent) and the way to pay the fee, then commits. The answer opens
 * ExtensionStatusActivity and tells the loan progress to reload.
 */
public class ExtensionDetailActivity extends BaseActivity<ExtensionPresenter> implements BaseView {

    @BindView(R.id.tv_repayment_amount)
    TextView mTvRepaymentAmount;
    @BindView(R.id.tv_repayment_date)
    TextView mTvRepaymentDate;
    @BindView(R.id.rv_day)
    AutoLocateHorizontalView mRvDay;
    @BindView(R.id.tv_extension_fee)
    TextView mTvExtensionFee;
    @BindView(R.id.rg_pay_type)
    RadioGroup mRgPayType;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * Kept from getPresenter for later calls; initView uses it straight away, so getPresenter must
     * have run before initView.
     */
    private ExtensionPresenter presenter;
    private String orderId;
    /**
     * Set by loadSuccess; selectDay and the commit click read its lists, so both rely on the
     * detail having arrived.
     */
    private ExtensionDetailModel detail;
    /**
     * An index into ext_days and ext_fees, not a day count; both lists are read at this same
     * index.
     */
    private int selectedDay;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_extension_detail;
    }

    @Override
    public ExtensionPresenter getPresenter() {
        presenter = new ExtensionPresenter(this);
        return presenter;
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.mipmap.icon_back, R.string.title_extension);
        orderId = getIntent().getStringExtra("order_id");
        presenter.getExtensionDetail(orderId);
    }

    @Override
    public void loadBefore(int type) {

    }

    @Override
    public void loadSuccess(Object object) {
        if (object instanceof ExtensionDetailModel) {
            detail = (ExtensionDetailModel) object;
            mTvRepaymentAmount.setText(getString(R.string.repayment_amounts, StringUtils.getText(detail.getRepayment_amount())));
            mTvRepaymentDate.setText(getString(R.string.repayment_date, StringUtils.getText(detail.getRepayment_date())));
            // A new adapter is made on each detail load, so the day labels always come from this
            // model's ext_days.
            mRvDay.setAdapter(new LoanDayAdapter(context, detail.getExt_days()));
            // Sets selectedDay and the fee text before any tap, showing ext_fees[0].
            selectDay(0);
            // Cleared first so a repeated load does not add a second set of buttons.
            mRgPayType.removeAllViews();
            for (PaymentOptions option : detail.getPay_options()) {
                RadioButton button = new RadioButton(context);
                // RadioGroup works by child id, so each button needs its own id for check() and
                // getCheckedRadioButtonId() to find it.
                button.setId(View.generateViewId());
                button.setText(TextUtils.join(" / ", option.getBankType()));
                // The pay type rides in the tag, and the commit click reads it back from the
                // checked button.
                button.setTag(option.getPayType());
                mRgPayType.addView(button);
            }
            // With no options nothing is checked, and commit then sends an empty pay type.
            if (mRgPayType.getChildCount() > 0) {
                mRgPayType.check(mRgPayType.getChildAt(0).getId());
            }
            mBtnCommit.setEnabled(true);
        } else if (object instanceof ExtensionApplyModel) {
            EventPoster.post(new ExtensionEvent(true));
            Intent intent = new Intent(this, ExtensionStatusActivity.class);
            // The key must match the one ExtensionStatusActivity reads with getSerializableExtra.
            intent.putExtra("extensionApplyData", (ExtensionApplyModel) object);
            startActivity(intent);
            // Finished so that back from the status screen does not return to a form already
            // committed.
            finish();
        }
    }

    @Override
    public void loadFailed(String errorMsg) {

    }

    @Override
    public void loadAfter() {

    }

    /**
     * A tap on a day label of LoanDayAdapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDaySelected(ItemSelectedEvent event) {
        selectDay(event.position);
    }

    /**
     * Example: position 2 sets selectedDay to 2, scrolls the day list there and shows
     * ext_fees.get(2). ext_fees must hold at least position + 1 items.
     */
    private void selectDay(int position) {
        selectedDay = position;
        mRvDay.moveToPosition(position);
        mTvExtensionFee.setText(getString(R.string.extension_fee, StringUtils.getText(detail.getExt_fees().get(position))));
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // getCheckedRadioButtonId gives -1 when nothing is checked, and no view is then found,
        // hence the null check.
        View payType = mRgPayType.findViewById(mRgPayType.getCheckedRadioButtonId());
        // Sends the day count stored at selectedDay, not the index itself.
        presenter.commitApply(orderId, detail.getExt_days().get(selectedDay), payType == null ? "" : (String) payType.getTag());
    }
}
