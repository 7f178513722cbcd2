package com.TeldeZo;

import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

class SwipeDismissTouchListener implements View.OnTouchListener {
    private final float DRAG_SENSITIVITY = 0.5f; 
    private final float SWIPE_THRESHOLD = 100;  
    private final float VIBRATION_INTERVAL = 85; 
    private float lastVibrationY = 0;
    private float startY;
    final ExtendedSettingsDialog dialog;

    SwipeDismissTouchListener(ExtendedSettingsDialog dialog) {
        this.dialog = dialog;
    }
    
    private void performHapticFeedback(View view) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                view.performHapticFeedback(HapticFeedbackConstants.TEXT_HANDLE_MOVE);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
            } else {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            }
        } catch (Exception e) {}
    }
    
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getRawY();
                lastVibrationY = 0;
                break;
                
            case MotionEvent.ACTION_MOVE:
                float deltaY = (event.getRawY() - startY) * DRAG_SENSITIVITY;
                if (deltaY > 0) {
                    v.setTranslationY(deltaY);
                    
                    // Vibrate each time the drag crosses another interval step
                    if (lastVibrationY + VIBRATION_INTERVAL < deltaY) {
                        performHapticFeedback(v);
                        lastVibrationY += VIBRATION_INTERVAL;
                    } else if (lastVibrationY > deltaY) {
                        performHapticFeedback(v);
                        lastVibrationY -= VIBRATION_INTERVAL;
                    }
                } else {
                    v.setTranslationY(0);
                }
                break;
                
            case MotionEvent.ACTION_UP:
                if (v.getTranslationY() > SWIPE_THRESHOLD) {
                    dialog.dismiss();
                } else {
                    v.animate()
                        .setDuration(200)
                        .setInterpolator(new DecelerateInterpolator());
                }
                v.animate().translationY(0);
                return false;

            case MotionEvent.ACTION_CANCEL:
                v.animate()
                    .setDuration(200)
                    .setInterpolator(new DecelerateInterpolator())
                    .translationY(0);
                return false;
        }
        return true;
    }
}
