package org.telegram.ours.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.messenger.MessagesController;
import org.telegram.ours.ui.act.MessagePollingActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class BroadcastTasksAdapterTest {

    @Test
    public void tasksGoAheadOfLegacyEntries() {
        long owner = Host.signIn(1008, 2081);
        MessagesController.getMessagePollingSettings(0).edit().putString("1", "{\"currentUserId\":1008,\"frequency\":15,\"finishTime\":0,\"text\":\"Morning\"}")
            .putString("2", "{\"currentUserId\":1009,\"frequency\":5,\"finishTime\":0,\"text\":\"5-min ping\"}").commit();
        BroadcastTask task = Host.task(owner, "Hi", 2081);
        task.startAt = System.currentTimeMillis() + 3_600_000;
        assertEquals(0, BroadcastController.getInstance(0).save(task, true));

        Activity list = Robolectric.buildActivity(MessagePollingActivity.class, new Intent().putExtra("account", 0)).setup().visible().get();
        View root = list.getWindow().getDecorView();
        assertNotNull(Host.find(root, "Ongoing"));
        assertNotNull(Host.find(root, "Promo"));
        assertNotNull(Host.find(root, "Auto repeat"));
        assertNotNull(Host.find(root, "Morning"));
        assertNull(Host.find(root, "5-min ping"));

        Host.tap(root, "No tasks");
        Intent composer = shadowOf(list).getNextStartedActivity();
        assertEquals(BroadcastActivity.class.getName(), composer.getComponent().getClassName());
        Host.tap(root, "Promo");
        assertEquals(task.id, shadowOf(list).getNextStartedActivity().getStringExtra("task_id"));
    }
}
