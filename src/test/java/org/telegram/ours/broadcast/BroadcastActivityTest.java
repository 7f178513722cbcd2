package org.telegram.ours.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ui.LaunchActivity;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BroadcastActivityTest {

    @Test
    public void composedTaskStartsWithItsContent() {
        Activity app = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Host.signIn(1004, 2041, 2042);
        ArrayList<BroadcastTask.Recipient> recipients = new ArrayList<>();
        recipients.add(new BroadcastTask.Recipient(2041, "User2041"));
        BroadcastActivity.open(app, 0, recipients);
        Activity composer = Robolectric.buildActivity(BroadcastActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = composer.getWindow().getDecorView();
        Host.tap(root, "1 selected");
        Host.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "User2042");
        Host.find(root, "Spacing, s");

        Host.tap(root, "Content");
        ShadowActivity.IntentForResult edit = shadowOf(composer).getNextStartedActivityForResult();
        Activity content = Robolectric.buildActivity(BroadcastContentActivity.class, edit.intent).setup().get();
        View editor = content.getWindow().getDecorView();
        Host.field(editor).setText("Hello ");
        Host.tap(editor, "+ Name");
        Host.tap(editor, "Done");
        shadowOf(composer).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(content).getResultIntent());

        Host.tap(root, "Start broadcast");
        BroadcastTask task = BroadcastController.getInstance(0).getTasks().get(0);
        assertEquals("{name}Hello ", task.text);
        assertEquals(2, task.recipients.size());
        assertEquals(1, task.state);
        assertEquals("Running · sent 0, failed 0, pending 2 of 2", BroadcastActivity.summary(task));
    }
}
