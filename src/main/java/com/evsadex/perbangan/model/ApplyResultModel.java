package com.evsadex.perbangan.model;

/**
 * The answer to a loan application. machine_reject is nonzero when the application was refused at once; pop then holds the refusal dialog's texts (may be null).
 */
public class ApplyResultModel {
    private int machine_reject;
    private RejectPopModel pop;

    public int getMachine_reject() {
        return machine_reject;
    }

    public RejectPopModel getPop() {
        return pop;
    }

    public void setMachine_reject(int machine_reject) {
        this.machine_reject = machine_reject;
    }

    public void setPop(RejectPopModel pop) {
        this.pop = pop;
    }

    /**
     * The refusal dialog's title (strong) and content (normal).
     */
    public static class RejectPopModel {
        private String strong;
        private String normal;

        public String getNormal() {
            return normal;
        }

        public String getStrong() {
            return strong;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setStrong(String strong) {
            this.strong = strong;
        }
    }
}
