package org.telegram.ui;

import android.app.Dialog;
import android.widget.TextView;

import org.telegram.messenger.MrzRecognizer;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;

/**
 * Stand-in for the host client's QR scanner sheet: the camera's decoded text goes to the delegate
 * (no camera decoding here: the text decoded from a frame is handed to processQr).
 */
public class CameraScanActivity extends BottomSheet {

    public interface CameraScanActivityDelegate {
        void didFindQr(String text);

        default void didFindMrzInfo(MrzRecognizer.Result result) {
        }

        default void didFindQrWithParam(BaseFragment fragment, String text, boolean needConfirmQuit) {
        }

        default String getSubtitleText() {
            return null;
        }

        default void onDismiss() {
        }

        default boolean processQr(String text, Runnable onLoadEnd) {
            return false;
        }

        /** Claims a text the camera found no code in; true when the delegate handles it. */
        default boolean processQrFail(BaseFragment fragment, boolean isLoginToken, ParamRunnable processingDoneRunnable) {
            return false;
        }

        /** Claims a decoded text; the sheet waits for processingDoneRunnable (true: found). */
        default boolean processQrWithParam(BaseFragment fragment, String text, boolean resetScanner, ParamRunnable processingDoneRunnable) {
            return false;
        }

        interface ParamRunnable {
            void run(boolean result);
        }
    }

    /** The sheet open now, if any. */
    public static CameraScanActivity current;

    private final CameraScanActivityDelegate delegate;
    private final Dialog sheet;
    private final BaseFragment fragment;

    private CameraScanActivity(BaseFragment fragment, CameraScanActivityDelegate delegate) {
        super(fragment.getParentActivity(), false, null);
        this.fragment = fragment;
        this.delegate = delegate;
        sheet = new Dialog(fragment.getParentActivity());
        TextView hint = new TextView(fragment.getParentActivity());
        hint.setText("QR");
        sheet.setContentView(hint);
    }

    /** The text a camera frame decoded to: handed on, and the sheet closes. */
    public void processQr(String text) {
        if (delegate.processQrWithParam(fragment, text, false, found -> {
            if (found) {
                sheet.dismiss();
                current = null;
                delegate.didFindQr(text);
            }
        })) {
            return;
        }
        sheet.dismiss();
        current = null;
        delegate.didFindQr(text);
    }

    public static CameraScanActivity showAsSheet(BaseFragment fragment, boolean gallery, int type, CameraScanActivityDelegate delegate) {
        current = new CameraScanActivity(fragment, delegate);
        current.sheet.show();
        return current;
    }

    @Override
    public boolean isShowing() {
        return sheet.isShowing();
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        sheet.setOnDismissListener(listener);
    }
}
