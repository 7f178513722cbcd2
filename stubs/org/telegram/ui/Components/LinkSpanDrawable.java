package org.telegram.ui.Components;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's link highlights: a text view whose clickable spans react to taps.
 */
public class LinkSpanDrawable {

    public static class LinksTextView extends TextView {
        public LinksTextView(Context context, Theme.ResourcesProvider resourcesProvider) {
            super(context);
            setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
