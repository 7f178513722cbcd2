/*
 * Screen that loads two animated GIFs from remote URLs with Glide into two views of an inflated
 * layout, using one shared set of request options.
 */
package com.lanmerex.TmExtApp.ui

import android.os.Bundle
import base.BaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import databinding.ActivityTestBinding

class TestActivity : BaseActivity() {
    override fun isImmersive(): Boolean = true

    private lateinit var binding: ActivityTestBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setBarStyle(DefaultBarStyle)

        // Shared by both loads: AUTOMATIC lets Glide choose disk caching per source, and ARGB_8888
        // keeps full colour depth.
        val option1 = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
        val url1 =
            "https://n.sinaimg.cn/tech/transform/346/w179h167/20220119/090c-d3cbde60cd5d0eac46025e8c740c9e90.gif"
        // asGif() must come before load() so the result is decoded as an animated GIF rather than
        // a still bitmap.
        Glide.with(this)
            .asGif()
            .apply(option1)
            .load(url1)
            .into(binding.gifView1)
        val url2 = "https://n.sinaimg.cn/tech/transform/346/w179h167/20220119/00e8-0b8837c3b5e8199e0cf61de42b589353.gif"
        Glide.with(this)
            .asGif()
            .apply(option1)
            .load(url2)
            .into(binding.gifView2)
    }
}
