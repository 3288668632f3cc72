/*
 * Holds the outcome of a face check: an integer passed flag and a face_url string.
 */
package com.evsadex.perbangan.model;

public class FaceVerifyResult {
    /**
     * An int, not a boolean, so callers compare it against whatever numbers the sender uses.
     */
    private int passed;
    private String faceUrl;

    public String getFace_url() {
        return faceUrl;
    }

    public int getPassed() {
        return passed;
    }

    public void setFace_url(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setPassed(int passed) {
        this.passed = passed;
    }
}
