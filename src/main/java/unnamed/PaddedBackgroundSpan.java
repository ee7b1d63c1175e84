/*
 * Line background span that paints a coloured rectangle behind each line's text. The rectangle is
 * sized to the measured text plus padding and centred between left and right, and the borrowed
 * paint's colour is put back afterwards.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.style.LineBackgroundSpan;

public final class PaddedBackgroundSpan implements LineBackgroundSpan {

    private int color;
    private Rect rect;
    private int horizontalPadding;
    private int verticalPadding;

    public PaddedBackgroundSpan(int color, int horizontalPadding, int verticalPadding) {
        rect = new Rect();
        this.color = color;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    public final void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        float width = p.measureText(text, start, end);
        int textWidth = Math.round(width);
        int paintColor = p.getColor();
        rect.set(left - horizontalPadding,
                top - (lnum == 0 ? verticalPadding / 2 : -(verticalPadding / 2)),
                left + textWidth + horizontalPadding,
                bottom + (verticalPadding / 2));
        // Shifts the box by half the free width: with right-left 300 and textWidth 200, it moves
        // 50 to the right.
        rect.offset((right - left - textWidth) / 2, 0);
        p.setColor(color);
        c.drawRect(rect, p);
        // Putting the colour back keeps the span's colour out of the text drawn with the same
        // paint afterwards.
        p.setColor(paintColor);
    }
}
