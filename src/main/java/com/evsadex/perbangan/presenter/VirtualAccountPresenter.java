/*
 * Creates and reads a virtual account used for payment. createVirtualAccount posts the account
 * details and passes the ApiResponse on. pullVirtualAccount posts with no body and the flag false.
 * Unlike createVirtualAccount, pullVirtualAccount reports an empty result by calling loadFailed
 * with an empty message. It also calls loadAfter from onAfter after the base handling.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;

import com.jrwd.okhttputils.OkHttpUtils;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.base.ContextJsonCallback;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.VirtualAccountModel;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class VirtualAccountPresenter extends BasePresenter<BaseView> {
    private Context context;
    /**
     * Set by the constructor; both callbacks call the view through a field of this name.
     */
    private BaseView view;

    public VirtualAccountPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Sends type, bankType and amount as payType, bankType and amount. A null response leaves the
     * view untouched, so the caller gets no failure call from here.
     */
    public void createVirtualAccount(String type, String bankType, String amount) {
        String params = ContactOptions.getParams()
                .setParams("payType", type)
                .setParams("bankType", bankType)
                .setParams("amount", amount)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/user/create_va")
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse data, Request request, Response response) {
                        if (data != null) {
                            view.loadSuccess(data);
                        }
                    }
                });
    }

    /**
     * The request sends no parameters, and the flag passed to the callback is false here, where
     * the other calls pass true.
     */
    public void pullVirtualAccount() {
        OkHttpUtils.post("https://api.loan-service.example/user/virtual_account")
                .execute(new ContextJsonCallback<VirtualAccountModel>(context, VirtualAccountModel.class, false) {
                    @Override
                    public void onAfter(boolean isFromCache, VirtualAccountModel data, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, data, call, response, e);
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, VirtualAccountModel data, Request request, Response response) {
                        if (data != null) {
                            view.loadSuccess(data);
                        } else {
                            view.loadFailed("");
                        }
                    }
                });
    }
}
