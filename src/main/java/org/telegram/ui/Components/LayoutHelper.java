/*
 * Builds layout params from dp values: sizes and margins go through AndroidUtilities.dp, while the
 * negative MATCH_PARENT and WRAP_CONTENT constants keep their special meaning.
 */
package org.telegram.ui.Components;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.messenger.AndroidUtilities;

public class LayoutHelper {

    public static final int MATCH_PARENT = -1;
    public static final int WRAP_CONTENT = -2;

    // Sizes are in dp; MATCH_PARENT and WRAP_CONTENT pass through unchanged.
    private static int getSize(int size) {
        return size < 0 ? size : AndroidUtilities.dp(size);
    }

    public static LinearLayout.LayoutParams createLinear(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getSize(width), getSize(height));
        // Margins are always scaled; at density 2, createLinear(200, 50, ..., 0, 30, 0, 0) gives
        // 400 by 100 px with a 60 px top margin.
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        // Aligns the child within the space its LinearLayout parent gives it.
        layoutParams.gravity = gravity;
        return layoutParams;
    }

    public static FrameLayout.LayoutParams createFrame(int width, int height, int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // FrameLayout takes gravity through its constructor.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getSize(width), getSize(height), gravity);
        layoutParams.setMargins(AndroidUtilities.dp(leftMargin), AndroidUtilities.dp(topMargin), AndroidUtilities.dp(rightMargin), AndroidUtilities.dp(bottomMargin));
        return layoutParams;
    }
}
