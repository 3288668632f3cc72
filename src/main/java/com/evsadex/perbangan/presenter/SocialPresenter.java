/*
 * Sends and fetches social platform details. uploadSocialProfile posts a social id and type,
 * getSocialList reads the list of platforms, and uploadSocialAccount posts an upload type and task
 * id. Each uses ContextJsonCallback with the constructor's Context and the flag true. Results
 * reach view.loadSuccess in three shapes: the whole ApiResponse, a parsed List of SocialItemModel,
 * or only the response code.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.jrwd.okhttputils.OkHttpUtils;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.base.ContextJsonCallback;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.SocialItemModel;

import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class SocialPresenter extends BasePresenter<BaseView> {
    private Context context;

    public SocialPresenter(Context context) {
        this.context = context;
    }

    //上传社交平台信息
    public void uploadSocialProfile(String token, String type) {
        // The token argument is sent as social_id.
        String params = ContactOptions.getParams()
                .setParams("social_id", token)
                .setParams("type", type)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/profile/social")
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse data, Request request, Response response) {
                    // Logs the raw OkHttp response object, not the parsed model.
                    Log.e("data", "onResponse: "+response );
                        if (data != null) view.loadSuccess(data);
                    }
                });

    }

    //获取社交平台参数
    public void getSocialList() {
        // A GET to the same path the upload posts to, with no parameters.
        OkHttpUtils.get("https://api.loan-service.example/profile/social")
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse data, Request request, Response response) {
                        // The payload is turned back into JSON text and parsed again as an array
                        // of SocialItemModel. Example: a payload holding two platform objects
                        // gives a two-element list.
                        String json = JSON.toJSONString(data.getData());
                        if (!TextUtils.isEmpty(json)){
                            List<SocialItemModel> socialItemModels = JSON.parseArray(json, SocialItemModel.class);
                            // The only view null check in this class; the other callbacks call the
                            // view directly.
                            if (view != null)
                                view.loadSuccess(socialItemModels);
                        }
                    }
                });
    }

    //上传账号信息
    public void uploadSocialAccount(String type,String taskId){
        // taskId is sent as task_id and type as up_type.
        String params = ContactOptions.getParams()
                .setParams("up_type", type)
                .setParams("task_id", taskId)
                .build();
        OkHttpUtils.post("https://api.loan-service.example/up/upSocialAccount")
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse data, Request request, Response response) {
                        Log.e("data","uploadSocialAccount: "+data);
                        if (data != null){
                            // Only the response code is passed on, so the caller gets no message
                            // or data.
                            view.loadSuccess(data.getCode());
                        }
                    }

                    // Only defers to the base error handling.
                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                    }
                });
    }
}
