package com.lanmerex.recentplay

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import org.telegram.ui.LaunchActivity

@RunWith(RobolectricTestRunner::class)
class RecentPlayFragmentTest {

    private fun settle() {
        repeat(20) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(30)
        }
    }

    /** The history lists what was played; the filter keeps the unfinished; a selected row is deleted from the store. */
    @Test
    fun historyListsFiltersAndDeletes() {
        UserConfig.getInstance(0).clientUserId = 9402
        runBlocking {
            for ((id, pos) in listOf(1 to 30_000L, 2 to 120_000L)) {
                val document = TLRPC.TL_document().apply { this.id = id.toLong(); mime_type = "video/mp4"; size = 2048 }
                val message = TLRPC.Message().apply { this.id = id; dialog_id = 77; media = TLRPC.MessageMedia().also { it.document = document } }
                RecentPlayManager.saveVideoInfo(MessageObject(0, message, false, false), pos, 120_000, false)
            }
        }
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = RecentPlayFragment()
        activity.presentFragment(fragment)
        settle()
        val list = activity.window.decorView.findViewById<RecyclerView>(R.id.rv_data)
        assertEquals(2, list.adapter!!.itemCount)
        // the covers' bars show how far each was watched
        assertEquals(setOf(25, 100), (0..1).map { list.layoutManager!!.findViewByPosition(it)!!.findViewById<ProgressBar>(R.id.video_progress).progress }.toSet())

        activity.window.decorView.findViewById<View>(R.id.btn_filter_noFinished).performClick()
        settle()
        assertEquals(1, list.adapter!!.itemCount)

        list.layoutManager!!.findViewByPosition(0)!!.performLongClick()
        assertTrue(fragment.actionBar.isActionModeShowed)
        fragment.actionBar.findViewById<View>(1).performClick()
        settle()
        assertEquals(0, list.adapter!!.itemCount)
        val left = runBlocking { RecentPlayManager.getPlayHistoryList(0, 20).toList().flatMap { it.items } }
        assertEquals(listOf(2L), left.map { it.documentId })
    }
}
