package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the host client's placeholder rows shown while a list loads.
 */
public class FlickerLoadingView extends View {

    public FlickerLoadingView(Context context) {
        super(context);
    }

    private int viewType;

    public void setViewType(int type) {
        viewType = type;
    }
}
