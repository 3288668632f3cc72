/*
 * Holds the progress answer as a tree. The top object carries counters and two nested holders:
 * ModuleProgress for the five data modules, and LoansAttach, which in turn holds AttachInfo. No
 * member computes anything; each getter returns its field as set, and every int reads 0 when never
 * set. Each nested class implements Serializable on its own, which Java serialization needs before
 * the whole tree can be written into an Intent.
 */
package com.evsadex.perbangan.model;

import java.io.Serializable;

/**
 * The user's data progress. Serializable with its nested types: it travels as an Intent extra.
 */
public class IndexMeModel implements Serializable {
    /**
     * Explicit version, so serialized copies are matched against this class; each nested type
     * declares its own.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Stays null when never set, so reading a module flag through it needs a null check first.
     */
    private ModuleProgress module_progress;
    /**
     * already_social_count and social_count are separate ints; nothing here compares them or keeps
     * one at or below the other.
     */
    private int already_social_count;
    private int social_count;
    private int data_completed;
    /**
     * Null when never set. The picture flags sit two levels down, loans_attach and then
     * attach_info, and either level may be absent.
     */
    private LoansAttach loans_attach;
    private int contact_count;
    private int repeat_loan;

    public int getAlready_social_count() {
        return already_social_count;
    }

    public int getContact_count() {
        return contact_count;
    }

    public int getData_completed() {
        return data_completed;
    }

    public LoansAttach getLoans_attach() {
        return loans_attach;
    }

    public ModuleProgress getModule_progress() {
        return module_progress;
    }

    public int getRepeat_loan() {
        return repeat_loan;
    }

    public int getSocial_count() {
        return social_count;
    }

    public void setAlready_social_count(int already_social_count) {
        this.already_social_count = already_social_count;
    }

    public void setContact_count(int contact_count) {
        this.contact_count = contact_count;
    }

    public void setData_completed(int data_completed) {
        this.data_completed = data_completed;
    }

    public void setLoans_attach(LoansAttach loans_attach) {
        this.loans_attach = loans_attach;
    }

    public void setModule_progress(ModuleProgress module_progress) {
        this.module_progress = module_progress;
    }

    public void setRepeat_loan(int repeat_loan) {
        this.repeat_loan = repeat_loan;
    }

    public void setSocial_count(int social_count) {
        this.social_count = social_count;
    }

    /**
     * 1 for each module submitted, else 0.
     */
    public static class ModuleProgress implements Serializable {
        /**
         * A nested class needs its own version number, because the outer class's value does not
         * cover it.
         */
        private static final long serialVersionUID = 1L;

        private int idcard;
        private int userinfo;
        private int work;
        private int contact;
        private int bank;

        public int getBank() {
            return bank;
        }

        public int getContact() {
            return contact;
        }

        public int getIdcard() {
            return idcard;
        }

        public int getUserinfo() {
            return userinfo;
        }

        public int getWork() {
            return work;
        }

        public void setBank(int bank) {
            this.bank = bank;
        }

        public void setContact(int contact) {
            this.contact = contact;
        }

        public void setIdcard(int idcard) {
            this.idcard = idcard;
        }

        public void setUserinfo(int userinfo) {
            this.userinfo = userinfo;
        }

        public void setWork(int work) {
            this.work = work;
        }
    }

    /**
     * attach_on is 1 when the attachment step is shown; attach_info says which pictures it asks for.
     */
    public static class LoansAttach implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Reads 0 when never set, the same as the not-shown value.
         */
        private int attach_on;
        /**
         * May be null even when attach_on is 1; nothing in this class ties the two fields
         * together.
         */
        private AttachInfo attach_info;

        public AttachInfo getAttach_info() {
            return attach_info;
        }

        public int getAttach_on() {
            return attach_on;
        }

        public void setAttach_info(AttachInfo attach_info) {
            this.attach_info = attach_info;
        }

        public void setAttach_on(int attach_on) {
            this.attach_on = attach_on;
        }
    }

    /**
     * 1 for each picture the attachment step asks for.
     */
    public static class AttachInfo implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Both read 0 when never set, so an unset picture counts as not asked for.
         */
        private int consume;
        private int income;

        public int getConsume() {
            return consume;
        }

        public int getIncome() {
            return income;
        }

        public void setConsume(int consume) {
            this.consume = consume;
        }

        public void setIncome(int income) {
            this.income = income;
        }
    }
}
