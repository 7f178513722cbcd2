package org.telegram.ui.Cells;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.Wallet.WalletActionLayout;

/**
 * Stand-in for the host client's service-message cell, as far as a gram transfer goes: the
 * message it shows and the transfer card it holds.
 */
public class ChatActionCell extends View {

    private MessageObject messageObject;
    public final WalletActionLayout walletActionLayout = new WalletActionLayout(this);

    public ChatActionCell(Context context) {
        super(context);
    }

    public MessageObject getMessageObject() {
        return messageObject;
    }

    public void setMessageObject(MessageObject messageObject) {
        this.messageObject = messageObject;
        requestLayout();
    }
}
