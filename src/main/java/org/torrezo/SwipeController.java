package org.torrezo;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class SwipeController implements View.OnTouchListener {
    Extended extended;

    private float startY;
    private float SWIPE_THRESHOLD;
    private float DRAG_SENSITIVITY;
    private float VIBRATION_INTERVAL;
    private float lastVibrationY = 0;

    SwipeController(Extended extended) {
        this.extended = extended;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

    private void performHapticFeedback(View view) {
       
    }
}
