/*
 * Calls the static checkData rules of the personal, identity-card, work and contact models
 * directly, without Robolectric. The helpers start from one complete set of values and replace a
 * single entry by index, so each assertion ties one field to the message it raises. The contact
 * helper also takes the per-contact lists and the number of contacts shown.
 */
package com.evsadex.perbangan.model;

import com.evsadex.perbangan.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The rules the data steps check before they submit: 0 = complete, else the message of the first gap. */
public class CheckDataTest {

    /** A complete personal step (whatsapp shown when needWhatsApp is 1), with the value at index replaced. */
    private static int personal(int needWhatsApp, int index, String value) {
        // Index 0 is the WhatsApp number. It is empty by default because it is checked only when
        // needWhatsApp is 1. Indices 8 and 10 default to "0", which is a valid choice for those
        // two fields.
        String[] v = {"", "2", "31", "3171", "317101", "3171011010", "Jl. Senayan 12", "2", "0", "3", "0"};
        v[index] = value;
        return PersonalInfo.checkData(needWhatsApp, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10]);
    }

    private static int work(int index, String value) {
        // Index 0 is the identity, 5 the monthly income and 11 the proof picture address. For the
        // identity and income, "0" means nothing chosen.
        String[] v = {"1", "PT Maju Jaya", "0215550123", "Jl. Sudirman 1", "2018-3-1", "2", "25", "31", "3173", "317306", "3173061003", "http://x/files/a.jpg"};
        v[index] = value;
        return WorkInfoModel.checkData(v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9], v[10], v[11]);
    }

    private static int contact(List<String> names, List<String> phones, List<String> relations, int count, int index, String value) {
        // Index 0 is the family count, 1 the home phone, 2 the home address, and 3 to 6 the zone
        // levels. The contact lists and count are passed through unchanged.
        String[] v = {"3", "0215550199", "Jl. Cikini Raya 5", "31", "3173", "317306", "3173061003"};
        v[index] = value;
        return FamilyContactInfo.checkData(names, phones, relations, count, v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
    }

    @Test
    public void personalStepTreatsZeroAsUnchosenExceptForChildrenAndFaithWhereItIsAChoice() {
        // An empty WhatsApp number passes when it is not required.
        assertEquals(0, personal(0, 0, ""));
        assertEquals(R.string.please_select_loan_objective, personal(0, 1, "0"));
        assertEquals(R.string.please_select_resi_zone, personal(0, 5, "0"));
        assertEquals(R.string.please_input_address, personal(0, 6, ""));
        assertEquals(R.string.please_select_marital, personal(0, 7, "0"));
        // For the two fields where 0 is a real choice, -1 is the unchosen value.
        assertEquals(R.string.please_select_fertility, personal(0, 8, "-1"));
        assertEquals(R.string.please_select_education, personal(0, 9, "0"));
        assertEquals(R.string.please_select_faith, personal(0, 10, "-1"));
        assertEquals(R.string.please_input_whatsApp, personal(1, 0, ""));
        // Once required, any non-empty WhatsApp number completes the step.
        assertEquals(0, personal(1, 0, "081234567001"));
    }

    @Test
    public void idCardStepNeedsNameNumberGenderAndBirthdayInThatOrder() {
        assertEquals(0, PersonalInfo.checkData("Siti Aminah", "3171014307950002", "2", "1995-7-3"));
        // With every field empty, the name message comes first.
        assertEquals(R.string.please_input_real_name, PersonalInfo.checkData("", "", "", ""));
        assertEquals(R.string.please_input_card_no, PersonalInfo.checkData("Siti Aminah", "", "2", "1995-7-3"));
        assertEquals(R.string.please_select_gender, PersonalInfo.checkData("Siti Aminah", "3171014307950002", "0", "1995-7-3"));
        assertEquals(R.string.please_select_birthday, PersonalInfo.checkData("Siti Aminah", "3171014307950002", "2", ""));
    }

    @Test
    public void workStepTreatsZeroAsUnchosenForIdentityIncomeAndZone() {
        assertEquals(0, work(0, "1"));
        assertEquals(R.string.please_select_identity, work(0, "0"));
        assertEquals(R.string.please_input_company_name, work(1, ""));
        assertEquals(R.string.please_input_company_phone, work(2, ""));
        // A zero in just one zone level, index 9, is enough to raise the company zone message.
        assertEquals(R.string.please_select_company_zone, work(9, "0"));
        assertEquals(R.string.please_input_company_address, work(3, ""));
        assertEquals(R.string.please_select_entry_time, work(4, ""));
        assertEquals(R.string.please_select_month_income, work(5, "0"));
        assertEquals(R.string.please_select_payday, work(6, ""));
        assertEquals(R.string.please_upload_work_proof, work(11, ""));
    }

    @Test
    public void contactStepChecksTheShownContactsThenTheFamilyFieldsWhichTakePrecedence() {
        // Only the first three entries hold data, and the rest are null.
        List<String> names = Arrays.asList("Budi", "Rina", "Andi", null, null, null);
        List<String> phones = Arrays.asList("081211110001", "", "081211110003", null, null, null);
        List<String> relations = Arrays.asList("1", "2", "0", null, null, null);
        List<String> none = Collections.emptyList();

        // With count 1, only the first contact is checked. It is complete, so the gaps in the
        // second and third contacts pass.
        assertEquals(0, contact(names, phones, relations, 1, 0, "3"));
        // With count 3, the second contact's empty phone is the first gap found.
        assertEquals(R.string.please_input_contact_mode, contact(names, phones, relations, 3, 0, "3"));
        // With every phone filled, the third contact's relation "0" becomes the gap.
        assertEquals(R.string.please_select_relationship, contact(names, Collections.nCopies(6, "0812"), relations, 3, 0, "3"));
        // A family count of "0" wins over the contact gaps, so the family fields are checked
        // first.
        assertEquals(R.string.please_select_family_number, contact(names, phones, relations, 3, 0, "0"));
        // With count 0 and empty lists, only the family fields are left to check.
        assertEquals(R.string.please_input_home_phone, contact(none, none, none, 0, 1, ""));
        assertEquals(R.string.please_select_family_zone, contact(none, none, none, 0, 6, "0"));
        assertEquals(R.string.please_input_address, contact(none, none, none, 0, 2, ""));
    }
}
