package com.lanmerex.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.UserConfig
import testing.fetchAppConfig

@RunWith(RobolectricTestRunner::class)
class ReLoginDialogHelpTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** With the config's restriction popup the prompt shows once a day; confirming logs out. */
    @Test
    fun promptOnceADayThenLogout() {
        fetchAppConfig()
        UserConfig.getInstance(0).clientUserId = 77
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ReLoginDialogHelp.checkDialogShow(activity, 0)!!
        val root = dialog.window!!.decorView
        assertEquals(listOf("Restricted", "This account is restricted.", "Later", "Log in again"), texts(root).filter { it.isNotEmpty() })
        assertNull(ReLoginDialogHelp.checkDialogShow(activity, 0))
        val confirm = ArrayList<View>().also { root.findViewsWithText(it, "Log in again", View.FIND_VIEWS_WITH_TEXT) }[0] as Button
        confirm.performClick()
        assertEquals(0L, UserConfig.getInstance(0).clientUserId)
    }
}
