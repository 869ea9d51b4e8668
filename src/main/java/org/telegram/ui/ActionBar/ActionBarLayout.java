/*
 * Stack of screens shown one at a time: the vertical layout holds only the top screen's bar and
 * view, and is rebuilt whenever the stack changes. presentFragment attaches a screen and pushes
 * it, possibly replacing the top; onBackPressed pops the top when that screen agrees.
 */
package org.telegram.ui.ActionBar;

import android.app.Activity;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.ui.Components.LayoutHelper;

public class ActionBarLayout extends LinearLayout {

    public ArrayList<BaseFragment> fragmentsStack = new ArrayList<>();
    Activity parentActivity;

    public ActionBarLayout(Activity activity) {
        super(activity);
        parentActivity = activity;
        setOrientation(VERTICAL);
    }

    public boolean presentFragment(BaseFragment fragment, boolean removeLast) {
        fragment.parentLayout = this;
        // The bar exists before createView runs, so the screen can configure it there, as clearing
        // addToContainer must be.
        fragment.actionBar = new ActionBar(getContext());
        // The view is built once per presentation and kept in the fragment, so returning to a
        // lower screen re-adds its old view.
        fragment.fragmentView = fragment.createView(getContext());
        // With an empty stack, removeLast just pushes.
        if (removeLast && !fragmentsStack.isEmpty()) {
            fragmentsStack.remove(fragmentsStack.size() - 1);
        }
        fragmentsStack.add(fragment);
        showLastFragment();
        return true;
    }

    // Closes the top screen when it agrees; false once no screen is left.
    public boolean onBackPressed() {
        int last = fragmentsStack.size() - 1;
        // Example: with policy under intro and intro returning true, intro is dropped and policy's
        // kept view is shown; the result is true, as one screen is left.
        if (last >= 0 && fragmentsStack.get(last).onBackPressed()) {
            fragmentsStack.remove(last);
            showLastFragment();
        }
        return !fragmentsStack.isEmpty();
    }

    private void showLastFragment() {
        // Removing all views first lets a lower screen's kept view be added again, since adding a
        // view that still has a parent throws.
        removeAllViews();
        if (fragmentsStack.isEmpty()) {
            return;
        }
        BaseFragment fragment = fragmentsStack.get(fragmentsStack.size() - 1);
        if (fragment.actionBar.getAddToContainer()) {
            addView(fragment.actionBar, LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT);
        }
        addView(fragment.fragmentView, LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT);
    }
}
