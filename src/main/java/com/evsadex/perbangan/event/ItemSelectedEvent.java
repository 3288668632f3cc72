package com.evsadex.perbangan.event;

/**
 * Posted when a day label of LoanDayAdapter is tapped.
 */
public class ItemSelectedEvent {
    public int position;

    public ItemSelectedEvent(int position) {
        this.position = position;
    }
}
