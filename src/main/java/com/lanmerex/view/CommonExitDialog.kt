/*
 * Shows a full-screen confirmation dialog on a transparent window, built around a stop-loading
 * view. Text, listener and icon flag are held in fields and pushed into that view only inside
 * onCreate. `Builder.create` copies the four strings onto a new dialog, but it neither sets the
 * listener nor shows the dialog. `setExitListener` and `hideViewIcon` must therefore be set before
 * the first show. On window detach the listener is taken off the view again.
 */
package com.lanmerex.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import com.lanmerex.login.DialogListener
import perf.InitTimeLogger
import org.telegram.messenger.databinding.LayoutDialogStopLoadingBinding

class CommonExitDialog(context: Context) : Dialog(context) {
    private var dialogListener: DialogListener? = null
    private lateinit var binding: LayoutDialogStopLoadingBinding
    private var cancelText: String? = null
    private var confirmText: String? = null
    private var title: String? = null
    private var description: String? = null
    var hideViewIcon: Boolean = false
    /**
     * Dialog calls onCreate once, when it is first created or shown. Field changes made after that
     * point never reach the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `requestFeature` has to run before `setContentView`. Android rejects window features
        // requested after content is added.
        window?.requestFeature(Window.FEATURE_NO_TITLE)

        val time = System.currentTimeMillis()
        val layoutInflater = LayoutInflater.from(context)
        binding = LayoutDialogStopLoadingBinding.inflate(layoutInflater, null, false)
        // Only the inflation is timed. The elapsed milliseconds are logged under the class's
        // simple name.
        InitTimeLogger.logTime(System.currentTimeMillis() - time, CommonExitDialog::class.java.simpleName)
        // -1 is MATCH_PARENT, so the root fills the window. The window is then also stretched to
        // match the parent.
        binding.root.layoutParams = ViewGroup.LayoutParams(-1, -1)
        setContentView(binding.root)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Each string is applied only when non-null. Otherwise the view keeps whatever text its
        // own layout provides.
        title?.let {
            binding.stopLoading.setTitleText(it)
        }

        description?.let {
            binding.stopLoading.setDescText(it)
        }

        cancelText?.let {
            binding.stopLoading.setCancelText(it)
        }

        confirmText?.let {
            binding.stopLoading.setConfirmText(it)
        }
        // This is null when `setExitListener` was not called before the first show.
        binding.stopLoading.dialogListener = dialogListener

        // The flag is inverted. Its default of false leaves the icon visible.
        binding.stopLoading.setViewIconVisible(!hideViewIcon)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing the listener means the view no longer holds the caller's listener after the
        // window goes away.
        binding.stopLoading.dialogListener = null
    }

    class Builder(private val context: Context) {
        private var cancelText: String? = null
        private var confirmText: String? = null
        private var title: String? = null
        private var description: String? = null
        fun setCancelText(exitText: String): Builder {
            cancelText = exitText
            return this
        }

        fun setConfirmText(confirmText: String): Builder {
            this.confirmText = confirmText
            return this
        }
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }
        fun setDescription(description: String): Builder {
            this.description = description
            return this
        }
        /**
         * The returned dialog is neither shown nor given a listener. Callers still need to call
         * `setExitListener` and then `show`.
         */
        fun create(): CommonExitDialog {
            val exitDialog = CommonExitDialog(context)
            exitDialog.cancelText = cancelText
            exitDialog.confirmText = confirmText
            exitDialog.title = title
            exitDialog.description = description
            return exitDialog
        }
    }

    fun setExitListener(dialogListener: DialogListener) {
        this.dialogListener = dialogListener
    }
}
