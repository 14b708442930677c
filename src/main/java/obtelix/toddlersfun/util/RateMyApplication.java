/*
 * Counts app launches in private shared preferences and shows a dialog asking the user to rate the
 * app in the store. The dialog appears once a launch count and a number of days since the first
 * recorded launch are both reached. The launch method reads and updates the stored counters
 * through one editor and hands that same editor to the dialog method. That method's buttons can
 * set a flag that makes every later launch return early without counting.
 */
package obtelix.toddlersfun.util;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;
import android.widget.Toast;

public class RateMyApplication {

    private static final String APPLICATION_PACKAGE_NAME = "com.example.abcd";
    private static final String APP_TITLE_NAME = "Toddlers Learn";
    /**
     * Zero days means the time check passes as soon as a first-launch date exists.
     */
    private static final int DAYS_UNTIL_PROMPT_MSG = 0;
    /**
     * With this at 1 and the day threshold at 0, the first call raises the count from 0 to 1,
     * meets both checks, and shows the prompt.
     */
    private static final int LAUNCHES_UNTIL_PROMPT_MSG = 1;

    // Counts launches and shows the rating prompt once the launch and day thresholds are reached
    public static void application_launch_SharePreferance(
            Context myContext) {

        SharedPreferences preferances;
        SharedPreferences.Editor sharedPreferencesEditor;
        preferances = myContext.getSharedPreferences("preferanceapprater",
                Context.MODE_PRIVATE);
        // Once the flag is stored, the count and the first-launch date stop changing.
        if (preferances.getBoolean("msgdontshowagain", false)) {
            return;
        }
        sharedPreferencesEditor = preferances.edit();
        String PREF_APPLICATION_LAUNCH_COUNT = "application_launch_count";
        long application_launch_count = preferances.getLong(
                PREF_APPLICATION_LAUNCH_COUNT, 0);
        application_launch_count++;
        sharedPreferencesEditor.putLong(PREF_APPLICATION_LAUNCH_COUNT,
                application_launch_count);
        String application_First_Launch_Date = "application_first_Launch_date";
        long application_first_Launch_date_prefe = preferances.getLong(
                application_First_Launch_Date, 0);
        // Zero stands for "never recorded", so the current time is stored only on the first
        // counted launch, and later calls keep that time.
        if (application_first_Launch_date_prefe == 0) {
            application_first_Launch_date_prefe = System.currentTimeMillis();
            sharedPreferencesEditor
                    .putLong(application_First_Launch_Date,
                            application_first_Launch_date_prefe);
        }
        if (application_launch_count >= LAUNCHES_UNTIL_PROMPT_MSG) {
            // Example: with a first launch at time T and a threshold of 3 days, the prompt appears
            // on calls made at T plus 259,200,000 ms or later.
            if (System.currentTimeMillis() >= application_first_Launch_date_prefe
                    + (DAYS_UNTIL_PROMPT_MSG * DateUtils.DAY_IN_MILLIS)) {
                alertBoxToRateApp(myContext, sharedPreferencesEditor);
            }
        }
        // Showing the dialog does not block, so this commit stores the updated count and date
        // before any dialog button is pressed.
        sharedPreferencesEditor.commit();

    }

    /**
     * Builds the prompt with three buttons. The editor may be null, in which case the buttons only
     * dismiss the dialog and store no flag.
     */
    public static void alertBoxToRateApp(final Context myContext,
                                         final SharedPreferences.Editor sharedPreferencesEditor) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                myContext);
        String alertMessage = "If you enjoy using " + APP_TITLE_NAME
                + ", please take a moment to rate the app."
                + "Thank you for your support!";
        alertDialogBuilder.setMessage(alertMessage);
        alertDialogBuilder.setTitle("Please Rate " + APP_TITLE_NAME);
        alertDialogBuilder.setPositiveButton(
                "Rate Now",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface,
                                        int which) {
                        // The flag is committed before the store is opened, so the prompt stays
                        // suppressed even if no store app can handle the link.
                        if (sharedPreferencesEditor != null) {
                            sharedPreferencesEditor.putBoolean("msgdontshowagain", true);
                            sharedPreferencesEditor.commit();
                        }
                        try {
                            myContext
                                    .startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id="
                                                    + APPLICATION_PACKAGE_NAME)));
                        } catch (ActivityNotFoundException e) {
                            // Without this catch, a device with no app for the market scheme would
                            // let the exception escape the click handler.
                            Toast.makeText(myContext, "No app can open the store",
                                    Toast.LENGTH_LONG).show();
                        }
                        dialogInterface.dismiss();
                    }
                }).setNeutralButton(
                "Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Sets no flag, so the next launch that meets the thresholds shows the prompt
                // again.
                dialog.dismiss();
            }
        })
                .setNegativeButton("Remind me later",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface,
                                                int which) {
                                if (sharedPreferencesEditor != null) {
                                    // Like the rate button, this stores the flag that stops all
                                    // later prompts.
                                    sharedPreferencesEditor.putBoolean("msgdontshowagain", true);
                                    sharedPreferencesEditor.commit();
                                }
                                dialogInterface.dismiss();
                            }
                        });

        alertDialogBuilder.create().show();

    }

}
