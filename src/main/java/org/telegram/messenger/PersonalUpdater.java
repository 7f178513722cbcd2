/*
 * Checks a JSON update manifest from one allowed server, downloads the APK it names, verifies it
 * and hands it to the Android package installer. Network, hashing and file work run on a
 * background DispatchQueue. Results come back through AndroidUtilities.runOnUIThread, where the
 * state fields are updated and NotificationCenter events are posted. A newer manifest is stored in
 * preferences, so it survives restarts. A download writes a generation-tagged .part file, checks
 * size, SHA-256, package, version and signing certificate, then renames it to the hash-named .apk.
 * The downloadGeneration counter lets cancelDownload or a newer download make older background
 * work drop its results.
 */
package org.telegram.messenger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.LaunchActivity;

public final class PersonalUpdater {

    // updates.example is a placeholder: the setting "updates.url" names the update server.
    public static final String MANIFEST_URL =
            System.getProperty("updates.url", "https://updates.example") + "/telegram-android/latest.json";
    /**
     * 24 h in ms (86,400,000), the throttle for automatic checks after a successful check.
     */
    private static final long CHECK_INTERVAL = 24 * 60 * 60 * 1000L;
    /**
     * 10 min in ms (600,000), used instead of CHECK_INTERVAL while the last check ended in an
     * error.
     */
    private static final long RETRY_INTERVAL = 10 * 60 * 1000L;
    /**
     * 300 MiB (314,572,800 bytes), the largest size_bytes a manifest may declare.
     */
    private static final long MAX_APK_BYTES = 300L * 1024L * 1024L;

    /**
     * Eagerly created, so the constructor's preference read and file cleanup happen on first use
     * of the class.
     */
    private static final PersonalUpdater INSTANCE = new PersonalUpdater();

    private final DispatchQueue queue = new DispatchQueue("personal-apk-updater");
    /**
     * Callbacks waiting for the in-flight check; finishCheck runs and clears them.
     */
    private final List<Runnable> checkCallbacks = new ArrayList<>();

    /**
     * The known newer manifest; null when there is none or the last successful check found nothing
     * newer.
     */
    private Manifest update;
    /**
     * Volatile so cancelDownload can disconnect a connection that the background thread opened.
     */
    private volatile HttpURLConnection downloadConnection;
    private boolean checking;
    private boolean downloading;
    private boolean installing;
    /**
     * Download fraction from 0 to 1, set from downloaded bytes divided by size_bytes.
     */
    private float progress;
    /**
     * Kept only in memory, so after a restart the first automatic check is never throttled.
     */
    private long lastAttempt;
    // Incremented to invalidate any download that is still running.
    private volatile int downloadGeneration;
    /**
     * Null after a successful check; non-null switches check to RETRY_INTERVAL.
     */
    private String checkError;

    /**
     * Parsed and validated manifest; the constructor throws on the first bad field, so any
     * Manifest instance has passed every check.
     */
    public static final class Manifest {
        final int code;
        final String version;
        final String hash;
        final long size;
        final URL url;
        final String changelog;
        final String json;

        public Manifest(JSONObject manifest) throws Exception {
            // Only schema 1 for this app's own package name is accepted.
            if (manifest.getInt("schema_version") != 1 ||
                    !ApplicationLoader.applicationContext.getPackageName().equals(
                            manifest.getString("package_name"))) {
                throw new Exception("Update information is for a different application.");
            }

            // Read as a long so out-of-range codes are rejected rather than truncated; 3000000000
            // fails instead of wrapping to a negative int.
            var code64 = manifest.getLong("version_code");
            if (code64 <= 0L || code64 > Integer.MAX_VALUE) {
                throw new Exception("Invalid update version.");
            }
            code = (int) code64;
            version = manifest.getString("version_name");
            // Needs two or more dot-separated numbers: "10.2" passes, "10" and "10.2-beta" fail.
            if (!version.matches("[0-9]+(\\.[0-9]+)+")) {
                throw new Exception("Invalid update version name.");
            }
            hash = manifest.getString("sha256");
            // Either case is accepted; the hash is lower-cased for file names and compared
            // case-insensitively.
            if (!hash.matches("[a-fA-F0-9]{64}")) {
                throw new Exception("Invalid update checksum.");
            }
            size = manifest.getLong("size_bytes");
            if (size <= 0L || size > MAX_APK_BYTES) {
                throw new Exception("Invalid update size.");
            }
            if (manifest.getInt("min_sdk") > Build.VERSION.SDK_INT) {
                throw new Exception("This update requires a newer Android version.");
            }
            // apk_url goes through the same host and path restriction as the manifest URL.
            url = checkedUrl(manifest.getString("apk_url"));
            changelog = manifest.optString("changelog", "");
            if (changelog.length() > 8000) {
                throw new Exception("Update notes are too long.");
            }
            // Stored so the constructor can re-parse and re-validate it after a restart.
            json = manifest.toString();
        }
    }

    /**
     * A cached manifest is kept only while it is still newer than the installed app; after the
     * update is installed it is removed. A corrupt or now-invalid cache is logged and leaves
     * update null.
     */
    private PersonalUpdater() {
        try {
            var manifestJson = preferences().getString("manifest", null);
            if (manifestJson != null) {
                var cachedUpdate = new Manifest(new JSONObject(manifestJson));
                if (cachedUpdate.code > installedCode()) {
                    update = cachedUpdate;
                } else {
                    preferences().edit().remove("manifest").apply();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // The keep name is computed before posting, so cleanup spares only the APK for the
        // restored manifest.
        String initialApk = update != null ? readyFile(update).getName() : null;
        queue.postRunnable(() -> deleteStaleFiles(initialApk));
    }

    public static PersonalUpdater getInstance() {
        return INSTANCE;
    }

    /**
     * If a check is running, the callback waits for it. An automatic call inside the interval runs
     * the callback at once with no network use: after a failure five minutes ago the 10-minute
     * retry interval skips it, while eleven minutes later it checks again.
     */
    public void check(boolean manual, Runnable callback) {
        if (checking) {
            if (callback != null) {
                checkCallbacks.add(callback);
            }
            return;
        }
        long interval = checkError == null ? CHECK_INTERVAL : RETRY_INTERVAL;
        if (!manual && System.currentTimeMillis() - lastAttempt < interval) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        // Flags are set before posting, so a second call during the check sees checking and just
        // queues its callback.
        checking = true;
        checkError = null;
        lastAttempt = System.currentTimeMillis();
        if (callback != null) {
            checkCallbacks.add(callback);
        }
        queue.postRunnable(() -> runCheck());
    }

    /**
     * Runs on the queue. The body is capped at 64 KiB: 65,536 bytes are accepted, one more throws.
     * A valid manifest that is not newer than the installed app yields a null result, meaning no
     * update.
     */
    private void runCheck() {
        Manifest result = null;
        String error = null;
        HttpURLConnection connection = null;
        try {
            connection = open(checkedUrl(MANIFEST_URL));
            try (InputStream input = connection.getInputStream()) {
                var body = new ByteArrayOutputStream();
                var buffer = new byte[4096];
                int count;
                while ((count = input.read(buffer)) != -1) {
                    if (body.size() + count > 64 * 1024) {
                        throw new Exception("Update information is too large.");
                    }
                    body.write(buffer, 0, count);
                }
                var manifest = new Manifest(new JSONObject(body.toString("UTF-8")));
                result = manifest.code > installedCode() ? manifest : null;
            }
        } catch (Exception e) {
            FileLog.e(e);
            error = "Unable to check for updates. Please try again later.\n" + e.getMessage();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        final String checkResultError = error;
        final Manifest checkResult = result;
        // All state changes happen in finishCheck on the UI thread.
        AndroidUtilities.runOnUIThread(() -> finishCheck(checkResultError, checkResult));
    }

    /**
     * A failed check keeps the previous update and only records the error. On success, a running
     * download is cancelled if no update remains or the hash changed. Then the manifest is
     * replaced and persisted; putString with null removes the key.
     */
    private void finishCheck(String error, Manifest manifest) {
        checking = false;
        checkError = error;
        if (error == null) {
            if (downloading) {
                if (manifest == null || update == null || !manifest.hash.equalsIgnoreCase(update.hash)) {
                    cancelDownload();
                }
            }
            update = manifest;
            preferences().edit().putString("manifest", manifest == null ? null : manifest.json).apply();
            notifyState();
        }
        // The list is copied first, so a callback that starts a new check can add to
        // checkCallbacks without being cleared or disturbing this loop.
        ArrayList<Runnable> callbacks = new ArrayList<>(checkCallbacks);
        checkCallbacks.clear();
        for (int i = 0, size = callbacks.size(); i < size; i++) {
            callbacks.get(i).run();
        }
    }

    public BetaUpdate getUpdate() {
        return update == null ? null : new BetaUpdate(update.version, update.code, update.changelog);
    }

    public boolean isDownloading() {
        return downloading;
    }

    public float getProgress() {
        return progress;
    }

    public String getCheckError() {
        return checkError;
    }

    /**
     * Only the length is checked here; install re-verifies the hash and signature before launching
     * the installer.
     */
    public File getDownloadedFile() {
        if (update == null) {
            return null;
        }
        var apk = readyFile(update);
        return apk.isFile() && apk.length() == update.size ? apk : null;
    }

    /**
     * Does nothing while downloading or with no update. If a finished file already exists it shows
     * the install popup instead. The new generation is captured by the task, so an older run
     * cannot finish for this one.
     */
    public void download() {
        if (downloading || update == null) {
            return;
        }
        if (getDownloadedFile() != null) {
            showPopup(LaunchActivity.instance);
            return;
        }
        var manifest = update;
        int generation = ++downloadGeneration;
        downloading = true;
        progress = 0f;
        notifyState();
        queue.postRunnable(() -> runDownload(manifest, generation));
    }

    /**
     * Raising the generation makes the running loop stop at its next chunk and its pending UI
     * callbacks return early. Disconnecting unblocks a read that is waiting on the network.
     */
    public void cancelDownload() {
        downloadGeneration++;
        var connection = downloadConnection;
        if (connection != null) {
            connection.disconnect();
        }
        downloading = false;
        progress = 0f;
        notifyState();
    }

    /**
     * The part name includes the generation, so a cancelled run and a new run for the same hash
     * never write the same file. The finally block deletes this run's part file unless it was
     * renamed.
     */
    private void runDownload(Manifest manifest, int generation) {
        HttpURLConnection connection = null;
        var partial = new File(updateDirectory(), manifest.hash.toLowerCase() + "." + generation + ".part");
        try {
            // The download may have been cancelled before the task started.
            if (generation != downloadGeneration) {
                return;
            }
            if (!updateDirectory().isDirectory() && !updateDirectory().mkdirs()) {
                throw new Exception("Cannot create the update folder.");
            }
            connection = open(manifest.url);
            downloadConnection = connection;
            // The long variant exists only from API 24. -1 means unknown length and skips this
            // check; the loop still enforces the size.
            var contentLength = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? connection.getContentLengthLong()
                    : connection.getContentLength();
            if (contentLength >= 0L && contentLength != manifest.size) {
                throw new Exception("The update download size does not match.");
            }

            long downloaded = 0L;
            long lastPublishedAt = 0L;
            try (InputStream input = connection.getInputStream();
                 FileOutputStream output = new FileOutputStream(partial)) {
                var buffer = new byte[64 * 1024];
                int count;
                // Progress is published at most every 200 ms; 50 MiB of a 100 MiB file gives 0.5.
                while ((count = input.read(buffer)) != -1) {
                    if (generation != downloadGeneration) {
                        return;
                    }
                    downloaded += count;
                    if (downloaded > manifest.size) {
                        throw new Exception("The update download is too large.");
                    }
                    output.write(buffer, 0, count);
                    long now = System.currentTimeMillis();
                    if (now - lastPublishedAt >= 200L) {
                        float value = (float) downloaded / manifest.size;
                        AndroidUtilities.runOnUIThread(() -> updateProgress(generation, value));
                        lastPublishedAt = now;
                    }
                }
                // Flushed to disk before the file is hashed and renamed.
                output.getFD().sync();
            }

            verifyApk(partial, manifest);
            // Checked again after hashing, since a cancel may have arrived during verification.
            if (generation != downloadGeneration) {
                return;
            }
            var ready = readyFile(manifest);
            // Any older copy is deleted first so the rename can replace it.
            if (ready.exists() && !ready.delete()) {
                throw new Exception("Cannot replace the cached update.");
            }
            if (!partial.renameTo(ready)) {
                throw new Exception("Cannot save the verified update.");
            }
            AndroidUtilities.runOnUIThread(() -> finishDownload(generation, true, null));
        } catch (Exception e) {
            FileLog.e(e);
            var error = "Unable to download the update.\n" + e.getMessage();
            AndroidUtilities.runOnUIThread(() -> finishDownload(generation, false, error));
        } catch (Throwable t) {
            AndroidUtilities.runOnUIThread(() -> finishDownload(generation, false, null));
            throw t;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            downloadConnection = null;
            if (partial.exists()) {
                partial.delete();
            }
        }
    }

    /**
     * Drops progress from a cancelled or replaced download.
     */
    private void updateProgress(int generation, float value) {
        if (generation != downloadGeneration) {
            return;
        }
        progress = value;
        notifyState();
    }

    /**
     * Stale generations are ignored. Success offers installation; a null error, from the Throwable
     * path, only resets state.
     */
    private void finishDownload(int generation, boolean success, String error) {
        if (generation != downloadGeneration) {
            return;
        }
        downloading = false;
        progress = success ? 1f : 0f;
        notifyState();
        if (success) {
            showPopup(LaunchActivity.instance);
        } else if (error != null) {
            showError(error);
        }
    }

    /**
     * With no verified file this starts a download instead. It stops when
     * checkApkInstallPermissions returns false. installing blocks repeated taps until
     * launchInstaller runs.
     */
    public void install(Activity activity) {
        if (installing || update == null || activity == null) {
            return;
        }
        var apk = getDownloadedFile();
        if (apk == null) {
            download();
            return;
        }
        if (!ApplicationLoader.applicationLoaderInstance.checkApkInstallPermissions(activity)) {
            return;
        }
        installing = true;
        var manifest = update;
        queue.postRunnable(() -> verifyForInstall(apk, manifest, activity));
    }

    /**
     * The file is re-verified in full because it may have changed on disk since the download.
     */
    private void verifyForInstall(File apk, Manifest manifest, Activity activity) {
        String error;
        try {
            verifyApk(apk, manifest);
            error = null;
        } catch (Exception e) {
            error = e.getMessage();
        }
        final String verifyError = error;
        AndroidUtilities.runOnUIThread(() -> launchInstaller(verifyError, apk, activity));
    }

    /**
     * A file that fails verification is deleted, so the next install attempt downloads it again.
     */
    private void launchInstaller(String error, File apk, Activity activity) {
        installing = false;
        if (error != null) {
            apk.delete();
            notifyState();
            showError(error);
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        try {
            var intent = new Intent(Intent.ACTION_VIEW);
            // The URI comes from the app's FileProvider authority, and the read grant lets the
            // installer open it.
            intent.setDataAndType(
                    FileProvider.getUriForFile(activity, ApplicationLoader.getApplicationId() + ".provider", apk),
                    "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, 500);
        } catch (Exception e) {
            FileLog.e(e);
            showError("Unable to open the Android installer.");
        }
    }

    /**
     * ready is fixed when the dialog is built, so the button installs or downloads according to
     * the state at that moment.
     */
    public void showPopup(Context context) {
        if (context == null || update == null) {
            return;
        }
        var activity = AndroidUtilities.findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        var message = update.version + "\n\n" + update.changelog;
        final boolean ready = getDownloadedFile() != null;
        var builder = new AlertDialog.Builder(context);
        builder.setTitle(LocaleController.getString(R.string.AppUpdate));
        builder.setMessage(message);
        String primary;
        if (ready) {
            primary = LocaleController.getString(R.string.AppUpdateNow);
        } else {
            primary = LocaleController.getString(R.string.AppUpdateDownloadNow);
        }
        builder.setPositiveButton(primary, (dialog, which) -> {
            if (ready) {
                install(activity);
            } else {
                download();
            }
        });
        builder.setNegativeButton(LocaleController.getString(R.string.AppUpdateRemindMeLater), null);
        builder.show();
    }

    /**
     * Both events are posted on every state change, whichever one changed.
     */
    private void notifyState() {
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.appUpdateAvailable);
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.appUpdateLoading);
    }

    private SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("personal-apk-updates", Context.MODE_PRIVATE);
    }

    private static File updateDirectory() {
        return new File(ApplicationLoader.applicationContext.getFilesDir(), "cache/personal-updates");
    }

    /**
     * The name comes from the hash, so each manifest has its own ready file.
     */
    private static File readyFile(Manifest manifest) {
        return new File(updateDirectory(), manifest.hash.toLowerCase() + ".apk");
    }

    /**
     * Deletes only lower-case hash-named .apk or .<digits>.part files other than keepFileName;
     * other files are left alone. listFiles gives null when the folder does not exist.
     */
    private static void deleteStaleFiles(String keepFileName) {
        var files = updateDirectory().listFiles();
        if (files == null) {
            return;
        }
        for (var file : files) {
            var name = file.getName();
            if (file.isFile() && name.matches("[a-f0-9]{64}(\\.apk|\\.[0-9]+\\.part)") &&
                    !name.equals(keepFileName)) {
                file.delete();
            }
        }
    }

    /**
     * Throws if the package manager cannot find this app's package.
     */
    private static long installedCode() throws PackageManager.NameNotFoundException {
        var context = ApplicationLoader.applicationContext;
        return packageCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
    }

    /**
     * From API 28 the long version code is used; earlier releases only have the int field.
     */
    private static long packageCode(PackageInfo packageInfo) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? packageInfo.getLongVersionCode()
                : packageInfo.versionCode;
    }

    /**
     * Only the update server's scheme, host and port are accepted (https on updates.example, port
     * 443, unless the setting names another), no user info, and a
     * path under /telegram-android/ without "..". This applies to the manifest URL, apk_url and
     * every redirect hop.
     */
    private static URL checkedUrl(String value) throws Exception {
        var url = new URL(value);
        var server = new URL(MANIFEST_URL);
        if (!server.getProtocol().equalsIgnoreCase(url.getProtocol()) || !server.getHost().equalsIgnoreCase(url.getHost()) ||
                (url.getPort() != -1 && url.getPort() != (server.getPort() == -1 ? server.getDefaultPort() : server.getPort())) || url.getUserInfo() != null ||
                !url.getPath().startsWith("/telegram-android/") ||
                url.getPath().contains("..")) {
            throw new Exception("The update address is not allowed.");
        }
        return url;
    }

    /**
     * Redirects are followed by hand so each Location goes through checkedUrl; a relative Location
     * is resolved against the current URL. At most four requests are made. Only a 200 connection
     * is returned, and the caller must disconnect it.
     */
    private static HttpURLConnection open(URL url) throws Exception {
        for (int redirects = 0; redirects < 4; redirects++) {
            var connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(false);
            connection.setUseCaches(false);
            connection.setRequestProperty("Cache-Control", "no-cache");
            // Asks for an uncompressed body so Content-Length and the byte count compare directly
            // with size_bytes.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.setRequestProperty("User-Agent", "Telegram6Accounts-Updater/1");
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                return connection;
            }
            String location = connection.getHeaderField("Location");
            connection.disconnect();
            if ((code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP ||
                    code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308) && location != null) {
                url = checkedUrl(new URL(url, location).toString());
                continue;
            }
            throw new Exception("Update server returned HTTP " + code + ".");
        }
        throw new Exception("Too many update redirects.");
    }

    /**
     * Checks run in order: length, SHA-256, archive package name, version code and name against
     * the manifest, newer than installed, then exactly one signing certificate on each side, equal
     * byte for byte. The first failure throws with a readable message.
     */
    private static void verifyApk(File apk, Manifest manifest) throws Exception {
        if (apk.length() != manifest.size) {
            throw new Exception("The APK is incomplete.");
        }

        var digest = MessageDigest.getInstance("SHA-256");
        try (InputStream input = new FileInputStream(apk)) {
            var buffer = new byte[64 * 1024];
            int count;
            while ((count = input.read(buffer)) != -1) {
                digest.update(buffer, 0, count);
            }
        }
        var actualHash = new StringBuilder();
        for (var b : digest.digest()) {
            // Masking with 0xff makes negative bytes print as two hex digits: -1 becomes "ff".
            actualHash.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        if (!manifest.hash.equalsIgnoreCase(actualHash.toString())) {
            throw new Exception("The APK checksum is invalid.");
        }

        var packageManager = ApplicationLoader.applicationContext.getPackageManager();
        var installedPackage = ApplicationLoader.applicationContext.getPackageName();
        var update = packageManager.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        var current = packageManager.getPackageInfo(installedPackage, PackageManager.GET_SIGNATURES);
        if (update == null || !installedPackage.equals(update.packageName) ||
                packageCode(update) != manifest.code || !manifest.version.equals(update.versionName) ||
                manifest.code <= packageCode(current)) {
            throw new Exception("The APK package or version does not match this update.");
        }
        var currentSignatures = current.signatures;
        var updateSignatures = update.signatures;
        if (currentSignatures == null || updateSignatures == null || currentSignatures.length != 1 ||
                updateSignatures.length != 1 ||
                !Arrays.equals(currentSignatures[0].toByteArray(), updateSignatures[0].toByteArray())) {
            throw new Exception("The APK signing certificate does not match this app.");
        }
    }

    /**
     * Shows a dialog over LaunchActivity while it is alive, otherwise a long toast.
     */
    private void showError(String error) {
        var activity = LaunchActivity.instance;
        if (activity == null || activity.isFinishing()) {
            Toast.makeText(ApplicationLoader.applicationContext, error, Toast.LENGTH_LONG).show();
            return;
        }
        var builder = new AlertDialog.Builder(activity);
        builder.setTitle(LocaleController.getString(R.string.AppUpdate));
        builder.setMessage(error);
        builder.setPositiveButton(LocaleController.getString(R.string.OK), null);
        builder.show();
    }
}
