package org.telegram.ui.Components;

import android.content.Context;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's alert factory: a titled message alert.
 */
public class AlertsCreator {

    public static AlertDialog.Builder createSimpleAlert(Context context, String title, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(text);
        return builder;
    }

    public static void showSimpleAlert(BaseFragment fragment, String title, String text) {
        if (fragment == null || fragment.getParentActivity() == null) return;
        AlertDialog.Builder builder = createSimpleAlert(fragment.getParentActivity(), title, text);
        builder.setPositiveButton("OK", null);
        fragment.showDialog(builder.create());
    }

    /** The request's error shown as an alert on the fragment. */
    public static void processError(int account, org.telegram.tgnet.TLRPC.TL_error error, BaseFragment fragment, org.telegram.tgnet.TLObject request) {
        showSimpleAlert(fragment, "Error", error.text);
    }

    /** Offers to send the contact an invitation text by SMS. */
    public static void createContactInviteDialog(BaseFragment fragment, String firstName, String lastName, String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getParentActivity());
        builder.setTitle(org.telegram.messenger.ContactsController.formatName(firstName, lastName));
        builder.setMessage(phone);
        builder.setPositiveButton("Invite", (dialog, which) -> {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("smsto:" + phone));
            fragment.getParentActivity().startActivity(intent);
        });
        builder.setNegativeButton("Cancel", null);
        fragment.showDialog(builder.create());
    }
}
