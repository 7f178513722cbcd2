package com.lanmerex.explore

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.messenger.R

@RunWith(RobolectricTestRunner::class)
class VideoOptionSheetViewTest {

    /** Each shown row hands its tap to the listener; picking a speed asks to dismiss; the unused rows stay hidden. */
    @Test
    fun rowsReachTheListener() {
        val sheet = VideoOptionSheetView(RuntimeEnvironment.getApplication())
        val calls = mutableListOf<String>()
        sheet.onOptionClickListener = object : VideoOptionSheetView.OnOptionClickListener {
            override fun onClickOpenForOther(view: View) { calls += "open" }
            override fun onClickOpenInGroup(view: View) { calls += "jump" }
            override fun onClickShareFile(view: View) { calls += "share" }
            override fun onClickSave(view: View) { calls += "save" }
            override fun onClickLoadSpeed(view: View) { calls += "speed" }
            override fun onDismissSelf(view: View) { calls += "dismiss" }
        }
        for (id in listOf(R.id.video_op_other_app, R.id.video_op_jump_to_group, R.id.video_op_share_file, R.id.video_op_save, R.id.video_op_load_speed, R.id.video_speed_op_2)) {
            sheet.findViewById<View>(id).performClick()
        }
        assertEquals(listOf("open", "jump", "share", "save", "speed", "dismiss"), calls)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.video_op_mini_window).visibility)
    }
}
