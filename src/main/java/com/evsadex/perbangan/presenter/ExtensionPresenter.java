/*
 * Fetches the data for an order extension and submits an extension request, each as a JSON POST
 * built from the ContactOptions base parameters plus order fields. Both methods parse the answer
 * into a model through ContextJsonCallback and pass it to the view's loadSuccess only when parsing
 * gave a non-null object. Neither method reports a failure to the view. The only state is the
 * Context given at construction, which both callbacks receive.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;

import com.jrwd.okhttputils.OkHttpUtils;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.base.ContextJsonCallback;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.model.ExtensionApplyModel;
import com.evsadex.perbangan.model.ExtensionDetailModel;

import okhttp3.Request;
import okhttp3.Response;

public class ExtensionPresenter extends BasePresenter<BaseView> {
    /**
     * Handed to every ContextJsonCallback in this class together with the flag true; the presenter
     * has no other use for it.
     */
    private Context context;

    public ExtensionPresenter(Context context) {
        this.context = context;
    }

    /**
     * Posts order_id and passes the ExtensionDetailModel to the view; a null parse result ends the
     * call with no view call at all.
     */
    public void getExtensionDetail(String orderId) {
        String params = ContactOptions.getParams()
                .setParams("order_id", orderId)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/order/extension_need_data")
                .postJson(params)
                .execute(new ContextJsonCallback<ExtensionDetailModel>(context, ExtensionDetailModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ExtensionDetailModel data, Request request, Response response) {
                        if (data != null) {
                            view.loadSuccess(data);
                        }
                    }
                });
    }

    /**
     * extDay is sent under "ext_day" and payType under "pay_type". Only a non-null
     * ExtensionApplyModel reaches the view.
     */
    public void commitApply(String orderId, String extDay, String payType) {
        // Each setParams call adds one field on top of the base parameters, and build() turns the
        // set into the JSON text that postJson sends.
        String params = ContactOptions.getParams()
                .setParams("order_id", orderId)
                .setParams("ext_day", extDay)
                .setParams("pay_type", payType)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/order/extension")
                .postJson(params)
                .execute(new ContextJsonCallback<ExtensionApplyModel>(context, ExtensionApplyModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ExtensionApplyModel data, Request request, Response response) {
                        if (data != null) {
                            view.loadSuccess(data);
                        }
                    }
                });
    }
}
