package com.evsadex.perbangan.model;

/**
 * One loan period chip on the home screen: the days, whether it can be chosen, and whether it is chosen.
 */
public class LoanTimeModel {
    private int time;
    private boolean deny;
    private boolean select;

    public boolean isDeny() {
        return deny;
    }

    public boolean isSelect() {
        return select;
    }

    public int getTime() {
        return time;
    }

    public void setDeny(boolean deny) {
        this.deny = deny;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
