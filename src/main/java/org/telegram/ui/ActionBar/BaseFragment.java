/*
 * Base for a screen in ActionBarLayout: the layout fills in the bar, view and parent fields, then
 * the subclass builds its view in createView. Until presented, presentFragment returns false and
 * getParentActivity returns null.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public abstract class BaseFragment {

    protected ActionBar actionBar;
    protected View fragmentView;
    protected ActionBarLayout parentLayout;

    public abstract View createView(Context context);

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        return parentLayout != null && parentLayout.presentFragment(fragment, removeLast);
    }

    public Activity getParentActivity() {
        return parentLayout == null ? null : parentLayout.parentActivity;
    }

    /**
     * Returning true lets the layout close this screen on Back.
     */
    public boolean onBackPressed() {
        return true;
    }

    public ArrayList<ThemeDescription> getThemeDescriptions() {
        return new ArrayList<>();
    }
}
