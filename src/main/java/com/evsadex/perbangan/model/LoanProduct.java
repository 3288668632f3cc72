/*
 * Describes one loan product: id, name, logo, interest rate, amount limits and range, day limits,
 * conditions, required materials, a declaration, two links, a type, an update time and a list of
 * day labels. Every numeric-looking value is kept as a String, so a caller must parse amounts and
 * days before doing arithmetic or comparing them. The class derives nothing and checks nothing,
 * so, for example, loanAmountRange is not built from loanAmountMin and loanAmountMax, and all
 * three must be set and kept in step by the caller.
 */
package com.evsadex.perbangan.model;

import java.util.List;

public class LoanProduct {
    private String id;//产品id
    private String name;//产品名称
    private String logo;//logo地址
    private String rateInterest;//利率
    /**
     * Kept as text, so comparing two of these as strings orders them by characters, not by value:
     * "900" sorts after "1000".
     */
    private String loanAmountMin;
    private String loanAmountMax;
    private String loanAmountRange;//金额区间
    private String loanDaysMin;//最低放款天数
    private String loanDaysMax;//最高放款天数
    private String conditionsApply;
    private String materialRequested;
    private String declare;
    private String url;
    /**
     * A second link kept separately from url; neither is derived from the other.
     */
    private String appsflyerUrl;
    private String type;
    private String updateTime;
    /**
     * A List<String> here, while ProductGroup.Item keeps its loanDaysView as a single String, so
     * code that moves data between the two types has to convert it.
     */
    private List<String> loanDaysView;

    /**
     * The accessor names are snake_case (appsflyer_url, conditions_apply, loan_amount_max,
     * update_time and so on), so bean-style tools see those names rather than the field names.
     */
    public String getAppsflyer_url() {
        return appsflyerUrl;
    }

    public String getConditions_apply() {
        return conditionsApply;
    }

    public String getDeclare() {
        return declare;
    }

    public String getId() {
        return id;
    }

    public String getLoan_amount_max() {
        return loanAmountMax;
    }

    public String getLoan_amount_min() {
        return loanAmountMin;
    }

    public String getLoan_amount_range() {
        return loanAmountRange;
    }

    public String getLoan_days_max() {
        return loanDaysMax;
    }

    public String getLoan_days_min() {
        return loanDaysMin;
    }

    public List<String> getLoan_days_view() {
        return loanDaysView;
    }

    public String getLogo() {
        return logo;
    }

    public String getMaterial_requested() {
        return materialRequested;
    }

    public String getName() {
        return name;
    }

    public String getRate_interest() {
        return rateInterest;
    }

    public String getType() {
        return type;
    }

    public String getUpdate_time() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setAppsflyer_url(String appsflyerUrl) {
        this.appsflyerUrl = appsflyerUrl;
    }

    public void setConditions_apply(String conditionsApply) {
        this.conditionsApply = conditionsApply;
    }

    public void setDeclare(String declare) {
        this.declare = declare;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoan_amount_max(String loanAmountMax) {
        this.loanAmountMax = loanAmountMax;
    }

    public void setLoan_amount_min(String loanAmountMin) {
        this.loanAmountMin = loanAmountMin;
    }

    public void setLoan_amount_range(String loanAmountRange) {
        this.loanAmountRange = loanAmountRange;
    }

    public void setLoan_days_max(String loanDaysMax) {
        this.loanDaysMax = loanDaysMax;
    }

    public void setLoan_days_min(String loanDaysMin) {
        this.loanDaysMin = loanDaysMin;
    }

    /**
     * Keeps the caller's list object, so later changes to that list are visible through
     * getLoan_days_view.
     */
    public void setLoan_days_view(List<String> loanDaysView) {
        this.loanDaysView = loanDaysView;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaterial_requested(String materialRequested) {
        this.materialRequested = materialRequested;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate_interest(String rateInterest) {
        this.rateInterest = rateInterest;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdate_time(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
