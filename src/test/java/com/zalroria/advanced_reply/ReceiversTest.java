package com.zalroria.advanced_reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Places a call as the dialler does and returns the number the call goes on with. */
    private String dial(String number) {
        String[] result = {"unset"};
        app.sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number), null,
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        result[0] = getResultData();
                    }
                }, null, Activity.RESULT_OK, number, null);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void dialledCodeBecomesACommandForTwoSeconds() {
        new ConfigManage(app).setConvertPhoneList(Collections.singletonMap("*100#", "balance"));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        assertEquals("0123", dial("0123"));
        assertNull(notifications.getNotification(2));

        assertNull(dial("*100#"));
        Notification shown = notifications.getNotification(2);
        assertEquals("balance", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(notifications.getNotification(2));
    }

    @Test
    public void mediaButtonIsLogged() {
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("").stream().anyMatch(log -> log.msg.equals("HeadsetMediaButtonReceiver() - android.intent.action.MEDIA_BUTTON")));
    }
}
