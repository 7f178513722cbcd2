package org.telegram.messenger;

/**
 * Stand-in for the host client's document helpers: an SVG thumbnail from a raw resource.
 */
public class DocumentObject {

    public static SvgHelper.SvgDrawable getSvgThumb(int resId, int colorKey, float alpha) {
        return new SvgHelper.SvgDrawable(colorKey, alpha);
    }
}
