package huynguyen.hlibs.android.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import huynguyen.hlibs.android.inet.Browser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stand-in for the hlibs library (served by no registry): asks the update server named by the
 * setting "hlibs.update.url" for the newest release of this app and offers its download.
 */
public class GetUpdate {
    public static final String URL_SETTING = "hlibs.update.url";

    public String updateVersion;
    private String downloadUrl;

    public interface Result {
        void onResult(Boolean isNewer, String error);
    }

    public static GetUpdate Build() {
        return new GetUpdate();
    }

    /** Checks in the background; the result comes back on the main thread. */
    public void updateCheck(Context context, Result result) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean newer = false;
            String error = null;
            try (InputStream in = new URL(System.getProperty(URL_SETTING) + "?package=" + context.getPackageName()).openStream()) {
                JSONObject release = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                updateVersion = release.getString("version");
                downloadUrl = release.optString("url");
                String current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                newer = compare(updateVersion, current) > 0;
            } catch (Exception e) {
                error = e.toString();
            }
            boolean isNewer = newer;
            String failure = error;
            main.post(() -> result.onResult(isNewer, failure));
        }).start();
    }

    public void show(Context context, String name, String version) {
        new AlertDialog.Builder(context)
                .setTitle(name)
                .setMessage(version)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> Browser.startTab(context, downloadUrl))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Compares dotted versions part by part, as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
