/*
 * Sends a conversation summary to page JavaScript. When the messaging call succeeds, it reads the
 * first entry of the activity's message list and the conversation's unread count, packs them as
 * JSON and runs the named callback in the web view. The callback's own result arguments are not
 * used.
 */
package com.main.bbc.kotlin

import com.alibaba.mobileim.channel.event.IWxCallback
import com.alibaba.mobileim.conversation.YWConversation
import com.alibaba.mobileim.conversation.YWMessage
import com.quarator.eventbus.JsEventMessage
import com.quarator.views.MyWebView
import com.elrazo.supplychain.R
import org.json.JSONException
import org.json.JSONObject

class MessageInfoCallback : IWxCallback {
    private lateinit var conversation: YWConversation
    private lateinit var activity: WebActivityKT
    private lateinit var callback: String

    constructor(conversation: YWConversation, activity: WebActivityKT, callback: String) {
        this.conversation = conversation
        this.activity = activity
        this.callback = callback
    }

    override fun onSuccess(vararg result: Any?) {
        val messageLis = activity.msgList
        // Returns without calling the page when the list is null or empty, so the JS callback
        // never fires in that case.
        if (messageLis == null || messageLis.size <= 0) {
            return
        }
        // Element 0 is taken as the latest message; the cast throws if it is not a YWMessage.
        val lastMessage = messageLis[0] as YWMessage
        val post = JSONObject()
        val data = JSONObject()
        try {
            data.put("time", lastMessage.time)
            data.put("content", lastMessage.messageBody.content)
            post.put("lastMsg", data)
            post.put("count", conversation.unreadCount)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val msg = JsEventMessage()
        msg.callback = callback
        msg.params = post.toString()
        activity.findViewById<MyWebView>(R.id.web_show).execJs(msg)

    }

    override fun onError(code: Int, info: String) {

    }

    override fun onProgress(progress: Int) {
    }
}
