package voicerecord

import org.telegram.messenger.MessageObject

/**
 * What the record sheet's views ask of the sheet: play back or stop the recorded voice, stop
 * recording, and the recorded voice as a message for seeking.
 */
interface RecordPresenter {

    fun audioMessageObject(): MessageObject?

    fun startPlaying(): Boolean

    fun stopPlaying()

    fun stopRecording()
}
