/*
 * Top bar for a screen: a fixed-colour FrameLayout holding a back item in its top-left corner that
 * reports id -1 to the listener the screen sets. ActionBarLayout reads the addToContainer flag
 * each time it shows a screen and adds the bar above the screen's view only while the flag is
 * true, so a screen hides its bar by clearing the flag in createView.
 */
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.TelePlus.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.LayoutHelper;

public class ActionBar extends FrameLayout {

    public interface ActionBarMenuOnItemClick {
        void onItemClick(int id);
    }

    /**
     * Package-visible, so code in this package can click it directly.
     */
    TextView backButton;
    private ActionBarMenuOnItemClick actionBarMenuOnItemClick;
    private boolean addToContainer = true;

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(0xff527da3);
        backButton = new TextView(context);
        backButton.setText(LocaleController.getString("Back", R.string.Back));
        backButton.setTextColor(0xffffffff);
        backButton.setGravity(Gravity.CENTER);
        // The back item reports the id -1 to the screen's listener.
        backButton.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        // 72 by 56 dp, converted to pixels by LayoutHelper, pinned to the top-left corner.
        addView(backButton, LayoutHelper.createFrame(72, 56, Gravity.LEFT | Gravity.TOP, 0, 0, 0, 0));
    }

    public void setAddToContainer(boolean value) {
        addToContainer = value;
    }

    public boolean getAddToContainer() {
        return addToContainer;
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }
}
