/*
 * Menu view of actions for one feed message: open it in another app, jump to the original message,
 * share the file, save it to the device, open bandwidth settings and add it to collections.
 * setMessageData must supply the fragment and message before the buttons do anything. Open, share
 * and save return early without a fragment and its activity, and collect returns without a
 * message. Share and save first look for a local copy of the file and otherwise show a dialog
 * asking the user to download it. MenuCallback lets the host close the menu, learn that an action
 * finished and supply the container used when collecting.
 */
package com.lanmerex.explore.feed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.FileProvider
import com.lanmerex.collect.MessageCollectManager
import com.lanmerex.mydisk.toOrigMsgInNewActivity
import com.lanmerex.premium.BandwidthSettingFragment
import com.lanmerex.util.startFragment
import perf.InitTimeLogger
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.BuildVars
import org.telegram.messenger.FileLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.LayoutHorizontalVideoMenuBinding
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.Theme
import java.io.File

class HorizontalVideoMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated in init and attached to this view, so it is set before any other member uses it.
     */
    private lateinit var binding: LayoutHorizontalVideoMenuBinding
    private var messageObject: MessageObject? = null
    private var fragment: BaseFragment? = null
    /**
     * Host hooks. When this is null the actions still run, but nothing is dismissed or reported.
     */
    var callback: MenuCallback? = null

    init {
        // Inflation time is measured and recorded under the class's simple name.
        val start = System.currentTimeMillis()
        binding = LayoutHorizontalVideoMenuBinding.inflate(LayoutInflater.from(context), this, true)
        val duration = System.currentTimeMillis() - start
        InitTimeLogger.record(duration, HorizontalVideoMenu::class.java.simpleName)
        // Must come after inflation because it touches the bound rows.
        hideRightArrows()
        setClickListeners()
    }

    /**
     * Parsed again on every read; used as the left text colour of the menu rows.
     */
    val colorForText: Int
        get() = Color.parseColor("#FF333333")

    private fun saveVideo() {
        val fragment = fragment ?: return

        val message = messageObject ?: return
        val activity = fragment.parentActivity ?: return

        // The storage permission is checked only on API 23 to 28, or on any API from 23 when
        // NO_SCOPED_STORAGE is set. If it is missing, it is requested with code 4 and this call
        // ends, so the user has to tap Save again after granting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (Build.VERSION.SDK_INT <= 28 || BuildVars.NO_SCOPED_STORAGE) && activity.checkSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                4
            )
            return
        }

        val isVideo = message.isVideo

        // Any exception inside is caught and discarded by runCatching, which leaves the menu as it
        // was.
        runCatching {
            // Lookup order: the message's attachPath if that file exists, then the path FileLoader
            // gives for the message, then a file of the same name in the media cache directory.
            var file: File? = null
            val path = message.messageOwner.attachPath
            if (path != null) {
                val temp = File(path)
                if (temp.exists()) {
                    file = temp
                }
            }
            if (file == null) {
                file = FileLoader.getInstance(UserConfig.selectedAccount)
                    .getPathToMessage(message.messageOwner)
            }
            if (file?.exists() == false) {
                val mediaDir = FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE)
                val result = File(mediaDir, file.name)
                if (result.exists()) {
                    file = result
                }
            }
            if (file != null && file!!.exists()) {
                callback?.onDismiss()
                // Passes type 1 for videos and 0 otherwise. The lambda passed last shows the saved
                // toast.
                MediaController.saveFile(
                    file.toString(),
                    activity,
                    if (isVideo) 1 else 0,
                    null,
                    null
                ) {
                    Toast.makeText(
                        context, R.string.VideoSavedHint, Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                // No local copy was found, so the user is told to download it first.
                showDownloadDialog(
                    message,
                    activity,
                    fragment,
                    fragment.resourceProvider
                )
            }
        }
    }

    private fun updateTextColors() {
        binding.videominiwindow.setLeftTextColor(colorForText)
        binding.videoOpOtherApp.setLeftTextColor(colorForText)
        binding.videoOpCollect.setLeftTextColor(colorForText)
        binding.videoOpJumpToGroup.setLeftTextColor(colorForText)
        binding.videoOpShareFile.setLeftTextColor(colorForText)
        binding.videoOpSave.setLeftTextColor(colorForText)
        binding.videoOpLoadSpeed.setLeftTextColor(colorForText)
    }

    private fun shareFile() {
        val fragment = fragment ?: return

        val message = messageObject ?: return

        val activity: Activity = fragment.parentActivity ?: return

        val isVideo = message.isVideo
        runCatching {
            // Finds the file with the same three-step lookup as saveVideo.
            var file: File? = null
            val path = message.messageOwner.attachPath
            if (path != null) {
                val temp = File(path)
                if (temp.exists()) {
                    file = temp
                }
            }
            if (file == null) {
                file = FileLoader.getInstance(UserConfig.selectedAccount)
                    .getPathToMessage(message.messageOwner)
            }
            if (file?.exists() == false) {
                val mediaDir = FileLoader.getDirectory(FileLoader.MEDIA_DIR_CACHE)
                val result = File(mediaDir, file.name)
                if (result.exists()) {
                    file = result
                }
            }
            if (file != null && file!!.exists()) {
                val intent = Intent(Intent.ACTION_SEND)
                // Videos are always shared as video/mp4; other media use the message's own MIME
                // type.
                if (isVideo) {
                    intent.setType("video/mp4")
                } else {
                    intent.setType(message.mimeType)
                }
                // From API 24 a content URI from the app's FileProvider is used, with read
                // permission granted; its authority is the application id plus ".provider". If
                // building that URI throws, a plain file URI is used instead, as it is below API
                // 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        val applicationId =
                            ApplicationLoader.getApplicationId() + ".provider"
                        val uri = FileProvider.getUriForFile(
                            activity, applicationId, file!!
                        )
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.putExtra("is_open_new_activity", true)
                    } catch (ignore: Exception) {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                }
                // Request code 500. The menu is dismissed and the action reported done right after
                // the chooser is started.
                activity.startActivityForResult(
                    Intent.createChooser(
                        intent, LocaleController.getString("ShareFile", R.string.ShareFile)
                    ), 500
                )
                callback?.onDismiss()
                callback?.onActionDone()
            } else {
                showDownloadDialog(
                    message,
                    activity,
                    fragment,
                    fragment.resourceProvider
                )
            }
        }
    }

    private fun openBandwidthSettings() {
        startFragment(context, BandwidthSettingFragment())
    }

    /**
     * The positive button only closes the dialog. A video whose file FileLoader is already loading
     * gets the stream-download text; any other message gets the plain download text.
     */
    private fun showDownloadDialog(
        message: MessageObject,
        activity: Activity,
        fragment: BaseFragment,
        resourceProvider: Theme.ResourcesProvider?
    ) {
        val builder = AlertDialog.Builder(activity, resourceProvider)
        builder.setTitle(LocaleController.getString("LanmerexAppName", R.string.LanmerexAppName))
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
        if (message.isVideo && FileLoader.getInstance(message.currentAccount)
                .isLoadingFile(
                    message.fileName
                )
        ) {
            builder.setMessage(
                LocaleController.getString(
                    "PleaseStreamDownload",
                    R.string.PleaseStreamDownload
                )
            )
        } else {
            builder.setMessage(LocaleController.getString("PleaseDownload", R.string.PleaseDownload))
        }
        fragment.showDialog(builder.create())
    }

    private fun collectMessage() {
        val message = messageObject ?: return
        // The single message is wrapped in a list and saved with the host's container, which may
        // be null. This action does not dismiss the menu.
        val arrayList = arrayListOf<MessageObject>()
        arrayList.add(message)
        val manager = MessageCollectManager()
        manager.saveMediaMessages(null, callback?.getContainer(), arrayList, true)
    }

    private fun setClickListeners() {
        // Only jump-to-group and load-speed dismiss the menu here. Open, share and save dismiss it
        // themselves only when they succeed, and collect never does.
        binding.videoOpOtherApp.setOnClickListener {
            openMedia()
        }
        binding.videoOpJumpToGroup.setOnClickListener {
            jumpToOriginalMessage()
            callback?.onDismiss()
            callback?.onActionDone()
        }
        binding.videoOpShareFile.setOnClickListener {
            shareFile()
        }
        binding.videoOpSave.setOnClickListener {
            saveVideo()
        }

        binding.videoOpLoadSpeed.setOnClickListener {
            openBandwidthSettings()
            callback?.onDismiss()
        }

        binding.videoOpCollect.setOnClickListener {
            collectMessage()
        }
    }

    private fun jumpToOriginalMessage() {
        messageObject.toOrigMsgInNewActivity(context)
    }

    /**
     * Hides the arrows on five rows, then sets the text colour on seven rows.
     */
    private fun hideRightArrows() {
        binding.videoOpOtherApp.setRightArrowVisible(false, 0)
        binding.videoOpJumpToGroup.setRightArrowVisible(false, 0)
        binding.videoOpShareFile.setRightArrowVisible(false, 0)
        binding.videoOpSave.setRightArrowVisible(false, 0)
        binding.videoOpLoadSpeed.setRightArrowVisible(false, 0)

        updateTextColors()
    }

    private fun openMedia() {
        val fragment = fragment ?: return
        val activity = fragment.parentActivity ?: return
        val resourceProvider = fragment.resourceProvider
        // If openForView fails, the download dialog is shown instead, but only when a message is
        // set.
        if (AndroidUtilities.openForView(messageObject, activity, resourceProvider, false)) {
            callback?.onDismiss()
        } else {
            messageObject?.let {
                showDownloadDialog(it, activity, fragment, resourceProvider)
            }
        }
    }

    /**
     * Either argument may be null. The values are kept until the next call and read when a button
     * is tapped.
     */
    fun setMessageData(fragment: BaseFragment?, message: MessageObject?) {
        this.messageObject = message
        this.fragment = fragment
    }


    fun setCollectVisible(show: Boolean) {
        // GONE also removes the row's space from the layout.
        binding.videoOpCollect.visibility = if (show) View.VISIBLE else View.GONE
    }


    companion object {
    }


    /**
     * Implemented by the host that shows the menu. onDismiss closes it, onActionDone follows a
     * completed share or jump, and getContainer is passed along when collecting.
     */
    interface MenuCallback {
        fun onDismiss()

        fun onActionDone()

        fun getContainer(): FrameLayout?
    }
}
