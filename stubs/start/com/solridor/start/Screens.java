package com.solridor.start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as its host does: runs the main looper while the stand-in
 * answers, opens the activities the app starts and reads what a screen shows.
 */
public class Screens {

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /**
     * Waits for the activity to start another one, then creates and shows it.
     */
    public static Activity next(Activity from) {
        Intent intent = started(from);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for the activity to start another one and returns its intent. Started intents without
     * a component, such as a permission request, are passed over.
     */
    public static Intent started(Activity from) {
        Intent[] intent = new Intent[1];
        if (!waitFor(() -> {
            while ((intent[0] = shadowOf(from).getNextStartedActivity()) != null && intent[0].getComponent() == null) {
                // not a screen of the app
            }
            return intent[0] != null;
        })) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        }
        return intent[0];
    }

    /**
     * The texts of the shown text views (and the hints of empty fields) of a view tree.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static String describe(Activity activity) {
        String toast = ShadowToast.getTextOfLatestToast();
        return activity.getClass().getSimpleName() + ": " + texts(activity.getWindow().getDecorView())
                + (toast == null ? "" : " toast: " + toast);
    }
}
