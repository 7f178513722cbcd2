package com.lanmerex.slidemenu

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import com.lanmerex.common.MainEntranceHelper
import com.lanmerex.util.FRAGMENT_OPEN_TAG
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.LaunchActivity

/**
 * Hosts the fragment that startFragment parked in MainEntranceHelper.fragmentMap under the key in
 * the intent.
 */
class FragmentContainerActivity : Activity() {

    private var fragment: BaseFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        val fragment = MainEntranceHelper.fragmentMap.remove(intent.getLongExtra(FRAGMENT_OPEN_TAG, 0L))
        if (fragment == null) {
            finish()
            return
        }
        // Presented as LaunchActivity presents it; a fragment that declines closes the activity.
        if (!LaunchActivity.present(this, fragment) { container.addView(LaunchActivity.screen(this, fragment, fragment.createView(this))) }) {
            finish()
        } else {
            this.fragment = fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment goes with its activity, as the launcher ends a fragment it removes.
        fragment?.onFragmentDestroy()
        MainEntranceHelper.fragmentStack.pollLast()
    }
}
