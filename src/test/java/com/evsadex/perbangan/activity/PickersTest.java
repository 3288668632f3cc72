/*
 * Walks the area picker from province through city and region to village, checking the rows each
 * level lists. At the last level the picker finishes and returns the chosen names and ids as its
 * result. Back on a lower level goes up one level rather than closing the picker.
 */
package com.evsadex.perbangan.activity;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.evsadex.perbangan.DataFlow.rows;
import static com.evsadex.perbangan.DataFlow.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void areaPickerWalksProvinceCityRegionVillageAndReturnsTheChosenIds() {
        SelectAreaActivity picker = Robolectric.buildActivity(SelectAreaActivity.class).setup().get();
        // The top level lists the provinces the test data offers.
        assertEquals(Arrays.asList("DKI Jakarta", "Jawa Barat"), rows(picker));
        tap(picker, "Jawa Barat");
        assertEquals(Arrays.asList("Kota Bandung"), rows(picker));
        // Back goes from the city list back to the province list and does not finish the picker.
        picker.onBackPressed();
        tap(picker, "DKI Jakarta");
        assertEquals(Arrays.asList("Kota Jakarta Selatan", "Kota Jakarta Pusat"), rows(picker));
        tap(picker, "Kota Jakarta Selatan");
        tap(picker, "Tebet");
        // Tapping a village ends the walk: the picker sets its result and finishes.
        tap(picker, "Manggarai");

        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        // The names are joined with newlines, from province down to village.
        assertEquals("DKI Jakarta\nKota Jakarta Selatan\nTebet\nManggarai", result.getStringExtra("area"));
        // Each level's id is returned in its own extra. In the returned ids, the city, region and
        // village ids each begin with the id of the level above.
        assertEquals("31", result.getStringExtra("provinceId"));
        assertEquals("3171", result.getStringExtra("cityId"));
        assertEquals("317109", result.getStringExtra("regionId"));
        assertEquals("3171091005", result.getStringExtra("villageId"));
    }
}
