/*
 * Opens the alphabet screen from the home page's button and touches it 27 times. It checks the
 * image and playing clip for A, B and Z, then A again on touch 27, which shows the index wrapping
 * after the 26th letter.
 */
package obtelix.toddlersfun.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.Screens;

@RunWith(RobolectricTestRunner.class)
public class AlphabetActivityTest {

    @Test
    public void touchesShowLettersWithClipsAndStartAgainAfterZ() throws Exception {
        Activity home = Screens.launch();
        home.findViewById(R.id.alphabet_main_ib).performClick();
        Activity alphabet = Screens.follow(home).get();
        View touchArea = alphabet.findViewById(R.id.ll3_alphabet);
        ImageView letter = alphabet.findViewById(R.id.image_alphabet);
        for (int touches = 1; touches <= 27; touches++) {
            Screens.touch(touchArea);
            // Running the zoom at 0 and then at 1000 ms fires its start listener and, once the
            // zoom is past its length, its end listener, so the next touch is not ignored.
            Screens.frame(letter, 0);
            Screens.frame(letter, 1000);
            if (touches == 1 || touches == 27) {
                Screens.assertShown(alphabet, "mediaPlayerAlphabet", letter, R.drawable.al_a, R.raw.a);
            } else if (touches == 2) {
                Screens.assertShown(alphabet, "mediaPlayerAlphabet", letter, R.drawable.al_b, R.raw.b);
            } else if (touches == 26) {
                Screens.assertShown(alphabet, "mediaPlayerAlphabet", letter, R.drawable.al_z, R.raw.z);
            }
        }
    }
}
