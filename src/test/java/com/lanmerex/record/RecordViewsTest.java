package com.lanmerex.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;

import java.util.ArrayList;
import java.util.List;

import voicerecord.RecordPresenter;

@RunWith(RobolectricTestRunner.class)
public class RecordViewsTest {

    /** The finished view plays and stops through the presenter and seeks the recorded voice by dragging its waveform; the text view shows the result to send. */
    @Test
    public void playSeekAndText() {
        MessageObject voice = new MessageObject(1, "voice.ogg");
        List<String> calls = new ArrayList<>();
        RecordFinishedView finished = new RecordFinishedView(RuntimeEnvironment.getApplication());
        finished.setRecordPresenter(new RecordPresenter() {
            public MessageObject audioMessageObject() { return voice; }
            public boolean startPlaying() { calls.add("play"); return MediaController.getInstance().playMessage(voice); }
            public void stopPlaying() { calls.add("stop"); }
            public void stopRecording() { calls.add("stopRecording"); }
        });
        finished.showWaveform(new byte[]{10, 100, 90, 40});
        View play = finished.findViewById(R.id.play_bt);
        play.performClick();
        assertTrue(play.isSelected());
        play.performClick();
        assertFalse(play.isSelected());
        assertEquals(List.of("play", "stop"), calls);

        SeekBarWaveformView wave = finished.findViewById(R.id.voice_wave);
        wave.layout(0, 0, 200, 40);
        long t = SystemClock.uptimeMillis();
        wave.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        assertTrue(wave.isDragging());
        wave.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 150, 20, 0));
        wave.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 150, 20, 0));
        assertEquals(0.75f, voice.audioProgress, 0.001f);

        RecordVoice2TextView text = new RecordVoice2TextView(RuntimeEnvironment.getApplication());
        text.showResult("hello there");
        assertEquals("hello there", text.getText2Send().toString());
        assertEquals(View.GONE, ((View) text.findViewById(R.id.voice_to_text_ing_group)).getVisibility());
    }
}
