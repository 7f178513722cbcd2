/*
 * Intercepts outgoing-call broadcasts. When the dialed number is a key in
 * ConfigManage.convertPhoneList, it cancels the call and posts a notification showing the mapped
 * text. The notification uses fixed id 2 on channel CHANNEL_CUSTOM_SMALL_ICON, and a main-thread
 * callback removes it two seconds later. onReceive must store the context field before
 * showNotificationWithSmallIcons runs, because that method reads it.
 */
package com.zalroria.advanced_reply

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat

class NewOutgoingCallReceiver : BroadcastReceiver() {
    lateinit var context: Context

    companion object {
        const val CHANNEL_CUSTOM_SMALL_ICON = "CHANNEL_CUSTOM_SMALL_ICON"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null){
            this@NewOutgoingCallReceiver.context = context
            val phoneNumber = intent?.getStringExtra(Intent.EXTRA_PHONE_NUMBER)
            val manage = ConfigManage(context)
            // Numbers are compared as exact strings, so a number saved with different formatting
            // from the broadcast extra does not match, and a null number never matches.
            val listOfPhoneNumber = manage.convertPhoneList.keys
            if (intent?.action.equals(Intent.ACTION_NEW_OUTGOING_CALL) && listOfPhoneNumber.contains(phoneNumber)) {
                // Cancel the outgoing call; the number is used as a command instead
                setResultData(null)
                // Reads the preferences a second time. If there is no mapping, the notification
                // shows an empty message.
                val text = manage.convertPhoneList[phoneNumber]
                showNotificationWithSmallIcons("Command", text?: "")
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        // Id 2 is the same id passed to notify, so this removes the command
                        // notification even if the user never taps it.
                        notificationManager.cancel(2)
                    }, 2000
                )
            }
        }
    }

    private fun showNotificationWithSmallIcons(title: String, message: String) {

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val intent = Intent(context, MainActivity::class.java)

        // FLAG_ONE_SHOT lets the pending intent fire only once, and FLAG_MUTABLE sets the
        // mutability explicitly, which newer Android versions require.
        val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE

        // If MainActivity is already in the task, the activities above it are cleared instead of a
        // second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val pendingIntent = PendingIntent.getActivity(context, 0, intent, flags)

        val defaultSoundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(context,CHANNEL_CUSTOM_SMALL_ICON)
                    .setSmallIcon(R.drawable.ic_custom_notification_small)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent)

        notificationManager.notify(2, notificationBuilder.build())
    }
}
