/*
 * Touch listener on the dialog title that moves the title's parent view down as the finger drags,
 * at half the finger's distance. It gives a haptic tick each time the drag crosses another 85 px
 * step. On release it dismisses the dialog if the view moved past 100 px, and on release or cancel
 * it animates the view back to its place over 200 ms.
 */
package org.torrezo;

import android.annotation.SuppressLint;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class SwipeController implements View.OnTouchListener {
    Extended extended;

    private float startY;
    private float SWIPE_THRESHOLD;
    private float DRAG_SENSITIVITY;
    private float VIBRATION_INTERVAL;
    private float lastVibrationY = 0;

    SwipeController(Extended extended) {
        this.extended = extended;
        SWIPE_THRESHOLD = 100;
        DRAG_SENSITIVITY = 0.5f;
        VIBRATION_INTERVAL = 85;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // the dialog's content moves with the finger; a long enough drag down closes it
        View content = (View) view.getParent();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                // Reset on each new gesture, so ticks count from zero for this drag.
                lastVibrationY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Upward drags clamp at 0, so the view never rises above its place. A 300 px move
                // down gives 150 px, because of the 0.5 factor.
                float deltaY = Math.max(0, (event.getRawY() - startY) * DRAG_SENSITIVITY);
                content.setTranslationY(deltaY);
                // a tick each time the drag crosses another interval step
                if (lastVibrationY + VIBRATION_INTERVAL < deltaY) {
                    performHapticFeedback(view);
                    lastVibrationY += VIBRATION_INTERVAL;
                } else if (lastVibrationY > deltaY) {
                    performHapticFeedback(view);
                    lastVibrationY -= VIBRATION_INTERVAL;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The threshold applies to the halved offset, so the finger must travel more than
                // 200 px down to close the dialog.
                if (content.getTranslationY() > SWIPE_THRESHOLD) {
                    extended.dismiss();
                }
                content.animate().translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator());
                // Returns false on release and cancel, but true on down and move, which keeps the
                // rest of the gesture coming to this listener.
                return false;
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationY(0).setDuration(200).setInterpolator(new DecelerateInterpolator());
                return false;
        }
        return true;
    }

    private void performHapticFeedback(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE);
    }
}
