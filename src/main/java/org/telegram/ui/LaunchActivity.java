/*
 * The single activity: it hosts an ActionBarLayout as its content, starts on the privacy policy
 * screen, and finishes once Back empties the screen stack. loadPrivacyLink hands a URL to an app
 * that views it.
 */
package org.telegram.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.telegram.Others.IntroMe.PrivacyPolicyFragment;
import org.telegram.ui.ActionBar.ActionBarLayout;

public class LaunchActivity extends Activity {

    public ActionBarLayout actionBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBarLayout = new ActionBarLayout(this);
        setContentView(actionBarLayout);
        actionBarLayout.presentFragment(new PrivacyPolicyFragment(), false);
    }

    @Override
    public void onBackPressed() {
        // false means the stack is now empty, so nothing is left to show.
        if (!actionBarLayout.onBackPressed()) {
            finish();
        }
    }

    public void loadPrivacyLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
