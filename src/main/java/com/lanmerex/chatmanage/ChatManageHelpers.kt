package com.lanmerex.chatmanage

import android.view.View
import androidx.lifecycle.Observer
import callback.RequestCallback
import com.lanmerex.shield.SettingPlanView
import com.lanmerex.shield.ShieldPlanFragment
import com.lanmerex.util.startFragment
import org.telegram.messenger.R
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.Components.BulletinFactory
import qm.ShieldPlan

/** Rebinds the plan rows when the plans change. */
internal class ShieldPlanObserver(private val fragment: ChatManageFragment) : Observer<List<ShieldPlan>> {
    override fun onChanged(value: List<ShieldPlan>) {
        fragment.bindPlan()
    }
}

/** A plan row's switch turns that plan on or off; its words and dialogs open the plan list. */
internal class PlanClickListener(private val fragment: ChatManageFragment) : SettingPlanView.PlanClickListener {
    override fun onWordClick(view: SettingPlanView, plan: ShieldPlan) {
        fragment.presentFragment(ShieldPlanFragment())
    }

    override fun onSwitchClick(view: SettingPlanView, plan: ShieldPlan) {
        fragment.shieldPlanRepository.switchPlan(plan, !plan.isSwitchOn(), ShieldPlanCallback(fragment))
    }

    override fun onDialogClick(view: SettingPlanView, plan: ShieldPlan) {
        fragment.presentFragment(ShieldPlanFragment())
    }
}

/** The back button closes the screen. */
internal class ActionBarMenuListener(private val fragment: ChatManageFragment) : ActionBar.ActionBarMenuOnItemClick() {
    override fun onItemClick(id: Int) {
        if (id == -1) {
            fragment.finishFragment()
        }
    }
}

/** With no plan yet, the shield switch shows the plan setting. */
internal class ShieldSettingClickAction(private val view: View) : Runnable {
    override fun run() {
        startFragment(view.context, ShieldPlanFragment())
    }
}

/** A shield change the backend refused shows as a notice; a saved one shows through the plan data. */
internal class ShieldPlanCallback(private val fragment: ChatManageFragment) : RequestCallback<Boolean> {
    override fun onError(message: String?) {
        BulletinFactory.of(fragment).createSimpleBulletin(R.raw.error, message ?: "").show()
    }

    override fun success(t: Boolean?) {
    }
}
