package com.lanmerex.util

import android.view.ViewGroup
import android.widget.TextView
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.premium.BandwidthSettingFragment
import com.lanmerex.slidemenu.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.telegram.messenger.R
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

@RunWith(RobolectricTestRunner::class)
class ContextExtTest {

    /** startFragment parks the fragment; a container activity presents it from the key (created, titled, shown); back closes it. */
    @Test
    fun startFragmentShowsItInAContainer() {
        val app = RuntimeEnvironment.getApplication()
        val fragment = BandwidthSettingFragment()
        startFragment(app, fragment)
        val intent = Shadows.shadowOf(app).nextStartedActivity
        assertEquals(FragmentContainerActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("BandwidthSettingFragment"), MainEntranceHelper.fragmentStack.toList())
        val activity = Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
        assertEquals("Download speed", ((fragment.actionBar.titlesContainer as ViewGroup).getChildAt(0) as TextView).text.toString())
        assertTrue(fragment.actionBar.isShown)
        assertEquals("Files download at the normal speed.", activity.findViewById<TextView>(R.id.speed_rate_text).text.toString())
        assertTrue(MainEntranceHelper.fragmentMap.isEmpty())
        (fragment.actionBar as ViewGroup).getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }
}
