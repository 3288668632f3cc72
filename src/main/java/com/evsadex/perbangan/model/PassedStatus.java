/*
 * Wraps a single int, passed, which reads 0 until set.
 */
package com.evsadex.perbangan.model;

public class PassedStatus {

    private int passed;

    public int getPassed() {
        return passed;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }
}
