/*
 * Holds a loan-order list response: top-level tips and user_reject values plus a list of LoanOrder
 * entries. Each LoanOrder carries amounts and dates as strings, a status as both an int code and a
 * String, two bank-account blocks and a list of TimeLineItem steps. The only logic is
 * LoanOrder.isPass, which classifies status_code; everything else stores what is set, and int
 * fields read 0 when never set.
 */
package com.evsadex.perbangan.model;

import java.util.List;

public class LoanListResponse {
    /**
     * Separate from each LoanOrder's own tips; nothing here copies one into the other.
     */
    private String tips;
    private int user_reject;
    /**
     * Null when never set, so callers iterating it need a null check.
     */
    private List<LoanOrder> list;

    public String getTips() {
        return tips;
    }

    public List<LoanOrder> getList() {
        return list;
    }

    /**
     * Returns the top-level int, which no code here ties to any order's reject field.
     */
    public int getUser_reject() {
        return user_reject;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setList(List<LoanOrder> list) {
        this.list = list;
    }

    public void setUser_reject(int user_reject) {
        this.user_reject = user_reject;
    }

    public static class LoanOrder {

        private String order_id;
        private String order_no;
        /**
         * Read by isPass; the String status below is set independently, so the two can disagree.
         */
        private int status_code;
        private int create_va;
        /**
         * reject and reject_text are stored separately; no code here sets the text from the flag.
         */
        private int reject;
        private String reject_text;
        private String status;
        /**
         * Amounts are strings, so sums or comparisons need parsing first, and string order differs
         * from numeric order: "900" sorts after "1000".
         */
        private String apply_amount;
        private String service_fee;
        private String arrival_amount;
        private String repayment_amount;
        /**
         * Stored as text, with no date type or format enforced.
         */
        private String repayment_date;
        /**
         * LoanBankInfo and RepaymentBankInfo have identical members but are distinct types, so one
         * cannot be assigned to the other.
         */
        private LoanBankInfo loan_bank_info;
        private RepaymentBankInfo repayment_bank_info;
        private String apply_time;
        /**
         * This and the other int flags default to 0 when never set, which reads the same as an
         * explicit 0.
         */
        private int cancel;
        /**
         * Independent of the same-named field on each TimeLineItem; nothing here keeps them in
         * step.
         */
        private int can_extension_repayment_date;
        private String tips;
        private List<TimeLineItem> time_line;

        public String getApply_amount() {
            return apply_amount;
        }

        public String getApply_time() {
            return apply_time;
        }

        public String getArrival_amount() {
            return arrival_amount;
        }

        public int getCan_extension_repayment_date() {
            return can_extension_repayment_date;
        }

        public int getCancel() {
            return cancel;
        }

        public int getCreate_va() {
            return create_va;
        }

        public LoanBankInfo getLoan_bank_info() {
            return loan_bank_info;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getReject() {
            return reject;
        }

        public String getReject_text() {
            return reject_text;
        }

        public String getRepayment_amount() {
            return repayment_amount;
        }

        public RepaymentBankInfo getRepayment_bank_info() {
            return repayment_bank_info;
        }

        public String getRepayment_date() {
            return repayment_date;
        }

        public String getService_fee() {
            return service_fee;
        }

        public String getStatus() {
            return status;
        }

        public int getStatus_code() {
            return status_code;
        }

        /**
         * Returns the stored list itself, so edits the caller makes change this order.
         */
        public List<TimeLineItem> getTime_line() {
            return time_line;
        }

        public String getTips() {
            return tips;
        }

        /**
         * True for status_code 0 and for every odd code from 1 to 13; false for 2, 4, and so on up
         * to 14, and for any other value, including 15 and negatives. Example: 7 gives true, 8
         * gives false, 15 gives false. Each comparison calls getStatus_code(), so a subclass
         * overriding that getter changes the result.
         */
        public boolean isPass(){
            return getStatus_code() == 0 || getStatus_code() == 1 || getStatus_code() == 3 || getStatus_code() == 5 || getStatus_code() == 7
                    || getStatus_code() == 9 || getStatus_code() == 11 || getStatus_code() == 13;
        }

        public void setApply_amount(String apply_amount) {
            this.apply_amount = apply_amount;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public void setArrival_amount(String arrival_amount) {
            this.arrival_amount = arrival_amount;
        }

        public void setCan_extension_repayment_date(int can_extension_repayment_date) {
            this.can_extension_repayment_date = can_extension_repayment_date;
        }

        public void setCancel(int cancel) {
            this.cancel = cancel;
        }

        public void setCreate_va(int create_va) {
            this.create_va = create_va;
        }

        public void setLoan_bank_info(LoanBankInfo loan_bank_info) {
            this.loan_bank_info = loan_bank_info;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setReject(int reject) {
            this.reject = reject;
        }

        public void setReject_text(String reject_text) {
            this.reject_text = reject_text;
        }

        public void setRepayment_amount(String repayment_amount) {
            this.repayment_amount = repayment_amount;
        }

        public void setRepayment_bank_info(RepaymentBankInfo repayment_bank_info) {
            this.repayment_bank_info = repayment_bank_info;
        }

        public void setRepayment_date(String repayment_date) {
            this.repayment_date = repayment_date;
        }

        public void setService_fee(String service_fee) {
            this.service_fee = service_fee;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_code(int status_code) {
            this.status_code = status_code;
        }

        public void setTime_line(List<TimeLineItem> time_line) {
            this.time_line = time_line;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        /**
         * Has the same three strings as LoanBankInfo; filling one does not fill the other.
         */
        public static class RepaymentBankInfo {

            private String real_name;
            private String bank_name;
            private String bank_no;

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }
        }

        public static class LoanBankInfo {

            private String real_name;
            private String bank_name;
            private String bank_no;

            public String getBank_name() {
                return bank_name;
            }

            public String getBank_no() {
                return bank_no;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setBank_no(String bank_no) {
                this.bank_no = bank_no;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }
        }

        /**
         * One step of the order's time_line list; its int status is separate from both the order's
         * status_code and its String status.
         */
        public static class TimeLineItem {

            /**
             * Steps keep the list order as set; nothing here sorts them by time, which is stored
             * as text.
             */
            private String time;
            private String text;
            private int status;
            private String desc;
            /**
             * These three int values read 0 when absent; no code here relates them to one another
             * or to the order-level flag.
             */
            private int can_extension_repayment_date;
            private int reapply_extension_repayment_date;
            private int see_extension_process;

            public int getCan_extension_repayment_date() {
                return can_extension_repayment_date;
            }

            public String getDesc() {
                return desc;
            }

            public int getReapply_extension_repayment_date() {
                return reapply_extension_repayment_date;
            }

            public int getSee_extension_process() {
                return see_extension_process;
            }

            public int getStatus() {
                return status;
            }

            public String getText() {
                return text;
            }

            public String getTime() {
                return time;
            }

            public void setCan_extension_repayment_date(int can_extension_repayment_date) {
                this.can_extension_repayment_date = can_extension_repayment_date;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setReapply_extension_repayment_date(int reapply_extension_repayment_date) {
                this.reapply_extension_repayment_date = reapply_extension_repayment_date;
            }

            public void setSee_extension_process(int see_extension_process) {
                this.see_extension_process = see_extension_process;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
