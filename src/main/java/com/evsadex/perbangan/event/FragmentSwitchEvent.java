package com.evsadex.perbangan.event;

/**
 * Posted when a data step is submitted: type is the step to show next, which also names the
 * module that is now complete.
 */
public class FragmentSwitchEvent {
    public int type;
    public boolean passed;

    public FragmentSwitchEvent(int type) {
        this(type, true);
    }

    public FragmentSwitchEvent(int type, boolean passed) {
        this.type = type;
        this.passed = passed;
    }
}
