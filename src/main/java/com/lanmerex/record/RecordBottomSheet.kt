package com.lanmerex.record

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.core.view.children
import com.lanmerex.TmExtApp.api.upload.HttpUploader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.FileLoader
import org.telegram.messenger.MediaController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.SendMessagesHelper
import org.telegram.messenger.UserConfig
import org.telegram.messenger.databinding.LayoutRecordBottomSheetBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.BottomSheet
import retrofit2.http.Body
import retrofit2.http.POST
import service.BaseTranslationService
import voicerecord.RecordPresenter

/**
 * The voice-record sheet a chat opens for [dialogId]: hold the voice button to record, let go on
 * the cancel target to drop the recording, on the voice-to-text target to turn it into text, or
 * elsewhere (or slide up to the lock) to finish it; then play and seek it and send the voice or
 * its text into the chat. Cancel closes the sheet, sending nothing.
 */
class RecordBottomSheet(context: Context, private val dialogId: Long) : BottomSheet(context, false), RecordPresenter {

    private val binding = LayoutRecordBottomSheetBinding.inflate(LayoutInflater.from(context))
    private var recording = false
    private var recordStart = 0L
    private var document: TLRPC.TL_document? = null
    private var audio: MessageObject? = null

    private val timeTicker = object : Runnable {
        override fun run() {
            binding.centerTip.setTimeText(AndroidUtilities.formatShortDuration(((SystemClock.elapsedRealtime() - recordStart) / 1000).toInt()))
            AndroidUtilities.runOnUIThread(this, 100)
        }
    }

    /** Follows the player while it plays the voice; at its end the play button is let go. */
    private val progressTicker = object : Runnable {
        override fun run() {
            val audio = audio ?: return
            binding.centerTipRecordFinish.updateProgress(audio.audioProgress)
            if (MediaController.getInstance().playingMessageObject === audio) {
                AndroidUtilities.runOnUIThread(this, 50)
            } else if (audio.audioProgress == 0f) {
                binding.centerTipRecordFinish.reset()
            }
        }
    }

    init {
        setCustomView(binding.root)
        binding.centerTip.recordPresenter = this
        binding.centerTipRecordFinish.recordPresenter = this
        binding.bottomVoice.setOnTouchListener { _, event -> onVoiceTouch(event) }
        binding.cancelVoice2.setOnClickListener { dismiss() }
        binding.send.setOnClickListener { send(binding.rightTip.visibility == View.VISIBLE) }
        binding.sendOrigVoice.setOnClickListener { send(false) }
        binding.btOnce.setOnClickListener { it.isSelected = !it.isSelected }
        showOnly(binding.bottomVoice, binding.bottomVoiceDesc)
    }

    private fun onVoiceTouch(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> if (document == null && !recording) {
                recording = true
                recordStart = SystemClock.elapsedRealtime()
                MediaController.getInstance().startRecording(currentAccount)
                timeTicker.run()
                showRecording(binding.centerTip)
            }
            MotionEvent.ACTION_MOVE -> if (recording) {
                if (over(binding.lockVoice, event)) finish() else showRecording(tipUnder(event))
            }
            MotionEvent.ACTION_UP -> if (recording) {
                when (tipUnder(event)) {
                    binding.leftTip -> dismiss()
                    binding.rightTip -> voiceToText()
                    else -> finish()
                }
            }
        }
        return true
    }

    private fun showRecording(tip: View) = with(binding) {
        showOnly(tip, bottomVoice, voiceCancel, voiceCancelDesc, lockVoice, keepRecordDesc, voiceToText, voiceToTextDesc)
    }

    /** Shows these of the sheet's views and hides the rest. */
    private fun showOnly(vararg views: View) {
        binding.root.children.forEach { it.visibility = if (it in views) View.VISIBLE else View.GONE }
    }

    private fun over(view: View, event: MotionEvent): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return event.rawX >= location[0] && event.rawX < location[0] + view.width && event.rawY >= location[1] && event.rawY < location[1] + view.height
    }

    private fun tipUnder(event: MotionEvent): View = when {
        over(binding.voiceCancel, event) -> binding.leftTip
        over(binding.voiceToText, event) -> binding.rightTip
        else -> binding.centerTip
    }

    /** The recorded voice: waveform and time, to play, seek and send. */
    private fun finish() {
        stopRecording()
        val attribute = document?.attributes?.filterIsInstance<TLRPC.TL_documentAttributeAudio>()?.first() ?: return dismiss()
        binding.centerTipRecordFinish.showWaveform(attribute.waveform)
        binding.centerTipRecordFinish.setTimeText(AndroidUtilities.formatShortDuration(Math.round(attribute.duration).toInt()))
        with(binding) { showOnly(centerTipRecordFinish, cancelVoice2, send, btOnce) }
    }

    /** Uploads the recorded voice to the backend and asks it for the voice's text. */
    private fun voiceToText() {
        stopRecording()
        val document = document ?: return dismiss()
        with(binding) { showOnly(rightTip, cancelVoice2) }
        val file = FileLoader.getInstance(currentAccount).getPathToAttach(document)
        val userId = UserConfig.getInstance(currentAccount).clientUserId.toString()
        val service = BaseTranslationService()
        GlobalScope.launch {
            val key = service.apiCall { HttpUploader().uploadFile(userId, file.name, "audio", file.absolutePath, "voice", false) }
            val response = key?.let { service.apiCall { service.getService(Voice2TextApi::class.java).voice2Text(Voice2TextRequest(it)) } }
            AndroidUtilities.runOnUIThread { showText(response?.content) }
        }
    }

    /** The text to edit and send, or the empty result when there is none. */
    private fun showText(text: String?) = with(binding) {
        if (text.isNullOrBlank()) {
            centerTipRecordFinish.showEmptyResult()
            showOnly(centerTipRecordFinish, voiceToTextFailureTips, cancelVoice2, sendOrigVoice)
        } else {
            rightTip.showResult(text)
            showOnly(rightTip, voice2textTips, cancelVoice2, send, sendOrigVoice)
        }
    }

    /** Sends the text shown, or the voice (viewed once when so chosen), into the chat and closes. */
    private fun send(text: Boolean) {
        val document = document ?: return
        val file = FileLoader.getInstance(currentAccount).getPathToAttach(document)
        val params = if (text) {
            SendMessagesHelper.SendMessageParams.of(binding.rightTip.getText2Send().toString(), dialogId)
        } else {
            SendMessagesHelper.SendMessageParams.of(document, null, file.absolutePath, dialogId, null, null, null, null, null, null, true, 0,
                if (binding.btOnce.isSelected) Int.MAX_VALUE else 0, 0, null, null, false)
        }
        SendMessagesHelper.getInstance(currentAccount).sendMessage(params)
        dismiss()
    }

    override fun dismiss() {
        stopRecording()
        stopPlaying()
        super.dismiss()
    }

    override fun audioMessageObject(): MessageObject? = audio

    override fun startPlaying(): Boolean {
        val audio = audio ?: return false
        if (!MediaController.getInstance().playMessage(audio)) return false
        AndroidUtilities.cancelRunOnUIThread(progressTicker)
        AndroidUtilities.runOnUIThread(progressTicker, 50)
        return true
    }

    override fun stopPlaying() {
        AndroidUtilities.cancelRunOnUIThread(progressTicker)
        audio?.let { MediaController.getInstance().pauseMessage(it) }
    }

    override fun stopRecording() {
        if (!recording) return
        recording = false
        AndroidUtilities.cancelRunOnUIThread(timeTicker)
        val document = MediaController.getInstance().stopRecording() ?: return
        this.document = document
        val message = TLRPC.Message()
        message.dialog_id = dialogId
        message.media = TLRPC.MessageMedia()
        message.media.document = document
        audio = MessageObject(currentAccount, message, false)
    }

    interface Voice2TextApi {
        @POST("/ai/voice2text")
        suspend fun voice2Text(@Body request: Voice2TextRequest): Voice2TextResponse?
    }
}
