package org.telegram.ui.Components;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's attach-sheet audio page, as far as its empty-results row goes.
 */
public class ChatAttachAlertAudioLayout {

    public static class EmptyView extends LinearLayout {

        public static class Factory extends UItem.UItemFactory<EmptyView> {
            static {
                setup(new Factory());
            }

            public static UItem as(CharSequence title, CharSequence subtitle) {
                UItem item = UItem.ofFactory(Factory.class);
                item.text = title;
                item.subtext = subtitle;
                return item;
            }

            @Override
            public void bindView(android.view.View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
                ((EmptyView) view).title.setText(item.text);
                ((EmptyView) view).subtitle.setText(item.subtext);
            }

            @Override
            public EmptyView createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
                return new EmptyView(context);
            }

            @Override
            public boolean isClickable() {
                return false;
            }
        }

        final TextView title, subtitle;

        public EmptyView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setPadding(0, 60, 0, 60);
            title = new TextView(context);
            title.setTextSize(17);
            title.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            title.setGravity(Gravity.CENTER);
            addView(title);
            subtitle = new TextView(context);
            subtitle.setTextSize(14);
            subtitle.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText));
            subtitle.setGravity(Gravity.CENTER);
            addView(subtitle);
        }
    }
}
