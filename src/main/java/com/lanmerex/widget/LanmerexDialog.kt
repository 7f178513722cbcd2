package com.lanmerex.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmerex.common.AutoSizeEtx

/**
 * The app's prompt: an icon, a title, a message and cancel/confirm buttons, each calling back with
 * the dialog and the tapped view.
 */
class LanmerexDialog private constructor(context: Context, builder: LanmerexDialogBuilder) : Dialog(context) {

    init {
        val padding = AutoSizeEtx.dp(20f)
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(ImageView(context).apply { setImageDrawable(builder.icon) })
        root.addView(TextView(context).apply { text = builder.title })
        root.addView(TextView(context).apply { text = builder.message })
        val buttons = LinearLayout(context)
        builder.cancelText?.let { text ->
            buttons.addView(Button(context).apply {
                this.text = text
                setOnClickListener { builder.cancelAction?.invoke(this@LanmerexDialog, it) }
            })
        }
        builder.confirmText?.let { text ->
            buttons.addView(Button(context).apply {
                this.text = text
                setOnClickListener { builder.confirmAction?.invoke(this@LanmerexDialog, it) }
            })
        }
        root.addView(buttons)
        setContentView(root)
    }

    class LanmerexDialogBuilder(private val context: Context, val icon: Drawable?, val message: CharSequence?) {
        var cancelAction: ((LanmerexDialog, View) -> Unit)? = null
        var cancelText: CharSequence? = null
        var confirmAction: ((LanmerexDialog, View) -> Unit)? = null
        var confirmText: CharSequence? = null
        var title: CharSequence? = null

        fun build(): LanmerexDialog = LanmerexDialog(context, this)

        fun setCancel(text: CharSequence, action: (LanmerexDialog, View) -> Unit) = apply {
            cancelText = text
            cancelAction = action
        }

        fun setConfirm(text: CharSequence, action: (LanmerexDialog, View) -> Unit) = apply {
            confirmText = text
            confirmAction = action
        }

        fun setTitle(title: CharSequence?) = apply { this.title = title }
    }
}
