/*
 * Flies a diamond from the send panel or attach sheet to the matching wallet action cell in the
 * chat. The constructor adds an overlay holding a flat diamond and a textured diamond, placed at
 * the source, and posts awaitLanding. awaitLanding polls each frame until the landing cell and
 * both renderers are ready, then starts a 600 ms animator. If that takes over 700 ms, or rendering
 * fails, it starts a 180 ms run with the diamonds hidden. drawFrame slides the sending UI away,
 * moves the diamonds along a curve and crossfades them. finish runs once, restores the source, may
 * play the landing effect, runs completion and removes the overlay later.
 */
package org.telegram.ui.Wallet;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Cells.ChatActionCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.ChatAttachAlert;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.Premium.GLIcon.WalletDiamondTextureView;

public final class WalletChatSendTransition {
    private final ViewGroup root;
    private final View outgoing;
    private final WalletDiamondView source;
    private final ChatActivity chat;
    private final TL_wallet.walletTransaction transaction;
    private final Runnable completion;
    private final FrameLayout overlay;
    private final WalletDiamondView diamond;
    private final WalletDiamondTextureView coolDiamond;
    private final WalletSendParticles particles = new WalletSendParticles();
    /**
     * Eases the slide-out of the sheet or outgoing view, which drawFrame drives over the first
     * half of the animation.
     */
    private final PathInterpolator exitCurve = new PathInterpolator(.30f, 0, .80f, .15f);
    private final AnimatorSet animation = new AnimatorSet();
    private final RectF from;
    private final RectF to = new RectF();
    /**
     * Captured before the source is hidden; used as the flat diamond's starting alpha and restored
     * in finish.
     */
    private final float sourceAlpha;
    private final long created = SystemClock.uptimeMillis();
    /**
     * Kept as one Runnable instance so finish can remove the same callback that was posted.
     */
    private final Runnable awaitLanding = this::awaitLanding;
    /**
     * The cell whose own diamond is held hidden for the flight; on every switch the hold on the
     * previous cell is released.
     */
    private ChatActionCell landing;
    private final ChatAttachAlert sheet;
    /**
     * Last animator value drawn with a valid target; finish plays the landing only once this
     * reaches 1.
     */
    private float progress;
    private boolean started;
    private boolean finished;
    private boolean ready;
    private boolean renderFailed;

    private WalletChatSendTransition(
        ViewGroup root,
        View outgoing,
        WalletDiamondView source,
        ChatActivity chat,
        TL_wallet.walletTransaction transaction,
        Runnable completion,
        ChatAttachAlert sheet
    ) {
        this.sheet = sheet;
        this.root = root;
        this.outgoing = outgoing;
        this.source = source;
        sourceAlpha = source.getAlpha();
        this.chat = chat;
        this.transaction = transaction;
        this.completion = completion;
        // Measured before the overlay exists, then refined by updateSourceBounds, which also
        // applies the sheet offset.
        from = WalletSendTransition.bounds(source, root);
        updateSourceBounds();
        overlay = new FrameLayout(root.getContext()) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                // Particles use root coordinates; translating by the overlay's own offset maps
                // them into the overlay. They are drawn under the diamonds, and redraws continue
                // while particles are active.
                canvas.save();
                canvas.translate(-getLeft(), -getTop());
                particles.draw(canvas);
                canvas.restore();
                super.dispatchDraw(canvas);
                if (particles.isActive()) {
                    postInvalidateOnAnimation();
                }
            }
        };
        overlay.setClipChildren(false);
        overlay.setClipToPadding(false);
        // A clickable overlay absorbs touches during the flight; finish makes it non-clickable.
        overlay.setClickable(true);
        diamond = new WalletDiamondView(root.getContext(), 60, true);
        diamond.setContinuousRotation(540);
        diamond.copyRotationFrom(source);
        diamond.setAlpha(0);
        overlay.addView(diamond, LayoutHelper.createFrame(60, 60, Gravity.TOP | Gravity.LEFT));
        coolDiamond = new WalletDiamondTextureView(root.getContext(), this::updateCoolPose) {
            @Override
            protected void onRenderError() {
                renderFailed = true;
            }
        };
        // Starts almost transparent and unpaused; awaitLanding waits for its isReady before the
        // flight starts.
        coolDiamond.setAlpha(.001f);
        coolDiamond.setPaused(false);
        overlay.addView(coolDiamond, LayoutHelper.createFrame(60, 60, Gravity.TOP | Gravity.LEFT));
        root.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        position(from.centerX(), from.centerY(), from.width());
        diamond.whenReady(() -> ready = true);
        ValueAnimator value = ValueAnimator.ofFloat(0, 1);
        value.setDuration(600);
        value.setInterpolator(new LinearInterpolator());
        // The value runs linearly from 0 to 1; all easing is applied inside drawFrame.
        value.addUpdateListener(animator -> drawFrame((Float) animator.getAnimatedValue()));
        animation.playTogether(value);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (sheet != null) {
                    AndroidUtilities.hideKeyboard(source);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                finish(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                finish(false);
            }
        });
        // Posting defers the first check until after the overlay has been laid out.
        overlay.post(awaitLanding);
    }

    WalletChatSendTransition(
        ViewGroup root,
        View outgoing,
        WalletDiamondView source,
        ChatActivity chat,
        TL_wallet.walletTransaction transaction,
        Runnable completion
    ) {
        this(root, outgoing, source, chat, transaction, completion, null);
    }

    public WalletChatSendTransition(
        ChatAttachAlert sheet,
        WalletDiamondView source,
        ChatActivity chat,
        TL_wallet.walletTransaction transaction,
        Runnable completion
    ) {
        this(sheet.getContainer(), sheet.getSheetContainer(), source, chat, transaction, completion, sheet);
    }

    public AnimatorSet animator() {
        return animation;
    }

    private void awaitLanding() {
        // Stops the per-frame polling once a run has started or finish has happened.
        if (finished || started) {
            return;
        }
        // Keeps the flat diamond pinned to the source, which may move while we wait.
        updateSourceBounds();
        position(from.centerX(), from.centerY(), from.width());
        ChatActionCell candidate = chat.findWalletSendLanding(transaction);
        if (candidate != null && candidate.getWidth() > 0) {
            if (landing != candidate) {
                if (landing != null) {
                    landing.walletActionLayout.holdDiamondForFlight(false);
                }
                landing = candidate;
            }
            View target = landing.walletActionLayout.getDiamondSurface();
            // Every renderer must be ready and the target must be laid out, or its bounds could
            // still change.
            if (
                ready
                    && coolDiamond.isReady()
                    && target instanceof WalletDiamondTextureView
                    && ((WalletDiamondTextureView) target).isReady()
                    && target.getWidth() > 0
                    && !landing.isLayoutRequested()
            ) {
                to.set(targetBounds(target));
                // The target must be vertically within root and the source visible; otherwise the
                // target is cleared and polling continues.
                if (to.centerY() > 0 && to.centerY() < root.getHeight() && sourceAlpha > .01f) {
                    started = true;
                    // The cell's diamond is hidden and the source faded out at the same moment as
                    // the flat diamond appears, so only one diamond is ever visible.
                    landing.walletActionLayout.holdDiamondForFlight(true);
                    diamond.copyRotationFrom(source);
                    diamond.setAlpha(sourceAlpha);
                    source.setAlpha(0);
                    particles.burst(from.centerX(), from.centerY());
                    animation.start();
                    return;
                }
                to.setEmpty();
            }
        }
        // Fallback: the animator still runs, so the UI slides away and finish fires, but with the
        // target empty and progress at 0 nothing flies and no landing plays.
        if (SystemClock.uptimeMillis() - created > 700 || renderFailed || !root.isAttachedToWindow()) {
            started = true;
            diamond.setAlpha(0);
            coolDiamond.setAlpha(0);
            animation.setDuration(180);
            animation.start();
            return;
        }
        overlay.postOnAnimation(awaitLanding);
    }

    private void drawFrame(float value) {
        if (finished) {
            return;
        }
        updateSourceBounds();
        // Uses only the first half: value 0.5 or more gives a fully exited view.
        float exit = exitCurve.getInterpolation(Math.min(1, value * 2));
        if (sheet != null) {
            sheet.setGramSendTransitionProgress(exit);
        } else {
            outgoing.setTranslationY(outgoing.getHeight() * exit);
        }
        // In the fallback run only the slide-out happens.
        if (landing == null || to.isEmpty()) {
            return;
        }
        // Looked up again every frame, because the list may rebind the message to another cell.
        ChatActionCell current = chat.findWalletSendLanding(transaction);
        if (current != landing) {
            landing.walletActionLayout.holdDiamondForFlight(false);
            landing = current;
        }
        if (landing == null || renderFailed) {
            to.setEmpty();
            diamond.setAlpha(0);
            coolDiamond.setAlpha(0);
            return;
        }
        landing.walletActionLayout.holdDiamondForFlight(true);
        View target = landing.walletActionLayout.getDiamondSurface();
        if (target == null || !target.isAttachedToWindow()) {
            to.setEmpty();
            diamond.setAlpha(0);
            coolDiamond.setAlpha(0);
            return;
        }
        to.set(targetBounds(target));
        progress = value;
        // Smoothstep over values 0.25 to 0.75; at value 0.375 the raw 0.25 becomes 0.15625.
        float fade = Math.max(0, Math.min(1, (value - .25f) / .5f));
        fade = fade * fade * (3 - 2 * fade);
        diamond.setAlpha(sourceAlpha * (1 - fade));
        coolDiamond.setAlpha(fade);
        // Reads the progress value that was just stored.
        updateCoolPose();
        float invert = 1 - value;
        // Quadratic Bezier: the control point sits 35% of the way across and 150dp above the
        // higher endpoint. At value 0.5 the center is 0.25 of the start, 0.5 of the control point
        // and 0.25 of the end.
        float controlX = from.centerX() + (to.centerX() - from.centerX()) * .35f;
        float controlY = Math.min(from.centerY(), to.centerY()) - AndroidUtilities.dp(150);
        float centerX = invert * invert * from.centerX()
            + 2 * invert * value * controlX
            + value * value * to.centerX();
        float centerY = invert * invert * from.centerY()
            + 2 * invert * value * controlY
            + value * value * to.centerY();
        position(centerX, centerY, from.width() + (to.width() - from.width()) * value);
        // The trail stops near the end so particles do not gather on the landing cell.
        if (value < .92f) {
            particles.trail(centerX, centerY);
        }
        overlay.invalidate();
    }

    private void updateSourceBounds() {
        // If the source is detached or in another window tree, the last known bounds are kept.
        if (!source.isAttachedToWindow() || source.getRootView() != root.getRootView()) {
            return;
        }
        if (sheet == null) {
            WalletSendTransition.updateSourceBounds(source, outgoing, root, from);
            return;
        }
        from.set(WalletSendTransition.bounds(source, root));
        // Shifts the source bounds by the sheet's pan minus its exit translation, so they follow
        // the sheet as it moves.
        from.offset(0, sheet.currentPanTranslationY - sheet.getGramSendExitTranslationY());
    }

    private RectF targetBounds(View target) {
        if (sheet == null) {
            return WalletSendTransition.bounds(target, root);
        }
        // With a sheet, the target sits in a different window; it is measured in its own root
        // view, then mapped to root through screen positions.
        ViewGroup view = (ViewGroup) target.getRootView();
        RectF bounds = WalletSendTransition.bounds(target, view);
        int[] top = new int[2];
        view.getLocationOnScreen(top);
        bounds.offset(top[0], top[1]);
        root.getLocationOnScreen(top);
        bounds.offset(-top[0], -top[1]);
        return bounds;
    }

    private void position(float x, float y, float width) {
        // Both views are laid out at 60dp; this centers them on (x, y) and scales them evenly to
        // the given width.
        float original = AndroidUtilities.dp(60);
        diamond.setTranslationX(x - overlay.getLeft() - original / 2);
        diamond.setTranslationY(y - overlay.getTop() - original / 2);
        diamond.setScaleX(width / original);
        diamond.setScaleY(diamond.getScaleX());
        coolDiamond.setTranslationX(diamond.getTranslationX());
        coolDiamond.setTranslationY(diamond.getTranslationY());
        coolDiamond.setScaleX(diamond.getScaleX());
        coolDiamond.setScaleY(diamond.getScaleX());
    }

    private void updateCoolPose() {
        // Needed because this method is handed to the texture view while the field is still
        // unassigned.
        if (coolDiamond == null) {
            return;
        }
        float yaw = diamond.getFlightYaw();
        float pitch = diamond.getFlightPitch();
        if (landing != null) {
            // Over the last 45% of the flight the pose blends toward the cell's pose, eased with
            // smoothstep.
            float value = Math.max(0, Math.min(1, (progress - .55f) / .45f));
            value = value * value * (3 - 2 * value);
            // IEEEremainder takes the shortest turn: from yaw 0.1 toward 6.2 the step is about
            // -0.18, not 6.1.
            yaw += (float) Math.IEEEremainder(landing.walletActionLayout.getFlightYaw() - yaw, Math.PI * 2) * value;
            pitch += (landing.walletActionLayout.getFlightPitch() - pitch) * value;
        }
        coolDiamond.setPose(yaw, pitch, true, true);
    }

    public void cancel() {
        if (finished) {
            return;
        }
        // Cancelling a started animator triggers onAnimationCancel, which calls finish(false).
        if (animation.isStarted()) {
            animation.cancel();
        } else {
            finish(false);
        }
    }

    private void finish(boolean completed) {
        if (finished) {
            return;
        }
        finished = true;
        // Stops any pending poll; clearing the ready callback below detaches the flat diamond's
        // listener.
        overlay.removeCallbacks(awaitLanding);
        diamond.whenReady(null);
        if (landing != null) {
            landing.walletActionLayout.holdDiamondForFlight(false);
            // The landing plays only after a normal end at full progress, with a valid target, an
            // attached cell and a message that still matches the transaction.
            if (
                completed
                    && progress >= 1
                    && !to.isEmpty()
                    && landing.isAttachedToWindow()
                    && GramWallet.messageMatchesTransaction(landing.getMessageObject(), transaction)
            ) {
                float controlY = Math.min(from.centerY(), to.centerY()) - AndroidUtilities.dp(150);
                // Distance from the arc's control height down to the target, times 2 / 0.6, in dp:
                // 300 px at density 2 gives 500.
                float wake = (to.centerY() - controlY) * 2 / .6f / AndroidUtilities.density;
                landing.walletActionLayout.playLanding(wake);
            }
        }
        coolDiamond.setPaused(true);
        overlay.removeView(coolDiamond);
        diamond.setPaused(true);
        overlay.removeView(diamond);
        overlay.setClickable(false);
        source.setAlpha(sourceAlpha);
        if (sheet == null) {
            outgoing.setTranslationY(0);
        } else {
            sheet.setGramSendTransitionProgress(1);
        }
        ViewGroup owner = root;
        // On a completed sheet send with particles still running, the overlay moves into the
        // chat's parent layout. The screen-position offset keeps the particles in place after the
        // sheet goes away.
        if (sheet != null && completed && particles.isActive() && chat.getParentLayout() != null) {
            ViewGroup parent = chat.getParentLayout().getView();
            if (parent.isAttachedToWindow()) {
                owner = parent;
                int[] alertLocation = new int[2];
                int[] parentLocation = new int[2];
                root.getLocationOnScreen(alertLocation);
                parent.getLocationOnScreen(parentLocation);
                root.removeView(overlay);
                overlay.setTranslationX(alertLocation[0] - parentLocation[0]);
                overlay.setTranslationY(alertLocation[1] - parentLocation[1]);
                owner.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
            }
        }
        // Completion runs at once, and the overlay is removed 650 ms later from whichever parent
        // now holds it, so remaining particles can finish.
        completion.run();
        ViewGroup removeFrom = owner;
        AndroidUtilities.runOnUIThread(() -> removeFrom.removeView(overlay), 650);
    }
}
