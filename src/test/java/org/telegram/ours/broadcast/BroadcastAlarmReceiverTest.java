package org.telegram.ours.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class BroadcastAlarmReceiverTest {

    @Test
    public void alarmWakesTheOwnersController() throws Exception {
        long owner = Host.signIn(1003, 2031);
        BroadcastTask task = Host.task(owner, "Later", 2031);
        task.startAt = System.currentTimeMillis() + 1000;
        assertEquals(0, BroadcastController.getInstance(0).save(task, true));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertTrue(alarm.allowWhileIdle);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(owner, intent.getLongExtra("owner", 0));
        Thread.sleep(1100);
        alarms.fireAlarm(alarm);
        Host.until(() -> task.state == 3);
        assertEquals(1, task.count(2));
    }
}
