/*
 * Checks a remote endpoint for a newer release of the app and tells the user. checkOnLaunch
 * throttles automatic checks with a timestamp in the "mainconfig" preferences, then calls check,
 * which fetches JSON on a background queue and hands the outcome to showResult on the UI thread.
 * Failures and "up to date" results are shown only for manual checks; an available update always
 * opens a dialog.
 */
package org.telegram.messenger;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;
import org.telegram.messenger.browser.Browser;

public class CsvUpdateChecker {
	// updates.example is a placeholder: the setting "updates.url" names the update server.
	private static final String UPDATE_URL = System.getProperty("updates.url", "https://updates.example") + "/api/apps/tg-csv-export/latest";
	/**
	 * Twelve hours in milliseconds: 12*60*60 = 43200 as an int, then times 1000L gives 43,200,000
	 * as a long.
	 */
	private static final long AUTO_CHECK_INTERVAL = 12 * 60 * 60 * 1000L;

	public static void checkOnLaunch(final Context context) {
		SharedPreferences preferences = context.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
		long now = System.currentTimeMillis();
		long lastCheck = preferences.getLong("csv_update_last_check", 0);
		// A stored value of 0 means the first launch always checks; a clock set backwards gives a
		// negative gap and skips.
		if (now - lastCheck < AUTO_CHECK_INTERVAL) return;
		// Saved before the request, so a failed automatic check still waits a full interval.
		preferences.edit().putLong("csv_update_last_check", now).apply();
		check(context, false);
	}

	public static void check(final Context context, final boolean manual) {
		Utilities.globalQueue.postRunnable(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(UPDATE_URL).openConnection();
				connection.setConnectTimeout(10000);
				connection.setReadTimeout(10000);
				connection.setRequestProperty("User-Agent", "TG CSV Export " + BuildVars.BUILD_VERSION_STRING);
				int code = connection.getResponseCode();
				// Non-2xx codes go to the catch block, like network and JSON errors.
				if (code < 200 || code >= 300) throw new RuntimeException("HTTP " + code);

				StringBuilder response = new StringBuilder();
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
					String line;
					while ((line = reader.readLine()) != null) response.append(line);
				} finally {
					connection.disconnect();
				}

				JSONObject data = new JSONObject(response.toString());
				// A missing "version" yields an empty string, which never counts as an update.
				String latest = data.optString("version", "");
				String downloadUrl = data.optString("download_url", System.getProperty("updates.url", "https://updates.example") + "/store?category=Apps");
				// any non-empty version different from the installed one counts as an update
				boolean updateAvailable = latest.length() > 0 && !latest.equals(BuildVars.BUILD_VERSION_STRING);

				AndroidUtilities.runOnUIThread(() -> showResult(context, manual, latest, downloadUrl, updateAvailable));
			} catch (Exception e) {
				FileLog.e(e);
				if (manual) {
					AndroidUtilities.runOnUIThread(() -> Toast.makeText(context, "Version check failed", Toast.LENGTH_LONG).show());
				}
			}
		});
	}

	/**
	 * Runs on the UI thread; automatic checks with no update show nothing.
	 */
	private static void showResult(Context context, boolean manual, String latest, String downloadUrl, boolean updateAvailable) {
		if (!updateAvailable) {
			if (manual) {
				Toast.makeText(context, "Already up to date: " + BuildVars.BUILD_VERSION_STRING, Toast.LENGTH_LONG).show();
			}
			return;
		}

		new AlertDialog.Builder(context)
				.setTitle("New TG CSV Export version")
				.setMessage("Installed: " + BuildVars.BUILD_VERSION_STRING + "\nLatest: " + latest)
				.setPositiveButton("Download", (dialog, which) -> Browser.openUrl(context, Uri.parse(downloadUrl)))
				.setNegativeButton("Later", null)
				.show();
	}
}
