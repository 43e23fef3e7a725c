/*
 * Wraps a single FirebaseAnalytics instance, obtained from a Context in the constructor, and
 * forwards screen names and events that carry one string parameter to it.
 */
package com.Almefen.Notes.VoiceNotes;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsClass
{
    FirebaseAnalytics firebaseAnalytics;
    public AnalyticsClass(Context context)
     {
         firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    //Logs an event with the given name and a "value" parameter.
    public void sendEventAnalytics(String eventName, String value )
    {
        Bundle bundleAnalyticsItem = new Bundle();
        bundleAnalyticsItem.putString("value", value);
        firebaseAnalytics.logEvent(eventName, bundleAnalyticsItem);
    }

    //Call screen name.
    public void sendScreenAnalytics(Activity activity, String screenName) {
        // A null screen class override lets Firebase take the class name from the given activity.
        firebaseAnalytics.setCurrentScreen(activity, screenName, null);
    }

}
