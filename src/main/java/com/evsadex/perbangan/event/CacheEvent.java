package com.evsadex.perbangan.event;

/**
 * Posted when the data screen closes, so that the step of the same type saves its draft.
 */
public class CacheEvent {
    public int type;
    public boolean cache;

    public CacheEvent(int type, boolean cache) {
        this.type = type;
        this.cache = cache;
    }
}
