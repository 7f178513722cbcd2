package com.lanmerex.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.slidemenu.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.telegram.ui.ActionBar.BaseFragment

@RunWith(RobolectricTestRunner::class)
class ContextExtTest {

    class Page : BaseFragment() {
        override fun createView(context: Context): View = TextView(context).apply { text = "page" }
    }

    /** startFragment parks the fragment and a container activity shows it from the key. */
    @Test
    fun startFragmentShowsItInAContainer() {
        val app = RuntimeEnvironment.getApplication()
        startFragment(app, Page())
        val intent = Shadows.shadowOf(app).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("Page"), MainEntranceHelper.fragmentStack.toList())
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        val root = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals("page", (root.getChildAt(0) as TextView).text)
        assertTrue(MainEntranceHelper.fragmentMap.isEmpty())
    }
}
