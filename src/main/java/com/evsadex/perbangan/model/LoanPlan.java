/*
 * Describes one loan offer as a product number plus several integer lists (period, fees, amounts,
 * rates, flags) and string lists (comments, product ids). Every list is held by reference, so the
 * setters keep the caller's list object and the getters hand back that same object, and a change
 * made through either side shows up on the other. The class does not check list lengths or
 * contents, so a caller that pairs entries by index must make sure the lists line up itself.
 */
package com.evsadex.perbangan.model;

import java.util.ArrayList;

public class LoanPlan {
    /**
     * A single int, while productId further down is a list of strings, so this is not the same
     * value as any one of those ids.
     */
    private int product;
    private ArrayList<Integer> period;//期限
    private ArrayList<Integer> rateFee;//利率
    private ArrayList<Integer> serviceFee;//服务费
    private ArrayList<Integer> arrivalAmount;//到手金额
    private ArrayList<Integer> repayment;//应还金额
    private ArrayList<Integer> overdueRate;//逾期费
    private ArrayList<Integer> rate;
    private ArrayList<String> comment;//备注
    /**
     * A single boolean read through isSelect, separate from the selected list below; changing one
     * does not update the other.
     */
    private boolean select;
    private ArrayList<Integer> selected;
    private ArrayList<Integer> visible;
    private ArrayList<String> productId;//产品id

    /**
     * The accessor names use snake_case (arrival_amount, overdue_rate, rate_fee, service_fee,
     * product_id), so bean-style tools expose those names and not the camelCase field names.
     */
    public ArrayList<Integer> getArrival_amount() {
        return arrivalAmount;
    }

    public ArrayList<String> getComment() {
        return comment;
    }

    public ArrayList<Integer> getOverdue_rate() {
        return overdueRate;
    }

    public ArrayList<Integer> getPeriod() {
        return period;
    }

    public int getProduct() {
        return product;
    }

    public ArrayList<String> getProduct_id() {
        return productId;
    }

    public ArrayList<Integer> getRate() {
        return rate;
    }

    public ArrayList<Integer> getRate_fee() {
        return rateFee;
    }

    public ArrayList<Integer> getRepayment() {
        return repayment;
    }

    public ArrayList<Integer> getSelected() {
        return selected;
    }

    public ArrayList<Integer> getService_fee() {
        return serviceFee;
    }

    public ArrayList<Integer> getVisible() {
        return visible;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Stores the given list without copying it, and null is kept as null, so later getters return
     * null too.
     */
    public void setArrival_amount(ArrayList<Integer> arrivalAmount) {
        this.arrivalAmount = arrivalAmount;
    }

    public void setComment(ArrayList<String> comment) {
        this.comment = comment;
    }

    public void setOverdue_rate(ArrayList<Integer> overdueRate) {
        this.overdueRate = overdueRate;
    }

    public void setPeriod(ArrayList<Integer> period) {
        this.period = period;
    }

    public void setProduct(int product) {
        this.product = product;
    }

    public void setProduct_id(ArrayList<String> productId) {
        this.productId = productId;
    }

    public void setRate(ArrayList<Integer> rate) {
        this.rate = rate;
    }

    public void setRate_fee(ArrayList<Integer> rateFee) {
        this.rateFee = rateFee;
    }

    public void setRepayment(ArrayList<Integer> repayment) {
        this.repayment = repayment;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSelected(ArrayList<Integer> selected) {
        this.selected = selected;
    }

    public void setService_fee(ArrayList<Integer> serviceFee) {
        this.serviceFee = serviceFee;
    }

    public void setVisible(ArrayList<Integer> visible) {
        this.visible = visible;
    }
}
