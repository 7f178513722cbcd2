package banner;

import android.util.Log;

/**
 * The banner package's logger.
 */
public final class OwnAiHolderFactory {

    public static void log(String msg) {
        Log.d("Banner", msg);
    }
}
