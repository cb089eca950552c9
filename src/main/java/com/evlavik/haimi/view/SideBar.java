/*
 * Each touch's y position maps to one of 27 equal slots, and that slot index is kept in selected;
 * invalidate() then makes onDraw paint that slot in the accent colour. Lifting or cancelling the
 * touch resets selected to -1 and clears the highlight. The listener is optional and is called
 * only when the slot changes, so a finger resting inside one slot reports its letter once.
 */
package com.evlavik.haimi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The vertical letter index beside the friend list: draws A to Z and # in equal slots, and while
 * touched reports the letter under the finger to the listener (once per change of letter).
 */
public class SideBar extends View {

    public interface indexChangeListener {
        /**
         * tag is always one of the LETTERS strings, "A" to "Z" or "#".
         */
        void indexChanged(String tag);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index into LETTERS of the highlighted slot; -1 means no touch is active and nothing is
     * highlighted.
     */
    private int selected = -1;
    private indexChangeListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setIndexChangeListener(indexChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each of the 27 letters gets an equal slice of the height; for example, 540 px tall gives
        // 20 px per slot.
        float slot = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Distance from a slot's top to a baseline that centres the glyphs vertically. ascent is
        // negative, so subtracting half of ascent plus descent moves the baseline below the slot's
        // middle.
        float baseline = slot / 2 - (metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selected ? Color.parseColor("#FF4081") : Color.GRAY);
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * i + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps y to a slot in proportion to the height: y = 270 in a 540 px view gives 270
                // / 540 * 27 = 13.5, which truncates to 13, "N".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // A drag above or below the view stays on "A" or "#"; without the clamp the index
                // could be negative or 27, and LETTERS[index] would throw.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.indexChanged(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for DOWN is what lets the view receive the MOVE and UP events
                // that follow.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selected = -1;
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
