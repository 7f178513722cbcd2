/*
 * Flies a copy of the source diamond from the send control to the pending diamond of the new
 * transaction's cell in the wallet list, with particle effects. The constructor builds a full-size
 * overlay over root holding the copy, then awaitLanding polls once per frame until the landing
 * cell, its pending diamond and the copy are ready, and starts a 600 ms path animator. If no
 * target appears within 450 ms, or root is detached, it runs a 180 ms exit with the copy hidden
 * instead. Each frame, drawFrame slides the outgoing view or sheet away and moves the copy along a
 * curve. The started and finished flags keep the start and the cleanup in finish from running
 * twice.
 */
package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;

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
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.Components.ChatAttachAlert;
import org.telegram.ui.Components.LayoutHelper;

public final class WalletSendTransition {
    private final ViewGroup root;
    private final View outgoing;
    private final WalletDiamondView source;
    /**
     * Saved because the flight sets the source to alpha 0, and finish puts this value back.
     */
    private final float sourceAlpha;
    private final WalletActivity wallet;
    private final TL_wallet.walletTransaction transaction;
    private final Runnable completion;
    private final ChatAttachAlert sheet;
    private final FrameLayout overlay;
    private final WalletDiamondView diamond;
    private final WalletSendParticles particles = new WalletSendParticles();
    private final PathInterpolator exitCurve = new PathInterpolator(.3f, 0f, .8f, .15f);
    private final AnimatorSet animation = new AnimatorSet();
    /**
     * Source bounds in root coordinates, refreshed on every poll and frame so the start point
     * follows the source.
     */
    private final RectF from;
    /**
     * Left empty for the fallback exit, and drawFrame and finish treat an empty rect as "no flight
     * path".
     */
    private final RectF to = new RectF();
    private final long created = SystemClock.uptimeMillis();
    /**
     * Kept as one instance so the poll can be reposted and finish can remove the exact callback.
     */
    private final Runnable awaitLanding = this::awaitLanding;
    /**
     * While tracked, this cell is held with holdForFlight(true), and it is released when replaced
     * or in finish.
     */
    private TransactionCell landing;
    private boolean ready;
    private boolean started;
    private boolean finished;

    /**
     * Without a sheet, the outgoing view is slid down through translationY.
     */
    WalletSendTransition(ViewGroup root, View outgoing, WalletDiamondView source, WalletActivity wallet, TL_wallet.walletTransaction transaction, Runnable completion) {
        this(root, outgoing, source, wallet, transaction, completion, null);
    }

    private WalletSendTransition(ViewGroup root, View outgoing, WalletDiamondView source, WalletActivity wallet, TL_wallet.walletTransaction transaction, Runnable completion, ChatAttachAlert sheet) {
        this.sheet = sheet;
        this.root = root;
        this.outgoing = outgoing;
        this.source = source;
        sourceAlpha = source.getAlpha();
        this.wallet = wallet;
        this.transaction = transaction;
        this.completion = completion;
        from = bounds(source, root);
        // Particles use root coordinates, so the canvas is shifted by the overlay's offset first,
        // and redraw continues while any are active.
        overlay = new FrameLayout(root.getContext()) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                canvas.save();
                canvas.translate(-getLeft(), -getTop());
                particles.draw(canvas);
                canvas.restore();
                super.dispatchDraw(canvas);
                if (particles.isActive()) postInvalidateOnAnimation();
            }
        };
        overlay.setClipChildren(false);
        overlay.setClipToPadding(false);
        // Clickable, so touches during the flight land on the overlay.
        overlay.setClickable(true);
        diamond = new WalletDiamondView(root.getContext(), 60);
        diamond.setContinuousRotation(540f);
        diamond.copyRotationFrom(source);
        diamond.setAlpha(0f);
        overlay.addView(diamond, LayoutHelper.createFrame(60, 60, Gravity.LEFT | Gravity.TOP));
        root.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
        // Places the copy over the source before any frame runs, though it stays invisible until
        // the flight starts.
        position(from.centerX(), from.centerY(), from.width());
        // The flight cannot start until this flag is set.
        diamond.whenReady(() -> ready = true);
        final ValueAnimator path = ValueAnimator.ofFloat(0f, 1f);
        path.setDuration(600);
        path.setInterpolator(new LinearInterpolator());
        // Progress stays linear from 0 to 1, and drawFrame applies its own curves.
        path.addUpdateListener(a -> drawFrame((float) a.getAnimatedValue()));
        animation.playTogether(path);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (WalletSendTransition.this.sheet != null) AndroidUtilities.hideKeyboard(source);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Both ending and cancelling route to finish, which ignores repeat calls.
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                finish();
            }
        });
        wallet.prepareSendLanding(transaction);
        // Posted so the first check runs after the current layout pass.
        overlay.post(awaitLanding);
    }

    /**
     * In the sheet form, the sheet's container is both root and outgoing.
     */
    public WalletSendTransition(ChatAttachAlert sheet, WalletDiamondView source, WalletActivity wallet, TL_wallet.walletTransaction transaction, Runnable completion) {
        this(sheet.getContainer(), sheet.getSheetContainer(), source, wallet, transaction, completion, sheet);
    }

    /**
     * This set is started by awaitLanding itself.
     */
    public AnimatorSet animator() {
        return animation;
    }

    private void awaitLanding() {
        if (finished || started) return;
        updateSourceBounds();
        position(from.centerX(), from.centerY(), from.width());
        TransactionCell landing = wallet.findSendLanding(transaction);
        if (landing != null && landing.getWidth() > 0) {
            // If the list has produced a different cell for the transaction, the old one is
            // released before the new one is held.
            if (this.landing != landing) {
                if (this.landing != null) this.landing.holdForFlight(false);
                this.landing = landing;
                landing.holdForFlight(true);
            }
            final WalletDiamondView pending = this.landing.getPendingDiamond();
            // It only starts when the pending diamond has been measured and no relayout is
            // pending, so the target bounds are final.
            if (ready && pending != null && pending.getWidth() > 0 && !this.landing.isLayoutRequested()) {
                to.set(targetBounds(pending));
                // The target's centre must lie vertically inside root, otherwise the poll keeps
                // waiting.
                if (to.centerY() > 0 && to.centerY() < root.getHeight()) {
                    started = true;
                    diamond.copyRotationFrom(source);
                    diamond.setAlpha(1f);
                    source.setAlpha(0f);
                    particles.burst(from.centerX(), from.centerY());
                    animation.start();
                    return;
                }
            }
        }
        // Fallback: with to empty and the copy hidden, the animator only drives the outgoing
        // slide, and setting the set's duration overrides the 600 ms path.
        if (SystemClock.uptimeMillis() - created > 450 || !root.isAttachedToWindow()) {
            started = true;
            to.setEmpty();
            diamond.setAlpha(0f);
            animation.setDuration(180);
            animation.start();
            return;
        }
        // Tries again on the next animation frame.
        overlay.postOnAnimation(awaitLanding);
    }

    private void drawFrame(float progress) {
        if (finished) return;
        updateSourceBounds();
        // The exit ends at progress 0.5. For example, progress 0.25 feeds 0.5 into the curve.
        final float exit = exitCurve.getInterpolation(Math.min(1f, progress * 2f));
        if (sheet != null)
            sheet.setGramSendTransitionProgress(exit);
        else
            outgoing.setTranslationY(exit * outgoing.getHeight());
        if (landing == null || to.isEmpty()) return;
        final WalletDiamondView pending = landing.getPendingDiamond();
        // The target is re-read each frame in case the list scrolls or shifts during the flight.
        if (pending != null && landing.matches(transaction) && pending.isAttachedToWindow())
            to.set(targetBounds(pending));
        // quadratic Bezier from the source to the landing cell, control point lifted above both
        final float inverse = 1f - progress;
        // The control point sits 35% of the way across horizontally, and dp(150) above the higher
        // endpoint. For from (100,800) and to (300,400), cx is 170, and at progress 0.5 x = 25 +
        // 85 + 75 = 185.
        final float cx = from.centerX() + (to.centerX() - from.centerX()) * .35f;
        final float cy = Math.min(from.centerY(), to.centerY()) - dp(150);
        final float x = inverse * inverse * from.centerX() + 2f * inverse * progress * cx + progress * progress * to.centerX();
        final float y = inverse * inverse * from.centerY() + 2f * inverse * progress * cy + progress * progress * to.centerY();
        // Size blends linearly from the source width to the target width.
        position(x, y, from.width() + (to.width() - from.width()) * progress);
        if (progress < .92f) particles.trail(x, y);
        overlay.invalidate();
    }

    /**
     * Without a sheet, the static helper undoes the outgoing slide. With a sheet, the bounds are
     * recomputed only while the source shares root's window, then shifted by the pan translation
     * minus the sheet's exit translation.
     */
    private void updateSourceBounds() {
        if (sheet == null)
            updateSourceBounds(source, outgoing, root, from);
        else if (source.isAttachedToWindow() && source.getRootView() == root.getRootView()) {
            from.set(bounds(source, root));
            from.offset(0, sheet.currentPanTranslationY - sheet.getGramSendExitTranslationY());
        }
    }

    /**
     * In the sheet case, the target may live under another root view, so its bounds are moved into
     * root space through both views' on-screen positions.
     */
    private RectF targetBounds(View view) {
        if (sheet == null) return bounds(view, root);
        final ViewGroup rootView = (ViewGroup) view.getRootView();
        final RectF rect = bounds(view, rootView);
        final int[] a = new int[2];
        final int[] b = new int[2];
        rootView.getLocationOnScreen(a);
        rect.offset(a[0], a[1]);
        root.getLocationOnScreen(b);
        rect.offset(-b[0], -b[1]);
        return rect;
    }

    /**
     * The copy is laid out at 60dp, so translation centres it on (x, y) relative to the overlay,
     * and scale maps that base to size. A size of 30dp gives a scale of 0.5.
     */
    private void position(float x, float y, float size) {
        final float base = dp(60);
        diamond.setTranslationX(x - overlay.getLeft() - base / 2f);
        diamond.setTranslationY(y - overlay.getTop() - base / 2f);
        diamond.setScaleX(size / base);
        diamond.setScaleY(size / base);
    }

    /**
     * Leaves target unchanged if the view is detached, has no area, or its parent chain ends
     * before root. The outgoing view's own translationY is subtracted, so the result ignores the
     * slide.
     */
    static void updateSourceBounds(View view, View outgoing, ViewGroup root, RectF target) {
        if (!view.isAttachedToWindow() || view.getWidth() <= 0 || view.getHeight() <= 0)
            return;
        final RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        while (view != root) {
            view.getMatrix().mapRect(rect);
            if (view == outgoing)
                rect.offset(0, -outgoing.getTranslationY());
            rect.offset(view.getLeft(), view.getTop());
            final ViewParent parent = view.getParent();
            if (!(parent instanceof View)) return;
            view = (View) parent;
            rect.offset(-view.getScrollX(), -view.getScrollY());
        }
        target.set(rect);
    }

    /**
     * Same walk without the outgoing compensation. If the chain leaves the hierarchy first, it
     * returns the rect mapped so far.
     */
    static RectF bounds(View view, ViewGroup root) {
        final RectF rect = new RectF(0, 0, view.getWidth(), view.getHeight());
        while (view != root) {
            view.getMatrix().mapRect(rect);
            rect.offset(view.getLeft(), view.getTop());
            final ViewParent parent = view.getParent();
            if (!(parent instanceof View)) break;
            view = (View) parent;
            rect.offset(-view.getScrollX(), -view.getScrollY());
        }
        return rect;
    }

    /**
     * A started set is cancelled, which reaches finish through onAnimationCancel. While still
     * polling, finish runs directly.
     */
    public void cancel() {
        if (finished) return;
        if (animation.isStarted())
            animation.cancel();
        else
            finish();
    }

    private void finish() {
        if (finished) return;
        finished = true;
        wallet.endSendLanding(transaction);
        overlay.removeCallbacks(awaitLanding);
        diamond.whenReady(null);
        if (landing != null && landing.matches(transaction)) {
            final WalletDiamondView pending = landing.getPendingDiamond();
            // Hands the rotation over so the landed diamond continues from the copy's angle.
            if (pending != null) pending.copyRotationFrom(diamond);
            landing.holdForFlight(false);
            if (!to.isEmpty()) {
                final float cy = Math.min(from.centerY(), to.centerY()) - dp(150);
                // The end slope of the quadratic curve is 2·(end − control) per unit progress.
                // Dividing by the 0.6 s path gives px/s, and dividing by density gives dp/s. A
                // 300px drop at density 2 gives 500.
                final float velocity = (to.centerY() - cy) * 2f / .6f / AndroidUtilities.density;
                landing.playLanding(velocity);
            }
        }
        diamond.setPaused(true);
        overlay.removeView(diamond);
        overlay.setClickable(false);
        // Restores the source for both the flight and the fallback path.
        source.setAlpha(sourceAlpha);
        if (sheet == null)
            outgoing.setTranslationY(0f);
        else
            sheet.setGramSendTransitionProgress(1f);
        ViewGroup parent = root;
        // Live particles are moved onto the wallet's parent layout view, offset by the screen
        // difference so they stay where they were drawn.
        if (sheet != null && particles.isActive() && wallet.getParentLayout() != null) {
            final ViewGroup target = wallet.getParentLayout().getView();
            if (target.isAttachedToWindow()) {
                final int[] rootLocation = new int[2];
                final int[] targetLocation = new int[2];
                root.getLocationOnScreen(rootLocation);
                target.getLocationOnScreen(targetLocation);
                root.removeView(overlay);
                overlay.setTranslationX(rootLocation[0] - targetLocation[0]);
                overlay.setTranslationY(rootLocation[1] - targetLocation[1]);
                target.addView(overlay, new ViewGroup.LayoutParams(-1, -1));
                parent = target;
            }
        }
        // Completion runs while the overlay is still attached, and the overlay is removed 650 ms
        // later from whichever parent now holds it.
        completion.run();
        final ViewGroup finalParent = parent;
        AndroidUtilities.runOnUIThread(() -> finalParent.removeView(overlay), 650);
    }
}
