package com.lanmerex.debug

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.SkinAppCompatDelegateImpl
import com.lanmerex.TmExApp.feature.dialogfilter.NexusFilterManager
import com.lanmerex.TmExApp.feature.tg.AuthServer
import com.lanmerex.language.TranslateServer
import com.lanmerex.mmkv.LanmerexSp
import com.lanmerex.recent.RecentDialogRepository
import com.lanmerex.widget.GuideView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import perf.InitTimeLogger
import oe.FlowManager
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLog
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.UserConfig
import org.telegram.messenger.regular.databinding.ActivityDebugBinding
import org.telegram.ui.ActionBar.Theme
import pp.MusicProvider
import mk.PreferenceStore
import com.lanmerex.TmExApp.maze.IdWorker

class DebugActivity : AppCompatActivity() {

	/**
	 * Created on first use inside getDelegate rather than at declaration, so whichever call comes
	 * first, every caller gets the same SkinAppCompatDelegateImpl instance.
	 */
	private lateinit var delegate: AppCompatDelegate

	/**
	 * Replaces AppCompat's default delegate, so all AppCompat work for this activity goes through
	 * the skin-aware implementation; the cached instance is reused on later calls.
	 */
	override fun getDelegate(): AppCompatDelegate {
		if (!::delegate.isInitialized) {
			delegate = SkinAppCompatDelegateImpl.get(this, this)
		}
		return delegate
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Only the binding inflation is timed, in milliseconds, and logged under the class's
		// simple name.
		val begin = System.currentTimeMillis()
		binding = ActivityDebugBinding.inflate(layoutInflater)
		InitTimeLogger.log(System.currentTimeMillis() - begin, DebugActivity::class.java.simpleName)
		binding.root.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
		setContentView(binding.root)

		// Added after setContentView with MATCH_PARENT both ways, so the guide overlay covers the
		// whole window above the debug layout.
		guideView = GuideView(this)
		addContentView(guideView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
		guideView.guideCallback = DebugGuideCallback()

		// Lets the tips view scroll as appendTips keeps adding blocks below the version line.
		binding.tips.movementMethod = ScrollingMovementMethod()
		binding.btnClearChatGroup.setOnClickListener {
			NexusFilterManager.resetAccountFiltersAdded()
			Toast.makeText(applicationContext, "Please delete all groups and restart the application", Toast.LENGTH_SHORT).show()
		}

		// Sets the label once at start so it matches the current flag before any click.
		updateTranslateProviderText()
		binding.btnTranslateProvider.setOnClickListener {
			// The flag is flipped before the label refresh, so the label always shows the provider
			// now in use.
			TranslateServer.USE_CUSTOM = !TranslateServer.USE_CUSTOM
			TranslateServer.getInstance().cleanup()
			updateTranslateProviderText()
		}

		binding.btnResetAuthInfo.setOnClickListener {
			AuthServer.errorAuthInfo(UserConfig.selectedAccount)
		}
		binding.btnResetBotInfo.setOnClickListener {
			AuthServer.clearBotInfo()
		}
		binding.btnClearAppid.setOnClickListener {
			// Writes the build's APP_ID and APP_HASH into the selected account's settings; apply
			// persists asynchronously.
			val editor = MessagesController.getMainSettings(UserConfig.selectedAccount).edit()
			editor.putInt("app_id", BuildVars.APP_ID)
			editor.putString("app_hash", BuildVars.APP_HASH)
			editor.apply()
		}
		binding.btnLoadBotInfo.setOnClickListener {
			// Launched in GlobalScope on the IO dispatcher, so the call outlives this activity and
			// its result is not shown anywhere.
			GlobalScope.launch(Dispatchers.IO) {
				AuthServer.getAuthInfo(UserConfig.selectedAccount)
			}
		}
		binding.btnLoadAuthInfo.setOnClickListener {
			GlobalScope.launch(Dispatchers.IO) {
				AuthServer.getAuthToken(UserConfig.selectedAccount)
			}
		}
		binding.btnCheckAuthInfo.setOnClickListener {
			GlobalScope.launch(Dispatchers.IO) {
				// Only this background task catches exceptions; failures are written to FileLog
				// instead of propagating.
				try {
					AuthServer.verification(UserConfig.selectedAccount)
				} catch (e: Exception) {
					FileLog.e("checkAuthInfo error", e)
				}
			}
		}
		binding.btnClearGuide.setOnClickListener {
			LanmerexSp.getGlobalVideoConfig().edit().putBoolean("is_start_up_show", false).apply()
		}
		binding.btnCancelAuthTask.setOnClickListener {
			AuthServer.cancelCurrent()
		}

		binding.btnGetToken.setOnClickListener {
			// Runs on the main thread, and a null result is printed as "token: null".
			val authInfo = AuthServer.getAuthInfo(UserConfig.selectedAccount)
			appendTips("token: $authInfo")
		}

		binding.btnCleanVersion.setOnClickListener {
			// Drops two analytics super properties, then flush sends any queued events.
			ApplicationLoader.mMixpanelAPI.unregisterSuperProperty("first_open")
			ApplicationLoader.mMixpanelAPI.unregisterSuperProperty("install_launch")
			ApplicationLoader.mMixpanelAPI.flush()
		}

		binding.btnRecentDialog.setOnClickListener {
			RecentDialogRepository.getInstance().dumpState {
				appendTips(it)
			}
		}
		// The checkbox is the inverse of "net_env": a stored false shows it checked, and
		// unchecking stores true. commit writes synchronously, so the value is on disk before the
		// kill button ends the process.
		val enabled = PreferenceStore.preferences().getBoolean("net_env", false)
		binding.envCheckBox.isChecked = !enabled
		binding.envCheckBox.setOnCheckedChangeListener { _, isChecked ->
			PreferenceStore.preferences().edit().putBoolean("net_env", !isChecked).commit()
			Toast.makeText(applicationContext, "The environment has been switched. Please kill the app for the configuration to take effect.", Toast.LENGTH_SHORT).show()
		}

		binding.btnKill.setOnClickListener {
			// Ends the whole process, which is what the environment toast asks for.
			kotlin.system.exitProcess(0)
		}

		binding.themeAutoSwitch.setValue("Automatically switch themes", null)
		// autoSwitchTheme lives in the companion, so the switch state survives recreation of this
		// activity within one process.
		binding.themeAutoSwitch.setChecked(autoSwitchTheme)
		binding.themeAutoSwitch.setOnClickListener {
			autoSwitchTheme = !autoSwitchTheme
			binding.themeAutoSwitch.setChecked(autoSwitchTheme)
			if (autoSwitchTheme) {
				// Starts the task at once; it reschedules itself every 10 seconds. Cancelling
				// removes the pending run, and the flag check in run stops any run already under
				// way.
				AndroidUtilities.runOnUIThread(themeSwitchTask)
			} else {
				AndroidUtilities.cancelRunOnUIThread(themeSwitchTask)
			}
		}

		binding.deleteMusicMessage.setOnClickListener {
			MusicProvider.getInstance().clearMessage()
		}

		binding.clearMusicProvider.setOnClickListener {
			MusicProvider.getInstance().clear()
			AndroidUtilities.runOnUIThread(ExceptionHandler(), 3000L)
		}

		binding.createTestPlaylist.setOnClickListener {
			val accessHash = IdWorker(0, 0, 0, null).nextId().toString()
			// Shared by both callbacks: the second sets it false, so once it has run, the first no
			// longer reports success.
			val own = Ref.BooleanRef()
			own.element = true

			MusicProvider.getInstance().create(
					accessHash,
					2000,
					{
						if (own.element) {
							appendTips("Creating an own playlist succeeded: $accessHash")
						}
					},
					{
						own.element = false
					})

		}

		binding.getChannelName.setOnClickListener {
			// The null check covers only the first read; the inner call reads the context again. A
			// null or empty channel id prints "G-Channel:" with nothing after it.
			ApplicationLoader.applicationContext?.let {
				val channelId = AndroidUtilities.getChannelId(ApplicationLoader.applicationContext)
				appendTips("G-Channel:${if (TextUtils.isEmpty(channelId)) "" else channelId}")
			}
		}
		binding.confirmAutosize.setOnClickListener {
			// Blank input is ignored, and text that is not a number, such as "1.2x", returns
			// without saving; "1.2" stores 1.2f under "scale_sp_key".
			val ts = binding.setAutoSizeScale.text.toString()
			val trim = ts.trim()
			if (trim.isNotEmpty()) {
				val scale = trim.toFloatOrNull() ?: return@setOnClickListener
				LanmerexSp.getGlobalSp().edit().putFloat("scale_sp_key", scale).apply()
			}
		}

		binding.resetConfig.setOnClickListener {
			// Fully qualified because the messenger UserConfig is imported under the same name;
			// reset comes before save so the reset values are what gets persisted.
			com.lanmerex.config.UserConfig.getInstance().reset()
			com.lanmerex.config.UserConfig.getInstance().save()
		}

		binding.deleteFlow.setOnClickListener {
			FlowManager.deleteFlow()
		}

		binding.disableVideoFlow.setOnClickListener {
			// Runs on the selected account's storage executor rather than on the UI thread.
			MessagesStorage.getInstance(UserConfig.selectedAccount).execute { FlowManager.disableVideoFlow(-9223372036854775807L, false) }
		}

		appendTips("version：1.7.4.0.3/40356")
	}

	@SuppressLint("SetTextI18n")
	private fun updateTranslateProviderText() {
		if (TranslateServer.USE_CUSTOM) {
			binding.btnTranslateProvider.text = "Translation provided by G Project"
		} else {
			binding.btnTranslateProvider.text = "Translation provided by TG"
		}
	}

	/**
	 * Empty text is dropped. The first block replaces empty content, so there is no leading blank
	 * line, and later blocks are separated by one blank line.
	 */
	private fun appendTips(text: CharSequence) {
		if (text.isEmpty()) {
			return
		}
		if (binding.tips.text.isNullOrEmpty()) {
			binding.tips.text = text
		} else {
			binding.tips.append("\n\n$text")
		}
	}

	companion object {
		private var autoSwitchTheme: Boolean = false

		// Toggles between "Arctic Blue" and the last dark theme, repeating every 10 seconds while enabled
		private val themeSwitchTask = object : Runnable {
			override fun run() {
				// Falls back to "Dark Blue" when no last dark theme is stored, the name is
				// unknown, or that theme is not dark.
				val pref = ApplicationLoader.applicationContext.getSharedPreferences("themeconfig", Context.MODE_PRIVATE)
				var lastDarkTheme = pref.getString("lastDarkTheme", "Dark Blue")
				val currentTheme: Theme.ThemeInfo? = Theme.getTheme(lastDarkTheme)
				if (currentTheme == null || !currentTheme.isDark) {
					lastDarkTheme = "Dark Blue"
				}
				val theme = Theme.getActiveTheme()
				// When the active theme is "Arctic Blue", the next theme is the last dark theme;
				// e.g. a stored dark theme "Night" gives "Night". Any other active theme switches
				// to "Arctic Blue".
				val darkThemeName = if ("Arctic Blue" != lastDarkTheme || theme.isDark) lastDarkTheme else "Dark Blue"
				val nextDarkTheme = if ("Arctic Blue" == theme.key) Theme.getTheme(darkThemeName) else Theme.getTheme("Arctic Blue")
				// The switch itself is done by whatever listens for needSetDayNightTheme; this
				// only posts the chosen theme.
				NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.needSetDayNightTheme, nextDarkTheme, false, -1)
				if (autoSwitchTheme) {
					// Reschedules only while the flag is still true, so turning the switch off
					// stops the loop after the current run.
					AndroidUtilities.runOnUIThread(this, 10000L)
				}
			}
		}
	}

	/**
	 * Assigned in onCreate; any access before that throws.
	 */
	private lateinit var binding: ActivityDebugBinding

	private lateinit var guideView: GuideView


}
