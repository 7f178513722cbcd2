package org.torrezo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.ui.Components.CubicBezierInterpolator;

import java.util.ArrayList;

/**
 * Settings dialog built on the platform Dialog; show and dismiss only pass through to the base
 * class.
 */
public class Extended extends Dialog {

    /**
     * Static, so every dialog instance shares it and it outlives dismissal. A method of the same
     * name also exists, which Java allows because fields and methods have separate namespaces.
     */
    public static boolean SaveDeletedHelper = false;
    private EditText APIKeyEditText;
    private TextView APIKeyHelperTextView;
    private TextWatcher APIKeyTextWatcher;
    private EditText SEditText;
    private float startY;
    private RelativeLayout SLayout;
    private boolean UpdateText;

    public Extended(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
    }

    @SuppressLint("ClickableViewAccessibility")

    private void setupUI() {
        
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Depth-first walk that appends every TextView in child order, including subclasses such as
     * EditText and Button. The list is never cleared, so reusing it across calls adds duplicates.
     */
    private void findAllTextViews(ViewGroup viewGroup, ArrayList<TextView> textViews) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            // This test runs first, so a TextView is collected and its contents are not walked;
            // any other ViewGroup is searched recursively.
            if (child instanceof TextView) {
                textViews.add((TextView) child);
            } else if (child instanceof ViewGroup) {
                findAllTextViews((ViewGroup) child, textViews);
            }
        }
    }


    private void lockAllTextSizes() {

    }




    /**
     * Switches the helper text and the key field between two modes. Callers can run it before
     * setup, and it leaves the views as they are until both exist.
     */
    public void updateAPIKeyUI(boolean is2000Plus) {
        // When either view has not been created yet, the call does nothing, with no error and no
        // deferred update.
        if (APIKeyHelperTextView == null || APIKeyEditText == null) {
            return;
        }

            if (is2000Plus) {
                APIKeyHelperTextView.setText(LocaleController.getString("AssemblyAIFree", R.string.AssemblyAIFree));
                APIKeyEditText.setVisibility(View.VISIBLE);
                // Both branches set the same wrapping, so long translated text can run over
                // several lines in either mode. Only the text, the field's visibility and the
                // gravity differ.
                APIKeyHelperTextView.setHorizontallyScrolling(false);
                APIKeyHelperTextView.setSingleLine(false);
                APIKeyHelperTextView.setMaxLines(Integer.MAX_VALUE);
                APIKeyHelperTextView.setGravity(Gravity.TOP);
            } else {
                APIKeyHelperTextView.setText(LocaleController.getString("AssemblyAIPaid", R.string.AssemblyAIPaid));
                // GONE, not INVISIBLE, so the hidden field takes no space and the helper text
                // moves up into its place.
                APIKeyEditText.setVisibility(View.GONE);
                APIKeyHelperTextView.setHorizontallyScrolling(false);
                APIKeyHelperTextView.setSingleLine(false);
                APIKeyHelperTextView.setMaxLines(Integer.MAX_VALUE);
                APIKeyHelperTextView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }

    }

    private void SaveDeletedHelper(final Context context, LinearLayout scrollLayout, int textSize) {
        
    }

    private void ButtonSubscriber(final Context context, LinearLayout scrollLayout, int textSize) {
        
    }

    private void DontSendRead(Context context, LinearLayout scrollLayout, int textSize) {
      
    }

    private void DontSendTyping(Context context, LinearLayout scrollLayout, int textSize) {
     
    }

    private void FreeSoftware(Context context, LinearLayout scrollLayout, int textSize) {
    }



    private void DontShowStories(Context context, LinearLayout scrollLayout, int textSize) {
        
    }

    private void FastDownloads(Context context, LinearLayout scrollLayout, int textSize) {
      
    }

    private void SoftTunnel(Context context, LinearLayout scrollLayout, int textSize) {
        
    }

    private void createFitChannel(Context context, LinearLayout scrollLayout, int textSize) {
      
    }

    private void EditStarsBalance(Context context, LinearLayout scrollLayout, int textSize) {
       
    }

    /**
     * Animates the overlay in or out. Nothing cancels the animators from an earlier call, so quick
     * repeated calls run both sets at once, and the last value written each frame wins.
     */
    public void animateEditStars(boolean show) {
        if (show) {
            // Must be visible before the animations start, or the alpha and translation changes
            // would not be seen.
            SLayout.setVisibility(View.VISIBLE);
            // The scrim fades from transparent to half-opaque black, because the alpha byte 0x80
            // is 128 out of 255.
            ValueAnimator color = ValueAnimator.ofArgb(Color.TRANSPARENT, 0x80000000);
            color.setDuration(300);
            color.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            color.addUpdateListener(animation -> {
                SLayout.setBackgroundColor((int) animation.getAnimatedValue());
            });
            color.start();
            // Vertical slide from -200 px to 0 over 950 ms, running alongside the horizontal slide
            // and the fade below.
            ValueAnimator translate = ValueAnimator.ofFloat(-200f, 0f);
            translate.setDuration(950);
            translate.setInterpolator(CubicBezierInterpolator.DEFAULT);
            translate.addUpdateListener(animation -> {
                SLayout.setTranslationY((float) animation.getAnimatedValue());
            });
            translate.start();

            // Horizontal slide from -200 px to 0 over 450 ms, played together with the fade.
            ValueAnimator anim2 = ValueAnimator.ofFloat(-200f, 0f);
            anim2.setDuration(450);
            anim2.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            ValueAnimator anim3 = ValueAnimator.ofFloat(0f, 1f);
            anim3.setDuration(300);
            // The fade waits 100 ms, then goes from 0 to 1 over 300 ms, so it ends at 400 ms,
            // before the 450 ms slide.
            anim3.setStartDelay(100);
            anim3.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            anim2.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                // The preference is read on every frame, so a changed offset takes effect during
                // the animation.
                SharedPreferences prefs = MessagesController.getGlobalNotificationsSettings();
                SLayout.setTranslationX(value);
                // shift by the saved horizontal offset of the layout, if any
                float val = prefs.getFloat("stPulout_SLayoutX", 0f);
                // With no saved offset the default 0 leaves the slide value as it is. With an
                // offset of 30, for example, the slide ends at 30 instead of 0.
                if (val != 0f) {
                    SLayout.setTranslationX(value + val);
                }
            });
            anim3.addUpdateListener(animation -> {
                float value = (float) animation.getAnimatedValue();
                SLayout.setAlpha(value);
            });
            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(anim2, anim3);
            animation.start();

        } else {
            ValueAnimator color = ValueAnimator.ofArgb(0x80000000, Color.TRANSPARENT);
            color.setDuration(200);
            color.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            color.addUpdateListener(animation -> {
                SLayout.setBackgroundColor((int) animation.getAnimatedValue());
            });
            color.start();
            // This 0 to 0.02 range is multiplied by -5000 below, so the overlay slides out by 100
            // px.
            ValueAnimator anim2 = ValueAnimator.ofFloat(0f, 0.02f);
            anim2.setDuration(300);
            anim2.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            ValueAnimator anim3 = ValueAnimator.ofFloat(1f, 0f);
            anim3.setDuration(200);
            anim3.setInterpolator(CubicBezierInterpolator.EASE_OUT);
            anim2.addUpdateListener(animation -> {
                // For example, 0.01 × -5000 gives -50 px, halfway through the exit slide.
                float locationOfScrollViewX = (float) animation.getAnimatedValue() * -5000f;
                SharedPreferences prefs = MessagesController.getGlobalNotificationsSettings();
                SLayout.setTranslationX(locationOfScrollViewX);
                float val = prefs.getFloat("stPulout_SLayoutX", 0f);
                if (val != 0f) {
                    SLayout.setTranslationX(locationOfScrollViewX + val);
                }
            });
            anim3.addUpdateListener(animation -> {
                SLayout.setAlpha((float) animation.getAnimatedValue());
            });
            // The overlay turns INVISIBLE when the 200 ms fade ends, while the 300 ms slide is
            // still running. INVISIBLE keeps its layout space, unlike GONE.
            anim3.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    SLayout.setVisibility(View.INVISIBLE);
                }
            });
            AnimatorSet animation = new AnimatorSet();
            animation.playTogether(anim2, anim3);
            animation.start();
        }
    }

    private void TranscriptionProvider(Context context, LinearLayout scrollLayout, int textSize) {
     
    }

    private void AssemblyAI(Context context, LinearLayout scrollLayout, int textSize) {
        
    }

    private Drawable createRadioButtonBackground(Context context, float radius, boolean dark) {
       return null;
    }



    private void assemblyAPIkey(Context context, LinearLayout scrollLayout, int textSize) {
       
    }

    private void createLinksHeader(Context context, LinearLayout scrollLayout, int textSize) {
       
    }

    private void TelegramPremium(Context context, LinearLayout scrollLayout, int textSize) {
      
    }

    private void OffStars(Context context, LinearLayout scrollLayout, int textSize) {
      
    }

    private void addBounceEffect(View view) {
       
    }
}
