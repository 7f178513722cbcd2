package org.telegram.ui.Wallet;

import static org.telegram.messenger.AndroidUtilities.dp;
import static org.telegram.messenger.LocaleController.formatString;
import static org.telegram.messenger.LocaleController.getString;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.UserObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;

/**
 * The wallet screen, as far as sending reaches it: the balance over the transactions, newest
 * first, where a sent transaction lands; its confirmation sheet and the deposit address alert.
 */
public class WalletActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /** Confirms a prepared transaction; confirm gets null or the error. */
    public interface TransactionSheetConfirmRunnable {
        void run(Object signerState, boolean restoreCards, Utilities.Callback<String> confirm);
    }

    /** Sends with the comment as confirmed; whenSent gets null or the error. */
    public interface TransactionSheetSendRunnable {
        void run(String comment, boolean comment_encrypted, Utilities.Callback<String> whenSent);
    }

    private TextView balanceView;
    private LinearLayout list;
    private TL_wallet.walletTransaction pendingLanding;

    @Override
    public View createView(Context context) {
        actionBar.setTitle(getString(R.string.Wallet));
        ScrollView scroll = new ScrollView(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        balanceView = new TextView(context);
        balanceView.setTextSize(20);
        balanceView.setPadding(dp(16), dp(16), dp(16), dp(16));
        balanceView.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        showTransactions();
        return fragmentView = scroll;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.walletUpdate && list != null) showTransactions();
    }

    /** The cell showing the transaction, once laid out. */
    TransactionCell findSendLanding(TL_wallet.walletTransaction transaction) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TransactionCell && ((TransactionCell) child).matches(transaction)) return (TransactionCell) child;
        }
        return null;
    }

    @Override
    public boolean onFragmentCreate() {
        getNotificationCenter().addObserver(this, NotificationCenter.walletUpdate);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.walletUpdate);
        super.onFragmentDestroy();
    }

    /** The deposit alert: the wallet's address with its ton:// link, and a button copying it. */
    public static void openWalletQRAlert(Context context, int account, Theme.ResourcesProvider resourcesProvider) {
        String address = GramWallet.getInstance(account).getAddress();
        new AlertDialog.Builder(context, resourcesProvider)
            .setTitle(getString(R.string.WalletYourAddress))
            .setMessage(address + "\n\nton://transfer/" + address)
            .setPositiveButton(getString(R.string.WalletCopyAddress), (dialog, which) -> {
                ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("address", address));
                BulletinFactory.global().createSimpleBulletin(R.raw.copy, getString(R.string.WalletAddressCopiedBulletin)).show();
            })
            .setNegativeButton(getString(R.string.Cancel), null)
            .show();
    }

    /** The sheet for a prepared transfer (a collectible): confirming runs it; onClose hears how it ended. */
    public static void openTransactionSheet(Context context, int account, TL_wallet.walletTransaction transaction, TransactionSheetConfirmRunnable confirmRunnable, Utilities.Callback2<String, Boolean> onClose, Theme.ResourcesProvider resourcesProvider) {
        boolean[] success = new boolean[1];
        AlertDialog sheet = transactionSheet(context, account, transaction, resourcesProvider);
        sheet.setPositiveButton(getString(R.string.WalletConfirm), (dialog, which) ->
            confirmRunnable.run(GramWallet.getInstance(account).getAddress(), false, error -> finish(dialog, error, success)));
        sheet.setOnDismissListener(d -> onClose.run(null, success[0]));
        sheet.show();
        sheet.setDismissDialogByButtons(false);
    }

    /** The sheet for a transfer of grams: confirming sends it with its comment. */
    public static void openTransactionSheet(Context context, int account, TL_wallet.walletTransaction transaction, TransactionSheetSendRunnable sendRunnable, Utilities.Callback2<String, Boolean> onCommentChanged, byte[] publicKey, Utilities.Callback2<String, Boolean> onClose, Theme.ResourcesProvider resourcesProvider) {
        boolean[] success = new boolean[1];
        AlertDialog sheet = transactionSheet(context, account, transaction, resourcesProvider);
        sheet.setPositiveButton(getString(R.string.WalletConfirm), (dialog, which) ->
            sendRunnable.run(transaction.comment, transaction.comment_encrypted && publicKey != null, error -> finish(dialog, error, success)));
        if (onClose != null) sheet.setOnDismissListener(d -> onClose.run(null, success[0]));
        sheet.show();
        sheet.setDismissDialogByButtons(false);
    }

    private static void finish(AlertDialog sheet, String error, boolean[] success) {
        if (error != null) {
            BulletinFactory.global().showForError(error);
            return;
        }
        success[0] = true;
        sheet.dismiss();
    }

    private static AlertDialog transactionSheet(Context context, int account, TL_wallet.walletTransaction transaction, Theme.ResourcesProvider resourcesProvider) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.append(formatString(R.string.WalletTransactionTo, recipientName(account, transaction)));
        if (transaction.amount > 0) text.append("\n").append(GramWallet.formatGramsWithUnit(transaction.amount));
        text.append("\n").append(formatString(R.string.WalletNetworkFeeAmount, GramWallet.formatGramsWithUnit(transaction.fee)));
        if (transaction.comment != null) text.append("\n").append(transaction.comment);
        AlertDialog sheet = new AlertDialog.Builder(context, resourcesProvider).setTitle(getString(R.string.WalletConfirmTransaction)).setMessage(text).create();
        sheet.setNegativeButton(getString(R.string.Cancel), (dialog, which) -> dialog.dismiss());
        return sheet;
    }

    /** A user recipient's name, else the domain or the address. */
    static String recipientName(int account, TL_wallet.walletTransaction transaction) {
        if (transaction.peer instanceof TL_wallet.walletTransactionPeerUser) {
            TL_wallet.walletTransactionPeerUser peer = (TL_wallet.walletTransactionPeerUser) transaction.peer;
            TLRPC.User user = MessagesController.getInstance(account).getUser(peer.user_id);
            return user != null ? UserObject.getUserName(user) : peer.address;
        }
        TL_wallet.walletTransactionPeerAddress peer = (TL_wallet.walletTransactionPeerAddress) transaction.peer;
        return peer.domain != null ? peer.domain : peer.address;
    }

    /** The transaction about to arrive lands on a cell showing its diamond in flight. */
    void prepareSendLanding(TL_wallet.walletTransaction transaction) {
        pendingLanding = transaction;
        if (list != null) showTransactions();
    }

    /** The flight has ended: from the next rebuild on, the transaction shows as landed. */
    void endSendLanding(TL_wallet.walletTransaction transaction) {
        if (pendingLanding == transaction) pendingLanding = null;
    }

    /** Rebuilds the balance and the transaction rows from the wallet. */
    public void showTransactions() {
        if (list == null) return;
        GramWallet wallet = GramWallet.getInstance(currentAccount);
        list.removeAllViews();
        balanceView.setText(formatString(R.string.WalletBalanceAmount, GramWallet.formatGramsWithUnit(wallet.getBalance(), true)));
        list.addView(balanceView);
        if (wallet.transactions.isEmpty()) {
            TextView empty = new TextView(getContext());
            empty.setText(getString(R.string.WalletNoTransactions));
            empty.setPadding(dp(16), dp(16), dp(16), dp(16));
            list.addView(empty);
        }
        for (TL_wallet.walletTransaction transaction : wallet.transactions) {
            TransactionCell cell = new TransactionCell(getContext());
            cell.set(currentAccount, transaction, transaction == pendingLanding);
            list.addView(cell);
        }
    }
}
