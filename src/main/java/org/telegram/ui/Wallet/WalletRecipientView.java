package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;

/**
 * The recipient over the amount: the user's name (tapping opens the chat) and the address in
 * short form (tapping copies it in full).
 */
class WalletRecipientView extends LinearLayout {

    private final TextView nameView, addressView;
    private String address;

    WalletRecipientView(Context context, Theme.ResourcesProvider resourcesProvider, Runnable openChat, Runnable copied) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        nameView = new TextView(context);
        nameView.setTextSize(16);
        nameView.setTypeface(AndroidUtilities.bold());
        nameView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        nameView.setOnClickListener(v -> openChat.run());
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addressView = new TextView(context);
        addressView.setTextSize(14);
        addressView.setTypeface(AndroidUtilities.getTypeface("fonts/rmono.ttf"));
        addressView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider));
        addressView.setPadding(dp(10), dp(4), dp(10), dp(4));
        addressView.setBackground(Theme.createSimpleSelectorRoundRectDrawable(dp(12), Theme.multAlpha(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider), .08f), Theme.multAlpha(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2, resourcesProvider), .2f)));
        addressView.setOnClickListener(v -> {
            if (address == null) return;
            ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", address));
            copied.run();
        });
        addView(addressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Where the visible content ends, in this view's coordinates. */
    float getContentBottom() {
        View last = addressView.getVisibility() == VISIBLE ? addressView : nameView;
        return last.getBottom();
    }

    /** The user (if any) and the address (unknown while it resolves). */
    void setRecipient(TLRPC.User user, String address) {
        this.address = address;
        nameView.setText(user != null ? UserObject.getUserName(user) : null);
        nameView.setVisibility(user != null ? VISIBLE : GONE);
        addressView.setText(TextUtils.isEmpty(address) ? "" : WalletCardComponent.formatAddress(address));
        addressView.setVisibility(TextUtils.isEmpty(address) ? GONE : VISIBLE);
    }
}
