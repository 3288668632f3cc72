/*
 * Checks the bank step's card number field, which inserts a dash after every four digits as they
 * are typed. It regroups the whole number after a deletion and keeps the cursor in place.
 */
package com.evsadex.perbangan.fragment;

import android.content.Intent;
import android.widget.EditText;

import com.evsadex.perbangan.R;
import com.evsadex.perbangan.activity.PersonDataManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BankAccountFragmentTest {

    @Test
    public void cardNumberIsGroupedInFoursAsTypedAndRegroupedAfterADeletion() {
        // Position 4 opens the screen at the bank step, where the number field lives.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDataManageActivity.class)
                .putExtra("position", 4);
        PersonDataManageActivity activity = Robolectric.buildActivity(PersonDataManageActivity.class, intent).setup().get();
        EditText field = activity.findViewById(R.id.et_bank_account);

        // Each digit is inserted at the cursor one at a time, as typing would, so the grouping
        // runs after every insertion.
        for (char digit : "1234567890123".toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(digit));
        }
        assertEquals("1234-5678-9012-3", field.getText().toString());
        // 13 digits give three full groups and a single trailing digit: 13 digits plus 3 dashes
        // make 16 characters, with the cursor at the end.
        assertEquals(16, field.getSelectionEnd());

        // Removing the "2" at index 1 leaves 12 digits, "134567890123", which regroup as
        // "1345-6789-0123".
        field.getText().delete(1, 2);
        assertEquals("1345-6789-0123", field.getText().toString());
        // The cursor stays where the deletion happened, just after the "1", rather than jumping to
        // the end.
        assertEquals(1, field.getSelectionEnd());
    }
}
