package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's chat screen: opened with a user or chat id.
 */
public class ChatActivity extends BaseFragment {

    public final Bundle arguments;

    public ChatActivity(Bundle args) {
        arguments = args;
    }

    /** The cell showing the transfer's chat message, if the chat shows it now. */
    public org.telegram.ui.Cells.ChatActionCell findWalletSendLanding(org.telegram.tgnet.tl.TL_wallet.walletTransaction transaction) {
        if (!(fragmentView instanceof android.view.ViewGroup)) return null;
        android.view.ViewGroup list = (android.view.ViewGroup) fragmentView;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof org.telegram.ui.Cells.ChatActionCell && org.telegram.ui.Wallet.GramWallet.messageMatchesTransaction(((org.telegram.ui.Cells.ChatActionCell) child).getMessageObject(), transaction)) {
                return (org.telegram.ui.Cells.ChatActionCell) child;
            }
        }
        return null;
    }

    /** 0: the plain chat (not a thread, scheduled or saved view). */
    public int getChatMode() {
        return 0;
    }

    public long getDialogId() {
        return arguments.getLong("user_id", -arguments.getLong("chat_id"));
    }

    /** The chat with a user (positive id) or a chat (negative id). */
    public static ChatActivity of(long dialogId) {
        Bundle args = new Bundle();
        if (dialogId >= 0) args.putLong("user_id", dialogId); else args.putLong("chat_id", -dialogId);
        return new ChatActivity(args);
    }

    @Override
    public View createView(Context context) {
        return fragmentView = new FrameLayout(context);
    }
}
