package org.telegram.ui.ActionBar;

import android.content.Context;

/**
 * Stand-in for the host client's alert drawn in the activity's decor (used while the keyboard is
 * open): here the same dialog as AlertDialog.
 */
public class AlertDialogDecor {

    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context, Theme.ResourcesProvider resourcesProvider) {
            super(context, resourcesProvider);
        }
    }
}
