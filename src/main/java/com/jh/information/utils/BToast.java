/*
 * Shows short, centered toasts with a custom layout and keeps only one on screen. initToast
 * cancels the previous instance held in the static field before it builds and shows a new one, so
 * rapid calls replace the message instead of queueing.
 */
package com.jh.information.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.information.R;

public class BToast extends Toast {

    /**
     * Holds the most recent toast so the next initToast can cancel it; it is null until the first
     * call.
     */
    private static BToast toast = null;

    public BToast(Context context) {
        super(context);
    }

    private static void cancelToast() {
        if (toast != null) {
            toast.cancel();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public void show() {
        super.show();
    }

    public static void initToast(Context context, CharSequence text) {
        cancelToast();
        toast = new BToast(context);

        View view = LayoutInflater.from(context).inflate(R.layout.activity_new_toast, null);
        TextView textView = view.findViewById(R.id.toast_show);
        textView.setText(text);
        toast.setView(view);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
