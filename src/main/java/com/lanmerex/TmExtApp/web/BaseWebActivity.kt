package com.lanmerex.TmExtApp.web

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseActivity
import com.just.agentweb.AgentWeb
import com.just.agentweb.JsInterfaceHolder

/**
 * A page in a web view under a title bar; the intent gives the url ("url"), the title ("Title")
 * and whether it shows full screen ("Full_Screen").
 */
abstract class BaseWebActivity : BaseActivity() {

    /** The screen: a title bar over the page's container. */
    class WebBinding(val root: LinearLayout, val toolbar: TextView, val container: FrameLayout)

    lateinit var binding: WebBinding
    var agentWeb: AgentWeb? = null
    var jsInterfaceHolder: JsInterfaceHolder? = null

    /** The url to load. */
    abstract fun getPageUrl(): String?

    fun currentUrl(): String? = agentWeb?.webView?.url ?: intent.getStringExtra("url")

    fun fullScreenFlag(): Boolean = intent.getBooleanExtra("Full_Screen", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val toolbar = TextView(this).apply { text = intent.getStringExtra("Title") }
        val container = FrameLayout(this)
        root.addView(toolbar)
        root.addView(container, LinearLayout.LayoutParams(-1, -1))
        binding = WebBinding(root, toolbar, container)
        setContentView(root)
        agentWeb = AgentWeb(container).also { jsInterfaceHolder = it.jsInterfaceHolder }
        agentWeb?.go(getPageUrl())
        toolbar.visibility = if (toolbar.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
