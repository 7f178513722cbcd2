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

    public Object object;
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

    public static UItem asHeader(CharSequence text) {
        UItem item = new UItem(VIEW_TYPE_HEADER);
        item.text = text;
        return item;
    }

    public static UItem asShadow(CharSequence text) {
        UItem item = new UItem(VIEW_TYPE_SHADOW);
        item.text = text;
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
}
