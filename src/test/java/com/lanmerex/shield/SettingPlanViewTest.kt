package com.lanmerex.shield

import android.widget.TextView
import com.lanmerex.view.CheckContentView
import com.lanmerex.view.SwitchView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.TLRPC
import qm.ShieldPlan

@RunWith(RobolectricTestRunner::class)
class SettingPlanViewTest {

    /** A plan card shows its number, switch, word count and chats (all groups and the channels), and taps reach the listener. */
    @Test
    fun cardShowsThePlan() {
        val chats = MessagesController.getInstance(UserConfig.selectedAccount).chats
        chats[10L] = TLRPC.Chat().apply { id = 10; broadcast = true }
        chats[20L] = TLRPC.Chat().apply { id = 20; megagroup = true }
        val view = SettingPlanView(RuntimeEnvironment.getApplication(), null)
        val plan = ShieldPlan(true, listOf("spam", "ads", "scam"), false, listOf(-10L, -20L, 5L), true, false)
        view.bindPlan(plan, 2)

        assertEquals("Masked-word plan 2", view.findViewById<TextView>(R.id.setting_plan_root_title).text.toString())
        assertTrue(view.findViewById<SwitchView>(R.id.setting_plan_switch).isChecked())
        assertEquals("3 words", view.findViewById<CheckContentView>(R.id.setting_plan_root_word).checkContentView().text.toString())
        assertEquals("All groups and 1 channels", view.findViewById<CheckContentView>(R.id.setting_plan_root_dialog).checkContentView().text.toString())

        val tapped = ArrayList<ShieldPlan>()
        view.setPlanClickListener(object : SettingPlanView.PlanClickListener {
            override fun onWordClick(view: SettingPlanView, plan: ShieldPlan) { tapped.add(plan) }
            override fun onSwitchClick(view: SettingPlanView, plan: ShieldPlan) {}
            override fun onDialogClick(view: SettingPlanView, plan: ShieldPlan) {}
        })
        view.findViewById<CheckContentView>(R.id.setting_plan_root_word).performClick()
        assertSame(plan, tapped.single())
    }
}
