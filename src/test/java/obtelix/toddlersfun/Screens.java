package obtelix.toddlersfun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Drives the app's real screens as a user does: from the launcher, by taps, touches and keys. */
public final class Screens {

    /** Sets up the host's media engine (every clip 400 ms, ready at once), then launches the app. */
    public static Activity launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(400, 0));
        return StartApp.launch();
    }

    /** Starts the screen that the last tap on a screen asked for, as the host does. */
    public static ActivityController<? extends Activity> follow(Activity from) throws Exception {
        return StartApp.start(shadowOf(from).getNextStartedActivity());
    }

    /** Opens a screen's pop-up menu from the view that shows it and taps one item. */
    public static void pick(Activity screen, int anchorId, int itemId) {
        screen.findViewById(anchorId).performClick();
        ListView list = (ListView) shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no such menu item");
    }

    /** Taps each given menu item in turn and checks the screen that it starts. */
    public static void assertMenuStarts(Activity screen, int anchorId, Object... itemsAndScreens) {
        for (int i = 0; i < itemsAndScreens.length; i += 2) {
            pick(screen, anchorId, (Integer) itemsAndScreens[i]);
            assertEquals(((Class<?>) itemsAndScreens[i + 1]).getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The menu's feedback item hands a chooser around the email to the mail apps. */
    public static void assertFeedbackMail(Activity screen, int anchorId) {
        pick(screen, anchorId, R.id.pop_menu_feedback);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("info@app-maker.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback For Toddlers Learn", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    /** The view shows the image, and the screen's player has started the matching clip. */
    public static void assertShown(Activity screen, String player, ImageView view, int image, int clip) {
        assertEquals(image, shadowOf(view.getDrawable()).getCreatedFromResId());
        MediaPlayer started = ReflectionHelpers.getField(screen, player);
        assertEquals(DataSource.toDataSource("android.resource://obtelix.toddlersfun/" + clip),
                shadowOf(started).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(started).getState());
    }

    /** One finger down on the view. */
    public static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    /** Robolectric draws no frames, so this plays the view's animation frame at a time from its start. */
    public static void frame(View view, long millis) {
        view.getAnimation().getTransformation(millis, new Transformation());
    }

    /** Taps a button of the latest dialog and lets its posted click run. */
    public static AlertDialog tap(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }
}
