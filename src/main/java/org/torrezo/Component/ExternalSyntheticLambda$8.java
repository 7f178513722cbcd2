package org.torrezo.Component;

import android.content.Context;
import android.view.View;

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
            // The field is set to false before the toggle call, so the toggle always starts from
            // the same state.
            SharedConfig.overrideCustomTabs = false;
            SharedConfig.toggleOverrideCustomTabs();
            cell.setChecked(false);
        }
    }

    private void showSubscriptionSneakBar() {
      
    }

    @Override
    public void onClick(View v) {
       
    }
}
