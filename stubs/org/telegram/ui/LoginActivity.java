package org.telegram.ui;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's sign-in screen for an account slot.
 */
public class LoginActivity extends BaseFragment {

    private final int account;

    public LoginActivity(int account) {
        this.account = account;
    }

    @Override
    public View createView(Context context) {
        TextView view = new TextView(context);
        view.setText("Sign in: account " + (account + 1));
        return fragmentView = view;
    }
}
