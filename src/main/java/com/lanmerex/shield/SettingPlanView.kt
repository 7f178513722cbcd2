/*
 * A vertical card that summarises one shield plan: a title, an on/off switch, a keyword-count row
 * and a row summarising the chosen dialogs. bindPlan fills the rows and stores the plan.
 * setPlanClickListener wires the switch area and both rows to a listener, and each dispatch helper
 * passes the stored plan. Clicks that arrive before bindPlan are therefore dropped. The background
 * is a tinted drawable that is also registered with the skin delegate.
 */
package com.lanmerex.shield

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import perf.InitTimeLogger
import org.telegram.messenger.ChatObject
import org.telegram.messenger.DialogObject
import org.telegram.messenger.LocaleController.formatString
import org.telegram.messenger.LocaleController.getString
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.ViewSettingPlanBinding
import qm.ShieldPlan
import skin.support.app.SkinCompatDelegate

class SettingPlanView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

	private val binding: ViewSettingPlanBinding

	init {
		// Measures how long the binding inflation takes and logs it under the class's simple name.
		val startTime = System.currentTimeMillis()
		binding = ViewSettingPlanBinding.inflate(LayoutInflater.from(context), this)
		val costTime = System.currentTimeMillis() - startTime
		InitTimeLogger.log(costTime, SettingPlanView::class.java.simpleName)
		val base = ContextCompat.getDrawable(context, R.drawable.bg_recnet_chat)
		base?.let {
			// Tints the background with the file-background colour using MULTIPLY. The same colour
			// is then handed to the skin delegate so re-skinning can re-apply it.
			base.colorFilter = PorterDuffColorFilter(
				ContextCompat.getColor(
					context,
					R.color.chat_inFileBackground
				), PorterDuff.Mode.MULTIPLY
			)
			background = base
			SkinCompatDelegate.injectSkinCompatDrawableFilter(LayoutInflater.from(context), it, R.color.chat_inFileBackground)
		}
		orientation = VERTICAL
	}

	interface PlanClickListener {
		fun onWordClick(view: SettingPlanView, plan: ShieldPlan)
		fun onSwitchClick(view: SettingPlanView, plan: ShieldPlan)
		fun onDialogClick(view: SettingPlanView, plan: ShieldPlan)
	}

	/**
	 * Set only at the end of bindPlan. Until then every dispatch helper does nothing.
	 */
	private var plan: ShieldPlan? = null

	/**
	 * The listener is called only if a plan has been bound. clickView is not passed on.
	 */
	private fun dispatchWordClick(v: SettingPlanView, listener: PlanClickListener, clickView: View) {
		v.plan?.let {
			listener.onWordClick(v, it)
		}
	}

	private fun dispatchSwitchClick(v: SettingPlanView, listener: PlanClickListener, clickView: View) {
		v.plan?.let {
			listener.onSwitchClick(v, it)
		}
	}

	private fun dispatchDialogClick(v: SettingPlanView, listener: PlanClickListener, clickView: View) {
		v.plan?.let {
			listener.onDialogClick(v, it)
		}
	}

	fun bindPlan(plan: ShieldPlan, index: Int?) {
		// A null index gives the generic plan title, and a number gives the numbered title, such
		// as plan 2.
		if (index == null) {
			binding.settingPlanRootTitle.setText(getString("ShieldSettingWordPlan", R.string.ShieldSettingWordPlan))
		} else {
			binding.settingPlanRootTitle.setText(formatString(R.string.ShieldSettingWordPlanN, index))
		}
		binding.settingPlanSwitch.setChecked(plan.isSwitchOn())
		binding.settingPlanRootWord.setValue(getString("ShieldSettingWordWord", R.string.ShieldSettingWordWord), null)
		// A word count of zero or less shows the no-setting text. A recommended plan shows the
		// recommended-count text. Otherwise the plain count is shown.
		when {
			plan.wordCount() <= 0 -> {
				binding.settingPlanRootWord.setCheckContent(getString("NoSetting", R.string.NoSetting))
			}

			plan.isRecommended() -> {
				binding.settingPlanRootWord.setCheckContent(formatString(R.string.ShieldSettingWordWordRecommendCount, plan.wordCount()))
			}

			else -> {
				binding.settingPlanRootWord.setCheckContent(formatString(R.string.ShieldSettingWordWordCount, plan.wordCount()))
			}
		}
		binding.settingPlanRootDialog.setValue(getString("ShieldSettingWordDialog", R.string.ShieldSettingWordDialog), null)
		val contentBuilder = StringBuilder()
		val controller = MessagesController.getInstance(UserConfig.selectedAccount)
		var groupCount = 0
		var channelCount = 0
		// Counts only non-user dialogs. Each id is negated to look up the chat, so id −42 looks up
		// chat 42. Chats that the controller does not return are not counted.
		plan.dialogIds()?.forEach { id ->
			if (DialogObject.isUserDialog(id.toLong())) {
				return@forEach
			}
			controller.getChat(-id)?.also {
				// Megagroups are counted as groups, and only broadcast channels increase
				// channelCount.
				if (ChatObject.isChannelAndNotMegaGroup(it)) {
					channelCount++
				} else {
					groupCount++
				}
			}
		}
		val groupSelected = plan.isGroupSelected()
		val channelSelected = plan.isChannelSelected()
		// If both types are selected, the two labels are joined. If only one is selected, the
		// computed count of the other type is appended when it is above zero. For example, groups
		// selected with 3 channels gives the group label, the join word and a 3-channel count. If
		// neither is selected, the plan's own dialog count is used.
		when {
			groupSelected && channelSelected -> {
				contentBuilder.append(getString("ShiedDialogsGroup", R.string.ShiedDialogsGroup))
					.append(getString("WordAdd", R.string.WordAdd))
					.append(getString("ShiedDialogsChannel", R.string.ShiedDialogsChannel))
			}

			groupSelected -> {
				contentBuilder.append(getString("ShiedDialogsGroup", R.string.ShiedDialogsGroup))
				if (channelCount > 0) {
					contentBuilder.append(getString("WordAdd", R.string.WordAdd))
						.append(
							formatString(
								"ShieldSettingWordChannelCount",
								R.string.ShieldSettingWordChannelCount,
								channelCount
							)
						)
				}
			}

			channelSelected -> {
				contentBuilder.append(getString("ShiedDialogsChannel", R.string.ShiedDialogsChannel))
				if (groupCount > 0) {
					contentBuilder.append(getString("WordAdd", R.string.WordAdd))
						.append(
							formatString(
								"ShieldSettingWordGroupCount",
								R.string.ShieldSettingWordGroupCount,
								groupCount
							)
						)
				}
			}

			// Uses plan.dialogCount(), not the group and channel counts computed above.
			plan.dialogCount() > 0 -> {
				contentBuilder.append(
					formatString(R.string.ShieldSettingWordDialogCount, plan.dialogCount())
				)
			}
		}
		// If no branch wrote anything, such as when nothing is selected and the dialog count is 0,
		// the no-setting text is shown.
		if (contentBuilder.isEmpty()) {
			contentBuilder.append(getString("NoSetting", R.string.NoSetting))
		}
		binding.settingPlanRootDialog.setCheckContent(contentBuilder)
		// The plan is stored only after every view has been updated.
		this.plan = plan
	}

	fun setPlanClickListener(listener: PlanClickListener?) {
		// Passing null removes the click handlers from all three areas.
		if (listener == null) {
			binding.settingPlanSwitchRoot.setOnClickListener(null)
			binding.settingPlanRootWord.setOnClickListener(null)
			binding.settingPlanRootDialog.setOnClickListener(null)
		} else {
			binding.settingPlanSwitchRoot.setOnClickListener {
				dispatchSwitchClick(this, listener, it)
			}
			binding.settingPlanRootWord.setOnClickListener {
				dispatchWordClick(this, listener, it)
			}
			binding.settingPlanRootDialog.setOnClickListener {
				dispatchDialogClick(this, listener, it)
			}
		}
	}

	/**
	 * Refreshes only the switch. The summaries and the stored plan stay as bindPlan left them.
	 */
	fun setPlanOnlyToggleStatus(plan: ShieldPlan) {
		binding.settingPlanSwitch.setChecked(plan.isSwitchOn())
	}
}
