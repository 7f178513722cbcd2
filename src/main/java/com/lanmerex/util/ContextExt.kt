/*
 * Context helpers: resource lookups that fall back to the application context when given null, a
 * helper that detaches a view from its parent, and a launcher that opens a BaseFragment inside
 * FragmentContainerActivity. startFragment parks the fragment in MainEntranceHelper.fragmentMap
 * under a timestamp key and puts only that key in the Intent, so the fragment object itself never
 * travels through the Intent.
 */
package com.lanmerex.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.slidemenu.FragmentContainerActivity
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.BaseFragment
import wrapper.ContextUnwrapper

/**
 * Does nothing when the view has no parent or its parent is not a ViewGroup.
 */
fun View.removeParent() {
    (parent as? ViewGroup)?.removeView(this)
}

fun safeGetColor(context: Context?, @ColorRes colorId: Int): Int {
    return ContextCompat.getColor(
        context ?: ApplicationLoader.getInstance().applicationContext, colorId
    )
}

fun safeGetDrawable(context: Context?, id: Int): Drawable? {
    return ContextCompat.getDrawable(
        context ?: ApplicationLoader.getInstance().applicationContext, id
    )
}

fun safeGetString(context: Context?, id: Int): String {
    return (context ?: ApplicationLoader.getInstance().applicationContext).resources.getString(id)
}

const val FRAGMENT_OPEN_TAG = "fragmentTag"
const val SET_DELEGATE = "set_delegate"

/**
 * Same as the three-argument form with setDelegate set to false.
 */
fun startFragment(context: Context?, baseFragment: BaseFragment) {
    startFragment(context, baseFragment, false)
}

fun startFragment(context: Context?, baseFragment: BaseFragment, setDelegate: Boolean) {
    // The launch time in milliseconds is the map key, and it is sent in the Intent under
    // FRAGMENT_OPEN_TAG.
    val key: Long = System.currentTimeMillis()
    val fragmentMap = MainEntranceHelper.fragmentMap
    fragmentMap[key] = baseFragment
    // Unwrap a wrapped context; fall back to the application context
    val activity: Context =
        (if (context is ContextUnwrapper) ContextUnwrapper.unwrap(context) else context)
            ?: ApplicationLoader.getInstance().applicationContext
    val openIntent = Intent(activity, FragmentContainerActivity::class.java)
    // The fragment's simple class name is pushed onto fragmentStack before the activity is
    // started.
    MainEntranceHelper.fragmentStack.add(baseFragment::class.java.simpleName)
    openIntent.putExtra(FRAGMENT_OPEN_TAG, key)
    // The SET_DELEGATE extra is present only when setDelegate is true; otherwise the Intent
    // carries no such extra.
    if (setDelegate) {
        openIntent.putExtra(SET_DELEGATE, true)
    }

    // Starting an activity from a non-Activity context, such as the application context, requires
    // FLAG_ACTIVITY_NEW_TASK.
    if (activity !is Activity) {
        openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    activity.startActivity(openIntent)
    // The slide transition can only be overridden on an Activity, so the application-context path
    // opens with the default animation.
    if (activity is Activity) {
        activity.overridePendingTransition(R.anim.swipe_slide_in_right, R.anim.swipe_slide_out_right)
    }
}
