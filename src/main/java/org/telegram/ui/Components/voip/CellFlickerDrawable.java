/*
 * Paints a moving white highlight band across a rounded rectangle, optionally with a matching
 * outline, advancing by elapsed time on each draw call. One horizontal gradient shader is shared
 * by the fill and outline paints and shifted by a matrix, so the band only moves while the owner
 * keeps calling draw; setParentWidth decides how far it travels.
 */
package org.telegram.ui.Components.voip;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;

import org.telegram.messenger.AndroidUtilities;

public class CellFlickerDrawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOutline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final LinearGradient gradientShader;
    private final int size;
    private int parentWidth;
    private long lastUpdateTime;
    /**
     * Sweep position: 0 puts the band just left of the rectangle, 1 just past parentWidth; values
     * between 1 and repeatProgress draw nothing.
     */
    private float progress;

    public boolean drawFrame = true;
    // One sweep takes the progress from 0 to 1; the band then rests until progress reaches this.
    public float repeatProgress = 1.2f;

    public CellFlickerDrawable() {
        size = AndroidUtilities.dp(160);
        // CLAMP repeats the transparent end colours outside the 160 dp band, so only the band
        // shows.
        gradientShader = new LinearGradient(0, 0, size, 0, new int[]{0x00ffffff, 0x66ffffff, 0x00ffffff}, null, Shader.TileMode.CLAMP);
        paint.setShader(gradientShader);
        paintOutline.setStyle(Paint.Style.STROKE);
        paintOutline.setStrokeWidth(AndroidUtilities.dp(2));
        paintOutline.setShader(gradientShader);
    }

    public void setParentWidth(int parentWidth) {
        this.parentWidth = parentWidth;
    }

    public void draw(Canvas canvas, RectF rectF, float rad) {
        long currentTime = SystemClock.elapsedRealtime();
        // The first draw only records the time, since there is no earlier frame to measure from.
        if (lastUpdateTime != 0) {
            // 1200 ms per sweep; with repeatProgress 1.2 the band rests 240 ms, and a gap longer
            // than that, such as 3000 ms, resets to 0 rather than wrapping.
            progress += (currentTime - lastUpdateTime) / 1200f;
            if (progress > repeatProgress) {
                progress = 0;
            }
        }
        lastUpdateTime = currentTime;
        if (progress > 1f) {
            return;
        }
        // The band enters from the left edge and leaves past the right one.
        matrix.setTranslate((parentWidth + size) * progress - size, 0);
        gradientShader.setLocalMatrix(matrix);
        canvas.drawRoundRect(rectF, rad, rad, paint);
        if (drawFrame) {
            canvas.drawRoundRect(rectF, rad, rad, paintOutline);
        }
    }
}
