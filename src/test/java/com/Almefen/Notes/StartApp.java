/*
 * Launches SplashScreen under Robolectric, follows the intent it starts and prints the resulting
 * screen's view tree. Each view goes on its own line, with nested views indented by two more
 * spaces. It asserts nothing, so it passes whatever the screens show unless a step throws.
 */
package com.Almefen.Notes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Almefen.Notes.VoiceNotes.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (an example, not a test): Robolectric plays Android's part. It launches SplashScreen,
 * lets its 5 s pass, launches the activity that SplashScreen started and prints what it shows.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Exactly five seconds of looper time; the splash's delayed start has to fall within it,
        // or started is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent started = shadowOf(splash).getNextStartedActivity();
        // The started intent names its target only as a class name, so the class is loaded by
        // reflection; the cast is unchecked, hence the annotation.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
        // Passing the intent gives the new activity any extras the splash put in it.
        Activity activity = Robolectric.buildActivity(screen, started).setup().get();
        System.out.println("SplashScreen started " + screen.getSimpleName() + ", which shows:");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Uses the entry name of the view's id resource, or an empty string for a view without an
        // id.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        // Buttons and edit fields are TextViews too, so their text is printed in quotes as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // isShown is false if this view or any of its ancestors is not visible.
        String hidden = view.isShown() ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text + hidden);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
