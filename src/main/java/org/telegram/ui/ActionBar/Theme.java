/*
 * Colour lookup by key from a fixed table of defaults, plus a builder for rounded backgrounds that
 * switch colour while pressed.
 */
package org.telegram.ui.ActionBar;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import java.util.HashMap;

public class Theme {

    private static final HashMap<String, Integer> defaultColors = new HashMap<>();

    static {
        defaultColors.put("windowBackgroundWhite", 0xffffffff);
        defaultColors.put("dialogTextBlack", 0xff222222);
        defaultColors.put("windowBackgroundWhiteBlackText", 0xff222222);
        defaultColors.put("windowBackgroundWhiteBlueHeader", 0xff3a95d5);
    }

    public static int getColor(String key) {
        Integer color = defaultColors.get(key);
        // An unknown key falls back to opaque black rather than null.
        return color == null ? 0xff000000 : color;
    }

    public static Drawable createSimpleSelectorRoundRectDrawable(int rad, int defaultColor, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state must be added before the wildcard: a StateListDrawable uses the first
        // state that matches, and the wildcard matches every state.
        drawable.addState(new int[]{android.R.attr.state_pressed}, createRoundRectDrawable(rad, pressedColor));
        drawable.addState(StateSet.WILD_CARD, createRoundRectDrawable(rad, defaultColor));
        return drawable;
    }

    private static Drawable createRoundRectDrawable(int rad, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // rad is in pixels; IntroActivity converts from dp first with dp(4).
        drawable.setCornerRadius(rad);
        drawable.setColor(color);
        return drawable;
    }
}
