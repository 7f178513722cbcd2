package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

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
        if (!fragment.onFragmentCreate()) return;
        container.removeAllViews();
        container.addView(fragment.createView(this));
    }
}
