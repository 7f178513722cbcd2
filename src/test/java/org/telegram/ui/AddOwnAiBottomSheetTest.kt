package org.telegram.ui

import ai.AiResult
import android.content.Context
import android.view.View
import backend.Backend
import callback.RequestCallback
import com.lanmerex.language.TranslateServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.telegram.ui.ActionBar.BaseFragment
import service.BaseTranslationService
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class AddOwnAiBottomSheetTest {

    /**
     * A key the backend stand-in refuses leaves the sheet open and nothing saved; a good key is
     * saved for its AI type and the sheet closes.
     */
    @Test
    fun keyIsVerifiedThenSaved() {
        val backend = Backend()
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val opener = object : BaseFragment() {
            override fun createView(context: Context) = View(context)
        }
        activity.presentFragment(opener)
        val results = ArrayList<Any?>()
        val sheet = AddOwnAiBottomSheet(3, "Gemini", false, opener, object : RequestCallback<AiResult> {
            override fun success(t: AiResult?) { results.add(t) }
            override fun onError(message: String?) { results.add(message) }
        })
        sheet.show()

        sheet.binding.etAiKey.setText("short")
        sheet.binding.ivAddKey.performClick()
        waitFor { results.size == 1 }
        assertEquals("isSuccess false", results[0])
        assertTrue(sheet.isShowing)
        assertEquals(null, TranslateServer.getInstance().getAiKeyByAiType(3))

        sheet.aiLoadingDialog?.dismiss()
        sheet.binding.etAiKey.setText("gm-0123456789abcdef")
        sheet.binding.ivAddKey.performClick()
        waitFor { results.size == 2 }
        backend.stop()
        assertTrue((results[1] as AiResult).isSuccess)
        assertEquals("gm-0123456789abcdef", TranslateServer.getInstance().getAiKeyByAiType(3))
        assertTrue(!sheet.isShowing)
    }
}
