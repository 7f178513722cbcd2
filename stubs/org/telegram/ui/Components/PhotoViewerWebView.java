package org.telegram.ui.Components;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the host client's embedded web video player: the duration and position the page
 * reported, in milliseconds.
 */
public class PhotoViewerWebView extends FrameLayout {

    public int currentPosition;
    public int videoDuration;

    public PhotoViewerWebView(Context context) {
        super(context);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public int getVideoDuration() {
        return videoDuration;
    }
}
