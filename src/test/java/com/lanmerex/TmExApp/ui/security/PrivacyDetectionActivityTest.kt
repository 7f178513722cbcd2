package com.lanmerex.TmExApp.ui.security

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.ContactsController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.LaunchActivity

@RunWith(RobolectricTestRunner::class)
class PrivacyDetectionActivityTest {

    private fun settle(done: () -> Boolean = { false }) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The server's rules of the account: last seen and forwards open to everybody, the rest safe. */
    private fun serverRules(account: Int): MutableMap<Class<*>, ArrayList<TLRPC.PrivacyRule>> {
        val rules = ConnectionsManager.privacy.getOrPut(account) { HashMap() }
        rules[TLRPC.TL_inputPrivacyKeyStatusTimestamp::class.java] = arrayListOf(TLRPC.TL_privacyValueAllowAll())
        rules[TLRPC.TL_inputPrivacyKeyForwards::class.java] = arrayListOf(TLRPC.TL_privacyValueAllowAll())
        rules[TLRPC.TL_inputPrivacyKeyPhoneNumber::class.java] = arrayListOf(TLRPC.TL_privacyValueDisallowAll())
        rules[TLRPC.TL_inputPrivacyKeyAddedByPhone::class.java] = arrayListOf(TLRPC.TL_privacyValueAllowContacts())
        rules[TLRPC.TL_inputPrivacyKeyPhoneCall::class.java] = arrayListOf(TLRPC.TL_privacyValueAllowContacts())
        rules[TLRPC.TL_inputPrivacyKeyChatInvite::class.java] = arrayListOf(TLRPC.TL_privacyValueDisallowAll())
        return rules
    }

    /** Last seen and forwards open to everybody cost 30; Fix sets them on the server, hides read marks, score back to 100. */
    @Test
    fun scanAndRepair() {
        val rules = serverRules(0)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // the host loads the account's privacy settings at start-up
        ContactsController.getInstance(0).loadPrivacySettings()
        settle { ContactsController.getInstance(0).getPrivacyRules(7) != null }

        activity.presentFragment(PrivacyDetectionActivity(Bundle()))
        settle { activity.findViewById<TextView>(R.id.tv_fix_score).text.startsWith("+") }
        assertEquals("70", activity.findViewById<TextView>(R.id.tv_score).text.toString())
        assertEquals("+30", activity.findViewById<TextView>(R.id.tv_fix_score).text.toString())
        // Fix has a size to tap, and the score sits above the rows
        val fix = activity.findViewById<View>(R.id.ll_fix)
        assertTrue(fix.width > 0 && fix.height > 0 && activity.findViewById<View>(R.id.tv_score).bottom <= activity.findViewById<View>(R.id.recyclerView).top)

        activity.findViewById<View>(R.id.ll_fix).performClick()
        settle { activity.findViewById<TextView>(R.id.tv_score).text.toString() == "100" }
        assertTrue(rules[TLRPC.TL_inputPrivacyKeyStatusTimestamp::class.java]!![0] is TLRPC.TL_privacyValueAllowContacts)
        assertTrue(rules[TLRPC.TL_inputPrivacyKeyForwards::class.java]!![0] is TLRPC.TL_privacyValueDisallowAll)
        assertTrue(ConnectionsManager.globalPrivacy[0]!!.hide_read_marks)
        assertEquals("100", activity.findViewById<TextView>(R.id.tv_score).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_return).visibility)
    }

    /** Opened before the account's rules are cached: the rules that arrive during the scan are the ones scored. */
    @Test
    fun rulesArrivingDuringTheScanAreScored() {
        serverRules(1)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        UserConfig.selectedAccount = 1
        activity.presentFragment(PrivacyDetectionActivity(Bundle()))
        UserConfig.selectedAccount = 0
        settle { activity.findViewById<TextView>(R.id.tv_fix_score).text.startsWith("+") }
        assertEquals("70", activity.findViewById<TextView>(R.id.tv_score).text.toString())
        assertEquals("+30", activity.findViewById<TextView>(R.id.tv_fix_score).text.toString())
    }

    /** A server that refuses the repair: Fix comes back, so the user can try again. */
    @Test
    fun refusedRepairShowsFixAgain() {
        ConnectionsManager.privacy[2] = Collections.unmodifiableMap(serverRules(2))
        ContactsController.getInstance(2).loadPrivacySettings()
        settle { ContactsController.getInstance(2).getPrivacyRules(7) != null }
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        UserConfig.selectedAccount = 2
        activity.presentFragment(PrivacyDetectionActivity(Bundle()))
        UserConfig.selectedAccount = 0
        settle { activity.findViewById<TextView>(R.id.tv_fix_score).text.startsWith("+") }

        activity.findViewById<View>(R.id.ll_fix).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_fix).visibility)
        settle { activity.findViewById<View>(R.id.ll_fix).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_fix).visibility)
        assertEquals("70", activity.findViewById<TextView>(R.id.tv_score).text.toString())
    }
}
