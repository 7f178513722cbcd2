package org.telegram.ui.Components;

import android.content.Context;

/**
 * Stand-in for the host client's list view drawn under a blurred action bar: a plain list here.
 */
public class BlurredRecyclerView extends RecyclerListView {

    public BlurredRecyclerView(Context context) {
        super(context);
    }
}
