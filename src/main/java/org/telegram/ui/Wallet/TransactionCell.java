package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.CubicBezierInterpolator;
import org.telegram.ui.Components.LayoutHelper;

/**
 * A wallet transaction row: the recipient and comment on the left, the amount sent with its
 * diamond on the right. A just-sent transaction shows a spinning diamond, where the send flight
 * lands.
 */
class TransactionCell extends FrameLayout {

    private final TextView titleView, subtitleView;
    private final WalletTransactionAmountView amountView;
    private TL_wallet.walletTransaction transaction;

    TransactionCell(Context context) {
        super(context);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(16);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        texts.addView(titleView);
        subtitleView = new TextView(context);
        subtitleView.setTextSize(14);
        subtitleView.setSingleLine();
        subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
        texts.addView(subtitleView);
        addView(texts, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 16, 0, 150, 0));
        amountView = new WalletTransactionAmountView(context);
        addView(amountView, LayoutHelper.createFrame(140, 40, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 16, 0));
        setMinimumHeight(dp(64));
    }

    /** The diamond the flight lands on, while the row waits for it. */
    WalletDiamondView getPendingDiamond() {
        return amountView.getDiamond();
    }

    /** Hides the waiting diamond while the flying one stands in for it. */
    void holdForFlight(boolean hold) {
        amountView.setFlying(hold);
    }

    boolean matches(TL_wallet.walletTransaction transaction) {
        return transaction != null && this.transaction == transaction;
    }

    /** The diamond lands: the row dips with the landing speed and settles into the plain amount. */
    void playLanding(float velocity) {
        float press = Math.min(1f, Math.abs(velocity) / 2000f);
        ValueAnimator landing = ValueAnimator.ofFloat(1f, 0f);
        landing.setDuration(420);
        landing.setInterpolator(CubicBezierInterpolator.EASE_OUT_QUINT);
        landing.addUpdateListener(a -> {
            float value = (float) a.getAnimatedValue();
            amountView.setLandingPress(press * value);
            amountView.setPendingProgress(value);
        });
        landing.start();
    }

    void set(int account, TL_wallet.walletTransaction transaction, boolean pending) {
        this.transaction = transaction;
        titleView.setText(LocaleController.formatString(R.string.WalletTransactionTo, WalletActivity.recipientName(account, transaction)));
        subtitleView.setText(transaction.comment == null ? "" : transaction.comment);
        amountView.setAmount("-" + GramWallet.formatGramsScaled(transaction.amount + transaction.fee, 0.8f), getResources().getDrawable(R.drawable.wallet_gram_small));
        amountView.setColor(Theme.getColor(Theme.key_text_RedRegular));
        amountView.setPendingProgress(pending ? 1f : 0f);
    }
}
