package org.torrezo.Component;

import android.content.Context;
import android.view.View;

import com.TeldeZo.ExtendedSettingsDialog;

import org.torrezo.Extended;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Cells.TextCheckCell;

public final class ExternalSyntheticLambda$8 implements View.OnClickListener {
    public Extended extended;
    public Context context;
    public TextCheckCell cell;

    public ExternalSyntheticLambda$8(Extended extended, Context context, TextCheckCell textCheckCell) {
        this.extended = extended;
        this.context = context;
        this.cell = textCheckCell;
    }

    /**
     * Runs only when a cell is attached and the subscription check fails. It resets the setting
     * first and unchecks the cell last, so the switch matches the stored value.
     */
    void disableToggleIfUnsubscribed() {
        if (cell != null && !SubscriptionChecker.checkChannelSubscription()) {
            // The field is set to true before the toggle call, so the toggle always ends with the
            // setting off.
            SharedConfig.overrideCustomTabs = true;
            SharedConfig.toggleOverrideCustomTabs();
            cell.setChecked(false);
        }
    }

    private void showSubscriptionSneakBar() {
        ExtendedSettingsDialog.CustomToast(context, "ⓘ For subscribers of t.me/example_channel");
    }

    /** Subscribers switch the setting; anyone else gets it locked off and a note to subscribe. */
    @Override
    public void onClick(View v) {
        if (SubscriptionChecker.checkChannelSubscription()) {
            new ExternalSyntheticLambda$8$2(this).run();
        } else {
            new ExternalSyntheticLambda$8$1(this).run();
            showSubscriptionSneakBar();
        }
    }
}
