package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.ours.broadcast.Host;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsExportActivityTest {

    @Test
    public void logsAreZippedWhereTheUserChose() throws Exception {
        Activity screen = Robolectric.buildActivity(DiagnosticsExportActivity.class).setup().get();
        File logs = new File(screen.getCacheDir(), "logs");
        logs.mkdirs();
        Files.write(new File(logs, "net.txt").toPath(), "connected".getBytes());
        Files.write(new File(logs, "skip.bin").toPath(), new byte[]{1});
        StartupDiagnostics.install(screen);

        LinearLayout page = (LinearLayout) ((android.view.ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) page.getChildAt(1)).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
        File zip = new File(screen.getCacheDir(), "export.zip");
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(zip)));
        TextView status = (TextView) page.getChildAt(0);
        Host.until(() -> status.getText().toString().startsWith("日志已保存"));

        ArrayList<String> names = new ArrayList<>();
        try (ZipInputStream input = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry entry; (entry = input.getNextEntry()) != null; ) names.add(entry.getName());
        }
        assertTrue(names.contains("cache-logs/net.txt"));
        assertTrue(!names.contains("cache-logs/skip.bin"));
        assertTrue(names.stream().anyMatch(name -> name.startsWith("startup/startup-")));
        assertTrue(names.contains("exit/history.txt"));
    }
}
