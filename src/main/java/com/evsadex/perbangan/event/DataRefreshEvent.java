package com.evsadex.perbangan.event;

/**
 * Posted when a field of a data step is filled (true) or emptied again (false).
 */
public class DataRefreshEvent {
    public int type;
    public boolean filled;

    public DataRefreshEvent(int type, boolean filled) {
        this.type = type;
        this.filled = filled;
    }
}
