/*
 * Holds one ranked group of loan products: an index_num string plus a list of Item entries.
 */
package com.evsadex.perbangan.model;

import java.util.List;

/**
 * A group of product items with an index number.
 */
public class ProductGroup {

    /**
     * A String, so comparing groups by it orders them as text: "10" sorts before "9".
     */
    private String indexNum;

    public String getIndex_num() {
        return indexNum;
    }

    public void setIndex_num(String indexNum) {
        this.indexNum = indexNum;
    }

    /**
     * Stored and returned by reference without a copy; a null list stays null, so callers must
     * check before iterating.
     */
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * Describes one product inside a group. It is close to LoanProduct but has no conditions_apply
     * or material_requested, adds pass_num, and keeps loan_days_view as one String where
     * LoanProduct keeps a List<String>. Being a static nested class, an Item can be created with
     * no enclosing ProductGroup.
     */
    public static class Item {
        private String id;//产品id
        private String name;//产品名称
        private String logo;//logo地址
        private String rateInterest;//利率
        /**
         * Amounts and days are kept as text, as in LoanProduct, so callers parse them before doing
         * any arithmetic.
         */
        private String loanAmountMin;
        private String loanAmountMax;
        /**
         * Stored on its own and not computed from loanAmountMin and loanAmountMax, so the caller
         * has to keep it consistent with them.
         */
        private String loanAmountRange;//金额区间
        private String loanDaysMin;//最低放款天数
        private String loanDaysMax;//最高放款天数
        private String loanDaysView;
        private String declare;
        /**
         * A String, so totals or sorting by it need parsing first.
         */
        private String passNum;//通过人数
        private String url;
        private String appsflyerUrl;
        private String type;
        private String updateTime;

        /**
         * The accessors use snake_case names (appsflyer_url, loan_amount_max, pass_num,
         * update_time and so on), which differ from the field names, so bean-style tools expose
         * those names.
         */
        public String getAppsflyer_url() {
            return appsflyerUrl;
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

        public String getLoan_days_view() {
            return loanDaysView;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPass_num() {
            return passNum;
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
         * Takes a single String, so a list of day labels from LoanProduct has to be joined or
         * reduced to one value before it can be stored here.
         */
        public void setLoan_days_view(String loanDaysView) {
            this.loanDaysView = loanDaysView;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPass_num(String passNum) {
            this.passNum = passNum;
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
}
