/*
 * Talks to a separate product service, always by form POST. Each request takes a fresh iv from
 * ContactOptions.getIV, builds the data text with that same iv, and sends both as form fields
 * under ContactOptions.ivKey and dataKey, so the two values of one request come from one getIV
 * call. Answers parse through JsonCallback. Detail, fixed product and apply call loadBefore(0)
 * before sending. Every request except the offset report calls loadAfter afterwards and passes
 * non-null models to loadSuccess. upProductOffset sends its report and ignores the answer.
 */
package com.evsadex.perbangan.presenter;

import android.content.Context;

import com.jrwd.okhttputils.OkHttpUtils;
import com.jrwd.okhttputils.callback.StringCallback;
import com.jrwd.okhttputils.request.BaseRequest;
import com.jrwd.okhttputils.request.PostRequest;
import com.evsadex.perbangan.base.BasePresenter;
import com.evsadex.perbangan.base.BaseView;
import com.evsadex.perbangan.base.JsonCallback;
import com.evsadex.perbangan.manager.ContactOptions;
import com.evsadex.perbangan.model.ApiResponse2;
import com.evsadex.perbangan.model.LoanProduct;
import com.evsadex.perbangan.model.ProductGroup;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ProductPresenter extends BasePresenter<BaseView> {
    private Context context;
    private BaseView view;

    public ProductPresenter(Context context, BaseView view) {
        this.context = context;
        this.view = view;
    }

    public void getproductDetail(String productid) {
        // The iv is fetched once and used twice: to build the data text and as its own form field.
        String iv = ContactOptions.getIV();
        String params = ContactOptions.getParams(iv)
                .setParams("id", productid)
                .build();
        // This is the only request in the class given a tag, here 1.
        PostRequest request = OkHttpUtils.post("https://center.product-service.example/center/transmit/1.3.0/Product.detail")
                .params(ContactOptions.ivKey, iv)
                .params(ContactOptions.dataKey, params)
                .tag(1);
        request.execute(new JsonCallback<LoanProduct>(LoanProduct.class) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.loadBefore(0);
            }

            @Override
            public void onResponse(boolean isFromCache, LoanProduct data, Request request, Response response) {
                if (data != null) {
                    view.loadSuccess(data);
                }
            }

            @Override
            public void onAfter(boolean isFromCache, LoanProduct data, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, data, call, response, e);
                view.loadAfter();
            }
        });
    }

    //固定金额贷款产品显示
    public void getFixedProduct() {
        String iv = ContactOptions.getIV();
        // No fields beyond the base parameters are added here.
        String params = ContactOptions.getParams(iv).build();
        PostRequest request = OkHttpUtils.post("https://center.product-service.example/center/transmit/1.3.0/Product.get_loan_info")
                .params(ContactOptions.ivKey, iv)
                .params(ContactOptions.dataKey, params);
        request.execute(new JsonCallback<LoanProduct>(LoanProduct.class) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.loadBefore(0);
            }

            @Override
            public void onResponse(boolean isFromCache, LoanProduct data, Request request, Response response) {
                if (data != null) {
                    view.loadSuccess(data);
                }

            }

            @Override
            public void onAfter(boolean isFromCache, LoanProduct data, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, data, call, response, e);
                view.loadAfter();
            }
        });
    }

    /**
     * 产品自定义数据上报
     */
    public void upProductOffset(String productId, int offset) {
        // Reports a product's offset; category_id is always sent as 0.
        String iv = ContactOptions.getIV();
        String params = ContactOptions.getParams(iv)
                .setParams("product_id", productId)
                .setParams("category_id", 0)
                .setParams("offset", offset)
                .build();
        PostRequest request = OkHttpUtils.post("https://center.product-service.example/center/transmit/1.3.0/App.product_data_report")
                .params(ContactOptions.ivKey, iv)
                .params(ContactOptions.dataKey, params);

        // The answer is discarded, and the view gets no call on success or failure.
        request.execute(new StringCallback() {
            @Override
            public void onResponse(boolean isFromCache, String data, Request request, Response response) {

            }
        });
    }

    /**
     * Unlike detail, fixed product and apply, this request makes no loadBefore call, so the view
     * only hears loadSuccess and loadAfter.
     */
    public void getProductList() {
        String iv = ContactOptions.getIV();
        String params = ContactOptions.getParams(iv).build();
        PostRequest request = OkHttpUtils.post("https://center.product-service.example/center/transmit/1.3.0/Product.get_loan_list")
                .params(ContactOptions.ivKey, iv)
                .params(ContactOptions.dataKey, params);
        request.execute(new JsonCallback<ProductGroup>(ProductGroup.class) {
            @Override
            public void onResponse(boolean isFromCache, ProductGroup data, Request request, Response response) {
                if (data != null) {
                    view.loadSuccess(data);
                }

            }

            @Override
            public void onAfter(boolean isFromCache, ProductGroup data, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, data, call, response, e);
                view.loadAfter();
            }
        });
    }

    /**
     * 产品申请
     */
    public void applyProduct(String productId, int amount, int loanDays, String productType) {
        String iv = ContactOptions.getIV();
        // productType is sent as type.
        String params = ContactOptions.getParams(iv)
                .setParams("product_id", productId)
                .setParams("loan_amount", amount)
                .setParams("loan_days", loanDays)
                .setParams("type", productType)
                .build();
        // The data field is added before the iv field here, the reverse of the other requests; the
        // form carries the same two keys either way.
        PostRequest request = OkHttpUtils.post("https://center.product-service.example/center/transmit/1.3.0/Product.apply")
                .params(ContactOptions.dataKey, params)
                .params(ContactOptions.ivKey, iv);
        request.execute(new JsonCallback<ApiResponse2>(ApiResponse2.class) {
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                view.loadBefore(0);
            }

            @Override
            public void onResponse(boolean isFromCache, ApiResponse2 data, Request request, Response response) {
                if (data != null) {
                    view.loadSuccess(data);
                }
            }

            @Override
            public void onAfter(boolean isFromCache, ApiResponse2 data, Call call, Response response, Exception e) {
                super.onAfter(isFromCache, data, call, response, e);
                view.loadAfter();
            }
        });
    }
}
