package com.lanmerex.explore.view

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Glide target of ExploreSessionAvatarViewV2: the placeholder, the loaded avatar or the error
 * drawable goes into the view's image receiver, which its onDraw paints.
 */
class ImageLoadListener(view: ExploreSessionAvatarViewV2) :
    CustomViewTarget<ExploreSessionAvatarViewV2, Drawable>(view) {

    private fun show(drawable: Drawable?) {
        view.imageReceiver.setImageBitmap(drawable)
        view.invalidate()
    }

    override fun onResourceLoading(placeholder: Drawable?) = show(placeholder)

    override fun onLoadFailed(errorDrawable: Drawable?) = show(errorDrawable)

    override fun onResourceCleared(placeholder: Drawable?) = show(placeholder)

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) = show(resource)
}
