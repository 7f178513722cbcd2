package com.lanmerex.shield

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.RequestCallback
import com.lanmerex.config.UserConfig
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemSettingPlanBinding
import org.telegram.messenger.databinding.LayoutFragmentPlanListBinding
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.Components.BulletinFactory
import qm.ShieldPlan

/**
 * Every masked-word plan of the account as a card; a card's switch turns that plan on or off.
 */
class ShieldPlanFragment : BaseFragment() {

    private val repository = UserConfig.getInstance().getShieldPlanRepository()
    private val adapter = PlanAdapter()
    private val planObserver = Observer<List<ShieldPlan>> { adapter.setPlans(it) }

    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString(R.string.ShieldSettingMorePlan))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) finishFragment()
            }
        })
        return actionBar
    }

    override fun createView(context: Context): View {
        val binding = LayoutFragmentPlanListBinding.inflate(LayoutInflater.from(context))
        binding.planListContent.layoutManager = LinearLayoutManager(context)
        binding.planListContent.adapter = adapter
        fragmentView = binding.root
        return binding.root
    }

    override fun onFragmentCreate(): Boolean {
        repository.addPlanObserver(planObserver)
        repository.load()
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        repository.removePlanObserver(planObserver)
    }

    private inner class PlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SettingPlanView.PlanClickListener {
        private var plans: List<ShieldPlan> = emptyList()

        fun setPlans(list: List<ShieldPlan>) {
            plans = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = plans.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = ItemSettingPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            view.setPlanClickListener(this)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as SettingPlanView).bindPlan(plans[position], position + 1)
        }

        override fun onSwitchClick(view: SettingPlanView, plan: ShieldPlan) {
            repository.switchPlan(plan, !plan.isSwitchOn(), object : RequestCallback<Boolean> {
                override fun onError(message: String?) {
                    BulletinFactory.of(this@ShieldPlanFragment).createSimpleBulletin(R.raw.error, message ?: "").show()
                }

                override fun success(t: Boolean?) {
                }
            })
        }

        override fun onWordClick(view: SettingPlanView, plan: ShieldPlan) {
        }

        override fun onDialogClick(view: SettingPlanView, plan: ShieldPlan) {
        }
    }
}
