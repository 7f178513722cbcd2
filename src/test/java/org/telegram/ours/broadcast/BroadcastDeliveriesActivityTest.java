package org.telegram.ours.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class BroadcastDeliveriesActivityTest {

    @Test
    public void failedRecordShowsItsErrorAndIsRetried() throws Exception {
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        long owner = Host.signIn(1006, 2061);
        ConnectionsManager.sendErrors.put(2061L, "USER_IS_BLOCKED");
        BroadcastTask task = Host.task(owner, "Hello", 2061);
        task.batchRest = 0;
        assertEquals(0, BroadcastController.getInstance(0).save(task, true));
        Host.until(() -> task.count(3) == 1);

        BroadcastDeliveriesActivity.open(launcher, 0, task.id, 3);
        Activity records = Robolectric.buildActivity(BroadcastDeliveriesActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().visible().get();
        View root = records.getWindow().getDecorView();
        Host.until(() -> Host.find(root, "Blocked.") != null);
        assertNotNull(Host.find(root, "User2061"));

        ConnectionsManager.sendErrors.remove(2061L);
        Host.tap(root, "Retry 1 failed");
        Host.until(() -> task.count(2) == 1);
        assertEquals("Hello", ConnectionsManager.messages.get(0).get(2061L).get(0).message);
    }
}
