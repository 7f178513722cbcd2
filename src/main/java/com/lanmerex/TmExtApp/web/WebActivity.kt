/*
 * Web page activity started through its companion launcher, which packs url, title and full-screen
 * flag into intent extras. On creation it registers every JS object collected by JsObjectFactory
 * on the web view's interface holder. It then either hides the toolbar in full-screen mode or
 * applies windowed bar styling.
 */
package com.lanmerex.TmExtApp.web

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import jsbridge.JsObject
import jsobjects.JsObjectFactory

class WebActivity: BaseWebActivity() {
    companion object WebLauncher{

        fun launch(activity: Activity, url: String){
            // Passes an empty title and fullScreen true; full-screen is also forced when the URL
            // contains fullscreen=1.
            startWithTitle(activity, url, "", true)
        }
        fun startWithTitle(activity: Activity, url: String, title: String?, fullScreen: Boolean){
            val intent = Intent(activity, WebActivity::class.java).apply {
                putExtra("url", url)
                putExtra("Title", title)
                putExtra("Full_Screen", fullScreen)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }
    }

    override fun isImmersive(): Boolean = true

    override fun getPageUrl(): String? {
        return currentUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        agentWeb?.let {
            JsObjectFactory.collect(it, this)?.let { map ->
                injectJsObjects(map)
            }
        }
        if (isFullScreen()){
            hideToolbar()
        } else {
            setBarStyle(WindowedStyle)
            // In windowed mode the root view pads itself for the system bars instead of drawing
            // under them.
            binding.root.fitsSystemWindows = true
        }
    }

    private fun injectJsObjects(map: Map<String,JsObject>){
        map.forEach {
            jsInterfaceHolder?.addJavaObject(it.key,it.value)
        }
    }

    private fun isFullScreen(): Boolean {
        return fullScreenFlag() ==true || currentUrl()?.contains("fullscreen=1") == true
    }

    private fun hideToolbar(){
        setBarStyle(FullScreenStyle)
        binding?.toolbar?.visibility = View.GONE
    }

}
