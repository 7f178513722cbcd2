package org.telegram.ours.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BroadcastContentActivityTest {

    @Test
    public void variantsAreEditedAndKeptAsTemplate() {
        Host.signIn(1007);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BroadcastContentActivity.class).putExtra("account", 0)
                .putExtra("texts", "[\"Hi {name}\",\"\"]").putExtra("random", true);
        Activity editor = Robolectric.buildActivity(BroadcastContentActivity.class, intent).setup().get();
        View root = editor.getWindow().getDecorView();
        Host.tap(root, "Done");
        assertTrue(shadowOf(editor).getResultIntent() == null);

        // the blank variant is opened for editing
        Host.find(root, "Variant 2 ✓");
        Host.field(root).setText("Hello {name}, {date}");
        Host.tap(root, "Save as template");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.field(dialog).setText("greeting");
        Host.tap(dialog, "Save");
        assertTrue(BroadcastController.getInstance(0).named("template_").get("greeting").contains("Hello {name}, {date}"));

        Host.tap(root, "Done");
        Intent result = shadowOf(editor).getResultIntent();
        assertEquals("[\"Hi {name}\",\"Hello {name}, {date}\"]", result.getStringExtra("texts"));
        assertTrue(result.getBooleanExtra("random", false));
    }
}
