package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * Stand-in for Material's MaterialSwitch (Material 1.7 and later, whose resources Debian's aapt
 * can't package): the AppCompat switch it builds on.
 */
public class MaterialSwitch extends SwitchCompat {
    public MaterialSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
