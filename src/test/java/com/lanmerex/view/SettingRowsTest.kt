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

    /** Type rows show the check only when selected; switch cells change only through setCheck. */
    @Test
    fun typeAndSwitchCells() {
        val type = DialogTypeSelectView(context, null)
        type.setValue("Groups", "")
        type.isSelected = true
        assertEquals(View.VISIBLE, type.findViewById<View>(org.telegram.messenger.R.id.ic_type_select).visibility)
        assertEquals(View.GONE, type.findViewById<View>(org.telegram.messenger.R.id.subTitle).visibility)
        val cell = SubTextSwitchButtonCell(context, null)
        cell.setCheck(true)
        assertTrue(cell.isChecked())
        TextIconCell(context)
        TopIconBottomTextView(context).setTitle("Proxy")
    }

    /** The loading footer hides its progress when loading ends. */
    @Test
    fun footerEndsLoading() {
        val footer = LoadingFooter(context, null)
        footer.onFinish(SmartRefreshLayout(context), true)
        assertEquals(View.GONE, footer.findViewById<View>(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_progress).visibility)
    }
}
