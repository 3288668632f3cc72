/*
 * Checks two list adapters that are built around a list and then refilled through addAll. The
 * check is their item count.
 */
package com.evsadex.perbangan.adapter;

import com.evsadex.perbangan.model.LoanPlan;
import com.evsadex.perbangan.model.LoanTimeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    @Test
    public void refillingWithTheListTheAdapterWasGivenKeepsItsRows() {
        List<LoanPlan> plans = new ArrayList<>(Arrays.asList(new LoanPlan(), new LoanPlan()));
        HomeProductAdapter amounts = new HomeProductAdapter(RuntimeEnvironment.getApplication(), plans);
        // Passing addAll the same list the adapter was built with leaves two rows, not four. The
        // same holds for the three periods below.
        amounts.addAll(plans);
        assertEquals(2, amounts.getItemCount());

        List<LoanTimeModel> periods = new ArrayList<>(Arrays.asList(new LoanTimeModel(), new LoanTimeModel(), new LoanTimeModel()));
        ProductLoanTimeAdapter days = new ProductLoanTimeAdapter(RuntimeEnvironment.getApplication(), periods);
        days.addAll(periods);
        assertEquals(3, days.getItemCount());
    }
}
