package com.lanmerex.explore

import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.google.gson.Gson
import com.lanmerex.explore.feed.LikeVideoRequest
import com.lanmerex.mydisk.covertMsgToFileInfo
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessageObject
import org.telegram.tgnet.TLRPC
import org.telegram.ui.LaunchActivity
import service.BaseTranslationService
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class VideoLikeFragmentTest {

    /** The page lists the videos the backend keeps as liked; picking one and deleting unlikes it there. */
    @Test
    fun listsLikedVideosAndUnlikesPicked() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        for (id in 1..2) {
            val message = TLRPC.Message()
            message.id = id
            message.media = TLRPC.MessageMedia()
            message.media.document = TLRPC.TL_document()
            message.media.document.mime_type = "video/mp4"
            post(backend.url("/video/like"), Gson().toJson(LikeVideoRequest(MessageObject(0, message, false, false).covertMsgToFileInfo())))
        }
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = VideoLikeFragment()
        activity.presentFragment(fragment)
        val list = fragment.recyclerView!!
        waitFor { list.adapter!!.itemCount == 2 }

        list.measure(0, 0)
        list.layout(0, 0, 720, 1000)
        list.getChildAt(0).performLongClick()
        fragment.actionBar.findViewById<android.view.View>(VideoLikeFragment.CLEAR_INDEX).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        assertEquals(1, org.json.JSONObject(post(backend.url("/video/like_list"), "{}")).getJSONArray("files").length())
        backend.stop()
    }

    private fun post(url: String, body: String): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
        return connection.inputStream.bufferedReader().readText()
    }
}
