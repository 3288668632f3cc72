/*
 * Hosts a multi-step personal-data flow in one container, with one fragment for each step from 0
 * to 7, and moves between steps on FragmentSwitchEvent posts. The starting step and the loan and
 * profile flags come from the launching intent. Each new fragment gets those values copied into
 * its arguments and is cached by step, so a later visit reuses the same instance. setStep sets the
 * toolbar title, back behaviour and right-hand text, then loadFragment fetches or builds the
 * fragment and switchFragment hides the old one and adds or shows the new one. Leaving through the
 * back key or the toolbar posts a CacheEvent with the step before finishing.
 */
package com.evsadex.perbangan.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.event.CacheEvent;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.fragment.AttachInfoFragment;
import com.evsadex.perbangan.fragment.BankAccountFragment;
import com.evsadex.perbangan.fragment.ContactInfomationFragment;
import com.evsadex.perbangan.fragment.IdCardPhotoFragment;
import com.evsadex.perbangan.fragment.LoanConfirmFragment;
import com.evsadex.perbangan.fragment.PersonalInformationFragment;
import com.evsadex.perbangan.fragment.SocialFragment;
import com.evsadex.perbangan.fragment.WorkInfomationFragment;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.SpUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonDataManageActivity extends BaseActivity {

  /**
   * Fragments keyed by step. Only loadFragment fills it, so each step's fragment is built once per
   * activity instance.
   */
  private SparseArray<Fragment> fragmentCache = new SparseArray<>();
  private Fragment currentFragment;
  /**
   * Counter shown with totalSteps in the toolbar. Steps 0 to 5 set it to 1 to 6; steps 6 and 7
   * keep its previous value.
   */
  private int currentStep = 0;
  private int totalSteps = 5;
  /**
   * Step last passed to setStep. onBackPressed sends it in the CacheEvent.
   */
  private int position;
  /**
   * Starts from the intent and is recomputed by each event that targets step 3.
   */
  private int isSubmit;
  private int workProofSubmit;
  private int dataCompleted;
  private int amount;
  private int day;
  private long minUpTime;
  private int contactCount;
  private int repeatLoan;
  private int attachOn;
  private int consume;
  private int income;
  private int contact;

  @Override protected void onDestroy() {
    super.onDestroy();
    ImmersionBar.with(this).destroy();
  }

  /**
   * 切换Fragment
   */
  private void switchFragment(Fragment from, Fragment to) {
    // On the first call there is nothing to hide, so the container's contents are simply replaced.
    if (currentFragment == null) {
      // Allowing state loss lets the commit go through even after the activity's state has been
      // saved, at the cost of losing this change if that state is restored.
      getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, to).commitAllowingStateLoss();
      currentFragment = to;
      return;
    }

    // Switching to the fragment already on screen does nothing.
    if (currentFragment != to){
      currentFragment = to;
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      // Fragments are hidden rather than removed, so a cached one keeps its views and entered data
      // when it is shown again.
      if (!to.isAdded()) {
        // 隐藏当前的Fragment，add下一个到Activity中
        transaction
            .hide(from).add(R.id.fl_content, to).commitAllowingStateLoss();
      } else {
        // 隐藏当前的Fragment，显示下一个
        transaction.hide(from).show(to).commitAllowingStateLoss();
      }
    }
  }

  /**
   * 加载指定位置实例
   */
  private void loadFragment(final int step, final boolean animate) {
    Fragment fragment = null;
    if (fragmentCache != null) {
      fragment = fragmentCache.get(step, null);
    }
    // Arguments are captured only when the fragment is built. A cached fragment keeps the values
    // it was built with, for example isSubmit, even if a later event changes the field.
    if (fragment == null) {
      Bundle bundle = new Bundle();
      bundle.putInt("is_submit",isSubmit);
      bundle.putInt("work_proof_submit",workProofSubmit);
      bundle.putInt("data_completed",dataCompleted);
      bundle.putInt("amount",amount);
      bundle.putInt("day",day);
      bundle.putInt("contact_count",contactCount);
      bundle.putInt("repeat_loan",repeatLoan);
      bundle.putInt("attach_on",attachOn);
      bundle.putInt("consume",consume);
      bundle.putInt("income",income);
      bundle.putLong("min_up_time",minUpTime);
      // Steps 0 to 7 each map to a fragment, and step 9 closes the activity. No other step builds
      // anything.
      switch (step) {
        case 0:
          fragment = new IdCardPhotoFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          EventLogger.logEvent("enter_identify_info");
          AppsFlyerTracker.trackEvent("af_enter_identify_info");
          break;
        case 1:
          fragment = new PersonalInformationFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          EventLogger.logEvent("enter_personal_info");
          AppsFlyerTracker.trackEvent("af_enter_personal_info");
          break;
        case 2:
          fragment = new WorkInfomationFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          EventLogger.logEvent("enter_work_info");
          AppsFlyerTracker.trackEvent("af_enter_work_info");
          break;
        case 3:
          fragment = new ContactInfomationFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          EventLogger.logEvent("enter_contact_info");
          AppsFlyerTracker.trackEvent("af_enter_contact_info");
          break;
        case 4:
          fragment = new BankAccountFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          EventLogger.logEvent("enter_bank_info");
          AppsFlyerTracker.trackEvent("af_enter_bank_info");
          break;
        // Unlike the other steps, step 5 logs no tracking events.
        case 5:
          fragment = new SocialFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          break;
        case 6:
          fragment = new AttachInfoFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          EventLogger.logEvent("enter_attach_info");
          AppsFlyerTracker.trackEvent("af_enter_attach_info");
          break;
        case 7:
          fragment = new LoanConfirmFragment();
          fragment.setArguments(bundle);
          fragmentCache.put(step, fragment);
          EventLogger.logEvent("enter_confirm_info");
          AppsFlyerTracker.trackEvent("af_enter_confirm_info");
          break;
        case 9:
          finish();
          break;
      }
    }
    // Steps 8 and above never reach switchFragment. Step 9 only finishes, and step 8 leaves the
    // current fragment on screen.
    if (step < 8){
      switchFragment(currentFragment, fragment);
    }
  }

  private void setStep(final int step, final boolean animate) {
    int title;
    // Every step above 6, including 8 and 9, gets the loan-confirm title.
    switch (step){
      case 0:
        title = R.string.photo_of_id_card;
        break;
      case 1:
        title = R.string.personal_information;
        break;
      case 2:
        title = R.string.work_information;
        break;
      case 3:
        title = R.string.contact_information;
        break;
      case 4:
        title = R.string.bank_account;
        break;
      case 5:
        title = R.string.social_authentication;
        break;
      case 6:
        title = R.string.supplementary_information;
        break;
      default:
        title = R.string.loan_info_confirm;
        break;
    }
    setToolbar(R.mipmap.icon_back,title);
    // The back action captures this call's step, so the toolbar reports the step it was set for.
    setOnBackClick(new View.OnClickListener() {
      @Override public void onClick(View view) {
        EventPoster.post(new CacheEvent(step,true));
        finish();
      }
    });
    position = step;
    // Steps 0 to 4 give a counter of 1 to 5. Step 5 gives 6, which hides the counter and puts a
    // skip action in the right-hand text instead.
    switch (step){
      case 0:
        currentStep = 1;
        break;
      case 1:
        currentStep = 2;
        break;
      case 2:
        currentStep = 3;
        break;
      case 3:
        currentStep = 4;
        break;
      case 4:
        currentStep = 5;
        break;
      case 5:
        currentStep = 6;
        // Skipping goes to step 7 when attachOn is 0, and to the supplementary step 6 otherwise.
        setBarRightText(getString(R.string.pass), new View.OnClickListener() {
          @Override public void onClick(View view) {
            if (attachOn == 0) {
              setStep(7, animate);
            } else {
              setStep(6, animate);
            }
          }
        });
        break;
    }
    // The counter is written only when currentStep is 1 to 5. For example, step 2 gives
    // currentStep 3, and the text is built from "3" and "5".
    if (currentStep > 5 || currentStep == 0){
    }else {
      setBarRightText(getString(R.string.subsection_number, String.valueOf(currentStep),String.valueOf(totalSteps)), null);
    }
    // From step 6 on, the right-hand text is hidden, so neither the counter nor the skip action
    // shows.
    if (step > 5){
      setBarRightTextVisiable(false);
    }else {
      setBarRightTextVisiable(true);
    }
    loadFragment(step, animate);
  }

  @Override public boolean isRegisterEvent() {
    return true;
  }

  @Override public void onBackPressed() {
    EventPoster.post(new CacheEvent(position,true));
    finish();
  }

  @Override public int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_person_data_manage;
  }

  @Override public void initView() {
    super.initView();
    // Missing extras fall back to these defaults: step 0, -1 for workProofSubmit, and 0 for the
    // other int flags.
    position = getIntent().getIntExtra("position", 0);
    isSubmit = getIntent().getIntExtra("is_submit", 0);
    workProofSubmit = getIntent().getIntExtra("work_proof_submit", -1);
    dataCompleted = getIntent().getIntExtra("data_completed", 0);
    amount = getIntent().getIntExtra("amount", 0);
    day = getIntent().getIntExtra("day", 0);
    // Defaults to 3000 when the intent has no value, and is passed on unchanged to the fragments.
    minUpTime = getIntent().getLongExtra("min_up_time",3000);
    contactCount = getIntent().getIntExtra("contact_count", 0);
    repeatLoan = getIntent().getIntExtra("repeat_loan", 0);
    attachOn = getIntent().getIntExtra("attach_on", 0);
    consume = getIntent().getIntExtra("consume", 0);
    income = getIntent().getIntExtra("income", 0);
    contact = getIntent().getIntExtra("contact", 0);
    // Only a start at step 8 turns off the bar library's keyboard handling; every other start
    // turns it on.
    if (position == 8){
      ImmersionBar.with(this).transparentStatusBar().keyboardEnable(false).init();
    }else {
      ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).init();
    }
    setStep(position, true);
  }

  /**
   * Left empty. The status bar is set up in initView through the bar library instead.
   */
  @Override public void setStatusBar() {
  }

  @Override public BasePresenter getPresenter() {
    return null;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Forwards the result to every fragment the manager holds, hidden ones included, so the step
    // that asked can handle it. Each fragment has to check requestCode itself.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if(fragments == null)return;
    for (Fragment fragment: fragments) {
      if(fragment != null){
        fragment.onRequestPermissionsResult(requestCode,permissions,grantResults);
      }
    }
  }

  @SuppressWarnings("unused") @Subscribe(
      threadMode = ThreadMode.MAIN) public void SwitchFragment(FragmentSwitchEvent event) {
    // Before entering step 3, isSubmit becomes 1 when contact is 1 and either repeatLoan is 1, or
    // repeatLoan is 0 and the stored is_modify_data flag is false. For example, repeatLoan 0,
    // contact 1 and the flag unset give 1. The new value reaches the contact fragment only if that
    // fragment is not cached yet.
    if (event.type == 3) {
      if ((repeatLoan == 1 && contact == 1) || (repeatLoan == 0 && SpUtils.getBoolean(mContext,
          "is_modify_data", false) == false && contact == 1)) {
        isSubmit = 1;
      } else {
        isSubmit = 0;
      }
    }
    setStep(event.type, event.passed);
  }
}
