package org.telegram.ours.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTaskActivityTest {

    @Test
    public void overviewPausesResumesAndOpensRecords() {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        long owner = Host.signIn(1005, 2051, 2052);
        BroadcastTask task = Host.task(owner, "Tomorrow {date}", 2051, 2052);
        task.startAt = System.currentTimeMillis() + 3_600_000;
        assertEquals(0, BroadcastController.getInstance(0).save(task, true));

        BroadcastTaskActivity.open(launcher, 0, task.id);
        Activity overview = Robolectric.buildActivity(BroadcastTaskActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        View root = overview.getWindow().getDecorView();
        assertNotNull(Host.find(root, "Round 1 of 1"));
        assertNotNull(Host.find(root, "User2051\nUser2052"));

        Host.tap(root, "Pause");
        assertEquals(2, task.state);
        Host.tap(root, "Resume");
        assertEquals(1, task.state);

        Host.tap(root, "Delivery records");
        Intent records = shadowOf(overview).getNextStartedActivity();
        assertEquals(BroadcastDeliveriesActivity.class.getName(), records.getComponent().getClassName());
        assertEquals(task.id, records.getStringExtra("task_id"));
    }
}
