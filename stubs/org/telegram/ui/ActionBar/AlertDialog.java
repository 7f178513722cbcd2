package org.telegram.ui.ActionBar;

import java.util.HashMap;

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

    public interface OnButtonClickListener {
        void onClick(AlertDialog dialog, int which);
    }

    private final HashMap<Integer, Button> buttonViews = new HashMap<>();
    private boolean dismissByButtons = true;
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

    public Button getButton(int which) {
        return buttonViews.get(which);
    }

    public void setItems(CharSequence[] items, OnButtonClickListener listener) {
        for (int i = 0; i < items.length; i++) {
            int which = i;
            TextView item = new TextView(getContext());
            item.setText(items[i]);
            item.setPadding(0, 20, 0, 20);
            item.setOnClickListener(v -> {
                listener.onClick(this, which);
                dismiss();
            });
            setView(item);
        }
    }

    /** False: the buttons' listeners decide whether the dialog closes. */
    public void setDismissDialogByButtons(boolean dismiss) {
        dismissByButtons = dismiss;
    }

    public void setMessage(CharSequence text) {
        TextView message = new TextView(getContext());
        message.setText(text);
        setView(message);
    }

    @Override
    public void setTitle(CharSequence text) {
        title.setText(text);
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

    public void showDelayed(long delay) {
        org.telegram.messenger.AndroidUtilities.runOnUIThread(this::show, delay);
    }

    private void addButton(CharSequence text, int which, OnButtonClickListener listener) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, which);
            if (dismissByButtons) dismiss();
        });
        buttons.addView(button);
        buttonViews.put(which, button);
    }

    /** Builds the dialog step by step, as the host's builder does. */
    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder(Context context, Theme.ResourcesProvider resourcesProvider) {
            this(context);
        }

        public AlertDialog create() {
            return dialog;
        }

        /** Moves the custom view up or down by the given dp. */
        public Builder setCustomViewOffset(int offset) {
            dialog.layout.setPadding(dialog.layout.getPaddingLeft(), dialog.layout.getPaddingTop() + org.telegram.messenger.AndroidUtilities.dp(offset), dialog.layout.getPaddingRight(), dialog.layout.getPaddingBottom());
            return this;
        }

        public Builder setItems(CharSequence[] items, OnButtonClickListener listener) {
            dialog.setItems(items, listener);
            return this;
        }

        public Builder setMessage(CharSequence text) {
            dialog.setMessage(text);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, OnButtonClickListener listener) {
            dialog.setNegativeButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, OnButtonClickListener listener) {
            dialog.setPositiveButton(text, listener);
            return this;
        }

        public Builder setTitle(CharSequence text) {
            dialog.setTitle(text);
            return this;
        }

        /** An animation over the title on a coloured band: here its band. */
        public Builder setTopAnimation(int resId, int size, boolean autoRepeat, int backgroundColor) {
            View band = new View(dialog.getContext());
            band.setBackgroundColor(backgroundColor);
            dialog.layout.addView(band, 0, new android.widget.LinearLayout.LayoutParams(-1, org.telegram.messenger.AndroidUtilities.dp(size)));
            return this;
        }

        public Builder setView(View view) {
            dialog.setView(view);
            return this;
        }

        public Builder setWidth(int width) {
            dialog.layout.setMinimumWidth(width);
            return this;
        }

        public AlertDialog show() {
            dialog.show();
            return dialog;
        }
    
        public Builder setOnDismissListener(android.content.DialogInterface.OnDismissListener listener) {
            dialog.setOnDismissListener(listener);
            return this;
        }
}

    /** Style 3 is a spinner on its own. */
    public AlertDialog(Context context, int progressStyle) {
        this(context);
        if (progressStyle == 3) setView(new android.widget.ProgressBar(context));
    }
}
