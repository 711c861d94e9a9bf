/*
 * Launches the real launcher activity in Robolectric and checks the drawer shell: an action bar
 * and eight menu items at start; each item showing its screen, checking itself, setting the title
 * and closing the drawer; the home button toggling the drawer; a two-press back exit that disarms
 * after two seconds; and the donation screen loading its page. launch, shown, tap and settle are
 * also used by FormsTest.
 */
package com.app.nico.snsm.snsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import com.app.nico.snsm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does: the manifest's launcher intent, resolved by the PackageManager. */
    static MainActivity launch() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Resolving the launcher intent, rather than naming MainActivity, makes launch fail with a
        // ClassCastException if the manifest launches another activity.
        Intent intent = pm.getLaunchIntentForPackage("com.app.nico.snsm");
        Class<?> cls = Class.forName(pm.resolveActivity(intent, 0).activityInfo.name);
        return (MainActivity) Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
    }

    /** Lets the drawer's slide run to its end: Robolectric draws no frame, so computeScroll is called here. */
    static void settle(DrawerLayout drawer) {
        // 40 rounds of 50 ms advance two seconds; computeScroll steps the drawer's slide each
        // round, as a drawn frame would.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragcontent);
    }

    static void tap(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nv)).getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsDrawerAndHome() throws Exception {
        MainActivity activity = launch();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertTrue(activity.findViewById(R.id.drawer) instanceof DrawerLayout);
        // Seven screens plus home, matched one to one in eachDrawerItemShowsItsScreen.
        assertEquals(8, ((NavigationView) activity.findViewById(R.id.nv)).getMenu().size());
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void eachDrawerItemShowsItsScreen() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nv)).getMenu();
        int[] ids = {R.id.activities, R.id.event, R.id.eau, R.id.search, R.id.db, R.id.settings, R.id.logout, R.id.home};
        Class<?>[] screens = {Activities.class, Events.class, Eau.class, Search.class, Soutenir.class,
                Settings.class, Logout.class, MainFragment.class};
        for (int i = 0; i < ids.length; i++) {
            // Opened without animation so every tap starts with the drawer open; settle then lets
            // the close finish.
            drawer.openDrawer(GravityCompat.START, false);
            tap(activity, ids[i]);
            settle(drawer);
            MenuItem item = menu.findItem(ids[i]);
            assertEquals(screens[i], shown(activity).getClass());
            assertTrue(shown(activity).getView().isShown());
            assertTrue(item.isChecked());
            assertEquals(item.getTitle(), activity.getTitle());
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void homeButtonTogglesDrawer() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer);
        // Must return true for the home id, showing the activity handled it.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void twoBackPressesOnHomeExit() throws Exception {
        MainActivity activity = launch();
        // The first back press on home only arms exit and shows the toast; the second, straight
        // after, finishes.
        activity.onBackPressed();
        assertEquals("Press Back again to Exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFromAScreenGoesHomeAndExitDisarmsAfterTwoSeconds() throws Exception {
        MainActivity activity = launch();
        tap(activity, R.id.eau);
        activity.onBackPressed();
        // Idling completes the swap back to the home fragment.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof MainFragment);
        assertFalse(activity.isFinishing());
        // Each 2000 ms wait outlasts the exit window, so the press after the second wait only arms
        // exit and the next one finishes.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void donationPageLoadsInTheWebView() throws Exception {
        MainActivity activity = launch();
        tap(activity, R.id.db);
        // The WebView is read from the fragment's mWebView field, so that field must stay visible
        // to this package.
        WebView webView = ((Soutenir) shown(activity)).mWebView;
        // Robolectric records the URL passed to loadUrl; nothing is fetched.
        assertEquals("https://donate.example", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        // Without a WebViewClient, following a link would hand it to another app instead of the
        // WebView.
        assertTrue(shadowOf(webView).getWebViewClient() != null);
    }
}
