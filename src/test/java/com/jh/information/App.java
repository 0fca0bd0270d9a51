/*
 * Gives the tests one stub backend, started once when the class loads, plus helpers that drive the
 * Robolectric main looper. The app's requests run on OkGo's threads and their replies post back to
 * the main looper. waitFor therefore alternates idling the looper with short sleeps until a
 * condition holds or ten seconds pass. settle builds on waitFor to drain outstanding requests
 * between tests.
 */
package com.jh.information;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import backend.StubBackend;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helpers: the stub backend behind the app, and waiting for the app's replies. */
final class App {

    static final StubBackend backend;

    static {
        try {
            backend = StubBackend.startForApp();
        } catch (IOException e) {
            // A start failure is rethrown unchecked. That fails class initialisation, and with it
            // every test that touches App.
            throw new IllegalStateException(e);
        }
    }

    /** Builds the start activity, not yet created, against the stub backend. */
    static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class);
    }

    /** Starts the app as its launcher does. */
    static MainActivity start() {
        return launch().setup().get();
    }

    /** Runs the main looper until the condition holds, while the backend answers on other threads. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once and checked before every pass, so a condition that never
        // holds fails with "timed out" instead of hanging.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Advances the looper clock by about one frame so posted and delayed messages run. The
            // sleep then gives the backend threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets a second pass, then waits for the app's requests still under way and their replies. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Counts only calls OkGo's client is still running. Callbacks already posted for finished
        // calls are run by the final idle.
        waitFor(() -> OkGo.client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of every shown TextView under the view, one a line. */
    static String text(View view) {
        // A hidden view contributes nothing, and neither does anything under it.
        if (!view.isShown()) {
            return "";
        }
        // A TextView subclass such as a Button is taken as a leaf, and its text ends the line.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
