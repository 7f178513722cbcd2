package huynguyen.hlibs.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the hlibs library (served by no registry): an activity base with permission and
 * system-settings requests.
 */
public class HMainActivity extends AppCompatActivity {
    private Runnable onPermissions;

    /** Asks for the permissions not yet granted; the callback runs once all are answered. */
    public void setPermissions(String[] permissions, Runnable callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.run();
        } else {
            onPermissions = callback;
            requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (onPermissions != null) {
            Runnable callback = onPermissions;
            onPermissions = null;
            callback.run();
        }
    }

    public void requestBatteryOptimization() {
        PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        if (!power.isIgnoringBatteryOptimizations(getPackageName())) {
            startActivity(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
        }
    }

    public void requestOverlay() {
        if (!Settings.canDrawOverlays(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        }
    }

    /** Samsung's One UI, whose screens open with a tall collapsing title. */
    public boolean isEnableOneUI() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
