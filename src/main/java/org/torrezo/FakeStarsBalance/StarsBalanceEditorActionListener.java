/*
 * Editor-action handler for the Stars balance field. On the Done action it hides the soft
 * keyboard, clears the field's focus and closes the overlay through animateEditStars(false),
 * returning true to consume the action. Other actions return false, leaving them to default
 * handling.
 */
package org.torrezo.FakeStarsBalance;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.torrezo.Extended;

public class StarsBalanceEditorActionListener implements TextView.OnEditorActionListener {

    Extended extended;
    Context context;

    public StarsBalanceEditorActionListener(Extended extended, Context context) {
        this.extended = extended;
        this.context = context;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done: the balance is already saved as typed, so close the keyboard and the overlay.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            v.clearFocus();
            // Nothing is saved here, because the text watcher has already stored every edit as it
            // was typed.
            extended.animateEditStars(false);
            return true;
        }
        return false;
    }
}
