// Stand-in for the showcase library's MaterialShowcaseSequence (not served by any registry here;
// see README). It shows its items one at a time and, once the last is dismissed, remembers its id
// so that it never shows again on this install.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;

public class MaterialShowcaseSequence {
    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private final Activity activity;
    private final String sequenceId;
    private final LinkedList<MaterialShowcaseView> items = new LinkedList<>();
    private ShowcaseConfig config = new ShowcaseConfig();
    private OnSequenceItemShownListener onItemShownListener;
    private int position;

    public interface OnSequenceItemShownListener {
        void onShow(MaterialShowcaseView itemView, int position);
    }

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        this.sequenceId = sequenceId;
    }

    public void setOnItemShownListener(OnSequenceItemShownListener listener) {
        onItemShownListener = listener;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView itemView) {
        items.add(itemView);
        return this;
    }

    public void start() {
        // Only a finished run is stored here, so a run left partway starts over from the first
        // item; the library records each dismissed position and resumes there.
        if (!prefs().getBoolean(sequenceId, false)) {
            showNext();
        }
    }

    private void showNext() {
        MaterialShowcaseView item = items.poll();
        if (item == null) {
            return;
        }
        item.show(activity, new Runnable() {
            @Override
            public void run() {
                if (items.isEmpty()) {
                    prefs().edit().putBoolean(sequenceId, true).apply();
                } else {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showNext();
                        }
                    }, config.getDelay());
                }
            }
        });
        if (onItemShownListener != null) {
            onItemShownListener.onShow(item, position);
        }
        position++;
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
