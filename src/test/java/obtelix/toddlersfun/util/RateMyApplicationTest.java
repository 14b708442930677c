/*
 * Tests the rate prompt that the home page raises on a launch, reading the app's shared
 * preferences to see the stored launch count and the do-not-show flag. The first launch shows the
 * prompt and counts 1. A home page started by an intent that names it directly neither counts nor
 * prompts, and after the negative button a new launch does neither. The positive button opens a
 * store link and sets the flag. The menu's rate item shows the same choice: its neutral button
 * only closes the dialog, and when no app can take the link, a toast says so.
 */
package obtelix.toddlersfun.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.Screens;
import obtelix.toddlersfun.StartApp;
import obtelix.toddlersfun.activity.HomePageActivity;

@RunWith(RobolectricTestRunner.class)
public class RateMyApplicationTest {

    @Test
    public void launchCountsAndPromptsUntilRemindMeLater() throws Exception {
        Screens.launch();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals(1, preferences().getLong("application_launch_count", 0));

        // Back on the home page from a menu is no launch.
        StartApp.start(new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class));
        // The same dialog object is still the latest, so no second prompt was built.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());

        Screens.tap(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(prompt.isShowing());
        Screens.launch();
        // The relaunch builds no new prompt and the count stays at 1.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, preferences().getLong("application_launch_count", 0));
    }

    @Test
    public void rateNowFromLaunchPromptOpensStoreAndStopsPrompting() throws Exception {
        Activity home = Screens.launch();
        Screens.tap(DialogInterface.BUTTON_POSITIVE);
        assertStorePage(home);
        assertTrue(preferences().getBoolean("msgdontshowagain", false));
    }

    @Test
    public void menuRateNowOpensStoreAndLaterCloses() throws Exception {
        Activity home = Screens.launch();
        // Clears the launch prompt first, so the dialog the menu opens becomes the latest one.
        Screens.tap(DialogInterface.BUTTON_NEUTRAL);
        Screens.pick(home, R.id.image_option_main, R.id.pop_menu_rate);
        Screens.tap(DialogInterface.BUTTON_POSITIVE);
        assertStorePage(home);

        Screens.pick(home, R.id.image_option_main, R.id.pop_menu_rate);
        assertFalse(Screens.tap(DialogInterface.BUTTON_NEUTRAL).isShowing());
        // Closing with the neutral button leaves the do-not-show flag unset.
        assertFalse(preferences().getBoolean("msgdontshowagain", false));

        // With no app for the store link, "Rate Now" says so and the app stays up.
        shadowOf(home.getApplication()).checkActivities(true);
        Screens.pick(home, R.id.image_option_main, R.id.pop_menu_rate);
        assertFalse(Screens.tap(DialogInterface.BUTTON_POSITIVE).isShowing());
        assertEquals("No app can open the store", ShadowToast.getTextOfLatestToast());
    }

    private static void assertStorePage(Activity screen) {
        // The store link is a VIEW intent on a market details address.
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details?id="));
    }

    private static SharedPreferences preferences() {
        // The file name must match the one the rater writes, spelling included, or these reads see
        // only the defaults.
        return RuntimeEnvironment.getApplication().getSharedPreferences("preferanceapprater", Context.MODE_PRIVATE);
    }
}
