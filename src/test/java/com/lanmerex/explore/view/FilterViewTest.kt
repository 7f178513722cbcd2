package com.lanmerex.explore.view

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanmerex.explore.bean.ExploreDetailTagBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class FilterViewTest {

    /** Opening a tag lists its options; choosing one closes the list, marks the tag and tells the listener. */
    @Test
    fun choosingAnOptionSetsTheTag() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = FilterView(activity, null)
        activity.setContentView(view)
        var chosen: Map<String, String> = emptyMap()
        view.filterStateListener = object : FilterView.FilterStateListener {
            override fun onSelectionChanged(selectTagMap: Map<String, String>) {
                chosen = HashMap(selectTagMap)
            }

            override fun onTagSelected(tag: String) {}
        }
        view.bindTags(listOf(ExploreDetailTagBean("language", "Language", listOf("All", "English", "Русский"), false, "All")))
        val tag = view.findViewById<FilterTagView>(R.id.tag1)
        val list = view.findViewById<RecyclerView>(R.id.rv_filter_tag)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tag2).visibility)

        tag.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.childCount)
        assertTrue(!tag.isSelected)

        list.getChildAt(1).performClick()
        assertEquals(View.GONE, list.visibility)
        assertEquals("English", chosen["language"])
        assertTrue(tag.isSelected)
    }

    /** Binding again with more tags shows the added tags, each left unmarked on its own catch-all. */
    @Test
    fun rebindingShowsAddedTagsUnmarked() {
        val view = FilterView(RuntimeEnvironment.getApplication(), null)
        val language = ExploreDetailTagBean("language", "Language", listOf("All", "English"), false, "All")
        view.bindTags(listOf(language))
        view.bindTags(listOf(language, ExploreDetailTagBean("size", "Size", listOf("Any", "Big"), false, "Any")))
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tag2).visibility)
        assertTrue(!view.findViewById<FilterTagView>(R.id.tag1).isSelected)
    }
}
