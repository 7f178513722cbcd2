package chatmanager

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.lanmerex.view.LeftCheckBoxRightTextView
import org.telegram.messenger.LocaleController
import org.telegram.messenger.R
import org.telegram.messenger.databinding.LayoutDialogPeriodSelectBinding

/**
 * Picks how long recent chats are kept: 7, 14 or 30 days. Confirm saves the choice through the
 * presenter; cancel leaves it.
 */
class DialogPeriodSelectDialog(context: Context, private val presenter: ChatManagePresenter) : Dialog(context) {

    private val binding = LayoutDialogPeriodSelectBinding.inflate(LayoutInflater.from(context))
    private val options = listOf(7 to binding.inSevenDays, 14 to binding.inFourteenDays, 30 to binding.inThirtyDays)
    private var days = presenter.getRecordPeriodDays()

    init {
        setContentView(binding.root)
        binding.recordPeriod.text = LocaleController.getString(R.string.chat_period_title)
        binding.inSevenDays.setText(LocaleController.getString(R.string.in_seven_days))
        binding.inFourteenDays.setText(LocaleController.getString(R.string.in_fourteen_days))
        binding.inThirtyDays.setText(LocaleController.getString(R.string.in_thirty_days))
        binding.cancel.text = LocaleController.getString(R.string.Cancel)
        binding.confirm.text = LocaleController.getString(R.string.OK)
        // A stored value between the options counts as the next one up, as the screen shows it.
        days = options.firstOrNull { days <= it.first }?.first ?: 30
        options.forEach { (value, view) ->
            view.setCheck(value == days)
            view.setOnClickListener { select(value) }
        }
        binding.cancel.setOnClickListener { dismiss() }
        binding.confirm.setOnClickListener {
            presenter.setRecordPeriodDays(days)
            dismiss()
        }
    }

    private fun select(value: Int) {
        days = value
        options.forEach { (v, view: LeftCheckBoxRightTextView) -> view.setCheck(v == value) }
    }
}
