/*
 * Runs the server calls for the account and loan flow: profile, login by code, one-time device
 * activation, face checks, order cancel, index data, version and config checks, loan application,
 * extension progress and loan progress. Most methods build a JSON body with
 * ContactOptions.getParams(), send it, and pass a non-null parsed model to the view's loadSuccess.
 * getIndex and getLoanProgress also call loadAfter from onAfter. State is shared through SpUtils:
 * accountKitLogin saves the token and adds it as a common Authorization header, activeDevice keeps
 * a done flag, getConfigData stores form sections, and applyLoan reads and then resets
 * apply_source. Requests sent before accountKitLogin succeeds go out without that header.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.model.HttpHeaders;
import com.jrwd.okhttputils.request.GetRequest;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.base.ContextJsonCallback;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.model.AkLoginModel;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.ApplyResultModel;
import com.evsadex.perbangan.model.FaceVerifyResult;
import com.evsadex.perbangan.model.ExtensionApplyModel;
import com.evsadex.perbangan.model.IndexMeModel;
import com.evsadex.perbangan.model.LoanListResponse;
import com.evsadex.perbangan.model.MainIndexModel;
import com.evsadex.perbangan.model.VersionModel;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.wdjk.jrweidlib.utils.AppUtils;
import com.wdjk.jrweidlib.utils.CryptoUtils;
import com.wdjk.jrweidlib.utils.DeviceUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class IndexPresenter extends BasePresenter<BaseView> {
    private Context context;
    /**
     * Set by the constructor alongside the context; the callbacks below call loadSuccess and
     * loadAfter on a field of this name.
     */
    private BaseView view;

    public IndexPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Posts only the base parameters. Unlike most calls here, the callback gets the model class
     * alone, without the Context and flag.
     */
    public void IndexMe() {
        OkHttpUtils.post("https://api.loan-service.example/index/me")
                .postJson(ContactOptions
                        .getParams()
                        .build())
                .execute(new ContextJsonCallback<IndexMeModel>(IndexMeModel.class) {
                    @Override
                    public void onResponse(boolean isFromCache, IndexMeModel data, Request request, Response response) {
                        if (data != null){
                            view.loadSuccess(data);
                        }
                    }
                });
    }

    /**
     * Exchanges the code for a token; the whole login result model also reaches the view.
     */
    public void accountKitLogin(String code) {
        String params = ContactOptions
                .getParams()
                .setParams("code", code)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/auth/login_ak")
                .postJson(params)
                .execute(new ContextJsonCallback<AkLoginModel>(context, AkLoginModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, AkLoginModel data, Request request, Response response) {
                        // On success the token goes to three places in this order: it is saved
                        // under "token" in SpUtils, then set as the Authorization common header so
                        // later OkHttpUtils requests carry it, and only then is the view told.
                        if (data != null) {
                            SpUtils.putString(context, "token", data.getToken());
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", data.getToken());
                            OkHttpUtils.getInstance().addCommonHeaders(headers);
                            view.loadSuccess(data);
                        }
                    }

                    // Only defers to the base error handling; the view gets no call when login
                    // fails.
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }

    /**
     * The upload repeats on each call until one succeeds. is_upload_activation is set only when
     * the server answers code "0", so any failed or other answer leaves it false and the next call
     * sends again.
     */
    public void activeDevice() {
        boolean isUploadActivation = SpUtils.getBoolean(context, "is_upload_activation", false);
        if (isUploadActivation) {
            return;
        }

        String params = ContactOptions
                .getParams()
                .setParams("device_id", DeviceUtils.getUniqueId(context))
                .build();
        OkHttpUtils.post("https://api.loan-service.example/up/new_activation")
                .postJson(params)
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(boolean isFromCache, String data, Request request, Response response) {
                        // The body arrives encrypted. If decryption throws, plainText keeps the
                        // raw body and parsing goes ahead on it. An empty body skips decryption
                        // and is parsed as it is.
                        String plainText = data;
                        if (!StringUtils.isEmpty(data)) {
                            try {
                                plainText = CryptoUtils.decrypt(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        LogUtils.e("解密后--->" + plainText);
                        ApiResponse apiResponse = JSON.parseObject(plainText, ApiResponse.class);
                        if (apiResponse != null) {
                            // Example: a decrypted body whose code is "0" stores true, and every
                            // later activeDevice call returns before sending. A code of "1" stores
                            // nothing.
                            if (apiResponse.getCode().equals("0")) {
                                SpUtils.putBoolean(context, "is_upload_activation", true);
                            }
                        }
                    }
                });
    }


    /**
     * useTime is sent as use_time after StringUtils.formatLong.
     */
    public void profileFaceid(String url, long useTime, String operate) {
        // Posts the face image URL, operate and the formatted use time, and passes the ApiResponse
        // to the view.
        String params = ContactOptions
                .getParams()
                .setParams("face_url", url)
                .setParams("operate", operate)
                .setParams("use_time", StringUtils.formatLong(useTime))
                .build();
        OkHttpUtils.post("https://api.loan-service.example/profile/faceid")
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
     * Hands a non-null FaceVerifyResult to the view.
     */
    public void stFaceVerify(String faceJson) {
        // faceJson is posted as the whole JSON body, with no ContactOptions parameters, so callers
        // must pass a body that is ready to send.
        OkHttpUtils.post("https://api.loan-service.example/index/st_face_verify").postJson(faceJson)
                .execute(new ContextJsonCallback<FaceVerifyResult>(context, FaceVerifyResult.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, FaceVerifyResult data, Request request, Response response) {
                        if (data != null) {
                            view.loadSuccess(data);
                        }
                    }
                });
    }

    /**
     * Posts order_id to the cancel path and passes the plain ApiResponse to the view.
     */
    public void cancleOrder(String order_id) {
        String params = ContactOptions.getParams()
                .setParams("order_id", order_id)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/index/cancel")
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
     * Unlike the POST calls, this is a GET that carries the built base parameters as one query
     * parameter named data. isShowLoading goes straight to the callback, so callers choose it per
     * call.
     */
    public void getIndex(boolean isShowLoading) {
        GetRequest request = OkHttpUtils.get("https://api.loan-service.example/index/index").params("data", ContactOptions.getParams().build());
        request.execute(new ContextJsonCallback<MainIndexModel>(context, MainIndexModel.class, isShowLoading) {
            @Override
            public void onResponse(boolean isFromCache, MainIndexModel data, Request request, Response response) {
                if (data != null) {
                    view.loadSuccess(data);
                }
            }

            // Only defers to the base error handling.
            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                super.onError(isFromCache, call, response, e);
            }

            // loadAfter is called from onAfter, apart from loadSuccess, so the view gets it even
            // when onResponse passed nothing on because the model was null.
            @Override
            public void onAfter(boolean isFromCache, MainIndexModel data, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, data, call, response, e);
                view.loadAfter();
            }
        });
    }

    /**
     * Sends the installed app's version name from AppUtils, so the answer depends on the build
     * running.
     */
    public void checkVersion() {
        String params = ContactOptions.getParams()
                .setParams("version", AppUtils.getVersionName(context))
                .build();
        OkHttpUtils.post("https://api.loan-service.example/index/check_version")
                .postJson(params)
                .execute(new ContextJsonCallback<VersionModel>(VersionModel.class) {
                    @Override
                    public void onResponse(boolean isFromCache, VersionModel data, Request request, Response response) {
                        if (data != null) {
                            view.loadSuccess(data);
                        }
                    }
                });
    }

    /**
     * The version argument is never sent, and the request has no body. version is only stored as
     * config_version, and only once a non-null answer arrives.
     */
    public void getConfigData(String version) {
        OkHttpUtils.post("https://api.loan-service.example/index/config")
                .execute(new ContextJsonCallback<ApiResponse>(ApiResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse data, Request request, Response response) {
                        if (data != null) {
                            LogUtils.e("data--->" + data.getData());
                            SpUtils.putString(context, "config_version", version);
                            // config_version is written before this parse. The data part is turned
                            // into text with String.valueOf and parsed again as a JSON object.
                            // Each of the five sections is then stored as raw JSON text under its
                            // own key. A key missing from the answer stores the null that
                            // getString returns.
                            JSONObject jsonObject = JSONObject.parseObject(String.valueOf(data.getData()));
                            // An answer without data parses to null and leaves the stored
                            // sections as they are.
                            if (jsonObject == null) return;
                            //个人资料
                            SpUtils.putString(context, "user_info", jsonObject.getString("user_info"));
                            //工作资料
                            SpUtils.putString(context, "work", jsonObject.getString("work"));
                            //备用联系人
                            SpUtils.putString(context, "contact", jsonObject.getString("contact"));
                            //银行卡信息
                            SpUtils.putString(context, "bank", jsonObject.getString("bank"));
                            //还款银行
                            SpUtils.putString(context, "pay_bank", jsonObject.getString("pay_bank"));
                        }
                    }
                });
    }

    /**
     * amount is sent as "product".
     */
    public void applyLoan(int amount, int period) {
        // Both analytics events fire before the request is sent, so they are recorded even when
        // the application fails.
        EventLogger.logEvent("btn_apply");
        AppsFlyerTracker.trackEvent("af_apply");
        // apply_source reads as 0 when it was never stored.
        String params = ContactOptions
                .getParams()
                .setParams("product", amount)
                .setParams("period", period)
                .setParams("apply_source", SpUtils.getInt(context, "apply_source", 0))
                .build();
        OkHttpUtils.post("https://api.loan-service.example/index/apply")
                .postJson(params)
                .execute(new ContextJsonCallback<ApplyResultModel>(context, ApplyResultModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApplyResultModel data, Request request, Response response) {
                        if (data != null) {
                            // After an accepted application, is_modify_data is cleared and
                            // apply_source goes back to 0. The next applyLoan sends 0 unless
                            // something stores a new value first.
                            SpUtils.putBoolean(context, "is_modify_data", false);
                            SpUtils.putInt(context, "apply_source", 0);
                            view.loadSuccess(data);
                        }
                    }
                });
    }

    //查看延期进度
    public void viewExtensionProgress(String orderid) {
        // Posts order_id and parses the answer as ExtensionApplyModel, the same model type
        // ExtensionPresenter.commitApply gets.
        String params = ContactOptions.getParams()
                .setParams("order_id", orderid)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/order/view_extension_process")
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

    /**
     * Posts only the base parameters. Like getIndex, it calls loadAfter from onAfter, whether or
     * not a list was delivered.
     */
    public void getLoanProgress() {
        OkHttpUtils.post("https://api.loan-service.example/index/progress")
                .postJson(ContactOptions.getParams().build())
                .execute(new ContextJsonCallback<LoanListResponse>(LoanListResponse.class) {
                    @Override
                    public void onResponse(boolean isFromCache, LoanListResponse data, Request request, Response response) {
                        if (data != null) {
                            view.loadSuccess(data);
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, LoanListResponse data, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, data, call, response, e);
                        view.loadAfter();
                    }
                });
    }
}
