/*
 * Launches the menu, prints a text picture of its visible view tree walked depth first, and fails
 * if no visible button reads Training.
 */
package fr.garritix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ReplacementServer;

/**
 * Starts the app (README "Start the app"): the replacement server runs, MainActivity is launched
 * and what its screen shows is printed, buttons in brackets. Not in the normal suite (its name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        ReplacementServer.start();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        StringBuilder screen = new StringBuilder();
        print(activity.getWindow().getDecorView(), screen);
        System.out.println("Screen of " + activity.getClass().getName() + ":\n" + screen);
        assertTrue(screen.toString().contains("[Training]"));
    }

    private static void print(View view, StringBuilder screen) {
        // Returning here skips the whole subtree, so children of a hidden group are never printed.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Button is tested before TextView because a Button is also a TextView; the other order
        // would print buttons without brackets. A clickable ImageView with no content description
        // prints as "[null]".
        if (view instanceof Button)
            screen.append('[').append(((Button) view).getText()).append("]\n");
        else if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            screen.append(((TextView) view).getText()).append('\n');
        else if (view instanceof ImageView && view.hasOnClickListeners())
            screen.append('[').append(view.getContentDescription()).append("]\n");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), screen);
    }
}
