package com.lanmerex.TmExApp.maze.suspect

import android.view.View
import com.lanmerex.TmExApp.adapter.EmptyDomainContext
import com.lanmerex.TmExApp.adapter.ListModel
import com.lanmerex.TmExApp.adapter.SuperAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.ui.LaunchActivity

@RunWith(RobolectricTestRunner::class)
class ListContentFragmentTgTest {

    /** An empty list shows the empty view while loading and after; items hide it. */
    @Test
    fun emptyViewFollowsItems() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val page = ListContentFragmentTg()
        activity.presentFragment(page)
        page.onViewCreate(activity)
        val model = ListModel<Any>()
        val adapter = SuperAdapter(EmptyDomainContext())
        page.recyclerView!!.adapter = adapter
        model.setAdapter(adapter)
        page.onLoadingStart()
        assertEquals(View.VISIBLE, page.emptyView!!.visibility)
        assertEquals(View.VISIBLE, page.loadingView!!.visibility)
        model.add(0, "row")
        page.onLoadingEnd()
        assertEquals(View.GONE, page.emptyView!!.visibility)
    }
}
