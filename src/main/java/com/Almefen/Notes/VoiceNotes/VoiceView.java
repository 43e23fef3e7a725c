/*
 * Acts as the record toggle. performClick flips a boolean, asks for a redraw and then notifies the
 * registered listener of the new state. onDraw paints the circle and label from that same flag.
 * Taps reach performClick through View's normal click handling, because the view is made
 * clickable. The listener is optional: with none set, taps still toggle the colour.
 */
package com.Almefen.Notes.VoiceNotes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The mic: each tap toggles recording, telling the listener onRecordStart or onRecordFinish. It
 * draws one circle, red while recording and grey-blue while idle, with "MIC" on it.
 */
public class VoiceView extends View {
    private static final int COLOR_RECORDING = Color.rgb(211, 47, 47);
    private static final int COLOR_IDLE = Color.rgb(84, 110, 122);
    /**
     * Both paints are built once and reused on every draw; the circle's colour is set on each draw
     * from the recording flag.
     */
    private Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts false, so the first tap always reports onRecordStart and the second reports
     * onRecordFinish.
     */
    private boolean mIsRecording = false;
    private OnRecordListener mOnRecordListener;

    public interface OnRecordListener {
        void onRecordStart();

        void onRecordFinish();
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes taps go through performClick even when no OnClickListener is attached.
        setClickable(true);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Sets the text to 16 scaled pixels: at a scaledDensity of 2 the label is 32 px, and it
        // follows the user's font size setting.
        mTextPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        mOnRecordListener = onRecordListener;
    }

    @Override
    public boolean performClick() {
        // Flipped before the callback, so the listener and the next onDraw both see the new state.
        mIsRecording = !mIsRecording;
        invalidate();
        if (mOnRecordListener != null) {
            if (mIsRecording) {
                mOnRecordListener.onRecordStart();
            } else {
                mOnRecordListener.onRecordFinish();
            }
        }
        // Still calls the superclass, so any OnClickListener runs and the click is reported for
        // accessibility; its return value is passed on.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        mCirclePaint.setColor(mIsRecording ? COLOR_RECORDING : COLOR_IDLE);
        // The radius is half the shorter side. A 200 x 120 view has its centre at (100, 60) and a
        // radius of 60, so the circle touches the top and bottom edges.
        canvas.drawCircle(centerX, centerY, Math.min(centerX, centerY), mCirclePaint);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down.
        // With ascent -15 and descent 4, the baseline sits 5.5 px below the centre, which centres
        // the glyphs vertically.
        canvas.drawText("MIC", centerX, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
    }
}
