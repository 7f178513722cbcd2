package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's screen for picking a contact (args: onlyUsers, createSecretChat, ...): its title over an empty page.
 */
public class ContactsActivity extends BaseFragment {

    public ContactsActivity(Bundle args) {
        super(args);
    }

    @Override
    public View createView(Context context) {
        actionBar.setTitle("Contacts");
        fragmentView = new FrameLayout(context);
        return fragmentView;
    }
}
