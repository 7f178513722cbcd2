/*
 * Watches notifications from two packages and, when one carries an action with a remote input,
 * reposts its title and text as a single notification of this app with its own reply field.
 * onNotificationPosted builds that notification through showReplyAble, whose reply PendingIntent
 * points back at this service with a sender key and a SERVICE_NAME id as extras. When the user
 * replies, onStartCommand reads the typed text and rewrites it through converEmoji. replyZalo or
 * replyMessenger then finds the still-active source notification with the same key and fires that
 * notification's own reply action with the text. A successful send cancels the reposted
 * notification, and a failed send posts a separate notice. configManage must be set in onCreate
 * before any callback reads it, and the reflection helpers near the end read private platform
 * fields of Notification and RemoteViews.
 */
package com.zalroria.advanced_reply.services

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.util.ArraySet
import android.util.Log
import android.view.WindowManager
import android.widget.RemoteViews

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import androidx.core.app.setAuthenticationRequired

import com.zalroria.advanced_reply.ConfigManage
import com.zalroria.advanced_reply.MainActivity
import com.zalroria.advanced_reply.R

import java.lang.reflect.Field

@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
class NotificationListener : NotificationListenerService() {
    /**
     * Running request code for PendingIntent.getService. showReplyAble takes two values per call,
     * reply first and then delete, so the first call uses 0 and 1 and the next uses 2 and 3. Reply
     * intents differ only in extras, which Intent equality ignores, so distinct codes keep
     * FLAG_UPDATE_CURRENT from overwriting an earlier reply intent's pushId. The counter lives
     * only as long as this service instance and starts again at 0 after a restart.
     */
    var channelCount = 0

    /**
     * Set in onCreate. Every handler that reads the per-service switches or the symbol map relies
     * on that having run, or the lateinit access throws.
     */
    lateinit var configManage: ConfigManage
    override fun onCreate() {
        super.onCreate()

        configManage = ConfigManage(this)
        // Channels must exist before showReplyAble and showNotificationWithSmallIcons post to them
        // on API 26 and later.
        registerChannel()
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun registerChannel() {
        val notificationManager: NotificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Each channel uses its id as its visible name. Creating a channel whose id already exists
        // does not reset it, so calling this on every onCreate leaves user-changed channel
        // settings in place. Channels do not exist below API 26, so nothing is created there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_CUSTOM_SMALL_ICON,
                    CHANNEL_CUSTOM_SMALL_ICON,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_UGENT,
                    CHANNEL_UGENT,
                    NotificationManager.IMPORTANCE_HIGH)
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_REPLY,
                    CHANNEL_REPLY,
                    NotificationManager.IMPORTANCE_HIGH
                )
            )
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL_SERVICE, CHANNEL_SERVICE, NotificationManager.IMPORTANCE_LOW
                )
            )

        }
    }

    @SuppressLint("NewApi")
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // packageName is a platform type, so the elvis return guards against null before the
        // string comparisons.
        sbn.packageName ?: return


        if (sbn.packageName == "com.facebook.orca") {

            // Each package is handled only while its switch in configManage is on. A notification
            // without actions has no reply route and is ignored.
            if (!configManage.isMessengerHandle) return
            sbn.notification.actions ?: return
            sbn.notification.actions.let {
                // Every action that has remote inputs triggers its own repost. All reposts use
                // QUICKREPLY_ID, so the last one replaces the earlier ones and only one mirrored
                // notification stays visible.
                for (i in it.indices) {
                    if (it[i].remoteInputs != null) {
                        val text =
                            "${sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}"
                        val title =
                            "${sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE)}"
                        // This key later finds the source notification again. Templating a missing
                        // extra yields the text "null", which is then the value replyMessenger
                        // compares against.
                        val pushId =
                            "${sbn.notification.extras.getCharSequence("extra_notification_push_id")}"

                        showReplyAble("[Mess]" + title, text, pushId, SERVICE_NAME.Messenger)
                        // Logs every extra of the source notification, one line per key.
                        dumpBundle(sbn.notification.extras)
                    }
                }
            }

        } else if (sbn.packageName == "com.zing.zalo") {

            if (!configManage.isZaloHandle) return
            sbn.notification.actions ?: return
            sbn.notification.actions.let {
                for (i in it.indices) {
                    if (it[i].remoteInputs != null) {
                        val text =
                            "${sbn.notification.extras.getCharSequence(Notification.EXTRA_TEXT)}"
                        val title =
                            "${sbn.notification.extras.getCharSequence(Notification.EXTRA_TITLE)}"
                        val pushId =
                            "${sbn.notification.extras.getCharSequence("extra_notification_uid_sender")}"

                        showReplyAble("[Zalo]" + title, text, pushId, SERVICE_NAME.Zalo)
                        dumpBundle(sbn.notification.extras)
                    }
                }
            }

        }
    }

    val activityOptionsBundle: Bundle
        get() {
            // Computed anew on each read. From API 34, the sender of a PendingIntent must opt in
            // before its target may start an activity from the background, and these options grant
            // that. On older versions an empty Bundle is passed, which adds no options.
            return if (Build.VERSION.SDK_INT >= 34) {
                val options = ActivityOptions.makeBasic()
                options.setPendingIntentBackgroundActivityStartMode(
                    ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                )
                options.toBundle()
            } else {
                Bundle()
            }
        }


    /**
     * Reached by both the reply action and the delete intent from showReplyAble, since both target
     * this service. Only the reply carries RemoteInput results, so a dismissed notification passes
     * through without sending anything.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            val remoteInput = RemoteInput.getResultsFromIntent(
                intent
            )
            if (remoteInput != null) {
                // Results are keyed by CHANNEL_REPLY, the key given to the RemoteInput builder in
                // showReplyAble. A missing entry is templated into the text "null".
                val reply = converEmoji("${remoteInput.getCharSequence(CHANNEL_REPLY)}")
                val pushId = intent.getStringExtra("pushId") ?: ""
                // Defaults to 0 when the extra is missing. Neither SERVICE_NAME id is 0, so such
                // an intent sends nothing.
                val service = intent.getIntExtra("service", 0)
                Log.e("", "reply: $reply")

                if (service == SERVICE_NAME.Messenger.id) {
                    replyMessenger(reply, pushId)
                } else if (service == SERVICE_NAME.Zalo.id) {
                    replyZalo(reply, pushId)
                }
            }
        }
        // Returns the base Service start mode after the reply has been dispatched.
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Applies every entry of convertSymbolList as a literal replacement over the whole text, one
     * key after another, so a later key can also match text inserted by an earlier one. For
     * example, with ":)" mapped to "🙂", the text "hi :)" becomes "hi 🙂". A null value removes the
     * key text, and an empty map returns the text unchanged.
     */
    fun converEmoji(text: String): String {

        var value = text
        configManage.convertSymbolList.let { map ->
            map.keys.forEach { key ->
                value = value.replace(key, map[key] ?: "")
            }
        }
        return value
    }

    /**
     * Builds an empty-message dialog from the application context, because a service has no
     * activity window to attach to. Its window gets a system overlay type: TYPE_SYSTEM_ALERT
     * before API 26 and TYPE_APPLICATION_OVERLAY from then on. The platform shows such a window
     * only when the app holds the overlay permission.
     */
    fun showMessageForFloatingPermission() {
        val builder: AlertDialog = AlertDialog.Builder(applicationContext).setMessage("").create()
        builder.window?.setType(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_SYSTEM_ALERT else WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        builder.show()
    }

    /**
     * The id travels as an int extra through the reply PendingIntent and is matched back in
     * onStartCommand to pick the send path.
     */
    enum class SERVICE_NAME(val id: Int) {
        Messenger(1), Zalo(2)
    }

    /**
     * Active notifications from the matched package are examined in order until one still carries
     * the same sender extra, compared as text, so a missing extra on both sides matches as "null".
     * The reply is sent through that notification only.
     */
    fun replyZalo(text: String, id: String) {
        // This is a snapshot of the notifications currently shown by any app. If the source
        // notification was dismissed in the meantime, the loop finds no match and the reply is
        // dropped without any notice.
        val sbnArr = activeNotifications
        for (i in sbnArr.indices) {
            val statusBarNotification = sbnArr[i]
            if (statusBarNotification.packageName != "com.zing.zalo") {
                continue
            }

            if (statusBarNotification.notification.actions != null) {
                statusBarNotification.notification.actions.let {
                    for (action in it) {
                        if (action.remoteInputs != null) {

                            val zalouid =
                                "${statusBarNotification.notification.extras.getCharSequence("extra_notification_uid_sender")}"

                            if (zalouid != id) continue

                            // Only the first remote input gets the text. addResultsToIntent writes
                            // the bundle for the whole array, so any other inputs have no entry.
                            val remoteInput: android.app.RemoteInput = action.remoteInputs[0]
                            // send fills this intent into the source app's own reply intent, which
                            // is how the typed text reaches that app.
                            val localIntent = Intent().addFlags(268435456)
                            val localBundle = Bundle()
                            localBundle.putString(remoteInput.resultKey, text)

                            @Suppress("DEPRECATION")
                            android.app.RemoteInput.addResultsToIntent(
                                action.remoteInputs, localIntent, localBundle
                            )
                            try {
                                // Sends with this service as context and with the options bundle,
                                // so the target may start an activity on API 34 and later.
                                action.actionIntent.send(
                                    this,
                                    0,
                                    localIntent,
                                    null,
                                    null,
                                    null,
                                    activityOptionsBundle
                                )
                                // Removes the mirrored notification only after the send returned
                                // without throwing.
                                NotificationManagerCompat.from(this).cancel(QUICKREPLY_ID)

                                return
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                showNotificationWithSmallIcons("Reply not sent", text)
                                return
                            }
                        }
                    }
                }
                continue
            } else {
                continue
            }
        }
    }

    /**
     * Same search as replyZalo, keyed on the push id extra. This send passes
     * no activity options bundle.
     */
    fun replyMessenger(text: String, id: String) {
        val sbnArr = activeNotifications
        for (i in sbnArr.indices) {
            val statusBarNotification = sbnArr[i]
            if (statusBarNotification.packageName != "com.facebook.orca") {
                continue
            }

            if (statusBarNotification.notification.actions != null) {
                statusBarNotification.notification.actions.let {
                    for (action in it) {
                        if (action.remoteInputs != null) {

                            val lastPushId =
                                "${statusBarNotification.notification.extras.getCharSequence("extra_notification_push_id")}"

                            if (lastPushId != id) continue

                            val remoteInput: android.app.RemoteInput = action.remoteInputs[0]
                            val localIntent = Intent().addFlags(268435456)
                            val localBundle = Bundle()
                            localBundle.putString(remoteInput.resultKey, text)

                            @Suppress("DEPRECATION")
                            android.app.RemoteInput.addResultsToIntent(
                                action.remoteInputs, localIntent, localBundle
                            )
                            try {
                                // Uses the shorter send overload, which passes no completion
                                // callback, handler or required permission.
                                action.actionIntent.send(this, 0, localIntent)
                                NotificationManagerCompat.from(this).cancel(QUICKREPLY_ID)
                                return
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                                showNotificationWithSmallIcons("Reply not sent", text)
                                return
                            }
                        }
                    }
                }
                continue
            } else {
                continue
            }
        }
    }

    /**
     * Posts one mirrored message notification under QUICKREPLY_ID on the CHANNEL_REPLY channel, so
     * each call replaces the previous one. Its REPLY and OK actions share one PendingIntent and
     * one RemoteInput, so either action reaches onStartCommand with the same extras and result
     * key.
     */
    private fun showReplyAble(
        title: String,
        text: String,
        pushId: String,
        service: SERVICE_NAME,
    ) {
        // Create an instant RemoteInput Instance, 1st argument is the key to create a hashmap,
        // which will be used in multiple methods to extract input from intent
        // 2nd argument is the label value to be shown in input
        val notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val remoteInputKey = CHANNEL_REPLY
        val groupKey = CHANNEL_REPLY
        // Takes free-form input with editing of generated choices disabled. The key must match the
        // one onStartCommand reads the results with.
        val remoteInput = RemoteInput.Builder(remoteInputKey)
            .setLabel("Reply").setAllowFreeFormInput(true)
            .setEditChoicesBeforeSending(RemoteInput.EDIT_CHOICES_BEFORE_SENDING_DISABLED).build()
        val context: Context = this@NotificationListener

        var icon: Int
        if (service == SERVICE_NAME.Messenger) {
            icon = R.drawable.ic_mess
        } else if (service == SERVICE_NAME.Zalo) {
            icon = R.drawable.ic_zalo
        } else {
            icon = R.drawable.ic_notification_reply
        }
        // Create the reply action and add the remote input to it
        val intent = Intent(
            context, NotificationListener::class.java
        )
        intent.action = CHANNEL_REPLY
        // Every reply intent carries notificationId 0, so only pushId and service tell replies
        // apart.
        intent.putExtra("notificationId", 0)
        intent.putExtra("pushId", pushId)
        intent.putExtra("service", service.id)
        // FLAG_MUTABLE lets the system add the typed text to this intent when the reply is sent.
        // Without it, the RemoteInput results could not be filled in.
        val replyPendingIntent = PendingIntent.getService(
            context,
            channelCount++,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )

        // Authentication is not required, so both actions can be used without unlocking the
        // device.
        val replyAction = NotificationCompat.Action.Builder(
            R.drawable.ic_notification_reply, "REPLY", replyPendingIntent
        ).addRemoteInput(remoteInput).setAllowGeneratedReplies(true)
            .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
            .setAuthenticationRequired(false).build()

        val replyAction2 = NotificationCompat.Action.Builder(
            R.drawable.ic_notification_reply, "OK", replyPendingIntent
        ).addRemoteInput(remoteInput).setAllowGeneratedReplies(true)
            .setSemanticAction(NotificationCompat.Action.SEMANTIC_ACTION_REPLY)
            .setAuthenticationRequired(false).build()

        val deleteIntent = Intent(
            context, NotificationListener::class.java
        )
        deleteIntent.action = "CHANNEL_DELETE"
        deleteIntent.putExtra("notificationId", 0)
        deleteIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val deletePendingIntent = PendingIntent.getService(
            context,
            channelCount++,
            deleteIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        val wearableExtender2: Notification.Action.WearableExtender =
            Notification.Action.WearableExtender()


        NotificationCompat.Action.WearableExtender(replyAction).setHintDisplayActionInline(false)
        NotificationCompat.Action.WearableExtender(replyAction).setAvailableOffline(true)
        NotificationCompat.Action.WearableExtender(replyAction).setHintLaunchesActivity(false)

        // groupKey is used as the channel id here, which is the CHANNEL_REPLY channel created in
        // registerChannel. Auto-cancel is off, so the notification stays after an action until
        // replyZalo or replyMessenger cancels it.
        val noti = NotificationCompat.Builder(context, groupKey)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setStyle(NotificationCompat.BigTextStyle())
            .setContentText(text)
            .setAutoCancel(false)
            .setShowWhen(false)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setDeleteIntent(deletePendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .addAction(replyAction).addAction(replyAction2)
            .extend(NotificationCompat.WearableExtender().addAction(replyAction))

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.notify(QUICKREPLY_ID, noti.build())
    }

    /**
     * Posts a notice under the fixed id 2 on the small-icon channel, so repeated failures replace
     * one another. Tapping it opens MainActivity once, because the PendingIntent is one-shot with
     * request code 0.
     */
    private fun showNotificationWithSmallIcons(title: String, otpValue: String) {
        val notificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val channelId = CHANNEL_CUSTOM_SMALL_ICON

        val context = this@NotificationListener
        val intent = Intent(context, MainActivity::class.java)

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flag: Int

        flag = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE
        val pendingIntent = PendingIntent.getActivity(
            context, 0 /* Request code */, intent, flag
        )

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_custom_notification_small)
            .setContentTitle(title).setContentText(otpValue).setAutoCancel(true)
            .setSound(defaultSoundUri).setContentIntent(pendingIntent)

        val notificationId = 2
        notificationManager.notify(notificationId /* ID of notification */,
            notificationBuilder.build())
    }

    /**
     * Reads the private allPendingIntents field of Notification by reflection and returns its
     * size. The non-null assertion throws if the field holds null. The declared exceptions surface
     * if the field is absent or cannot be accessed.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun countPendingIntent(notification: Notification): Int {
        val intentSet: Field =
            notification.javaClass.getDeclaredField("allPendingIntents")
        intentSet.isAccessible = true
        val pendingIntents = (intentSet.get(notification) as ArraySet<*>?)!!
        return pendingIntents.size
    }

    /**
     * Reads the same field and returns the set object itself, so changes made through it affect
     * the notification's own set. The cast is unchecked and does not verify the elements.
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getAllPendingIntent(notification: Notification): ArraySet<PendingIntent> {
        val intentSet: Field =
            notification.javaClass.getDeclaredField("allPendingIntents")
        intentSet.isAccessible = true
        val pendingIntents = intentSet.get(notification)
        return pendingIntents as ArraySet<PendingIntent>
    }

    /**
     * Returns the value part of the fifth entry from getTextList, or "--" when there is no content
     * view or fewer than five entries. For example, with six entries it returns the value of entry
     * 4, and with four entries it returns "--".
     */
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getText(notification: Notification): String {
        val viewActions = getTextList(notification)
        val text = viewActions?.let {
            if (viewActions.size > 4) {
                viewActions[4][1]
            } else "--"
        } ?: "--"
        return text
    }

    /**
     * Prefers the expanded content view and falls back to the normal one. Returns null when the
     * notification has neither.
     */
    @SuppressLint("NewApi")
    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getTextList(notification: Notification): List<Array<String>>? {
        val mActions: Field?
        val av: RemoteViews? =
            notification.bigContentView ?: notification.contentView
        av ?: return null
        // Read the private action list of the RemoteViews by reflection
        mActions = av.javaClass.getDeclaredField("mActions")
        mActions.isAccessible = true // <-- Set to accessible because it's private
        val viewActions = mActions[av] as ArrayList<Parcelable> // get the mActions ArrayList
        val list: MutableList<Array<String>> = java.util.ArrayList<Array<String>>()
        // Collect the method name and value of every action
        for (action in viewActions) {
            var methodName = ""
            var value = ""
            // Only fields declared on the action's own class are scanned, not inherited ones. An
            // action without a methodName or value field yields an empty string for that part.
            val innerFields = action.javaClass.declaredFields // get the fields of this Parcelable
            for (field in innerFields) {
                field.setAccessible(true) // set to accessible
                if (field.getName() == "methodName") {
                    methodName = field.get(action).toString() // get method name
                } else if (field.getName() == "value") {
                    // A null value leaves value as the empty string rather than the text "null".
                    if (field.get(action) == null) continue
                    value = field.get(action).toString() // get value
                }
            }
            val newData = arrayOf(methodName, value)
            // Each entry is [methodName, value], kept in the RemoteViews' own action order.
            list.add(newData)
        }
        return list
    }

    companion object {
        /**
         * Channel ids double as channel names, and CHANNEL_REPLY also serves as the RemoteInput
         * result key.
         */
        const val CHANNEL_CUSTOM_SMALL_ICON = "CHANNEL_CUSTOM_SMALL_ICON"
        const val CHANNEL_REPLY = "CHANNEL_REPLY"
        const val CHANNEL_UGENT = "CHANNEL_UGENT"
        const val CHANNEL_SERVICE = "CHANNEL_SERVICE"
        const val COMMAND_FORCE_STOP_UGENT = "COMMAND_FORCE_STOP_UGENT"
        const val COMMAND_SHOW_UGENT = "COMMAND_SHOW_UGENT"
        /**
         * Used by showReplyAble when posting and by both reply paths when cancelling, so those
         * calls refer to the same notification.
         */
        private val QUICKREPLY_ID = 1
        private val FOREIGROUND_ID = 4
    }

    /**
     * Writes each key and value to the error log, tagged with this app's package name. A null
     * value is printed as NULL.
     */
    fun dumpBundle(bundle: Bundle) {
        for (key in bundle.keySet()) {
            val result = "$key : " + (bundle[key] ?: "NULL")
            Log.e(packageName, result)
        }
    }

    /**
     * Removal of a source notification leaves the mirrored notification in place. A later reply to
     * it then finds no match in activeNotifications.
     */
    override fun onNotificationRemoved(sbn: StatusBarNotification) {
        sbn.packageName ?: return
        if (sbn.packageName == "com.zing.zalo") {
            // Xử lý onNotification Remove Zalo ở đây

        }
    }

    override fun onListenerConnected() {
        super.onListenerConnected()
    }
}
