// Stand-in for the showcase library's MaterialShowcaseView (not served by any registry here; see
// README). One step of a guide: an overlay on the activity's window that dims the screen, outlines
// the target view's rectangle and shows the content text and the dismiss text, which removes it.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialShowcaseView extends FrameLayout {
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout textBox;
    private final TextView contentTextView;
    private final TextView dismissTextView;
    private final int[] location = new int[2];
    private final int[] ownLocation = new int[2];
    private View target;
    private Runnable onDismissed;

    MaterialShowcaseView(Activity activity) {
        super(activity);
        setWillNotDraw(false);
        // Swallows taps, so that only the dismiss text acts while the step shows.
        setClickable(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        outlinePaint.setColor(Color.WHITE);
        textBox = new LinearLayout(activity);
        textBox.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        textBox.setPadding(padding, padding, padding, padding);
        contentTextView = new TextView(activity);
        contentTextView.setTextSize(18);
        dismissTextView = new TextView(activity);
        dismissTextView.setTextSize(18);
        dismissTextView.setPadding(0, padding, 0, 0);
        dismissTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        textBox.addView(contentTextView);
        textBox.addView(dismissTextView);
        addView(textBox, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void show(Activity activity, Runnable onDismissed) {
        this.onDismissed = onDismissed;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // The texts go in the half of the screen that the target leaves free.
        target.getLocationInWindow(location);
        boolean targetInTopHalf = location[1] + target.getHeight() / 2 < decorView.getHeight() / 2;
        ((LayoutParams) textBox.getLayoutParams()).gravity = targetInTopHalf ? Gravity.BOTTOM : Gravity.TOP;
        decorView.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
        onDismissed.run();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The library clears a hole over the target and rings it with a circle by default; here
        // the whole screen, target included, is dimmed and only a rectangle is drawn round it.
        canvas.drawColor(Color.argb(200, 0, 0, 0));
        getLocationInWindow(ownLocation);
        target.getLocationInWindow(location);
        float left = location[0] - ownLocation[0];
        float top = location[1] - ownLocation[1];
        canvas.drawRect(left, top, left + target.getWidth(), top + target.getHeight(), outlinePaint);
    }

    public static class Builder {
        private final MaterialShowcaseView showcaseView;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            showcaseView.target = target;
            return this;
        }

        public Builder setDismissText(CharSequence dismissText) {
            showcaseView.dismissTextView.setText(dismissText);
            return this;
        }

        public Builder setDismissTextColor(int color) {
            showcaseView.dismissTextView.setTextColor(color);
            return this;
        }

        public Builder setContentText(CharSequence contentText) {
            showcaseView.contentTextView.setText(contentText);
            return this;
        }

        public Builder setContentTextColor(int color) {
            showcaseView.contentTextView.setTextColor(color);
            return this;
        }

        // The outline is always the target's rectangle in this stand-in.
        public Builder withRectangleShape() {
            return this;
        }

        public MaterialShowcaseView build() {
            return showcaseView;
        }
    }
}
