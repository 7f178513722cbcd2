package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupDiagnosticsTest {

    @Test
    public void startupIsRecordedAndOldFilesPruned() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File directory = StartupDiagnostics.directory(app);
        directory.mkdirs();
        for (int i = 0; i < 15; i++) {
            File old = new File(directory, "startup-" + i + ".txt");
            Files.write(old.toPath(), new byte[]{1});
            old.setLastModified(1000L * i);
        }
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        StartupDiagnostics.install(app);
        Thread.setDefaultUncaughtExceptionHandler(previous);

        File[] files = directory.listFiles();
        assertEquals(13, files.length);
        assertTrue(!new File(directory, "startup-2.txt").exists() && new File(directory, "startup-3.txt").exists());
        File latest = files[0];
        for (File file : files) if (file.lastModified() > latest.lastModified()) latest = file;
        assertTrue(new String(Files.readAllBytes(latest.toPath()), StandardCharsets.UTF_8).startsWith("package=org.telegram.messenger\nversion="));
        assertTrue(!StartupDiagnostics.isExportProcess(app));
    }
}
