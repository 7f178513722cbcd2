package com.lanmerex.language

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import callback.RequestCallback
import com.lanmerex.TmExApp.adapter.SuperAdapter
import com.lanmerex.config.AppConfig
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.telegram.ui.Cells.RadioCell
import org.telegram.ui.Cells.TextSettingsCell
import org.telegram.ui.LaunchActivity
import service.BaseTranslationService

@RunWith(RobolectricTestRunner::class)
class LanguageTranslateSettingActivityTest {

    private fun <T : View> find(view: View, type: Class<T>, text: String? = null): T? {
        if (type.isInstance(view) && (text == null || (view as TextView).text == text)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, text)?.let { return it }
        return null
    }

    /**
     * Turning context translation off drops its display row; the pre-translation translator row
     * opens the picker of the translators the app config offers, and the one picked shows on it.
     */
    @Test
    fun rowsChangeSettingsAndPickTheTranslator() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val done = CountDownLatch(1)
        // a loader of its own: the config's first loader keeps the address of the first backend
        AppConfig.instance.ConfigLoader().load(object : RequestCallback<Boolean> {
            override fun onError(message: String?) {}
            override fun success(t: Boolean?) = done.countDown()
        })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        backend.stop()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val screen = LanguageTranslateSettingActivity()
        activity.presentFragment(screen)
        val list = find(activity.window.decorView, RecyclerView::class.java)!!
        val rows = (list.adapter as SuperAdapter<*>).data as List<Any?>
        fun tap(code: Any): View {
            list.scrollToPosition(rows.indexOf(code))
            ShadowLooper.idleMainLooper()
            val view = list.findViewHolderForAdapterPosition(rows.indexOf(code))!!.itemView
            view.performClick()
            ShadowLooper.idleMainLooper()
            return view
        }

        assertTrue(rows.contains(screen.ITEM_MESSAGE_TRANSLATE_DISPLAY))
        tap(screen.ITEM_MESSAGE_TRANSLATE_SINGLE)
        assertFalse(TranslateServer.getInstance().isContextTranslateEnabled())
        assertFalse(rows.contains(screen.ITEM_MESSAGE_TRANSLATE_DISPLAY))

        tap(screen.ITEM_TRANSLATOR_PRE)
        find(activity.window.decorView, RadioCell::class.java, "Sender")!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, TranslateServer.getInstance().getPreTranslatorId())
        // back on the settings, whose view the launcher builds again
        val shown = find(activity.window.decorView, RecyclerView::class.java)!!
        shown.scrollToPosition(rows.indexOf(screen.ITEM_TRANSLATOR_PRE))
        ShadowLooper.idleMainLooper()
        val row = shown.findViewHolderForAdapterPosition(rows.indexOf(screen.ITEM_TRANSLATOR_PRE))!!.itemView as TextSettingsCell
        assertTrue(find(row, TextView::class.java, "Sender") != null)
    }
}
