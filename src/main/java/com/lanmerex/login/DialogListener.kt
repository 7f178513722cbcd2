package com.lanmerex.login

/**
 * Told which button of a prompt was tapped.
 */
interface DialogListener {
    fun onCancel()

    fun onConfirm()
}
