package com.evsadex.perbangan.event;

/**
 * Posted when the loan progress is opened, so that screens showing the loan state reload it.
 */
public class LoanUpdateEvent {
    public boolean update;

    public LoanUpdateEvent(boolean update) {
        this.update = update;
    }
}
