package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host client's alert dialog: a title, a view and buttons whose listeners get
 * the dialog and the button; a pressed button then closes the dialog.
 */
public class AlertDialog extends Dialog {

    /** Collects what create() puts in a new dialog. */
    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public AlertDialog create() {
            return dialog;
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnButtonClickListener listener) {
            dialog.setNegativeButton(text, listener);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }
    }

    public interface OnButtonClickListener {
        void onClick(AlertDialog dialog, int which);
    }

    private final LinearLayout layout;
    private final TextView title;
    private final LinearLayout buttons;

    public AlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(30, 20, 30, 20);
        title = new TextView(context);
        title.setTextSize(20);
        layout.addView(title);
        buttons = new LinearLayout(context);
        layout.addView(buttons);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setMessage(CharSequence message) {
        TextView text = new TextView(getContext());
        text.setText(message);
        setView(text);
    }

    public void setView(View view) {
        layout.addView(view, layout.getChildCount() - 1);
    }

    public void setPositiveButton(CharSequence text, OnButtonClickListener listener) {
        addButton(text, BUTTON_POSITIVE, listener);
    }

    public void setNegativeButton(CharSequence text, OnButtonClickListener listener) {
        addButton(text, BUTTON_NEGATIVE, listener);
    }

    public void setNeutralButton(CharSequence text, OnButtonClickListener listener) {
        addButton(text, BUTTON_NEUTRAL, listener);
    }

    private void addButton(CharSequence text, int which, OnButtonClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, which);
            dismiss();
        });
        buttons.addView(button);
    }
}
