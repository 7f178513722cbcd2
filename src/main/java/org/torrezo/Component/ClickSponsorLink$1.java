package org.torrezo.Component;

import android.view.View;

import org.torrezo.Extended;

/**
 * Click handler that keeps a reference to its dialog.
 */
public class ClickSponsorLink$1 implements View.OnClickListener {
    private Extended extended;

    public ClickSponsorLink$1(Extended extended) {
        this.extended = extended;
    }

    @Override
    public final void onClick(View view) {

    }
}
