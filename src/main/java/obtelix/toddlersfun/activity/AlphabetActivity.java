/*
 * Shows one letter image at a time and speaks its clip on each touch of the layout, going from A
 * to Z and then back to A. A touch runs imageViwerMethod, which reads the current index, starts
 * the clip through songPlayerLetters, runs the zoom through zoomAnimationAlphabet, and then moves
 * the index on. The zoom's listener holds a shared flag false while the animation runs, so touches
 * in that time do nothing. Only one MediaPlayer is held at once: each new clip releases the last,
 * and onDestroy stops and releases whichever remains.
 */
package obtelix.toddlersfun.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import obtelix.toddlersfun.R;

/**
 * The letters A to Z, shown and spoken one per touch, as CountingActivity does for the digits.
 */
public class AlphabetActivity extends ActionBarActivity {

    /**
     * Null until the first touch, then the player of the most recent clip.
     */
    private MediaPlayer mediaPlayerAlphabet;
    /**
     * True when no zoom is running; imageViwerMethod acts only while it is true.
     */
    boolean flagClearForAnimationLetter = true;
    /**
     * Index into both arrays, kept in 0 to 25 by the wrap in imageViwerMethod.
     */
    private int currentLetterNumber = 0;
    private LinearLayout linearLayout;
    private ImageView imageView;

    // Letter images and voice clips are matched by index, A first.
    final int[] imagesArrayAlphabet = {R.drawable.al_a, R.drawable.al_b, R.drawable.al_c,
            R.drawable.al_d, R.drawable.al_e, R.drawable.al_f, R.drawable.al_g, R.drawable.al_h,
            R.drawable.al_i, R.drawable.al_j, R.drawable.al_k, R.drawable.al_l, R.drawable.al_m,
            R.drawable.al_n, R.drawable.al_o, R.drawable.al_p, R.drawable.al_q, R.drawable.al_r,
            R.drawable.al_s, R.drawable.al_t, R.drawable.al_u, R.drawable.al_v, R.drawable.al_w,
            R.drawable.al_x, R.drawable.al_y, R.drawable.al_z
    };

    /**
     * Must be as long as imagesArrayAlphabet, because the index wraps by that array's length and
     * is also used to read this one.
     */
    final int[] voiceArrayAlphabet = {R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f,
            R.raw.g, R.raw.h, R.raw.i, R.raw.j, R.raw.k, R.raw.l, R.raw.m, R.raw.n, R.raw.o,
            R.raw.p, R.raw.q, R.raw.r, R.raw.s, R.raw.t, R.raw.u, R.raw.v, R.raw.w, R.raw.x,
            R.raw.y, R.raw.z
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet);

        linearLayout = (LinearLayout) findViewById(R.id.ll3_alphabet);

        getSupportActionBar().hide();
        // Volume keys then adjust the music stream, which these clips play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        imageView = (ImageView) findViewById(R.id.image_alphabet);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imageViwerMethod();
                // Returning false does not consume the event, so the view's own touch handling
                // still runs.
                return false;
            }
        });
    }

    public void imageViwerMethod() {

        // Ignore touches while the previous letter is still animating
        if (flagClearForAnimationLetter) {
            // The view is hidden while its image is swapped, and zoomAnimationAlphabet shows it
            // again just as the zoom starts.
            imageView.setVisibility(View.GONE);
            imageView.setImageResource(imagesArrayAlphabet[currentLetterNumber]);

            // The clip and the image both read currentLetterNumber, so both must run before the
            // index moves on below; for example, at 25 Z is shown and spoken, and the index
            // becomes (25 + 1) % 26 = 0.
            songPlayerLetters();
            zoomAnimationAlphabet();

            // After Z the next touch shows A again.
            currentLetterNumber = (currentLetterNumber + 1) % imagesArrayAlphabet.length;
        }
    }

    private void zoomAnimationAlphabet() {

        Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomdigits);
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(zoomAnimation);

        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks later touches until onAnimationEnd sets the flag back.
                flagClearForAnimationLetter = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flagClearForAnimationLetter = true;
            }
        });
    }

    public void songPlayerLetters() {

        if (mediaPlayerAlphabet != null) {
            // Frees the last clip's player before the field is overwritten, so a clip still
            // playing is cut off and at most one player is held.
            mediaPlayerAlphabet.release();
        }
        mediaPlayerAlphabet = MediaPlayer.create(getApplicationContext(), voiceArrayAlphabet[currentLetterNumber]);
        mediaPlayerAlphabet.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayerAlphabet != null) {
            // Stops any clip still playing and frees the player when the screen goes away.
            mediaPlayerAlphabet.stop();
            mediaPlayerAlphabet.release();
        }
    }
}
