/*
 * Supplies ViewPager pages, one per loan plan. Each page is built from item_home_product in
 * instantiateItem and removed in destroyItem. The page view itself is the key object, which is why
 * isViewFromObject compares by identity. A page is drawn dimmed, with its mask shown and its
 * question icon hidden, unless its plan has a selected flag of 1. Tapping the question icon calls
 * the listener set via setOnClickQuestionListener.
 */
package com.evsadex.perbangan.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.model.LoanPlan;
import com.wdjk.jrweidlib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeProductPagerAdapter extends PagerAdapter {

    private Context context;

    private List<LoanPlan> products;

    public HomeProductPagerAdapter(Context context, List<LoanPlan> products) {
        this.context = context;
        // A null list becomes empty, and a non-null list is held as passed. There is no addAll, so
        // changes to the list need notifyDataSetChanged before pages reflect them.
        this.products = products == null ? new ArrayList<LoanPlan>() : products;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated with attachToRoot false and added to the container only after it is
        // fully configured.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_product, container, false);
        TextView mTvLoanTxt = view.findViewById(R.id.tv_loan_txt);
        RelativeLayout mRLLoanMask = view.findViewById(R.id.rl_mask);
        TextView mLoanTitle = view.findViewById(R.id.tv_loan_title);
        ImageView mIvQuestion = view.findViewById(R.id.iv_question);
        LoanPlan loanPlan = products.get(position);
        mTvLoanTxt.setText(context.getString(R.string.amount, StringUtils.formatString(loanPlan.getProduct())));
        mIvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
        // Masked unless some selected flag equals 1
        boolean isMask = true;
        // For example, selected [0, 1] stops at the second entry and unmasks the page. A null
        // array, or one with no 1 in it, leaves the page masked.
        if (loanPlan.getSelected() != null) {
            for (int selected : loanPlan.getSelected()) {
                if (selected == 1) {
                    isMask = false;
                    break;
                }
            }
        }
        if (isMask) {
            mRLLoanMask.setVisibility(View.VISIBLE);
            mIvQuestion.setVisibility(View.GONE);
            mLoanTitle.setTextColor(context.getResources().getColor(R.color.color_30_white));
            mTvLoanTxt.setTextColor(context.getResources().getColor(R.color.color_30_white));
        } else {
            mRLLoanMask.setVisibility(View.GONE);
            mIvQuestion.setVisibility(View.VISIBLE);
            mLoanTitle.setTextColor(context.getResources().getColor(R.color.color_white));
            mTvLoanTxt.setTextColor(context.getResources().getColor(R.color.color_white));
        }
        // The page must be added here, because destroyItem later removes this same view object.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * This is null until set and is checked on each tap, so clicks on the icon are ignored without
     * it.
     */
    private OnQuestionClickListener listener;

    public void setOnClickQuestionListener(OnQuestionClickListener lister) {
        this.listener = lister;
    }

    public interface OnQuestionClickListener {
        void onClick();
    }
}
