package com.lanmerex.contact

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.lanmerex.mmkv.LanmerexSp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.util.ReflectionHelpers
import org.telegram.messenger.ContactsController
import org.telegram.messenger.MessagesController
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.AddFriendActivity
import org.telegram.ui.CameraScanActivity
import org.telegram.ui.LaunchActivity

@RunWith(RobolectricTestRunner::class)
class LanmerexContactsActivityV2Test {

    private fun idle() = repeat(3) {
        Thread.sleep(20)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { if (view.getChildAt(it).visibility == View.VISIBLE) texts(view.getChildAt(it)) else "" }
        else -> ""
    }

    /** The tab as the host presents it: its contacts page and tabs, a search that filters, the "+" menu's add friend. */
    @Test
    fun showsContactsSearchesAndOpensAddFriend() {
        for ((id, name) in listOf(101L to "Anna Berg", 102L to "Boris Lind")) {
            MessagesController.getInstance(0).users[id] = TLRPC.User().apply { this.id = id; first_name = name }
            ContactsController.getInstance(0).contacts.add(TLRPC.TL_contact().apply { user_id = id })
        }
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = LanmerexContactsActivityV2()
        activity.presentFragment(fragment)
        idle()
        val screen = texts(ReflectionHelpers.getField<View>(fragment, "fragmentView"))
        assertTrue(screen, screen.contains("Contacts\nMark\n") && screen.contains("Anna Berg\nBoris Lind\n"))

        val menu = fragment.actionBar.createMenu()
        val search = menu.findViewById<ActionBarMenuItem>(0)
        search.performClick()
        search.searchField.setText("bor")
        idle()
        val list = ReflectionHelpers.getField<View>(fragment, "contactsList")
        assertEquals("Boris Lind\n", texts(list))

        menu.findViewById<ActionBarMenuItem>(1).performClick()
        val popup = Shadows.shadowOf(activity.application).latestPopupWindow.contentView as ViewGroup
        (0 until popup.childCount).map { popup.getChildAt(it) }.first { texts(it) == "Add friend\n" }.performClick()
        val stack = ReflectionHelpers.getField<ArrayList<BaseFragment>>(activity, "stack")
        assertTrue(stack.last() is AddFriendActivity)
    }

    /** Scan asks for the camera first; once granted, the scanner sheet opens. */
    @Test
    fun scanAsksCameraThenOpensScanner() {
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = LanmerexContactsActivityV2()
        activity.presentFragment(fragment)
        idle()
        val scan = { ReflectionHelpers.getField<View>(fragment, "scanItem").performClick() }
        scan()
        assertEquals(34, Shadows.shadowOf(activity).lastRequestedPermission.requestCode)
        Shadows.shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(34, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(CameraScanActivity.current.isShowing)
    }

    /** The tab last chosen is shown again when the screen opens. */
    @Test
    fun reopensOnTheSavedTab() {
        LanmerexSp.putInt("select_tab_data", 1)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val fragment = LanmerexContactsActivityV2()
        activity.presentFragment(fragment)
        idle()
        assertEquals(1, ReflectionHelpers.getField<ViewPager2>(fragment, "viewPager").currentItem)
    }
}
