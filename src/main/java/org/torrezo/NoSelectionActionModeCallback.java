/*
 * Action-mode callback that turns off the text-selection toolbar for the field it is attached to.
 * onCreateActionMode returns false, which cancels the action mode, so no cut, copy or paste menu
 * appears. The other callbacks return false or do nothing. Extended attaches it to the Stars
 * balance field.
 */
package org.torrezo;

import android.content.Context;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public class NoSelectionActionModeCallback implements ActionMode.Callback {
    Extended extended;
    Context context;

    public NoSelectionActionModeCallback(Extended extended, Context context) {
        this.extended = extended;
        this.context = context;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {

    }
}
