/*
 * Lets the user save a ZIP of diagnostic text files chosen through the system document-creation
 * screen. The button starts that screen with request code 1, and onActivityResult takes the chosen
 * URI. A background thread then streams the .txt files from several app log directories, plus the
 * process exit history and traces on API 30 and above, into that URI. Afterwards it posts the
 * outcome to the status text and re-enables the button on the UI thread.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DiagnosticsExportActivity extends Activity {
    /**
     * Disabled while a background export runs and re-enabled on the UI thread when it finishes, so
     * only one export runs at a time from this screen.
     */
    private Button export;
    private TextView status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        // Converts 24 dp to pixels, for example a density of 2.0 gives 48 px of padding on each
        // side.
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        status = new TextView(this);
        status.setText("请先打开原应用复现闪退，再回到这里导出日志。\n保存 ZIP 后，通过聊天或邮件发送给开发人员。日志可能包含账号和使用信息，请仅提供给排查人员。");
        view.addView(status);
        export = new Button(this);
        export.setText("保存排查日志 ZIP");
        view.addView(export);
        export.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/zip");
            intent.putExtra(Intent.EXTRA_TITLE, "startup-logs-" + System.currentTimeMillis() + ".zip");
            try {
                // Request code 1 is the only code onActivityResult accepts; the catch covers
                // devices where no app can handle document creation.
                startActivityForResult(intent, 1);
            } catch (Exception e) {
                status.setText("无法打开系统文件保存界面：" + e);
            }
        });
        setContentView(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, cancelled picks and results without a target URI.
        if (requestCode != 1 || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        export.setEnabled(false);
        status.setText("正在导出，请稍候……");
        // Zip and file I/O stay off the UI thread; the views are touched again only through
        // runOnUiThread.
        new Thread(() -> {
            String message;
            // Resources close in reverse order, so the zip stream writes its central directory
            // before the output stream closes; a failure there also lands in the catch.
            try (OutputStream outputStream = getContentResolver().openOutputStream(uri);
                 ZipOutputStream zip = new ZipOutputStream(outputStream)) {
                // Each source directory gets its own entry prefix, so files with the same name in
                // different directories do not produce clashing entries.
                addDirectory(zip, StartupDiagnostics.directory(this), "startup/");
                File external = getExternalFilesDir(null);
                if (external != null) {
                    addDirectory(zip, new File(external, "logs"), "external-logs/");
                }
                addDirectory(zip, new File(getCacheDir(), "logs"), "cache-logs/");
                addDirectory(zip, new File(getFilesDir(), "logs"), "internal-logs/");
                addExitHistory(zip);
                message = "日志已保存。请将保存的 ZIP 文件发送给开发人员。";
            } catch (Exception e) {
                message = "导出失败，请重试：" + e;
            }
            String finalMessage = message;
            runOnUiThread(() -> {
                status.setText(finalMessage);
                export.setEnabled(true);
            });
        }, "diagnostics-export").start();
    }

    /**
     * Adds only regular files ending in .txt directly inside the directory, without recursing; a
     * missing or unlistable directory (null from listFiles) adds nothing.
     */
    private void addDirectory(ZipOutputStream zip, File directory, String prefix) throws Exception {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String relative = file.getName();
            if (!file.isFile() || !relative.endsWith(".txt")) {
                continue;
            }
            try (InputStream input = new FileInputStream(file)) {
                zip.putNextEntry(new ZipEntry(prefix + relative));
                // Caps each entry at 16 MiB (16,777,216 bytes); anything past that is left out of
                // the archive without notice.
                copy(input, zip, 16 * 1024 * 1024);
                zip.closeEntry();
            }
        }
    }

    private void addExitHistory(ZipOutputStream zip) throws Exception {
        // getHistoricalProcessExitReasons is available only from API 30.
        if (Build.VERSION.SDK_INT < 30) {
            return;
        }
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        StringBuilder history = new StringBuilder();
        try {
            // A pid of 0 asks for records from every process of this package, at most 8 of them.
            List<ApplicationExitInfo> exits = manager.getHistoricalProcessExitReasons(getPackageName(), 0, 8);
            int index = 0;
            for (ApplicationExitInfo exit : exits) {
                history.append("time=").append(exit.getTimestamp())
                        .append(" process=").append(exit.getProcessName())
                        .append(" reason=").append(exit.getReason())
                        .append(" status=").append(exit.getStatus())
                        .append(" description=").append(exit.getDescription())
                        .append('\n');
                // Only some exit records carry a trace; a failure reading one trace is noted in
                // the history and the loop moves on to the next record.
                try (InputStream trace = exit.getTraceInputStream()) {
                    if (trace != null) {
                        // The index counts every record, including those without a trace, so
                        // trace-2 belongs to the third record listed in history.txt.
                        zip.putNextEntry(new ZipEntry("exit/trace-" + index + ".txt"));
                        copy(trace, zip, 8 * 1024 * 1024);
                        zip.closeEntry();
                    }
                } catch (Exception e) {
                    history.append("trace unavailable: ").append(e).append('\n');
                }
                index++;
            }
        } catch (Exception e) {
            history.append("exit history unavailable: ").append(e);
        }
        // Written on every API 30+ export, even when empty or holding only the error text.
        zip.putNextEntry(new ZipEntry("exit/history.txt"));
        zip.write(history.toString().getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    /**
     * Copies at most maximum bytes, capping each read at the bytes left, for example maximum 10000
     * reads 8192 then 1808 and stops; neither stream is closed here.
     */
    private static void copy(InputStream input, OutputStream output, int maximum) throws Exception {
        byte[] buffer = new byte[8192];
        int written = 0;
        int read;
        while (written < maximum && (read = input.read(buffer, 0, Math.min(buffer.length, maximum - written))) != -1) {
            output.write(buffer, 0, read);
            written += read;
        }
    }
}
