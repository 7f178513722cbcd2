/*
 * Static forwarders that pass their arguments unchanged to platform calls: reading a
 * TextInputLayout's autofill id, filling a ViewStructure for autofill, and getting a collection's
 * Spliterator. The overloads share the name m and differ only by parameter types.
 */
package com.google.common.base;

import android.view.ViewStructure;
import android.view.autofill.AutofillId;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Collection;
import java.util.Spliterator;

public final class Optional$$ExternalSyntheticApiModelOutline0 {
    public static AutofillId m(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    public static Spliterator m(Collection collection) {
        return collection.spliterator();
    }

    /**
     * The int is handed through unchanged as the flags argument of the autofill call.
     */
    public static void m(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillStructure(viewStructure, i);
    }

    /**
     * Same arguments as the overload above, but fills the virtual structure instead.
     */
    public static void m$1(TextInputLayout textInputLayout, ViewStructure viewStructure, int i) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, i);
    }
}
