package com.lanmerex.record

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import backend.Backend
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.FileLoader
import org.telegram.messenger.R
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.ui.LaunchActivity
import service.BaseTranslationService
import speech.SpeechServer
import testing.waitFor

@RunWith(RobolectricTestRunner::class)
class RecordBottomSheetTest {

    private val chat = 101L
    private val backend = Backend()

    @Before
    fun setUp() {
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"))
        ConnectionsManager.users[chat] = TLRPC.User().apply { id = chat }
    }

    private val activity by lazy { Robolectric.buildActivity(LaunchActivity::class.java).setup().get() }

    private fun open() = RecordBottomSheet(activity, chat).apply { show() }

    private fun touch(sheet: RecordBottomSheet, action: Int, target: Int) {
        val view = sheet.findViewById<View>(target)
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val now = SystemClock.uptimeMillis()
        sheet.findViewById<View>(R.id.bottom_voice).dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    /** Holds the voice button [seconds] and lets go over [target]. */
    private fun record(seconds: Long, target: Int) = open().apply {
        touch(this, MotionEvent.ACTION_DOWN, R.id.bottom_voice)
        idle(seconds * 1000)
        touch(this, MotionEvent.ACTION_MOVE, target)
        touch(this, MotionEvent.ACTION_UP, target)
        idle(0)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun chatMessages() = ConnectionsManager.messages[0]?.get(chat).orEmpty()

    /**
     * A 3 s recording shows its time and waveform, plays and seeks through the sheet and is sent
     * as a voice; voice to text gives each recording a text from its bytes, sent as the text.
     */
    @Test
    fun recordPlaySendAndVoiceToText() {
        val sheet = record(3, R.id.bottom_voice)
        val finished = sheet.findViewById<View>(R.id.centerTipRecordFinish)
        assertEquals("0:03", finished.findViewById<TextView>(R.id.timeText).text.toString())
        val wave = finished.findViewById<SeekBarWaveformView>(R.id.voice_wave)
        val voice = sheet.audioMessageObject()!!
        assertTrue(wave.audioToSendMessageObject === voice)
        finished.findViewById<View>(R.id.play_bt).performClick()
        idle(1000)
        assertEquals(1 / 3f, voice.audioProgress, 0.05f)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) wave.onTouchEvent(MotionEvent.obtain(now, now, action, wave.width * 0.75f, 1f, 0))
        assertEquals(0.75f, voice.audioProgress, 0.05f)
        idle(1500)
        assertFalse(finished.findViewById<View>(R.id.play_bt).isSelected)
        sheet.findViewById<View>(R.id.send).performClick()
        waitFor { chatMessages().lastOrNull()?.media?.document === voice.document }

        val texts = listOf(2L, 3L).map { seconds ->
            val toText = record(seconds, R.id.voice_to_text)
            val text = toText.findViewById<TextView>(R.id.messageTextView)
            waitFor { text.text.isNotEmpty() }
            val file = FileLoader.getInstance(0).getPathToAttach(toText.audioMessageObject()!!.document)
            assertEquals(SpeechServer.text("voice", file.readBytes()), text.text.toString())
            text
        }
        assertNotEquals(texts[0].text.toString(), texts[1].text.toString())
        (texts[1].rootView.findViewById<View>(R.id.send)).performClick()
        waitFor { chatMessages().lastOrNull()?.message == texts[1].text.toString() }
        backend.stop()
    }

    /** Letting go on cancel closes the sheet and sends nothing; a voice the backend can't turn into text shows the empty result. */
    @Test
    fun cancelAndFailedVoiceToText() {
        val sent = chatMessages().size
        assertFalse(record(2, R.id.voice_cancel).isShowing)
        idle(100)
        assertEquals(sent, chatMessages().size)

        backend.stop()
        val sheet = record(2, R.id.voice_to_text)
        waitFor { sheet.findViewById<View>(R.id.empty_result).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.voice_to_text_failure_tips).visibility)
    }
}
