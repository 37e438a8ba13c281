/*
 * Robolectric tests of the first two screens. The start button must start MainActivity. The title
 * list must show TITLES in order, and a row tap must start App_readsttus with that row's index as
 * the marc extra.
 */
package com.dorraro.master.royal.king.status.latest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen and the title list. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shared with App_readsttusTest; these must be the first lines of the Detail texts, in
     * a1-to-aN order.
     */
    static final String[] TITLES = {"Royal Attitude", "King of My World", "Master of Silence", "Loyal Heart"};

    @Test
    public void startButtonOpensTitleList() {
        App_startact start = Robolectric.buildActivity(App_startact.class).setup().get();
        start.findViewById(R.id.start).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void listShowsEachTitleAndTapOpensReaderAtIt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = main.findViewById(R.id.list_title);
        // Items are read through the adapter, so rows that are not laid out still count.
        String[] titles = new String[list.getAdapter().getCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = (String) list.getAdapter().getItem(i);
        }
        assertArrayEquals(TITLES, titles);

        // MainActivity's listener ignores the view, so null is passed; 2 is both the position and
        // the id.
        list.performItemClick(null, 2, 2);
        Intent reader = shadowOf(main).getNextStartedActivity();
        assertEquals(App_readsttus.class.getName(), reader.getComponent().getClassName());
        assertEquals(2, reader.getIntExtra("marc", -1));
    }
}
