/*
 * Holds one identity-card recognition result: a request id, an int result, a time_used count, two
 * image strings and nineteen recognized fields. Each recognized field has its own nested static
 * class, but all nineteen have the same two members, a double confidence and a String result. Code
 * reading them therefore follows one pattern: null-check the field, then read getResult() and
 * getConfidence(). Nothing here compares confidences, parses dates or links the fields to
 * IdCardInfo; the class only stores what is set.
 */
package com.evsadex.perbangan.model;

public class IdCardOcrResult {

    /**
     * Stored as a String and never parsed here.
     */
    private String request_id;
    /**
     * An int, unlike the String result inside each nested field type; the two share a name but not
     * a type, so keep getResult() calls on the right level.
     */
    private int result;
    /**
     * A plain int with no unit fixed by this class; it reads 0 when never set.
     */
    private int time_used;
    /**
     * Each nested-field reference stays null when never set, so getName().getResult() throws
     * NullPointerException in that case; check the wrapper before reading it.
     */
    private NameField name;
    private GenderField gender;
    private NationalityField nationality;
    private BirthdayField birthday;
    private BirthPlaceField birth_place;
    private AddressAreaField address_area;
    private AddressQuartersField address_quarters;
    private AddressDistrictsField address_districts;
    private ProfessionField profession;
    private IdcardNumberField idcard_number;
    private MarriageTypeField marriage_type;
    private IssuedAreaField issued_area;
    private IssuedCityField issued_city;
    private IssuedProvinceField issued_province;
    private ValidStartField valid_start;
    private ValidEndField valid_end;
    /**
     * These two image strings carry no confidence wrapper, unlike the recognized text fields
     * around them.
     */
    private String idcard_image;
    private String idcard_face_image;
    private BloodTypeField blood_type;
    private AddressBuildingField address_building;
    private FaithField faith;

    public AddressAreaField getAddress_area() {
        return address_area;
    }

    public AddressBuildingField getAddress_building() {
        return address_building;
    }

    public AddressDistrictsField getAddress_districts() {
        return address_districts;
    }

    public AddressQuartersField getAddress_quarters() {
        return address_quarters;
    }

    public BirthPlaceField getBirth_place() {
        return birth_place;
    }

    public BirthdayField getBirthday() {
        return birthday;
    }

    public BloodTypeField getBlood_type() {
        return blood_type;
    }

    public FaithField getFaith() {
        return faith;
    }

    public GenderField getGender() {
        return gender;
    }

    public String getIdcard_face_image() {
        return idcard_face_image;
    }

    public String getIdcard_image() {
        return idcard_image;
    }

    public IdcardNumberField getIdcard_number() {
        return idcard_number;
    }

    public IssuedAreaField getIssued_area() {
        return issued_area;
    }

    public IssuedCityField getIssued_city() {
        return issued_city;
    }

    public IssuedProvinceField getIssued_province() {
        return issued_province;
    }

    public MarriageTypeField getMarriage_type() {
        return marriage_type;
    }

    public NameField getName() {
        return name;
    }

    public NationalityField getNationality() {
        return nationality;
    }

    public ProfessionField getProfession() {
        return profession;
    }

    public String getRequest_id() {
        return request_id;
    }

    public int getResult() {
        return result;
    }

    public int getTime_used() {
        return time_used;
    }

    public ValidEndField getValid_end() {
        return valid_end;
    }

    public ValidStartField getValid_start() {
        return valid_start;
    }

    public void setAddress_area(AddressAreaField address_area) {
        this.address_area = address_area;
    }

    public void setAddress_building(AddressBuildingField address_building) {
        this.address_building = address_building;
    }

    public void setAddress_districts(AddressDistrictsField address_districts) {
        this.address_districts = address_districts;
    }

    public void setAddress_quarters(AddressQuartersField address_quarters) {
        this.address_quarters = address_quarters;
    }

    public void setBirth_place(BirthPlaceField birth_place) {
        this.birth_place = birth_place;
    }

    public void setBirthday(BirthdayField birthday) {
        this.birthday = birthday;
    }

    public void setBlood_type(BloodTypeField blood_type) {
        this.blood_type = blood_type;
    }

    public void setFaith(FaithField faith) {
        this.faith = faith;
    }

    public void setGender(GenderField gender) {
        this.gender = gender;
    }

    public void setIdcard_face_image(String idcard_face_image) {
        this.idcard_face_image = idcard_face_image;
    }

    public void setIdcard_image(String idcard_image) {
        this.idcard_image = idcard_image;
    }

    public void setIdcard_number(IdcardNumberField idcard_number) {
        this.idcard_number = idcard_number;
    }

    public void setIssued_area(IssuedAreaField issued_area) {
        this.issued_area = issued_area;
    }

    public void setIssued_city(IssuedCityField issued_city) {
        this.issued_city = issued_city;
    }

    public void setIssued_province(IssuedProvinceField issued_province) {
        this.issued_province = issued_province;
    }

    public void setMarriage_type(MarriageTypeField marriage_type) {
        this.marriage_type = marriage_type;
    }

    public void setName(NameField name) {
        this.name = name;
    }

    public void setNationality(NationalityField nationality) {
        this.nationality = nationality;
    }

    public void setProfession(ProfessionField profession) {
        this.profession = profession;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setTime_used(int time_used) {
        this.time_used = time_used;
    }

    public void setValid_end(ValidEndField valid_end) {
        this.valid_end = valid_end;
    }

    public void setValid_start(ValidStartField valid_start) {
        this.valid_start = valid_start;
    }

    /**
     * Has the same shape as every other nested field type, yet is a distinct class, so the
     * compiler rejects a FaithField where a BloodTypeField is expected; reading them all in one
     * helper takes per-type code.
     */
    public static class FaithField {

        /**
         * Defaults to 0.0 when never set, which cannot be told apart from a real score of zero.
         */
        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds the address_building value and its confidence; no code here joins it with the other
     * address field types into one address string.
     */
    public static class AddressBuildingField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The result stays a free String; no set of allowed values is enforced, so callers comparing
     * it must handle any text.
     */
    public static class BloodTypeField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The result is kept as text, not a date; checking whether a card has expired means parsing it
     * first, and no format is fixed here.
     */
    public static class ValidEndField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Pairs with ValidEndField, but nothing orders or compares the two; a start later than the end
     * is stored unchanged.
     */
    public static class ValidStartField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Stored apart from IssuedCityField and IssuedAreaField; the three issue-place values are
     * never combined or checked against each other here.
     */
    public static class IssuedProvinceField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Its confidence is independent of the province and area confidences; a low city score says
     * nothing about the other two.
     */
    public static class IssuedCityField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Like every nested type, this is a public static class, so it can be created without an
     * IdCardOcrResult instance, as in new IdCardOcrResult.IssuedAreaField().
     */
    public static class IssuedAreaField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The result is whatever string was set; no mapping to an enum or resource exists in this
     * class.
     */
    public static class MarriageTypeField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Holds the profession value and its confidence; a null result and an empty one are both
     * possible and are stored as given.
     */
    public static class ProfessionField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The result is a String, so leading zeros and any letters are kept; converting it to a number
     * would drop those zeros.
     */
    public static class IdcardNumberField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The name is plural, but the class holds a single result string and one confidence, not a
     * list.
     */
    public static class AddressDistrictsField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * One of four address field types (area, quarters, districts, building) whose values are
     * stored separately and never merged here.
     */
    public static class AddressQuartersField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The setter accepts any double for confidence and checks no range, so a caller relying on
     * one, such as 0 to 1, must test it.
     */
    public static class AddressAreaField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Kept separate from BirthdayField, with its own confidence.
     */
    public static class BirthPlaceField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The result is text, not a date; it matches the String type of IdCardInfo's birthday, but
     * IdCardInfo has no place for the confidence.
     */
    public static class BirthdayField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * Stores the value exactly as set; the setter does no trimming or case change.
     */
    public static class NationalityField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * The result is a String, as is IdCardInfo's gender, so the text needs no conversion between
     * them, though IdCardInfo has no field for the confidence.
     */
    public static class GenderField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }

    /**
     * getName() on the outer class returns this wrapper, not the recognized name; the text itself
     * is getName().getResult().
     */
    public static class NameField {

        private double confidence;
        private String result;

        public double getConfidence() {
            return confidence;
        }

        public String getResult() {
            return result;
        }

        public void setConfidence(double confidence) {
            this.confidence = confidence;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
