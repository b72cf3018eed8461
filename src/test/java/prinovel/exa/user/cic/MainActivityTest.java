/*
 * Robolectric tests of the main screen, which lists stored records and shows column totals over
 * them. The static helpers are shared with DetailActivityTest: listOf makes the ListView build its
 * row views, names renders the adapter's records as id:name pairs, and text reads one view's text.
 * Expectations assume four seed records with ids 0 to 3, and every total is a sum over the listed
 * records.
 */
package prinovel.exa.user.cic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static ListView listOf(MainActivity activity) {
        ListView listView = activity.findViewById(R.id.listView);
        // Robolectric does not lay out views, so this call is what makes getChildAt return row
        // views, and it must be repeated after the adapter changes.
        shadowOf(listView).populateItems();
        return listView;
    }

    static String names(ListView listView) {
        StringBuilder names = new StringBuilder();
        // Reads the adapter's items rather than row views, so the result does not depend on which
        // rows were populated.
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Cat cat = (Cat) listView.getAdapter().getItem(i);
            names.append(cat.getId()).append(':').append(cat.getName()).append(' ');
        }
        return names.toString().trim();
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartSeedsFourRowsAndOnlyAnEmptyTableIsSeededAgain() {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(first.get().findViewById(R.id.adView));
        String seeds = "0:Stock1 1:Stock2 2:EUR/USD 3:Housing loan";
        assertEquals(seeds, names(listOf(first.get())));
        first.pause().stop().destroy();

        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        ListView listView = listOf(second.get());
        // A second start on the same non-empty store must not add the seeds again.
        assertEquals(seeds, names(listView));
        for (int i = 0; i < 4; i++) {
            // Each delete removes the first row, so child 0 is always the next record, and rows
            // are repopulated before the next click.
            listView.getChildAt(0).findViewById(R.id.imageDelete).performClick();
            shadowOf(listView).populateItems();
        }
        assertEquals("", names(listView));
        second.pause().stop().destroy();

        // With the table empty, a fresh start seeds the same four records under the same ids.
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(seeds, names(listOf(third)));
    }

    @Test
    public void totalsSumEveryStoredColumnOfTheSeeds() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("-26500000", text(activity, R.id.soutousikingaku));
        assertEquals("660", text(activity, R.id.oneday));
        assertEquals("4210", text(activity, R.id.oneweek));
        assertEquals("210406", text(activity, R.id.onemonth));
        assertEquals("1700374", text(activity, R.id.oneyear));
        assertEquals("5171164", text(activity, R.id.five_year));
        assertEquals("29776160", text(activity, R.id.ten_year));
        assertEquals("116855586", text(activity, R.id.fifteen_year));
        assertEquals("377100778", text(activity, R.id.twenty_year));
        assertEquals("861168158", text(activity, R.id.twentyfive_year));
        assertEquals("1569261108", text(activity, R.id.thirty_year));
    }

    @Test
    public void deleteIconRemovesItsRowAndRecomputesTheTotals() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView listView = listOf(activity);
        // Child 1 is Stock2, id 1.
        listView.getChildAt(1).findViewById(R.id.imageDelete).performClick();
        shadowOf(listView).populateItems();
        // Ids are not renumbered after a delete, so the gap at 1 stays and Housing loan moves up
        // to child 2.
        assertEquals("0:Stock1 2:EUR/USD 3:Housing loan", names(listView));
        assertEquals("Housing loan", ((TextView) listView.getChildAt(2).findViewById(R.id.txtName)).getText());
        // The total went from -26500000 to -28500000, so Stock2 held 2000000, and its 20000 lowers
        // onemonth from 210406 to 190406.
        assertEquals("-28500000", text(activity, R.id.soutousikingaku));
        assertEquals("190406", text(activity, R.id.onemonth));
    }
}
