/*
 * Teaches counting from one to ten: each touch on the layout shows the next digit image, speaks
 * its number and zooms the image in. The touch listener calls imageViwerMethod, which sets the
 * image, calls songPlayerDigits and then zoomAnimationCounting, and only then advances its index.
 * A flag that the animation listener clears at start and sets at end makes touches do nothing
 * while a zoom runs. Two indexes walk parallel arrays of images and sounds and wrap after the
 * tenth entry. Only one MediaPlayer is held at a time, and onDestroy releases it.
 */
package obtelix.toddlersfun.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.util.RateMyApplication;

public class CountingActivity extends ActionBarActivity {

    /**
     * Holds the player for the last spoken number; it is replaced on every accepted touch.
     */
    private MediaPlayer mediaPlayerCounting;
    /**
     * True while a new digit may be shown; it is false from the start of a zoom until its end.
     */
    boolean flagClearForAnimationDigit = true;
    /**
     * In the shown code this index and currentVoiceNumber advance together, once per accepted
     * touch, so image and sound stay paired.
     */
    private int currentImageNumber = 0;
    private int currentVoiceNumber = 0;
    private LinearLayout linearLayout;
    private ImageView imageView;

    /**
     * Entries line up by index with voiceArrayCounting: index 0 pairs nu_one with one, index 9
     * pairs nu_ten with ten.
     */
    final int[] imagesArrayCounting = {R.drawable.nu_one, R.drawable.nu_two,
            R.drawable.nu_three, R.drawable.nu_four, R.drawable.nu_five, R.drawable.nu_six,
            R.drawable.nu_seven, R.drawable.nu_eight, R.drawable.nu_nine, R.drawable.nu_ten
    };

    final int[] voiceArrayCounting = {R.raw.one, R.raw.two,
            R.raw.three, R.raw.four, R.raw.five, R.raw.six,
            R.raw.seven, R.raw.eight, R.raw.nine, R.raw.ten
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counting);

        linearLayout = (LinearLayout) findViewById(R.id.ll3_number);


        getSupportActionBar().hide();
        // The volume keys then change the music stream, which is the stream the spoken numbers
        // use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        imageView = (ImageView) findViewById(R.id.image_number);
        linearLayout.setOnTouchListener(linearLayoutChangeImageListener);

    }

    View.OnTouchListener linearLayoutChangeImageListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            imageViwerMethod(v, event);
            // The event is left unconsumed; imageViwerMethod does not check the action, so it acts
            // on every event this listener receives.
            return false;
        }
    };

    public void imageViwerMethod(View v, MotionEvent event) {

        // Ignore touches while the previous digit is still animating
        if (flagClearForAnimationDigit){
            // The view is hidden before the new digit is set, so the digit appears only when
            // zoomAnimationCounting makes it visible and starts the zoom.
            imageView.setVisibility(View.GONE);

            imageView.setImageResource(imagesArrayCounting[currentImageNumber]);


            songPlayerDigits();

            zoomAnimationCounting(imageView, event);

            // Wraps the index: after the tenth digit, index 9 becomes 10, and 10 % 10 gives 0, so
            // the next touch shows one again.
            currentImageNumber++;

            currentImageNumber = currentImageNumber % imagesArrayCounting.length;
        }
    }


    private void zoomAnimationCounting(View view, MotionEvent event) {

        // The animation is loaded fresh on every call, so each touch gets its own listener.
        Animation zoomAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomdigits);
        view.setVisibility(View.VISIBLE);
        imageView.startAnimation(zoomAnimation);

        // The listener is attached after startAnimation and still receives the start, because the
        // animation begins on the view's next draw.
        zoomAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Closes the gate, so imageViwerMethod skips touches until the zoom ends.
                flagClearForAnimationDigit = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Reopens the gate for the next digit.
                flagClearForAnimationDigit = true;
            }
        });
    }

    public void songPlayerDigits() {

        // The earlier player is released before a new one is made, so a quick next touch cuts off
        // the previous word instead of playing both.
        if (mediaPlayerCounting != null) {
            mediaPlayerCounting.release();
        }

        mediaPlayerCounting = MediaPlayer.create(getApplicationContext(), voiceArrayCounting[currentVoiceNumber]);
        mediaPlayerCounting.start();

        currentVoiceNumber++;
        // Same wrap as the image index: 9 + 1 = 10, and 10 % 10 gives 0.
        currentVoiceNumber = currentVoiceNumber % voiceArrayCounting.length;

    }

    public void showPopUpCounting(View v) {
        // Builds the popup afresh on each call and anchors it to v; items not handled in the
        // switch return false.
        PopupMenu popupMenuCounting = new PopupMenu(this, v);
        MenuInflater inflater = popupMenuCounting.getMenuInflater();
        inflater.inflate(R.menu.popupmenucounting, popupMenuCounting.getMenu());

        popupMenuCounting.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItemCounting) {
                switch (menuItemCounting.getItemId()) {
                    case R.id.pop_menu_main:
                        Intent intent = new Intent(getApplicationContext(), HomePageActivity.class);

                        startActivity(intent);

                        return true;

                    case R.id.pop_menu_about_us:

                        Intent intent1 = new Intent(getApplicationContext(), AboutUsActivity.class);

                        startActivity(intent1);
                        return true;

                    case R.id.pop_menu_feedback:

                        Intent feedBackEmail = new Intent(android.content.Intent.ACTION_SEND);
                        feedBackEmail.setType("text/email");
                        feedBackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@app-maker.example"});
                        feedBackEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Toddlers Learn");
                        feedBackEmail.putExtra(Intent.EXTRA_TEXT, "Dear,\n");
                        CountingActivity.this.startActivity(Intent.createChooser(feedBackEmail, "Send Feedback To Me:"));
                        return true;

                    case R.id.pop_menu_rate:

                        // The rating dialog is built by RateMyApplication and is given this
                        // activity and null.
                        RateMyApplication.alertBoxToRateApp(CountingActivity.this,null);

                        return true;


                    case R.id.pop_menu_alpha:
                        Intent intentAlpha = new Intent(getApplicationContext(), AlphabetActivity.class);
                        startActivity(intentAlpha);

                        return true;



                }
                return false;
            }
        });

        popupMenuCounting.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers leaving the screen before any touch has made a player.
        if (mediaPlayerCounting != null) {
            mediaPlayerCounting.stop();
            mediaPlayerCounting.release();
        }

    }
}
