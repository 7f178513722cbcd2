package org.telegram.ui;

import android.app.Dialog;
import android.widget.TextView;

import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's media viewer: opens a message's photo or video full screen over
 * the parent screen (here a window showing the message's file name).
 */
public class PhotoViewer {

    private static PhotoViewer instance;
    private BaseFragment parentFragment;

    public static PhotoViewer getInstance() {
        if (instance == null) instance = new PhotoViewer();
        return instance;
    }

    public boolean openPhoto(MessageObject messageObject, int index, long dialogId, long mergeDialogId, PhotoViewerProvider provider, boolean fullScreen) {
        if (messageObject == null || parentFragment == null || parentFragment.getParentActivity() == null) return false;
        Dialog window = new Dialog(parentFragment.getParentActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView name = new TextView(window.getContext());
        name.setText(messageObject.getFileName());
        window.setContentView(name);
        window.show();
        return true;
    }

    public void setParentActivity(BaseFragment fragment) {
        parentFragment = fragment;
    }

    /** What the screen that opens the viewer tells it about its own items. */
    public interface PhotoViewerProvider {
    }
}
