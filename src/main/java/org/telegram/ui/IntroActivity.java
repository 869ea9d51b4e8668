/*
 * Welcome screen: a centred column with a title and a rounded button, with the action bar left
 * out. Pressing the button pushes the privacy policy screen on top of this one.
 */
package org.telegram.ui;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TelePlus.messenger.R;

import org.telegram.Others.IntroMe.PrivacyPolicyFragment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public class IntroActivity extends BaseFragment {

    @Override
    public View createView(Context context) {
        // Set here because ActionBarLayout checks the flag only after createView returns, when it
        // adds the views.
        actionBar.setAddToContainer(false);
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);
        // Colours come from Theme's defaults; an unknown key would give black.
        linearLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

        TextView titleTextView = new TextView(context);
        titleTextView.setText(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        titleTextView.setTextColor(Theme.getColor("dialogTextBlack"));
        // DIP units, so the title ignores the user's font-size setting.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        linearLayout.addView(titleTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0));

        TextView startMessagingButton = new TextView(context);
        startMessagingButton.setText(LocaleController.getString("StartMessaging", R.string.StartMessaging));
        startMessagingButton.setGravity(Gravity.CENTER);
        startMessagingButton.setTextColor(0xffffffff);
        // 4 dp corners; the darker second colour shows while pressed.
        startMessagingButton.setBackgroundDrawable(Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(4), 0xff50a8eb, 0xff439bde));
        // 200 by 50 dp, 30 dp below the title, centred across the column.
        linearLayout.addView(startMessagingButton, LayoutHelper.createLinear(200, 50, Gravity.CENTER_HORIZONTAL, 0, 30, 0, 0));
        // The policy screen is presented on top, so Back returns here.
        startMessagingButton.setOnClickListener(v -> presentFragment(new PrivacyPolicyFragment(), false));

        fragmentView = linearLayout;
        return fragmentView;
    }
}
