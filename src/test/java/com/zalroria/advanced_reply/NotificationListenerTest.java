package com.zalroria.advanced_reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.zalroria.advanced_reply.services.NotificationListener;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

    /** A chat app's own message notification with a reply action. */
    private Notification message(String app, String idKey, String id, String replyAction) {
        Bundle extras = new Bundle();
        extras.putCharSequence(idKey, id);
        PendingIntent reply = PendingIntent.getBroadcast(this.app, 0, new Intent(replyAction), PendingIntent.FLAG_MUTABLE);
        return new Notification.Builder(this.app, app)
                .setContentTitle("An").setContentText("hi").addExtras(extras)
                .addAction(new Notification.Action.Builder(null, "Reply", reply).addRemoteInput(new RemoteInput.Builder("text").build()).build())
                .build();
    }

    private ServiceController<NotificationListener> post(String pkg, Notification notification) {
        ServiceController<NotificationListener> controller = Robolectric.buildService(NotificationListener.class).create();
        shadowOf(controller.get()).addActiveNotification(pkg, 7, notification);
        controller.get().onNotificationPosted(controller.get().getActiveNotifications()[0]);
        return controller;
    }

    @Test
    public void zaloMessageIsMirroredAndTheTypedReplyGoesBackWithEmoji() {
        ConfigManage config = new ConfigManage(app);
        config.setMessengerHandle(false);
        config.setConvertSymbolList(Collections.singletonMap(":)", "🙂"));
        ServiceController<NotificationListener> controller = post("com.zing.zalo", message("com.zing.zalo", "extra_notification_uid_sender", "42", "zalo.REPLY"));

        Notification mirrored = notifications.getNotification(1);
        assertEquals("[Zalo]An", mirrored.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("REPLY", mirrored.actions[0].title.toString());

        Intent typed = shadowOf(mirrored.actions[0].actionIntent).getSavedIntent();
        Bundle results = new Bundle();
        results.putCharSequence(NotificationListener.CHANNEL_REPLY, "ok :)");
        RemoteInput.addResultsToIntent(mirrored.actions[0].getRemoteInputs(), typed, results);
        controller.withIntent(typed).startCommand(0, 1);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        Intent reply = sent.get(sent.size() - 1);
        assertEquals("zalo.REPLY", reply.getAction());
        assertEquals("ok 🙂", RemoteInput.getResultsFromIntent(reply).getString("text"));
        assertNull(notifications.getNotification(1));
    }

    @Test
    public void eachAppFollowsItsOwnSwitch() {
        new ConfigManage(app).setZaloHandle(false);
        post("com.zing.zalo", message("com.zing.zalo", "extra_notification_uid_sender", "42", "zalo.REPLY"));
        assertNull(notifications.getNotification(1));

        post("com.facebook.orca", message("com.facebook.orca", "extra_notification_push_id", "9", "orca.REPLY"));
        assertEquals("[Mess]An", notifications.getNotification(1).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aReplyReachesAZaloConversationThatIsNotFirstInTheList() {
        ServiceController<NotificationListener> controller = Robolectric.buildService(NotificationListener.class).create();
        shadowOf(controller.get()).addActiveNotification("com.zing.zalo", 6, message("com.zing.zalo", "extra_notification_uid_sender", "41", "zalo.OTHER"));
        shadowOf(controller.get()).addActiveNotification("com.zing.zalo", 7, message("com.zing.zalo", "extra_notification_uid_sender", "42", "zalo.REPLY"));
        controller.get().onNotificationPosted(controller.get().getActiveNotifications()[1]);

        Notification mirrored = notifications.getNotification(1);
        Intent typed = shadowOf(mirrored.actions[0].actionIntent).getSavedIntent();
        Bundle results = new Bundle();
        results.putCharSequence(NotificationListener.CHANNEL_REPLY, "ok");
        RemoteInput.addResultsToIntent(mirrored.actions[0].getRemoteInputs(), typed, results);
        controller.withIntent(typed).startCommand(0, 1);

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("zalo.REPLY", sent.get(sent.size() - 1).getAction());
    }
}
