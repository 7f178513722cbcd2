package org.telegram.ui.Components.Premium;

import android.graphics.drawable.Drawable;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's premium gradient holder: the small premium star, here a disc in
 * the premium colour.
 */
public class PremiumGradient {

    private static PremiumGradient instance;

    public final Drawable premiumStarDrawableMini = Theme.createCircleDrawable(AndroidUtilities.dp(14), 0xFF9C6BFF);

    public static PremiumGradient getInstance() {
        if (instance == null) instance = new PremiumGradient();
        return instance;
    }
}
