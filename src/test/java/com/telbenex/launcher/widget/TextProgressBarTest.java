/*
 * Robolectric tests, run with native graphics at xhdpi, check how TextProgressBar draws its label.
 * The draw helper lays a bar out at 300 by 40 and draws it onto a Canvas subclass that records the
 * text, position and paint of each drawText call in the fields. Each test draws, then asserts on
 * those fields.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.telbenex.launcher.theme.base.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class TextProgressBarTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String drawn;
    private Paint paint;
    private float x;
    private float y;

    private void draw(TextProgressBar bar) {
        // Reset before each draw, so drawn holds only text from this call, joined if drawn in
        // pieces.
        drawn = "";
        // A 300 by 40 box puts the centre at (150, 20), which the expected coordinates use.
        bar.layout(0, 0, 300, 40);
        bar.draw(new Canvas() {
            @Override
            public void drawText(String t, float tx, float ty, Paint p) {
                drawn += t;
                x = tx;
                y = ty;
                // A copy keeps the paint as it was at draw time, even if the bar later changes its
                // own Paint.
                paint = new Paint(p);
            }
        });
    }

    @Test
    public void eachConstructorDrawsTheWhiteLabelCentredOnItsGlyphs() {
        var attrs = Robolectric.buildAttributeSet().build();
        for (TextProgressBar bar : new TextProgressBar[] {new TextProgressBar(context),
                new TextProgressBar(context, attrs),
                new TextProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)}) {
            draw(bar);
            assertEquals(context.getString(R.string.launcher_guide_downloading), drawn);
            assertEquals(0xFFFFFFFF, paint.getColor());
            assertEquals(34f, paint.getTextSize(), 0f);
            Rect r = new Rect();
            paint.getTextBounds(drawn, 0, drawn.length(), r);
            // The label is centred on its glyph bounds, not its advance width: a bounds centreX of
            // 70 gives x = 80.
            assertEquals(150 - r.centerX(), x, 0f);
            assertEquals(20 - r.centerY(), y, 0f);
            // Glyph bounds sit above the baseline, so centerY is negative and the baseline lands
            // below the midline.
            assertTrue(y > 20);
        }
    }

    @Test
    public void settersChangeTheNextDraw() {
        TextProgressBar bar = new TextProgressBar(context);
        draw(bar);
        bar.setText("Installing");
        assertTrue(bar.isDirty());
        bar.setTextColor(0x80FF0000);
        draw(bar);
        assertEquals("Installing", drawn);
        assertEquals(0x80FF0000, paint.getColor());
    }
}
