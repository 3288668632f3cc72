/*
 * Sends the loan app's form data and file uploads to its backend over HTTP, and passes each parsed
 * reply to the attached view. Each public method builds a request: a JSON body from
 * ContactOptions.getParams(), multipart params for files, or a plain GET. It then runs the request
 * through OkHttpUtils with an anonymous callback that hands any non-null model to
 * view.loadSuccess. Most submitters first run a model's checkData, where 0 means valid and any
 * other value is a string resource id shown through view.loadFailed. The callbacks share the
 * context field and the view inherited from BasePresenter, so that view must be set before any
 * reply arrives.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.request.BaseRequest;
import com.evsadex.perbangan.R;
import com.evsadex.perbangan.analytics.EventLogger;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.base.ContextJsonCallback;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.model.ApiResponse;
import com.evsadex.perbangan.model.ApplyResultModel;
import com.evsadex.perbangan.model.BankInfo;
import com.evsadex.perbangan.model.BizTokenModel;
import com.evsadex.perbangan.model.FamilyContactInfo;
import com.evsadex.perbangan.model.FaceVerifyResult;
import com.evsadex.perbangan.model.IdCardInfo;
import com.evsadex.perbangan.model.IdCardOcrResult;
import com.evsadex.perbangan.model.LoanConfirmModel;
import com.evsadex.perbangan.model.LoansAttachModel;
import com.evsadex.perbangan.model.PassedStatus;
import com.evsadex.perbangan.model.PersonalInfo;
import com.evsadex.perbangan.model.SocialAccounts;
import com.evsadex.perbangan.model.TaxCardCredentials;
import com.evsadex.perbangan.model.UrlConfig;
import com.evsadex.perbangan.model.WorkInfoModel;
import com.evsadex.perbangan.model.WorkProofModel;
import com.evsadex.perbangan.tracking.AppsFlyerTracker;
import com.wdjk.jrweidlib.utils.LogUtils;
import com.wdjk.jrweidlib.utils.SpUtils;
import com.wdjk.jrweidlib.utils.StringUtils;
import com.wdjk.jrweidlib.utils.ToastUtils;
import com.wdjk.jrweidlib.view.LoadingDialog;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 贷款相关接口
 */
public class LoanRepository extends BasePresenter<BaseView> {
    /**
     * Kept for the life of the repository and reused by every callback for dialogs, toasts,
     * preference writes and resolving checkData's resource ids through getString.
     */
    private Context context;

    /**
     * 构造函数，初始化一些变量
     *
     * @param context 上下文参数
     */
    public LoanRepository(Context context) {
        // Stored without a null check, so a null context only fails later, when a callback or
        // getString first uses it.
        this.context = context;
    }

    //申请贷款
    public void applyLoan(int product, int period) {
        // Both analytics events fire before the request is built, so they are logged even when the
        // apply request later fails or returns nothing.
        EventLogger.logEvent("btn_apply");
        AppsFlyerTracker.trackEvent("af_apply");
        // The builder adds product and period to whatever ContactOptions.getParams() starts with,
        // and build() yields the JSON string that postJson sends.
        String params = ContactOptions.getParams()
                .setParams("product", product)
                .setParams("period", period)
                .build();
        OkHttpUtils.post("https://api.lender.example/index/apply")
                .postJson(params)
                .execute(new ContextJsonCallback<ApplyResultModel>(context, ApplyResultModel.class, true) {
                    @Override
                    public void onAfter(boolean isFromCache, ApplyResultModel model, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, model, call, response, e);
                        // The base onAfter runs first, then the view gets loadAfter as the closing
                        // step for this request, separate from loadSuccess.
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ApplyResultModel model, Request request, Response response) {
                        if (model != null) {
                            // Both preference resets happen only for a non-null model, before the
                            // view is told, so a null reply leaves is_modify_data and apply_source
                            // as they were.
                            SpUtils.putBoolean(context, "is_modify_data", false);
                            SpUtils.putInt(context, "apply_source", 0);
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //提交身份证信息
    public void commitIdcard(String url, String realName, String no, String gender, String birth, long useTime, String operate) {
        // useTime goes through StringUtils.formatLong, so use_time is sent as a string rather than
        // a JSON number, as in the other profile submitters.
        String params = ContactOptions.getParams()
                .setParams("front_url", url)
                .setParams("real_name", realName)
                .setParams("gender", gender)
                .setParams("birthday", birth)
                .setParams("card_no", no)
                .setParams("operate", operate)
                .setParams("use_time", StringUtils.formatLong(useTime))
                .build();
        OkHttpUtils.post("https://api.lender.example/profile/commit_idcard")
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {

                    }
                });
    }

    //人脸识别
    public void faceVerify(String delta, File best, File ref) {
        // ref and best are dereferenced for their paths and sizes here, so a null File throws
        // before any request is made.
        LogUtils.e("delta-->" + delta);
        LogUtils.e("image_ref1-->" + ref.getAbsolutePath() + "   " + ref.length());
        LogUtils.e("image_best-->" + best.getAbsolutePath() + "   " + best.length());
        // Sent as a multipart form rather than JSON: delta as a text field, best under image_best
        // and ref under image_ref1, the reverse of the argument order.
        OkHttpUtils.post("https://api.lender.example/index/face_verify")
                .params("delta", delta)
                .params("image_best", best)
                .params("image_ref1", ref)
                .execute(new ContextJsonCallback<PassedStatus>(context, PassedStatus.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, PassedStatus model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取银行信息
    public void getBankInfo() {
        // A plain GET with no parameters; the reply is parsed into BankInfo and forwarded only
        // when non-null.
        OkHttpUtils.get("https://api.lender.example/profile/bank")
                .execute(new ContextJsonCallback<BankInfo>(context, BankInfo.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, BankInfo model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取biz_token授权
    public void getBizToken() {
        OkHttpUtils.get("https://api.lender.example/index/biz_token")
                .execute(new ContextJsonCallback<BizTokenModel>(BizTokenModel.class) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog opened here is closed in onAfter below, so the two overrides
                        // must stay paired.
                        LoadingDialog.show(context, R.string.get_token_permission);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // This toast text is a literal Chinese string rather than a string
                        // resource, unlike the other messages in this class.
                        ToastUtils.showShort(context, "授权失败");
                    }

                    @Override
                    public void onResponse(boolean isFromCache, BizTokenModel model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }

                    @Override
                    public void onAfter(boolean isFromCache, BizTokenModel model, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, model, call, response, e);
                        // Closing the dialog in onAfter, after the base call, ties it to the end
                        // of the request rather than to a successful parse.
                        LoadingDialog.dismiss(context);
                    }
                });
    }

    //获取联系人信息
    public void getContact() {
        // GET of the saved contact data; the FamilyContactInfo reply reaches the view only when
        // non-null.
        OkHttpUtils.get("https://api.lender.example/profile/contact")
                .execute(new ContextJsonCallback<FamilyContactInfo>(context, FamilyContactInfo.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, FamilyContactInfo model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取身份证信息
    public void getIdCard() {
        // GET of the saved identity card data, forwarded as IdCardInfo when non-null.
        OkHttpUtils.get("https://api.lender.example/profile/idcard")
                .execute(new ContextJsonCallback<IdCardInfo>(context, IdCardInfo.class, true) {
                    @Override
                    public void onResponse(boolean isFromCaache, IdCardInfo model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取个人信息信息
    public void getPersonInfo() {
        // GET of the saved personal data, forwarded as PersonalInfo when non-null.
        OkHttpUtils.get("https://api.lender.example/profile/person_info")
                .execute(new ContextJsonCallback<PersonalInfo>(context, PersonalInfo.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, PersonalInfo model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取社交账号信息
    public void getSocialAccount() {
        // GET of the stored social accounts, forwarded as SocialAccounts when non-null.
        OkHttpUtils.get("https://api.lender.example/raise/social")
                .execute(new ContextJsonCallback<SocialAccounts>(context, SocialAccounts.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, SocialAccounts model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取纳税卡信息
    public void getTaxCard() {
        // GET of the stored tax card data, forwarded as TaxCardCredentials when non-null.
        OkHttpUtils.get("https://api.lender.example/raise/tax_card")
                .execute(new ContextJsonCallback<TaxCardCredentials>(context, TaxCardCredentials.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, TaxCardCredentials model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取工作信息
    public void getWorkInfo() {
        // GET of the saved work data, forwarded as WorkInfoModel when non-null.
        OkHttpUtils.get("https://api.lender.example/profile/work")
                .execute(new ContextJsonCallback<WorkInfoModel>(context, WorkInfoModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, WorkInfoModel model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //获取工作证明
    public void getWorkProof() {
        // GET of the stored work proof, forwarded as WorkProofModel when non-null.
        OkHttpUtils.get("https://api.lender.example/raise/work_proof")
                .execute(new ContextJsonCallback<WorkProofModel>(context, WorkProofModel.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, WorkProofModel model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //提交或获取附件信息（收入证明和消费单）
    public void loanAttach(boolean isPost, String income, String consume) {
        // isPost picks between saving and reading the same loans_attach path; on the read branch
        // income and consume are ignored.
        if (isPost) {
            // Both picture values go through StringUtils.getText before being put in the body.
            String params = ContactOptions.getParams()
                    .setParams("income_pic", StringUtils.getText(income))
                    .setParams("consume_pic", StringUtils.getText(consume))
                    .build();
            OkHttpUtils.post("https://api.lender.example/profile/loans_attach")
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            if (model != null) {
                                // The POST branch forwards an ApiResponse while the GET branch
                                // forwards a LoansAttachModel, so the view must tell replies apart
                                // by their type.
                                view.loadSuccess(model);
                            }
                        }
                    });
        } else {
            OkHttpUtils.get("https://api.lender.example/profile/loans_attach")
                    .execute(new ContextJsonCallback<LoansAttachModel>(context, LoansAttachModel.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, LoansAttachModel model, Request request, Response response) {
                            if (model != null) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    //申请确认
    public void loanConfirm(int products, int period, String productId) {
        // products and period are ints, while productId is sent as a string under product_id.
        String params = ContactOptions.getParams()
                .setParams("product", products)
                .setParams("period", period)
                .setParams("product_id", productId)
                .build();
        OkHttpUtils.post("https://api.lender.example/index/confirm")
                .postJson(params)
                .execute(new ContextJsonCallback<LoanConfirmModel>(context, LoanConfirmModel.class, true) {
                    @Override
                    public void onAfter(boolean isFromCache, LoanConfirmModel model, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, model, call, response, e);
                        // As in applyLoan, loadAfter is the view's closing step for the confirm
                        // request, called after the base onAfter.
                        view.loadAfter();
                    }

                    @Override
                    public void onResponse(boolean isFromCache, LoanConfirmModel model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //身份证OCR识别
    public void ocrIdCard(String token, File file) {
        // This call goes to an external OCR endpoint rather than the app's own backend, so it uses
        // a raw StringCallback and parses the reply itself instead of using ContextJsonCallback.
        OkHttpUtils.post("https://api-sgp.megvii.com/faceid/v3/indonesia_ocr_sdk/ocr")
                .params("biz_token", token)
                .params("ocr_data", file)
                .execute(new StringCallback() {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // The dialog shown here is dismissed only in onAfter below.
                        LoadingDialog.show(context);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, String json, Request request, Response response) {
                        // An empty body and an unparseable body (null model) both end in the
                        // server_unconnect toast, so the view is told nothing in either case.
                        if (!StringUtils.isEmpty(json)) {
                            IdCardOcrResult model = JSON.parseObject(json, IdCardOcrResult.class);
                            if (model != null) {
                                // Only a parsed result equal to 1001 reaches the view; any other
                                // value, for example 0, shows the id_card_fail toast instead.
                                if (model.getResult() == 1001) {
                                    view.loadSuccess(model);
                                } else {
                                    ToastUtils.showShort(context, R.string.id_card_fail);
                                }
                            } else {
                                ToastUtils.showShort(context, R.string.server_unconnect);
                            }
                        } else {
                            ToastUtils.showShort(context, R.string.server_unconnect);
                        }
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // Request failures get the same server_unconnect toast as an empty or
                        // unparseable reply, after the base handling.
                        ToastUtils.showShort(context, R.string.server_unconnect);
                    }

                    @Override
                    public void onAfter(boolean isFromCache, String s, Call call, Response response, Exception e) {
                        super.onAfter(isFromCache, s, call, response, e);
                        LoadingDialog.dismiss(context);
                    }
                });
    }

    //补全个人银行卡信息
    public void profileBank(String name, String number, long useTime, String operate) {
        // checkData returns 0 for valid input, and otherwise a string resource id that is resolved
        // with getString below; it is called again there with the same arguments.
        boolean isAllRight = BankInfo.checkData(name, number) == 0;
        String url;
        // operate.equals is called on the argument, so a null operate throws here. Worked cases:
        // operate "submit" with bad data ends in loadFailed and sends nothing; any other operate
        // with bad data posts to part_bank; valid data always posts to bank.
        if (operate.equals("submit") && !isAllRight) {
            view.loadFailed(context.getString(BankInfo.checkData(name, number)));
        } else {
            if (isAllRight) {
                url = "https://api.lender.example/profile/bank";
            } else {
                url = "https://api.lender.example/profile/part_bank";
            }
            String params = ContactOptions.getParams()
                    .setParams("bank_name", name)
                    .setParams("bank_number", number)
                    .setParams("use_time", StringUtils.formatLong(useTime))
                    .setParams("operate", operate)
                    .build();
            OkHttpUtils.post(url)
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(ApiResponse.class) {
                        @Override
                        public void onBefore(BaseRequest request) {
                            super.onBefore(request);
                            view.loadBefore(1);
                        }

                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            // Replies for an operate other than "submit" are dropped, so draft
                            // saves to either endpoint never reach loadSuccess.
                            if (model != null && operate.equals("submit")) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    //补全个人联系人
    public void profileContact(String number, String phone, String address,
                               String name1, String reltaion1, String phone1,
                               String name2, String reltaion2, String phone2,
                               String name3, String reltaion3, String phone3,
                               String province, String city, String district, String small) {
        // Unlike the list-based overload below, this version sends only when every field passes
        // chechData, always to the full contact endpoint, and it has no operate or use_time
        // fields.
        boolean isAllRight = FamilyContactInfo.chechData(number, phone, address,
                name1, reltaion1, phone1, name2, reltaion2, phone2, name3, reltaion3, phone3,
                province, city, district, small) == 0;
        if (isAllRight) {
            String params = ContactOptions.getParams()
                    .setParams("families_number", number)
                    .setParams("home_phone", phone)
                    .setParams("home_address", address)
                    .setParams("contact_one_name", name1)
                    .setParams("contact_one_relation", reltaion1)
                    .setParams("contact_one_phone", phone1)
                    .setParams("contact_two_name", name2)
                    .setParams("contact_two_relation", reltaion2)
                    .setParams("contact_two_phone", phone2)
                    .setParams("contact_three_name", name3)
                    .setParams("contact_three_relation", reltaion3)
                    .setParams("contact_three_phone", phone3)
                    .setParams("province", province)
                    .setParams("city", city)
                    .setParams("district", district)
                    .setParams("small_district", small)
                    .build();
            OkHttpUtils.post("https://api.lender.example/profile/contact")
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            if (model != null) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        } else {
            // A non-zero chechData result is resolved as a string resource and passed to
            // loadFailed; no request is made.
            view.loadFailed(context.getString(FamilyContactInfo.chechData(number, phone, address,
                    name1, reltaion1, phone1, name2, reltaion2, phone2, name3, reltaion3, phone3,
                    province, city, district, small)));
        }
    }

    //补全个人联系人
    public void profileContact(String number, String phone, String address,
                               String province, String city, String district, String small,
                               List<String> names, List<String> phones, List<String> relations,
                               int count, long useTime, String operate) {
        // With operate "submit", failing data stops here with loadFailed; with any other operate,
        // incomplete data is still sent, to part_contact.
        boolean isAllRight = FamilyContactInfo.checkData(names, phones, relations, count,
                number, phone, address, province, city, district, small) == 0;
        String url;
        if (operate.equals("submit") && !isAllRight) {
            view.loadFailed(context.getString(FamilyContactInfo.checkData(names, phones, relations,
                    count, number, phone, address, province, city, district, small)));
        } else {
            // The contacts array is built even for incomplete drafts. names, relations and phones
            // must each hold at least count entries or get(i) throws; for count 2 the array holds
            // two objects with name, relation and phone.
            JSONArray array = new JSONArray();
            //前count个联系人
            for (int i = 0; i < count; i++) {
                JSONObject json = new JSONObject();
                json.put("name", names.get(i));
                json.put("relation", relations.get(i));
                json.put("phone", phones.get(i));
                array.add(json);
            }
            if (isAllRight) {
                url = "https://api.lender.example/profile/contact";
            } else {
                url = "https://api.lender.example/profile/part_contact";
            }
            String params = ContactOptions.getParams()
                    .setParams("families_number", number)
                    .setParams("home_phone", phone)
                    .setParams("home_address", address)
                    .setParams("province", province)
                    .setParams("city", city)
                    .setParams("district", district)
                    .setParams("small_district", small)
                    .setParams("use_time", StringUtils.formatLong(useTime))
                    .setParams("operate", operate)
                    .setListParam("contacts", array.toJSONString())
                    .build();
            OkHttpUtils.post(url)
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            // Only a "submit" operate forwards the reply, matching the other
                            // profile submitters.
                            if (model != null && operate.equals("submit")) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    //补全个人身份证信息
    public void profileIdcard(String idcardFront, String idcardBack, String realName, String no, String gender,
                              String birth, long useTime, String operate) {
        // idcardBack is sent under face_url next to front_url; the body is built before the
        // completeness check because it is the same for both endpoints.
        String params = ContactOptions.getParams()
                .setParams("front_url", idcardFront)
                .setParams("face_url", idcardBack)
                .setParams("real_name", realName)
                .setParams("gender", gender)
                .setParams("birthday", birth)
                .setParams("card_no", no)
                .setParams("operate", operate)
                .setParams("use_time", StringUtils.formatLong(useTime))
                .build();
        String url;
        // No checkData and no loadFailed here: completeness means all six strings are non-empty,
        // and the request is sent whatever operate is. For example, an empty idcardBack with
        // operate "submit" still posts to part_idcard, and the reply reaches loadSuccess.
        boolean isAllRight = !StringUtils.isEmpty(idcardFront) && !StringUtils.isEmpty(idcardBack)
                && !StringUtils.isEmpty(realName) && !StringUtils.isEmpty(no)
                && !StringUtils.isEmpty(gender) && !StringUtils.isEmpty(birth);
        if (isAllRight) {
            url = "https://api.lender.example/profile/idcard";
        } else {
            url = "https://api.lender.example/profile/part_idcard";
        }
        OkHttpUtils.post(url)
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                        if (model != null && operate.equals("submit")) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //补全个人个人信息
    public void profilePersonInfo(int showWhatsApp, String loan, String province, String city, String district, String small,
                                  String address, String whatsApp, String status, String child, String education, String belief,
                                  long useTime, String operate) {
        // The body is built before validation and reused unchanged for both endpoints; whatsApp is
        // always included, whatever showWhatsApp says.
        String params = ContactOptions.getParams()
                .setParams("loan_purpose", loan)
                .setParams("province", province)
                .setParams("city", city)
                .setParams("district", district)
                .setParams("small_district", small)
                .setParams("address", address)
                .setParams("marital", status)
                .setParams("fertility", child)
                .setParams("education", education)
                .setParams("faith", belief)
                .setParams("whatsapp", whatsApp)
                .setParams("operate", operate)
                .setParams("use_time", StringUtils.formatLong(useTime))
                .build();
        // showWhatsApp is used only in this check and is never sent.
        boolean isAllRight = PersonalInfo.checkData(showWhatsApp, whatsApp, loan, province, city, district,
                small, address, status, child, education, belief) == 0;
        String url;
        // With "submit", invalid data stops here with loadFailed; any other operate sends
        // incomplete data to part_person_info.
        if (operate.equals("submit") && !isAllRight) {
            view.loadFailed(context.getString(PersonalInfo.checkData(showWhatsApp, whatsApp, loan, province, city, district,
                    small, address, status, child, education, belief)));
        } else {
            if (isAllRight) {
                url = "https://api.lender.example/profile/person_info";
            } else {
                url = "https://api.lender.example/profile/part_person_info";
            }
            OkHttpUtils.post(url)
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            if (model != null && operate.equals("submit")) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    //补全个人工作信息
    public void profileWork(String industry, String identity, String company, String phone, String address,
                            String time, String income, String payday, String province, String city,
                            String district, String small, String certificateUrl, long useTime, String operate) {
        // certificateUrl is sent with the work fields and also counts toward completeness below,
        // so a missing certificate sends the data to part_work.
        String params = ContactOptions.getParams()
                .setParams("industry", industry)
                .setParams("identity", identity)
                .setParams("company_name", company)
                .setParams("company_tel", phone)
                .setParams("company_address", address)
                .setParams("entry_time", time)
                .setParams("month_income", income)
                .setParams("payday", payday)
                .setParams("province", province)
                .setParams("city", city)
                .setParams("district", district)
                .setParams("small_district", small)
                .setParams("certificate_url", certificateUrl)
                .setParams("operate", operate)
                .setParams("use_time", StringUtils.formatLong(useTime))
                .build();
        // industry is sent but is not part of this check.
        boolean isAllRight = WorkInfoModel.checkData(identity, company, phone, address,
                time, income, payday, province, city, district, small, certificateUrl) == 0;
        String postUrl;
        // Same decision as the other profile submitters: "submit" with invalid data gets
        // loadFailed, other operates with invalid data go to part_work, and valid data goes to
        // work.
        if (operate.equals("submit") && !isAllRight) {
            view.loadFailed(context.getString(WorkInfoModel.checkData(identity, company, phone, address,
                    time, income, payday, province, city, district, small, certificateUrl)));
        } else {
            if (isAllRight) {
                postUrl = "https://api.lender.example/profile/work";
            } else {
                postUrl = "https://api.lender.example/profile/part_work";
            }
            OkHttpUtils.post(postUrl)
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            if (model != null && operate.equals("submit")) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        }
    }

    //提升额度社交账号
    public void raiseSocialAccount(String whatsapp, String facebook, String instagram) {
        // whatsapp is passed to checkData, which ignores it, and is not sent: the "whatsapp" key
        // always goes out empty.
        if (SocialAccounts.checkData(whatsapp, facebook, instagram) == 0) {
            // The Instagram value goes under the key instgram exactly as spelled here, so renaming
            // the key changes what the server receives.
            String params = ContactOptions.getParams()
                    .setParams("whatsapp", "")
                    .setParams("facebook", facebook)
                    .setParams("instgram", instagram)
                    .build();
            OkHttpUtils.post("https://api.lender.example/raise/social")
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            if (model != null) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        } else {
            // A failed check is resolved to a string resource and shown through loadFailed, and
            // nothing is sent.
            view.loadFailed(context.getString(SocialAccounts.checkData(whatsapp, facebook, instagram)));
        }

    }

    //提升额度纳税卡
    public void raiseTaxCard(String account, String password) {
        // Sent only after checkData returns 0.
        if (TaxCardCredentials.checkData(account, password) == 0) {
            // account and password go in the JSON body as given, with no local transformation.
            String params = ContactOptions.getParams()
                    .setParams("account", account)
                    .setParams("password", password)
                    .build();
            OkHttpUtils.post("https://api.lender.example/raise/tax_card")
                    .postJson(params)
                    .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                        @Override
                        public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                            if (model != null) {
                                view.loadSuccess(model);
                            }
                        }
                    });
        } else {
            // The failure message comes from the same checkData result, computed a second time.
            view.loadFailed(context.getString(TaxCardCredentials.checkData(account, password)));
        }

    }

    //提升额度工作证明
    public void raiseWorkProof(String certificateUrl, String staffCardUrl) {
        // No validation is done; both URLs are sent as given, including empty or null values.
        String params = ContactOptions.getParams()
                .setParams("certificate_url", certificateUrl)
                .setParams("staff_card_url", staffCardUrl)
                .build();
        OkHttpUtils.post("https://api.lender.example/raise/work_proof")
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(ApiResponse.class) {
                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        LoadingDialog.show(context);
                    }

                    @Override
                    public void onError(boolean isFromCache, Call call, Response response, Exception e) {
                        super.onError(isFromCache, call, response, e);
                        // The dialog is closed in onError and in onResponse rather than in
                        // onAfter, so both paths must keep their dismiss call.
                        LoadingDialog.dismiss(context);
                    }

                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                        // Dismissal comes before the null check, so the dialog closes even when
                        // the reply cannot be parsed.
                        LoadingDialog.dismiss(context);
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //人脸认证
    public void stFaceVerify(String info) {
        // info is posted unchanged as the JSON body, so the caller must pass an already-built JSON
        // string; nothing is added from ContactOptions.
        OkHttpUtils.post("https://api.lender.example/index/st_face_verify")
                .postJson(info)
                .execute(new ContextJsonCallback<FaceVerifyResult>(context, FaceVerifyResult.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, FaceVerifyResult model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //上传还款凭证
    public void submitCertificate(String certcate, String remark) {
        // Only certificate and remark are added to the base parameters, with no check that either
        // is present.
        String params = ContactOptions.getParams()
                .setParams("certificate", certcate)
                .setParams("remark", remark)
                .build();
        OkHttpUtils.post("https://api.lender.example/user/up_repayment_certificate")
                .postJson(params)
                .execute(new ContextJsonCallback<ApiResponse>(context, ApiResponse.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, ApiResponse model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }

    //上传图片
    public void uploadIamge(File file) {
        // The file goes up as a multipart field named image, and the parsed UrlConfig is handed to
        // the view; nothing here chains it into another request.
        OkHttpUtils.post("https://api.lender.example/upload/image")
                .params("image", file)
                .execute(new ContextJsonCallback<UrlConfig>(context, UrlConfig.class, true) {
                    @Override
                    public void onResponse(boolean isFromCache, UrlConfig model, Request request, Response response) {
                        if (model != null) {
                            view.loadSuccess(model);
                        }
                    }
                });
    }
}
