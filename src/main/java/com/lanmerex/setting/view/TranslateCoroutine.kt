package com.lanmerex.setting.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/** When the panel's height animation ends, the panel is laid out at its final height. */
class TranslateCoroutine(private val view: AccountListView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.requestLayout()
    }
}
