package org.telegram.ui.ActionBar;

import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the host client's fragment stack layout type: the stack, changed below the top.
 */
public interface INavigationLayout {

    boolean addFragmentToStack(BaseFragment fragment, int position);

    List<BaseFragment> getFragmentStack();

    ViewGroup getView();

    void removeFragmentFromStack(BaseFragment fragment);
}
