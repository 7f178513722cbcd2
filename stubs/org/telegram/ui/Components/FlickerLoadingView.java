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

    public static final int USERS_TYPE = 6;

    /** Whether the placeholder rows show a date; they show none here. */
    public void showDate(boolean show) {
    }
}
