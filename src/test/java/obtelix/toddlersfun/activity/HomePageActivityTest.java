/*
 * Tests the home page that the launcher opens. It hides the action bar, ties the volume keys to
 * the music stream and shows its main layout, and its two buttons start the alphabet and counting
 * screens. The back key and the menu's exit item both ask before leaving, and the menu also opens
 * About and sends feedback. Each test starts from a fresh launch.
 */
package obtelix.toddlersfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.Screens;

@RunWith(RobolectricTestRunner.class)
public class HomePageActivityTest {
    private Activity home;

    @Before
    public void launch() throws Exception {
        home = Screens.launch();
    }

    @Test
    public void launcherOpensHomePageWithoutActionBar() {
        assertTrue(home instanceof HomePageActivity);
        assertFalse(((HomePageActivity) home).getSupportActionBar().isShowing());
        assertEquals(AudioManager.STREAM_MUSIC, home.getVolumeControlStream());
        assertTrue(home.findViewById(R.id.ll_main).isShown());
    }

    @Test
    public void buttonsOpenAlphabetAndCounting() {
        home.findViewById(R.id.alphabet_main_ib).performClick();
        assertEquals(AlphabetActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.number_ib).performClick();
        assertEquals(CountingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backKeyAsksToExitAndYesGoesToHomeScreen() {
        pressBack();
        // The negative button closes the dialog, starts nothing and leaves the home page running.
        assertFalse(Screens.tap(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        pressBack();
        // The positive button starts the device's home screen through a MAIN intent with the HOME
        // category.
        Screens.tap(DialogInterface.BUTTON_POSITIVE);
        Intent left = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, left.getAction());
        assertTrue(left.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void menuOpensAboutSendsFeedbackAndAsksToExit() {
        Screens.assertMenuStarts(home, R.id.image_option_main, R.id.pop_menu_about_us, AboutUsActivity.class);
        Screens.assertFeedbackMail(home, R.id.image_option_main);
        Screens.pick(home, R.id.image_option_main, R.id.pop_menu_exit);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The message is compared exactly as the dialog builds it, spacing included.
        assertEquals("Are sure you want to exit ?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /**
     * Both halves of a key press are sent, as a real key does, so the screen sees the press
     * whether it acts on down or on up.
     */
    private void pressBack() {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
