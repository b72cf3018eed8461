/*
 * Robolectric tests of the detail screen, which takes a name and ten numeric inputs, shows ten
 * results when OK is tapped and saves the record for the main list. The helpers fill the inputs in
 * INPUTS order from one space-separated string, tap btnOK and read the RESULTS views back as one
 * space-joined string. Every expectation is therefore a single string of ten values, or "" when
 * all result views are empty. Tests that check saving build MainActivity first, pause it while the
 * detail runs and resume it before reading the list and totals. The last three tests only compare
 * results computed for fresh records.
 */
package prinovel.exa.user.cic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prinovel.exa.user.cic.MainActivityTest.listOf;
import static prinovel.exa.user.cic.MainActivityTest.names;
import static prinovel.exa.user.cic.MainActivityTest.text;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    /**
     * The Nth value in an inputs string goes to the Nth id here, so "1000000 0 0 3.65 7 ..." puts
     * 1000000 in investment, 3.65 in interestrate and 7 in GetInterestTerm.
     */
    private static final int[] INPUTS = {R.id.investment, R.id.investmentLot, R.id.swap_point,
            R.id.interestrate, R.id.GetInterestTerm, R.id.AddInvest, R.id.AddInvestLot,
            R.id.AddInvestTerm, R.id.ReInvestBase, R.id.ReInvestLot};
    /**
     * Every expected result string lists its ten values in this order.
     */
    private static final int[] RESULTS = {R.id.oneday_l, R.id.oneweek_l, R.id.onemonth_l,
            R.id.oneyear_l, R.id.five_year_l, R.id.ten_year_l, R.id.fifteen_year_l,
            R.id.twenty_year_l, R.id.twentyfive_year_l, R.id.thirty_year_l};

    /** Types the name and the ten inputs (in INPUTS order, separated by spaces) and taps OK. */
    private static String ok(DetailActivity detail, String name, String inputs) {
        ((TextView) detail.findViewById(R.id.editText)).setText(name);
        // Limit -1 keeps empty values, so an empty field, as in the bad-input test, still takes
        // its own slot and does not shift the later values.
        String[] values = inputs.split(" ", -1);
        // The loop runs over INPUTS rather than values, so a string with fewer than ten values
        // throws ArrayIndexOutOfBoundsException and any extra values are ignored.
        for (int i = 0; i < INPUTS.length; i++) {
            ((TextView) detail.findViewById(INPUTS[i])).setText(values[i]);
        }
        // On valid input this one tap both computes the results and saves the record, as the
        // totals read after resume show.
        detail.findViewById(R.id.btnOK).performClick();
        return results(detail);
    }

    private static String results(DetailActivity detail) {
        StringBuilder results = new StringBuilder();
        for (int id : RESULTS) {
            results.append(((TextView) detail.findViewById(id)).getText()).append(' ');
        }
        // Trim drops the trailing space and turns ten empty views into "", which is how the
        // bad-input test sees that nothing was shown.
        return results.toString().trim();
    }

    private static String simulate(String inputs) {
        // A detail built without an intent carries no cat_id, so it works on a new record, named
        // Test here.
        return ok(Robolectric.buildActivity(DetailActivity.class).setup().get(), "Test", inputs);
    }

    @Test
    public void fabOpensANewRecordThatOkSimulatesSavesAndUpdates() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.fab).performClick();
        // The fab starts the detail with no cat_id extra, which marks a new record; a row tap
        // instead passes the row id as a string.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("cat_id"));
        main.pause();

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("100 2800 36400 109200 182000 364700 547400 729400 912100 1094800",
                ok(detail, "Bond", "1000000 0 0 3.65 7 0 0 0 0 0"));
        // A second OK on the same screen updates the record it created instead of adding another:
        // the list gains only Bond 2, and the invested total moves from the seeds' -26500000 by
        // Bond 2's 2000000, not by 3000000.
        ok(detail, "Bond 2", "2000000 0 0 3.65 7 0 0 0 0 0");
        main.resume();

        assertEquals("0:Stock1 1:Stock2 2:EUR/USD 3:Housing loan 4:Bond 2", names(listOf(main.get())));
        assertEquals("-24500000", text(main.get(), R.id.soutousikingaku));
        // Bond 2 adds 72800 to the seeds' 210406, which is twice the 36400 that Bond showed at the
        // same position for half the investment.
        assertEquals("283206", text(main.get(), R.id.onemonth));
    }

    @Test
    public void emptyOrNonNumericInputSavesAndShowsNothing() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (String bad : new String[] {"", "abc"}) {
            DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
            // An empty or non-numeric GetInterestTerm leaves every result view empty.
            assertEquals("", ok(detail, "Bad", "1000000 0 0 3.65 " + bad + " 0 0 0 0 0"));
        }
        main.pause().resume();
        // Four seed rows and the seeds' invested total are unchanged, so neither bad OK saved a
        // record.
        assertEquals(4, listOf(main.get()).getAdapter().getCount());
        assertEquals("-26500000", text(main.get(), R.id.soutousikingaku));
    }

    @Test
    @Config(qualifiers = "de")
    public void rowTapEditsThatRecordInPlace() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Row 2 is the EUR/USD seed, and its id reaches the detail as the string "2".
        shadowOf(listOf(main.get())).performItemClick(2);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("cat_id"));
        main.pause();

        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        assertEquals("EUR/USD", ((TextView) detail.findViewById(R.id.editText)).getText().toString());
        // Under the German locale qualifier, a loaded number still shows with a dot and three
        // decimals.
        assertEquals("500000.000", ((TextView) detail.findViewById(R.id.investment)).getText().toString());
        assertEquals("96.000", ((TextView) detail.findViewById(R.id.swap_point)).getText().toString());
        // Before OK, the screen shows the results stored with the seed rather than ones computed
        // from the loaded inputs.
        assertEquals("660 20460 325842 1806948 4957392 28578660 114425586 372958278 854803158 1560133608",
                results(detail));
        detail.findViewById(R.id.btnOK).performClick();
        // OK recomputes from the loaded inputs and gets different values, 960 against the stored
        // 660 at the first position, and saves them into the same record.
        assertEquals("960 29760 498624 3081792 9519936 78842112 388630176 1023372576 1983183456 3268064256",
                results(detail));
        main.resume();

        // There are still four rows under the same ids, so the edit replaced record 2 in place.
        assertEquals("0:Stock1 1:Stock2 2:EUR/USD 3:Housing loan", names(listOf(main.get())));
        // The seeds' first total was 660, exactly EUR/USD's stored first result, so the other
        // seeds add 0 there and the total now reads the new 960.
        assertEquals("960", text(main.get(), R.id.oneday));
    }

    @Test
    public void eachInfoIconShowsItsOwnHelpUntilItsCloseIconIsTapped() {
        Robolectric.buildActivity(MainActivity.class).setup();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        int[] icons = {R.id.imageINV_info, R.id.imageINVL_info, R.id.imageSWP_info, R.id.imageINR_info,
                R.id.imageGIT_info, R.id.imageADI_info, R.id.imageADL_info, R.id.imageAIT_info,
                R.id.imageRIB_info, R.id.imageRIL_info};
        int[] helps = {R.string.inv, R.string.invl, R.string.swp, R.string.inr, R.string.git,
                R.string.adi, R.string.adl, R.string.ait, R.string.rib, R.string.ril};
        for (int i = 0; i < icons.length; i++) {
            detail.findViewById(icons[i]).performClick();
            // getLatestPopupWindow returns the popup shown last, so each pass checks the one its
            // own icon opened.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            // Icons and help strings pair up by index, so icon i must show help string i.
            assertEquals(detail.getString(helps[i]),
                    ((TextView) popup.getContentView().findViewById(R.id.information)).getText().toString());
            // The close icon sits inside the popup's own content view.
            popup.getContentView().findViewById(R.id.popupDelete).performClick();
            assertFalse(popup.isShowing());
        }
    }

    @Test
    public void additionalInvestmentJoinsTheBalanceEveryTerm() {
        // Positions 5 and 7 set AddInvest to 1000000 and AddInvestTerm to 365, on top of a 1000000
        // investment at 3.65 with GetInterestTerm 30.
        assertEquals("100 3000 36000 216000 540000 1998000 4374000 7668000 11880000 17010000",
                simulate("1000000 0 0 3.65 30 1000000 0 365 0 0"));
    }

    @Test
    public void reinvestmentAddsALotAndTheBaseEachTimeInterestPassesIt() {
        // Sets investmentLot 1, swap_point 100, GetInterestTerm 1, ReInvestBase 1000 and
        // ReInvestLot 1 on a 100000 investment.
        assertEquals("110 12019 5983187 57908781 163177664 659726767 1489671432 2653011659 4149747449 5979878802",
                simulate("100000 1 100 3.65 1 0 0 0 1000 1"));
    }

    @Test
    public void loanPaysItsInterestIntoTheBalanceAndShowsOnlyLosses() {
        // With a -30000000 investment, the first five results are negative and the last five read
        // 0.
        assertEquals("-534 -16250 -165436 -301574 -175739 0 0 0 0 0",
                simulate("-30000000 0 0 0.65 30.4166 841710 0 30.4166 0 0"));
    }
}
