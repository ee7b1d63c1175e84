/*
 * Draws three filled circles in a row, each sized by one row of a fixed pattern table, so stepping
 * the pattern index from 0 to getFrameCount() minus one gives a cycle of frames. Without a valid
 * index, every dot is drawn at half size.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;

public final class LoadingDotsDrawable extends Drawable {
    private static final int[][] PATTERNS = new int[][]{
            {3, 2, 1},
            {2, 3, 2},
            {1, 2, 3},
            {2, 1, 2}
    };

    public static int getFrameCount() {
        return PATTERNS.length;
    }

    /**
     * -1 means no frame; the two-argument constructor ignores an out-of-range index and keeps -1.
     */
    private int patternIndex = -1;

    private Paint paint;

    public LoadingDotsDrawable(@ColorInt int color) {
        initPaint(color);
    }

    public LoadingDotsDrawable(int patternIndex, @ColorInt int color) {
        if (patternIndex >= 0 && patternIndex < PATTERNS.length) {
            this.patternIndex = patternIndex;
        }
        initPaint(color);
    }

    private void initPaint(@ColorInt int color) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(color);
    }

    @Override
    public final void draw(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // Each dot is centered in a cell one third of the canvas wide, and its radius is based on
        // half the canvas height, which uses integer division before the conversion to float.
        int dotMaxWidth = canvasWidth / 3;
        float y = canvasHeight / 2;

        float centerX = dotMaxWidth / 2.0f;

        for (int index = 0; index < 3; index++) {
            float dotHeight = y;
            if (patternIndex != -1) {
                // Pattern values run from 1 to 3, so the ratio is 1/3, 2/3 or 1, and the 0.5 floor
                // lifts 1/3 to 0.5. For a height of 40 (y = 20), pattern {3,2,1} gives radii of
                // 20, about 13.3 and 10.
                float relativeHeight = PATTERNS[patternIndex][index] / 3.0f;
                dotHeight = Math.max(relativeHeight, 0.5f) * dotHeight;
            } else {
                dotHeight *= 0.5f;
            }

            canvas.drawCircle(centerX, y, dotHeight, paint);
            centerX += dotMaxWidth;
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
