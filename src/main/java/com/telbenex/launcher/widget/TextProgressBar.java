/*
 * A ProgressBar that paints one line of text centered over the bar, in white sans-serif at 17 sp,
 * starting with a string resource. Every constructor runs the same setup, so the paint and text
 * exist before the first draw; setText and setTextColor change what onDraw paints and then request
 * a redraw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

public class TextProgressBar extends ProgressBar {
    private String text;

    private Paint textPaint;

    /**
     * Static, so shared by all instances; each converts it to pixels once, at setup.
     */
    private static int textSizeSp = 17;

    public TextProgressBar(Context context) {
        super(context);
        initialize();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Initialization -- create the paint etc.
     */
    private void initialize() {
        int textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSizeSp, getResources().getDisplayMetrics());
        text = getResources().getString(R.string.launcher_guide_downloading);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSizePx);
        textPaint.setTypeface(Typeface.SANS_SERIF);
        textPaint.setARGB(255, 255, 255, 255);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect r = new Rect();
        // The text must be non-null here, since its length is read.
        textPaint.getTextBounds(text, 0, text.length(), r);
        // Subtracting the bounds' center corrects for glyph offset; width 300 with centerX 60
        // gives x 90.
        int x = getWidth() / 2 - r.centerX();
        // Bounds sit above the baseline, so centerY is negative and pushes the baseline down to
        // center the glyphs.
        int y = getHeight() / 2 - r.centerY();
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * Takes the text to be displayed.
     *
     * @param t the text the progress bar shall display
     */
    public synchronized void setText(String t) {
        this.text = t;
        invalidate();
    }

    /**
     * Sets the text color.
     *
     * @param color the argb value the text should be
     */
    public void setTextColor(int color) {
        // The alpha byte is applied too, replacing the opaque white set at setup.
        textPaint.setColor(color);
        invalidate();
    }
}
