/*
 * Runs a two-step picker over one list. The caller's "industry_list" is shown first; a tap stores
 * the industry and swaps in "identity_list". A second tap returns both choices and finishes. The
 * step field drives click handling, which list is copied into optionList, and back navigation. The
 * adapter is built once over optionList, so each change clears and refills that same list and then
 * notifies the adapter. Back on the second step returns to the first; back on the first closes
 * without setting a result.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BaseActivity;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.wdjk.jrweidlib.adapter.CommonAdapter;
import com.wdjk.jrweidlib.adapter.base.ViewHolder;

import java.util.ArrayList;

public class SelectIdentityActivity extends BaseActivity implements BaseView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private CommonAdapter<String> adapter;
    private ArrayList<String> identityList = new ArrayList<>();
    private ArrayList<String> industryList = new ArrayList<>();
    /**
     * Backing list handed to the adapter, so it has to be changed in place; assigning a new list
     * here would leave the adapter showing the old instance.
     */
    private ArrayList<String> optionList = new ArrayList<>();

    private String selectedIdentity = "";
    private String selectedIndustry = "";

    /**
     * 0 while industries are listed and 1 while identities are listed; no other value is ever
     * assigned.
     */
    private int step = 0;

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setHasFixedSize(true);
        adapter = new CommonAdapter<String>(context, R.layout.item_list_area, optionList) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv_area, item);
                holder.setOnClickListener(R.id.tv_area, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's text means different things by step: at 0 it is an
                        // industry and advances to the identity list, at 1 it is an identity and
                        // ends the picker.
                        switch (step) {
                            case 0:
                                selectedIndustry = item;
                                step = 1;
                                refreshOptionList();
                                break;
                            case 1:
                                selectedIdentity = item;
                                Intent intent = new Intent();
                                intent.putExtra("selectedIdentity", selectedIdentity);
                                intent.putExtra("selectedIndustry", selectedIndustry);
                                // Only this combined string is trimmed; the two separate extras
                                // keep the raw values. Example: industry " Retail " and identity
                                // "Owner" give "Retail\nOwner".
                                intent.putExtra("identityInfoStr", selectedIndustry.trim() + "\n" + selectedIdentity.trim());
                                setResult(RESULT_OK, intent);
                                finish();
                                break;
                        }
                    }
                });
            }
        };
        mRecyclerView.setAdapter(adapter);
    }

    private void refreshOptionList() {
        switch (step) {
            case 0:
                optionList.clear();
                optionList.addAll(industryList);
                break;
            case 1:
                optionList.clear();
                optionList.addAll(identityList);
                break;
            default:
                return;
        }
        // Reached only for steps 0 and 1, since the default case returns before notifying.
        adapter.notifyDataSetChanged();
    }

    private void handleBackPress() {
        switch (step) {
            case 0:
                finish();
                break;
            case 1:
                step = 0;
                refreshOptionList();
                break;
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_identity;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbar(R.string.identity);

        Intent intent = getIntent();
        // Without an intent the lists are never read and the adapter is never created.
        if (intent == null) {
            return;
        }

        identityList = intent.getStringArrayListExtra("identity_list");
        industryList = intent.getStringArrayListExtra("industry_list");

        setupRecyclerView();
        // Must follow setupRecyclerView because it notifies the adapter created there; with step
        // still 0 it shows the industries.
        refreshOptionList();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the step logic fully replaces the default back behaviour.
        handleBackPress();
    }

    @Override
    public void loadBefore(int whichRequest) {
    }

    @Override
    public void loadAfter() {
    }

    @Override
    public void loadSuccess(Object data) {
    }

    @Override
    public void loadFailed(String errorMessage) {
    }
}
