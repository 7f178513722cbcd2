/*
 * Records startup and crash information as small .txt files in one directory under the app's files
 * directory, which the export screen reads. install replaces the default uncaught-exception
 * handler with one that writes a crash report, then hands off to the previous handler and kills
 * the process. It also trims old files and writes a device and version summary. isExportProcess
 * tells whether the current process is the separate diagnostics export process.
 */
package org.telegram.messenger;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StartupDiagnostics {
    /**
     * Lets only the first uncaught exception in this process write a report; later ones skip
     * writing but still reach the previous handler and the kill.
     */
    private static final AtomicBoolean crashing = new AtomicBoolean();

    private StartupDiagnostics() {
    }

    /**
     * On API 28+ the process name comes directly from the platform; below that, the running
     * processes are scanned for this pid, and a miss leaves null, which yields false.
     */
    public static boolean isExportProcess(Context context) {
        String process;
        if (Build.VERSION.SDK_INT >= 28) {
            process = Application.getProcessName();
        } else {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            process = null;
            if (manager != null && manager.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                    if (info.pid == Process.myPid()) {
                        process = info.processName;
                    }
                }
            }
        }
        return (context.getPackageName() + ":diagnostics_export").equals(process);
    }

    public static File directory(Context context) {
        return new File(context.getFilesDir(), "startup-diagnostics");
    }

    /**
     * The previous handler is captured before replacement so crashes still reach it after the
     * report is written.
     */
    public static void install(Context context) {
        File directory = directory(context);
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            if (crashing.compareAndSet(false, true)) {
                try {
                    StringWriter text = new StringWriter();
                    error.printStackTrace(new PrintWriter(text));
                    write(directory, "crash", "thread=" + thread.getName() + "\n" + text);
                } catch (Throwable ignored) {
                }
            }
            // The finally block kills the process and exits with status 10 even if the previous
            // handler throws or returns normally.
            if (previous != null) {
                try {
                    previous.uncaughtException(thread, error);
                } finally {
                    Process.killProcess(Process.myPid());
                    System.exit(10);
                }
                return;
            }
            Process.killProcess(Process.myPid());
            System.exit(10);
        });
        try {
            directory.mkdirs();
            // Sorts oldest first and deletes all but the 12 newest, for example 15 files lose
            // indices 0 to 2; the new startup file written next can bring the count to 13.
            File[] existing = directory.listFiles();
            if (existing != null) {
                // keep only the 12 most recent files
                Arrays.sort(existing, Comparator.comparingLong(File::lastModified));
                for (int index = 0; index < Math.max(0, existing.length - 12); index++) {
                    existing[index].delete();
                }
            }
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            write(directory, "startup", "package=" + context.getPackageName() +
                    "\nversion=" + packageInfo.versionName + " (" + packageInfo.versionCode + ")" +
                    "\ndevice=" + Build.MANUFACTURER + ' ' + Build.MODEL +
                    "\nandroid=" + Build.VERSION.RELEASE + " sdk=" + Build.VERSION.SDK_INT +
                    "\nabis=" + Arrays.toString(Build.SUPPORTED_ABIS) + '\n');
        } catch (Throwable ignored) {
        }
    }

    /**
     * Names each file prefix-millis-pid.txt, so the exporter's .txt filter picks it up, and syncs
     * the descriptor so the data reaches storage before a crash handler kills the process.
     */
    private static void write(File directory, String prefix, String text) throws Exception {
        directory.mkdirs();
        File file = new File(directory, prefix + '-' + System.currentTimeMillis() + '-' +
                Process.myPid() + ".txt");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(text.getBytes(StandardCharsets.UTF_8));
            stream.flush();
            stream.getFD().sync();
        }
    }
}
