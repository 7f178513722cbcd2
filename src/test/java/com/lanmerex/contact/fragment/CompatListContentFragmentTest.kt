package com.lanmerex.contact.fragment

import android.view.View
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.messenger.MessagesController

@RunWith(RobolectricTestRunner::class)
class CompatListContentFragmentTest {

    class Page : CompatListContentFragment() {
        override fun getTipKey() = "tip_contacts_test"
    }

    /** The tip shows until closed, stays closed on the next page, and loading shows the empty view. */
    @Test
    fun tipClosesForGood() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(View.VISIBLE, page.tipsView!!.visibility)
        page.tipsView!!.binding.labelClose.performClick()
        assertEquals(View.GONE, page.tipsView!!.visibility)
        assertTrue(MessagesController.getGlobalMainSettings().getBoolean("tip_contacts_test", false))
        page.onLoadingStart()
        assertEquals(View.VISIBLE, page.emptyView!!.visibility)

        val next = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, next).commitNow()
        assertEquals(View.GONE, next.tipsView!!.visibility)
    }
}
