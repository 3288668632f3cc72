/*
 * Holds a borrower's identity, home address, family, education, faith, WhatsApp and loan purpose
 * as strings. It also offers two static checkData overloads that check form input before it is
 * saved. Each overload tests its arguments in a fixed order and returns the string resource id for
 * the first one that fails, or 0 when all of them pass, so a caller can show that message and must
 * not go on while the result is nonzero. The checks read only their parameters, never the instance
 * fields, so they can run before any PersonalInfo exists.
 */
package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.utils.StringUtils;

public class PersonalInfo {
    private String realName;
    private String cardNo;
    private String gender;
    private String birthday;
    private String province;
    private String city;
    private String district;
    /**
     * A fourth address level beside province, city and district; the checks below take it as the
     * street argument.
     */
    private String smallDistrict;
    private String address;
    private String marital;
    private String fertility;
    private String education;
    private String faith;
    private String whatsApp;
    private String loanPurpose;

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCard_no() {
        return cardNo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getEducation() {
        return education;
    }

    public String getFaith() {
        return faith;
    }

    public String getFertility() {
        return fertility;
    }

    public String getGender() {
        return gender;
    }

    public String getLoanPurpose() {
        return loanPurpose;
    }

    public String getMarital() {
        return marital;
    }

    public String getProvince() {
        return province;
    }

    public String getReal_name() {
        return realName;
    }

    public String getSmall_district() {
        return smallDistrict;
    }

    public String getWhatsApp() {
        return whatsApp;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCard_no(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setFaith(String faith) {
        this.faith = faith;
    }

    public void setFertility(String fertility) {
        this.fertility = fertility;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLoanPurpose(String loanPurpose) {
        this.loanPurpose = loanPurpose;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setReal_name(String realName) {
        this.realName = realName;
    }

    public void setSmall_district(String smallDistrict) {
        this.smallDistrict = smallDistrict;
    }

    public void setWhatsApp(String whatsApp) {
        this.whatsApp = whatsApp;
    }

    /**
     * Checks the address-and-profile step in this order: loan purpose, the four region levels,
     * address, marital, fertility, education, faith, then WhatsApp. Only the first failure is
     * reported; for example, loanPurpose "2" with province "0" returns please_select_resi_zone
     * even if address is empty too.
     */
    public static int checkData(int isNeedWhatsApp, String whatsApp, String loanPurpose,
                                String province,
                                String city, String area,
                                String street, String address, String marital, String fertility,
                                String education, String faith) {
        // "0" is treated the same as no choice, so a value of "0" for loanPurpose still counts as
        // unselected.
        if (StringUtils.isEmpty(loanPurpose) || loanPurpose.equals("0")) {
            return R.string.please_select_loan_objective;
        } else if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) ||
                StringUtils.isEmpty(area) ||
                StringUtils.isEmpty(street) ||
                province.equals("0") || city.equals("0") || area.equals("0") ||
                street.equals("0")) {
            return R.string.please_select_resi_zone;
        } else if (StringUtils.isEmpty(address)) {
            return R.string.please_input_address;
        } else if (StringUtils.isEmpty(marital) || marital.equals("0")) {
            return R.string.please_select_marital;
        } else if (StringUtils.isEmpty(fertility) || fertility.equals("-1")) {
            return R.string.please_select_fertility;
        } else if (StringUtils.isEmpty(education) || education.equals("0")) {
            return R.string.please_select_education;
        } else if (StringUtils.isEmpty(faith) || faith.equals("-1")) {
            return R.string.please_select_faith;
        } else if (StringUtils.isEmpty(whatsApp) && isNeedWhatsApp == 1) {
            return R.string.please_input_whatsApp;
        }
        // 0 is the success value here, which Android resource ids do not use, so it cannot be
        // mistaken for a message.
        return 0;
    }

    /**
     * Checks the identity step in order: name, card number, gender, birthday. Only gender treats
     * "0" as unset; name, card number and birthday fail only when empty, so their format is not
     * checked here.
     */
    public static int checkData(String realName, String cardNo, String gender, String birthday) {
        if (StringUtils.isEmpty(realName)) {
            return R.string.please_input_real_name;
        } else if (StringUtils.isEmpty(cardNo)) {
            return R.string.please_input_card_no;
        } else if (StringUtils.isEmpty(gender) || gender.equals("0")) {
            return R.string.please_select_gender;
        } else if (StringUtils.isEmpty(birthday)) {
            return R.string.please_select_birthday;
        }
        return 0;
    }
}
