/*
 * Tests the counting screen, which is opened from the home page's number button before each test.
 * Touches step the digit image and clip from one up to ten and then wrap to one, a touch made
 * while the zoom runs changes nothing, and the screen's menu starts the other screens and sends
 * feedback. The activity's player field is read by reflection to see which clip is playing and
 * what state it is in.
 */
package obtelix.toddlersfun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.util.ReflectionHelpers;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.Screens;

@RunWith(RobolectricTestRunner.class)
public class CountingActivityTest {
    private ActivityController<? extends Activity> screen;
    private Activity counting;
    private View touchArea;
    private ImageView digit;

    @Before
    public void openFromHome() throws Exception {
        Activity home = Screens.launch();
        home.findViewById(R.id.number_ib).performClick();
        screen = Screens.follow(home);
        counting = screen.get();
        touchArea = counting.findViewById(R.id.ll3_number);
        digit = counting.findViewById(R.id.image_number);
    }

    @Test
    public void touchesShowDigitsWithClipsButNotDuringTheZoom() {
        Screens.touch(touchArea);
        assertShown(R.drawable.nu_one, R.raw.one);
        MediaPlayer first = player();

        // Frame 0 has started the zoom, so the next touch is ignored: the image is the same and so
        // is the player object.
        Screens.frame(digit, 0);
        Screens.touch(touchArea);
        assertShown(R.drawable.nu_one, R.raw.one);
        assertSame(first, player());

        // Once the zoom has ended, a touch shows two, and the first player has been released,
        // which the shadow reports as END.
        Screens.frame(digit, 1000);
        Screens.touch(touchArea);
        assertShown(R.drawable.nu_two, R.raw.two);
        assertEquals(State.END, shadowOf(first).getState());

        // Destroying the screen releases the last player too.
        screen.pause().stop().destroy();
        assertEquals(State.END, shadowOf(player()).getState());
    }

    @Test
    public void afterTenStartsAgainAtOne() {
        // Ten touches, each with a full zoom, end on ten; the eleventh wraps back to one.
        for (int i = 0; i < 10; i++) {
            Screens.touch(touchArea);
            Screens.frame(digit, 0);
            Screens.frame(digit, 1000);
        }
        assertShown(R.drawable.nu_ten, R.raw.ten);
        Screens.touch(touchArea);
        assertShown(R.drawable.nu_one, R.raw.one);
    }

    @Test
    public void menuMovesToItsScreensAndSendsFeedback() {
        Screens.assertMenuStarts(counting, R.id.image_option_counting,
                R.id.pop_menu_main, HomePageActivity.class,
                R.id.pop_menu_about_us, AboutUsActivity.class,
                R.id.pop_menu_alpha, AlphabetActivity.class);
        Screens.assertFeedbackMail(counting, R.id.image_option_counting);
    }

    /**
     * The name must match CountingActivity's field, because ReflectionHelpers looks the field up
     * by name.
     */
    private MediaPlayer player() {
        return ReflectionHelpers.getField(counting, "mediaPlayerCounting");
    }

    private void assertShown(int image, int clip) {
        Screens.assertShown(counting, "mediaPlayerCounting", digit, image, clip);
    }
}
