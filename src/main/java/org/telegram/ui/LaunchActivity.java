package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The launcher: a plain container that hosts one BaseFragment at a time.
 */
public class LaunchActivity extends Activity {

    public static LaunchActivity instance;

    private FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        container = new FrameLayout(this);
        setContentView(container);
    }

    public void presentFragment(BaseFragment fragment) {
        fragment.setParentActivity(this);
        if (!fragment.onFragmentCreate()) {
            return;
        }
        fragment.setActionBar(fragment.createActionBar(this));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(fragment.getActionBar());
        screen.addView(fragment.createView(this));
        container.removeAllViews();
        container.addView(screen);
    }
}
