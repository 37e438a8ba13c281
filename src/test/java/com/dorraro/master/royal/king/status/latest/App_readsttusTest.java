/*
 * Robolectric tests of the reader, App_readsttus, reached as a user reaches it. open builds
 * MainActivity, taps row marc and builds the reader from the intent that tap started, so the marc
 * extra takes the real route. The tests pin the reader's paging and its toasts at both ends, share
 * and copy of the shown text, the WhatsApp and Facebook sends, the two ad counters, back, and the
 * options menu. TITLES comes from MainActivityTest so that title i and TEXTS[i] stay paired.
 */
package com.dorraro.master.royal.king.status.latest;

import static com.dorraro.master.royal.king.status.latest.MainActivityTest.TITLES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The reader, opened from the title list as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public class App_readsttusTest {
    /**
     * Must equal the reader's data_status in order; entry i is the text under TITLES[i].
     */
    static final String[] TEXTS = {
            "I walk like a king because I was raised to rule my own life.",
            "My crown is my smile, and I never take it off.",
            "Kings do not explain; their work speaks for them.",
            "I bow to no one but I stand by everyone who stands by me."};
    /**
     * Expected as the rate link and as the menu share text, and appended with no separator after
     * the text for WhatsApp and Facebook.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=com.dorraro.master.royal.king.status.latest";
    private final Application app = RuntimeEnvironment.getApplication();

    private App_readsttus open(int marc) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.<ListView>findViewById(R.id.list_title).performItemClick(null, marc, marc);
        // The click only records its intent in the shadow, so the reader is built from that intent
        // here.
        return Robolectric.buildActivity(App_readsttus.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static void tap(App_readsttus reader, int id) {
        reader.findViewById(id).performClick();
    }

    private Intent started() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String sentText(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser, so the text sits on the wrapped EXTRA_INTENT.
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void opensAtChosenPageShowingItsTitleAndText() {
        App_readsttus reader = open(1);
        assertEquals(Arrays.asList(TEXTS), reader.data_status);
        ViewPager pager = reader.findViewById(R.id.Pager_View);
        assertEquals(TEXTS.length, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The pager also keeps neighbouring pages as children, so page 1 is found by its title,
        // not by child index.
        boolean shown = false;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (TITLES[1].equals(((TextView) page.findViewById(R.id.txt_title)).getText().toString())) {
                assertEquals(TEXTS[1], ((TextView) page.findViewById(R.id.txt_status)).getText().toString());
                shown = true;
            }
        }
        assertTrue(shown);
    }

    @Test
    public void previousAndNextMoveOnePageAndToastAtTheEnds() {
        App_readsttus reader = open(0);
        ViewPager pager = reader.findViewById(R.id.Pager_View);
        // On page 0 back cannot move and only toasts.
        tap(reader, R.id.back);
        assertEquals("You Reached Start of the Content", ShadowToast.getTextOfLatestToast());
        tap(reader, R.id.Next);
        assertEquals(1, pager.getCurrentItem());
        tap(reader, R.id.back);
        assertEquals(0, pager.getCurrentItem());

        // A fresh reader opened on the last page, where Next only toasts.
        reader = open(TEXTS.length - 1);
        tap(reader, R.id.Next);
        assertEquals("You Reached End of the Content", ShadowToast.getTextOfLatestToast());
        assertEquals(TEXTS.length - 1, reader.<ViewPager>findViewById(R.id.Pager_View).getCurrentItem());
    }

    @Test
    public void shareAndCopyTakeTheShownText() {
        App_readsttus reader = open(2);
        tap(reader, R.id.Share);
        assertEquals(TEXTS[2], sentText(started()));
        tap(reader, R.id.Copy);
        assertEquals(TEXTS[2], app.getSystemService(ClipboardManager.class).getText().toString());
        assertEquals("Text Copied to Clipboard", ShadowToast.getTextOfLatestToast());
    }

    private ComponentName install(String packageName) throws Exception {
        ComponentName send = new ComponentName(packageName, packageName + ".Send");
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.addActivityIfNotPresent(send);
        // An ACTION_SEND text/plain filter in the DEFAULT category lets the package manager
        // resolve a plain-text send to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(send, filter);
        return send;
    }

    @Test
    public void whatsappSendsTextAndStoreLinkOnlyWhenInstalled() throws Exception {
        // With checkActivities on, starting an intent that nothing resolves throws, as on a
        // device.
        shadowOf(app).checkActivities(true);
        App_readsttus reader = open(3);
        tap(reader, R.id.whatsapp);
        assertEquals("Whatsapp have not been installed.", ShadowToast.getTextOfLatestToast());

        install("com.whatsapp");
        tap(reader, R.id.whatsapp);
        Intent send = started();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(TEXTS[3] + STORE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookStartsItsSendActivityOnlyWhenInstalled() throws Exception {
        App_readsttus reader = open(0);
        tap(reader, R.id.facebook);
        assertEquals("Facebook have not been installed.", ShadowToast.getTextOfLatestToast());

        ComponentName send = install("com.facebook.katana");
        tap(reader, R.id.facebook);
        Intent intent = started();
        // Facebook is reached through the exact component that install registered.
        assertEquals(send, intent.getComponent());
        assertEquals(TEXTS[0] + STORE, intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thirdTapAndThirdPageSelectionResetBothAdCounters() {
        App_readsttus reader = open(0);
        // The banner container's first child must be an AdView.
        assertTrue(reader.<LinearLayout>findViewById(R.id.banner_container).getChildAt(0) instanceof AdView);
        tap(reader, R.id.Next);
        tap(reader, R.id.Next);
        // Each tap counts once on adcounter and each resulting page change once on pagercounter,
        // so two Next taps make both 2.
        assertEquals(2, reader.adcounter);
        assertEquals(2, reader.pagercounter);
        tap(reader, R.id.Next);
        // Reset by the third tap; the page that it then selects counts once.
        assertEquals(0, reader.adcounter);
        assertEquals(1, reader.pagercounter);

        // Back makes adcounter 1 and its move to page 2 makes pagercounter 2; selecting page 0 is
        // then the third selection and resets both.
        tap(reader, R.id.back);
        reader.<ViewPager>findViewById(R.id.Pager_View).setCurrentItem(0);
        assertEquals(0, reader.adcounter);
        assertEquals(0, reader.pagercounter);
    }

    @Test
    public void backFinishesTheReader() {
        App_readsttus reader = open(0);
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
    }

    @Test
    public void menuRatesAndSharesTheStorePage() {
        App_readsttus reader = open(0);
        shadowOf(reader).clickMenuItem(R.id.action_rate);
        Intent rate = started();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store link as ACTION_VIEW data.
        assertEquals(STORE, rate.getDataString());
        shadowOf(reader).clickMenuItem(R.id.img_share);
        assertEquals(STORE, sentText(started()));
    }
}
