package com.lanmerex.view

import android.view.View
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingRowsTest {

    private val context = RuntimeEnvironment.getApplication()

    /** Switch and check rows show their texts, hide a null description and keep their state. */
    @Test
    fun rows() {
        val switchRow = SwitchView(context)
        var told: Boolean? = null
        switchRow.setOnCheckedChangeListener { _, checked -> told = checked }
        switchRow.setValue("Title", null)
        switchRow.setChecked(true)
        assertEquals(true, told)
        assertTrue(switchRow.isChecked())
        assertEquals(View.GONE, switchRow.descView().visibility)
        val checkRow = CheckView(context)
        checkRow.setValue("Check", "desc")
        checkRow.isChecked = true
        assertTrue(checkRow.isChecked)
        assertEquals("desc", checkRow.descView().text)
    }

    /** The loading footer hides its progress when loading ends. */
    @Test
    fun footerEndsLoading() {
        val footer = LoadingFooter(context, null)
        footer.onFinish(SmartRefreshLayout(context), true)
        assertEquals(View.GONE, footer.findViewById<View>(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_progress).visibility)
    }
}
