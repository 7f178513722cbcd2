package com.lanmerex.explore.feed

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.premium.BandwidthSettingFragment
import com.lanmerex.slidemenu.FragmentContainerActivity
import com.lanmerex.util.FRAGMENT_OPEN_TAG
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ChatActivity
import org.telegram.ui.LaunchActivity

@RunWith(RobolectricTestRunner::class)
class HorizontalVideoMenuTest {

    private val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    private val calls = mutableListOf<String>()

    private fun menu(path: String?): Pair<HorizontalVideoMenu, MessageObject> {
        val owner = TLRPC.Message().apply {
            id = 7; dialog_id = -5; message = "clip"; attachPath = path
            media = TLRPC.MessageMedia().apply { document = TLRPC.TL_document().apply { id = 9; mime_type = "video/mp4" } }
        }
        val msg = MessageObject(0, owner, false)
        val fragment = object : BaseFragment() { override fun createView(context: Context) = View(context) }
        fragment.setParentActivity(activity)
        val menu = HorizontalVideoMenu(activity)
        menu.setMessageData(fragment, msg)
        menu.callback = object : HorizontalVideoMenu.MenuCallback {
            override fun onDismiss() { calls += "dismiss" }
            override fun onActionDone() { calls += "done" }
            override fun getContainer(): FrameLayout? = null
        }
        return menu to msg
    }

    /** Open hands the file to a viewer, share to a chooser (code 500), save copies it into Movies and toasts. */
    @Test
    fun fileRowsHandTheVideoOn() {
        val file = File(activity.cacheDir, "clip.mp4").apply { writeText("frames") }
        val (menu) = menu(file.path)
        menu.findViewById<View>(R.id.videoOpOtherApp).performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("video/mp4", view.type)

        menu.findViewById<View>(R.id.videoOpShareFile).performClick()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(500, chooser.requestCode)
        val send = chooser.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("video/mp4", send.type)
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM))

        menu.findViewById<View>(R.id.videoOpSave).performClick()
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "clip.mp4")
        val deadline = System.currentTimeMillis() + 5000
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("frames", saved.readText())
        assertEquals(activity.getString(R.string.VideoSavedHint), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("dismiss", "dismiss", "done", "dismiss"), calls)
    }

    /** Without a local file, open and save ask the user to download it first. */
    @Test
    fun withoutFileAsksToDownload() {
        val (menu) = menu(null)
        menu.findViewById<View>(R.id.videoOpSave).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.PleaseDownload)))
        assertEquals(emptyList<String>(), calls)
    }

    /** Collect forwards to Saved Messages; jump and speed open the chat and the bandwidth screen in a new activity. */
    @Test
    fun collectJumpAndSpeed() {
        UserConfig.getInstance(0).clientUserId = 100
        val (menu, msg) = menu(null)
        ConnectionsManager.messages[0] = hashMapOf(-5L to arrayListOf(msg.messageOwner))
        menu.findViewById<View>(R.id.videoOpCollect).performClick()
        val deadline = System.currentTimeMillis() + 5000
        while (ConnectionsManager.messages[0]!![100L] == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(listOf("clip"), ConnectionsManager.messages[0]!![100L]!!.map { it.message })

        menu.findViewById<View>(R.id.videoOpJumpToGroup).performClick()
        assertTrue(opened() is ChatActivity)
        menu.findViewById<View>(R.id.videoOpLoadSpeed).performClick()
        assertTrue(opened() is BandwidthSettingFragment)
        assertEquals(listOf("dismiss", "done", "dismiss"), calls)
    }

    private fun opened(): BaseFragment? {
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, intent.component!!.className)
        return MainEntranceHelper.fragmentMap[intent.getLongExtra(FRAGMENT_OPEN_TAG, 0)]
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
