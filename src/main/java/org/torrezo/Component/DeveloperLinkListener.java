/*
 * Click handler that opens the developer's link in an ACTION_VIEW intent. It starts the intent
 * from the context of the Extended dialog, and is used by the developer row in the links section.
 */
package org.torrezo.Component;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.torrezo.Extended;

public class DeveloperLinkListener implements View.OnClickListener {
    private Extended extended;

    public DeveloperLinkListener(Extended extended) {
        this.extended = extended;
    }

    @Override
    public final void onClick(View view) {
        extended.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/example_dev")));
    }
}
