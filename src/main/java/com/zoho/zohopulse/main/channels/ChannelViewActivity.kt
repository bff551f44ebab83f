/*
 * Builds a vertical screen in code from a channel passed as a JSON string: a name line, a
 * description line and a chat button, all full width. The JSON is parsed once, and the raw string,
 * not the parsed object, is passed on to the chat screen.
 */
package com.zoho.zohopulse.main.channels

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.util.ExceptionLogger
import com.zoho.zohopulse.BaseActivity2
import org.json.JSONObject

/**
 * Shows one channel of the channels list ("channelObj" extra: the channel's JSON): its name and
 * description, and a button that opens its chat (ChannelChatActivity with the same extra).
 * Finishes with RESULT_OK so the list reloads.
 */
class ChannelViewActivity : BaseActivity2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val channelJson = intent.getStringExtra("channelObj")
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        // 16dp turned into pixels: at density 2.0 this gives 32 px of padding on every side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        layout.setPadding(padding, padding, padding, padding)
        val nameView = TextView(this)
        val descView = TextView(this)
        try {
            // A missing or empty extra gives an empty object, so the views fall back to empty text
            // instead of throwing. Malformed JSON goes to the catch and leaves both views and the
            // title blank.
            val channel = if (channelJson.isNullOrEmpty()) JSONObject() else JSONObject(channelJson)
            nameView.text = channel.optString("name", "")
            title = channel.optString("name", "")
            // Reads desc first, then description, then falls back to empty.
            descView.text = channel.optString("desc", channel.optString("description", ""))
        } catch (e: Exception) {
            ExceptionLogger.logThrowable(e)
        }
        val chatButton = Button(this)
        chatButton.text = "Chat"
        chatButton.setOnClickListener {
            val chatIntent = Intent(this, ChannelChatActivity::class.java)
            chatIntent.putExtra("channelObj", channelJson)
            startActivity(chatIntent)
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.addView(nameView, params)
        layout.addView(descView, params)
        layout.addView(chatButton, params)
        setContentView(layout)
        // The result is set when the screen is created, not when it is left, so every way back
        // reports RESULT_OK.
        setResult(RESULT_OK)
    }
}
