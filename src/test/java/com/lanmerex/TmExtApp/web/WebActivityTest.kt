package com.lanmerex.TmExtApp.web

import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.MessagesController
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    /** The page loads in the web view with the chat-rights object for its scripts; "fullscreen=1" hides the title bar. */
    @Test
    fun pageWithBridge() {
        MessagesController.getInstance(0).chats[5L] = TLRPC.Chat().apply { id = 5; creator = true }
        val url = "file:///android_asset/page.html?fullscreen=1"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java)
            .putExtra("url", url).putExtra("Title", "Group tools").putExtra("Full_Screen", false)
        val activity = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        val web = shadowOf(activity.agentWeb!!.webView)
        assertEquals(url, web.lastLoadedUrl)
        assertEquals(View.GONE, activity.binding.toolbar.visibility)
        val rights = web.getJavascriptInterface("chatRights") as jsobjects.JsObjectFactory.ChatRightsJsObject
        assertEquals("{\"is_bot_in_group\":true,\"is_admin\":true,\"has_add_bot_admin\":true}", rights.getChatUserRights("{\"chat_id\":5}"))
        assertEquals("{\"is_bot_in_group\":false,\"is_admin\":false,\"has_add_bot_admin\":false}", rights.getChatUserRights("{\"chat_id\":6}"))
    }
}
