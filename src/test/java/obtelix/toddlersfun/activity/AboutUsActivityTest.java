/*
 * Reaches the about screen as a user does, through the home page's pop-up menu. It then checks
 * that the layout shows, that the screen's own menu starts the counting, home and alphabet
 * screens, and that its feedback item sends the mail chooser.
 */
package obtelix.toddlersfun.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.Screens;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void opensFromHomeMenuAndItsMenuMovesOn() throws Exception {
        Activity home = Screens.launch();
        Screens.pick(home, R.id.image_option_main, R.id.pop_menu_about_us);
        // The menu tap only records an intent on home, and follow starts the screen it names.
        Activity about = Screens.follow(home).get();
        assertTrue(about.findViewById(R.id.ll3_about).isShown());
        Screens.assertMenuStarts(about, R.id.image_option_about,
                R.id.pop_menu_counting, CountingActivity.class,
                R.id.pop_menu_main, HomePageActivity.class,
                R.id.pop_menu_alpha, AlphabetActivity.class);
        Screens.assertFeedbackMail(about, R.id.image_option_about);
    }
}
