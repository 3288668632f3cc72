package com.evsadex.perbangan.event;

/**
 * Posted after an extension is applied for, so that the loan progress reloads.
 */
public class ExtensionEvent {
    public boolean refresh;

    public ExtensionEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
