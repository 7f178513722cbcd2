package org.telegram.ui;

import android.content.Context;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;

/**
 * Stand-in for the host client's new-contact sheet: name and phone fields (only the phone when
 * opened to look a number up, mode 1).
 */
public class NewContactBottomSheet extends BottomSheet {

    public NewContactBottomSheet(BaseFragment fragment, Context context) {
        this(fragment, context, true, 0);
    }

    public NewContactBottomSheet(BaseFragment fragment, Context context, boolean showName, int mode) {
        super(context, true, null);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        if (showName && mode == 0) {
            fields.addView(field(context, "First name", InputType.TYPE_CLASS_TEXT));
            fields.addView(field(context, "Last name", InputType.TYPE_CLASS_TEXT));
        }
        fields.addView(field(context, "Phone number", InputType.TYPE_CLASS_PHONE));
        containerView.addView(fields);
    }

    private static EditText field(Context context, String hint, int type) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setInputType(type);
        return editText;
    }

    @Override
    public void dismiss() {
        dismissInternal();
    }

    public void dismissInternal() {
        super.dismiss();
    }

    /** Fills the phone field with the number. */
    public void setInitialPhoneNumber(String value, boolean withCountryCode) {
        android.view.ViewGroup fields = (android.view.ViewGroup) containerView.getChildAt(containerView.getChildCount() - 1);
        ((EditText) fields.getChildAt(fields.getChildCount() - 1)).setText(value);
    }
}
