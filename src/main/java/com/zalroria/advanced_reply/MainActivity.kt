/*
 * Hosts the settings screen: it binds the layout, loads the ConfigManage switches into it, and
 * writes each toggle straight back to preferences. On creation it asks for the notification
 * permission through setPermissions and, if NotificationListener is not enabled, opens the system
 * notification-listener settings. Buttons open dialogs for the symbol and phone tables. The
 * toolbar menu leads to a profile dialog, a help page or the listener settings. A background
 * update check may show a snackbar offering the new version.
 */
package com.zalroria.advanced_reply

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.media.session.MediaButtonReceiver
import com.google.android.material.snackbar.Snackbar
import com.zalroria.advanced_reply.databinding.ActivityMainBinding
import com.zalroria.advanced_reply.dialogs.ConvertPhoneSetup
import com.zalroria.advanced_reply.dialogs.ConvertSymbolSetup
import com.zalroria.advanced_reply.dialogs.ProfileSelector
import com.zalroria.advanced_reply.services.NotificationListener
import huynguyen.hlibs.android.activity.HMainActivity
import huynguyen.hlibs.android.inet.Browser
import huynguyen.hlibs.android.update.GetUpdate

class MainActivity : HMainActivity() {
    private lateinit var bindingLayout: ActivityMainBinding
    lateinit var configManage: ConfigManage

    companion object {
        private const val NOTIFICATION_SERVICES_SPLITTER = ":"
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingLayout = ActivityMainBinding.inflate(layoutInflater)

        var isStarted = false
        // The battery-optimization and overlay requests are issued from this callback rather than
        // directly in onCreate.
        setPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), Result@{
            isStarted = true
            requestBatteryOptimization()
            requestOverlay()
        })

        // Must be assigned before the switch setup below reads and writes it.
        configManage = ConfigManage(this)

        setContentView(bindingLayout.root)

        bindingLayout.appbar.setExpanded(false, true)

        val layoutParams = bindingLayout.collapsingLayout.layoutParams

        // Converts the collapsing area height from dp to pixels using the system display density.
        // For example, a density of 3.0 gives 780 px with One UI and 156 px otherwise.
        layoutParams.height = if (this.isEnableOneUI()) {
            val displayMetrics = Resources.getSystem().displayMetrics
            (260 * displayMetrics.density).toInt()
        } else {
            val displayMetrics = Resources.getSystem().displayMetrics
            (52 * displayMetrics.density).toInt()
        }

        bindingLayout.collapsingLayout.layoutParams = layoutParams

        bindingLayout.versionNote.text = getString(R.string.version, "1.1.74", "apk")

        bindingLayout.toolbar.setNavigationOnClickListener {
            finish()
        }

        bindingLayout.toolbar.setOnMenuItemClickListener {
            menuItems(it!!)
        }

        // Initial states are set before the listeners are attached, so loading them does not write
        // back to preferences.
        bindingLayout.switchAllowMess.isChecked = configManage.isMessengerHandle
        bindingLayout.switchAllowZalo.isChecked = configManage.isZaloHandle

        bindingLayout.switchAllowMess.setOnCheckedChangeListener { _, isChecked ->
            configManage.isMessengerHandle = isChecked
        }

        bindingLayout.switchAllowZalo.setOnCheckedChangeListener { _, isChecked ->
            configManage.isZaloHandle = isChecked
        }

        bindingLayout.setupConverSymbol.setOnClickListener {
            ConvertSymbolSetup().show(supportFragmentManager, ConvertSymbolSetup::class.qualifiedName)
        }

        bindingLayout.setupCallCommand.setOnClickListener {
            // The dialog opens right away, without waiting for the permission result.
            setPermissions(arrayOf(Manifest.permission.PROCESS_OUTGOING_CALLS), Result@{

            })
            ConvertPhoneSetup().show(supportFragmentManager, ConvertPhoneSetup::class.qualifiedName)
        }

        bindingLayout.setupReplyAssist.setOnClickListener {
            setPermissions(arrayOf(Manifest.permission.PROCESS_OUTGOING_CALLS), Result@{

            })
            Toast.makeText(this, "Tính năng đang phát triển!", Toast.LENGTH_LONG).show()
        }

        // This check runs on every onCreate, so the listener settings open again each time the
        // activity is recreated while the listener is off.
        if (!isNotificationListenerServiceEnabled(this)) {
            enableNotificationListenerService(this)
        }

        title = ""
        checkUpdate()
    }

    private fun isNotificationListenerServiceEnabled(context: Context): Boolean {
        // The setting is a colon-separated list of "package/class" entries. This entry looks like
        // "com.zalroria.advanced_reply/com.zalroria.advanced_reply.services.NotificationListener". A
        // null setting means no listeners are enabled, so the method returns false.
        val packageNameCompare = context.packageName + "/" + NotificationListener::class.java.name
        val enabledListenerPackages = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
        if (enabledListenerPackages != null) {
            val listenerPackages = enabledListenerPackages.split(NOTIFICATION_SERVICES_SPLITTER)
            return listenerPackages.contains(packageNameCompare)
        }
        return false
    }

    private fun enableNotificationListenerService(context: Context) {
        val intent = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
        context.startActivity(intent)
    }

    private fun checkUpdate() {
        val update = GetUpdate.Build()
        // The snackbar stays until it is dismissed. Tapping its body only dismisses it, while the
        // action button opens the update dialog for update.updateVersion.
        update.updateCheck(this) { isNewer, error ->
            if (isNewer!!) {
                val snackBar = Snackbar.make(
                    bindingLayout.main, "Bản cập nhật mới " + getString(R.string.app_name) + "(${(update.updateVersion)})", Snackbar.LENGTH_INDEFINITE)
                snackBar.view.setOnClickListener {
                    snackBar.dismiss()
                }
                snackBar.setAction("Cập nhật") {
                    update.show(this, getString(R.string.app_name), update.updateVersion)
                }
                snackBar.show()
            }
        }
    }

    /**
     * Always returns true, reporting every item as handled, including ids not listed here.
     */
    private fun menuItems(it: MenuItem): Boolean {

        when (it.itemId) {
            R.id.action_contact_us -> {
                ProfileSelector().show(supportFragmentManager, ProfileSelector::class.qualifiedName)
            }
            R.id.action_help -> {
                Browser.startTab(this, "https://help-site.example/p/tra-loi-nhanh-nang-cao.html")
            }
            R.id.action_open_notification_settings -> {
                enableNotificationListenerService(this)
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Also returns true for any id, so no item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return true
    }

    /**
     * Only logs the action of each media-button broadcast and does not call the base class
     * handling.
     */
    class HeadsetMediaButtonReceiver : MediaButtonReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.d("", "HeadsetMediaButtonReceiver() - ${intent?.action}")
        }
    }
}
