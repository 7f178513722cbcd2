/*
 * Lets the user edit the phone conversion table, a map from a typed symbol to a replacement kept
 * in ConfigManage.convertPhoneList, inside a bottom sheet. onCreateView must run first, as it sets
 * the lateinit fields that addItem and loadList use. Each add or long-press removal copies the
 * stored map, changes the copy, assigns it back, then calls loadList, which rebuilds every row
 * from the stored map.
 */
package com.zalroria.advanced_reply.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalroria.advanced_reply.ConfigManage
import com.zalroria.advanced_reply.R
import com.zalroria.advanced_reply.databinding.DialogPhoneSymbolBinding

import huynguyen.hlibs.android.list.LazyCardViewAdapter
import huynguyen.hlibs.java.A2

import org.json.JSONArray

class ConvertPhoneSetup : BottomSheetDialogFragment() {
    lateinit var adaptor: LazyCardViewAdapter<JSONArray>
    lateinit var configManage: ConfigManage
    lateinit var binding: DialogPhoneSymbolBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPhoneSymbolBinding.inflate(inflater, container, false)
        configManage = ConfigManage(requireContext())

        // Each row is a two-element JSONArray, index 0 the symbol and index 1 its replacement, in
        // the order loadList builds it.
        adaptor = LazyCardViewAdapter(R.layout.hn_lazy_cardview, A2<View, Int, JSONArray> { v, t, u ->
            v.findViewById<TextView>(R.id.textView).text = u.getString(0)
            v.findViewById<TextView>(R.id.textView1).text = u.getString(1)
            // The row's data rides on the view tag, so the long-press handler removes whatever
            // entry the view shows now, even after the view is rebound to another row.
            v.tag = u
            // Long press removes the entry
            v.setOnLongClickListener(fun (v): Boolean {
                val convert = v.tag as JSONArray
                val convertList = configManage.convertPhoneList.toMutableMap()
                convertList.remove(convert.getString(0))
                configManage.convertPhoneList = convertList
                loadList()

                // Returning true consumes the long press.
                return true
            })
        });
        binding.recyleView.adapter = adaptor

        loadList()
        binding.btnSave.setOnClickListener {
            addItem(binding.textSymbol.text.toString(), binding.textEmoji.text.toString())
        }
        // Keeps this fragment instance across configuration changes instead of recreating it.
        retainInstance = true
        return binding.root
    }

    fun addItem(symbol: String, emoji: String) {
        val convertList = configManage.convertPhoneList.toMutableMap()
        // A symbol already present has its replacement overwritten, not duplicated, since the map
        // holds one value per key.
        convertList[symbol] = emoji
        configManage.convertPhoneList = convertList
        binding.textSymbol.setText("")
        binding.textEmoji.setText("")
        loadList()
    }

    fun loadList() {
        adaptor.mDataset.clear()
        // Rows follow the stored map's iteration order.
        configManage.convertPhoneList.forEach { (t, u) -> adaptor.mDataset.add(JSONArray().apply {
            put(0, t)
            put(1, u)
        }) }
        adaptor.notifyDataSetChanged()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded rather than at its collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }
}
