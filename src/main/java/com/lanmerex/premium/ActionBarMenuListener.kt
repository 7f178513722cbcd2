package com.lanmerex.premium

import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.BaseFragment

/**
 * Back-button handler of the action bar: the back item (-1) closes the screen.
 */
class ActionBarMenuListener(private val fragment: BaseFragment) : ActionBar.ActionBarMenuOnItemClick() {

    override fun onItemClick(id: Int) {
        if (id == -1) {
            fragment.finishFragment()
        }
    }
}
