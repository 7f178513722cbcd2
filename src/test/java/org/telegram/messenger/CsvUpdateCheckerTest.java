package org.telegram.messenger;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ours.broadcast.Host;
import org.telegram.ui.LaunchActivity;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CsvUpdateCheckerTest {

    @Test
    public void newerVersionIsOfferedOncePerInterval() throws Exception {
        Backend backend = new Backend();
        System.setProperty("updates.url", backend.url(""));
        Activity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        CsvUpdateChecker.checkOnLaunch(launcher);
        Host.until(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Installed: 1.1.74\nLatest: 1.2.0"));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        CsvUpdateChecker.checkOnLaunch(launcher);
        Host.until(() -> false);
        assertTrue(ShadowDialog.getLatestDialog() == null);
        backend.stop();
    }
}
