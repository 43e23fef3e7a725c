/*
 * Robolectric tests of app start. The splash screen must open MainActivity once its delay passes
 * and do nothing if it is left before then, and MainActivity must hold a banner. Time is advanced
 * by idling the paused main looper, which runs each delayed post whose time has come.
 */
package com.Almefen.Notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.Almefen.Notes.VoiceNotes.MainActivity;
import com.Almefen.Notes.VoiceNotes.SplashScreen;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashStartsMainActivityAfterFiveSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Just short of five seconds, so no activity may have been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // The extra 200 ms passes the five second mark, so the delayed start must have run and the
        // splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashEarlyStartsNothing() {
        ActivityController<SplashScreen> controller = Robolectric.buildActivity(SplashScreen.class).setup();
        // Leaves and destroys the splash before its delay ends; idling ten seconds afterwards
        // checks that the pending start was dropped rather than run later.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void mainActivityHoldsTheBanner() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner is expected to be the first child of ad_parent_index, because showAd appends
        // it there.
        LinearLayout adParent = main.findViewById(R.id.ad_parent_index);
        assertTrue(adParent.getChildAt(0) instanceof AdView);
    }
}
