package org.telegram.ui.Components;

import android.widget.TextView;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.PhotoViewer;

/**
 * Stand-in for the host client's sheet that plays a web page's embedded video: a sheet showing
 * the page's title and the embed address.
 */
public class EmbedBottomSheet extends BottomSheet {

    private EmbedBottomSheet(BaseFragment fragment, String title, String embedUrl) {
        super(fragment.getParentActivity(), false);
        TextView text = new TextView(getContext());
        text.setText(title == null ? embedUrl : title + "\n" + embedUrl);
        setCustomView(text);
    }

    public static void show(BaseFragment fragment, MessageObject message, PhotoViewer.PhotoViewerProvider provider, String title, String description,
                            String originalUrl, String url, int w, int h, boolean keyboardVisible) {
        if (fragment.getParentActivity() == null) return;
        new EmbedBottomSheet(fragment, title, url).show();
    }
}
