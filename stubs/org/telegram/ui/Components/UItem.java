package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import org.telegram.ui.ActionBar.Theme;

/**
 * Stand-in for the host client's universal list item: a header, a shadow text, a custom view or
 * a row made by a registered factory, with the object it shows.
 */
public class UItem {

    public static abstract class UItemFactory<V extends View> {
        private static final HashMap<Class<?>, UItemFactory<?>> factories = new HashMap<>();
        private static int lastViewType = 100;
        final int viewType = ++lastViewType;

        public abstract void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView);

        public boolean contentsEquals(UItem a, UItem b) {
            return a.object == b.object;
        }

        public abstract V createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider);

        public boolean equals(UItem a, UItem b) {
            return a.object == b.object;
        }

        static UItemFactory<?> get(int viewType) {
            for (UItemFactory<?> factory : factories.values()) {
                if (factory.viewType == viewType) return factory;
            }
            return null;
        }

        public boolean isClickable() {
            return true;
        }

        public static void setup(UItemFactory<?> factory) {
            factories.put(factory.getClass(), factory);
        }
    }

    static final int VIEW_TYPE_CUSTOM = 1;
    static final int VIEW_TYPE_HEADER = 2;
    static final int VIEW_TYPE_SHADOW = 3;

    /** Runs on binding, in place of the row's own binding (profile rows). */
    public org.telegram.messenger.Utilities.Callback<View> bind;
    /** A space's or placeholder's height (dp). */
    public int intValue;
    public Object object;
    public CharSequence subtext;
    public CharSequence text;
    public View view;
    public int viewType;

    private UItem(int viewType) {
        this.viewType = viewType;
    }

    public static UItem asCustom(View view) {
        UItem item = new UItem(VIEW_TYPE_CUSTOM);
        item.view = view;
        return item;
    }

    public static UItem asCustom(View view, int height) {
        view.setMinimumHeight(org.telegram.messenger.AndroidUtilities.dp(height));
        return asCustom(view);
    }

    /** A loading placeholder row; the id tells placeholders apart. */
    public static UItem asFlicker(int id, int type) {
        UItem item = ofFactory(SpaceFactory.class);
        item.intValue = 56;
        item.object = id;
        item.text = "";
        return item;
    }

    public static UItem asHeader(CharSequence text) {
        UItem item = new UItem(VIEW_TYPE_HEADER);
        item.text = text;
        return item;
    }

    /** A user row: avatar letter, name and username. */
    public static UItem asProfileCell(org.telegram.tgnet.TLRPC.User user) {
        UItem item = ofFactory(org.telegram.ui.Cells.ProfileSearchCell.Factory.class);
        item.object = user;
        return item;
    }

    public static UItem asShadow(CharSequence text) {
        UItem item = new UItem(VIEW_TYPE_SHADOW);
        item.text = text;
        return item;
    }

    public static UItem asSpace(int height) {
        UItem item = ofFactory(SpaceFactory.class);
        item.intValue = height;
        return item;
    }

    /** A row of the given factory; loading the class registers the factory. */
    public static UItem ofFactory(Class<? extends UItemFactory<?>> factoryClass) {
        try {
            Class.forName(factoryClass.getName(), true, factoryClass.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return new UItem(UItemFactory.factories.get(factoryClass).viewType);
    }

    /** Empty rows of a height; a placeholder (text set) is a faint bar. */
    public static class SpaceFactory extends UItemFactory<View> {
        static {
            setup(new SpaceFactory());
        }

        @Override
        public void bindView(View view, UItem item, boolean divider, UniversalAdapter adapter, UniversalRecyclerView listView) {
            view.setMinimumHeight(item.text != null ? org.telegram.messenger.AndroidUtilities.dp(item.intValue) : item.intValue);
            view.setBackground(item.text != null ? Theme.createRoundRectDrawable(org.telegram.messenger.AndroidUtilities.dp(4), 0x10000000) : null);
        }

        @Override
        public View createView(Context context, RecyclerListView listView, int currentAccount, int classGuid, Theme.ResourcesProvider resourcesProvider) {
            return new View(context);
        }

        @Override
        public boolean isClickable() {
            return false;
        }
    }
}
