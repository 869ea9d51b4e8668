/*
 * Drives LaunchActivity through Robolectric: the activity is created and resumed before each test,
 * and helpers reach the top screen, find views by exact text, and advance the main looper's clock.
 * Tests cover the first screen's layout, its link and Continue button, the back item, Back
 * handling in ActionBarLayout, theme descriptions, the replaying image and the button's shimmer.
 */
package org.telegram.ui.ActionBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.telegram.Others.IntroMe.PrivacyPolicyFragment;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RLottieImageView;
import org.telegram.ui.IntroActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    private LaunchActivity activity;

    @Before
    public void start() {
        // setup runs create, start and resume, so the first screen is already presented.
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    private BaseFragment top() {
        ArrayList<BaseFragment> stack = activity.actionBarLayout.fragmentsStack;
        return stack.get(stack.size() - 1);
    }

    private TextView text(String value) {
        ArrayList<View> views = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so the loop keeps only an exact
        // match; every match is assumed to be a TextView.
        activity.getWindow().getDecorView().findViewsWithText(views, value, View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (((TextView) view).getText().toString().equals(value)) {
                return (TextView) view;
            }
        }
        return null;
    }

    private RLottieImageView image() {
        // Relies on the top screen's view having the image as the first child of its first child.
        return (RLottieImageView) ((ViewGroup) ((ViewGroup) top().fragmentView).getChildAt(0)).getChildAt(0);
    }

    private void idle(long ms) {
        // Runs main-looper tasks due within the given time, such as delayed animation callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startsOnPrivacyPolicy() {
        assertTrue(top() instanceof PrivacyPolicyFragment);
        // One child means the first screen's action bar was left out, so only its view was added.
        assertEquals(1, activity.actionBarLayout.getChildCount());
        assertNotNull(text("Chat App Privacy Policy"));
        assertNotNull(text("Read our Privacy Policy and Terms of Service"));
        assertNotNull(text("By agreeing you can start using Chat App!"));
        TextView button = text("Continue");
        // The button's bottom sits 76 dp above the bottom of the screen's view.
        assertEquals(top().fragmentView.getHeight() - AndroidUtilities.dp(76), button.getBottom());
        // The image is decoded at 120 pixels wide.
        assertEquals(120, ((BitmapDrawable) image().getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void linkOpensPrivacyPolicyInBrowser() {
        TextView link = text("Read our Privacy Policy and Terms of Service");
        Spanned spanned = (Spanned) link.getText();
        // Clicks the first clickable span directly; no touch is simulated.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(link);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://docs.example/privacy-policy", intent.getDataString());
    }

    @Test
    public void continueReplacesPolicyWithSignIn() {
        // One Back after Continue finishes the activity, so the sign-in screen replaced the policy
        // screen rather than stacking on it.
        text("Continue").performClick();
        assertTrue(top() instanceof LoginActivity);
        assertNotNull(text("This is the sign-in screen."));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backItemOpensIntroWhoseStartBringsPolicyBack() {
        // performClick fires the listener even though this bar is not attached to the layout.
        top().actionBar.backButton.performClick();
        assertTrue(top() instanceof IntroActivity);
        // Still one screen: the intro replaced the policy screen.
        assertEquals(1, activity.actionBarLayout.fragmentsStack.size());
        text("Start Messaging").performClick();
        assertTrue(top() instanceof PrivacyPolicyFragment);
        assertEquals(2, activity.actionBarLayout.fragmentsStack.size());
    }

    @Test
    public void imageReplaysOnlyWhenNotPlaying() {
        RLottieImageView image = image();
        assertFalse(image.isPlaying());
        image.performClick();
        assertTrue(image.isPlaying());
        idle(600);
        // This click at 600 ms must be ignored: a restart would run a full 1000 ms more, so
        // playback would still be on at 1100 ms.
        image.performClick();
        idle(500);
        assertFalse(image.isPlaying());
        image.performClick();
        assertTrue(image.isPlaying());
    }

    @Test
    public void backClosesTopScreenUnlessItRefuses() {
        // The stack becomes the policy screen plus a screen that refuses Back.
        activity.actionBarLayout.presentFragment(new IntroActivity() {
            @Override
            public boolean onBackPressed() {
                return false;
            }
        }, false);
        activity.onBackPressed();
        // Refused, so nothing is removed.
        assertEquals(2, activity.actionBarLayout.fragmentsStack.size());
        // Replaces the refusing screen with a normal one, leaving two screens.
        activity.actionBarLayout.presentFragment(new IntroActivity(), true);
        activity.onBackPressed();
        // Back from the top returns to the policy screen, whose kept view is shown again.
        assertTrue(top() instanceof PrivacyPolicyFragment);
        assertNotNull(text("Continue"));
        assertFalse(activity.isFinishing());
        // The last Back empties the stack and finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void themeDescriptionsCoverListedKeys() {
        ArrayList<ThemeDescription> descriptions = top().getThemeDescriptions();
        assertEquals(23, descriptions.size());
        assertEquals("windowBackgroundWhiteBlackText", descriptions.get(0).getCurrentKey());
        assertEquals("dialogTextBlack", descriptions.get(22).getCurrentKey());
        // Calling setColor on each checks that every delegate runs without throwing.
        for (ThemeDescription description : descriptions) {
            description.setColor();
        }
    }

    /**
     * Native graphics mode, so drawing produces real pixels to compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void continueButtonWidthAndShimmer() {
        TextView button = text("Continue");
        assertEquals(AndroidUtilities.dp(320), button.getWidth());
        Bitmap first = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        // A blank copy made before any drawing, so both bitmaps start equal.
        Bitmap second = first.copy(Bitmap.Config.ARGB_8888, true);
        button.draw(new Canvas(first));
        idle(300);
        button.draw(new Canvas(second));
        // The frames 300 ms apart must differ, so the shimmer moved.
        assertFalse(first.sameAs(second));
        // An exact 250 dp spec must be honoured, so the button does not force its 320 dp width
        // when measured.
        button.measure(View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(250), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50), View.MeasureSpec.EXACTLY));
        assertEquals(AndroidUtilities.dp(250), button.getMeasuredWidth());
    }
}
