package skin.support.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import skin.support.widget.SkinCompatSupportable;

/**
 * Stand-in for skin-support's delegate: applies the skin to a view tree's skinnable views.
 */
public class SkinCompatDelegate {

    /** Hooks the inflater for view's later children; one skin, so they are inflated in it already. */
    public static void inject(LayoutInflater inflater, View view) {
    }

    /** One skin: the drawable keeps the filter of that colour as it was set. */
    public static void injectSkinCompatDrawableFilter(LayoutInflater inflater, android.graphics.drawable.Drawable drawable, int colorRes) {
    }

    /**
     * Applies the skin to target, and to its children when it is a view group.
     */
    public static void injectSkinCompatSupportable(LayoutInflater inflater, Object view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                injectSkinCompatSupportable(inflater, group.getChildAt(i));
            }
        }
    }

    /** A skin callback alone (a lambda): applied like any target. */
    public static void injectSkinCompatSupportable(LayoutInflater inflater, skin.support.widget.SkinCompatSupportable supportable) {
        injectSkinCompatSupportable(inflater, (Object) supportable);
    }
}
