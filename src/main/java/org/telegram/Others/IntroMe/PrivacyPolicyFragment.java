/*
 * Builds an onboarding screen with a tappable animation, a header, a clickable policy link and an
 * agreement line stacked in a vertical LinearLayout, plus a shimmering Continue button pinned to
 * the bottom of the root frame. createView builds and wires every view in one pass and returns the
 * root. The action bar's back item replaces this screen with IntroActivity, and the button
 * replaces it with LoginActivity. Colours are read from Theme once at build time, and
 * getThemeDescriptions registers updateColors as the callback for theme changes.
 */
package org.telegram.Others.IntroMe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TelePlus.messenger.R;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeDescription;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RLottieImageView;
import org.telegram.ui.Components.SimpleThemeDescription;
import org.telegram.ui.Components.SizeNotifierFrameLayout;
import org.telegram.ui.Components.voip.CellFlickerDrawable;
import org.telegram.ui.IntroActivity;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.LoginActivity;

public class PrivacyPolicyFragment extends BaseFragment {
    private RLottieImageView imageView;

    @Override
    public View createView(Context context) {
        // The action bar is not added to the fragment's container, so it takes no room in the
        // layout built below; only its item-click handler is wired here.
        actionBar.setAddToContainer(false);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only the back item (id -1) is handled; presentFragment with true swaps in
                // IntroActivity and removes this fragment from the stack.
                if (id == -1) {
                    presentFragment(new IntroActivity(), true);
                }
            }
        });
        fragmentView = new SizeNotifierFrameLayout(context) {

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // The cast gives access to the frame type so the button can later be added with frame
        // gravity on top of the linear content.
        SizeNotifierFrameLayout sizeNotifierFrameLayout = (SizeNotifierFrameLayout) fragmentView;
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setVerticalScrollBarEnabled(true);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        sizeNotifierFrameLayout.addView(linearLayout);
        imageView = new RLottieImageView(context);
        // Frames are rendered at 120×120 while the view itself is laid out at 200×200 dp below.
        imageView.setAnimation(R.raw.wallet_science, 120, 120);
        // With auto-repeat off the animation plays once per tap and then stops on its last frame.
        imageView.setAutoRepeat(false);
        linearLayout.addView(imageView, LayoutHelper.createLinear(200, 200, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30, 0, 0));
        // A tap rewinds to frame 0 and plays only when the animation is idle, so taps during
        // playback are ignored rather than restarting it midway.
        imageView.setOnClickListener(view -> {
            if (!imageView.isPlaying()) {
                imageView.setProgress(0.0f);
                imageView.playAnimation();
            }
        });


        TextView headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        headerText.setTextColor(Theme.getColor("dialogTextBlack"));
        headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        headerText.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        linearLayout.addView(headerText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0, 30, 0, 0));
        // The header is two localized strings joined by a single space.
        SpannableStringBuilder header = new SpannableStringBuilder();
        header.append(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        header.append(" ");
        header.append(LocaleController.getString("PrivacyPolicy", R.string.PrivacyPolicy));

        headerText.setText(header);

        // The builder starts empty and receives only the link span, so the whole privacy line is
        // one clickable region.
        SpannableStringBuilder privacy = new SpannableStringBuilder();

        TextView privacyText = new TextView(context);
        privacyText.setGravity(Gravity.CENTER);
        privacyText.setTextColor(Theme.getColor("dialogTextBlack"));
        privacyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        linearLayout.addView(privacyText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30, 0, 0));

        String text = LocaleController.getString("PrivacyPolicyAndTerms", R.string.PrivacyPolicyAndTerms);
        SpannableString privacyLink = new SpannableString(text);
        privacyLink.setSpan(new ForegroundColorSpan(Theme.getColor("windowBackgroundWhiteBlackText")), 0, text.length(), 0);
        // onClick casts the parent activity to LaunchActivity, so this fragment must be hosted by
        // that activity.
        ClickableSpan privacyLinkSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                ((LaunchActivity) getParentActivity()).loadPrivacyLink("https://docs.example/privacy-policy");
            }

            // super is not called, so ClickableSpan's default link colour and underline are
            // skipped and only the colour set here is applied to the paint.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Theme.getColor("windowBackgroundWhiteBlueHeader"));
            }
        };
        // Both spans cover the full range 0 to text.length(), so any tap inside the line triggers
        // the link.
        privacyLink.setSpan(privacyLinkSpan, 0, text.length(), 0);
        privacy.append(privacyLink);

        // Without LinkMovementMethod the TextView would not route touches to ClickableSpan and the
        // link would not respond.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(privacy, TextView.BufferType.SPANNABLE);

        TextView agreementText = new TextView(context);
        agreementText.setGravity(Gravity.CENTER);
        agreementText.setTextColor(Theme.getColor("dialogTextBlack"));
        agreementText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Built as the "ByAgreeing" string, a space, the "yeneAppNew" string and a trailing "!".
        SpannableStringBuilder agreement = new SpannableStringBuilder();
        agreement.append(LocaleController.getString("ByAgreeing", R.string.ByAgreeing));
        agreement.append(" ");
        agreement.append(LocaleController.getString("yeneAppNew", R.string.yeneAppNew));
        agreement.append("!");

        agreementText.setText(agreement);

        linearLayout.addView(agreementText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 30, 0, 0));


        // The button overrides drawing to add a moving shimmer over its normal text and
        // background, and overrides measuring to cap its width.
        TextView btn = new TextView(context) {
            CellFlickerDrawable cellFlickerDrawable;

            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // The flicker drawable is created lazily on the first draw and reused on every
                // later frame.
                if (cellFlickerDrawable == null) {
                    cellFlickerDrawable = new CellFlickerDrawable();
                    cellFlickerDrawable.drawFrame = false;
                    cellFlickerDrawable.repeatProgress = 2f;
                }
                // The width is passed on every draw so the shimmer sweep follows the current
                // measured width after a relayout.
                cellFlickerDrawable.setParentWidth(getMeasuredWidth());
                // rectTmp is a shared scratch rectangle, so it is refilled just before each use.
                AndroidUtilities.rectTmp.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
                // The 4 dp corner radius matches the rounded background set on the button below.
                cellFlickerDrawable.draw(canvas, AndroidUtilities.rectTmp, AndroidUtilities.dp(4));
                // keep redrawing so the shimmer keeps moving
                invalidate();
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // If more than 260 dp is offered the width is forced to exactly 320 dp, otherwise
                // the parent's spec is kept; for example a 328 dp spec becomes 320 dp, while a 250
                // dp spec stays 250 dp.
                if (MeasureSpec.getSize(widthMeasureSpec) > AndroidUtilities.dp(260)) {
                    super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(320), MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        };
        btn.setText(LocaleController.getString("Continue", R.string.Continue));
        btn.setGravity(Gravity.CENTER);
        btn.setTextColor(Color.WHITE);
        btn.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // A rounded selector background with a 4 dp radius built from two fixed colours,
        // independent of the current theme.
        btn.setBackgroundDrawable(Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(4), 0xff50a8eb, 0xff439bde));
        btn.setPadding(AndroidUtilities.dp(34), 0, AndroidUtilities.dp(34), 0);
        // The button sits in the root frame over the LinearLayout: 50 dp tall, 16 dp side margins
        // and 76 dp above the bottom edge, centred horizontally when its measured width is capped.
        sizeNotifierFrameLayout.addView(btn, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 50, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 16, 0, 16, 76));

        btn.setOnClickListener((v) -> {

            // true removes this fragment when LoginActivity is shown, so back does not return
            // here.
            presentFragment(new LoginActivity(), true);

        });

        // Called once after all views exist, so a colour refresh can reach every view built above.
        updateColors();
        return fragmentView;
    }

    @Override
    public boolean onBackPressed() {

        return super.onBackPressed();
    }

    @Override
    public ArrayList<ThemeDescription> getThemeDescriptions() {
        // Each key listed here is a theme colour whose change makes the theme system call
        // updateColors.
        return SimpleThemeDescription.createThemeDescriptions(this::updateColors,
                "windowBackgroundWhiteBlackText",
                "windowBackgroundWhiteGrayText6",
                "windowBackgroundWhiteHintText",
                "listSelectorSDK21",
                "chats_actionBackground",
                "chats_actionIcon",
                "windowBackgroundWhiteInputField",
                "windowBackgroundWhiteInputFieldActivated",
                "windowBackgroundWhiteValueText",
                "dialogTextRed",
                "windowBackgroundWhiteGrayText",
                "checkbox",
                "windowBackgroundWhiteBlueText4",
                "changephoneinfo_image2",
                "chats_actionPressedBackground",
                "windowBackgroundWhiteRedText2",
                "windowBackgroundWhiteLinkText",
                "checkboxSquareUnchecked",
                "checkboxSquareBackground",
                "checkboxSquareCheck",
                "dialogBackground",
                "dialogTextGray2",
                "dialogTextBlack"
        );
    }

    private void updateColors() {

    }
}
