package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The launcher: a plain container that hosts one BaseFragment at a time, under its action bar;
 * a finished fragment gives the screen back to the one before it.
 */
public class LaunchActivity extends Activity {

    public static LaunchActivity instance;

    private FrameLayout container;
    private final ArrayList<BaseFragment> stack = new ArrayList<>();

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
        fragment.setActionBar(fragment.createActionBar(this));
        stack.add(fragment);
        show(fragment, fragment.createView(this));
    }

    public void removeFragment(BaseFragment fragment) {
        stack.remove(fragment);
        container.removeAllViews();
        if (!stack.isEmpty()) show(stack.get(stack.size() - 1), stack.get(stack.size() - 1).createView(this));
    }

    private void show(BaseFragment fragment, View view) {
        container.removeAllViews();
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        if (fragment.getActionBar().getParent() != null) ((ViewGroup) fragment.getActionBar().getParent()).removeView(fragment.getActionBar());
        screen.addView(fragment.getActionBar());
        screen.addView(view, new LinearLayout.LayoutParams(-1, -1));
        container.addView(screen);
    }
}
