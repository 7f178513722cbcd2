package org.torrezo.Component;

import android.view.View;

import org.torrezo.Extended;

public class ExternalSyntheticLambda$9 implements View.OnClickListener {
    private Extended extended;

    public ExternalSyntheticLambda$9(Extended extended) {
        this.extended = extended;
    }

    @Override
    public final void onClick(View view) {
        extended.animateEditStars(true);
    }
}
