package org.telegram.ui.ActionBar;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the host client's theme description: which views (or fields of views of the given
 * classes inside a view) take the colour of a theme key when the theme changes.
 */
public class ThemeDescription {

    public final Class[] classes;
    public final String[] classesFields;
    public final int key;
    public final View view;

    public interface ThemeDescriptionDelegate {
        void didSetColor();
    }

    public ThemeDescription(View view, int flags, Class[] classes, String[] classesFields, Paint[] paint, Drawable[] drawables, ThemeDescriptionDelegate delegate, int key) {
        this.view = view;
        this.classes = classes;
        this.classesFields = classesFields;
        this.key = key;
    }
}
