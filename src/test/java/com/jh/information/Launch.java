/*
 * Starts the app with App.start and waits until the list view exists and has rows. It then prints
 * the text of every shown TextView in the activity and, if the consent dialog is up, in that
 * dialog too. It asserts nothing beyond what the waits need.
 */
package com.jh.information;

import android.app.AlertDialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: starts the app as its launcher would, against the stub backend,
 * and prints what its screen shows. Not part of the test run (run it with -Dtest=Launch).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        MainActivity activity = App.start();
        // findViewById returns null until the news fragment's view is attached, hence the null
        // check before the cast.
        App.waitFor(() -> activity.findViewById(R.id.listview) != null && ((ViewGroup) activity.findViewById(R.id.listview)).getChildCount() > 0);
        System.out.println("== MainActivity ==\n" + App.text(activity.getWindow().getDecorView()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Robolectric's latest dialog can be null or already closed, so both are checked before
        // printing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==\n" + App.text(dialog.getWindow().getDecorView()));
        }
    }
}
