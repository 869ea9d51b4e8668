// Stand-in for the sign-in screen, which is not part of this project: a screen with one line
// saying what it is.
package org.telegram.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.TelePlus.messenger.R;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BaseFragment;

public class LoginActivity extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setAddToContainer(false);
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(LocaleController.getString("SignInScreen", R.string.SignInScreen));
        fragmentView = textView;
        return fragmentView;
    }
}
