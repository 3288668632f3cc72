/*
 * Holds the work step's saved values as strings, with a getter and setter for each, and offers
 * checkData to validate a form's values before submit. checkData is static and reads only its
 * arguments, never the fields, so a caller passes the current inputs and shows the returned
 * message id when it is not 0. Its else-if chain stops at the first failure, so exactly one
 * message comes back per call.
 */
package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.utils.StringUtils;

/**
 * The saved work data. identity, industry and month_income are keys of the config's "work" options, the zone fields are area ids, entry_time is "y-m-d" without padding and payday a day of the month.
 */
public class WorkInfoModel {
    private String identity;
    private String industry;
    private String company_name;
    private String company_tel;
    private String company_address;
    private String entry_time;
    private String month_income;
    private String province;
    private String city;
    private String district;
    private String small_district;
    private String payday;
    /**
     * Read back alongside the other fields; checkData requires the matching certificateUrl
     * argument, so a work step without a proof picture never passes.
     */
    private String certificate_url;

    public String getCertificate_url() {
        return certificate_url;
    }

    public String getCity() {
        return city;
    }

    public String getCompany_address() {
        return company_address;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCompany_tel() {
        return company_tel;
    }

    public String getDistrict() {
        return district;
    }

    public String getEntry_time() {
        return entry_time;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIndustry() {
        return industry;
    }

    public String getMonth_income() {
        return month_income;
    }

    public String getPayday() {
        return payday;
    }

    public String getProvince() {
        return province;
    }

    public String getSmall_district() {
        return small_district;
    }

    public void setCertificate_url(String certificate_url) {
        this.certificate_url = certificate_url;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompany_address(String company_address) {
        this.company_address = company_address;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCompany_tel(String company_tel) {
        this.company_tel = company_tel;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setEntry_time(String entry_time) {
        this.entry_time = entry_time;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setMonth_income(String month_income) {
        this.month_income = month_income;
    }

    public void setPayday(String payday) {
        this.payday = payday;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSmall_district(String small_district) {
        this.small_district = small_district;
    }

    /**
     * Checks the work step in a fixed order and returns the string resource id of the first failing
     * field, or 0 when every check passes. An empty value and "0" both count as not chosen for
     * identity, income and the zone; industry is not checked.
     */
    public static int checkData(String identity, String companyName, String companyTel, String companyAddress,
                                String entryTime, String monthIncome, String payday, String province,
                                String city, String district, String smallDistrict, String certificateUrl) {
        // Because || short-circuits, equals("0") runs only after isEmpty has let the value
        // through.
        if (StringUtils.isEmpty(identity) || identity.equals("0")) {
            return R.string.please_select_identity;
        } else if (StringUtils.isEmpty(companyName)) {
            // Earlier failures win: with identity "3", an empty company name and an empty
            // telephone, the result is please_input_company_name, not the phone message.
            return R.string.please_input_company_name;
        } else if (StringUtils.isEmpty(companyTel)) {
            return R.string.please_input_company_phone;
        } else if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) ||
                StringUtils.isEmpty(district) || StringUtils.isEmpty(smallDistrict) ||
                province.equals("0") || city.equals("0") || district.equals("0") ||
                smallDistrict.equals("0")) {
            // All four area levels must be set and not "0". For example, province "31", city
            // "3174" and district "0" land here even with smallDistrict filled. The zone is
            // checked before the address, so a blank address is reported only once the zone is
            // complete.
            return R.string.please_select_company_zone;
        } else if (StringUtils.isEmpty(companyAddress)) {
            return R.string.please_input_company_address;
        } else if (StringUtils.isEmpty(entryTime)) {
            // Only presence is checked here and for payday; neither the date format nor the day
            // range is validated.
            return R.string.please_select_entry_time;
        } else if (StringUtils.isEmpty(monthIncome) || monthIncome.equals("0")) {
            return R.string.please_select_month_income;
        } else if (StringUtils.isEmpty(payday)) {
            return R.string.please_select_payday;
        } else if (StringUtils.isEmpty(certificateUrl)) {
            return R.string.please_upload_work_proof;
        }
        // 0 signals success because Android never assigns 0 as a resource id, so it cannot clash
        // with a message.
        return 0;
    }
}
