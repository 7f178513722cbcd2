/*
 * Click handler for the Stars balance row. A tap calls animateEditStars(true) on the dialog, which
 * shows the overlay holding the balance field and animates it in.
 */
package org.torrezo.Component;

import android.view.View;

import org.torrezo.Extended;

public class EditStarsClickListener implements View.OnClickListener {
    private Extended extended;

    public EditStarsClickListener(Extended extended) {
        this.extended = extended;
    }

    @Override
    public final void onClick(View view) {
        extended.animateEditStars(true);
    }
}
