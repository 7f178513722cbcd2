/*
 * Lays out and draws a gram-transfer service message as a card with a tilting gradient background
 * and a spinning diamond. The diamond is a Lottie animation or, where enabled and supported, a GL
 * texture view placed over the card. The card also shows the signed amount, the peer address and
 * link, a status ribbon and an optional comment that may sit behind spoilers. The owner calls
 * set() with the action and status, then draw() and onTouchEvent() with the card's offset; set()
 * compares each status with the previous one to start the sending, sent or failed transitions.
 * Springs, animators and timestamps held in fields advance on each draw pass.
 */
package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;
import static org.telegram.messenger.AndroidUtilities.dpf2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.ColorUtils;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Stack;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Emoji;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedFloat;
import org.telegram.ui.Components.ButtonBounce;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.LoadingDrawable;
import org.telegram.ui.Components.Premium.GLIcon.WalletDiamondTextureView;
import org.telegram.ui.Components.RLottieDrawable;
import org.telegram.ui.Components.Text;
import org.telegram.ui.Components.TextStyleSpan;
import org.telegram.ui.Components.spoilers.SpoilerEffect;
import org.telegram.ui.Gifts.GiftSheet;

public class WalletActionLayout {
    private final View parentView;
    private final WalletCardMotion cardMotion;
    private final RLottieDrawable gramDrawable;
    private final Theme.ResourcesProvider resourcesProvider;
    /**
     * Spoiler effects currently laid over the comment; set() moves them into the pool below before
     * rebuilding, so SpoilerEffect.addSpoilers can reuse them.
     */
    private final ArrayList<SpoilerEffect> commentSpoilers = new ArrayList<>();
    private final Stack<SpoilerEffect> commentSpoilersPool = new Stack<>();
    /**
     * Recomputed at the start of every draw pass and then read by the loading drawable's content,
     * the ribbon bounds, the sending clock and the highlight, so those all depend on draw having
     * run first.
     */
    private final RectF cardRect = new RectF();

    private Text amountText;
    private Text addressText;
    private Text peerLinkText;
    private Text commentText;

    private boolean out;
    private boolean waitingForReceive;
    private TLRPC.TL_messageActionGramTransfer action;
    private final ButtonBounce bounce;
    private Runnable onClick;
    private boolean touchCaptured;
    /**
     * Becomes true when the user taps the spoiler of a comment marked as preparing; every set()
     * clears it, which hides the text again.
     */
    private boolean preparingCommentRevealed;

    private final Drawable cardDrawable;

    /**
     * Radians per second of idle yaw: draw multiplies it by the uptime in seconds and wraps the
     * result to one turn.
     */
    private final static float IDLE_SPEED = 0.5961172f;
    /**
     * Time constant in seconds for the decay of sentSpinMomentum; a burst of momentum m adds about
     * m * 0.75 radians in total, so the 18 used on send or receive turns the diamond about 13.5
     * extra radians.
     */
    private final static float SENT_SPIN_DECAY = 0.75f;
    /**
     * Also serves as a marker in drawRibbon, where the inner stroke is drawn only while the ribbon
     * is moving to or from this color.
     */
    private final static int RIBBON_SENT_COLOR = 0xFF15BE00;
    private final static long RIBBON_HIGHLIGHT_DELAY = 500L;
    /**
     * Length of the ribbon sweep, and also the single-cycle length that animateHighlight gives the
     * border shimmer.
     */
    private final static long RIBBON_HIGHLIGHT_DURATION = 600L;
    private Runnable onReceiveAnimationEnd;
    private ValueAnimator receiveAnimator;
    /**
     * True when the previous set() saw the sending status; it drives the clock, the gradient
     * rotation, the faster spin and the hidden ribbon, and the sending-to-sent change is detected
     * by comparing against it.
     */
    private boolean wasSending;
    private LoadingDrawable loadingDrawable;
    private final RectF loadingRect = new RectF();
    private final Path loadingPath = new Path();
    private final Path cardClip = new Path();
    private final WalletSendParticles sentParticles = new WalletSendParticles();
    /**
     * Elapsed-realtime stamp of the last gradient rotation step; 0 stops the rotation and leaves
     * the angle where it was.
     */
    private long sendingGradientUpdated;
    private float sendingGradientRotation;
    /**
     * Nonzero while a highlight shimmer (not the sending shimmer) owns loadingDrawable; draw fades
     * that shimmer out after the highlight duration and then clears this.
     */
    private long highlightShimmerStarted;
    private boolean highlightShimmerDisappearing;
    /**
     * Diamond rect in card coordinates before the card's press and landing scale; it is used for
     * hit testing.
     */
    private final Rect diamondBounds = new Rect();
    private boolean diamondHeldForFlight;
    /**
     * Id of the pointer dragging the diamond, or -1 when no drag is in progress.
     */
    private int diamondPointer = -1;
    /**
     * Raw event position of the last drag step, so each move adds only the change since the
     * previous one.
     */
    private float diamondX, diamondY;
    private float diamondYaw, diamondPitch;
    /**
     * Spring-driven: 1 at rest and 3 while the diamond is held; values above 1 also move the
     * diamond down toward the card center.
     */
    private float diamondScale = 1;
    private boolean diamondReturning;
    /**
     * Card origin in the host view's coordinates, added to the surface translation, since the
     * surface is a child view and does not get the canvas transform.
     */
    private float surfaceOriginX, surfaceOriginY;
    private ValueAnimator diamondReturn;
    private SpringAnimation diamondSpring;
    private SpringAnimation landingSpring;
    private SpringAnimation sentSpring;
    /**
     * Landing spring value; positive values widen, flatten and lower the card.
     */
    private float landingPress;
    private float sentScale = 1;
    private long spinUpdated;
    /**
     * Extra spin in radians per second that decays on its own; it is set on sent and receive
     * bursts.
     */
    private float sentSpinMomentum;
    /**
     * spinSpeed eases toward the sending target speed, and spinOffset is the accumulated extra yaw
     * added on top of the idle rotation.
     */
    private float spinSpeed, spinOffset;
    private boolean gramAnimationStarted;
    private boolean surfaceEnabled;
    /**
     * Set on the first render error of the surface; the surface then stays paused and gone for the
     * life of this layout.
     */
    private boolean surfaceFailed;
    private boolean spoilersSuppressed;
    private final Paint sendingClockPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AnimatedFloat sendingClockReveal;
    private final AnimatedFloat ribbonRevealAnimation;
    private final AnimatedFloat ribbonColorAnimation;
    private final GiftSheet.RibbonDrawable ribbon;
    /**
     * ribbonColorTo is 0 only before the first set(), which is how set() tells apart the first
     * color (applied at once) from a change (blended).
     */
    private int ribbonColorFrom;
    private int ribbonColorTo;
    private int ribbonColorCurrent;
    private final android.graphics.Path ribbonInnerStrokePath = new android.graphics.Path();
    private final Paint ribbonInnerStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean ribbonHighlightPending;
    private long ribbonHighlightStarted;
    private final Paint ribbonHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WalletDiamondTextureView diamondSurface;
    /**
     * Start time of the sending clock; resetting it restarts both hands from the top.
     */
    private long sendingClockStarted;

    public WalletActionLayout(View view) {
        this(view, null);
    }

    /**
     * Builds the fixed paints, animations and drawables once; everything message-specific comes
     * later from set().
     */
    public WalletActionLayout(View view, Theme.ResourcesProvider resourcesProvider) {
        this.parentView = view;
        this.resourcesProvider = resourcesProvider;
        // mutate() gives this layout its own drawable state, so the bounds set on every draw do
        // not leak to other users of the same resource.
        cardDrawable = view.getResources().getDrawable(R.drawable.wallet_action_card_gradient).mutate();

        cardMotion = WalletCardMotion.get(view.getContext());
        // The Lottie fallback is 42dp square, the same slot size that draw uses for the diamond
        // and that the surface view gets.
        gramDrawable = new RLottieDrawable(R.raw.wallet_diamond_white, dp(42), dp(42), false, null);
        gramDrawable.setMasterParent(view);
        gramDrawable.setAutoRepeat(0);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // On reattach the surface resumes only if it is enabled and has not failed.
                if (diamondSurface != null) {
                    diamondSurface.setPaused(!surfaceEnabled || surfaceFailed);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // On detach every spring, animator and highlight is stopped and the pose is reset,
                // so nothing keeps posting invalidations to a view that is off screen.
                finishReceiveAnimation();
                resetRibbonHighlight();
                resetDiamond();
                resetSentBounce();
                resetLanding();
                cardMotion.detach(view);
                if (diamondSurface != null) diamondSurface.setPaused(true);
                gramDrawable.stop();
                // Clearing this makes the next draw after reattach restart the Lottie diamond from
                // frame 0.
                gramAnimationStarted = false;
            }
        });

        sendingClockPaint.setColor(0xFF66E6FF);
        sendingClockPaint.setStyle(Paint.Style.STROKE);
        sendingClockPaint.setStrokeWidth(dpf2(1));
        // The clock starts fully visible (1) and changes over 180 ms whenever draw sets a new
        // target.
        sendingClockReveal = new AnimatedFloat(1f, view::invalidate, 0, 180, CubicBezierInterpolator.EASE_OUT_QUINT);
        ribbonRevealAnimation = new AnimatedFloat(view::invalidate, 0, 320, CubicBezierInterpolator.EASE_OUT_QUINT);
        ribbonColorAnimation = new AnimatedFloat(view::invalidate, 0, 320, CubicBezierInterpolator.EASE_OUT_QUINT);
        // Forwards the ribbon's own invalidations to the host, so the ribbon's text animation
        // keeps redrawing the card.
        ribbon = new GiftSheet.RibbonDrawable(view, 1f) {
            @Override
            public void invalidateSelf() {
                super.invalidateSelf();
                view.invalidate();
            }
        };
        ribbon.setTextColor(0xFFFFFFFF);
        // Inner stroke path in the ribbon's 48dp box; drawRibbon translates it to the ribbon's
        // top-right corner and clips to it.
        GiftSheet.RibbonDrawable.fillRibbonPath(ribbonInnerStrokePath, 1f, false);
        ribbonInnerStrokePaint.setStyle(Paint.Style.STROKE);
        ribbonInnerStrokePaint.setStrokeWidth(dpf2(4));
        ribbonInnerStrokePaint.setPathEffect(new CornerPathEffect(dp(2.33f)));
        ribbonInnerStrokePaint.setShader(new LinearGradient(0, 0, dp(48), dp(48), new int[]{0x00ffffff, Theme.multAlpha(0x00ffffff, 0.35f), 0x00ffffff}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP));
        // A 20dp-wide band centered on x = 0, moved diagonally across the ribbon by
        // drawRibbonHighlight.
        ribbonHighlightPaint.setShader(new LinearGradient(-dp(10), 0, dp(10), 0, new int[]{0x00ffffff, 0x80ffffff, 0x00ffffff}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP));

        bounce = new ButtonBounce(view);
        // Changes in press scale also invalidate the host's parent, not only the host.
        bounce.setAdditionalInvalidate(this::invalidateCardBackground);
    }

    public void set(boolean out, TLRPC.TL_messageActionGramTransfer action) {
        set(out, action, null);
    }

    public void set(boolean out, TLRPC.TL_messageActionGramTransfer action, String peerLink) {
        set(out, action, peerLink, 0);
    }

    /**
     * reset is decided by reference identity, so passing the same action object again keeps any
     * running animations and only updates the texts and status.
     */
    public void set(boolean out, TLRPC.TL_messageActionGramTransfer action, String peerLink, int status) {
        set(out, action, peerLink, status, this.action != action);
    }

    public void set(boolean out, TLRPC.TL_messageActionGramTransfer action, String peerLink, int status, boolean reset) {
        set(out, action, peerLink, status, reset, false);
    }

    public void set(boolean out, TLRPC.TL_messageActionGramTransfer action, String peerLink, int status, boolean reset, boolean waitingForReceive) {
        // A new message cancels the receive animation, the ribbon sweep, diamond drag and spin,
        // bounce and landing, and zeroes the gradient angle, so a reused layout carries no motion
        // from the previous message.
        if (reset) {
            finishReceiveAnimation();
            resetRibbonHighlight();
            wasSending = false;
            resetDiamond();
            resetSentBounce();
            resetLanding();
            sendingGradientRotation = 0;
            sendingGradientUpdated = 0;
            gramDrawable.stop();
            gramAnimationStarted = false;
        }
        this.out = out;
        this.action = action;
        // Waiting for the receive animation applies only to incoming transfers; the parameter is
        // also overwritten so the branch below sees the same value.
        this.waitingForReceive = waitingForReceive = !out && waitingForReceive;
        // While waiting, the ribbon is hidden until playReceiveAnimation; a fresh message
        // otherwise shows it fully at once instead of animating it in.
        if (waitingForReceive) forceRibbonReveal(0);
        else if (reset) forceRibbonReveal(1);

        preparingCommentRevealed = false;
        // status: 0 - sent, 1 - sending, 2 - failed
        final boolean failed = out && status == 2;
        boolean isSending = out && status == 1;
        // Sending-to-sent transition, detected against wasSending from the previous call; it must
        // run before wasSending is overwritten below.
        if (wasSending && out && status == 0) {
            animateSentBounce();
            // Called for its side effect: it folds the elapsed time into the spin state and stamps
            // spinUpdated, so the momentum set next starts decaying from now.
            getDiamondRestingYaw();
            sentSpinMomentum = 18f;
            sentParticles.sent(0, 0);
            parentView.invalidate();
        }
        // sendingClockStarted is stamped only on the first sending status, so repeated sending
        // updates keep the clock running.
        if (isSending) {
            if (!wasSending) {
                sendingClockStarted = SystemClock.elapsedRealtime();
            }
            forceRibbonReveal(0);
        } else if (failed) {
            forceRibbonReveal(1);
        }
        // Runs before wasSending changes, so a rotation that was running gets its last step up to
        // this moment.
        updateSendingGradient();
        wasSending = isSending;
        // A new stamp restarts the rotation timing; 0 when not sending freezes the angle.
        sendingGradientUpdated = isSending ? SystemClock.elapsedRealtime() : 0;
        // Sending makes the border shimmer run continuously (single-cycle duration 0) and revives
        // it if it was fading.
        if (isSending) {
            ensureLoadingDrawable();
            loadingDrawable.setSingleCycleDuration(0);
            if (loadingDrawable.isDisappearing() || loadingDrawable.isDisappeared()) {
                loadingDrawable.reset();
                loadingDrawable.resetDisappear();
            }
            parentView.invalidate();
        } else if (loadingDrawable != null && highlightShimmerStarted == 0 && !loadingDrawable.isDisappearing() && !loadingDrawable.isDisappeared()) {
            loadingDrawable.disappear();
            parentView.invalidate();
        }

        final int color =
            failed ? Theme.getColor(Theme.key_text_RedBold, resourcesProvider)
            : out ? RIBBON_SENT_COLOR
            : 0xFF4BB9FE;
        // The first call applies the color directly; later changes blend from the color currently
        // shown, restarting the 0 to 1 animation that drawRibbon drives.
        if (ribbonColorTo == 0) {
            ribbonColorFrom = ribbonColorTo = ribbonColorCurrent = color;
        } else if (color != ribbonColorTo) {
            ribbonColorFrom = ribbonColorCurrent;
            ribbonColorTo = color;
            ribbonColorAnimation.force(0);
            parentView.invalidate();
        }
        final String ribbonText =
            failed ? LocaleController.getString(R.string.WalletTransferStatusFailed)
            : out ? LocaleController.getString(R.string.WalletTransferStatusSent)
            : LocaleController.getString(R.string.WalletTransferStatusReceived);
        // While sending, the ribbon is hidden, so the text is replaced without animation;
        // otherwise the change animates.
        if (isSending) {
            ribbon.setText(10, ribbonText, true);
        } else {
            ribbon.setTextAnimated(10, ribbonText, true);
        }

        // The absolute amount is formatted, its scale spans are stripped, a sign is prefixed and a
        // 0.75 scale is applied from the '.' to the end: a formatted 12.50 becomes +12.50 with .50
        // at 75% size.
        SpannableStringBuilder amountResult = GramWallet.formatGramsScaled(Math.abs(action.amount), 0.75f);
        RelativeSizeSpan[] relativeSpans = amountResult.getSpans(0, amountResult.length(), RelativeSizeSpan.class);
        for (RelativeSizeSpan relativeSpan : relativeSpans) amountResult.removeSpan(relativeSpan);
        amountResult.insert(0, out ? "–" : "+");
        int i = amountResult.toString().indexOf('.');
        if (i >= 0)
            amountResult.setSpan(new RelativeSizeSpan(.75f), i, amountResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A marker span records where the number lies after formatGramsWithUnit adds the unit
        // around it, so the text before and after can be colored apart.
        Object amountMarker = new Object();
        amountResult.setSpan(amountMarker, 0, amountResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountResult = new SpannableStringBuilder(GramWallet.formatGramsWithUnit(amountResult));

        final int iStart = amountResult.getSpanStart(amountMarker);
        final int iEnd = amountResult.getSpanEnd(amountMarker);
        amountResult.removeSpan(amountMarker);
        // If the marker was lost, its start and end are -1; the check > 0 and the check >= 0 then
        // skip both color spans.
        if (iStart > 0) {
            amountResult.setSpan(new ForegroundColorSpan(0xFF5DE3FF), 0, iStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (iEnd >= 0 && iEnd < amountResult.length()) {
            amountResult.setSpan(new ForegroundColorSpan(0xFF5DE3FF), iEnd, amountResult.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        amountText = new Text(amountResult, 16f, AndroidUtilities.bold());

        // Upper-casing with Locale.US keeps the address independent of the device locale.
        final String from = action.peer_address.toUpperCase(Locale.US);
        final String address = WalletCardComponent.formatCardAddress(WalletCardComponent.formatAddress(from));
        // Monospaced address text, limited to two lines.
        addressText = new Text("", 9.3f, AndroidUtilities.getTypeface("fonts/rmono.ttf"));
        addressText.multiline(2);
        addressText.setText(address);

        if (TextUtils.isEmpty(peerLink)) {
            peerLinkText = null;
        } else {
            peerLinkText = new Text("", 10, Typeface.create(AndroidUtilities.getTypeface("fonts/rmono.ttf"), Typeface.BOLD));
            // Newlines are replaced and the link is ellipsized to the card width minus 12dp per
            // side, so it always fits on one line.
            peerLinkText.setText(TextUtils.ellipsize(AndroidUtilities.replaceNewLines(peerLink.toUpperCase(Locale.US)), peerLinkText.paint, getWidth() - dp(12 * 2), TextUtils.TruncateAt.END));
        }

        commentSpoilersPool.addAll(commentSpoilers);
        commentSpoilers.clear();
        if (TextUtils.isEmpty(action.comment)) {
            commentText = null;
        } else {
            // Centered, any number of lines, at most 184dp wide; its height is what getHeight adds
            // below the card.
            commentText = new Text("", 12).multiline(Integer.MAX_VALUE).align(Layout.Alignment.ALIGN_CENTER).setMaxWidth(dp(184));
            if (action.comment_encrypted || action.comment_encrypted_preparing) {
                // Encrypted or preparing comments are laid out as 25 placeholder letters under a
                // spoiler span, so the spoiler area has a fixed size that does not depend on the
                // hidden text.
                SpannableStringBuilder sb = new SpannableStringBuilder("a".repeat(25));
                TextStyleSpan.TextStyleRun run = new TextStyleSpan.TextStyleRun();
                run.flags |= TextStyleSpan.FLAG_STYLE_SPOILER;
                sb.setSpan(new TextStyleSpan(run), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                commentText.setText(sb);
                SpoilerEffect.addSpoilers(parentView, commentText.getLayout(), commentSpoilersPool, commentSpoilers);
                // New spoilers inherit the suppression last set through setSpoilersSuppressed.
                setSpoilersSuppressed(spoilersSuppressed);
            } else {
                commentText.setText(Emoji.replaceEmoji(action.comment, commentText.paint.getFontMetricsInt(), false));
            }
        }
    }

    public int getWidth() {
        return dp(206);
    }

    public int getHeight() {
        // 140dp covers the card alone; with a comment, 150dp plus the text height leaves room for
        // the comment drawn from 143dp down.
        if (commentText == null)
            return dp(140);
        return dp(150) + (int) Math.ceil(commentText.getHeight());
    }

    /**
     * Inset of the card inside its 140dp slot, in dp, and also the largest downward shift of the
     * card during landing.
     */
    private final static int CARD_OFFSET = 4;

    /**
     * At landingPress 1 and no press or bounce, the card is scaled by 1.012 across, 0.96 down and
     * shifted 4dp lower, a squash.
     */
    private float getCardScaleX() {
        return bounce.getScale(0.025f) * sentScale * (1 + 0.012f * landingPress);
    }

    private float getCardScaleY() {
        return bounce.getScale(0.025f) * sentScale * (1 - 0.04f * landingPress);
    }

    private float getCardOffsetY() {
        return dp(CARD_OFFSET) * landingPress;
    }

    /**
     * Pivots at the horizontal center and 70dp, the vertical center of the 140dp slot; callers can
     * use it to draw at the same transform.
     */
    public void applyCardTransform(Canvas canvas, float x, float y) {
        canvas.translate(0, getCardOffsetY());
        canvas.scale(getCardScaleX(), getCardScaleY(), x + getWidth() / 2f, y + dp(70));
    }

    private void invalidateCardBackground() {
        if (parentView.getParent() instanceof View) {
            ((View) parentView.getParent()).invalidate();
        }
    }

    private void invalidateCard() {
        parentView.invalidate();
        invalidateCardBackground();
    }

    public void draw(Canvas c) {
        c.save();
        final float scaleX = getCardScaleX(), scaleY = getCardScaleY(), offsetY = getCardOffsetY();
        applyCardTransform(c, 0, 0);
        final int inset = dp(CARD_OFFSET);
        cardRect.set(inset, inset, getWidth() - inset, dp(140) - inset);
        // The shared card motion is told about the host only when the card is not culled.
        if (!c.quickReject(cardRect, Canvas.EdgeType.AA)) {
            cardMotion.drawn(parentView);
        }

        cardClip.rewind();
        cardClip.addRoundRect(cardRect, dp(16), dp(16), Path.Direction.CW);
        c.save();
        c.clipPath(cardClip);
        // The gradient is centered on the card, shifted up to 10dp and 8dp by the device motion,
        // and rotated by the tilt plus the sending rotation.
        c.translate(
            cardRect.centerX() + dp(10) * cardMotion.x,
            cardRect.centerY() + dp(8) * cardMotion.y
        );
        updateSendingGradient();
        c.rotate(cardMotion.x * 14 + cardMotion.y * 6 + sendingGradientRotation);

        // Half the diagonal plus 16dp keeps the rotated gradient over every corner: for the 198 by
        // 132dp card this is about 119 + 16 = 135dp, while the corners lie 119dp from the center.
        float radius = (float) Math.hypot(cardRect.width(), cardRect.height()) / 2f + dp(16);
        // The max(1, ...) guards the division against drawables that report no intrinsic size.
        final int sourceWidth = Math.max(1, cardDrawable.getIntrinsicWidth());
        final int sourceHeight = Math.max(1, cardDrawable.getIntrinsicHeight());
        final float scale = radius / Math.min(sourceWidth, sourceHeight);
        final int scaledWidth = (int) Math.ceil(sourceWidth * scale);
        final int scaledHeight = (int) Math.ceil(sourceHeight * scale);
        cardDrawable.setBounds(-scaledWidth, -scaledHeight, scaledWidth, scaledHeight);
        cardDrawable.draw(c);
        c.restore();

        final int s = dp(42);
        final int gx =  Math.round(cardRect.centerX() - s / 2f);
        // As the held diamond grows from 1 to 3, it moves from 8dp below the card top to the card
        // center; at scale 2 it is halfway.
        final float gScale = Math.max(0, Math.min(1, (diamondScale - 1) / 2));
        final float top0 = cardRect.top + dp(8), top1 = cardRect.centerY() - s / 2f;
        final int gy = Math.round(top0 + (top1 - top0) * gScale);
        gramDrawable.setBounds(gx, gy, gx + s, gy + s);
        boolean gramCulled = c.quickReject(gx, gy, gx + s, gy + s, Canvas.EdgeType.AA);
        diamondBounds.set(gramDrawable.getBounds());
        // Particles are clipped to the card and centered on the diamond, and keep requesting
        // frames while active.
        if (sentParticles.isActive()) {
            c.save();
            c.clipPath(cardClip);
            c.translate(diamondBounds.exactCenterX(), diamondBounds.exactCenterY());
            sentParticles.draw(c);
            c.restore();
            parentView.postInvalidateOnAnimation();
        }

        updateDiamondPose();
        if (diamondSurface != null) {
            // The surface is not under the canvas transform, so the card scale about (width / 2,
            // 70dp) and the landing offset are applied to the diamond center by hand; at scale 1
            // the translation is origin + center - 21dp.
            final float scaledDiamondCX = getWidth() / 2f + (diamondBounds.exactCenterX() - getWidth() / 2f) * scaleX;
            final float scaledDiamondCY = offsetY + dp(70) + (diamondBounds.exactCenterY() - dp(70)) * scaleY;
            diamondSurface.setTranslationX(surfaceOriginX + scaledDiamondCX - s / 2f);
            diamondSurface.setTranslationY(surfaceOriginY + scaledDiamondCY - s / 2f);
            diamondSurface.setScaleX(scaleX * diamondScale);
            diamondSurface.setScaleY(scaleY * diamondScale);
        }
        // While the surface renders an on-screen diamond, the Lottie copy is stopped; otherwise
        // Lottie restarts from frame 0 once and is drawn, unless the diamond is held for flight.
        final boolean diamondSurfaceActive = !gramCulled && diamondSurface != null && diamondSurface.isReady();
        if (diamondSurfaceActive) {
            gramDrawable.stop();
            gramAnimationStarted = false;
        } else if (!gramAnimationStarted && !gramCulled) {
            gramAnimationStarted = true;
            gramDrawable.setProgress(0);
            gramDrawable.start();
        }
        if (!diamondSurfaceActive && !diamondHeldForFlight)
            gramDrawable.draw(c);

        if (amountText != null) {
            final float textWidth = amountText.getWidth();
            // An amount wider than the card minus 16dp shrinks uniformly: 220dp of text on the
            // 198dp card gives (198 - 16) / 220, about 0.83.
            final float amountScale = textWidth > cardRect.width() - dp(16) ? (cardRect.width() - dp(16)) / textWidth : 1f;
            final float textY = cardRect.top + dp(55) + amountText.getHeight() / 2f;
            c.save();
            c.scale(amountScale, amountScale, cardRect.centerX(), textY);
            amountText.draw(c, cardRect.centerX() - textWidth / 2f, textY, 0xFFFFFFFF, 1f);
            c.restore();
        }

        if (addressText != null) {
            final float tx = (getWidth() - addressText.getWidth()) / 2f;
            // The address sits 7dp above the card bottom, and the peer link is centered 4dp above
            // it.
            final float ty = cardRect.bottom - dp(7) - addressText.getHeight();
            if (peerLinkText != null) {
                final float peerLinkX = (getWidth() - peerLinkText.getWidth()) / 2f;
                final float peerLinkY = ty - dp(4) - peerLinkText.getHeight() / 2f;
                peerLinkText.draw(c, peerLinkX, peerLinkY, 0xFF5DE3FF, 1f);
            }
            // A faint copy 1dp lower is drawn first, as a shadow under the main text.
            addressText.draw(c, tx, ty + dp(1), 0x0FFFFFFF, 1f);
            addressText.draw(c, tx, ty, 0xFF0145D0, 1f);
        }

        if (loadingDrawable != null && !loadingDrawable.isDisappeared()) {
            // A highlight shimmer fades after RIBBON_HIGHLIGHT_DURATION; a sending shimmer is
            // faded only by set().
            if (highlightShimmerStarted != 0 && !wasSending && !highlightShimmerDisappearing && SystemClock.elapsedRealtime() - highlightShimmerStarted >= RIBBON_HIGHLIGHT_DURATION) {
                loadingDrawable.disappear();
                highlightShimmerDisappearing = true;
            }
            // The path given to the drawable through usePath is rebuilt here each frame, inset by
            // half the stroke with a smaller radius, so the stroke stays inside the card's rounded
            // edge.
            final float strokeInset = loadingDrawable.strokePaint.getStrokeWidth() / 2f;
            loadingRect.set(cardRect);
            loadingRect.inset(strokeInset, strokeInset);
            final float loadingRadius = Math.max(0, dp(16) - strokeInset);
            loadingPath.rewind();
            loadingPath.addRoundRect(loadingRect, loadingRadius, loadingRadius, Path.Direction.CW);
            loadingDrawable.setBounds(cardRect);
            loadingDrawable.draw(c);
            // Once the fade has ended, the highlight claim is released so set() and
            // animateHighlight can drive the drawable again.
            if (highlightShimmerStarted != 0 && loadingDrawable.isDisappeared()) {
                highlightShimmerStarted = 0;
            }
        }

        // During the first 1000 ms of the receive animation the ribbon stays hidden; after that
        // its reveal animates in.
        boolean waitingForReceive2 = receiveAnimator != null && receiveAnimator.getCurrentPlayTime() < 1000;
        // The target is set every frame so the animation advances; while the target is 0 the
        // ribbon is not drawn at all.
        final float reveal = ribbonRevealAnimation.set(wasSending || waitingForReceive || waitingForReceive2 ? 0f : 1f);
        if (!wasSending && !waitingForReceive && !waitingForReceive2)
            drawRibbon(c, reveal);

        final float clockVisibility = sendingClockReveal.set(diamondHeldForFlight ? 0f : 1f);
        // The clock is shown only for outgoing transfers while the ribbon is not fully shown,
        // fading as the ribbon comes in and while the diamond is held for flight.
        if (out && !diamondHeldForFlight && reveal < 1f && clockVisibility > 0)
            drawSendingClock(c, (1 - reveal) * clockVisibility);

        if (commentText != null) {
            // Real text is shown unless the comment is encrypted or preparing and has not been
            // revealed by a tap; otherwise only the spoiler particles are drawn, at the same
            // position.
            if (!action.comment_encrypted && !action.comment_encrypted_preparing || preparingCommentRevealed) {
                commentText.draw(c, (getWidth() - commentText.getWidth()) / 2f, dp(143), 0xFFFFFFFF, 1f);
            } else {
                c.save();
                c.translate((getWidth() - commentText.getWidth()) / 2f, dp(143));
                for (SpoilerEffect spoiler : commentSpoilers) {
                    spoiler.setColor(0xFFFFFFFF);
                    spoiler.draw(c);
                }
                c.restore();
            }
        }

        c.restore();
    }

    /**
     * Returns false if no receive is pending or one is already playing; otherwise it plays the
     * burst, spin and particles, and turns the gradient 240 degrees over 2.4 s.
     */
    public boolean playReceiveAnimation(Runnable onEnd) {
        if (!waitingForReceive || receiveAnimator != null)
            return false;
        waitingForReceive = false;
        onReceiveAnimationEnd = onEnd;
        forceRibbonReveal(0f);
        animateSentBounce();
        getDiamondRestingYaw();
        sentSpinMomentum = 18f;
        sentParticles.sent(0, 0);
        gramDrawable.setProgress(0f);
        gramDrawable.start();
        gramAnimationStarted = true;
        // Captured so each update sets an absolute angle from the start instead of adding to a
        // value that changes.
        final float startRotation = sendingGradientRotation;
        receiveAnimator = ValueAnimator.ofFloat(0f, 1f);
        receiveAnimator.setDuration(2400L);
        receiveAnimator.setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
        receiveAnimator.addUpdateListener(anm -> {
            sendingGradientRotation = (startRotation + 240 * (float) anm.getAnimatedValue()) % 360;
            parentView.invalidate();
        });
        receiveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishReceiveAnimation();
            }
        });
        receiveAnimator.start();
        parentView.invalidate();
        return true;
    }

    /**
     * Can be called more than once; removing the listeners before cancel keeps onAnimationEnd from
     * entering again.
     */
    private void finishReceiveAnimation() {
        final ValueAnimator animator = receiveAnimator;
        if (animator == null) return;
        receiveAnimator = null;
        animator.removeAllListeners();
        animator.cancel();
        // If the ribbon was still revealing, its pending sweep is cleared; forcing it to 1 then
        // shows the ribbon without the sweep.
        if (ribbonRevealAnimation.isInProgress()) {
            resetRibbonHighlight();
        }
        ribbonRevealAnimation.force(1f);
        sentSpinMomentum = 0;
        sentParticles.clear();
        final Runnable onEnd = onReceiveAnimationEnd;
        onReceiveAnimationEnd = null;
        parentView.invalidate();
        if (onEnd != null) {
            // The end callback is posted rather than run inline.
            AndroidUtilities.runOnUIThread(onEnd, 1L);
        }
    }

    /**
     * The spring rests at 0 and gets a start velocity clamped to 20..36; a pull of 600 gives 24.
     * It rises above 0, squashing the card, then settles with 0.65 damping.
     */
    void playLanding(float pull) {
        resetLanding();
        landingSpring = new SpringAnimation(new FloatValueHolder(0f));
        landingSpring.setSpring(new SpringForce(0f).setDampingRatio(0.65f).setStiffness(200f));
        landingSpring.setMinimumVisibleChange(0.001f);
        landingSpring.setStartVelocity(Math.max(20f, Math.min(36f, pull * 0.04f)));
        landingSpring.addUpdateListener((anm, value, velocity) -> {
            landingPress = value;
            invalidateCard();
        });
        landingSpring.start();
    }

    private void resetLanding() {
        if (landingSpring != null) {
            landingSpring.cancel();
            landingSpring = null;
        }
        landingPress = 0f;
        invalidateCard();
    }

    /**
     * Springs from the current scale toward 1 with velocity -3, so the card first shrinks and then
     * bounces back; the haptic plays only if the view is shown.
     */
    private void animateSentBounce() {
        if (parentView.isShown()) AndroidUtilities.vibrateCursor(parentView);
        if (sentSpring != null) sentSpring.cancel();
        sentSpring = new SpringAnimation(new FloatValueHolder(sentScale));
        sentSpring.setSpring(new SpringForce(1f).setDampingRatio(0.55f).setStiffness(280f));
        sentSpring.setMinimumVisibleChange(0.001f);
        sentSpring.setStartVelocity(-3f);
        sentSpring.addUpdateListener((anm, value, velocity) -> {
            sentScale = value;
            invalidateCard();
        });
        sentSpring.start();
    }

    private void resetSentBounce() {
        if (sentSpring != null) {
            sentSpring.cancel();
            sentSpring = null;
        }
        sentScale = 1f;
        invalidateCard();
    }

    public void animateHighlight() {
        // Ignored while sending or while a highlight shimmer is still visible; otherwise one 600
        // ms shimmer runs and draw fades it.
        if (wasSending) return;
        if (highlightShimmerStarted != 0 && loadingDrawable != null && !loadingDrawable.isDisappeared()) return;
        ensureLoadingDrawable();
        loadingDrawable.setSingleCycleDuration(RIBBON_HIGHLIGHT_DURATION);
        loadingDrawable.reset();
        loadingDrawable.resetDisappear();
        highlightShimmerStarted = SystemClock.elapsedRealtime();
        highlightShimmerDisappearing = false;
        parentView.invalidate();
    }

    /**
     * Created on first use. Its content draws the address in white into a layer bounded by the
     * card, then fills with the stroke gradient in SRC_IN, so the shimmer also lights up the
     * address characters.
     */
    private void ensureLoadingDrawable() {
        if (loadingDrawable != null) return;
        loadingDrawable = new LoadingDrawable(resourcesProvider) {
            private final Paint numberGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                numberGradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }

            @Override
            protected void drawContent(Canvas canvas, Path clipPath) {
                super.drawContent(canvas, clipPath);
                if (addressText == null) return;
                canvas.saveLayer(cardRect, null);
                addressText.draw(canvas,
                    (WalletActionLayout.this.getWidth() - addressText.getWidth()) / 2f,
                    cardRect.bottom - dp(7) - addressText.getHeight(),
                    0xFFFFFFFF,
                    1f
                );
                numberGradientPaint.setShader(strokePaint.getShader());
                canvas.drawRect(cardRect, numberGradientPaint);
                canvas.restore();
            }

            @Override
            public void invalidateSelf() {
                super.invalidateSelf();
                parentView.invalidate();
            }
        };
        loadingDrawable.setColors(
            0x004BD5F9,
            Theme.multAlpha(0xFF4BD5F9, 0.125f),
            0x004BD5F9,
            Theme.multAlpha(0xFF4BD5F9, 0.75f)
        );
        loadingDrawable.strokePaint.setStrokeWidth(dpf2(2));
        loadingDrawable.setGradientScale(2f);
        // The drawable keeps this path object, which draw refills each frame before drawing.
        loadingDrawable.usePath(loadingPath);
        loadingDrawable.setAppearByGradient(true);
    }

    /**
     * Advances the spin state on every call. spinSpeed eases toward the target with a 0.2 s time
     * constant, and the offset gets the exact integral over dt, capped at 0.1 s. From rest with
     * the sending target 1.788 and dt 0.1, the offset grows by about 0.038 and the speed reaches
     * about 0.70.
     */
    private float getDiamondRestingYaw() {
        final long now = SystemClock.uptimeMillis();
        double seconds = now / 1000.;
        // extra spin while sending, three times the idle speed
        final float targetSpeed = wasSending ? 1.7883515f : 0;
        if (spinUpdated != 0) {
            float dt = Math.min(0.1f, (now - spinUpdated) / 1000f);
            spinOffset = (spinOffset + dt * targetSpeed + (spinSpeed - targetSpeed) * 0.2f * (1 - (float) Math.exp(-dt / 0.2f))) % (float) (2 * Math.PI);
            spinSpeed = targetSpeed + (spinSpeed - targetSpeed) * (float) Math.exp(-dt / 0.2f);
            spinOffset = (spinOffset + sentSpinMomentum * SENT_SPIN_DECAY * (1 - (float) Math.exp(-dt / SENT_SPIN_DECAY))) % (float) (2 * Math.PI);
            sentSpinMomentum *= (float) Math.exp(-dt / SENT_SPIN_DECAY);
            if (sentSpinMomentum < 0.001f) sentSpinMomentum = 0;
        }
        spinUpdated = now;
        // Idle rotation from uptime, plus the accumulated offset, plus a small yaw from the device
        // tilt.
        return ((float) (seconds * IDLE_SPEED % (Math.PI * 2)) + spinOffset + 0.14f * cardMotion.x);
    }

    private float getDiamondRestingPitch() {
        return 0.14f * cardMotion.y;
    }

    /**
     * The rest pose is used unless the diamond is dragged or returning; the flags tell the surface
     * whether the diamond is moving and whether it is being handled.
     */
    private void updateDiamondPose() {
        if (diamondSurface == null) return;
        if (!isDiamondDragging() && !diamondReturning) {
            diamondYaw = getDiamondRestingYaw();
            diamondPitch = getDiamondRestingPitch();
        }
        boolean isDynamic = isDiamondDragging() || diamondReturning || diamondScale > 1.001f;
        boolean isSpinning = isDynamic || wasSending || spinOffset != 0 || spinSpeed != 0 || sentSpinMomentum != 0;
        diamondSurface.setPose(diamondYaw, diamondPitch, isSpinning, isDynamic);
    }

    public void setSurfaceOrigin(float x, float y) {
        surfaceOriginX = x;
        surfaceOriginY = y;
    }

    /**
     * Hides both diamond renderings while it is held; the clock snaps hidden, and on release
     * during sending it restarts from zero.
     */
    void holdDiamondForFlight(boolean hold) {
        if (hold) sendingClockReveal.force(0f);
        else if (diamondHeldForFlight && wasSending) {
            sendingClockStarted = SystemClock.elapsedRealtime();
        }
        diamondHeldForFlight = hold;
        if (diamondSurface != null) diamondSurface.setAlpha(hold ? 0f : 1f);
        parentView.invalidate();
    }

    float getFlightYaw() {
        return getDiamondRestingYaw();
    }

    float getFlightPitch() {
        return getDiamondRestingPitch();
    }

    public View getDiamondSurface() {
        return diamondSurface;
    }

    /**
     * The surface is created once, only when the host is a ViewGroup, the device is not in the low
     * performance class and OpenGL ES 3.0 or newer is reported; after a render error it is never
     * shown again.
     */
    public void setSurfaceEnabled(boolean enabled) {
        surfaceEnabled = enabled;
        if (enabled && diamondSurface == null && !surfaceFailed && parentView instanceof ViewGroup && SharedConfig.getDevicePerformanceClass() != SharedConfig.PERFORMANCE_CLASS_LOW) {
            ActivityManager activityManager = (ActivityManager) parentView.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null && activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000) {
                diamondSurface = new WalletDiamondTextureView(parentView.getContext(), this::updateDiamondPose) {
                    @Override
                    protected void onRenderError() {
                        surfaceFailed = true;
                        setPaused(true);
                        setVisibility(View.GONE);
                        parentView.invalidate();
                    }
                };
                ((ViewGroup) parentView).addView(
                    diamondSurface,
                    new ViewGroup.LayoutParams(dp(42), dp(42))
                );
            }
        }
        if (diamondSurface != null) {
            diamondSurface.setVisibility(enabled && !surfaceFailed ? View.VISIBLE : View.GONE);
            diamondSurface.setPaused(!enabled || surfaceFailed);
        }
        // Disabling also ends a receive animation and resets the diamond, so no drag or spin state
        // stays behind.
        if (!enabled) {
            finishReceiveAnimation();
            resetDiamond();
        }
    }

    /**
     * 360 degrees every 4000 ms: a 1000 ms step adds 90 degrees, wrapped to [0, 360).
     */
    private void updateSendingGradient() {
        if (!wasSending || sendingGradientUpdated == 0) return;
        final long now = SystemClock.elapsedRealtime();
        sendingGradientRotation = (sendingGradientRotation + 360f * (now - sendingGradientUpdated) / 4000) % 360f;
        sendingGradientUpdated = now;
    }

    private void drawSendingClock(Canvas canvas, float visibility) {
        sendingClockPaint.setAlpha(Math.round(255 * visibility));
        final float cx = cardRect.right - dpf2(15.5f), cy = cardRect.top + dpf2(15.5f);
        canvas.drawCircle(cx, cy, dpf2(5), sendingClockPaint);
        final long elapsed = SystemClock.elapsedRealtime() - sendingClockStarted;
        // The long hand turns once every 2 s and the short hand every 24 s; the second rotation is
        // relative to the first.
        final float minuteAngle = 360f * (elapsed % 2_000L) / 2_000f;
        final float hourAngle = 360f * (elapsed % 24_000L) / 24_000f;
        canvas.save();
        canvas.rotate(minuteAngle, cx, cy);
        canvas.drawLine(cx, cy, cx, cy - dpf2(4), sendingClockPaint);
        canvas.rotate(hourAngle - minuteAngle, cx, cy);
        canvas.drawLine(cx, cy, cx + dpf2(2.5f), cy, sendingClockPaint);
        canvas.restore();
        parentView.postInvalidateOnAnimation();
    }

    private void resetRibbonHighlight() {
        ribbonHighlightPending = false;
        ribbonHighlightStarted = 0;
    }

    private void forceRibbonReveal(float value) {
        ribbonRevealAnimation.force(value);
        resetRibbonHighlight();
    }

    /**
     * While the ribbon is hidden or still revealing, the sweep is armed; once it is fully shown,
     * the sweep starts 500 ms later and runs 600 ms.
     */
    private void drawRibbonHighlight(Canvas canvas, float reveal) {
        if (reveal < 1f || ribbonRevealAnimation.isInProgress()) {
            ribbonHighlightPending = true;
            ribbonHighlightStarted = 0;
            return;
        }
        final long now = SystemClock.elapsedRealtime();
        if (ribbonHighlightPending) {
            ribbonHighlightPending = false;
            ribbonHighlightStarted = now + RIBBON_HIGHLIGHT_DELAY;
            parentView.postInvalidateDelayed(RIBBON_HIGHLIGHT_DELAY);
        }
        if (ribbonHighlightStarted == 0) return;
        if (now < ribbonHighlightStarted) return;
        final float progress = (now - ribbonHighlightStarted) / (float) RIBBON_HIGHLIGHT_DURATION;
        if (progress >= 1f) {
            ribbonHighlightStarted = 0;
            return;
        }
        final Rect bounds = ribbon.getBounds();
        canvas.save();
        canvas.translate(bounds.right - dp(48), bounds.top);
        canvas.clipPath(ribbonInnerStrokePath);
        canvas.rotate(45);
        final float highlightHalf = dp(10);
        // The band travels the ribbon box diagonal (48 * √2, about 67.9dp) plus its own 20dp
        // width, so it enters and leaves fully: about 87.9dp.
        final float travel = dp(48) * (float) Math.sqrt(2) + highlightHalf * 2;
        canvas.translate(-highlightHalf + travel * progress, 0);
        canvas.drawRect(-highlightHalf, -dp(48), highlightHalf, dp(48), ribbonHighlightPaint);
        canvas.restore();
        parentView.postInvalidateOnAnimation();
    }

    /**
     * The color blends toward the target each frame. The 48dp ribbon box overhangs the card by 2dp
     * at the top and right, and a partial reveal clips it to a strip across the diagonal that
     * widens with reveal.
     */
    private void drawRibbon(Canvas canvas, float reveal) {
        final float t = ribbonColorAnimation.set(1f);
        ribbonColorCurrent = t >= 1f ? ribbonColorTo : ColorUtils.blendARGB(ribbonColorFrom, ribbonColorTo, t);
        ribbon.setColor(ribbonColorCurrent);
        ribbon.setBounds(
            (int) cardRect.right - dp(46),
            (int) cardRect.top - dp(2),
            (int) cardRect.right + dp(2),
            (int) cardRect.top + dp(46)
        );
        canvas.save();
        if (reveal < 1f) {
            final float cx = ribbon.getBounds().exactCenterX();
            final float cy = ribbon.getBounds().exactCenterY();
            final float revealHalfWidth = dp(48) * (float) Math.sqrt(0.5) * reveal;
            canvas.rotate(45, cx, cy);
            canvas.clipRect(cx - revealHalfWidth, cy - dp(48), cx + revealHalfWidth, cy + dp(48));
            canvas.rotate(-45, cx, cy);
        }
        ribbon.draw(canvas);
        float innerAlpha = 0f;
        // The inner stroke belongs to the sent color: it fades in while the ribbon moves to green
        // and fades out while it moves away.
        if (ribbonColorTo == RIBBON_SENT_COLOR) innerAlpha = t;
        else if (ribbonColorFrom == RIBBON_SENT_COLOR) innerAlpha = 1f - t;
        if (innerAlpha > 0) {
            final Rect bounds = ribbon.getBounds();
            canvas.save();
            canvas.translate(bounds.right - dp(48), bounds.top);
            canvas.clipPath(ribbonInnerStrokePath);
            ribbonInnerStrokePaint.setAlpha((int) (innerAlpha * 255));
            canvas.drawPath(ribbonInnerStrokePath, ribbonInnerStrokePaint);
            canvas.restore();
        }
        drawRibbonHighlight(canvas, reveal);
        canvas.restore();
    }

    /**
     * sx and sy are the card's offset in the event's coordinates. The diamond gets the event
     * first. A down on the card rect or on a hidden comment's spoiler captures the gesture, and an
     * up still inside counts as a click.
     */
    public boolean onTouchEvent(float sx, float sy, MotionEvent ev) {
        final float x = ev.getX() - sx;
        final float y = ev.getY() - sy;
        if (onDiamondTouch(sx, sy, ev)) return true;
        final int inset = dp(CARD_OFFSET);
        boolean touch1 = x >= inset && x <= getWidth() - inset && y >= inset && y <= dp(140) - inset;
        boolean touch2 = false;
        if (commentText != null && (action.comment_encrypted || action.comment_encrypted_preparing) && !preparingCommentRevealed) {
            final float cx = (getWidth() - commentText.getWidth()) / 2f;
            final float cy = dp(143);
            for (SpoilerEffect spoiler : commentSpoilers) {
                if (spoiler.getBounds().contains((int) (x - cx), (int) (y - cy))) {
                    touch2 = true; break;
                }
            }
        }
        final boolean touch = touch1 || touch2;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchCaptured = touch;
            bounce.setPressed(touch);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            if (touchCaptured) bounce.setPressed(touch);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            final boolean wasCaptured = touchCaptured;
            final boolean clicked = wasCaptured && ev.getAction() == MotionEvent.ACTION_UP && touch;
            touchCaptured = false;
            bounce.setPressed(false);
            // A tap on a preparing comment's spoiler reveals its text in place instead of running
            // onClick; a relayout follows because the comment height changes.
            if (clicked && touch2 && action.comment_encrypted_preparing) {
                preparingCommentRevealed = true;
                commentText.setText(Emoji.replaceEmoji(action.comment, commentText.paint.getFontMetricsInt(), false));
                commentSpoilersPool.addAll(commentSpoilers);
                commentSpoilers.clear();
                parentView.requestLayout();
                parentView.invalidate();
            } else if (clicked && onClick != null) {
                onClick.run();
            }
            // Returns whether this gesture was captured, so the caller knows it was consumed.
            return wasCaptured;
        }
        return touchCaptured;
    }

    public void setOnClickListener(Runnable onClick) {
        this.onClick = onClick;
    }

    public boolean isDiamondDragging() {
        return diamondPointer != -1;
    }

    /**
     * Hit testing only applies while the surface is ready; the Lottie fallback cannot be dragged.
     */
    public boolean isDiamondTouch(float x, float y) {
        return diamondSurface != null && diamondSurface.isReady() && diamondBounds.contains((int) x, (int) y);
    }

    /**
     * A down inside the diamond starts a drag: the pose is seeded from rest unless it is still
     * displaced, any return is cancelled, the card press is dropped, the parent is kept from
     * intercepting, and the diamond grows to 3 times its size.
     */
    private boolean onDiamondTouch(float sx, float sy, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (!isDiamondTouch(ev.getX() - sx, ev.getY() - sy)) return false;
            if (!diamondReturning && diamondScale <= 1.001f) {
                diamondYaw = getDiamondRestingYaw();
                diamondPitch = getDiamondRestingPitch();
            }
            if (diamondReturn != null) {
                diamondReturn.cancel();
                diamondReturn = null;
            }
            diamondReturning = false;
            diamondPointer = ev.getPointerId(0);
            diamondX = ev.getX();
            diamondY = ev.getY();
            touchCaptured = false;
            bounce.setPressed(false);
            if (parentView.getParent() != null) {
                parentView.getParent().requestDisallowInterceptTouchEvent(true);
            }
            animateDiamondScale(3f);
            return true;
        }
        if (!isDiamondDragging()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                int pointerIndex = ev.findPointerIndex(diamondPointer);
                if (pointerIndex < 0) {
                    releaseDiamond();
                    break;
                }
                // 0.8 degrees per dp of finger travel: 100dp turns the diamond 80 degrees, about
                // 1.40 radians.
                float scale = (float) Math.toRadians(0.8f) / AndroidUtilities.density;
                diamondYaw += (ev.getX(pointerIndex) - diamondX) * scale;
                diamondPitch += (ev.getY(pointerIndex) - diamondY) * scale;
                diamondX = ev.getX(pointerIndex);
                diamondY = ev.getY(pointerIndex);
                parentView.invalidate();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                releaseDiamond();
                break;

            // When the dragging finger lifts, the drag passes to another pointer: index 1 if index
            // 0 lifted, else index 0.
            case MotionEvent.ACTION_POINTER_UP: {
                if (ev.getPointerId(ev.getActionIndex()) != diamondPointer) break;
                int pointerIndex = ev.getActionIndex() == 0 ? 1 : 0;
                diamondPointer = ev.getPointerId(pointerIndex);
                diamondX = ev.getX(pointerIndex);
                diamondY = ev.getY(pointerIndex);
                break;
            }
        }
        return true;
    }

    /**
     * A single spring is reused and retargeted, so a press during the shrink continues from the
     * current scale.
     */
    private void animateDiamondScale(float scale) {
        if (diamondSpring == null) {
            diamondSpring = new SpringAnimation(new FloatValueHolder(diamondScale));
            diamondSpring.setSpring(new SpringForce(scale).setDampingRatio(0.55f).setStiffness(280f));
            diamondSpring.setMinimumVisibleChange(0.001f);
            diamondSpring.addUpdateListener((anm, value, velocity) -> {
                diamondScale = value;
                parentView.invalidate();
            });
        }
        diamondSpring.animateToFinalPosition(scale);
    }

    /**
     * The offsets from the rest pose are wrapped to [-π, π] so the return takes the short way: 7
     * radians ahead becomes about 0.72. They shrink to 0 over 350 ms while the rest pose keeps
     * turning.
     */
    private void releaseDiamond() {
        diamondPointer = -1;
        if (parentView.getParent() != null) {
            parentView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        final float yawDelta = (float) Math.IEEEremainder(diamondYaw - getDiamondRestingYaw(), 2 * Math.PI);
        final float pitchDelta = (float) Math.IEEEremainder(diamondPitch - getDiamondRestingPitch(), 2 * Math.PI);
        diamondReturning = true;
        diamondReturn = ValueAnimator.ofFloat(0f, 1f);
        diamondReturn.setDuration(350);
        diamondReturn.setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
        diamondReturn.addUpdateListener(anm -> {
            final float t = 1f - (float) anm.getAnimatedValue();
            diamondYaw = getDiamondRestingYaw() + yawDelta * t;
            diamondPitch = getDiamondRestingPitch() + pitchDelta * t;
            diamondReturning = t > 0;
            parentView.invalidate();
        });
        diamondReturn.start();
        animateDiamondScale(1f);
    }

    /**
     * Returns the diamond to its plain resting state at once: shown again, with the clock visible,
     * no drag, return or scale spring, scale 1, and all spin cleared.
     */
    private void resetDiamond() {
        holdDiamondForFlight(false);
        sendingClockReveal.force(1f);
        if (isDiamondDragging() && parentView.getParent() != null) {
            parentView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        diamondPointer = -1;
        if (diamondReturn != null) {
            diamondReturn.cancel();
            diamondReturn = null;
        }
        if (diamondSpring != null) {
            diamondSpring.cancel();
            diamondSpring = null;
        }
        diamondReturning = false;
        diamondScale = 1f;
        diamondPitch = 0f;
        spinUpdated = 0;
        sentSpinMomentum = spinSpeed = spinOffset = 0f;
        sentParticles.clear();
        if (diamondSurface != null) {
            diamondSurface.setScaleX(1f);
            diamondSurface.setScaleY(1f);
        }
    }

    /**
     * The flag is stored as well, so spoilers built by a later set() pick it up.
     */
    public void setSpoilersSuppressed(boolean suppress) {
        spoilersSuppressed = suppress;
        for (SpoilerEffect spoiler : commentSpoilers) {
            spoiler.setSuppressUpdates(suppress);
        }
    }
}
