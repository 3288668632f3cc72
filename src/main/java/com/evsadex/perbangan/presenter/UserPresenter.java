/*
 * Handles the account screens: sending and checking codes, register, both logins, feedback,
 * repayment account lookup, password change, reset and check, and the push device token. Each
 * public method checks its input on the calling thread and reports the first failed check through
 * view.loadFailed. Otherwise it builds a JSON body with ContactOptions, posts it through
 * OkHttpUtils, and hands any non-null parsed result to view.loadSuccess from the asynchronous
 * callback. Successful register, login and loginByCode store the returned token with SpUtils and
 * install it as a common Authorization header on the shared OkHttpUtils instance. Both login paths
 * also fire superLogin, whose user_id and session_id are stored the same way, and
 * updateDeviceToken acts only once a token and a mobile value are stored.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.model.HttpHeaders;
import com.jrwd.okhttputils.request.BaseRequest;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.base.ContextJsonCallback;
import com.evsadex.perbangan.base.JsonCallback;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.manager.JrweidApp;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.BankAccount;
import com.evsadex.perbangan.model.LoginUser;
import com.evsadex.perbangan.model.Session;
import com.evsadex.perbangan.model.UserModel;
import com.wdjk.jrweidlib.utils.CryptoUtils;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class UserPresenter extends BasePresenter<BaseView> {

    /**
     * Both fields are read inside the asynchronous callbacks as well as in the checks, so they
     * must stay usable until the responses arrive.
     */
    private Context context;
    private BaseView view;

    /**
     * The view passed here receives every loadSuccess and loadFailed call made by this class.
     */
    public UserPresenter(Context context, BaseView baseView) {
        this.context = context;
        this.view = baseView;
    }

    /**
     * Only an empty phone is rejected locally, and the number's format is left to the server. A
     * type of 0 asks for an SMS code; any other value, such as 1 or -1, asks for a voice code.
     */
    public void sendCode(String phone, int type) {
        if (StringUtils.isEmpty(phone)) {
            view.loadFailed(context.getString(R.string.please_input_your_mobile_number));
            return;
        }

        String params = ContactOptions.getParams()
                .setParams("mobile", phone)
                .setParams("type", type == 0 ? "sms" : "voice")
                .build();
        // The lang query parameter carries the stored currentLanguage preference. No other request
        // in this class sends it.
        OkHttpUtils.<ApiResponse>post("https://api.lender.example/auth/send_code")
                .params("lang", SpUtils.getString(JrweidApp.getInstance(), "currentLanguage", "")).
                postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        // A null result leads to no view call at all, so the view only hears about
                        // a success here.
                        if (apiResponse != null) {
                            view.loadSuccess(apiResponse);
                        }
                    }
                });

    }

    /**
     * The checks run in order (phone, code, isBlack) and only the first failure is reported. With
     * isBlack false the request is never sent, even when phone and code are filled, and the view
     * gets the cb_server message instead.
     */
    public void verifCode(String phone, String code, boolean isBlack) {
        if (StringUtils.isEmpty(phone)) {
            view.loadFailed(context.getString(R.string.please_input_your_mobile_number));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            view.loadFailed(context.getString(R.string.please_input_mobile_code));
            return;
        }
        if (!isBlack) {
            view.loadFailed(context.getString(R.string.cb_server));
            return;
        }

        String params = ContactOptions.getParams().setParams("mobile", phone)
                .setParams("code", code)
                .build();
        OkHttpUtils.<ApiResponse>post("https://api.lender.example/auth/verify_code").postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse != null) {
                            view.loadSuccess(apiResponse);
                        }
                    }
                });


    }

    /**
     * The checks run in a fixed order and stop at the first failure, so a short password is
     * reported even when the confirmation is also empty.
     */
    public void register(String phone, String password, String re_pwd) {
        if (StringUtils.isEmpty(phone)) {
            view.loadFailed(context.getString(R.string.please_input_your_mobile_number));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        // The bounds are inclusive. A 5-character password fails, 6 and 20 characters pass, and 21
        // fails.
        if (password.length() < 6 || password.length() > 20) {
            view.loadFailed(context.getString(R.string.password_length));
            return;
        }
        if (StringUtils.isEmpty(re_pwd)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        // The confirmation gets no length check of its own. It passes only when it equals
        // password, so it shares password's bounds.
        if (!password.equals(re_pwd)) {
            view.loadFailed(context.getString(R.string.password_not_equal));
            return;
        }

        String params = ContactOptions.getParams()
                .setParams("mobile", phone)
                .setParams("password", password)
                .setParams("repassword", re_pwd)
                .build();
        OkHttpUtils.<Session>post("https://api.lender.example/auth/register").postJson(params)
                .execute(new ContextJsonCallback<Session>(context, Session.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, Session session, Request request, Response response) {
                        // The token is kept under "token", which is the key updateDeviceToken
                        // checks before it will send anything. Unlike the login paths, register
                        // does not call superLogin.
                        if (session != null) {
                            SpUtils.putString(context, "token", session.getToken());
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", session.getToken());
                            // addCommonHeaders changes the shared OkHttpUtils instance, so the
                            // Authorization header goes on later requests made through it, not
                            // only this presenter's.
                            OkHttpUtils.getInstance().addCommonHeaders(headers);
                            view.loadSuccess(session);
                        }

                    }
                });
    }

    /**
     * There is no local validation here, so empty content is handed to the builder and sent as-is.
     */
    public void feedback(String content) {
        String params = ContactOptions.getParams()
                .setParams("content", content)
                .build();
        OkHttpUtils.<ApiResponse>post("https://api.lender.example/user/feedback")
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse != null) {
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    /**
     * The request posts no body. This is the only method that reports a null result, and it calls
     * loadFailed with an empty message, so the view has to cope with blank text.
     */
    public void getRepayAccount() {
        OkHttpUtils.<BankAccount>post("https://api.lender.example/user/repayment_account")
                .execute(new ContextJsonCallback<BankAccount>(context, BankAccount.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, BankAccount ba, Request request, Response response) {
                        if (ba != null) {
                            view.loadSuccess(ba);
                        } else {
                            view.loadFailed("");
                        }
                    }
                });
    }

    /**
     * Applies the same phone and 6–20 password rules as register, with no confirmation field. The
     * phone is final so the callback can pass it to superLogin.
     */
    public void login(final String phone, String login_pwd) {
        if (StringUtils.isEmpty(phone)) {
            view.loadFailed(context.getString(R.string.please_input_your_mobile_number));
            return;
        }
        if (StringUtils.isEmpty(login_pwd)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        if (login_pwd.length() < 6 || login_pwd.length() > 20) {
            view.loadFailed(context.getString(R.string.password_length));
            return;
        }

        String params = ContactOptions.getParams()
                .setParams("mobile", phone)
                .setParams("password", login_pwd)
                .build();
        OkHttpUtils.<UserModel>post("https://api.lender.example/auth/login").postJson(params)
                .execute(new ContextJsonCallback<UserModel>(context, UserModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, UserModel userModel, Request request, Response response) {
                        if (userModel != null) {
                            // superLogin only starts its own request and returns at once. The
                            // token below is stored without waiting for it, so user_id and
                            // session_id arrive later, or never if that request yields nothing.
                            superLogin(phone);
                            SpUtils.putString(context, "token", userModel.getToken());
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", userModel.getToken());
                            OkHttpUtils.getInstance().addCommonHeaders(headers);
                            view.loadSuccess(userModel);
                        }

                    }
                });
    }

    /**
     * Login by SMS code. The code is only checked for emptiness, with no length rule. Success
     * handling matches login step for step: superLogin first, then the token is stored and the
     * header installed, then the view is told.
     */
    public void loginByCode(final String phone, String code) {
        if (StringUtils.isEmpty(phone)) {
            view.loadFailed(context.getString(R.string.please_input_your_mobile_number));
            return;
        }
        if (StringUtils.isEmpty(code)) {
            view.loadFailed(context.getString(R.string.please_input_mobile_code));
            return;
        }

        String params = ContactOptions.getParams()
                .setParams("mobile", phone)
                .setParams("code", code)
                .build();
        OkHttpUtils.<UserModel>post("https://api.lender.example/auth/login_sms").postJson(params)
                .execute(new ContextJsonCallback<UserModel>(context, UserModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, UserModel userModel, Request request, Response response) {
                        if (userModel != null) {
                            superLogin(phone);
                            SpUtils.putString(context, "token", userModel.getToken());
                            HttpHeaders headers = new HttpHeaders();
                            headers.put("Authorization", userModel.getToken());
                            OkHttpUtils.getInstance().addCommonHeaders(headers);
                            view.loadSuccess(userModel);
                        }

                    }
                });

    }

    /**
     * Results go only to storage and never to the view, so callers get no signal about whether
     * this succeeded.
     */
    public void superLogin(String mobile) {
        // The same iv builds the payload and is sent beside it under ivKey, so both must come
        // from this single getIV call.
        String iv = ContactOptions.getIV();
        String params = ContactOptions.getParams(iv)
                .setParams("mobile", mobile).build();

        // Unlike the other requests, this one goes to a different host and sends the data and the
        // iv as separate form parameters rather than through postJson. It uses a plain
        // JsonCallback that is given no context.
        OkHttpUtils.post("https://hub.lender.example/center/transmit/1.3.0/User.union_login")
                .params(ContactOptions.dataKey, params)
                .params(ContactOptions.ivKey, iv)
                .execute(new JsonCallback<LoginUser>(LoginUser.class) {
                    @Override
                    public void onResponse(boolean isFromCache, LoginUser loginUser, Request request, Response response) {
                        // A null loginUser leaves any user_id and session_id stored earlier
                        // untouched.
                        if (loginUser != null) {
                            SpUtils.putString(context, "user_id", loginUser.getUser_id());
                            SpUtils.putString(context, "session_id", loginUser.getSession_id());
                        }
                    }
                });
    }

    /**
     * Only password gets a length check. rePassword passes only if it equals password, so it
     * shares that length.
     */
    public void changePassword(String password, String rePassword) {
        if (StringUtils.isEmpty(password)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            view.loadFailed(context.getString(R.string.password_length));
            return;
        }
        if (StringUtils.isEmpty(rePassword)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        if (!password.equals(rePassword)) {
            view.loadFailed(context.getString(R.string.password_not_equal));
            return;
        }

        // The body holds only the two passwords, while resetPassword sends the mobile number
        // alongside them.
        String params = ContactOptions.getParams()
                .setParams("password", password)
                .setParams("repassword", rePassword)
                .build();
        OkHttpUtils.<ApiResponse>post("https://api.lender.example/user/change_password").postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse != null) {
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    /**
     * Combines the phone check from login with the register password rules, applied in the same
     * order, and stops at the first failure.
     */
    public void resetPassword(String phone, String password, String rePassword) {
        if (StringUtils.isEmpty(phone)) {
            view.loadFailed(context.getString(R.string.please_input_your_mobile_number));
            return;
        }
        if (StringUtils.isEmpty(password)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            view.loadFailed(context.getString(R.string.password_length));
            return;
        }
        if (StringUtils.isEmpty(rePassword)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        if (!password.equals(rePassword)) {
            view.loadFailed(context.getString(R.string.password_not_equal));
            return;
        }

        String params = ContactOptions.getParams()
                .setParams("mobile", phone)
                .setParams("password", password)
                .setParams("repassword", rePassword)
                .build();
        OkHttpUtils.<ApiResponse>post("https://api.lender.example/auth/reset_pwd").postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse != null) {
                            view.loadSuccess(apiResponse);
                        }
                    }
                });
    }

    /**
     * Sends a single password after the same inclusive 6–20 length check. Only a non-null result
     * reaches the view.
     */
    public void checkPassword(String password) {
        if (StringUtils.isEmpty(password)) {
            view.loadFailed(context.getString(R.string.please_input_your_password));
            return;
        }
        if (password.length() < 6 || password.length() > 20) {
            view.loadFailed(context.getString(R.string.password_length));
            return;
        }

        String params = ContactOptions.getParams()
                .setParams("password", password)
                .build();
        OkHttpUtils.<ApiResponse>post("https://api.lender.example/user/check_password").postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse apiResponse, Request request, Response response) {
                        if (apiResponse != null) {
                            view.loadSuccess(apiResponse);
                        }

                    }
                });
    }

    public void updateDeviceToken(final String deviceToken) {
        // Returns without telling the view unless both the "token" and "mobile" stored values are
        // non-empty. An empty deviceToken still gets past this guard and is sent.
        if (StringUtils.isEmpty(SpUtils.getString(context, "token", "")) || StringUtils.isEmpty(SpUtils.getString(context, "mobile", ""))) {
            return;
        }

        LogUtils.e("device_token-->" + deviceToken);
        String params = ContactOptions.getParams()
                .setParams("device_token", deviceToken)
                .build();
        // Uses StringCallback rather than a JSON callback, so decrypting and parsing the body are
        // done by hand in onResponse.
        OkHttpUtils.<String>post("https://api.lender.example/up/updatePushToken").postJson(params).execute(new StringCallback() {

            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                // The loading dialog is shown only when deviceToken is empty, but onAfter
                // dismisses it either way, so dismiss also runs when nothing was shown.
                if (StringUtils.isEmpty(deviceToken)) {
                    LoadingDialog.show(context);
                }
            }

            @Override
            public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, s, call, response, e);
                LoadingDialog.dismiss(context);
            }

            @Override
            public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                // Only the superclass handling runs on an error. The view is not told and the
                // has_push_deviceToken flag is left as it was.
                super.onError(isFromCache, call, response, e);

            }

            @Override
            public void onResponse(boolean isFromCache, String s, Request request, Response response) {
                // An empty body returns before decryption, leaving the stored flag unchanged.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                // the response body arrives encrypted
                String decrypt = CryptoUtils.decrypt(s);
                LogUtils.e("update_Token-->" + decrypt);
                ApiResponse apiResp = JSON.parseObject(decrypt, ApiResponse.class);
                if (apiResp != null) {
                    // A code of "0" marks success. Any other code removes has_push_deviceToken, so
                    // a failed update reads as not pushed instead of keeping an older true.
                    if (apiResp.getCode().equals("0")) {
                        // This is the only callback in the class that checks view for null before
                        // using it.
                        if (view != null) {
                            view.loadSuccess(apiResp);
                        }
                        // The flag is set even when view is null, so the stored state does not
                        // depend on a screen being attached.
                        SpUtils.putBoolean(context, "has_push_deviceToken", true);
                    } else {
                        SpUtils.remove(context, "has_push_deviceToken");
                    }
                }
            }
        });
    }
}
