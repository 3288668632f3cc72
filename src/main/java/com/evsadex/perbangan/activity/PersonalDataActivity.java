/*
 * Shows how far the user has got in filling in the personal-data modules and routes each row tap
 * to PersonDataManageActivity with the extras that screen reads. It starts from the IndexMeModel
 * passed in the launching intent. refreshProgress turns that model's module flags, plus per-module
 * counts stored in preferences, into fraction labels and a percentage, and it runs again on resume
 * and whenever a FragmentSwitchEvent reports a submitted module. A tap on a module is allowed only
 * once every earlier module is submitted; otherwise the incomplete-data dialog is shown.
 * loadSuccess handles the apply result by opening either the refusal dialog or the success screen.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.dialog.IncompleteDataDialog;
import com.evsadex.perbangan.dialog.LoanRefuseDialog;
import com.evsadex.perbangan.dialog.SelectOptionDialog;
import com.evsadex.perbangan.listener.DialogCallback;
import com.evsadex.perbangan.model.ApplyResultModel;
import com.evsadex.perbangan.model.IndexMeModel;
import com.evsadex.perbangan.presenter.IndexPresenter;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人数据维护页
 */
public class PersonalDataActivity extends BaseActivity<IndexPresenter>
        implements BaseView {

    @BindView(R.id.pb_data)
    ProgressBar mPbData;
    @BindView(R.id.tv_progress_data)
    TextView mTvProgressData;
    @BindView(R.id.stv_id_card)
    SuperTextView mStvIdCard;
    @BindView(R.id.stv_personal_information)
    SuperTextView mStvPersonalInformation;
    @BindView(R.id.stv_work_information)
    SuperTextView mStvWorkInformation;
    @BindView(R.id.stv_contact_information)
    SuperTextView mStvContactInformation;
    @BindView(R.id.stv_bank_account)
    SuperTextView mStvBankAccount;
    @BindView(R.id.stv_social)
    SuperTextView mStvSocialAccount;
    /**
     * Assigned only in getPresenter; initView and loadSuccess call through it, so it must be set
     * before they run.
     */
    private IndexPresenter presenter;
    /**
     * Read from the "IndexMeModel" intent extra in initView, and changed in place by
     * SwitchFragment as modules are submitted.
     */
    private IndexMeModel indexMe;
    //各模块已填写条目数
    private int idCardNum = 6, personInfoNum = 7, workInfoNum = 9, contactInfoNum = 13, bankAccountNum = 2;
    /**
     * Count of social accounts already linked, taken from the model when positive and otherwise
     * from preferences.
     */
    private int alreadySocialCount;
    //总资料条目数量
    private int totalDataCount = 36;
    /**
     * Taken from the launching intent (0 when absent) and only passed on to
     * PersonDataManageActivity.
     */
    private int amount, day;
    private int contactCount;//紧急联系人可填写人数
    /**
     * Decides, with the module flags, whether the id card and contact rows open with "is_submit"
     * set to 1.
     */
    private int repeatLoan;
    /**
     * Added to the personal-information total, so that row counts showWhatsApp + 7 items.
     */
    private int showWhatsApp;


    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_personal_data;
    }

    /**
     * Each row shows "filled/total": a submitted module (flag 1) counts as full, and an
     * unsubmitted one uses the count saved in preferences, with 0 when none is saved. The fields
     * are overwritten only when getModule_progress() is non-null; otherwise the totals use the
     * values from an earlier call or the field defaults.
     */
    private void refreshProgress() {
        if (indexMe.getModule_progress() != null) {
            //证件照
            idCardNum = indexMe.getModule_progress().getIdcard() == 1 ? 6 : SpUtils.getInt(mContext, "idCardDataNum", 0);
            mStvIdCard.setRightString(StringUtils.getHtmlText(mContext,
                    getString(R.string.subsection_number_color, String.valueOf(idCardNum), "6")));
            //基本信息
            personInfoNum = indexMe.getModule_progress().getUserinfo() == 1 ? showWhatsApp + 7 : SpUtils.getInt(mContext, "personInformationDataNum", 0);
            mStvPersonalInformation.setRightString(StringUtils.getHtmlText(mContext,
                    getString(R.string.subsection_number_color, String.valueOf(personInfoNum), String.valueOf(showWhatsApp + 7))));
            //工作信息
            workInfoNum = indexMe.getModule_progress().getWork() == 1 ? 9 : SpUtils.getInt(mContext, "workInformationDataNum", 0);
            mStvWorkInformation.setRightString(StringUtils.getHtmlText(mContext,
                    getString(R.string.subsection_number_color, String.valueOf(workInfoNum), "9")));
            //联系人信息
            if (indexMe.getModule_progress().getContact() == 1) {
                // Each emergency contact has three items plus four fixed items, so contactCount 2
                // gives 2 * 3 + 4 = 10.
                contactInfoNum = contactCount * 3 + 4;
            } else {
                contactInfoNum = SpUtils.getInt(mContext, "contactInformationDataNum", 0);
            }
            mStvContactInformation.setRightString(StringUtils.getHtmlText(mContext,
                    getString(R.string.subsection_number_color, String.valueOf(contactInfoNum), String.valueOf(contactCount * 3 + 4))));
            //银行卡信息
            bankAccountNum = indexMe.getModule_progress().getBank() == 1 ? 2 : SpUtils.getInt(mContext, "bankAccountDataNum", 0);
            mStvBankAccount.setRightString(StringUtils.getHtmlText(mContext,
                    getString(R.string.subsection_number_color, String.valueOf(bankAccountNum), "2")));
            //社交认证信息
            alreadySocialCount = indexMe.getAlready_social_count() > 0 ? indexMe.getAlready_social_count() :
                    SpUtils.getInt(mContext, "socialAccountDataNum", 0);
            mStvSocialAccount.setRightString(StringUtils.getHtmlText(mContext,
                    getString(R.string.subsection_number_color, String.valueOf(alreadySocialCount), String.valueOf(indexMe.getSocial_count()))));
        }
        // The 13 covers the id card's 6 items and the personal row's 7 base items. Example:
        // showWhatsApp 0, contactCount 2, social count 3 gives 0 + 13 + 9 + 10 + 2 + 3 = 37.
        totalDataCount = showWhatsApp + 13 + 9 + (contactCount * 3 + 4) + 2 + indexMe.getSocial_count();
        int progressPercent;
        // A non-zero data_completed forces 100% whatever the module counts add up to.
        if (indexMe.getData_completed() != 0) {
            progressPercent = 100;
        } else {
            // Integer division truncates. With the totals above and no social account linked, (6 +
            // 7 + 9 + 10 + 2 + 0) * 100 / 37 = 3400 / 37 = 91.
            progressPercent = (idCardNum + personInfoNum +
                    workInfoNum + contactInfoNum +
                    bankAccountNum + alreadySocialCount) * 100 / totalDataCount;
        }
        String text = getString(R.string.completion_of_progress)
                + "<font color='#0dcdae'>" + "<strong>" + progressPercent + "%" + "</strong>";
        mTvProgressData.setText(StringUtils.getHtmlText(mContext, text));
        // The bar and the label always show the same percentage.
        mPbData.setProgress(progressPercent);
    }

    /**
     * Created lazily on first use and reused afterwards; its callback is replaced on every show.
     */
    private IncompleteDataDialog incompleteDataDialog;
    /**
     * Defaults to 3000, is replaced in initView when preferences hold "min_up_time", and is
     * forwarded as an extra.
     */
    private long minUpTime = 3000;
    private int attachOn;

    /**
     * 不完善资料弹窗
     */
    private void showIncompleteDataDialog() {
        // Shows the dialog only when indexMe is set. Confirming opens the management screen at the
        // first unsubmitted module.
        if (incompleteDataDialog == null)
            incompleteDataDialog = new IncompleteDataDialog();
        if (indexMe != null) {
            incompleteDataDialog.setOnDialogInterface(new DialogCallback() {
                @Override
                public void onSureClickListener() {
                    Intent manageIntent = new Intent(mContext, PersonDataManageActivity.class);
                    manageIntent.putExtra("amount", amount);
                    manageIntent.putExtra("day", day);
                    manageIntent.putExtra("min_up_time", minUpTime);
                    manageIntent.putExtra("contact_count", contactCount);
                    manageIntent.putExtra("repeat_loan", repeatLoan);
                    manageIntent.putExtra("attach_on", attachOn);
                    //consume 消费  income 收入
                    if (indexMe.getLoans_attach().getAttach_info().getConsume() == 1
                            && indexMe.getLoans_attach().getAttach_info().getIncome() == 1) {
                        manageIntent.putExtra("income", 1);
                        manageIntent.putExtra("consume", 1);
                    } else if (indexMe.getLoans_attach().getAttach_info().getConsume() == 1) {
                        manageIntent.putExtra("consume", 1);
                    } else if (indexMe.getLoans_attach().getAttach_info().getIncome() == 1) {
                        manageIntent.putExtra("income", 1);
                    }
                    int position;
                    // Modules are checked in the fixed order id card, personal, work, contact,
                    // bank. Position 9 means all five are submitted; social accounts are not
                    // checked here.
                    if (indexMe.getModule_progress().getIdcard() == 0) {
                        //身份证照
                        position = 0;
                    } else if (indexMe.getModule_progress().getUserinfo() == 0) {
                        //个人资料
                        position = 1;
                    } else if (indexMe.getModule_progress().getWork() == 0) {
                        //工作资料
                        position = 2;
                    } else if (indexMe.getModule_progress().getContact() == 0) {
                        //联系人
                        position = 3;

                    } else if (indexMe.getModule_progress().getBank() == 0) {
                        //银行卡资料
                        position = 4;
                    } else {
                        //完成资料维护
                        position = 9;
                    }
                    manageIntent.putExtra("position", position);
                    startActivity(manageIntent);
                }
            });
            incompleteDataDialog.show(getSupportFragmentManager(), "IncompleteDataDialog");
        }
    }

    /**
     * 资料提交后更新进度
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SwitchFragment(FragmentSwitchEvent event) {
        // Type 1 to 5 marks the matching module as submitted, and type 5 also marks all data
        // complete. Type 7 and any other type change nothing and only trigger the refresh.
        if (event.type == 1) {
            indexMe.getModule_progress().setIdcard(1);
        } else if (event.type == 2) {
            indexMe.getModule_progress().setUserinfo(1);
        } else if (event.type == 3) {
            indexMe.getModule_progress().setWork(1);
        } else if (event.type == 4) {
            indexMe.getModule_progress().setContact(1);
        } else if (event.type == 5) {
            indexMe.getModule_progress().setBank(1);
            indexMe.setData_completed(1);
        } else if (event.type == 7) {
            boolean isPass = event.passed;
        }
        if (indexMe != null) {
            refreshProgress();
        }
    }


    /**
     * Builds a new presenter on each call and replaces the stored one.
     */
    @Override
    public IndexPresenter getPresenter() {
        presenter = new IndexPresenter(this, this);
        return presenter;
    }

    /**
     * Order matters: showWhatsApp and indexMe with its derived fields must be loaded before
     * refreshProgress, because it reads all of them.
     */
    @Override
    public void initView() {
        super.initView();
        setToolbar(R.string.personal_data);
        showWhatsApp = SpUtils.getInt(mContext, "is_show_whatsApp", 0);
        // Requests config data only when "user_info" is missing or empty in preferences.
        if (!SpUtils.contains(mContext, "user_info") || StringUtils.isEmpty(SpUtils.getString(mContext, "user_info", "")))
            presenter.getConfigData("");

        if (SpUtils.contains(mContext, "min_up_time"))
            minUpTime = SpUtils.getLong(mContext, "min_up_time", 3000);
        // The extra must be present, since the next lines dereference it.
        indexMe = (IndexMeModel) getIntent().getSerializableExtra("IndexMeModel");
        contactCount = indexMe.getContact_count();
        repeatLoan = indexMe.getRepeat_loan();
        attachOn = indexMe.getLoans_attach().getAttach_on();
        amount = getIntent().getIntExtra("amount", 0);
        day = getIntent().getIntExtra("day", 0);
        refreshProgress();
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void loadBefore(int method) {

    }

    /**
     * Only ApplyResultModel results are acted on; null and other types are ignored.
     */
    @Override
    public void loadSuccess(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof ApplyResultModel) {
            //审批后跳转
            if (SpUtils.getInt(mContext, "show_loan_market", 0) == 1) {
                ApplyResultModel applyResultModel = (ApplyResultModel) obj;
                if (applyResultModel.getMachine_reject() != 0) {
                    //未通过 机器拒绝
                    SpUtils.putBoolean(mContext, "is_reject", true);
                    intentProduct(applyResultModel.getPop());
                } else {
                    //上报成功
                    AppsFlyerTracker.trackEvent("af_apply_success");
                    EventLogger.logEvent("apply_success");
                    SpUtils.putBoolean(mContext, "is_reject", false);
                    //刷新首页
                    presenter.getIndex(false);
                    Intent successIntent = new Intent(mContext, LoanSuccessActivity.class);
                    successIntent.putExtra("type", 0);
                    startActivity(successIntent);
                }
            } else {
                AppsFlyerTracker.trackEvent("af_apply_success");
                EventLogger.logEvent("apply_success");
                //刷新首页
                presenter.getIndex(false);
                Intent successIntent = new Intent(mContext, LoanSuccessActivity.class);
                successIntent.putExtra("type", 0);
                startActivity(successIntent);
            }
        }
    }

    /**
     * When pop is null the dialog is shown without arguments. commitAllowingStateLoss lets the
     * commit go through even after the activity state has been saved.
     */
    public void intentProduct(ApplyResultModel.RejectPopModel pop) {
        LoanRefuseDialog loanRefuseDialog = new LoanRefuseDialog();
        if (pop != null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", StringUtils.getText(pop.getStrong()));
            bundle.putString("content", StringUtils.getText(pop.getNormal()));
            loanRefuseDialog.setArguments(bundle);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(loanRefuseDialog, "LoanRefuseDialog");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void loadFailed(String msg) {

    }

    @Override
    public void loadAfter() {

    }

    /**
     * Recomputes on every resume, so counts saved to preferences by other screens show up on
     * return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshProgress();
    }

    @OnClick({R.id.stv_id_card, R.id.stv_personal_information, R.id.stv_work_information,
            R.id.stv_contact_information, R.id.stv_bank_account, R.id.stv_social, R.id.btn_immediately_receive})
    public void onViewClicked(View view) {
        // Common extras go on first; the branches below add "position" and "is_submit" before the
        // single startActivity at the end.
        Intent manageIntent = new Intent(mContext, PersonDataManageActivity.class);
        manageIntent.putExtra("data_completed", indexMe.getData_completed());
        manageIntent.putExtra("amount", amount);
        manageIntent.putExtra("day", day);
        manageIntent.putExtra("min_up_time", minUpTime);
        manageIntent.putExtra("contact_count", contactCount);
        manageIntent.putExtra("repeat_loan", repeatLoan);
        manageIntent.putExtra("attach_on", attachOn);
        manageIntent.putExtra("contact", indexMe.getModule_progress().getContact());
        //consume 消费  income 收入
        if (indexMe.getLoans_attach().getAttach_info().getConsume() == 1
                && indexMe.getLoans_attach().getAttach_info().getIncome() == 1) {
            manageIntent.putExtra("income", 1);
            manageIntent.putExtra("consume", 1);
        } else if (indexMe.getLoans_attach().getAttach_info().getConsume() == 1) {
            manageIntent.putExtra("consume", 1);
        } else if (indexMe.getLoans_attach().getAttach_info().getIncome() == 1) {
            manageIntent.putExtra("income", 1);
        }

        // The first tap, when the "is_keep_data_true" key is absent and data is not complete, goes
        // through the edit-info dialog instead. That branch stores the key, so every later tap is
        // routed directly.
        if (SpUtils.contains(mContext, "is_keep_data_true") || indexMe.getData_completed() == 1) {
            if (view.getId() == R.id.stv_id_card) {
                //证件照
                if (repeatLoan == 1 || (indexMe.getModule_progress().getIdcard() != 0
                        && !SpUtils.getBoolean(mContext, "is_modify_data", false))) {
                    manageIntent.putExtra("is_submit", 1);
                } else {
                    manageIntent.putExtra("is_submit", 0);
                }
            } else if (view.getId() == R.id.stv_personal_information) {
                //个人信息
                if (indexMe.getModule_progress().getIdcard() == 0) {
                    showIncompleteDataDialog();
                    return;
                } else {
                    manageIntent.putExtra("position", 1);
                    if (indexMe.getModule_progress().getUserinfo() == 0 ||
                            SpUtils.getBoolean(mContext, "is_modify_data", false)) {
                        manageIntent.putExtra("is_submit", 0);
                    } else {
                        manageIntent.putExtra("is_submit", 1);
                    }
                }
            } else if (view.getId() == R.id.stv_work_information) {
                //职业信息
                if (indexMe.getModule_progress().getUserinfo() == 0 || indexMe.getModule_progress().getIdcard() == 0) {
                    showIncompleteDataDialog();
                    return;
                } else {
                    manageIntent.putExtra("position", 2);
                    if (indexMe.getModule_progress().getWork() == 0 || SpUtils.getBoolean(mContext, "is_modify_data", false)) {
                        manageIntent.putExtra("is_submit", 0);
                    } else {
                        manageIntent.putExtra("is_submit", 1);
                    }
                }
            } else if (view.getId() == R.id.stv_contact_information) {
                //通讯录
                if (indexMe.getModule_progress().getWork() == 0 || indexMe.getModule_progress().getUserinfo() == 0
                        || indexMe.getModule_progress().getIdcard() == 0) {
                    showIncompleteDataDialog();
                    return;
                } else {
                    manageIntent.putExtra("position", 3);
                    // A repeat loan with contacts submitted always opens read-only. Otherwise
                    // read-only also requires "is_modify_data" to be false.
                    if (repeatLoan == 1 && indexMe.getModule_progress().getContact() == 1) {
                        manageIntent.putExtra("is_submit", 1);
                    } else if (repeatLoan == 0 && (SpUtils.getBoolean(mContext, "is_modify_data", false) == false
                            && indexMe.getModule_progress().getContact() == 1)) {
                        manageIntent.putExtra("is_submit", 1);
                    } else {
                        manageIntent.putExtra("is_submit", 0);
                    }
                }
            } else if (view.getId() == R.id.stv_bank_account) {
                //银行卡
                if (indexMe.getModule_progress().getContact() == 0 || indexMe.getModule_progress().getWork() == 0
                        || indexMe.getModule_progress().getUserinfo() == 0 || indexMe.getModule_progress().getIdcard() == 0) {
                    showIncompleteDataDialog();
                    return;
                } else {
                    manageIntent.putExtra("position", 4);
                    if (indexMe.getModule_progress().getBank() == 0 || SpUtils.getBoolean(mContext, "is_modify_data", false)) {
                        manageIntent.putExtra("is_submit", 0);
                    } else {
                        manageIntent.putExtra("is_submit", 1);
                    }
                }
            } else if (view.getId() == R.id.stv_social) {
                //社交信息
                if (indexMe.getModule_progress().getBank() == 0 || indexMe.getModule_progress().getContact() == 0 ||
                        indexMe.getModule_progress().getWork() == 0 || indexMe.getModule_progress().getUserinfo() == 0 ||
                        indexMe.getModule_progress().getIdcard() == 0) {
                    showIncompleteDataDialog();
                    return;
                } else {
                    // The social row sets only a position and no "is_submit".
                    manageIntent.putExtra("position", 5);
                }
            } else if (view.getId() == R.id.btn_immediately_receive) {
                if (indexMe == null) {
                    return;
                }
                //1.资料已完成且无附加认证
                if (indexMe.getData_completed() == 1 && indexMe.getLoans_attach().getAttach_on() == 0) {
                    manageIntent.putExtra("position", 7);
                } else if (indexMe.getModule_progress().getIdcard() == 0) {
                    //2.是否提交证件照
                    manageIntent.putExtra("position", 0);
                } else if (indexMe.getModule_progress().getUserinfo() == 0) {
                    //3.是否提交个人信息
                    manageIntent.putExtra("position", 1);
                } else if (indexMe.getModule_progress().getWork() == 0) {
                    //4.是否提交工作信息
                    manageIntent.putExtra("position", 2);
                } else if (indexMe.getModule_progress().getContact() == 0) {
                    //5.是否提交联系人信息
                    manageIntent.putExtra("position", 3);
                } else if (indexMe.getModule_progress().getBank() == 0) {
                    //6.是否提交银行卡 //社交暂不做管控
                    manageIntent.putExtra("position", 4);
                } else {
                    //7.是否需要附加认证
                    if (indexMe.getLoans_attach().getAttach_on() == 1) {
                        manageIntent.putExtra("position", 6);
                    } else {
                        //8.都没有 说明全部完成
                        manageIntent.putExtra("position", 9);
                    }
                }
            } else {
                // Any other view id leaves without starting an activity.
                return;
            }
        } else {
            // The callback adds to the same intent built above and always sets is_submit to 0,
            // then picks the first unsubmitted module or 9.
            SelectOptionDialog.showEditInfoDialog(this, new DialogCallback() {
                @Override
                public void onSureClickListener() {
                    manageIntent.putExtra("is_submit", 0);
                    if (indexMe.getModule_progress().getIdcard() == 0) {
                        //未提交证件照 - 跳证件照
                        manageIntent.putExtra("position", 0);
                    } else if (indexMe.getModule_progress().getUserinfo() == 0) {
                        //未提交个人信息 - 跳个人信息
                        manageIntent.putExtra("position", 1);
                    } else if (indexMe.getModule_progress().getWork() == 0) {
                        //未提交工作信息 - 跳工作信息
                        manageIntent.putExtra("position", 2);
                    } else if (indexMe.getModule_progress().getContact() == 0) {
                        //未提交联系人信息 - 跳联系人信息
                        manageIntent.putExtra("position", 3);
                    } else if (indexMe.getModule_progress().getBank() == 0) {
                        //未提交银行卡资料 - 跳银行卡资料
                        manageIntent.putExtra("position", 4);
                    } else {
                        //都没有 说明全部完成
                        manageIntent.putExtra("position", 9);
                    }
                    startActivity(manageIntent);
                }
            });
            // Stored as soon as the dialog is shown, before the user confirms, so the dialog does
            // not appear again even if it was dismissed.
            SpUtils.putBoolean(mContext, "is_keep_data_true", true);
            return;
        }
        startActivity(manageIntent);
    }
}
