// Stand-in for the native animation renderer, which can't be had here: it shows the animation's
// raw resource as a still image, decoded at the given size, and plays it as a short timed run.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class RLottieImageView extends ImageView {

    private static final long DURATION = 1000;

    private boolean autoRepeat;
    private boolean playing;
    private float progress;
    private final Runnable onFinished = () -> {
        progress = 0;
        if (autoRepeat) {
            playAnimation();
        } else {
            playing = false;
        }
    };

    public RLottieImageView(Context context) {
        super(context);
    }

    /**
     * Shows a still bitmap, unlike the real view, which renders animation frames.
     */
    public void setAnimation(int resId, int w, int h) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setImageBitmap(Bitmap.createScaledBitmap(bitmap, w, h, true));
    }

    public void setAutoRepeat(boolean value) {
        autoRepeat = value;
    }

    public void setProgress(float value) {
        progress = value;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playAnimation() {
        playing = true;
        removeCallbacks(onFinished);
        postDelayed(onFinished, (long) (DURATION * (1f - progress)));
    }
}
