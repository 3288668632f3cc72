/*
 * Holds a family-and-contacts form: familiesNumber, home phone, address, four region codes, six
 * fixed contact slots (name, relation, phone), a count and a list of Contact entries. Two static
 * validators take raw form strings and return the Android string-resource id of the prompt to
 * show, or 0 when nothing is missing. Neither validator reads the instance fields, so callers pass
 * the values straight from their inputs. The rest is getters and setters whose names use
 * underscores while the fields use camelCase, and nothing keeps the six slots, contactCount and
 * the contacts list in step.
 */
package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;
import com.wdjk.jrweidlib.utils.StringUtils;

import java.util.List;

public class FamilyContactInfo {

    private String familiesNumber;
    private String homePhone;
    private String homeAddress;
    private String province;
    private String city;
    private String district;
    private String smallDistrict;
    private String contactOneName;
    private String contactOneRelation;
    private String contactOnePhone;
    private String contactTwoName;
    private String contactTwoRelation;
    private String contactTwoPhone;
    private String contactThreeName;
    private String contactThreeRelation;
    private String contactThreePhone;
    private String contactFourName;
    private String contactFourRelation;
    private String contactFourPhone;
    private String contactFiveName;
    private String contactFiveRelation;
    private String contactFivePhone;
    private String contactSixName;
    private String contactSixRelation;
    private String contactSixPhone;

    /**
     * Stored apart from the six slots and the contacts list; no code here derives it from either,
     * so the caller must keep it matching through setContact_count.
     */
    private int contactCount;
    /**
     * The element type is the inner Contact class, which is not static, so each entry needs an
     * enclosing FamilyContactInfo instance to be created.
     */
    private List<Contact> contacts;

    /**
     * Returns the string resource of the validation message to show, or 0 when everything is filled in.
     * The family checks run after the contact loop and may replace its result.
     */
    public static int checkData(List<String> names, List<String> phones, List<String> relations, int contactCount,
                                String familiesNumber, String homePhone, String homeAddress,String province, String city, String district, String smallDistrict){

        // Holds the answer for the loop and the family chain; each failing check writes a resource
        // id over it.
        int checkResult = 0;

        // Walks the first contactCount entries of all three lists together, so each list needs at
        // least contactCount elements or get(i) throws IndexOutOfBoundsException; a count of 0 or
        // less skips the loop and leaves only the family checks. Within one contact the order is
        // name, phone, relation, and break stops at the first incomplete contact: with contact 1
        // complete and contact 2 missing its phone, the loop leaves please_input_contact_mode.
        for (int i=0;i<contactCount;i++){
            if (StringUtils.isEmpty(names.get(i))){
                checkResult = R.string.please_input_emergency_contact_name;
                break;
            }
            else if (StringUtils.isEmpty(phones.get(i))){
                checkResult = R.string.please_input_contact_mode;
                break;
            }
            else if (StringUtils.isEmpty(relations.get(i)) || relations.get(i).equals("0")){
                checkResult = R.string.please_select_relationship;
                break;
            }
        }

        // Example: contact 2 lacks a name and homePhone is empty; the loop sets
        // please_input_emergency_contact_name, then this chain writes please_input_home_phone over
        // it. The contact result reaches the return only if all four family checks pass. A
        // familiesNumber of "0" counts as unselected.
        if(StringUtils.isEmpty(familiesNumber) || familiesNumber.equals("0")){
            checkResult = R.string.please_select_family_number;
        }
        else if (StringUtils.isEmpty(homePhone)){
            checkResult = R.string.please_input_home_phone;
        }
        else if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) || StringUtils.isEmpty(district) || StringUtils.isEmpty(smallDistrict) || province.equals("0") || city.equals("0") || district.equals("0") || smallDistrict.equals("0")){
            checkResult = R.string.please_select_family_zone;
        }
        else if (StringUtils.isEmpty(homeAddress)){
            checkResult = R.string.please_input_address;
        }

        return checkResult;
    }

    /**
     * Returns the string resource of the first validation message to show, or 0 when all three contacts are complete.
     */
    public static int chechData(String mFamilies_number, String mHome_phone,
                                String mHome_address,
                                String mContact_one_name, String mContact_one_relation, String mContact_one_phone,
                                String mContact_two_name, String mContact_two_relation, String mContact_two_phone,
                                String mContact_three_name, String mContact_three_relation, String mContact_three_phone,
                                String mProvince_code, String mCity_code,
                                String mDistrict_code, String mSmall_district_code){
        // Unlike checkData, this returns at the first failure, checks the family fields before the
        // contacts, and treats only empty strings as missing, so a "0" region code or
        // familiesNumber passes here. Order: familiesNumber, home phone, region codes, address,
        // then contact one's name, relation and phone, which puts relation before phone, the
        // reverse of checkData.
        if (StringUtils.isEmpty(mFamilies_number)){
            return R.string.please_select_family_number;
        }
        else if (StringUtils.isEmpty(mHome_phone)){
            return R.string.please_input_home_phone;
        }
        else if (StringUtils.isEmpty(mProvince_code) || StringUtils.isEmpty(mCity_code) ||
                 StringUtils.isEmpty(mDistrict_code) || StringUtils.isEmpty(mSmall_district_code)){
            return R.string.please_select_family_zone;
        }
        else if (StringUtils.isEmpty(mHome_address)){
            return R.string.please_input_address;
        }
        else if (StringUtils.isEmpty(mContact_one_name)){
            return R.string.please_input_emergency_contact_name;
        }
        else if (StringUtils.isEmpty(mContact_one_relation)){
            return R.string.please_select_relationship;
        }
        else if (StringUtils.isEmpty(mContact_one_phone)){
            return R.string.please_input_contact_mode;
        }
        else {
            // An empty second name takes this empty branch, skips the third contact entirely and
            // falls through to the final return, so the result is
            // please_input_emergency_contact_name rather than 0.
            if (StringUtils.isEmpty(mContact_two_name)){

            }
            else if (StringUtils.isEmpty(mContact_two_relation)){
                return R.string.please_select_relationship;
            }
            else if (StringUtils.isEmpty(mContact_two_phone)){
                return R.string.please_input_contact_mode;
            }
            else {
                // Contact three has the same shape: an empty name falls through to the final
                // return, and only a complete name, relation and phone here reach the single
                // return of 0.
                if (StringUtils.isEmpty(mContact_three_name)){

                }
                else if (StringUtils.isEmpty(mContact_three_relation)){
                    return R.string.please_select_relationship;
                }
                else if (StringUtils.isEmpty(mContact_three_phone)){
                    return R.string.please_input_contact_mode;
                }
                else {
                    return 0;
                }
            }

        }

        // Reached only through the two empty name branches above.
        return R.string.please_input_emergency_contact_name;
    }

    public String getCity() {
        return city;
    }

    /**
     * Reads contactCount; setting it through setContact_count does not resize or fill any slot or
     * the contacts list.
     */
    public int getContact_count() {
        return contactCount;
    }

    public String getContact_five_name() {
        return contactFiveName;
    }

    public String getContact_five_phone() {
        return contactFivePhone;
    }

    public String getContact_five_relation() {
        return contactFiveRelation;
    }

    public String getContact_four_name() {
        return contactFourName;
    }

    public String getContact_four_phone() {
        return contactFourPhone;
    }

    public String getContact_four_relation() {
        return contactFourRelation;
    }

    public String getContact_one_name() {
        return contactOneName;
    }

    public String getContact_one_phone() {
        return contactOnePhone;
    }

    public String getContact_one_relation() {
        return contactOneRelation;
    }

    public String getContact_six_name() {
        return contactSixName;
    }

    public String getContact_six_phone() {
        return contactSixPhone;
    }

    public String getContact_six_relation() {
        return contactSixRelation;
    }

    public String getContact_three_name() {
        return contactThreeName;
    }

    public String getContact_three_phone() {
        return contactThreePhone;
    }

    public String getContact_three_relation() {
        return contactThreeRelation;
    }

    public String getContact_two_name() {
        return contactTwoName;
    }

    public String getContact_two_phone() {
        return contactTwoPhone;
    }

    public String getContact_two_relation() {
        return contactTwoRelation;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public List<Contact> getContacts() {
        return contacts;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * The accessor name is underscored while the field is camelCase, so bean-style property lookup
     * reports families_number, not familiesNumber.
     */
    public String getFamilies_number() {
        return familiesNumber;
    }

    public String getHome_address() {
        return homeAddress;
    }

    public String getHome_phone() {
        return homePhone;
    }

    public String getProvince() {
        return province;
    }

    public String getSmall_district() {
        return smallDistrict;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContact_count(int contactCount) {
        this.contactCount = contactCount;
    }

    public void setContact_five_name(String contactFiveName) {
        this.contactFiveName = contactFiveName;
    }

    public void setContact_five_phone(String contactFivePhone) {
        this.contactFivePhone = contactFivePhone;
    }

    public void setContact_five_relation(String contactFiveRelation) {
        this.contactFiveRelation = contactFiveRelation;
    }

    public void setContact_four_name(String contactFourName) {
        this.contactFourName = contactFourName;
    }

    public void setContact_four_phone(String contactFourPhone) {
        this.contactFourPhone = contactFourPhone;
    }

    public void setContact_four_relation(String contactFourRelation) {
        this.contactFourRelation = contactFourRelation;
    }

    public void setContact_one_name(String contactOneName) {
        this.contactOneName = contactOneName;
    }

    public void setContact_one_phone(String contactOnePhone) {
        this.contactOnePhone = contactOnePhone;
    }

    public void setContact_one_relation(String contactOneRelation) {
        this.contactOneRelation = contactOneRelation;
    }

    public void setContact_six_name(String contactSixName) {
        this.contactSixName = contactSixName;
    }

    public void setContact_six_phone(String contactSixPhone) {
        this.contactSixPhone = contactSixPhone;
    }

    public void setContact_six_relation(String contactSixRelation) {
        this.contactSixRelation = contactSixRelation;
    }

    public void setContact_three_name(String contactThreeName) {
        this.contactThreeName = contactThreeName;
    }

    public void setContact_three_phone(String contactThreePhone) {
        this.contactThreePhone = contactThreePhone;
    }

    public void setContact_three_relation(String contactThreeRelation) {
        this.contactThreeRelation = contactThreeRelation;
    }

    public void setContact_two_name(String contactTwoName) {
        this.contactTwoName = contactTwoName;
    }

    public void setContact_two_phone(String contactTwoPhone) {
        this.contactTwoPhone = contactTwoPhone;
    }

    public void setContact_two_relation(String contactTwoRelation) {
        this.contactTwoRelation = contactTwoRelation;
    }

    /**
     * Stores the given reference; contactCount is not updated to match its size.
     */
    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setFamilies_number(String familiesNumber) {
        this.familiesNumber = familiesNumber;
    }

    public void setHome_address(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setHome_phone(String homePhone) {
        this.homePhone = homePhone;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setSmall_district(String smallDistrict) {
        this.smallDistrict = smallDistrict;
    }

    /**
     * A non-static inner class: outside FamilyContactInfo an instance is made with outer.new
     * Contact(), and each one keeps a reference to its outer object. Its three strings mirror one
     * numbered contact slot but are not linked to those fields.
     */
    public class Contact{
        private String name;
        private String relation;
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRelation() {
            return relation;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }
}
