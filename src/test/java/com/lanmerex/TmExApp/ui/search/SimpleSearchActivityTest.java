package com.lanmerex.TmExApp.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ChatActivity;
import org.telegram.ui.Components.RecyclerListView;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class SimpleSearchActivityTest {

    /** A name search as the add-friend screen opens it: the server's matching users are listed; a tap opens the chat, offering to add. */
    @Test
    public void nameSearchOpensChat() throws Exception {
        TLRPC.User ann = new TLRPC.User();
        ann.id = 201;
        ann.first_name = "Ann";
        ann.username = "ann_k";
        ConnectionsManager.users.put(ann.id, ann);
        TLRPC.User bob = new TLRPC.User();
        bob.id = 202;
        bob.first_name = "Bob";
        ConnectionsManager.users.put(bob.id, bob);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt(SimpleSearchActivity.KEY_OF_SEARCH_TYPE, SimpleSearchActivity.SEARCH_NAME);
        SimpleSearchActivity fragment = new SimpleSearchActivity(args);
        activity.presentFragment(fragment);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));

        fragment.searchItem.getSearchField().setText("an");
        RecyclerListView list = null;
        for (int i = 0; i < 100 && (list == null || list.getChildCount() < 2); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            list = ReflectionHelpers.getField(fragment, "searchListView");
            list.measure(1000, 2000);
            list.layout(0, 0, 1000, 2000);
        }
        assertEquals(2, list.getChildCount());
        assertEquals("Users (1)", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Ann  @ann_k", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        ArrayList<BaseFragment> stack = ReflectionHelpers.getField(activity, "stack");
        Bundle opened = ((ChatActivity) stack.get(stack.size() - 1)).arguments;
        assertEquals(201, opened.getLong("user_id"));
        assertTrue(opened.getBoolean("show_add_force"));
    }
}
