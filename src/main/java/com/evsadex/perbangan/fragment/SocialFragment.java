/*
 * Lists the social platforms the user can authorise and records each authorisation. initView asks
 * the presenter for the platform list; loadSuccess stores it, and showSocialList rebuilds one row
 * per platform. A tapped row is remembered in authItem and authorised through SocialSignIn, and
 * its task id is uploaded. An upload answered with "0" marks that item bound, redraws the rows and
 * posts the step switch.
 */
package com.evsadex.perbangan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseFragment;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.event.FragmentSwitchEvent;
import com.evsadex.perbangan.model.SocialItemModel;
import com.evsadex.perbangan.presenter.SocialPresenter;
import com.evsadex.perbangan.social.SocialSignIn;
import com.wdjk.jrweidlib.bus.EventPoster;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 社交认证
 */
public class SocialFragment extends BaseFragment<SocialPresenter> implements BaseView {

    @BindView(R.id.ll_social)
    LinearLayout llSocial;
    /**
     * Created by getPresenter; used for the list request and for each upload.
     */
    private SocialPresenter presenter;
    /**
     * Starts empty, so drawing before the list arrives shows no rows.
     */
    private List<SocialItemModel> socialList = new ArrayList<>();
    /**
     * The platform being authorised, marked bound once its account is uploaded.
     */
    private SocialItemModel authItem;
    /**
     * The attach_on argument, read in onAttach; 0, or a missing key, chooses step 7.
     */
    private int attachOn;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fragment_social;
    }

    @Override
    public SocialPresenter getPresenter() {
        presenter = new SocialPresenter(context);
        return presenter;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        presenter.getSocialList();
    }

    /**
     * One row per platform. Tapping a row authorises it through the sign-in service and uploads
     * the task id it answers with.
     */
    private void showSocialList() {
        // The rows are rebuilt from scratch on every call, so a redraw never duplicates them.
        llSocial.removeAllViews();
        // Counts the items whose status is 1; any other status shows as still to verify.
        int bound = 0;
        for (final SocialItemModel item : socialList) {
            View row = LayoutInflater.from(context).inflate(R.layout.item_social, llSocial, false);
            ((TextView) row.findViewById(R.id.tv_social_name)).setText(item.getName());
            TextView status = row.findViewById(R.id.tv_social_status);
            if (item.getStatus() == 1) {
                bound++;
                status.setText(R.string.social_verified);
                status.setTextColor(StringUtils.getColor(context, R.color.color_0dcdae));
            } else {
                status.setText(R.string.social_to_verify);
                status.setTextColor(StringUtils.getColor(context, R.color.color_999999));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before authorising so that the upload's answer can mark this item.
                    authItem = item;
                    SocialSignIn.authorize(item.getType(), new SocialSignIn.Callback() {
                        @Override
                        public void onAuthorized(String type, String taskId) {
                            presenter.uploadSocialAccount(type, taskId);
                        }
                    });
                }
            });
            llSocial.addView(row);
        }
        // Read by PersonalDataActivity while the server's count is still 0.
        SpUtils.putInt(context, "socialAccountDataNum", bound);
    }

    @Override
    public void loadBefore(int page) {

    }

    @Override
    public void loadAfter() {

    }

    @Override
    public void loadFailed(String massage) {

    }

    @Override
    @SuppressWarnings("unchecked")
    public void loadSuccess(Object model) {
        if (model instanceof List) {
            // Unchecked cast: any List passed here is taken as platform items.
            socialList = (List<SocialItemModel>) model;
            showSocialList();
        }
        // The upload answers with the envelope's code. Like the toolbar's skip, the next step is
        // the attachments when they are on, else the confirmation.
        if (model instanceof String && "0".equals(model)) {
            if (authItem != null) {
                // Marks the item locally and redraws, which also rewrites the stored bound count.
                authItem.setStatus(1);
                showSocialList();
            }
            // Example: attach_on 1 posts step 6, and attach_on 0 posts step 7.
            EventPoster.post(new FragmentSwitchEvent(attachOn == 0 ? 7 : 6));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments must be set; getInt gives 0 when attach_on is absent.
        attachOn = getArguments().getInt("attach_on");
    }
}
