/*
 * Shows a transaction amount, right-aligned, with a 16dp currency icon to its right, and animates
 * it into a pending state. setPendingProgress moves from the flat state at 0 toward the pending
 * state: the text grows around its right edge, the icon slot and gap widen, the content moves
 * toward the vertical centre, and the flat icon fades while a rotating WalletDiamondView fades in.
 * The diamond exists only while progress is above zero. setLandingPress squashes the diamond and
 * setFlying hides it, and getDiamond exposes it to callers. Children are laid out at the origin
 * and placed only by the translations set in applyMotion.
 */
package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.LayoutHelper;

class WalletTransactionAmountView extends FrameLayout {

    final TextView amount;
    private final ImageView flatDiamond;
    private WalletDiamondView diamond;
    private float progress;
    private float press;
    private boolean flying;

    WalletTransactionAmountView(Context context) {
        super(context);

        // Clipping is turned off so the scaled text and the 40dp diamond can draw past the view's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);

        amount = new TextView(context);
        amount.setSingleLine(true);
        amount.setIncludeFontPadding(false);
        amount.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        amount.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        amount.setTypeface(AndroidUtilities.getTypeface("fonts/rmedium.ttf"));
        addView(amount);

        flatDiamond = new ImageView(context);
        flatDiamond.setScaleType(ImageView.ScaleType.FIT_CENTER);
        flatDiamond.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(flatDiamond, LayoutHelper.createFrame(16, 16));
    }

    void setAmount(CharSequence text, Drawable drawable) {
        amount.setText(text);
        // Any compound drawable is cleared, so the icon appears only through flatDiamond.
        amount.setCompoundDrawablesRelative(null, null, null, null);
        flatDiamond.setImageDrawable(drawable);
    }

    void setColor(int color) {
        amount.setTextColor(color);
    }

    void setPendingProgress(float progress) {
        this.progress = progress;
        // The diamond is created lazily on the first progress above zero. It is removed again only
        // when progress is exactly 0, not when progress is merely small.
        if (progress > 0 && diamond == null) {
            diamond = new WalletDiamondView(getContext(), 40);
            diamond.setContinuousRotation(300f);
            addView(diamond, LayoutHelper.createFrame(40, 40));
        }
        if (diamond != null && progress == 0) {
            diamond.setPaused(true);
            removeView(diamond);
            diamond = null;
        }
        applyMotion();
        // Slot width, gap and text scale all depend on progress, so the measured width changes and
        // a new layout pass is needed.
        requestLayout();
    }

    void setLandingPress(float press) {
        this.press = press;
        applyMotion();
    }

    /**
     * Text scale grows linearly from 1 at progress 0; at 0.5 it is about 1.214.
     */
    private float textScale() {
        return 1f + 0.42857146f * progress;
    }

    /**
     * The icon slot grows from 16dp to 23dp; at progress 0.5 it is 19.5dp.
     */
    private float slotWidth() {
        return dp(16) + (dp(23) - dp(16)) * progress;
    }

    /**
     * The gap between the text and the slot grows from 2dp to 7dp; at progress 0.5 it is 4.5dp.
     */
    private float gap() {
        return dp(2) + (dp(7) - dp(2)) * progress;
    }

    private void applyMotion() {
        // The content's vertical centre moves from 19dp down to half the view height; with the
        // usual 40dp height that is 19dp to 20dp.
        float active = dp(19) + ((getHeight() * 0.5f) - dp(19)) * progress;
        float diamondX = getWidth() - slotWidth() * 0.5f;
        // With the pivot at the right edge and the vertical middle, scaling grows the text
        // leftward, so its right edge stays against the gap.
        amount.setPivotX(amount.getWidth());
        amount.setPivotY(amount.getHeight() * 0.5f);
        amount.setScaleX(textScale());
        amount.setScaleY(textScale());
        // Places the text's right edge at width minus slot minus gap; for example, a 100dp view at
        // progress 0 puts that edge at 82dp.
        amount.setTranslationX(getWidth() - slotWidth() - gap() - amount.getWidth());
        amount.setTranslationY(active - amount.getHeight() * 0.5f);
        // Both icons are centred on the middle of the slot, offset by half their size: 8dp for the
        // flat icon and 20dp for the diamond.
        flatDiamond.setTranslationX(diamondX - dp(8));
        flatDiamond.setTranslationY(active - dp(8));
        flatDiamond.setAlpha(1f - progress);
        if (diamond != null) {
            diamond.setTranslationX(diamondX - dp(20));
            diamond.setTranslationY(active - dp(20));
            diamond.setPivotX(dp(20));
            diamond.setPivotY(dp(20));
            // Press stretches the diamond sideways and flattens it: at press 1 and progress 1 the
            // scale is 1.12 by 0.82, and at progress 0 the base scale is 0.6.
            diamond.setScaleX((1f + 0.12f * press) * (0.6f + 0.4f * progress));
            diamond.setScaleY((1f - 0.18f * press) * (0.6f + 0.4f * progress));
            // A flying diamond is made invisible here while it stays in the layout.
            diamond.setAlpha(flying ? 0f : progress);
        }
    }

    WalletDiamondView getDiamond() {
        return diamond;
    }

    void setFlying(boolean flying) {
        this.flying = flying;
        applyMotion();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for the slot and the gap, then divides by the text scale so the text still
        // fits once it is scaled. For a 200dp width at progress 1, 170dp is left and the text gets
        // about 119dp before scaling.
        int textWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - Math.round(slotWidth() + gap()));
        amount.measure(
                MeasureSpec.makeMeasureSpec((int) (textWidth / textScale()), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(dp(16), MeasureSpec.EXACTLY)
        );
        flatDiamond.measure(MeasureSpec.makeMeasureSpec(dp(16), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dp(16), MeasureSpec.EXACTLY));
        if (diamond != null) diamond.measure(MeasureSpec.makeMeasureSpec(dp(40), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dp(40), MeasureSpec.EXACTLY));
        // The desired width is the scaled text plus the gap and the slot, and the desired height
        // is 40dp, both limited by the parent's spec.
        setMeasuredDimension(
                resolveSize((int) Math.ceil(amount.getMeasuredWidth() * textScale() + gap() + slotWidth()), widthMeasureSpec),
                resolveSize(dp(40), heightMeasureSpec)
        );
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Every child is placed at the origin; applyMotion runs afterwards, once the width and
        // height are known, to move each child into position.
        amount.layout(0, 0, amount.getMeasuredWidth(), amount.getMeasuredHeight());
        flatDiamond.layout(0, 0, dp(16), dp(16));
        if (diamond != null) diamond.layout(0, 0, dp(40), dp(40));
        applyMotion();
    }

}
