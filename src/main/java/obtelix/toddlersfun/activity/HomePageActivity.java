/*
 * Runs the start screen. Its two buttons open the alphabet and counting screens, and a popup menu
 * opens the about screen, sends feedback, shows the rating dialog or asks to exit. On a fresh
 * start from the launcher it records a launch through RateMyApplication. Both the back button and
 * the exit item go through one confirmation dialog. Answering yes sends the user to the device
 * home screen, and answering no closes the dialog.
 */
package obtelix.toddlersfun.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.PopupMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import obtelix.toddlersfun.R;
import obtelix.toddlersfun.util.RateMyApplication;

public class HomePageActivity extends ActionBarActivity {

   private ImageButton alphabetButton , numberButton;
    private LinearLayout layoutNumber;
    private LinearLayout layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        layout = (LinearLayout) findViewById(R.id.ll_main);
        getSupportActionBar().hide();
        // The volume keys then change the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Counts only a start from the launcher, not a return from a menu or a re-creation.
        if (savedInstanceState == null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
            // The other screens' menus start this activity with a plain component intent, which
            // has no launcher category, so returning that way is not counted.
            RateMyApplication.application_launch_SharePreferance(this);
        }

        alphabetButton = (ImageButton) findViewById(R.id.alphabet_main_ib);
        numberButton = (ImageButton) findViewById(R.id.number_ib);

        // Each tap starts a new alphabet screen on top of this one, and this screen stays below it
        // on the back stack.
        alphabetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), AlphabetActivity.class);
                startActivity(intent);
            }
        });

        numberButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Opens the counting screen the same way, keeping this screen underneath.
                Intent intent = new Intent(getApplicationContext(), CountingActivity.class);
                startActivity(intent);
            }
        });
    }

    public void showPopupMain(View viewMain) {

        // A new popup is built on every call and anchored to the view that was tapped.
        PopupMenu popupMenuMain = new PopupMenu(this, viewMain);
        MenuInflater inflater = popupMenuMain.getMenuInflater();
        inflater.inflate(R.menu.popmenumain, popupMenuMain.getMenu());

        popupMenuMain.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItemMain) {
                switch (menuItemMain.getItemId()) {
                    case R.id.pop_menu_about_us:

                        Intent intent = new Intent(getApplicationContext(), AboutUsActivity.class);
                       startActivity(intent);

                        return true;

                    case R.id.pop_menu_feedback:

                        Intent feedBackEmail = new Intent(android.content.Intent.ACTION_SEND);
                        feedBackEmail.setType("text/email");
                        feedBackEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@app-maker.example"});
                        feedBackEmail.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Toddlers Learn");
                        feedBackEmail.putExtra(Intent.EXTRA_TEXT, "Dear,\n");
                        HomePageActivity.this.startActivity(Intent.createChooser(feedBackEmail, "Send Feedback To Me:"));
                        return true;

                    case R.id.pop_menu_rate:

                        RateMyApplication.alertBoxToRateApp(HomePageActivity.this,null);

                        return true;

                    // Exit asks for confirmation with the same dialog the back button uses,
                    // instead of leaving at once.
                    case R.id.pop_menu_exit:

                        alertBoxMainActivity();

                        return true;
                }
                // Ids not listed return false, so the click is left unhandled.
                return false;
            }
        });

        popupMenuMain.show();
    }


    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so back never closes this screen directly; it only
        // opens the exit dialog.
        alertBoxMainActivity();
    }

    public void alertBoxMainActivity(){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Toddlers Fun");
        // Because the dialog is not cancelable, the back key and touches outside it do not dismiss
        // it, and only the two buttons close it.
        alertDialogBuilder.setMessage("Are sure you want to exit ?")
                .setCancelable(false)
                .setPositiveButton("yes",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // Leave the app by bringing up the home screen
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                // Only the home app is brought forward: this activity is not
                                // finished, and the app's task stays in the background.
                                intent.addCategory(Intent.CATEGORY_HOME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("EXIT", true);
                                startActivity(intent);
                            }
                        })

                .setNegativeButton("No",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Closes the dialog and leaves the user on the start screen.
                                dialog.cancel();


                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();



    }
}
