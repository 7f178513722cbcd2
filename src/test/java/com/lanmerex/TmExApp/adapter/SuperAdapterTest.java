package com.lanmerex.TmExApp.adapter;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmerex.TmExApp.adapter.category.CategoryListModel;
import com.lanmerex.TmExApp.adapter.category.CategoryNode;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuperAdapterTest {

    static class Leaf extends CategoryNode<String> {
        final List<String> items;

        Leaf(int type, String... items) {
            super(type);
            this.items = Arrays.asList(items);
        }

        @Override
        public String get(int position) {
            return items.get(position);
        }

        @Override
        public int indexOf(String data) {
            return items.indexOf(data);
        }

        @Override
        public int size() {
            return items.size();
        }
    }

    static class Group extends CategoryNode<String> {
        Group(int type) {
            super(type, true);
        }

        @Override
        public String get(int position) {
            return null;
        }

        @Override
        public int indexOf(String data) {
            return -1;
        }

        @Override
        public int size() {
            return 0;
        }
    }

    /** A tree with a group inside a group is shown flat, each row bound by the String factory. */
    @Test
    public void nestedCategoriesBindInOrder() {
        CategoryListModel<CategoryNode<String>> model = new CategoryListModel<>();
        model.putNode(new Leaf(1, "a"));
        model.putNode(new Group(2));
        model.putNode(2, new Group(3));
        model.putNode(3, new Leaf(4, "b", "c"));
        model.putNode(2, new Leaf(5, "d"));
        SuperAdapter<EmptyDomainContext> adapter = new SuperAdapter<>(new EmptyDomainContext());
        adapter.registerHolderFactory(new HolderFactor<String>(String.class) {
            @NonNull
            @Override
            public SuperViewHolder<?, String> createHolder(@NonNull ViewGroup parent, int viewType) {
                return new SuperViewHolder<EmptyDomainContext, String>(new TextView(parent.getContext())) {
                    @Override
                    public void onBindData(@NonNull String data) {
                        super.onBindData(data);
                        ((TextView) itemView).setText(data);
                    }
                };
            }
        });
        model.setAdapter(adapter);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.append(((TextView) list.getChildAt(i)).getText());
        }
        assertEquals("abcd", shown.toString());
    }
}
