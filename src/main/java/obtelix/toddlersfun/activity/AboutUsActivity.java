/*
 * Shows the about screen with the action bar hidden and offers a popup menu for moving to other
 * screens or acting on the app. Each call to showPopUpAbout builds a new menu anchored to the
 * given view. Its click handler opens the counting, home or alphabet screen, sends feedback
 * through a mail chooser, or shows the rating dialog from RateMyApplication. The lifecycle
 * overrides only pass through to the superclass.
 */
package obtelix.toddlersfun.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.util.RateMyApplication;

public class AboutUsActivity extends ActionBarActivity {
    private Context myContext;
    private LinearLayout layout;

    private ImageView  imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // The bar is hidden right after the layout is set, so the screen shows only the layout's
        // own views.
        getSupportActionBar().hide();


        imageView = (ImageView) findViewById(R.id.image_option_about);
        layout = (LinearLayout) findViewById(R.id.ll3_about);








    }

    public void showPopUpAbout(View v) {

        // A new popup is inflated on every call, so no menu state carries over between taps.
        PopupMenu popupMenuAbout = new PopupMenu(this, v);
        MenuInflater inflater = popupMenuAbout.getMenuInflater();
        inflater.inflate(R.menu.popupmenuabout, popupMenuAbout.getMenu());

        popupMenuAbout.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.pop_menu_counting:
                        // Each navigation item starts a new activity on top of this one and leaves
                        // this screen on the back stack.
                        Intent intent = new Intent(getApplicationContext(), CountingActivity.class);
                        startActivity(intent);
                        return true;

                    case R.id.pop_menu_main:
                        Intent intent2 = new Intent(getApplicationContext(), HomePageActivity.class);
                        startActivity(intent2);

                        return true;

                    case R.id.pop_menu_feedback:

                        // ACTION_SEND with recipient, subject and a starting body is wrapped in a
                        // chooser, so the user picks the mail app every time.
                        Intent feedBackEmail = new Intent(android.content.Intent.ACTION_SEND);
                        feedBackEmail.setType("text/email");
                        feedBackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@app-maker.example"});
                        feedBackEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Toddlers Learn");
                        feedBackEmail.putExtra(Intent.EXTRA_TEXT, "Dear,\n");
                        AboutUsActivity.this.startActivity(Intent.createChooser(feedBackEmail, "Send Feedback To Me:"));
                        return true;

                    case R.id.pop_menu_rate:

                        // The rating dialog is built by RateMyApplication and is given this
                        // activity and null.
                        RateMyApplication.alertBoxToRateApp(AboutUsActivity.this,null);

                        return true;

                    case R.id.pop_menu_alpha:
                        Intent intentAlpha = new Intent(getApplicationContext(), AlphabetActivity.class);
                        startActivity(intentAlpha);

                        return true;


                }
                // Any id not matched above returns false, leaving the click unhandled.
                return false;
            }
        });

        popupMenuAbout.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
