package com.lanmerex.video

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagerSelectAnalyzeTest {

    class Page(view: View, val log: MutableList<String>) : RecyclerView.ViewHolder(view), PagerSelectAnalyze.SelectableHolder {
        override fun onSelect() { log += "select $adapterPosition" }
        override fun onUnselect() { log += "unselect $adapterPosition" }
    }

    /** The page filling the screen is selected; scrolling selects the next one; leaving the window unselects. */
    @Test
    fun selectsTheVisiblePageAsTheListScrolls() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val log = mutableListOf<String>()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<Page>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                Page(View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, 1000) }, log)
            override fun onBindViewHolder(holder: Page, position: Int) = Unit
            override fun getItemCount() = 5
        }
        activity.setContentView(list, ViewGroup.LayoutParams(-1, 1000))
        val analyze = PagerSelectAnalyze(list)
        analyze.enableSelect = true
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 500, 1000)
        assertEquals(0, analyze.selectItemIndex)

        list.scrollBy(0, 700)
        assertEquals(1, analyze.selectItemIndex)
        (list.parent as ViewGroup).removeView(list)
        assertEquals(RecyclerView.NO_POSITION, analyze.selectItemIndex)
        assertEquals(listOf("select 0", "unselect 0", "select 1", "unselect 1"), log)
    }
}
