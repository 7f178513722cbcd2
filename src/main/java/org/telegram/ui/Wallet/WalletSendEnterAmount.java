/*
 * Implements the screen where the user enters an amount to send from the wallet to a resolved
 * address or user, with an optional comment. It shows the balance, the network fee and a preview
 * in the other unit, then sends directly or through a transaction sheet. All figures come from the
 * amount field's text: updateAmount re-reads it after every edit, after recipient resolution and
 * after each walletUpdate notification, and turns it into nano units with getGramNanoAmount. The
 * constructors start recipient resolution and fee loading before createView runs. The open
 * transition starts the intro spring and the keyboard. A successful send fills queuedTransaction
 * and picks a destination fragment, which onCustomTransitionAnimation then uses to animate the
 * close. The nested AmountInputView draws the amount through one replacement span per character so
 * each glyph can animate on its own.
 */
package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;
import static org.telegram.messenger.AndroidUtilities.dpf2;
import static org.telegram.messenger.LocaleController.formatSpannable;
import static org.telegram.messenger.LocaleController.getString;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.ClickableSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.math.MathUtils;
import androidx.core.view.WindowInsetsCompat;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.BotWebViewVibrationEffect;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.ActionBarMenuItem;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.AlertDialogDecor;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.INavigationLayout;
import org.telegram.ui.ActionBar.MessageDrawable;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.CheckBoxCell;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.AnimatedColor;
import org.telegram.ui.Components.AnimatedFloat;
import org.telegram.ui.Components.AnimatedTextView;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.ColoredImageSpan;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.LinkSpanDrawable;
import org.telegram.ui.Components.LoadingSpan;
import org.telegram.ui.Components.ScaleStateListAnimator;
import org.telegram.ui.Components.UItem;
import org.telegram.ui.Components.UniversalAdapter;
import org.telegram.ui.Components.UniversalFragment;
import org.telegram.ui.Stories.recorder.ButtonWithCounterView;

public class WalletSendEnterAmount extends UniversalFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Set by returnToWallet to the wallet fragment that stays under this screen. When it is
     * non-null and a transaction is queued, closing plays WalletSendTransition toward it.
     */
    private WalletActivity sendDestination;
    /**
     * Set by returnToChat to the chat fragment under this screen. It takes priority in
     * onCustomTransitionAnimation, but only if the queued transaction has a local message id.
     */
    private ChatActivity chatSendDestination;
    public String getAddress() { return recipientAddress; }
    /**
     * Returns the recipient's public key only if at least one byte is non-zero. A missing
     * recipient, a null key or a key whose bytes are all zero gives null. Callers use null to send
     * comments unencrypted and to disable the encryption checkbox.
     */
    public byte[] getPublicKey() {
        if (recipient == null) return null;
        if (recipient.public_key == null) return null;
        for (int i = 0; i < recipient.public_key.length; ++i) {
            if (recipient.public_key[i] != 0) return recipient.public_key;
        }
        return null;
    }

    /**
     * A non-empty domain sends the transfer down the address path in send() and stops loadFee from
     * skipping the gasless emulation.
     */
    private String recipientDomain;

    /**
     * One shared Runnable instance, so removeCallbacks can drop an earlier post before a new one
     * is queued. Without this, several keyboard requests could pile up on the view's queue.
     */
    private final Runnable showAmountKeyboard = this::showPendingAmountKeyboard;
    private boolean openChat;
    private String recipientAddress;
    private LinearLayout bottomContainer;
    /**
     * keyboardInset is the IME bottom inset and bottomInset the system bottom inset. Their
     * difference is the keyboard height above the navigation bar, used by updateBottomLayout and
     * by openAddCommentAlert's visibility test.
     */
    private int bottomInset, keyboardInset;
    private EditTextBoldCursor amountEdit;
    private LinkSpanDrawable.LinksTextView insufficientFundsView;
    private ButtonWithCounterView sendButton;
    private LinearLayout center, centerBottom;
    private FrameLayout centerBottomContainer;
    private boolean centerBottomVisible;
    private AmountInputView amountInput;
    private TextView depositFundsView;
    private AnimatedTextView usdView;
    private TextView commentView;
    private WalletRecipientView addressInfoLayout;
    private TextView balanceView, feeView;
    private SpannableString feeViewLoading;
    private SpannableString feeArrow;

    /**
     * introProgress runs from 0 to 1 and can overshoot past 1 while the spring bounces.
     * introRevealProgress only ever grows, so faded-in content does not flicker during the
     * overshoot.
     */
    private float introProgress, introRevealProgress;
    private SpringAnimation introAnimator;
    private TLRPC.User recipientUser;
    private String comment;
    /**
     * Encryption is requested by default, but it only takes effect when getPublicKey returns a
     * key. Otherwise a null key is passed and the comment goes in plain form.
     */
    private boolean comment_encrypted = true;

    /**
     * Preset amount in nano units, with nine implied decimals. It is applied only in createView,
     * so setAmount must run before the view is built.
     */
    private long initAmount = 0;
    private TL_wallet.walletUserAddress recipient;
    private boolean loadingRecipient;
    /**
     * A value of -1 means the fee is not known yet; updateBalance then shows a loading span.
     * send() subtracts the fee only when it is 0 or more.
     */
    private long fee = -1;
    /**
     * When true, the amount field holds a sum in the selected fiat currency rather than grams.
     * getGramNanoAmount converts it back to nano units using getCurrencyPerGram.
     */
    private boolean inputInCurrency;
    /**
     * Sticky flag: once the field has ever held text, the fee row stays eligible for display even
     * after the field is cleared.
     */
    private boolean hasEnteredAmount;
    private boolean feeVisible;
    private ValueAnimator feeVisibilityAnimator;
    private float feeVisibilityProgress;
    private CharSequence currencyExchangeIcon, gramAmountIcon;
    private DecimalFormat gramsTextFormat, gramsPreviewFormat;
    /**
     * Set when the open transition wants the keyboard. It is cleared only when showKeyboard
     * succeeds, or on pause or destroy, so the focus listener and the transition end can retry.
     */
    private boolean pendingAmountKeyboard;
    private WalletSendTransition sendTransition;
    private WalletChatSendTransition chatSendTransition;
    /**
     * Filled by the wallet.send transaction callback. onCustomTransitionAnimation reads it when
     * the screen closes after a send.
     */
    private TL_wallet.walletTransaction queuedTransaction;
    /**
     * Regaining window focus retries a pending keyboard request, because showPendingAmountKeyboard
     * bails out while the field lacks window focus.
     */
    private final android.view.ViewTreeObserver.OnWindowFocusChangeListener amountWindowFocusListener = hasFocus -> {
        if (hasFocus && pendingAmountKeyboard && amountEdit != null) {
            amountEdit.removeCallbacks(showAmountKeyboard);
            amountEdit.post(showAmountKeyboard);
        }
    };
    /**
     * The sign is flipped right before each shake, so successive shakes alternate direction: the
     * first uses -6, the next 6.
     */
    private int shakeDp = 6;

    /**
     * Address-based entry. The address is known at once, so the fee estimate starts immediately.
     * loadingRecipient keeps the send button spinning and disabled until resolveWallet answers.
     */
    public WalletSendEnterAmount(String address) {
        super();
        this.recipientAddress = address;
        loadFee();
        loadingRecipient = true;
        GramWallet.getInstance(currentAccount).resolveWallet(address, (resolvedRecipient, resolvedError) -> {
            // Runs when resolution finishes. It clears the loading state, looks up the linked user
            // if the result carries a user id, then refreshes the amount state and the recipient
            // header.
            loadingRecipient = false;
            recipient = resolvedRecipient;
            if (recipient != null && recipient.user_id != 0) {
                recipientUser = MessagesController.getInstance(currentAccount).getUser(recipient.user_id);
            }
            if (listView != null) {
                listView.adapter.update(true);
            }
            updateAmount();
            updateAddressInfo();
        });
    }

    /**
     * User-based entry. The address stays null until resolution completes, so loadFee is deferred
     * to the callback, where the resolved address becomes available.
     */
    public WalletSendEnterAmount(TLRPC.User recipientUser) {
        super();
        this.recipientUser = recipientUser;
        this.recipientAddress = null;
        loadingRecipient = true;
        GramWallet.getInstance(currentAccount).resolveWallet(recipientUser, true, (resolvedRecipient, resolvedError) -> {
            loadingRecipient = false;
            // This error closes the screen at once, before any of the recipient fields are filled.
            if (TextUtils.equals(resolvedError, "WALLET_USER_UNAVAILABLE")) {
                finishFragment();
                return;
            }
            recipient = resolvedRecipient;
            if (resolvedRecipient != null) {
                // The address reported by resolution becomes the one getAddress returns to the
                // fee, validation and send paths.
                recipientAddress = resolvedRecipient.address;
            }
            if (listView != null) {
                listView.adapter.update(true);
            }
            updateAmount();
            loadFee();
            updateAddressInfo();
        });
    }

    /**
     * Shows the keyboard only when the field is attached and its window has focus. The pending
     * flag is cleared only when showKeyboard reports success, so a failed try can be repeated by
     * the focus listener or by onTransitionAnimationEnd.
     */
    private void showPendingAmountKeyboard() {
        if (!pendingAmountKeyboard || amountEdit == null || !amountEdit.isAttachedToWindow() || !amountEdit.hasWindowFocus()) {
            return;
        }
        amountEdit.requestFocus();
        if (AndroidUtilities.showKeyboard(amountEdit)) {
            pendingAmountKeyboard = false;
        }
    }

    /**
     * Stores the domain and rebuilds the title if the action bar already exists. Returns this, so
     * it can be chained with the other setters.
     */
    public WalletSendEnterAmount setRecipientDomain(String domain) {
        this.recipientDomain = domain;
        if (actionBar != null) {
            actionBar.setTitle(createTitle());
        }
        return this;
    }

    /**
     * Chainable setter for the preset nano amount. A value above zero also stops
     * onTransitionAnimationStart from raising the keyboard automatically.
     */
    public WalletSendEnterAmount setAmount(long amount) {
        initAmount = amount;
        return this;
    }

    /**
     * Must be called before createView for the comment bubble to show the text at creation. The
     * encrypted flag is honoured only when the recipient has a usable key.
     */
    public WalletSendEnterAmount setComment(String text, boolean encrypted) {
        comment = text;
        comment_encrypted = encrypted;
        return this;
    }

    /**
     * Makes a successful user send navigate back to the recipient's chat (returnToChat) instead of
     * the wallet screen.
     */
    public WalletSendEnterAmount setAllowOpenChat() {
        this.openChat = true;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return createTitle();
    }

    @Override
    public View createView(Context context) {
        // The base class list stays hidden and fillItems adds nothing. Every visible part of the
        // screen is placed by hand inside fragmentView.
        fragmentView = super.createView(context);
        // Lets the root view take focus, so hideAmountKeyboard can move focus away from the amount
        // field before hiding the keyboard.
        fragmentView.setFocusableInTouchMode(true);
        listView.setVisibility(View.GONE);

        fragmentView.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite));
        actionBar.setBackgroundColor(getThemedColor(Theme.key_windowBackgroundWhite));
        actionBar.setCastShadows(false);

        // Menu item ids: 1 is the overflow button, 2 opens the deposit QR alert and 3 opens the
        // comment dialog. The back button arrives as -1.
        ActionBarMenuItem item = actionBar.createMenu().addItem(1, R.drawable.ic_ab_other);
        item.setContentDescription(getString(R.string.AccDescrMoreOptions));
        item.addSubItem(2, R.drawable.msg_addbot, getString(R.string.WalletDepositFunds));
        item.addSubItem(3, R.drawable.menu_comments, getString(R.string.WalletAddComment));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) finishFragment();
                else if (id == 2) {
                    WalletActivity.openWalletQRAlert(getContext(), currentAccount, getResourceProvider());
                } else if (id == 3) {
                    openAddCommentAlert();
                }
            }
        });

        FrameLayout fragmentView = (FrameLayout) this.fragmentView;
        fragmentView.setClipChildren(false);
        fragmentView.setClipToPadding(false);
        // The first callback opens the recipient's chat through recipientUser.id, so it needs
        // recipientUser to be set when it fires. The second shows the address-copied bulletin.
        fragmentView.addView(addressInfoLayout = new WalletRecipientView(
            context,
            resourceProvider,
            () -> presentFragment(ChatActivity.of(recipientUser.id)),
            () -> BulletinFactory.of(WalletSendEnterAmount.this)
                .createSimpleBulletin(R.raw.copy, getString(R.string.WalletAddressCopiedBulletin))
                .show()
        ), LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 64, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 16, 5, 16, 0));
        updateAddressInfo();

        // The centre column of amount, preview, comment and errors. Its pre-draw listener refits
        // and re-centres it on every frame, and keeps the intro geometry in sync while the intro
        // is still running.
        center = new LinearLayout(context) {
            private final ViewTreeObserver.OnPreDrawListener fitContent = () -> {
                updateCenterGeometry();
                // The intro offsets depend on the current measured heights, so they are recomputed
                // per frame until the spring settles and introProgress reaches 1.
                if (introAnimator != null || introProgress < 1f) {
                    updateIntroGeometry();
                }
                return true;
            };

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // An unspecified height lets the children take their natural size, even if that is
                // taller than the screen. updateCenterGeometry then scales the column down to fit.
                super.onMeasure(
                    widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                );
            }

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                // Both listeners are tied to attach and detach, so they are registered only while
                // the column is in a window and never added twice.
                getViewTreeObserver().addOnPreDrawListener(fitContent);
                getViewTreeObserver().addOnWindowFocusChangeListener(amountWindowFocusListener);
            }

            @Override
            protected void onDetachedFromWindow() {
                getViewTreeObserver().removeOnPreDrawListener(fitContent);
                getViewTreeObserver().removeOnWindowFocusChangeListener(amountWindowFocusListener);
                super.onDetachedFromWindow();
            }
        };
        center.setOrientation(LinearLayout.VERTICAL);
        center.setClipChildren(false);
        center.setClipToPadding(false);
        fragmentView.addView(center, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));

        // The amount input is the first child of the column. Its diamond view drives the intro and
        // the send flight animations.
        center.addView(amountInput = new AmountInputView(context, getResourceProvider(), true), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 64, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 16, 0, 16, 0));
        // When the diamond cannot play an intro, both progress values jump to their final state,
        // so nothing waits for a spring that will never start.
        if (!amountInput.getDiamondView().canAnimateIntro()) {
            introRevealProgress = introProgress = 1f;
        }
        amountEdit = amountInput.getEditText();
        // The filter checks the whole text the edit would produce. Returning the replaced
        // destination slice keeps the old text, which rejects the edit; returning null accepts it.
        // TextView also runs this filter on setText, so values set in code must pass it too.
        amountEdit.setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            String result = ("" +
                dest.subSequence(0, dstart) +
                source.subSequence(start, end) +
                dest.subSequence(dend, dest.length())
            );
            // Grams allow nine fraction digits. The cap is Long.MAX_VALUE nanos read as grams,
            // which is 9223372036.854775807.
            int decimals = 9;
            BigDecimal maxAmount = BigDecimal.valueOf(Long.MAX_VALUE, 9);
            // In currency mode the cap is scaled by the rate and the fraction-digit limit comes
            // from getCurrencyAmountFractionDigits. With a zero rate the cap is zero, so any
            // positive entry is refused.
            if (inputInCurrency) {
                BigDecimal currencyPerGram = getCurrencyPerGram();
                maxAmount = maxAmount.multiply(currencyPerGram);
                decimals = getCurrencyAmountFractionDigits(currencyPerGram);
            }
            // The text may use either a dot or a comma as the separator, so the later of the two
            // positions is taken.
            int separatorIndex = Math.max(result.indexOf('.'), result.indexOf(','));
            // Too many fraction digits: in gram mode, typing a tenth digit after the separator is
            // refused.
            if (separatorIndex >= 0 && result.length() - separatorIndex - 1 > decimals) {
                return dest.subSequence(dstart, dend);
            }
            // Applies to deletions as well. Deleting the separator from 9.999999999 would give
            // 9999999999 grams, which is above the cap, so the deletion is refused.
            if (parseAmount(result).compareTo(maxAmount) > 0) {
                return dest.subSequence(dstart, dend);
            }
            // A pure deletion skips the separator and leading-zero checks below, so removing
            // characters is only limited by the two checks above.
            if (start == end) {
                return null;
            }
            // A second separator of either kind is refused. For example, typing "," into "1.5"
            // keeps "1.5".
            boolean foundSeparator = false;
            for (int i = 0; i < result.length(); ++i) {
                char c = result.charAt(i);
                if (c == '.' || c == ',') {
                    if (foundSeparator) {
                        return dest.subSequence(dstart, dend);
                    }
                    foundSeparator = true;
                }
            }
            // A separator typed or pasted at the very start gets a zero in front. For example, ","
            // into an empty field becomes "0,".
            if (
                dstart == 0 && (
                    result.startsWith(".") ||
                    result.startsWith(",")
                )
            ) {
                return "0" + source.subSequence(start, end);
            }
            // Refuses a second leading zero. Typing "0" in front of "0." would give "00." and is
            // dropped.
            if (result.startsWith("00")) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        }});
        amountEdit.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        // The keyboard's Done key sends only when the button is enabled; otherwise the event is
        // passed on so the IME handles it normally.
        amountEdit.setOnEditorActionListener((tv, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE && sendButton.isEnabled()) {
                sendButton.performClick();
                return true;
            }
            return false;
        });
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including ones made in code by setAmountText, refreshes the
                // button, the error, the fee row and the preview.
                updateAmount();
            }
        });
        // The preset is shown with trailing zeros removed. For example, 1500000000 nanos becomes
        // "1.5". updateAmount returns early at this point because sendButton does not exist yet;
        // the call at the end of createView catches up.
        if (initAmount > 0) {
            amountInput.setAmountText(BigDecimal.valueOf(initAmount, 9).stripTrailingZeros().toPlainString());
            amountEdit.setSelection(amountEdit.length());
        }
        // A single character that the image span covers with the exchange icon. It is appended to
        // both preview texts.
        currencyExchangeIcon = new SpannableString("⇅");
        ColoredImageSpan exchangeIconSpan = new ColoredImageSpan(R.drawable.wallet_currency_exchange);
        exchangeIconSpan.setAlpha(0.72f);
        ((SpannableString) currencyExchangeIcon).setSpan(
            exchangeIconSpan, 0, currencyExchangeIcon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // The gram icon keeps its own colours because recolorDrawable is false.
        gramAmountIcon = new SpannableString("G");
        ColoredImageSpan gramIconSpan = new ColoredImageSpan(R.drawable.wallet_gram_small);
        gramIconSpan.recolorDrawable = false;
        ((SpannableString) gramAmountIcon).setSpan(
            gramIconSpan, 0, gramAmountIcon.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        // Shows the amount converted to the other unit. Tapping it switches the input between
        // grams and currency.
        center.addView(usdView = new AnimatedTextView(context, false, true, true, true, true), LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 28, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 8, 0, 0));
        usdView.setAnimationProperties(0.35f, 0, 320, 3.5f, CubicBezierInterpolator.EASE_OUT_QUINT);
        usdView.setScaleProperty(0.25f);
        usdView.setText(getCurrencyPreviewText(GramWallet.getInstance(currentAccount), 0));
        usdView.setTextColor(Theme.blendOver(
            getThemedColor(Theme.key_windowBackgroundWhite),
            getThemedColor(Theme.key_windowBackgroundWhiteGrayText2)
        ));
        usdView.setTextSize(dp(14));
        usdView.setTypeface(AndroidUtilities.getTypeface("fonts/gram.ttf"));
        usdView.setGravity(Gravity.CENTER);
        usdView.setPadding(dp(10), 0, dp(10), 0);
        usdView.setAllowCancel(true);
        int sizeableBgColor = Theme.multAlpha(getThemedColor(Theme.key_windowBackgroundWhiteGrayText2), 0.08f);
        usdView.setSizeableBackground(Theme.createRoundRectDrawable(dp(14), sizeableBgColor));
        ScaleStateListAnimator.apply(usdView);
        usdView.setOnClickListener(v -> switchInputMode());

        // Holds the deposit button and the comment-and-error column in the same frame, stacked on
        // top of each other. updateCenterBottom crossfades between them.
        centerBottomContainer = new FrameLayout(context);
        center.addView(centerBottomContainer, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

        centerBottom = new LinearLayout(context);
        centerBottom.setOrientation(LinearLayout.VERTICAL);
        centerBottomContainer.addView(centerBottom, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));

        depositFundsView = new TextView(context);
        depositFundsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        depositFundsView.setTextColor(getThemedColor(Theme.key_featuredStickers_addButton));
        depositFundsView.setBackground(Theme.createRadSelectorDrawable(Theme.multAlpha(getThemedColor(Theme.key_featuredStickers_addButton), 0.1f), Theme.multAlpha(getThemedColor(Theme.key_featuredStickers_addButton), 0.25f), 14, 14));
        depositFundsView.setPadding(dp(10), 0, dp(10), 0);
        depositFundsView.setGravity(Gravity.CENTER);
        depositFundsView.setTypeface(AndroidUtilities.bold());
        SpannableStringBuilder depositSpannable = new SpannableStringBuilder(getString(R.string.WalletDepositFunds));
        depositSpannable.append(" >");
        depositSpannable.setSpan(
            new ColoredImageSpan(R.drawable.settings_arrow).translate(0, dpf2(.66f)),
            depositSpannable.length() - 1,
            depositSpannable.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        depositFundsView.setText(depositSpannable);
        centerBottomContainer.addView(depositFundsView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 28, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 8, 0, 0));
        ScaleStateListAnimator.apply(depositFundsView);
        depositFundsView.setOnClickListener(v -> {
            WalletActivity.openWalletQRAlert(getContext(), currentAccount, getResourceProvider());
        });
        // Starting state: the comment column is hidden and shrunk, and the deposit button is
        // shown. centerBottomVisible must match this so the first updateCenterBottom animates only
        // when there is an amount or a comment.
        centerBottom.setVisibility(View.INVISIBLE);
        centerBottom.setAlpha(0f);
        centerBottom.setScaleX(0.8f);
        centerBottom.setScaleY(0.8f);
        depositFundsView.setVisibility(View.VISIBLE);
        depositFundsView.setAlpha(1f);
        depositFundsView.setScaleX(1f);
        depositFundsView.setScaleY(1f);
        centerBottomVisible = false;

        commentView = new TextView(context);
        // A stroke-only message bubble, without a shadow, forms the outline around the comment
        // text.
        final MessageDrawable commentDrawable = new MessageDrawable(MessageDrawable.TYPE_TEXT, true, false);
        commentDrawable.shadow = false;
        commentDrawable.paint.setStyle(Paint.Style.STROKE);
        commentDrawable.paint.setStrokeWidth(Math.max(1f, dpf2(.5f)));
        commentDrawable.paint.setColor(getThemedColor(Theme.key_wallet_out_commentBorder));
        commentDrawable.overrideColor = getThemedColor(Theme.key_wallet_out_commentBorder);
        commentView.setPadding(dp(15), dp(7), dp(19), dp(8));
        commentView.setBackground(commentDrawable);
        commentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        commentView.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteGrayText2));
        commentView.setTypeface(AndroidUtilities.bold());
        commentView.setEllipsize(TextUtils.TruncateAt.END);
        commentView.setMaxLines(4);
        // The comment bubble is shown only when a comment was preset through setComment;
        // openAddCommentAlert and the sheet callback update it later.
        if (TextUtils.isEmpty(comment)) {
            commentView.setVisibility(View.GONE);
        } else {
            commentView.setText(comment);
            commentView.setVisibility(View.VISIBLE);
        }
        centerBottom.addView(commentView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 32, 12, 32, 0));
        commentView.setOnClickListener(v -> openAddCommentAlert());
        ScaleStateListAnimator.apply(commentView, .02f, 1.2f);

        updateCenterBottom();

        // Lives inside centerBottom, so it can only be seen while that column is shown.
        // showError(false, true) sets its faded-out starting state.
        insufficientFundsView = new LinkSpanDrawable.LinksTextView(context, resourceProvider);
        insufficientFundsView.setTextColor(getThemedColor(Theme.key_text_RedBold));
        insufficientFundsView.setLinkTextColor(getThemedColor(Theme.key_featuredStickers_addButton));
        insufficientFundsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        insufficientFundsView.setGravity(Gravity.CENTER);
        insufficientFundsView.setTypeface(AndroidUtilities.bold());
        insufficientFundsView.setPadding(dp(10), 0, dp(10), 0);
        showError(false, true);
        centerBottom.addView(insufficientFundsView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 10, 0, 0));

        bottomContainer = new LinearLayout(context);
        bottomContainer.setOrientation(LinearLayout.VERTICAL);
        bottomContainer.setPadding(dp(16), 0, dp(16), dp(12));
        // The background runs from transparent to the window colour, so content behind the button
        // area fades out instead of ending at a hard edge.
        bottomContainer.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
            Theme.multAlpha(getThemedColor(Theme.key_windowBackgroundWhite), 0f),
            getThemedColor(Theme.key_windowBackgroundWhite),
            getThemedColor(Theme.key_windowBackgroundWhite),
        }));

        balanceView = new TextView(context);
        balanceView.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteGrayText2));
        balanceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        balanceView.setGravity(Gravity.CENTER);
        bottomContainer.addView(balanceView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL | Gravity.TOP, 16, 0, 16, 0));

        feeArrow = new SpannableString(">");
        ColoredImageSpan feeArrowIcon = new ColoredImageSpan(R.drawable.settings_arrow);
        feeArrowIcon.translate(0, dp(1));
        feeArrow.setSpan(feeArrowIcon, 0, feeArrow.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The measured height is scaled by feeVisibilityProgress, so the row collapses and expands
        // smoothly. For example, progress 0.5 turns a 40px row into 20px.
        feeView = new TextView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * feeVisibilityProgress));
            }
        };
        feeView.setTextColor(getThemedColor(Theme.key_windowBackgroundWhiteGrayText2));
        feeView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        feeView.setGravity(Gravity.CENTER);
        feeView.setPadding(0, dp(4), 0, dp(4));
        feeView.setVisibility(View.GONE);
        bottomContainer.addView(feeView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL | Gravity.TOP, 16, 0, 16, 0));

        // LoadingSpan text shown in place of the fee while fee is below zero.
        feeViewLoading = new SpannableString(getString(R.string.Loading));
        feeViewLoading.setSpan(new LoadingSpan(feeView, dp(80)), 0, feeViewLoading.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Starts disabled; updateAmount enables it only for a valid, resolved recipient and a
        // positive amount within the balance.
        sendButton = new ButtonWithCounterView(context, getResourceProvider()).setRound();
        sendButton.setText(getString(R.string.WalletSendGrams));
        sendButton.setEnabled(false);
        sendButton.setOnClickListener(v -> send());
        bottomContainer.addView(sendButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, Gravity.FILL_HORIZONTAL | Gravity.BOTTOM, 0, 14, 0, 0));

        fragmentView.addView(bottomContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL | Gravity.BOTTOM));

        // Now that every view exists, one full refresh and one intro layout pass bring the screen
        // to a consistent state.
        updateAmount();
        updateIntroGeometry();

        return this.fragmentView;
    }

    /**
     * A spring from the current progress toward 1. Damping 0.55 makes it overshoot slightly before
     * settling. The guard stops a second spring from starting while one is running or after the
     * intro is done.
     */
    private void startIntroAnimation() {
        if (introProgress >= 1f || introAnimator != null) return;
        introAnimator = new SpringAnimation(new FloatValueHolder(introProgress))
            .setSpring(new SpringForce(1f).setDampingRatio(0.55f).setStiffness(65f));
        introAnimator.setMinimumVisibleChange(0.001f);
        introAnimator.addUpdateListener((animation, value, velocity) -> {
            introProgress = value;
            updateIntroGeometry();
        });
        // The end listener also runs on cancel, so finishIntroAnimation always lands here, with
        // progress forced to 1 and the final geometry applied.
        introAnimator.addEndListener((animation, cancelled, endValue, velocity) -> {
            introAnimator = null;
            introProgress = 1f;
            updateIntroGeometry();
        });
        introAnimator.start();
    }

    /**
     * whenReady(null) clears any pending start callback, so the spring cannot begin after the
     * screen is paused or destroyed. Then any running spring is cancelled and progress is set to
     * 1.
     */
    private void finishIntroAnimation() {
        if (amountInput != null) {
            amountInput.getDiamondView().whenReady(null);
        }
        if (introAnimator != null) {
            introAnimator.cancel();
        }
        introProgress = 1f;
        if (amountInput != null) {
            updateIntroGeometry();
        }
    }

    /**
     * Moves the amount row from the vertical centre of the column to its laid-out position as
     * introProgress goes to 1. For example, with a 400px column, top 0 and a 64px row, it starts
     * 168px lower. During overshoot amountProgress goes negative, so the row moves slightly past
     * its slot.
     */
    private void updateIntroGeometry() {
        float amountProgress = 1f - introProgress;
        float movement = Math.max(0f, Math.min(1f, introProgress));
        // The reveal never goes back while the spring overshoots.
        introRevealProgress = Math.max(introRevealProgress, movement);
        float reveal = 1f - introRevealProgress;
        // The diamond is enabled only once the spring has ended and the progress is exactly 1.
        amountInput.setIntroProgress(
            introProgress,
            introRevealProgress,
            introAnimator == null && introProgress == 1f
        );
        amountInput.setTranslationY(
            (center.getHeight() / 2f - amountInput.getTop() - amountInput.getHeight() / 2f) *
                amountProgress
        );
        usdView.setAlpha(introRevealProgress);
        usdView.setTranslationY(dp(16) * reveal);
        centerBottomContainer.setAlpha(introRevealProgress);
        centerBottomContainer.setTranslationY(dp(16) * reveal);
        bottomContainer.setAlpha(introRevealProgress);
        // Each child of the bottom container is offset on its own because the container's
        // translationY is already used by updateBottomLayout to lift it above the keyboard.
        for (int i = 0; i < bottomContainer.getChildCount(); ++i) {
            bottomContainer.getChildAt(i).setTranslationY(dp(24) * reveal);
        }
    }

    /**
     * The comment-and-error column is shown when there is a positive amount or a visible comment;
     * otherwise the deposit button is shown. Both views are made visible before animating so the
     * crossfade is seen, and each end action hides whichever side faded out. The null guard covers
     * calls from updateAmount before createView.
     */
    private void updateCenterBottom() {
        if (centerBottom == null || depositFundsView == null) return;
        final boolean show = getGramNanoAmount() > 0 || (commentView.getVisibility() == View.VISIBLE);
        if (show != centerBottomVisible) {
            centerBottomVisible = show;
            centerBottom.setVisibility(View.VISIBLE);
            depositFundsView.setVisibility(View.VISIBLE);
            centerBottom.animate()
                .alpha(show ? 1f : 0f)
                .scaleX(show ? 1f : 0.8f)
                .scaleY(show ? 1f : 0.8f)
                .withEndAction(() -> centerBottom.setVisibility(show ? View.VISIBLE : View.INVISIBLE))
                .setDuration(320)
                .setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT)
                .start();
            depositFundsView.animate()
                .alpha(!show ? 1f : 0f)
                .scaleX(!show ? 1f : 0.8f)
                .scaleY(show ? 0.8f : 1f)
                .withEndAction(() -> depositFundsView.setVisibility(!show ? View.VISIBLE : View.INVISIBLE))
                .setDuration(320)
                .setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT)
                .start();
        }
    }

    /**
     * Gives the header the current user, which may still be null, and the address from getAddress.
     */
    private void updateAddressInfo() {
        if (addressInfoLayout != null) {
            addressInfoLayout.setRecipient(recipientUser, getAddress());
        }
    }

    /**
     * With show set, the error text is rebuilt: either the insufficient-funds message with a
     * tappable deposit link, or the minimum-amount message. With show false, the old text stays
     * and only fades and shrinks away.
     */
    private void showError(boolean show, boolean isInsufficientFunds) {
        if (show) {
            if (isInsufficientFunds) {
                SpannableStringBuilder sb = new SpannableStringBuilder();
                sb.append(getString(R.string.WalletInsufficientFunds));
                sb.append(" ");
                // The clickable span starts after the message and the space, so only the deposit
                // label and its arrow open the QR alert.
                final int pos = sb.length();
                sb.append(getString(R.string.WalletDepositFunds));
                sb.append(" >");
                sb.setSpan(new ColoredImageSpan(R.drawable.settings_arrow).setOverrideColor(getThemedColor(Theme.key_featuredStickers_addButton)).translate(0, dpf2(.66f)), sb.length() - 1, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                sb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        WalletActivity.openWalletQRAlert(getContext(), currentAccount, getResourceProvider());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(getThemedColor(Theme.key_featuredStickers_addButton));
                        ds.setUnderlineText(false);
                    }
                }, pos, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                insufficientFundsView.setText(sb);
            } else {
                insufficientFundsView.setText(formatSpannable(R.string.WalletMinimumAmount, GramWallet.formatGramCapital(MessagesController.getInstance(currentAccount).config.walletTransferMinNanos.get())));
            }
        }
        insufficientFundsView.animate()
            .alpha(show ? 1f : 0f)
            .scaleX(show ? 1f : 0.6f)
            .scaleY(show ? 1f : 0.6f)
            .setDuration(320)
            .setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT)
            .start();
    }

    /**
     * Resets the fee to unknown, which shows the loading span, then emulates a zero-amount send
     * with the current comment and encryption choice. It is skipped while the address is invalid.
     * For a gasless send to another user without a domain it returns early; the fee then stays -1,
     * and updateBalance hides the fee row on that path anyway.
     */
    private void loadFee() {
        if (!WalletEngine2.isValidRecipientAddress(getAddress())) return;
        this.fee = -1;
        updateBalance();
        final GramWallet wallet = GramWallet.getInstance(currentAccount);
        if (wallet.isGaslessAvailable() && !GramWallet.addressEquals(wallet.getAddress(), getAddress()) && recipientUser != null && TextUtils.isEmpty(recipientDomain)) {
            return;
        }
        // Only a successful emulation updates the fee. On an error the loading span stays until
        // the next loadFee call.
        wallet.emulateSend(getAddress(), 0, comment, comment_encrypted ? getPublicKey() : null, (tx, error2) -> {
            if (tx != null) {
                this.fee = tx.fee;
                updateBalance();
            }
        });
    }

    /**
     * Opens the comment dialog. If the keyboard is open (more than 20dp above the system inset),
     * it uses the decor builder and delays the show by 250ms. The Add button checks the size limit
     * itself, because button clicks do not dismiss the dialog.
     */
    private void openAddCommentAlert() {
        final Context context = getContext();
        if (context == null) return;
        final boolean keyboardVisible = keyboardInset - bottomInset > dp(20);
        AlertDialog.Builder builder = keyboardVisible ? new AlertDialogDecor.Builder(context, getResourceProvider()) : new AlertDialog.Builder(context, getResourceProvider());
        builder.setTitle(getString(R.string.WalletAddComment));
        EditTextBoldCursor editText = new EditTextBoldCursor(context) {
            // Draws a remaining-bytes counter in the field's right padding once 100 or fewer bytes
            // remain out of 960.
            private final AnimatedTextView.AnimatedTextDrawable limit = new AnimatedTextView.AnimatedTextDrawable(false, true, true);
            private final AnimatedColor limitColor = new AnimatedColor(this);
            private int remaining = 960;
            {
                limit.setAnimationProperties(.2f, 0, 160, CubicBezierInterpolator.EASE_OUT_QUINT);
                limit.setTextSize(dp(15.33f));
                limit.setGravity(Gravity.RIGHT);
                limit.setCallback(this);
            }

            @Override
            protected boolean verifyDrawable(@NonNull Drawable who) {
                return who == limit || super.verifyDrawable(who);
            }

            @Override
            protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
                super.onTextChanged(text, start, lengthBefore, lengthAfter);
                // onTextChanged can run from the superclass constructor before the field
                // initialisers have run, so limit may still be null here.
                if (limit == null) return;
                // The limit counts UTF-8 bytes, not characters. For example, 950 ASCII characters
                // leave 10, which is shown as "10"; a four-byte emoji uses four.
                remaining = 960 - text.toString().getBytes(StandardCharsets.UTF_8).length;
                limit.cancelAnimation();
                limit.setText(remaining <= 100 ? Integer.toString(remaining) : "", isAttachedToWindow());
                invalidate();
            }

            @Override
            protected void dispatchDraw(@NonNull Canvas canvas) {
                super.dispatchDraw(canvas);
                // The counter colour animates to red once the remaining count reaches zero or goes
                // below.
                limit.setTextColor(this.limitColor.set(Theme.getColor(remaining <= 0 ? Theme.key_text_RedRegular : Theme.key_dialogSearchHint, getResourceProvider())));
                // Adding 48dp and then subtracting it for the left bound places the counter
                // exactly inside the 48dp right padding set below, scrolled along with the text.
                int x = getScrollX() + getWidth() - getPaddingRight() + dp(48);
                int y = getScrollY() + getHeight();
                limit.setBounds(x - dp(48), y - Math.min(dp(44),getHeight()), x, y);
                limit.draw(canvas);
            }
        };
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        editText.setTextColor(getThemedColor(Theme.key_dialogTextBlack));
        editText.setHintTextColor(getThemedColor(Theme.key_dialogTextHint));
        editText.setHint(getString(R.string.WalletCommentOptionalMessage));
        editText.setText(comment);
        editText.setSelection(editText.length());
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        editText.setMaxLines(5);
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setLineColors(getThemedColor(Theme.key_windowBackgroundWhiteInputField), getThemedColor(Theme.key_windowBackgroundWhiteInputFieldActivated), getThemedColor(Theme.key_text_RedRegular));
        editText.setBackground(null);
        // The 48dp right padding reserves room for the byte counter drawn in dispatchDraw.
        editText.setPadding(0, dp(10), dp(48), dp(10));

        CheckBoxCell encryptedCell = new CheckBoxCell(context, 1, getResourceProvider());
        final Drawable activeBackground = Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector, resourceProvider), 7, dp(12));
        encryptedCell.setBackground(activeBackground);
        // The public-comment box is pre-checked when the comment is not meant to be encrypted or
        // when no key exists.
        encryptedCell.setText(getString(R.string.WalletMakeCommentPublic), "", !comment_encrypted || getPublicKey() == null, false);
        encryptedCell.setMultiline(true);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) encryptedCell.getCheckBoxView().getLayoutParams();
        params.topMargin = 0;
        params.gravity = Gravity.CENTER_VERTICAL | (!LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT);
        encryptedCell.getCheckBoxView().setLayoutParams(params);
        encryptedCell.setPadding((LocaleController.isRTL ? dp(4) : 0), dp(12), (LocaleController.isRTL ? 0 : dp(4)), dp(12));
        // Without a usable key the box cannot be changed, which keeps the comment public.
        encryptedCell.setEnabled(getPublicKey() != null);
        encryptedCell.setOnClickListener(v -> {
            encryptedCell.setChecked(!encryptedCell.isChecked(), true);
        });

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(editText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 24, 4, 24, 4));
        linearLayout.addView(encryptedCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT, 8, 0, 8, 0));
        builder.setCustomViewOffset(6);
        builder.setView(linearLayout);
        builder.setWidth(dp(292));
        builder.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(getString(R.string.Add), (dialog, which) -> {
            // The raw text, including whitespace, is measured before trimming. Anything over 960
            // bytes shakes the field and leaves the dialog open.
            if (editText.getText().toString().getBytes(StandardCharsets.UTF_8).length > 960) {
                AndroidUtilities.shakeViewSpring(editText, shakeDp = -shakeDp);
                return;
            }
            String result = editText.getText().toString().trim();
            // Trimmed empty text clears the comment. A checked box means public, so encryption is
            // its inverse.
            this.comment = TextUtils.isEmpty(result) ? null : result;
            this.comment_encrypted = !encryptedCell.isChecked();
            if (TextUtils.isEmpty(comment)) {
                commentView.setVisibility(View.GONE);
            } else {
                commentView.setText(comment);
                commentView.setVisibility(View.VISIBLE);
            }
            updateCenterBottom();
            dialog.dismiss();
            // The fee estimate depends on the comment, so it is requested again after every
            // change.
            loadFee();
        });
        AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> {
            editText.requestFocus();
            AndroidUtilities.showKeyboard(editText);
        });
        // Closing the dialog hands focus and the keyboard back to the amount field.
        dialog.setOnDismissListener(d -> {
            if (amountEdit != null) {
                amountEdit.requestFocus();
                AndroidUtilities.showKeyboard(amountEdit);
            }
        });
        if (keyboardVisible) dialog.showDelayed(250); else dialog.show();
        // Turning off dismissal by buttons lets the Add handler keep the dialog open on an
        // oversized comment.
        dialog.setDismissDialogByButtons(false);
        View button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // When editing an existing comment, the positive button reads Remove while the field is
        // empty and Add otherwise. A dialog that opened empty keeps the Add label.
        if (button instanceof TextView && !TextUtils.isEmpty(comment)) {
            TextView positiveTextView = (TextView) button;
            editText.addTextChangedListener(new TextWatcher() {
                private boolean wasEmpty = TextUtils.isEmpty(editText.getText());
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
                @Override public void afterTextChanged(Editable s) {
                    boolean isEmpty = TextUtils.isEmpty(s);
                    if (isEmpty != wasEmpty) {
                        positiveTextView.setText(getString(isEmpty ? R.string.Remove : R.string.Add));
                        wasEmpty = isEmpty;
                    }
                }
            });
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // Registered here and removed in onFragmentDestroy, so wallet updates refresh this screen
        // only while it exists.
        getNotificationCenter().addObserver(this, NotificationCenter.walletUpdate);
        return super.onFragmentCreate();
    }

    /**
     * Stops every pending keyboard post, spring, flight transition and fee animator before the
     * screen goes away, so none of them runs against released views.
     */
    @Override
    public void onFragmentDestroy() {
        pendingAmountKeyboard = false;
        finishIntroAnimation();
        if (chatSendTransition != null) {
            chatSendTransition.cancel();
            chatSendTransition = null;
        }
        if (sendTransition != null) {
            sendTransition.cancel();
            sendTransition = null;
        }
        if (feeVisibilityAnimator != null) {
            feeVisibilityAnimator.cancel();
            feeVisibilityAnimator = null;
        }
        if (amountEdit != null) {
            amountEdit.removeCallbacks(showAmountKeyboard);
        }
        getNotificationCenter().removeObserver(this, NotificationCenter.walletUpdate);
        super.onFragmentDestroy();
    }

    /**
     * On a forward open, the intro starts once the diamond reports it is ready. Then the keyboard
     * is requested, unless a preset amount exists, in which case only the cursor is moved to the
     * end.
     */
    @Override
    public void onTransitionAnimationStart(boolean isOpen, boolean backward) {
        super.onTransitionAnimationStart(isOpen, backward);
        if (
            isOpen && !backward &&
            amountInput != null &&
            introProgress < 1f
        ) {
            amountInput.getDiamondView().whenReady(this::startIntroAnimation);
        }
        if (!isOpen || backward || amountEdit == null) return;
        amountEdit.removeCallbacks(showAmountKeyboard);
        if (initAmount > 0) {
            amountEdit.setSelection(amountEdit.length());
        } else {
            // The flag plus the post let the keyboard appear once the field is attached and
            // focused. Retries come from the focus listener and from onTransitionAnimationEnd.
            pendingAmountKeyboard = true;
            amountEdit.requestFocus();
            amountEdit.post(showAmountKeyboard);
        }
    }

    @Override
    public void onTransitionAnimationEnd(boolean isOpen, boolean backward) {
        super.onTransitionAnimationEnd(isOpen, backward);
        // A retry after the open animation, for cases where the window had no focus when the first
        // post ran.
        if (isOpen && !backward && pendingAmountKeyboard && amountEdit != null) {
            amountEdit.removeCallbacks(showAmountKeyboard);
            amountEdit.post(showAmountKeyboard);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fee is fetched again each time the screen resumes.
        loadFee();
    }

    @Override
    public void onPause() {
        // Pausing jumps the intro to its end and drops any pending keyboard, so nothing animates
        // or opens while the screen is hidden.
        finishIntroAnimation();
        hideAmountKeyboard();
        super.onPause();
    }

    /**
     * Focus moves to the root view first (it was made focusable in touch mode in createView) so
     * the field does not keep focus after the keyboard hides.
     */
    private void hideAmountKeyboard() {
        pendingAmountKeyboard = false;
        if (amountEdit == null) return;
        amountEdit.removeCallbacks(showAmountKeyboard);
        fragmentView.requestFocus();
        AndroidUtilities.hideKeyboard(amountEdit);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.walletUpdate) {
            // A balance change can enable or disable send and show or hide the insufficient-funds
            // error, so the full amount refresh runs as well.
            updateBalance();
            updateAmount();
        }
    }


    private CharSequence createTitle() {
        CharSequence title = getString(R.string.WalletSendMoneyTo);
        return title;
    }

    /**
     * Keeps the first six and last six characters around an ellipsis. For example, a 48-character
     * address becomes 13 characters. Addresses of 12 characters or fewer come back as they are,
     * and null becomes an empty string.
     */
    private String shortenAddress(String address) {
        if (TextUtils.isEmpty(address) || address.length() <= 12) return address == null ? "" : address;
        return address.substring(0, 6) + "…" + address.substring(address.length() - 6);
    }

    /**
     * Full precision with grouping. For example, 1234500000000 nanos gives "1,234.5". A zero
     * amount gives an empty string, so the button keeps its generic label.
     */
    private String getGramsText() {
        final long amount = getGramNanoAmount();
        if (gramsTextFormat == null) {
            gramsTextFormat = new DecimalFormat("#,##0.#########", new DecimalFormatSymbols(Locale.US));
        }
        return amount > 0 ? gramsTextFormat.format(BigDecimal.valueOf(amount, 9)) : "";
    }

    /**
     * Rounds half up to two decimals with no grouping, so it can be written back into the field.
     * For example, 1234567890 nanos gives "1.23" and 10000000000 gives "10".
     */
    private String getGramsInputText(long amount) {
        return BigDecimal.valueOf(amount).movePointLeft(9).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /**
     * At most two decimals, half up, with grouping. For example, 1234567890123 nanos gives
     * "1,234.57".
     */
    private String getGramsPreviewText(long amount) {
        if (gramsPreviewFormat == null) {
            gramsPreviewFormat = new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.US));
            gramsPreviewFormat.setRoundingMode(RoundingMode.HALF_UP);
        }
        return gramsPreviewFormat.format(BigDecimal.valueOf(amount).movePointLeft(9));
    }

    /**
     * Relative text size shared by the preview fraction digits and the unit label.
     */
    private static final float PREVIEW_FRACTION_SCALE = 0.857_142_857f;

    /**
     * Builds the gram preview from the gram icon, the amount, the unit label shown smaller and the
     * exchange icon. It is used while the input is in currency.
     */
    private CharSequence getGramsPreview(long amount) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(gramAmountIcon).append(" ");
        int textStart = text.length();
        text.append(getGramsPreviewText(amount));
        setPreviewFractionSpan(text, textStart, text.length(), '.');
        text.append(" ");
        int unitStart = text.length();
        text.append(getString(R.string.GramCurrency));
        text.setSpan(new RelativeSizeSpan(PREVIEW_FRACTION_SCALE), unitStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text.append(" ").append(currencyExchangeIcon);
    }

    /**
     * Builds the currency preview: an approximate sign, the currency-formatted amount with its
     * fraction shown smaller, then the exchange icon.
     */
    private CharSequence getCurrencyPreviewText(GramWallet wallet, long amount) {
        SpannableStringBuilder text = new SpannableStringBuilder("≈ ");
        int textStart = text.length();
        text.append(wallet.formatCurrency(amount));
        setPreviewFractionSpan(text, textStart, text.length(), getCurrencyDecimalSeparator());
        return text.append(" ").append(currencyExchangeIcon);
    }

    /**
     * Uses the first character of the rate's decimal separator, or a dot when there is no rate or
     * the separator is empty.
     */
    private char getCurrencyDecimalSeparator() {
        TL_wallet.currencyRate rate = getSelectedCurrencyRate();
        return rate != null && !TextUtils.isEmpty(rate.decimalSeparator) ?
            rate.decimalSeparator.charAt(0) : '.';
    }

    /**
     * Finds the first separator that has a digit on both sides and shrinks the run of digits after
     * it. For example, in "1,234.57" with '.', only "57" gets smaller. The comma is passed over
     * because it is not the separator searched for.
     */
    private static void setPreviewFractionSpan(SpannableStringBuilder text, int start, int end, char separator) {
        for (int i = start + 1; i + 1 < end; ++i) {
            if (
                text.charAt(i) == separator &&
                Character.isDigit(text.charAt(i - 1)) &&
                Character.isDigit(text.charAt(i + 1))
            ) {
                int fractionEnd = i + 1;
                while (
                    fractionEnd < end &&
                    Character.isDigit(text.charAt(fractionEnd))
                ) {
                    ++fractionEnd;
                }
                text.setSpan(new RelativeSizeSpan(PREVIEW_FRACTION_SCALE), i + 1, fractionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return;
            }
        }
    }

    /**
     * Parses the field and returns nano units, or 0 when nothing can be used. Currency input is
     * divided by the rate to nine places rounding down, then rounded half up to two gram decimals.
     * For example, at 3.5 per gram, "10" gives 2.857142857, then 2.86, then 2860000000. Results
     * above Long.MAX_VALUE are capped.
     */
    private long getGramNanoAmount() {
        if (amountEdit == null) {
            return 0;
        }
        BigDecimal amount = parseAmount(amountEdit.getText().toString());
        if (inputInCurrency) {
            BigDecimal currencyPerGram = getCurrencyPerGram();
            if (currencyPerGram.signum() <= 0) {
                return 0;
            }
            amount = amount.divide(currencyPerGram, 9, RoundingMode.DOWN)
                .setScale(2, RoundingMode.HALF_UP);
        }
        BigInteger nanos = amount.movePointRight(9).toBigInteger();
        if (nanos.compareTo(BigInteger.valueOf(Long.MAX_VALUE)) > 0) {
            return Long.MAX_VALUE;
        }
        return nanos.longValue();
    }

    private void switchInputMode() {
        BigDecimal currencyPerGram = getCurrencyPerGram();
        // Entering currency mode needs a positive rate. Switching back to grams is always allowed.
        if (!inputInCurrency && currencyPerGram.signum() <= 0) return;
        final long amount = getGramNanoAmount();
        inputInCurrency = !inputInCurrency;
        updateInputModeViews();
        // The amount is read before the flag flips, then rewritten for the new mode. For example,
        // 2860000000 nanos at 3.5 per gram becomes "10.01" in currency. An empty or zero amount
        // clears the field.
        String text = amount <= 0 ? "" :
            (inputInCurrency ? formatCurrencyInput(amount, currencyPerGram) :
            getGramsInputText(amount));
        amountInput.setAmountText(text);
        amountEdit.setSelection(text.length());
    }

    private void updateInputModeViews() {
        amountInput.setCurrency(GramWallet.getInstance(currentAccount), inputInCurrency);
    }

    /**
     * Counts the decimal places down to the first power of ten smaller than the currency value of
     * one nano. For example, 3.5 per gram is 0.0000000035 per nano; the places 0.1 down to
     * 0.00000001 are at least that value, 0.000000001 is not, so the result is 8. Without a rate
     * it returns 9.
     */
    private int getCurrencyAmountFractionDigits(BigDecimal currencyPerGram) {
        if (currencyPerGram.signum() <= 0) {
            return 9;
        }
        BigDecimal valuePerNanogram = currencyPerGram.movePointLeft(9);
        int fractionDigits = 0;
        for (
            BigDecimal unit = BigDecimal.ONE.movePointLeft(1);
            unit.compareTo(valuePerNanogram) >= 0;
            unit = unit.movePointLeft(1)
        ) {
            fractionDigits++;
        }
        return fractionDigits;
    }

    /**
     * Converts nanos to currency and rounds half up to the currency exponent, clamped to 0..20. It
     * then truncates to the digits the input filter allows and caps at the filter's maximum, so
     * TextView's filter accepts the text when it is set.
     */
    private String formatCurrencyInput(long amount, BigDecimal currencyPerGram) {
        BigDecimal converted = BigDecimal.valueOf(amount).multiply(currencyPerGram).movePointLeft(9);
        int fractionDigits = MathUtils.clamp(getCurrencyFractionDigits(), 0, 20);
        BigDecimal rounded = converted.setScale(fractionDigits, RoundingMode.HALF_UP);
        if (
            rounded.signum() == 0 &&
            converted.signum() != 0
        ) {
            // Keeps a tiny non-zero value from showing as zero. For example, 0.004 with two digits
            // would round to 0.00, so its own scale of 3 is kept instead, up to 20 places.
            rounded = converted.setScale(Math.min(20, Math.max(fractionDigits, converted.scale())), RoundingMode.HALF_UP);
        }
        int maxFractionDigits = getCurrencyAmountFractionDigits(currencyPerGram);
        if (rounded.scale() > maxFractionDigits) {
            rounded = rounded.setScale(maxFractionDigits, RoundingMode.DOWN);
        }
        // The same cap the input filter computes. Clamping to it here means the filter never
        // refuses the formatted text.
        final BigDecimal maxConverted = BigDecimal.valueOf(Long.MAX_VALUE, 9).multiply(currencyPerGram);
        if (rounded.compareTo(maxConverted) > 0) {
            rounded = maxConverted.setScale(rounded.scale(), RoundingMode.DOWN);
        }
        return rounded.stripTrailingZeros().toPlainString();
    }

    /**
     * Multiplies the selected currency's rate by the configured gram-to-USD rate. Any
     * non-positive, NaN or infinite input gives zero, and callers treat a zero result as no rate
     * available.
     */
    private BigDecimal getCurrencyPerGram() {
        final GramWallet wallet = GramWallet.getInstance(currentAccount);
        wallet.currencies.getCurrencies();
        double currencyRate = wallet.currencies.getCurrencyRate();
        double gramUsdRate = MessagesController.getInstance(currentAccount).config.tonUsdRate.get();
        if (
            currencyRate <= 0 ||
            gramUsdRate <= 0 ||
            Double.isNaN(currencyRate) ||
            Double.isInfinite(currencyRate) ||
            Double.isNaN(gramUsdRate) ||
            Double.isInfinite(gramUsdRate)
        ) {
            return BigDecimal.ZERO;
        }
        return BigDecimal.valueOf(currencyRate).multiply(BigDecimal.valueOf(gramUsdRate));
    }

    /**
     * Uses the rate's exponent when the selected currency has a rate; otherwise 2 for USD and 0
     * for any other code.
     */
    private int getCurrencyFractionDigits() {
        TL_wallet.currencyRate rate = getSelectedCurrencyRate();
        if (rate != null) {
            return rate.exp;
        }
        return TextUtils.equals(GramWallet.getInstance(currentAccount).currencies.getCurrency(), "USD") ? 2 : 0;
    }

    /**
     * Looks up the selected currency code in the loaded rate list. Returns null when the list is
     * not loaded or the code is absent.
     */
    private TL_wallet.currencyRate getSelectedCurrencyRate() {
        GramWallet wallet = GramWallet.getInstance(currentAccount);
        TL_wallet.currencyRates rates = wallet.currencies.getCurrencies();
        if (rates == null) return null;
        for (TL_wallet.currencyRate rate : rates.rates) {
            if (rate != null && TextUtils.equals(rate.currency, wallet.currencies.getCurrency())) {
                return rate;
            }
        }
        return null;
    }

    /**
     * The central refresh: updates the centre column, enforces the minimum, then sets the error,
     * the button label and state, the balance and fee, the input mode visuals and the preview. It
     * runs on every text change, so the minimum rewrite below calls it again.
     */
    private void updateAmount() {
        updateCenterBottom();
        if (amountEdit == null || sendButton == null) return;

        final GramWallet wallet = GramWallet.getInstance(currentAccount);
        final long balance = wallet.getBalance();
        final long value = getGramNanoAmount();
        final long minimumAmount = MessagesController.getInstance(currentAccount).config.walletTransferMinNanos.get();
        // A positive amount below the minimum is replaced by the minimum and the field shakes. The
        // rewrite re-enters updateAmount through the text watcher, this time with a valid value,
        // so this pass returns early.
        if (value > 0 && value < minimumAmount) {
            String minimumText = inputInCurrency ?
                formatCurrencyInput(minimumAmount, getCurrencyPerGram()) :
                getGramsInputText(minimumAmount);
            amountInput.setAmountText(minimumText);
            amountEdit.setSelection(minimumText.length());
            AndroidUtilities.shakeViewSpring(amountEdit, shakeDp = -shakeDp);
            return;
        }
        // Sending needs a valid address, a finished resolution, and an amount greater than zero
        // but not above the balance.
        final boolean enoughAmount = WalletEngine2.isValidRecipientAddress(getAddress()) && !loadingRecipient && value > 0 && value <= balance;

        // The error appears only when the field has text and the amount exceeds the balance. An
        // empty field never shows it.
        showError(!TextUtils.isEmpty(amountEdit.getText()) && value > balance, true);

        final String amount = getGramsText();
        sendButton.setLoading(loadingRecipient);
        // An empty amount shows the generic send label; otherwise the label includes the formatted
        // amount and unit.
        sendButton.setText(TextUtils.isEmpty(amount) ? getString(R.string.WalletSendGrams) : formatSpannable(R.string.WalletSendAmount, GramWallet.formatGramsWithUnit(amount)), true);
        sendButton.setEnabled(enoughAmount);

        updateBalance();
        updateInputModeViews();
        // The preview always shows the unit the user is not typing in.
        if (inputInCurrency) {
            usdView.setText(getGramsPreview(value));
        } else {
            usdView.setText(getCurrencyPreviewText(wallet, value));
        }
    }

    /**
     * On close after a send, the diamond flies to the destination. The chat flight needs a local
     * message id and a diamond able to fly; the wallet flight needs only a queued transaction. In
     * every other case the default transition is used.
     */
    @Override
    public AnimatorSet onCustomTransitionAnimation(boolean isOpen, Runnable callback) {
        if (
            !isOpen &&
            chatSendDestination != null &&
            queuedTransaction != null &&
            queuedTransaction.localMessageId != 0 &&
            amountInput != null &&
            amountInput.getDiamondView().canAnimateFlight() &&
            fragmentView != null && fragmentView.getParent() instanceof View &&
            getParentLayout() != null
        ) {
            chatSendTransition = new WalletChatSendTransition(
                getParentLayout().getView(),
                (View) fragmentView.getParent(),
                amountInput.getDiamondView(),
                chatSendDestination,
                queuedTransaction,
                callback
            );
            return chatSendTransition.animator();
        }
        if (
            !isOpen &&
            sendDestination != null &&
            queuedTransaction != null &&
            amountInput != null &&
            fragmentView != null && fragmentView.getParent() instanceof View &&
            getParentLayout() != null
        ) {
            sendTransition = new WalletSendTransition(
                getParentLayout().getView(),
                (View) fragmentView.getParent(),
                amountInput.getDiamondView(),
                sendDestination,
                queuedTransaction,
                callback
            );
            return sendTransition.animator();
        }
        return super.onCustomTransitionAnimation(isOpen, callback);
    }

    /**
     * The guards are checked again because state may have changed since the button was enabled. If
     * the amount plus a known fee exceeds the balance, the fee is taken out of the amount: balance
     * 5, amount 5 and fee 0.01 send 4.99. A user without a domain is sent to directly; otherwise a
     * gasless wallet or an emulated transaction feeds the transaction sheet.
     */
    private void send() {
        if (!sendButton.isEnabled() || sendButton.isLoading()) return;

        final GramWallet wallet = GramWallet.getInstance(currentAccount);
        final long value = getGramNanoAmount();
        final long balance = wallet.getBalance();
        if (loadingRecipient || !WalletEngine2.isValidRecipientAddress(getAddress()) || value <= 0) return;
        final long minimumAmount = MessagesController.getInstance(currentAccount).config.walletTransferMinNanos.get();
        if (value < minimumAmount) {
            String minimumText = inputInCurrency ?
                formatCurrencyInput(minimumAmount, getCurrencyPerGram()) :
                getGramsInputText(minimumAmount);
            amountInput.setAmountText(minimumText);
            amountEdit.setSelection(minimumText.length());
            AndroidUtilities.shakeViewSpring(amountEdit, shakeDp = -shakeDp);
            return;
        }
        if (value > balance) {
            BotWebViewVibrationEffect.APP_ERROR.vibrate();
            AndroidUtilities.shakeViewSpring(insufficientFundsView, shakeDp = -shakeDp);
            return;
        }

        // When the amount plus the known fee exceeds the balance, the fee is taken from the amount.
        final long feeAmount = fee >= 0 && value + fee > balance ? value - fee : value;
        // Hiding the keyboard and showing the spinner before any request starts stops a second tap
        // from sending again.
        hideAmountKeyboard();
        sendButton.setLoading(true);
        queuedTransaction = null;

        // Direct path for a user recipient without a domain: no sheet and no emulation, and
        // navigation follows as soon as the send reports success.
        if (recipientUser != null && TextUtils.isEmpty(recipientDomain)) {
            wallet.send(recipientUser, recipientAddress, feeAmount, comment, comment_encrypted ? getPublicKey() : null, null, error -> {
                // A passcode failure only stops the spinner, with no error bulletin. Any other
                // error also shows a bulletin.
                if ("PASSCODE_FAILED".equalsIgnoreCase(error)) {
                    sendButton.setLoading(false);
                } else if (error != null) {
                    sendButton.setLoading(false);
                    BulletinFactory.of(this).showForError(error);
                } else {
                    // Success leaves the screen; queuedTransaction has already been filled by the
                    // transaction callback, ready for the flight animation.
                    if (openChat) returnToChat();
                    else returnToWallet();
                }
            }, transaction -> queuedTransaction = transaction);
            return;
        }

        final String useComment = comment;
        // Encryption is requested only when a key exists. The same choice is written on the draft
        // transaction shown in the sheet.
        final boolean useCommentEncrypted = comment_encrypted && getPublicKey() != null;
        // Gasless path: a draft transaction is built locally, without emulation, using the last
        // known fee or 0 if none is known yet.
        if (wallet.isGaslessAvailable()) {
            TL_wallet.walletTransaction transaction = new TL_wallet.walletTransaction();
            transaction.peer = GramWallet.createRecipientPeer(recipientUser, recipientAddress, recipientDomain);
            transaction.comment = useComment;
            transaction.comment_encrypted = useCommentEncrypted;
            transaction.date = getConnectionsManager().getCurrentTime();
            transaction.fee = Math.max(0, fee);
            transaction.gasless = true;
            transaction.amount = feeAmount;
            AndroidUtilities.hideKeyboard(amountEdit);
            // Called by the sheet with the comment as finally edited there; these parameters hide
            // the fields of the same name. Unless the passcode fails, the result is passed to
            // whenSent, and on success the screen returns to the wallet after 220ms.
            WalletActivity.TransactionSheetSendRunnable sendRunnable = (comment, comment_encrypted, whenSent) ->
                wallet.send(recipientUser, recipientAddress, feeAmount, comment, comment_encrypted ? getPublicKey() : null, recipientDomain, error -> {
                    if (!"PASSCODE_FAILED".equalsIgnoreCase(error)) {
                        whenSent.run(error);
                        if (error == null)
                            fragmentView.postDelayed(this::returnToWallet, 220);
                    }
                }, transaction1 -> {
                    queuedTransaction = transaction1;
                });
            WalletActivity.openTransactionSheet(
                getContext(),
                getCurrentAccount(),
                transaction,
                sendRunnable,
                (comment, comment_encrypted) -> {
                    // Changes made to the comment in the sheet are copied back, so this screen
                    // matches if the user returns.
                    this.comment = comment;
                    this.comment_encrypted = comment_encrypted;
                    commentView.setText(this.comment);
                    commentView.setVisibility(TextUtils.isEmpty(this.comment) ? View.GONE : View.VISIBLE);
                    updateCenterBottom();
                },
                getPublicKey(),
                null,
                getResourceProvider()
            );
            // The sheet takes over after this point, so the spinner on this screen is cleared
            // after one second.
            AndroidUtilities.runOnUIThread(() -> sendButton.setLoading(false), 1000);
            return;
        }

        // Non-gasless path: the emulated transaction supplies the real fee and amount, and is then
        // filled in with the recipient, comment and date before being shown in the sheet.
        wallet.emulateSend(getAddress(), feeAmount, useComment, useCommentEncrypted ? getPublicKey() : null, (transaction, error) -> {
            if (error != null) {
                sendButton.setLoading(false);
                BulletinFactory.of(this).showForError(error);
                return;
            }
            // The peer is built from user, address and domain, whichever of them are present.
            transaction.peer = GramWallet.createRecipientPeer(recipientUser, recipientAddress, recipientDomain);
            transaction.comment = useComment;
            transaction.comment_encrypted = useCommentEncrypted;
            transaction.date = getConnectionsManager().getCurrentTime();
            AndroidUtilities.hideKeyboard(amountEdit);
            // Same send flow as the gasless runnable, built around the emulated transaction.
            WalletActivity.TransactionSheetSendRunnable sendRunnable = (comment, comment_encrypted, whenSent) -> {
                wallet.send(recipientUser, recipientAddress, feeAmount, comment, comment_encrypted ? getPublicKey() : null, recipientDomain, error2 -> {
                    if (!"PASSCODE_FAILED".equalsIgnoreCase(error2)) {
                        whenSent.run(error2);
                        if (error2 == null)
                            fragmentView.postDelayed(this::returnToWallet, 220);
                    }
                }, transaction1 -> {
                    queuedTransaction = transaction1;
                });
            };
            WalletActivity.openTransactionSheet(
                getContext(),
                getCurrentAccount(),
                transaction,
                sendRunnable,
                (comment, comment_encrypted) -> {
                    this.comment = comment;
                    this.comment_encrypted = comment_encrypted;
                    commentView.setText(this.comment);
                    commentView.setVisibility(TextUtils.isEmpty(this.comment) ? View.GONE : View.VISIBLE);
                    updateCenterBottom();
                },
                getPublicKey(),
                null,
                getResourceProvider()
            );
            // Cleared after one second, as on the gasless path, because the sheet now owns the
            // flow.
            AndroidUtilities.runOnUIThread(() -> sendButton.setLoading(false), 1000);
        });
    }

    /**
     * Acts only when this screen is on top of the stack. It looks below for a chat with the
     * recipient on the same account in mode 0 and removes every fragment between that chat and
     * this screen. If there is no such chat, a new one is inserted directly beneath. Setting
     * chatSendDestination selects the chat flight on close.
     */
    private void returnToChat() {
        INavigationLayout navigationLayout = getParentLayout();
        if (navigationLayout == null) {
            finishFragment();
            return;
        }
        long did = recipientUser.id;
        List<BaseFragment> fragments = new ArrayList<>(navigationLayout.getFragmentStack());
        if (
            fragments.isEmpty() ||
            fragments.get(fragments.size() - 1) != this
        ) {
            return;
        }
        // Scans from just below this screen downward, so the nearest matching chat wins. For
        // example, with [chat, profile, this], only the profile is removed.
        for (int i = fragments.size() - 2; i >= 0; --i) {
            BaseFragment fragment = fragments.get(i);
            if (
                fragment instanceof ChatActivity &&
                fragment.getCurrentAccount() == currentAccount &&
                ((ChatActivity) fragment).getDialogId() == did &&
                ((ChatActivity) fragment).getChatMode() == 0
            ) {
                chatSendDestination = (ChatActivity) fragment;
                for (int remove = fragments.size() - 2; remove > i; --remove) {
                    navigationLayout.removeFragmentFromStack(fragments.get(remove));
                }
                break;
            }
        }
        if (chatSendDestination == null) {
            // Before inserting a new chat, asks any open profile for this user to close.
            getNotificationCenter().postNotificationName(NotificationCenter.closeProfileActivity, did, false);
            ChatActivity destination = ChatActivity.of(did);
            destination.setCurrentAccount(currentAccount);
            // If the chat cannot be inserted, the screen simply closes and chatSendDestination
            // stays null, so the default transition runs.
            if (!navigationLayout.addFragmentToStack(destination, navigationLayout.getFragmentStack().size() - 1)) {
                finishFragment();
                return;
            }
            chatSendDestination = destination;
        }
        finishFragment();
    }

    /**
     * Acts only when this screen is on top of the stack. It removes every WalletSendSelectSender
     * from the stack, then reuses a wallet screen of the same account directly beneath, or inserts
     * a new one there. sendDestination then selects the wallet flight on close.
     */
    private void returnToWallet() {
        INavigationLayout navigationLayout = getParentLayout();
        if (navigationLayout == null) {
            finishFragment();
            return;
        }
        List<BaseFragment> fragments = new ArrayList<>(navigationLayout.getFragmentStack());
        if (
            fragments.isEmpty() ||
            fragments.get(fragments.size() - 1) != this
        ) {
            return;
        }
        // Iterates over a copy of the stack, so removals do not disturb the loop.
        for (BaseFragment fragment : fragments) {
            if (fragment instanceof WalletSendSelectSender) {
                navigationLayout.removeFragmentFromStack(fragment);
            }
        }
        List<BaseFragment> stack = navigationLayout.getFragmentStack();
        if (
            stack.size() >= 2 &&
            stack.get(stack.size() - 2) instanceof WalletActivity &&
            stack.get(stack.size() - 2).getCurrentAccount() == currentAccount
        ) {
            sendDestination = (WalletActivity) stack.get(stack.size() - 2);
        } else {
            WalletActivity destination = new WalletActivity();
            destination.setCurrentAccount(currentAccount);
            // If insertion fails, sendDestination stays null and closing falls back to the default
            // transition.
            if (navigationLayout.addFragmentToStack(destination, stack.size() - 1)) {
                sendDestination = destination;
            }
        }
        finishFragment();
    }

    /**
     * A comma counts as the decimal point. Empty, negative or unparsable text gives zero. For
     * example, "1,5" gives 1.5, "0." gives 0, and a lone "." throws and gives 0.
     */
    private BigDecimal parseAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return BigDecimal.ZERO;
        }
        try {
            BigDecimal value = new BigDecimal(amount.replace(',', '.'));
            return value.signum() < 0 ? BigDecimal.ZERO : value;
        } catch (NumberFormatException ignored) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Does nothing if the state is unchanged. Otherwise it animates from the current progress, so
     * a reversal midway continues from where it is. If the view is not attached, it jumps straight
     * to the end.
     */
    private void updateFeeVisibility(boolean visible) {
        if (feeVisible == visible) return;
        feeVisible = visible;
        if (feeVisibilityAnimator != null) {
            feeVisibilityAnimator.cancel();
            feeVisibilityAnimator = null;
        }

        float progress = visible ? 1f : 0f;
        if (!feeView.isAttachedToWindow()) {
            setFeeVisibilityProgress(progress);
            return;
        }

        feeVisibilityAnimator = ValueAnimator.ofFloat(feeVisibilityProgress, progress);
        feeVisibilityAnimator.setDuration(320);
        feeVisibilityAnimator.setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
        feeVisibilityAnimator.addUpdateListener(animation -> {
            setFeeVisibilityProgress((float) animation.getAnimatedValue());
        });
        feeVisibilityAnimator.start();
    }

    /**
     * Visibility is GONE only at exactly 0. The top margin grows from 0 to 4dp, and the layout
     * request lets feeView's onMeasure scale its height by the same progress.
     */
    private void setFeeVisibilityProgress(float progress) {
        feeVisibilityProgress = progress;
        feeView.setAlpha(progress);
        feeView.setVisibility(progress > 0f ? View.VISIBLE : View.GONE);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) feeView.getLayoutParams();
        params.topMargin = Math.round(dp(4) * progress);
        feeView.requestLayout();
    }

    private void updateBalance() {
        if (balanceView == null) return;
        GramWallet wallet = GramWallet.getInstance(currentAccount);
        // The second formatting flag is set for balances below 1000000000 nanos.
        balanceView.setText(formatSpannable(R.string.WalletBalanceAmount, GramWallet.formatGramsWithUnit(wallet.getBalance(), wallet.getBalance() < 1_000_000_000L)));
        hasEnteredAmount |= amountEdit != null && !TextUtils.isEmpty(amountEdit.getText());
        // The fee row is shown only after an amount has been entered, and only when the wallet is
        // not gasless or the recipient is the wallet's own address.
        boolean shouldShowFee = (!wallet.isGaslessAvailable() || GramWallet.addressEquals(wallet.getAddress(), getAddress())) && hasEnteredAmount;
        if (shouldShowFee) {
            if (fee >= 0) {
                feeView.setText(formatSpannable(R.string.WalletNetworkFeeAmount, GramWallet.formatGramsWithUnit(fee)));
            } else {
                feeView.setText(formatSpannable(R.string.WalletNetworkFeeAmount, feeViewLoading));
            }
        }
        updateFeeVisibility(shouldShowFee);
    }

    @Override
    protected void fillItems(ArrayList<UItem> items, UniversalAdapter adapter) {
    }

    @Override
    public WindowInsetsCompat onInsetsInternal(View view, WindowInsetsCompat windowInsets) {
        // Stores the keyboard height as an inset before the base class handles it, so onInsets and
        // the comment dialog can compare it against the system inset.
        keyboardInset = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        return super.onInsetsInternal(view, windowInsets);
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        // The system bottom inset becomes extra bottom padding, and the keyboard height is updated
        // in updateBottomLayout.
        bottomInset = bottom;
        updateBottomLayout();
    }

    /**
     * Fits the centre column between the bottom of the recipient header, allowing for the header's
     * scale about its pivot, and the top of the bottom container, including its keyboard lift. The
     * column is scaled to fit, never enlarged, and centred in that band.
     */
    private void updateCenterGeometry() {
        if (
            center == null ||
            bottomContainer == null ||
            center.getHeight() <= 0 ||
            bottomContainer.getHeight() <= 0
        ) {
            return;
        }

        // Without a visible header, the column may start right at the root's top padding.
        float topOffset = fragmentView.getPaddingTop();
        if (addressInfoLayout.getVisibility() == View.VISIBLE) {
            topOffset = Math.max(
                topOffset,
                addressInfoLayout.getY() + addressInfoLayout.getPivotY() + (
                    addressInfoLayout.getContentBottom() - addressInfoLayout.getPivotY()
                ) * addressInfoLayout.getScaleY()
            );
        }

        float bottomOffset = Math.min(
            fragmentView.getHeight() - fragmentView.getPaddingBottom(),
            bottomContainer.getY()
        );
        float availableHeight = Math.max(0f, bottomOffset - topOffset);
        // The margin is 12dp or a quarter of the space, whichever is smaller. For example, 300px
        // free with 12dp of margin leaves 276px, and a 345px column then scales to 0.8.
        float margin = Math.min(dp(12f), availableHeight / 4f);
        float targetHeight = Math.max(0f, availableHeight - margin * 2f);
        float scale = Math.min(1f, targetHeight / center.getHeight());

        center.setPivotX(center.getWidth() / 2f);
        center.setPivotY(center.getHeight() / 2f);
        center.setScaleX(scale);
        center.setScaleY(scale);
        // The translation moves the column's centre to the middle of the free band, whatever its
        // own layout position.
        center.setTranslationY(
            topOffset + availableHeight / 2f -
            center.getTop() - center.getHeight() / 2f
        );
    }

    /**
     * The last keyboard height animated to, so repeated inset callbacks do not restart the same
     * lift.
     */
    private int lastBottom;
    private void updateBottomLayout() {
        if (bottomContainer == null) return;

        // For example, a keyboard inset of 900 with a bottom inset of 48 lifts the container by
        // 852px.
        int keyboardHeight = Math.max(0, keyboardInset - bottomInset);
        bottomContainer.setPadding(dp(16), 0, dp(16), dp(12) + bottomInset);
        if (lastBottom != keyboardHeight) {
            bottomContainer.animate().cancel();
            bottomContainer.animate()
                .translationY(-keyboardHeight)
                .setDuration(320)
                .setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT)
                .start();
            lastBottom = keyboardHeight;
        }
    }

    /**
     * Edge-to-edge is enabled so the insets callbacks report both the keyboard and the system bar
     * heights.
     */
    @Override
    public boolean isSupportEdgeToEdge() {
        return true;
    }

    @Override
    protected void onClick(UItem item, View view, int position, float x, float y) {}

    @Override
    protected boolean onLongClick(UItem item, View view, int position, float x, float y) {
        return false;
    }

    /**
     * One row holds a prefix (the diamond in gram mode, a currency symbol on the left in currency
     * mode), the amount field and a unit label. The row keeps its natural width and is scaled down
     * when the view is narrower. Each character of the field is drawn by its own span, which adds
     * grouping separators on screen only, shrinks the fraction and animates glyphs in and out.
     */
    public static class AmountInputView extends FrameLayout {
        public static final long ANIMATION_DURATION_MS = 320L;
        public static final Interpolator ANIMATION_INTERPOLATOR = CubicBezierInterpolator.EASE_OUT_QUINT;
        public static final float ANIMATION_START_SCALE = 0.5f;
        /**
         * New glyphs start this fraction of 44dp above the baseline, and leaving glyphs end the
         * same distance below it: 4.4dp.
         */
        public static final float ANIMATION_MOVE_AMPLITUDE = 0.1f;

        private final LinearLayout row;
        private final FrameLayout prefixContainer;
        private final WalletDiamondView diamondView;
        private final TextView symbolView;
        private final EditTextBoldCursor editText;
        private final AnimatedTextView currencyView;
        private final ArrayList<AmountCharacterSpan> characters = new ArrayList<>();
        private final boolean walletAmountStyle;

        private ValueAnimator animator;
        private float animationProgress = 1f;
        /**
         * The scale new glyphs start from and leaving glyphs shrink to. setScaleProperty(0.25)
         * sets it to 0.75.
         */
        private float animationStartScale = ANIMATION_START_SCALE;
        /**
         * emptyFromWidth and emptyFromOrigin record the width and left edge of the text at the
         * moment it was cleared, so the collapse to the hint width starts from there. displayWidth
         * is the total target width of all characters.
         */
        private float emptyFromWidth, emptyFromOrigin, displayWidth;
        /**
         * The text seen by the last updateCharacters call. The next call diffs against it to
         * decide which glyphs stay, move, appear or leave.
         */
        private String previousRaw = "";
        /**
         * The separators affect only what is drawn. The field's text itself keeps '.' or ',' and
         * no grouping characters.
         */
        private String groupingSeparator = ",";
        private String decimalSeparator = ".";
        private final ArrayList<DisappearingGlyph> disappearing = new ArrayList<>();
        private ValueAnimator prefixAnimator;
        private SpringAnimation symbolWobble, diamondWobble;
        private final Theme.ResourcesProvider resourcesProvider;
        /**
         * Set while text is changed in code, so the diamond does not react as if the user had
         * typed.
         */
        private boolean settingAmount;
        private boolean currencyInitialized, showingCurrency;
        private boolean showingSymbol;
        /**
         * The width the prefix settles at: 59dp for the diamond, the symbol width (plus 8dp when
         * the rate asks for a space) for a left symbol, or 0 when there is no prefix.
         */
        private int prefixTargetWidth;

        public AmountInputView(Context context, Theme.ResourcesProvider resourcesProvider) {
            this(context, resourcesProvider, true);
        }

        private AmountInputView(Context context, Theme.ResourcesProvider resourcesProvider, boolean walletAmountStyle) {
            super(context);
            this.resourcesProvider = resourcesProvider;
            this.walletAmountStyle = walletAmountStyle;
            setClipChildren(false);
            setClipToPadding(false);

            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Forced left-to-right, so the prefix, digits and unit keep the same order in RTL
            // locales.
            row.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            row.setClipChildren(false);
            row.setClipToPadding(false);
            addView(row, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));

            prefixContainer = new FrameLayout(context);
            prefixContainer.setClipChildren(false);
            prefixContainer.setClipToPadding(false);
            // The elevation draws the prefix above its siblings, so the diamond can overlap the
            // text during the intro.
            prefixContainer.setTranslationZ(dp(1f));
            row.addView(prefixContainer, LayoutHelper.createLinear(59, 60, Gravity.CENTER_VERTICAL));
            prefixTargetWidth = dp(59);

            diamondView = new WalletDiamondView(context, 60, true);
            diamondView.setInputDrivenRotation();
            // The 60dp diamond sits in a 59dp container with negative margins and overflows it;
            // clipping is turned off along the whole chain.
            prefixContainer.addView(diamondView, LayoutHelper.createFrame(60, 60, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, -5, -2, 0));

            symbolView = new TextView(context);
            symbolView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
            symbolView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
            symbolView.setTypeface(AndroidUtilities.getTypeface("fonts/gram.ttf"));
            symbolView.setGravity(Gravity.CENTER_VERTICAL);
            symbolView.setIncludeFontPadding(false);
            symbolView.setSingleLine(true);
            symbolView.setVisibility(View.INVISIBLE);
            symbolView.setAlpha(0f);
            prefixContainer.addView(symbolView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 60, Gravity.CENTER_VERTICAL | Gravity.LEFT));

            editText = new EditTextBoldCursor(context) {
                private final AnimatedFloat cursorScale = new AnimatedFloat(this, 180, CubicBezierInterpolator.EASE_OUT_QUINT);
                private final AnimatedFloat hintCursor = new AnimatedFloat(this, ANIMATION_DURATION_MS, ANIMATION_INTERPOLATOR);
                private float currentCursorScale = 1f;
                private float hintCursorProgress;

                // In wallet style the cursor is rounded and scaled about the baseline, so it
                // shrinks in the fraction. While the field is empty it slides toward the spot just
                // left of the hint zero at the right edge.
                @Override
                protected void drawCursor(Canvas canvas, GradientDrawable handle) {
                    if (walletAmountStyle) {
                        handle.setCornerRadius(dpf2(1.5f));
                        int baseline = getLayout().getLineBaseline(0);
                        Rect bounds = handle.getBounds();
                        int top = Math.round(baseline + (bounds.top - baseline) * currentCursorScale);
                        int bottom = Math.round(baseline + (bounds.bottom - baseline) * currentCursorScale);
                        int left = bounds.left, width = bounds.width();
                        if (hintCursorProgress > 0) {
                            float hintLeft = getScrollX() + getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight() - getPaint().measureText("0") - width;
                            left = Math.round(left + (hintLeft - left) * hintCursorProgress);
                        }
                        handle.setBounds(left, top, left + width, bottom);
                    }
                    super.drawCursor(canvas, handle);
                }

                @Override
                protected void onDraw(Canvas canvas) {
                    if (walletAmountStyle) {
                        Editable text = getText();
                        // The cursor is full height up to the separator and shrinks once it sits
                        // in the fraction, animated by cursorScale.
                        int separator = Math.max(TextUtils.indexOf(text, '.'), TextUtils.indexOf(text, ','));
                        currentCursorScale = cursorScale.set(separator < 0 || getSelectionStart() <= separator ? 1f : 0.6363636f);
                        hintCursorProgress = hintCursor.set(length() == 0);
                    }
                    super.onDraw(canvas);
                    // After the normal text is drawn, glyphs that are leaving are painted on top
                    // while the character animation runs.
                    if (animationProgress >= 1f) return;

                    TextPaint paint = getPaint();
                    float originalTextSize = paint.getTextSize();
                    float x = getCompoundPaddingLeft();
                    // With an empty field the leaving glyphs stay anchored to where the text began
                    // when it was cleared, corrected for the current scroll.
                    if (length() == 0) {
                        x += getScrollX() + emptyFromOrigin;
                    } else if (getLayout() != null) {
                        x += getLayout().getLineLeft(0);
                    }
                    int baseline = getBaseline();
                    for (DisappearingGlyph glyph : disappearing) {
                        // Fraction glyphs are drawn at the same 28/44 size used in
                        // AmountCharacterSpan, so the widths match.
                        paint.setTextSize(glyph.fraction ? originalTextSize * 28f / 44f : originalTextSize);
                        glyph.motion.draw(canvas, paint, glyph.glyph, x, baseline);
                    }
                    paint.setTextSize(originalTextSize);
                }

                @Override
                protected void onSelectionChanged(int selStart, int selEnd) {
                    super.onSelectionChanged(selStart, selEnd);
                    // Starting a range selection jumps glyph motion to its end, so the selected
                    // text is drawn at its final positions.
                    if (selStart != selEnd) finishAnimation();
                }

                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    // A touch ends any glyph animation and sets the hint cursor position at once,
                    // before the touch moves the cursor.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        finishAnimation();
                        if (walletAmountStyle) {
                            hintCursor.force(length() == 0);
                        }
                    }
                    return super.onTouchEvent(event);
                }
            };
            editText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
            editText.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
            editText.setHint("0");
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 44);
            editText.setTypeface(AndroidUtilities.getTypeface("fonts/gram.ttf"));
            editText.setIncludeFontPadding(false);
            editText.setSingleLine(true);
            // Right gravity and horizontal scrolling keep the latest digits in view and make the
            // text grow leftward.
            editText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            editText.setBackground(null);
            editText.setPadding(dp(3), 0, dp(3), 0);
            editText.setMinWidth(dp(24));
            editText.setHorizontallyScrolling(true);
            editText.setCursorWidth(!walletAmountStyle ? 2f : 3f);
            editText.setCursorSize(dp(48));
            final int cursorColor = Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider);
            editText.setCursorColor(cursorColor);
            editText.setHandlesColor(cursorColor);
            editText.setHighlightColor(Theme.multAlpha(cursorColor, .3f));
            editText.setAllowDrawCursor(true);
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            // Only digits and the two separators can be typed; the fragment's filter adds the
            // rules about digit count and size.
            editText.setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
            row.addView(editText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 60, Gravity.CENTER_VERTICAL));

            currencyView = new AnimatedTextView(context, false, true, false, true, true) {
                @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Measured against the screen width, then narrowed to the drawable's current,
                    // possibly animating, text width, so the row tracks label changes as they
                    // animate.
                    super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.displaySize.x, MeasureSpec.AT_MOST), heightMeasureSpec);
                    setMeasuredDimension(resolveSize((int) Math.ceil(getDrawable().getCurrentWidth()), widthMeasureSpec), getMeasuredHeight());
                }

                // A baseline computed from the drawable's placement lets onLayout line the label
                // up with the amount's baseline.
                @Override public int getBaseline() {
                    return Math.round((getHeight() - getDrawable().getHeight()) / 2f) - getPaint().getFontMetricsInt().ascent;
                }
            };
            currencyView.setAnimationProperties(.35f, 0, 420, 3.5f, CubicBezierInterpolator.EASE_OUT_QUINT);
            currencyView.setScaleProperty(.2f);
            currencyView.setAllowCancel(true);
            // Each animated width step asks for a new layout, so neighbouring views shift along
            // with the label.
            currencyView.getDrawable().setOnWidthUpdatedListener(currencyView::requestLayout);
            currencyView.setTextColor(Theme.getColor(walletAmountStyle ? Theme.key_featuredStickers_addButton : Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
            currencyView.setTextSize(dp(28));
            currencyView.setTypeface(AndroidUtilities.getTypeface("fonts/gram.ttf"));
            currencyView.setGravity(Gravity.LEFT);
            currencyView.getDrawable().setIncludeFontPadding(false);
            currencyView.setText(getString(R.string.GramCurrency), false);
            row.addView(currencyView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 60, Gravity.CENTER_VERTICAL, 4, 0, 0, 0));

            // A tap anywhere in the view focuses the field and opens the keyboard.
            setOnClickListener(v -> {
                editText.requestFocus();
                AndroidUtilities.showKeyboard(editText);
            });

            editText.addTextChangedListener(new TextWatcher() {
                private boolean appendDecimal, addingDecimal;

                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // When the whole text is about to be removed, the left edge of the current
                    // text is saved, so the leaving glyphs and the empty-width animation start
                    // from there.
                    if (
                        s.length() > 0 &&
                        count == s.length() &&
                        after == 0 &&
                        editText.getLayout() != null
                    ) {
                        emptyFromOrigin = editText.getLayout().getLineLeft(0) - editText.getScrollX();
                    }
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // A lone typed "0" gets a decimal separator appended right after.
                    appendDecimal = count > 0 && TextUtils.equals(s, "0");
                    // Only real user edits reach the diamond: not text set in code, not the
                    // appended separator, and not empty changes. The flag is true for additions,
                    // such as one typed digit, and false for deletions, such as backspace.
                    if (!settingAmount && !addingDecimal && (before != 0 || count != 0)) {
                        diamondView.onAmountEdited(count > 0 && count >= before);
                    }
                }

                @Override public void afterTextChanged(Editable s) {
                    // Appending the separator re-enters the watcher, and the nested pass runs
                    // updateCharacters on "0.". The outer pass then returns, so characters are
                    // built only once, for the final text.
                    if (appendDecimal) {
                        appendDecimal = false;
                        addingDecimal = true;
                        try {
                            s.append('.');
                        } finally {
                            addingDecimal = false;
                        }
                        // The cursor goes after the new separator, ready for fraction digits.
                        editText.setSelection(s.length());
                        return;
                    }
                    updateCharacters(s);
                }
            });
        }

        public EditTextBoldCursor getEditText() { return editText; }

        /**
         * The flag is reset in finally, so an exception from setText cannot leave the diamond
         * ignoring the user's edits.
         */
        public void setAmountText(String text) {
            settingAmount = true;
            try {
                editText.setText(text);
            } finally {
                settingAmount = false;
            }
        }

        public WalletDiamondView getDiamondView() { return diamondView; }

        public AnimatedTextView getCurrencyView() { return currencyView; }

        /**
         * At progress 0 the diamond sits at the centre of this view; as progress rises it slides
         * to its slot along an arc that peaks 36dp up at progress 0.5. The text and label slide in
         * from the centre and fade in with contentProgress. The diamond is enabled only if the
         * caller allows it and gram mode is shown.
         */
        public void setIntroProgress(float progress, float contentProgress, boolean diamondEnabled) {
            float amountOffset = 1f - progress;
            float rowLeft = row.getLeft();
            float horizontalOffset = getWidth() / 2f - rowLeft;
            prefixContainer.setTranslationX(
                (horizontalOffset - prefixContainer.getLeft() - diamondView.getLeft() -
                    diamondView.getWidth() / 2f) * amountOffset
            );
            prefixContainer.setTranslationY(
                (getHeight() / 2f - row.getTop() - prefixContainer.getTop() - diamondView.getTop() -
                    diamondView.getHeight() / 2f) * amountOffset -
                dp(36) * (float) Math.sin(progress * Math.PI)
            );
            float textCenter = (
                editText.getLeft() +
                (currencyView.getVisibility() == View.GONE ? editText.getRight() : currencyView.getRight())
            ) / 2f;
            float textOffset = (horizontalOffset - textCenter) * (1f - contentProgress);
            editText.setTranslationX(textOffset);
            currencyView.setTranslationX(textOffset);
            editText.setAlpha(contentProgress);
            currencyView.setAlpha(contentProgress);
            diamondView.setEnabled(diamondEnabled && !showingCurrency);
            diamondView.setIntroProgress(progress);
        }

        public void setCurrency(GramWallet wallet, boolean currency) {
            // Changes animate only after the first call and only while the view is shown. The
            // first call always applies its state at once.
            final boolean animated = currencyInitialized && isAttachedToWindow() && isShown();
            if (walletAmountStyle) {
                final int color = Theme.getColor(
                    currency ? Theme.key_wallet_inputCurrency : Theme.key_featuredStickers_addButton,
                    resourcesProvider
                );
                symbolView.setTextColor(color);
                currencyView.setTextColor(color, animated);
                editText.setCursorColor(color);
                editText.setHandlesColor(color);
                editText.setHighlightColor(Theme.multAlpha(color, 0.3f));
            }

            // Symbol rules: a left symbol is used in currency mode if the rate says so, or,
            // without a rate, for USD. The label then shows the code; otherwise it shows the
            // symbol. For example, USD without a rate shows "$" on the left and "USD" after the
            // digits.
            TL_wallet.currencyRate rate = wallet.currencies.getSelectedCurrencyRate();
            final String code = wallet.currencies.getCurrency();
            final boolean usdFallback = TextUtils.equals(code, "USD");
            final String symbolText = rate != null && !TextUtils.isEmpty(rate.symbol) ? rate.symbol : (usdFallback ? "$" : code);
            final boolean symbolLeft = currency && (rate != null ? rate.symbolLeft : usdFallback);
            final boolean spaceBetween = rate != null && rate.spaceBetween;
            // Besides a mode or side change, a different left symbol text also counts as a change.
            final boolean changed = showingCurrency != currency || showingSymbol != symbolLeft || (symbolLeft && !TextUtils.equals(symbolView.getText(), symbolText));

            if (symbolLeft) {
                symbolView.setText(symbolText);
                // The symbol's width is fixed to its measured text, so the prefix width and the
                // wobble pivot come out right.
                symbolView.getLayoutParams().width = (int) Math.ceil(symbolView.getPaint().measureText(symbolText));
                symbolView.requestLayout();
            }
            showingCurrency = currency;
            showingSymbol = symbolLeft;
            prefixTargetWidth = !currency ? dp(59) :
                    (symbolLeft ?
                    (int) Math.ceil(symbolView.getPaint().measureText(symbolText)) + (spaceBetween ? dp(8) : 0) :
                0);
            // The very first call sets the prefix without animation; later calls animate only on a
            // real change.
            if (changed || !currencyInitialized) animatePrefix(animated && changed);
            currencyInitialized = true;
            currencyView.setText(!currency ? getString(R.string.GramCurrency) : (symbolLeft ? code : symbolText), animated);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) currencyView.getLayoutParams();
            // The label touches the digits only when a currency's symbol is on the right and the
            // rate asks for no space.
            params.leftMargin = !currency || symbolLeft || spaceBetween ? dp(4) : 0;
            currencyView.setLayoutParams(params);

            // Currency grouping comes from the rate, where an empty value means no grouping. Gram
            // mode, or a currency without a rate, groups with commas and uses a dot.
            final String grouping = currency && rate != null ? (rate.thousandsSeparator == null ? "" : rate.thousandsSeparator) : ",";
            final String decimal = currency && rate != null && !TextUtils.isEmpty(rate.decimalSeparator) ? rate.decimalSeparator : ".";
            // When the separators are unchanged, the existing spans stay as they are.
            if (TextUtils.equals(groupingSeparator, grouping) && TextUtils.equals(decimalSeparator, decimal)) return;
            // Running finishAnimation before and after the rebuild makes the separator change take
            // effect at once, without a glyph animation.
            finishAnimation();
            groupingSeparator = grouping;
            decimalSeparator = decimal;
            updateCharacters(editText.getText());
            finishAnimation();
        }

        public void setScaleProperty(float scale) {
            animationStartScale = 1f - Math.max(0f, Math.min(1f, scale));
        }

        /**
         * Cancels any running prefix change, removing its listeners first so its end callback
         * cannot reset visibility afterwards. Then it either jumps to the final state or animates.
         * The width eases over 320ms while the alpha values settle in the first 120ms, and both
         * prefixes wobble back to rest.
         */
        private void animatePrefix(boolean animated) {
            if (prefixAnimator != null) {
                prefixAnimator.removeAllListeners();
                prefixAnimator.cancel();
                prefixAnimator = null;
            }
            if (symbolWobble != null) symbolWobble.cancel();
            if (diamondWobble != null) diamondWobble.cancel();
            if (!animated) {
                finishPrefixTransition();
                return;
            }

            final int startWidth = prefixContainer.getLayoutParams().width;
            final float startDiamondAlpha = diamondView.getAlpha();
            final float startSymbolAlpha = symbolView.getAlpha();
            final float endDiamondAlpha = showingCurrency ? 0f : 1f;
            final float endSymbolAlpha = showingSymbol ? 1f : 0f;
            // Each view is made visible before animating, but only if it is visible now or will be
            // at the end.
            if (startDiamondAlpha > 0f || endDiamondAlpha > 0f) diamondView.setVisibility(View.VISIBLE);
            if (startSymbolAlpha > 0f || endSymbolAlpha > 0f) symbolView.setVisibility(View.VISIBLE);
            diamondView.setEnabled(!showingCurrency);

            // The wobble directions are opposite for entering and leaving currency mode.
            diamondWobble = wobbleDiamond(showingCurrency ? 24f : -24f);
            symbolWobble = wobblePrefix(symbolView, showingCurrency ? 18f : -18f);
            prefixAnimator = ValueAnimator.ofFloat(0f, 1f);
            prefixAnimator.setDuration(ANIMATION_DURATION_MS);
            prefixAnimator.setInterpolator(new LinearInterpolator());
            prefixAnimator.addUpdateListener(animation -> {
                float progress = (float) animation.getAnimatedValue();
                float resizeProgress = ANIMATION_INTERPOLATOR.getInterpolation(progress);
                // Opacity settles within the first 120 ms of the transition.
                float opacityProgress = Math.min(1f, progress * ANIMATION_DURATION_MS / 120f);
                diamondView.setAlpha(startDiamondAlpha + (endDiamondAlpha - startDiamondAlpha) * ANIMATION_INTERPOLATOR.getInterpolation(opacityProgress));
                symbolView.setAlpha(startSymbolAlpha + (endSymbolAlpha - startSymbolAlpha) * ANIMATION_INTERPOLATOR.getInterpolation(opacityProgress));
                // The container width is eased from its start width to the target, so the digits
                // glide instead of jumping.
                prefixContainer.getLayoutParams().width = Math.round(startWidth + (prefixTargetWidth - startWidth) * resizeProgress);
                prefixContainer.requestLayout();
            });
            prefixAnimator.addListener(new AnimatorListenerAdapter() {
                // At the end, the faded-out prefix becomes invisible so it no longer draws or
                // takes touches.
                @Override public void onAnimationEnd(Animator animation) {
                    prefixAnimator = null;
                    diamondView.setVisibility(showingCurrency ? View.INVISIBLE : View.VISIBLE);
                    symbolView.setVisibility(showingSymbol ? View.VISIBLE : View.INVISIBLE);
                }
            });
            prefixAnimator.start();
        }

        /**
         * Swings the view about its top centre back to zero rotation, with a loose 0.3 damping. A
         * hidden view first jumps to the start angle, so it swings in as it fades in.
         */
        private SpringAnimation wobblePrefix(View view, float start) {
            view.setPivotX(view.getLayoutParams().width / 2f);
            view.setPivotY(0f);
            if (view.getAlpha() < .01f) view.setRotation(start);
            SpringAnimation spring = new SpringAnimation(view, DynamicAnimation.ROTATION);
            spring.setSpring(new SpringForce(0f).setDampingRatio(.3f).setStiffness(180f));
            // The start velocity points back toward zero at ten times the start angle, which gives
            // the swing its kick.
            spring.setStartVelocity(-start * 10f);
            spring.start();
            return spring;
        }

        /**
         * Same swing as wobblePrefix, applied to the diamond's conversion wobble value through a
         * FloatValueHolder instead of a view property.
         */
        private SpringAnimation wobbleDiamond(float start) {
            if (diamondView.getAlpha() < .01f) diamondView.setConversionWobble(start);
            SpringAnimation spring = new SpringAnimation(new FloatValueHolder(diamondView.getConversionWobble()));
            spring.setSpring(new SpringForce(0f).setDampingRatio(.3f).setStiffness(180f));
            // A step of 0.1 is treated as visible, so the spring ends once it is within that
            // distance of zero.
            spring.setMinimumVisibleChange(.1f);
            spring.setStartVelocity(-start * 10f);
            spring.addUpdateListener((animation, value, velocity) -> diamondView.setConversionWobble(value));
            spring.start();
            return spring;
        }

        /**
         * Applies the final prefix state directly: alpha values, rotation, visibility, enabled
         * state and width all match the current mode.
         */
        private void finishPrefixTransition() {
            diamondView.setAlpha(showingCurrency ? 0f : 1f);
            symbolView.setAlpha(showingSymbol ? 1f : 0f);
            diamondView.setConversionWobble(0f);
            symbolView.setRotation(0f);
            diamondView.setEnabled(!showingCurrency);
            diamondView.setVisibility(showingCurrency ? View.INVISIBLE : View.VISIBLE);
            symbolView.setVisibility(showingSymbol ? View.VISIBLE : View.INVISIBLE);
            prefixContainer.getLayoutParams().width = prefixTargetWidth;
            prefixContainer.requestLayout();
        }

        /**
         * Diffs the new text against previousRaw by common prefix and suffix. Unchanged characters
         * keep their motion, unmatched old ones leave, and new ones appear. For example, "1234" to
         * "12534" has a prefix of 2 and a suffix of 2: '5' is new, and the last two map to old
         * indexes 2 and 3. All spans are rebuilt and a 320ms animation starts if the view is
         * attached with no range selected.
         */
        private void updateCharacters(Editable editable) {
            String raw = editable.toString();
            // Unchanged prefix and suffix keep their glyphs and motion across the edit.
            int prefix = 0;
            while (
                prefix < Math.min(raw.length(), previousRaw.length()) &&
                raw.charAt(prefix) == previousRaw.charAt(prefix)
            ) {
                ++prefix;
            }

            int suffix = 0;
            while (
                suffix < Math.min(raw.length(), previousRaw.length()) - prefix &&
                raw.charAt(raw.length() - suffix - 1) == previousRaw.charAt(previousRaw.length() - suffix - 1)
            ) {
                ++suffix;
            }

            int removedTo = previousRaw.length() - suffix;
            int insertedTo = raw.length() - suffix;
            // fromStart and toStart are both the prefix length, so the changed range begins at the
            // same index in the old and new text.
            int fromStart = prefix;
            int toStart = prefix;
            ArrayList<AmountCharacterSpan> oldCharacters = new ArrayList<>(characters);
            GlyphMotion zeroSourceMotion = null;
            // The first zero typed into an empty field starts fully visible and in place, taking
            // over from the hint zero without fading in.
            if (oldCharacters.isEmpty() && previousRaw.isEmpty() && raw.startsWith("0")) {
                zeroSourceMotion = new GlyphMotion(0, 1, 1, 0);
            }

            // Snapshots hold each old glyph's current position and appearance state, so reused
            // glyphs continue smoothly from where they are.
            ArrayList<GlyphMotion> oldMotions = new ArrayList<>();
            ArrayList<GlyphMotion> oldCommaMotions = new ArrayList<>();
            ArrayList<String> oldCommaGlyphs = new ArrayList<>();
            ArrayList<Integer> oldAdvances = new ArrayList<>();
            float oldWidth = 0f;
            for (AmountCharacterSpan span : oldCharacters) {
                oldMotions.add(span.glyphMotion.snapshot());
                oldAdvances.add(span.advance());
                oldWidth += span.advance();
                if (span.commaMotion != null) {
                    oldCommaMotions.add(span.commaMotion.snapshot());
                    oldCommaGlyphs.add(span.groupingGlyph);
                }
            }

            // A running animation is cancelled only after the snapshots are taken, because the
            // snapshots read its progress.
            if (animator != null) {
                animator.cancel();
                animator = null;
            }

            // Removes every old character span from the text before new ones are attached.
            AmountCharacterSpan[] oldSpans = editable.getSpans(0, editable.length(), AmountCharacterSpan.class);
            for (AmountCharacterSpan span : oldSpans) editable.removeSpan(span);
            characters.clear();
            disappearing.clear();
            int separatorIndex = Math.max(raw.indexOf('.'), raw.indexOf(','));
            int whole = separatorIndex < 0 ? raw.length() : separatorIndex;
            // Grouping marks before the whole part. For example, seven whole digits need (7-1)/3 =
            // 2, as in 1,234,567.
            int commaCount = groupingSeparator.isEmpty() ? 0 : Math.max(0, (whole - 1) / 3);
            // Glyphs animate only when the view is attached and no range is selected; otherwise
            // everything is drawn in its final state.
            boolean animate = isAttachedToWindow() && editText.getSelectionStart() == editText.getSelectionEnd();

            boolean[] reusedOld = new boolean[oldCharacters.size()];
            boolean[] reusedOldCommas = new boolean[oldCommaMotions.size()];
            displayWidth = 0;
            int commaIndex = 0;
            int oldAdvanceWidth = 0;
            for (int i = 0; i < raw.length(); ++i) {
                int oldIndex = -1;
                // Characters inside the prefix map to the same old index; characters after the
                // inserted range map back by the size difference; characters inside the changed
                // range have no old match.
                if (i < fromStart) oldIndex = i;
                else if (i >= toStart + insertedTo - fromStart) oldIndex = i - insertedTo + removedTo;
                boolean matched = oldIndex >= 0 && oldIndex < oldCharacters.size();
                if (matched) reusedOld[oldIndex] = true;
                // A mark goes before a digit when the number of whole digits from it to the
                // separator is a positive multiple of 3. In "1234567" those are the digits at
                // indexes 1 and 4.
                boolean comma = !groupingSeparator.isEmpty() && i > 0 && i < whole && (whole - i) > 0 && ((whole - i) % 3 == 0);
                String glyph = i == separatorIndex ? decimalSeparator : String.valueOf(raw.charAt(i));
                boolean fraction = separatorIndex >= 0 && i >= separatorIndex;
                AmountCharacterSpan span = new AmountCharacterSpan(glyph, comma, fraction);
                // The mark is drawn inside the following digit's span, to its left, so the digit's
                // own target x moves right by the mark's width.
                float commaWidth = comma ? editText.getPaint().measureText(groupingSeparator) : 0f;
                span.toAdvance = (int) Math.ceil(span.fullWidth(editText.getPaint()));
                span.fromAdvance = matched ? oldAdvances.get(oldIndex) : 0;
                // A zero replacing the hint starts at full width, so the field does not grow from
                // nothing.
                if (i == 0 && zeroSourceMotion != null) span.fromAdvance = span.toAdvance;
                if (
                    walletAmountStyle &&
                    i == 0 &&
                    previousRaw.isEmpty() &&
                    oldCharacters.isEmpty()
                ) {
                    // In wallet style, the first character typed into an empty field starts from
                    // the width of the hint zero, which keeps the text edge still.
                    span.fromAdvance = (int) Math.ceil(editText.getPaint().measureText("0"));
                }
                oldAdvanceWidth += span.fromAdvance;
                // Reused glyphs continue their old motion toward the new x. The zero taking over
                // from the hint uses the fixed visible motion; other new glyphs get a fresh
                // entrance.
                GlyphMotion motion = matched ? oldMotions.get(oldIndex) : (i == 0 ? zeroSourceMotion : null);
                span.glyphMotion = new GlyphMotion(motion, displayWidth + commaWidth);
                if (comma) {
                    // Old marks are matched from the right. For example, going from one mark to
                    // two, the first new mark gets index -1 and is new, and the second reuses old
                    // mark 0.
                    int oldCommaIndex = oldCommaMotions.size() - commaCount + commaIndex++;
                    if (oldCommaIndex >= 0) reusedOldCommas[oldCommaIndex] = true;
                    GlyphMotion commaMotion = oldCommaIndex >= 0 ? oldCommaMotions.get(oldCommaIndex) : null;
                    span.commaMotion = new GlyphMotion(commaMotion, displayWidth);
                }
                characters.add(span);
                displayWidth += span.toAdvance;
                editable.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // Any old width not accounted for, such as the width of a deleted glyph, is added to
            // the start width of the character at the edit point. The total width then shrinks
            // smoothly instead of jumping.
            if (!characters.isEmpty()) {
                AmountCharacterSpan span = characters.get(Math.min(prefix, characters.size() - 1));
                span.fromAdvance += Math.max(0, Math.round(oldWidth) - oldAdvanceWidth);
            }

            if (animate) {
                for (int i = 0; i < oldCharacters.size(); ++i) {
                    // Unmatched old glyphs and marks are kept for drawing as they leave. The
                    // exception is a lone zero when the field is cleared, because the hint zero
                    // replaces it.
                    if (!reusedOld[i] && !(raw.isEmpty() && i == 0 && oldCharacters.get(i).glyph.equals("0"))) {
                        AmountCharacterSpan oldCharacter = oldCharacters.get(i);
                        disappearing.add(new DisappearingGlyph(
                            oldCharacter.glyph,
                            oldCharacter.fraction,
                            oldMotions.get(i)
                        ));
                    }
                }
                for (int i = 0; i < oldCommaMotions.size(); ++i) {
                    if (!reusedOldCommas[i]) {
                        disappearing.add(new DisappearingGlyph(
                            oldCommaGlyphs.get(i),
                            false,
                            oldCommaMotions.get(i)
                        ));
                    }
                }
                // Clearing the field saves the old width, so the minimum width can shrink from it
                // to the width of the hint.
                if (raw.isEmpty() && !oldCharacters.isEmpty()) emptyFromWidth = oldWidth;
            }
            previousRaw = raw;
            // Progress starts at 0 only when animating; otherwise every span is at its final width
            // at once.
            animationProgress = animate ? 0f : 1f;
            if (animate) {
                animator = ValueAnimator.ofFloat(0f, 1f);
                animator.setDuration(ANIMATION_DURATION_MS);
                animator.setInterpolator(new LinearInterpolator());
                animator.addUpdateListener(value -> {
                    animationProgress = (float) value.getAnimatedValue();
                    refreshCharacterLayout();
                });
                animator.start();
            }
            // One immediate pass applies the start widths before the first animation frame.
            refreshCharacterLayout();
        }

        /**
         * Gives each character its cumulative offset and re-sets each span on its same range, so
         * the text layout picks up the new widths. It also updates the hint and the field's
         * minimum width.
         */
        private void refreshCharacterLayout() {
            Editable editable = editText.getText();
            if (walletAmountStyle) {
                // The wallet-style hint zero is shown only while the field is empty, and set only
                // when it changes.
                String hint = editable.length() == 0 ? "0" : null;
                if (!TextUtils.equals(editText.getHint(), hint)) editText.setHint(hint);
            }
            float x = 0;
            for (int i = 0; i < characters.size(); ++i) {
                AmountCharacterSpan character = characters.get(i);
                character.currentOffset = x;
                x += character.advance();
                if (editable.getSpanStart(character) >= 0) {
                    editable.setSpan(character, editable.getSpanStart(character), editable.getSpanEnd(character), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // While the field empties, the minimum width eases from the cleared text's width to
            // the hint width, never below 24dp.
            if (editable.length() == 0 && animationProgress < 1f) {
                float emptyWidth = editText.getPaint().measureText("0");
                editText.setMinWidth(Math.max(
                    dp(24),
                    Math.round(emptyFromWidth + (emptyWidth - emptyFromWidth) * movementProgress()) +
                    editText.getPaddingLeft() + editText.getPaddingRight()
                ));
            } else {
                // Once there is text, wallet style uses only the padding plus 3dp as the minimum,
                // so the spans alone decide the width.
                editText.setMinWidth(walletAmountStyle && editable.length() > 0 ?
                    editText.getPaddingLeft() + editText.getPaddingRight() + dp(3) :
                    dp(24));
            }
            editText.requestLayout();
            editText.invalidate();
        }

        private void finishAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
                animationProgress = 1f;
                refreshCharacterLayout();
            }
        }

        /**
         * Eased progress shared by every span width and glyph position.
         */
        private float movementProgress() {
            return ANIMATION_INTERPOLATOR.getInterpolation(animationProgress);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // The row is measured at its natural width, without limit, and then scaled down about
            // its centre. For example, a 400px row in a 300px view gets a scale of 0.75.
            row.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY)
            );
            float width = Math.max(1, row.getMeasuredWidth());
            float scale = Math.min(1f, getMeasuredWidth() / width);
            row.setPivotX(row.getMeasuredWidth() / 2f);
            row.setPivotY(row.getMeasuredHeight() / 2f);
            row.setScaleX(scale);
            row.setScaleY(scale);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            super.onLayout(changed, left, top, right, bottom);
            // The symbol and the unit label are shifted vertically so their baselines match the
            // amount's baseline, whatever their font sizes.
            int editBaseline = editText.getTop() + editText.getBaseline();
            if (symbolView.getVisibility() == View.VISIBLE) {
                symbolView.setTranslationY(
                    editBaseline - prefixContainer.getTop() -
                    symbolView.getTop() - symbolView.getBaseline()
                );
            }
            currencyView.setTranslationY(editBaseline - currencyView.getTop() - currencyView.getBaseline());
        }

        @Override
        protected void onDetachedFromWindow() {
            // Leaving the window jumps both the character and prefix animations to their end
            // state.
            finishAnimation();
            animatePrefix(false);
            super.onDetachedFromWindow();
        }

        /**
         * Replaces one character of the field. Its width moves from fromAdvance to toAdvance and
         * it draws its glyph, plus an optional grouping mark, through GlyphMotion. Motion x values
         * are measured from the start of the text, which lets glyphs move apart from the layout's
         * span positions.
         */
        private class AmountCharacterSpan extends ReplacementSpan {
            private final String glyph;
            private final String groupingGlyph;
            private final boolean comma;
            private final boolean fraction;
            private int fromAdvance;
            private int toAdvance;
            private float currentOffset;
            private GlyphMotion glyphMotion;
            private GlyphMotion commaMotion;

            AmountCharacterSpan(String glyph, boolean comma, boolean fraction) {
                this.glyph = glyph;
                // The grouping mark is captured when the span is created, so a separator change
                // needs a rebuild, which setCurrency does.
                this.groupingGlyph = comma ? groupingSeparator : "";
                this.comma = comma;
                this.fraction = fraction;
            }

            /**
             * Rounded animated width, so layout sees whole pixels.
             */
            private int advance() {
                return Math.round(fromAdvance + (toAdvance - fromAdvance) * movementProgress());
            }

            private float fullWidth(TextPaint paint) {
                float originalTextSize = paint.getTextSize();
                // Fraction glyphs are measured at 28/44 of the size, and the grouping mark at that
                // same size.
                if (fraction) {
                    paint.setTextSize(originalTextSize * 28f / 44f);
                }
                float width = paint.measureText(glyph) + paint.measureText(groupingGlyph);
                paint.setTextSize(originalTextSize);
                return width;
            }

            @Override
            public int getSize(
                Paint paint,
                CharSequence text,
                int start,
                int end,
                Paint.FontMetricsInt fm
            ) {
                // Keeps the line metrics of the full font, so shrinking the fraction does not
                // change the line height.
                if (fm != null) {
                    paint.getFontMetricsInt(fm);
                }
                return advance();
            }

            @Override
            public void draw(
                Canvas canvas,
                CharSequence text,
                int start,
                int end,
                float x,
                int top,
                int y,
                int bottom,
                Paint paint
            ) {
                float originalTextSize = paint.getTextSize();
                if (fraction) {
                    paint.setTextSize(originalTextSize * 28f / 44f);
                }
                // Subtracting the span's own cumulative offset gives the start of the text; each
                // motion then adds its own animated x.
                float drawX = x - currentOffset;
                if (commaMotion != null) {
                    commaMotion.draw(canvas, paint, groupingGlyph, drawX, y);
                }
                glyphMotion.draw(canvas, paint, glyph, drawX, y);
                paint.setTextSize(originalTextSize);
            }
        }

        /**
         * Position and appearance of one glyph. x moves from fromX to toX with the shared eased
         * progress. Alpha, scale and vertical offset follow the time since appearanceStart:
         * entering glyphs go to full, resting values, and exiting ones go to transparent, shrunk
         * and lowered.
         */
        private class GlyphMotion {
            private final float fromX;
            private final float toX;
            private final float fromAlpha;
            private final float fromScale;
            private final float fromY;
            private final long appearanceStart;
            private final boolean exiting;

            GlyphMotion(GlyphMotion source, float targetX) {
                this(source, targetX, false);
            }

            GlyphMotion(GlyphMotion source, float targetX, boolean exiting) {
                this.exiting = exiting;
                toX = targetX;
                // A source keeps its fromX, and since snapshots set fromX equal to the current x,
                // the glyph moves on from where it is shown.
                fromX = source != null ? source.fromX : targetX;
                // An entering glyph keeps its source's start time, so an interrupted fade-in
                // continues. An exiting or brand-new glyph starts timing now.
                appearanceStart = source == null || exiting ? SystemClock.uptimeMillis() : source.appearanceStart;
                // For an exiting copy, the appearance reached so far is folded into the start
                // values, so leaving begins from what is currently drawn.
                float sourceProgress = source != null && exiting ? source.appearanceProgress() : 0f;
                fromAlpha = source == null ? 0f : source.fromAlpha + (1f - source.fromAlpha) * sourceProgress;
                fromScale = source == null ? animationStartScale : source.fromScale + (1f - source.fromScale) * sourceProgress;
                // New glyphs start 4.4dp above the baseline; a source's offset is reduced by the
                // appearance it has already reached.
                fromY = source == null ? -dpf2(44f) * ANIMATION_MOVE_AMPLITUDE : source.fromY * (1f - sourceProgress);
            }

            /**
             * Fixed-state constructor: a settled glyph at rest, or a zero that should appear fully
             * visible at once.
             */
            private GlyphMotion(float targetX, float alpha, float scale, float y) {
                exiting = false;
                toX = fromX = targetX;
                fromAlpha = alpha;
                fromScale = scale;
                fromY = y;
                appearanceStart = SystemClock.uptimeMillis();
            }

            /**
             * Snapshot taken mid-animation: it moves the position to the current x but keeps the
             * appearance values and start time, so the fade continues.
             */
            private GlyphMotion(float targetX, GlyphMotion source) {
                exiting = source.exiting;
                toX = fromX = targetX;
                fromAlpha = source.fromAlpha;
                fromScale = source.fromScale;
                fromY = source.fromY;
                appearanceStart = source.appearanceStart;
            }

            private float appearanceProgress() {
                // Once the shared animation is complete, every appearance counts as finished,
                // whatever the clock says.
                if (animationProgress >= 1f) return 1f;
                // For example, 160ms into 320ms gives the eased value of 0.5.
                float progress = Math.min(1f, (SystemClock.uptimeMillis() - appearanceStart) / (float) ANIMATION_DURATION_MS);
                return ANIMATION_INTERPOLATOR.getInterpolation(progress);
            }

            private float x() {
                return fromX + (toX - fromX) * movementProgress();
            }

            GlyphMotion snapshot() {
                // A settled snapshot collapses to a resting glyph; a moving one keeps its
                // appearance state.
                return animationProgress >= 1f ? new GlyphMotion(x(), 1f, 1f, 0f) : new GlyphMotion(x(), this);
            }

            void draw(Canvas canvas, Paint paint, String glyph, float glyphX, int baseline) {
                float progress = appearanceProgress();
                float alpha = fromAlpha + ((exiting ? 0f : 1f) - fromAlpha) * progress;
                // Fully transparent glyphs are skipped, which also ends a leaving glyph's drawing
                // once it has faded out.
                if (alpha <= 0f) return;

                int oldAlpha = paint.getAlpha();
                float width = paint.measureText(glyph);
                canvas.save();
                canvas.translate(
                    glyphX + x(),
                    baseline + fromY + ((exiting ? dpf2(44f) * ANIMATION_MOVE_AMPLITUDE : 0f) - fromY) * progress
                );
                float scale = fromScale + ((exiting ? animationStartScale : 1f) - fromScale) * progress;
                // The glyph is scaled about its own horizontal and vertical centre, so it grows
                // and shrinks in place.
                canvas.scale(scale, scale, width / 2f, (paint.ascent() + paint.descent()) / 2f);
                paint.setAlpha(Math.round(oldAlpha * alpha));
                canvas.drawText(glyph, 0, 0, paint);
                paint.setAlpha(oldAlpha);
                canvas.restore();
            }
        }

        /**
         * A glyph that has left the text but is still drawn by onDraw while it fades out.
         */
        private class DisappearingGlyph {
            final String glyph;
            final boolean fraction;
            final GlyphMotion motion;

            DisappearingGlyph(String glyph, boolean fraction, GlyphMotion motion) {
                this.glyph = glyph;
                this.fraction = fraction;
                // The exiting copy is anchored at the snapshot's x, so it fades and drops where it
                // was last shown.
                this.motion = new GlyphMotion(motion, motion.fromX, true);
            }
        }
    }

}
