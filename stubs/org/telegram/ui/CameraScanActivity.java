package org.telegram.ui;

import android.app.Dialog;
import android.widget.TextView;

import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Stand-in for the host client's QR scanner sheet: the camera's decoded text goes to the delegate
 * (no camera decoding here: the text decoded from a frame is handed to processQr).
 */
public class CameraScanActivity {

    public interface CameraScanActivityDelegate {
        void didFindQr(String text);
    }

    /** The sheet open now, if any. */
    public static CameraScanActivity current;

    private final CameraScanActivityDelegate delegate;
    private final Dialog sheet;

    private CameraScanActivity(BaseFragment fragment, CameraScanActivityDelegate delegate) {
        this.delegate = delegate;
        sheet = new Dialog(fragment.getParentActivity());
        TextView hint = new TextView(fragment.getParentActivity());
        hint.setText("QR");
        sheet.setContentView(hint);
    }

    /** The text a camera frame decoded to: handed on, and the sheet closes. */
    public void processQr(String text) {
        sheet.dismiss();
        current = null;
        delegate.didFindQr(text);
    }

    public static CameraScanActivity showAsSheet(BaseFragment fragment, boolean gallery, int type, CameraScanActivityDelegate delegate) {
        current = new CameraScanActivity(fragment, delegate);
        current.sheet.show();
        return current;
    }
}
