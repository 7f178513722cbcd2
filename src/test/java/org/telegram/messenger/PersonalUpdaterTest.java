package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.telegram.ours.broadcast.Host;
import org.telegram.ui.LaunchActivity;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonalUpdaterTest {

    @Test
    public void verifiedUpdateGoesToTheInstallerAndAForeignSignerIsRefused() throws Exception {
        Backend backend = new Backend();
        System.setProperty("updates.url", backend.url(""));
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        byte[] apk = new byte[5000];
        new Random(7).nextBytes(apk);
        HttpURLConnection publish = (HttpURLConnection) new URL(backend.url("/telegram-android/publish?package=org.telegram.messenger&version_code=2&version_name=1.2.0&min_sdk=21")).openConnection();
        publish.setDoOutput(true);
        try (OutputStream out = publish.getOutputStream()) {
            out.write(apk);
        }
        assertEquals(200, publish.getResponseCode());

        // what Android reads from the installed app and from the downloaded archive
        ShadowPackageManager packages = shadowOf(launcher.getPackageManager());
        packages.setCanRequestPackageInstalls(true);
        PackageInfo installed = packages.getInternalMutablePackageInfo(launcher.getPackageName());
        installed.signatures = new Signature[]{new Signature("0a0b0c")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = launcher.getPackageName();
        archive.setLongVersionCode(2);
        archive.versionName = "1.2.0";
        archive.signatures = new Signature[]{new Signature("0a0b0c")};
        StringBuilder hash = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(apk)) hash.append(String.format("%02x", b & 0xff));
        File updates = new File(launcher.getFilesDir(), "cache/personal-updates");
        packages.setPackageArchiveInfo(new File(updates, hash + ".1.part").getAbsolutePath(), archive);
        packages.setPackageArchiveInfo(new File(updates, hash + ".apk").getAbsolutePath(), archive);

        PersonalUpdater updater = PersonalUpdater.getInstance();
        boolean[] checked = {false};
        updater.check(true, () -> checked[0] = true);
        Host.until(() -> checked[0]);
        assertEquals("1.2.0", updater.getUpdate().version);
        updater.download();
        Host.until(() -> updater.getDownloadedFile() != null && ShadowDialog.getLatestDialog() != null);
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Host.tap(popup, "Update now");
        Host.until(() -> shadowOf(launcher).peekNextStartedActivityForResult() != null);
        Intent install = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());

        installed.signatures = new Signature[]{new Signature("0d0e0f")};
        updater.install(launcher);
        Host.until(() -> updater.getDownloadedFile() == null);
        assertNotNull(Host.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The APK signing certificate does not match this app."));
        assertNull(shadowOf(launcher).getNextStartedActivityForResult());
        backend.stop();
    }
}
