package com.evsadex.perbangan.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.activity.ProductListActivity;

/**
 * Tells of a machine rejection with the texts of the application result's pop (arguments "title"
 * and "content"; without them the layout's texts stay) and leads to the loan market, the product
 * list.
 */
public class LoanRefuseDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loan_refuse, container, false);
        if (getArguments() != null) {
            ((TextView) view.findViewById(R.id.tv_title)).setText(getArguments().getString("title"));
            ((TextView) view.findViewById(R.id.tv_content)).setText(getArguments().getString("content"));
        }
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ProductListActivity.class));
                dismiss();
            }
        });
        return view;
    }
}
