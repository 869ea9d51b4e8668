/*
 * Static helpers that turn dp values into pixels and load typefaces from assets, both through the
 * application context that ApplicationLoader stores at startup.
 */
package org.telegram.messenger;

import android.graphics.RectF;
import android.graphics.Typeface;

public class AndroidUtilities {

    public static RectF rectTmp = new RectF();

    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        // Rounds up, so a fraction of a pixel becomes a whole one: at density 2.75, 1 dp gives
        // 2.75, which becomes 3 px.
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    public static Typeface getTypeface(String assetPath) {
        return Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
    }
}
