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

    public static final int FLAG_AB_ITEMSCOLOR = 1 << 1;
    public static final int FLAG_AB_SEARCH = 1 << 2;
    public static final int FLAG_AB_SEARCHPLACEHOLDER = 1 << 3;
    public static final int FLAG_AB_SELECTORCOLOR = 1 << 4;
    public static final int FLAG_AB_TITLECOLOR = 1 << 5;
    public static final int FLAG_BACKGROUND = 1;
    public static final int FLAG_CELLBACKGROUNDCOLOR = 1 << 6;
    public static final int FLAG_CHECKTAG = 1 << 7;
    public static final int FLAG_LISTGLOWCOLOR = 1 << 8;
    public static final int FLAG_TEXTCOLOR = 1 << 9;

    public ThemeDescription(View view, int flags, Class[] classes, Paint paint, Drawable[] drawables, ThemeDescriptionDelegate delegate, int key) {
        this(view, flags, classes, null, paint == null ? null : new Paint[]{paint}, drawables, delegate, key);
    }
}
