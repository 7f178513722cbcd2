/*
 * Bottom sheet offering a contact action and a block of device details that the user can copy.
 * onCreateView wires both buttons and builds the details text once. setClipboard copies that same
 * text and then shows a toast.
 */
package com.zalroria.advanced_reply.dialogs

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalroria.advanced_reply.R
import com.zalroria.advanced_reply.databinding.DialogProfileSelectBinding

import huynguyen.hlibs.android.helper.Ui
import huynguyen.hlibs.android.inet.Browser

import java.util.Locale

class ProfileSelector : BottomSheetDialogFragment() {
    lateinit var binding: DialogProfileSelectBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogProfileSelectBinding.inflate(inflater, container, false)
        binding.buttonOpenWeb.setOnClickListener {
            Browser.contactUs(requireContext())
            // The sheet closes after the contact action is started.
            dismiss()
        }
        val device = getString(R.string.device)
        val version = Build.VERSION.SDK_INT
        val release = Build.VERSION.RELEASE
        // Uppercasing with Locale.ROOT gives the same result whatever the device language; for
        // example, maker acme and model x1 become ACME X1.
        val manufacturer = "${Build.MANUFACTURER}\u0020${Build.MODEL}".uppercase(Locale.ROOT)
        // With SDK level 33 and release 13, this reads the device label, a colon and android
        // 33(13), then the uppercased maker and model on a second line.
        val dummyInfo = "$device:\u0020android\u0020$version($release)\n$manufacturer"
        binding.textDummyInfo.text = dummyInfo
        binding.buttonDummyDeviceInfo.setOnClickListener {
            setClipboard(dummyInfo)
        }
        retainInstance = true
        return binding.root
    }

    private fun setClipboard(text: String) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A plain-text clip labelled Info; setting it replaces whatever the clipboard held before.
        val clip = ClipData.newPlainText("Info",text)
        clipboard.setPrimaryClip(clip)
        Ui.Toast(requireContext(), getString(R.string.id_has_saved_to_clipboard))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Starts expanded instead of at peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
