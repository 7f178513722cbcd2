/*
 * Wakes the broadcast controller of the account named in the alarm, but only if that account slot
 * still belongs to the user who scheduled it.
 */
package org.telegram.ours.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.UserConfig;

public class BroadcastAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs first so the app's shared state is set up before UserConfig and the controller
        // are read.
        ApplicationLoader.postInitApplication();
        int account = intent.getIntExtra("account", -1);
        // Only slots 0 to 3 are accepted, and the "owner" id must equal that slot's current user,
        // so an alarm left for a user no longer in that slot is ignored.
        if (account >= 0 && account < 4 && UserConfig.getInstance(account).getClientUserId() == intent.getLongExtra("owner", 0)) {
            BroadcastController.getInstance(account).wake();
        }
    }
}
