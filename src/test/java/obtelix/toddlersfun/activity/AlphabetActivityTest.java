package obtelix.toddlersfun.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import android.media.MediaPlayer;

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
        int[] shown = new int[27];
        DataSource[] played = new DataSource[27];
        for (int i = 0; i < 27; i++) {
            Screens.touch(touchArea);
            Screens.frame(letter, 0);
            Screens.frame(letter, 1000);
            shown[i] = shadowOf(letter.getDrawable()).getCreatedFromResId();
            MediaPlayer player = ReflectionHelpers.getField(alphabet, "mediaPlayerAlphabet");
            assertEquals(State.STARTED, shadowOf(player).getState());
            played[i] = shadowOf(player).getDataSource();
        }
        assertEquals(R.drawable.al_a, shown[0]);
        assertEquals(R.drawable.al_b, shown[1]);
        assertEquals(R.drawable.al_z, shown[25]);
        assertEquals(R.drawable.al_a, shown[26]);
        assertEquals(DataSource.toDataSource("android.resource://obtelix.toddlersfun/" + R.raw.a), played[0]);
        assertEquals(DataSource.toDataSource("android.resource://obtelix.toddlersfun/" + R.raw.b), played[1]);
        assertEquals(played[0], played[26]);
    }
}
