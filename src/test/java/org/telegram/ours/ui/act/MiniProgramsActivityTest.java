package org.telegram.ours.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.ours.broadcast.Host;
import org.telegram.ui.LaunchActivity;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class MiniProgramsActivityTest {

    @Test
    public void catalogueOpensProgramsAndRemembersThem() throws Exception {
        Backend backend = new Backend();
        System.setProperty("ours.server.url", backend.url(""));
        Host.signIn(1101);
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().visible().get();
        launcher.presentFragment(new MiniProgramsActivity(0));
        View root = launcher.getWindow().getDecorView();
        Host.until(() -> Host.find(root, "News channel") != null);
        assertNull(Host.find(root, "Recently used"));

        Host.tap(root, "News channel");
        Intent chat = shadowOf(launcher).getNextStartedActivity();
        assertEquals("https://t.me/news", chat.getDataString());
        assertEquals(LaunchActivity.class.getName(), chat.getComponent().getClassName());

        Host.tap(root, "Chat");
        Host.until(() -> Host.find(root, "Support") != null);
        assertNotNull(Host.find(root, "Support"));
        // the server kept the open: a new visit lists it under recent
        launcher.presentFragment(new MiniProgramsActivity(0));
        Host.until(() -> Host.find(root, "Recently used") != null);
        assertNotNull(Host.find(root, "Recently used"));
        backend.stop();
    }
}
