package jsobjects

import android.app.Activity
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.just.agentweb.AgentWeb
import com.lanmerex.TmExtApp.bridge.bridgeinterface.ChatRightsInfo
import com.lanmerex.TmExtApp.web.js.JSGetChatUserRightsParam
import jsbridge.JsObject
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig

/**
 * The objects a web page gets, by the name its scripts use.
 */
object JsObjectFactory {

    fun collect(agentWeb: AgentWeb, activity: Activity): Map<String, JsObject>? {
        return mapOf("chatRights" to ChatRightsJsObject())
    }

    /** The account's rights in a chat, as the page asks for them: JSON in, JSON out. */
    class ChatRightsJsObject : JsObject {
        @JavascriptInterface
        fun getChatUserRights(param: String): String {
            val req = Gson().fromJson(param, JSGetChatUserRightsParam::class.java)
            if (!req.isValid()) return Gson().toJson(ChatRightsInfo())
            val chat = MessagesController.getInstance(UserConfig.selectedAccount).getChat(req.chatId)
            val admin = chat != null && chat.creator
            return Gson().toJson(ChatRightsInfo(chat != null, admin, admin))
        }
    }
}
