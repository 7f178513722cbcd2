/*
 * Runs a voice-recording session on the main thread. It captures audio into an Ogg file, pauses
 * into an ExoPlayer preview with a trimmable selection, resumes by capturing again on top of a
 * kept or cropped prefix, and finishes with a result file and waveform. Every public session
 * method checks the main thread, and the State value decides which calls are allowed. Capture
 * callbacks and file jobs run on other threads and post back to the main handler, where a capture
 * token and state checks drop stale results. Each file written becomes an output generation whose
 * start, byte growth, invalidation, completion and errors go to the OutputListener on one
 * executor, while session events go to the Listener. Tracked temporary files are deleted when the
 * session ends, except the file handed out as the result.
 */
package org.telegram.utils.recorder.audio;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public final class AudioRecordingSession {

    /**
     * RECORDING and PREVIEWING are the states users act in. STARTING, PAUSING, RESUMING and
     * FINISHING wait on asynchronous capture or file work. isTerminalState treats exactly
     * COMPLETED, ERROR and RELEASED as terminal.
     */
    public enum State { IDLE, STARTING, RECORDING, PAUSING, PREVIEWING, RESUMING, FINISHING, COMPLETED, ERROR, RELEASED }
    public enum NoiseSuppression { DISABLED, RNNOISE }
    public enum OutputInvalidationReason { REBUILT, CANCELLED, ERROR }
    /**
     * Reported on every Result. SAMPLE_RATE is also the divisor for every sample-to-millisecond
     * conversion, so 48000 samples count as 1000 ms.
     */
    public static final String MIME_TYPE = "audio/ogg";
    public static final int SAMPLE_RATE = 48000;
    /**
     * Used when the builder is given no minimum. At finish, a recording shorter than this is
     * discarded as too short.
     */
    private static final long DEFAULT_MINIMUM_DURATION_MS = 700L;
    /**
     * Delay between preview progress polls while playback runs, about 31 updates per second.
     */
    private static final long PREVIEW_PROGRESS_INTERVAL_MS = 32L;
    /**
     * Used when no logger, or a null logger, is given, so diagnostics never need a null check.
     */
    private static final Logger NO_OP_LOGGER = new Logger() {
        @Override public void log(String message) {}
        @Override public void error(String message, Throwable throwable) {}
    };
    /**
     * Process-wide counter added to temporary file names, so files created in the same
     * millisecond, even by different sessions, get distinct names.
     */
    private static final AtomicLong NEXT_FILE_ID = new AtomicLong(1L);

    public interface Logger {
        void log(String message);

        void error(String message, Throwable throwable);
    }

    /**
     * Every method has an empty default, so callers override only what they need. The session
     * invokes all of them on the main thread.
     */
    public interface Listener {
        default void onStateChanged(StateInfo stateInfo) {}
        default void onRecordingProgress(long durationMs, double levelDb) {}
        default void onMaximumDurationReached() {}
        default void onRecordingTooShort(long durationMs) {}
        default void onPreviewReady(long durationMs, long trimStartMs, long trimEndMs, byte[] waveform) {}
        default void onPreviewProgress(long positionMs, long durationMs) {}
        default void onPreviewPlaybackChanged(boolean playing) {}
        default void onCompleted(Result result) {}
        default void onError(Exception exception) {}
    }

    /**
     * Calls are queued on the single outputExecutor thread in the order the session submits them.
     * For one output id, the start notice comes first and byte ranges arrive in increasing
     * offsets.
     */
    public interface OutputListener {
        default void onOutputStarted(long outputId, File file) {}
        default void onBytesAvailable(long outputId, File file, long offset, long length) {}
        default void onOutputCompleted(long outputId, File file, long fileSize, long durationMs) {}
        default void onOutputInvalidated(long outputId, OutputInvalidationReason reason) {}
        default void onOutputError(long outputId, Exception exception) {}
    }

    /**
     * Collects configuration, and build validates it. A maximum of 0 means no limit, since every
     * limit check in the session needs maximumDurationMs to be above 0 or treats 0 as unlimited.
     */
    public static final class Builder {
        private final Context context;
        private File outputDirectory;
        private long minimumDurationMs = DEFAULT_MINIMUM_DURATION_MS;
        private long maximumDurationMs;
        private NoiseSuppression noiseSuppression = NoiseSuppression.DISABLED;
        private Listener listener;
        private OutputListener outputListener;
        private Logger logger = NO_OP_LOGGER;

        public Builder(Context context) { this.context = context; }

        @NonNull public Builder setOutputDirectory(File outputDirectory) {
            this.outputDirectory = outputDirectory;
            return this;
        }

        @NonNull public Builder setMinimumDurationMs(long minimumDurationMs) {
            this.minimumDurationMs = minimumDurationMs;
            return this;
        }

        @NonNull public Builder setMaximumDurationMs(long maximumDurationMs) {
            this.maximumDurationMs = maximumDurationMs;
            return this;
        }

        @NonNull public Builder setNoiseSuppression(@NonNull NoiseSuppression noiseSuppression) {
            // @NonNull is only advisory at runtime, so a null is rejected explicitly.
            if (noiseSuppression == null) throw new IllegalArgumentException("Noise suppression mode is required");
            this.noiseSuppression = noiseSuppression;
            return this;
        }

        @NonNull public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        @NonNull public Builder setOutputListener(OutputListener outputListener) {
            this.outputListener = outputListener;
            return this;
        }

        @NonNull public Builder setLogger(Logger logger) {
            // A null logger falls back to the no-op logger.
            this.logger = logger == null ? NO_OP_LOGGER : logger;
            return this;
        }

        /**
         * With minimum 700 and maximum 500, this throws. With minimum 700 and maximum 0, it
         * passes, because 0 disables the upper bound. Both listeners are required because the
         * session calls them without null checks.
         */
        @NonNull public AudioRecordingSession build() {
            if (minimumDurationMs < 0) throw new IllegalStateException("Minimum duration cannot be negative");
            if (maximumDurationMs < 0) throw new IllegalStateException("Maximum duration cannot be negative");
            if (maximumDurationMs > 0 && maximumDurationMs < minimumDurationMs) {
                throw new IllegalStateException("Maximum duration is shorter than minimum duration");
            }
            if (listener == null) throw new IllegalStateException("Session listener is required");
            if (outputListener == null) throw new IllegalStateException("Output listener is required");
            return new AudioRecordingSession(this);
        }
    }

    /**
     * Unchangeable outcome of a finished session. The waveform array is copied on construction and
     * on every get, so neither side can alter the other's copy.
     */
    public static final class Result {
        private final long outputId;
        private final File file;
        private final long durationMs;
        private final byte[] waveform;

        private Result(long outputId, File file, long durationMs, byte[] waveform) {
            this.outputId = outputId;
            this.file = file;
            this.durationMs = durationMs;
            this.waveform = waveform == null ? null : waveform.clone();
        }

        public long getOutputId() { return outputId; }
        public File getFile() { return file; }
        public long getDurationMs() { return durationMs; }
        public byte[] getWaveform() { return waveform == null ? null : waveform.clone(); }
        public String getMimeType() { return MIME_TYPE; }
        public int getSampleRate() { return SAMPLE_RATE; }
    }

    /**
     * Snapshot made by createStateInfo at each state notification or query. Its can* helpers
     * mirror the guards in the matching session methods, so a UI can enable controls without
     * calling those methods.
     */
    public static final class StateInfo {
        private final State state;
        private final long recordedDurationMs;
        private final long recordingStartedAtRealtimeMs;
        private final long minimumDurationMs;
        private final long maximumDurationMs;
        private final long trimStartMs;
        private final long trimEndMs;
        private final boolean previewPlaying;

        private StateInfo(State state, long recordedDurationMs, long recordingStartedAtRealtimeMs,
                          long minimumDurationMs, long maximumDurationMs, long trimStartMs, long trimEndMs,
                          boolean previewPlaying) {
            this.state = state;
            this.recordedDurationMs = recordedDurationMs;
            this.recordingStartedAtRealtimeMs = recordingStartedAtRealtimeMs;
            this.minimumDurationMs = minimumDurationMs;
            this.maximumDurationMs = maximumDurationMs;
            this.trimStartMs = trimStartMs;
            this.trimEndMs = trimEndMs;
            this.previewPlaying = previewPlaying;
        }

        public State getState() { return state; }
        public long getRecordedDurationMs() { return recordedDurationMs; }
        public long getRecordingStartedAtRealtimeMs() { return recordingStartedAtRealtimeMs; }
        public long getMinimumDurationMs() { return minimumDurationMs; }
        public long getMaximumDurationMs() { return maximumDurationMs; }
        public long getTrimStartMs() { return trimStartMs; }
        public long getTrimEndMs() { return trimEndMs; }
        public boolean isPreviewPlaying() { return previewPlaying; }
        public boolean canPauseRecording() { return state == State.RECORDING; }
        public boolean canResumeRecording() {
            // Follows the same rule as resumeRecording. With a 60000 ms maximum, a selection of
            // 0..60000 already fills the limit, so resuming is refused.
            return state == State.PREVIEWING && (maximumDurationMs == 0 || trimEndMs - trimStartMs < maximumDurationMs);
        }
        public boolean canControlPreview() { return state == State.PREVIEWING; }
        public boolean canFinish() { return state == State.RECORDING || state == State.PREVIEWING; }
    }

    /**
     * One output file and its reporting status. valid, completed and announcedBytes are read and
     * written only while holding outputLock, because announceBytes is also reached from capture
     * callbacks and file-executor jobs.
     */
    private static final class OutputGeneration {
        final long id;
        final File file;
        boolean valid = true;
        boolean completed;
        /**
         * Highest file size already reported. The next report covers only the bytes after this
         * mark.
         */
        long announcedBytes;

        OutputGeneration(long id, File file) {
            this.id = id;
            this.file = file;
        }
    }

    private final Context context;
    private final File outputDirectory;
    private final long minimumDurationMs;
    private final long maximumDurationMs;
    private final NoiseSuppression noiseSuppression;
    private final Listener listener;
    private final OutputListener outputListener;
    private final AudioRecorderDiagnostics diagnostics;
    /**
     * Capture callbacks and file jobs post their results through this handler, so session fields
     * are changed only on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single thread, so crop and waveform jobs run one at a time in submission order.
     */
    private final ExecutorService fileExecutor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "AudioRecorderFiles"));
    /**
     * Single thread for OutputListener calls. The submissions that change output status are made
     * while holding outputLock, so delivery order matches the order of those changes.
     */
    private final ExecutorService outputExecutor = Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "AudioRecorderOutput"));
    private final Object outputLock = new Object();
    /**
     * Holds every path from createTemporaryFile so cleanup can delete them. It is guarded by its
     * own monitor because a file-executor job also calls createTemporaryFile.
     */
    private final ArrayList<File> temporaryFiles = new ArrayList<>();

    private State state = State.IDLE;
    private Result result;
    private ExoPlayer player;
    private AudioCapture capture;
    /**
     * The generation that new capture bytes go to. It is replaced on each resume and on each
     * trimmed finish.
     */
    private volatile OutputGeneration outputGeneration;
    private long captureToken;
    /**
     * Ids start at 1 and are never reused within a session. logSummary derives the generation
     * count from this value.
     */
    private long nextOutputId = 1L;
    /**
     * Samples kept from stopped segments, or from the prefix carried into a resume.
     */
    private long retainedSamples;
    /**
     * Samples of the segment being captured now. It is reset to 0 when the segment starts and
     * folded into retainedSamples when it stops.
     */
    private long activeSegmentSamples;
    /**
     * Elapsed-realtime start of the current segment, or 0 when no segment runs. It is exposed
     * through StateInfo.
     */
    private long recordingStartedAtRealtimeMs;
    /**
     * Preview selection in milliseconds. setTrimRange keeps it within 0 and the recorded duration,
     * and preview preparation and each rebuild reset it to the full range.
     */
    private long trimStartMs;
    private long trimEndMs;
    private byte[] previewWaveform;
    /**
     * Makes maximum-duration handling run once per segment, even though both the timer and the
     * sample count can trigger it.
     */
    private boolean maximumDurationDispatched;
    /**
     * Set by finish while recording, so the stopped capture leads to finalization instead of
     * preview.
     */
    private boolean finishAfterCaptureStops;
    private boolean previewPlaying;
    private boolean summaryLogged;
    /**
     * Lets cleanup run only once. After it is set, files produced by late jobs are removed by
     * deleteIfCleanedUp.
     */
    private boolean cleanupStarted;

    private final Runnable maximumDurationRunnable = this::onMaximumDurationTimer;
    private final Runnable previewProgressRunnable = this::updatePreviewProgress;

    /**
     * ExoPlayer calls these on the thread that built the player, which is the main thread here, so
     * they can touch session state directly.
     */
    private final Player.Listener playerListener = new Player.Listener() {
        @Override public void onIsPlayingChanged(boolean isPlaying) {
            updatePreviewPlaying(isPlaying);
        }

        @Override public void onPlaybackStateChanged(int playbackState) {
            // At the end of the media, rewinds to the trim start and pauses, so the next play
            // begins at the selection rather than at the end of the file.
            if (playbackState == Player.STATE_ENDED && state == State.PREVIEWING && player != null) {
                player.seekTo(trimStartMs);
                player.pause();
            }
        }

        @Override public void onPlayerError(PlaybackException error) {
            // A playback failure ends the whole session, not only the preview.
            fail(error);
        }
    };

    /**
     * Checks the main thread like every public method. Uses the application context when one is
     * returned and otherwise the given context. The output directory defaults to the app cache
     * directory.
     */
    private AudioRecordingSession(@NonNull Builder builder) {
        requireMainThread();
        Context applicationContext = builder.context.getApplicationContext();
        this.context = applicationContext != null ? applicationContext : builder.context;
        this.outputDirectory = builder.outputDirectory != null ? builder.outputDirectory : context.getCacheDir();
        this.minimumDurationMs = builder.minimumDurationMs;
        this.maximumDurationMs = builder.maximumDurationMs;
        this.noiseSuppression = builder.noiseSuppression;
        this.listener = builder.listener;
        this.outputListener = builder.outputListener;
        this.diagnostics = new AudioRecorderDiagnostics(builder.logger);
        diagnostics.log("session created: device=" + Build.MANUFACTURER + " " + Build.MODEL +
            ", sdk=" + Build.VERSION.SDK_INT + ", sampleRate=" + SAMPLE_RATE +
            ", noiseSuppression=" + noiseSuppression + ", minimumDurationMs=" + minimumDurationMs +
            ", maximumDurationMs=" + maximumDurationMs);
    }

    /**
     * Reached from the delayed timer, or directly from onCaptureProgress when the counted samples
     * reach the limit. It reports the limit once and then pauses, which moves the session toward
     * preview.
     */
    private void onMaximumDurationTimer() {
        if (state != State.RECORDING || maximumDurationDispatched) return;
        maximumDurationDispatched = true;
        diagnostics.log("maximum duration reached: durationMs=" + getRecordedDurationMs());
        listener.onMaximumDurationReached();
        pauseRecording();
    }

    /**
     * A polling loop that reschedules itself every PREVIEW_PROGRESS_INTERVAL_MS. It stops once the
     * state leaves PREVIEWING, the player is released or playback pauses.
     */
    private void updatePreviewProgress() {
        if (state != State.PREVIEWING || player == null || !previewPlaying) return;
        long position = player.getCurrentPosition();
        // Keeps playback inside the selection. With trim 1000..3000 and a position of 3010, it
        // seeks to 1000 and reports 1000, so playback loops over the window.
        if (position < trimStartMs || position >= trimEndMs) {
            player.seekTo(trimStartMs);
            position = trimStartMs;
        }
        listener.onPreviewProgress(position, getRecordedDurationMs());
        mainHandler.postDelayed(previewProgressRunnable, PREVIEW_PROGRESS_INTERVAL_MS);
    }

    /**
     * Allowed only once, from IDLE. The directory is checked before a generation file path is
     * chosen in it, and the generation must exist before startCapture, which fails without one. A
     * directory problem moves the session to ERROR through fail and returns false.
     */
    @MainThread
    public boolean start() {
        requireMainThread();
        if (state != State.IDLE) return false;
        if (!ensureOutputDirectory()) return false;
        diagnostics.log("start requested");
        createOutputGeneration();
        setState(State.STARTING);
        startCapture(null);
        return true;
    }

    /**
     * Cancels the maximum timer before stopping and enters PAUSING. The move to PREVIEWING comes
     * later, through onCaptureStopped, preparePreview and enterPreview. Returns false when no
     * capture is running.
     */
    @MainThread
    public boolean pauseRecording() {
        requireMainThread();
        if (state != State.RECORDING || capture == null) return false;
        diagnostics.log("pause requested: durationMs=" + getRecordedDurationMs());
        mainHandler.removeCallbacks(maximumDurationRunnable);
        setState(State.PAUSING);
        capture.stop();
        return true;
    }

    /**
     * Refused once the selection already fills the maximum, because scheduleMaximumDuration would
     * then fire at once. The player is released before the file it reads is invalidated and
     * possibly cropped.
     */
    @MainThread
    public boolean resumeRecording() {
        requireMainThread();
        if (state != State.PREVIEWING) return false;
        long selectedDurationMs = trimEndMs - trimStartMs;
        if (maximumDurationMs > 0 && selectedDurationMs >= maximumDurationMs) return false;
        diagnostics.log("resume requested: trim=" + trimStartMs + ".." + trimEndMs + ", sourceDurationMs=" + getRecordedDurationMs());
        releasePlayer();
        setState(State.RESUMING);
        rebuildPrefixAndResume();
        return true;
    }

    /**
     * Clamps both ends into the recording. It rejects a selection shorter than the minimum, or
     * shorter than the whole recording when that recording is below the minimum. Example: with
     * duration 5000, a request of -200..9000 becomes 0..5000, and with a 700 ms minimum,
     * 1000..1500 is refused. It calls notifyState directly because the state itself does not
     * change.
     */
    @MainThread
    public boolean setTrimRange(long startMs, long endMs) {
        requireMainThread();
        if (state != State.PREVIEWING) return false;
        long duration = getRecordedDurationMs();
        long normalizedStart = clamp(startMs, 0L, duration);
        // The end is clamped to at least the start, so a reversed request collapses to zero
        // length. That fails the length check unless the minimum is 0.
        long normalizedEnd = clamp(endMs, normalizedStart, duration);
        if (normalizedEnd - normalizedStart < Math.min(minimumDurationMs, duration)) return false;
        trimStartMs = normalizedStart;
        trimEndMs = normalizedEnd;
        if (player != null) player.seekTo(normalizedStart);
        listener.onPreviewProgress(trimStartMs, duration);
        notifyState();
        return true;
    }

    /**
     * Starts from the trim start when the current position lies outside the selection.
     * updatePreviewPlaying is called here as well as from the player callback, and its equality
     * check stops the second call from repeating notifications.
     */
    @MainThread
    public boolean playPreview() {
        requireMainThread();
        if (state != State.PREVIEWING || player == null) return false;
        long position = player.getCurrentPosition();
        if (position < trimStartMs || position >= trimEndMs) player.seekTo(trimStartMs);
        player.play();
        updatePreviewPlaying(true);
        return true;
    }

    @MainThread
    public boolean pausePreview() {
        requireMainThread();
        if (state != State.PREVIEWING || player == null) return false;
        player.pause();
        updatePreviewPlaying(false);
        // Reports the position where playback stopped, since the polling loop ends with the pause.
        listener.onPreviewProgress(player.getCurrentPosition(), getRecordedDurationMs());
        return true;
    }

    @MainThread
    public boolean seekPreview(long positionMs) {
        requireMainThread();
        if (state != State.PREVIEWING || player == null) return false;
        // The upper bound is one millisecond before trimEnd, so a seek never lands where
        // updatePreviewProgress would wrap. With trim 1000..3000, a request of 5000 becomes 2999.
        // The max() keeps the bounds ordered when the selection is empty.
        long clamped = clamp(positionMs, trimStartMs, Math.max(trimStartMs, trimEndMs - 1));
        player.seekTo(clamped);
        listener.onPreviewProgress(clamped, getRecordedDurationMs());
        return true;
    }

    @MainThread
    public boolean setPreviewVolume(float volume) {
        requireMainThread();
        if (state != State.PREVIEWING || player == null) return false;
        // Volume is clamped into 0..1, so 1.5 becomes 1.0.
        player.setVolume(clamp(volume, 0f, 1f));
        return true;
    }

    /**
     * From RECORDING, finishAfterCaptureStops is set first, so the stopped capture leads to
     * finalization in onCaptureStopped. From PREVIEWING, the player is released and the file is
     * finalized directly, cropped if trimmed. In both paths the minimum-duration check happens
     * later, in finishFinalGeneration.
     */
    @MainThread
    public boolean finish() {
        requireMainThread();
        if (state != State.RECORDING && state != State.PREVIEWING) return false;
        diagnostics.log("finish requested: state=" + state + ", durationMs=" + getRecordedDurationMs() +
            ", trim=" + trimStartMs + ".." + trimEndMs);
        if (state == State.RECORDING) {
            finishAfterCaptureStops = true;
            mainHandler.removeCallbacks(maximumDurationRunnable);
            setState(State.FINISHING);
            capture.stop();
        } else {
            releasePlayer();
            setState(State.FINISHING);
            finishFromPreview();
        }
        return true;
    }

    /**
     * Finishes at once by handing out the preview file as it is. This is allowed only when the
     * selection covers the whole recording, so no crop is needed. Unlike finish, it skips the
     * minimum-duration check, reuses the preview waveform and does not call Listener.onCompleted,
     * so the caller receives the Result as the return value. Returns null if the generation was
     * already invalidated or completed.
     */
    @MainThread
    public Result detachPreviewOutput() {
        requireMainThread();
        if (state != State.PREVIEWING || outputGeneration == null) return null;
        if (trimStartMs != 0 || trimEndMs != getRecordedDurationMs()) return null;
        releasePlayer();
        OutputGeneration generation = outputGeneration;
        long duration = getRecordedDurationMs();
        long fileSize = generation.file.length();
        // Reports any bytes not yet announced before marking completion, since announceBytes
        // ignores completed generations.
        announceBytes(generation, fileSize);
        synchronized (outputLock) {
            if (!generation.valid || generation.completed) return null;
            generation.completed = true;
            outputExecutor.execute(() -> outputListener.onOutputCompleted(generation.id, generation.file, fileSize, duration));
        }
        result = new Result(generation.id, generation.file, duration, cloneOrNull(previewWaveform));
        setState(State.COMPLETED);
        cleanupUnfinishedFiles();
        shutdownExecutors();
        logSummary("detached_preview");
        return result;
    }

    /**
     * Drops every pending main-handler task, including queued capture and file results, then
     * invalidates the output and enters RELEASED. If a capture is running, cleanup waits for its
     * onCaptureStopped, which sees RELEASED and deletes files and stops the executors; otherwise
     * that happens here.
     */
    @MainThread
    public boolean cancel() {
        requireMainThread();
        if (state == State.RELEASED || state == State.COMPLETED) return false;
        diagnostics.log("cancel requested: state=" + state);
        mainHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        invalidateCurrentOutput(OutputInvalidationReason.CANCELLED);
        setState(State.RELEASED);
        if (capture != null) capture.stop();
        else {
            cleanupUnfinishedFiles();
            shutdownExecutors();
        }
        return true;
    }

    /**
     * After completion, only the player and leftover temporary files are dropped, and the result
     * file is kept. Cleanup does nothing if completion already ran it. Any other state that is not
     * RELEASED is handled as a cancel.
     */
    @MainThread
    public void release() {
        requireMainThread();
        if (state == State.RELEASED) return;
        if (state == State.COMPLETED) {
            releasePlayer();
            cleanupUnfinishedFiles();
            setState(State.RELEASED);
            logSummary("released");
            return;
        }
        cancel();
    }

    @MainThread
    public StateInfo getStateInfo() {
        requireMainThread();
        return createStateInfo();
    }

    /**
     * Returns the file only while PREVIEWING. In other states the current generation may still be
     * being written or replaced.
     */
    @MainThread
    public File getPreviewFile() {
        requireMainThread();
        OutputGeneration generation = outputGeneration;
        return state == State.PREVIEWING && generation != null ? generation.file : null;
    }

    @MainThread
    public Result getResult() {
        requireMainThread();
        return result;
    }

    @MainThread
    public long getRecordedDurationMs() {
        requireMainThread();
        // Includes the live segment. samplesToMs truncates, so 47 samples count as 0 ms.
        return samplesToMs(retainedSamples + activeSegmentSamples);
    }

    /**
     * Each call takes a new token and builds a fresh AudioCapture that writes to the current
     * generation's file, with a prefix file when resuming. The callback holds this generation and
     * token, so its byte counts go to the generation it writes, even after outputGeneration
     * changes.
     */
    private void startCapture(@Nullable File prefixFile) {
        long token = ++captureToken;
        OutputGeneration generation = outputGeneration;
        if (generation == null) {
            fail(new IllegalStateException("Output generation is missing"));
            return;
        }
        capture = new AudioCapture(generation.file, prefixFile, noiseSuppression, diagnostics, new AudioCapture.Callback() {
            @Override public void onProgress(long recordedSamples, double levelDb, long fileBytes) {
                // Byte counts go straight to announceBytes, which locks outputLock. Everything
                // that touches session fields is posted to the main handler with this capture's
                // token. A negative byte count is not announced.
                if (fileBytes >= 0) announceBytes(generation, fileBytes);
                mainHandler.post(() -> onCaptureProgress(token, recordedSamples, levelDb));
            }

            @Override public void onStarted(long fileBytes) {
                announceBytes(generation, fileBytes);
                mainHandler.post(() -> onCaptureStarted(token));
            }

            @Override public void onStopped(long recordedSamples, long fileBytes) {
                announceBytes(generation, fileBytes);
                mainHandler.post(() -> onCaptureStopped(token, recordedSamples));
            }

            @Override public void onError(Exception exception) {
                mainHandler.post(() -> onCaptureError(token, exception));
            }
        });
        // The new segment counts from zero, since earlier audio is already in retainedSamples.
        activeSegmentSamples = 0;
        capture.start();
    }

    // Callbacks carrying an older token belong to a superseded capture and are ignored.
    private void onCaptureStarted(long token) {
        // Terminal states are also ignored, so a start that arrives after a cancel or an error
        // does not revive recording.
        if (token != captureToken || isTerminalState()) return;
        recordingStartedAtRealtimeMs = SystemClock.elapsedRealtime();
        maximumDurationDispatched = false;
        setState(State.RECORDING);
        // The timer is measured against the total duration, including retained audio.
        scheduleMaximumDuration();
        diagnostics.log("recording started: retainedDurationMs=" + samplesToMs(retainedSamples));
    }

    private void onCaptureProgress(long token, long recordedSamples, double levelDb) {
        // Progress applies only while RECORDING, so samples reported during PAUSING or FINISHING
        // change nothing until onCaptureStopped adds the final count.
        if (token != captureToken || state != State.RECORDING) return;
        activeSegmentSamples = recordedSamples;
        long duration = getRecordedDurationMs();
        // The sample count can reach the limit before the timer fires. Running the runnable here
        // handles the limit at once, and maximumDurationDispatched keeps the timer from repeating
        // it.
        if (maximumDurationMs > 0 && duration >= maximumDurationMs) {
            maximumDurationRunnable.run();
            return;
        }
        // A negative level skips the listener update, but the duration is still recorded above.
        if (levelDb >= 0) listener.onRecordingProgress(duration, levelDb);
    }

    /**
     * Folds the segment into retainedSamples before branching, so later duration and trim math
     * sees the whole recording. Unlike onCaptureStarted it has no terminal-state check, because
     * RELEASED and ERROR rely on this callback to finish deferred cleanup.
     */
    private void onCaptureStopped(long token, long segmentSamples) {
        if (token != captureToken) return;
        capture = null;
        retainedSamples += segmentSamples;
        activeSegmentSamples = 0;
        recordingStartedAtRealtimeMs = 0;
        mainHandler.removeCallbacks(maximumDurationRunnable);

        if (state == State.RELEASED) {
            cleanupUnfinishedFiles();
            shutdownExecutors();
            logSummary("cancelled");
        } else if (state == State.ERROR) {
            cleanupUnfinishedFiles();
            shutdownExecutors();
        } else if (finishAfterCaptureStops) {
            finishAfterCaptureStops = false;
            finishFinalGeneration();
        } else if (state == State.PAUSING) {
            preparePreview();
        }
    }

    /**
     * Clearing capture first makes fail run cleanup immediately, rather than calling stop and
     * waiting for onCaptureStopped.
     */
    private void onCaptureError(long token, Exception exception) {
        if (token != captureToken) return;
        capture = null;
        fail(exception);
    }

    /**
     * Resets the selection to the full recording, then extracts the waveform on the file executor
     * and posts enterPreview. A waveform failure is only logged, so the preview still opens with a
     * null waveform.
     */
    private void preparePreview() {
        OutputGeneration generation = outputGeneration;
        if (generation == null) {
            fail(new IllegalStateException("Output generation is missing"));
            return;
        }
        long durationMs = getRecordedDurationMs();
        trimStartMs = 0;
        trimEndMs = durationMs;
        fileExecutor.execute(() -> {
            byte[] waveform = null;
            try {
                waveform = AudioRecorderNative.getWaveform(generation.file.getAbsolutePath());
            } catch (Throwable error) {
                diagnostics.error("waveform extraction failed", error);
            }
            byte[] finalWaveform = waveform;
            mainHandler.post(() -> enterPreview(generation.file, finalWaveform));
        });
    }

    private void enterPreview(File file, byte[] waveform) {
        // A cancel or an error may have come in during extraction, so the preview opens only if
        // the session is still PAUSING.
        if (state != State.PAUSING) return;
        previewWaveform = waveform;
        try {
            // Any earlier player is released first, so only one player and one progress loop
            // exist.
            releasePlayer();
            player = new ExoPlayer.Builder(context).build();
            player.addListener(playerListener);
            player.setMediaItem(MediaItem.fromUri(Uri.fromFile(file)));
            player.prepare();
            setState(State.PREVIEWING);
            listener.onPreviewReady(getRecordedDurationMs(), trimStartMs, trimEndMs, cloneOrNull(previewWaveform));
        } catch (Throwable error) {
            // Any failure while building or preparing the player ends the session.
            fail(asException(error));
        }
    }

    /**
     * Saves the selection and at once invalidates the current output as REBUILT. On the file
     * executor it reuses the source file as the prefix, or crops the selection into a new
     * temporary file. Back on the main thread it starts a new generation and a capture given that
     * prefix, counting the prefix as retained audio.
     */
    private void rebuildPrefixAndResume() {
        OutputGeneration source = outputGeneration;
        if (source == null) {
            fail(new IllegalStateException("Output generation is missing"));
            return;
        }
        long start = trimStartMs;
        long end = trimEndMs;
        // Example: a 1000..4000 selection is 3000 ms, or 144000 samples, which becomes
        // retainedSamples once the prefix is ready.
        long selectedSamples = msToSamples(end - start);
        invalidateCurrentOutput(OutputInvalidationReason.REBUILT);
        fileExecutor.execute(() -> {
            long startedAt = SystemClock.elapsedRealtime();
            File prefix = source.file;
            try {
                // When the selection spans the whole retained recording, the existing file serves
                // as the prefix and no crop runs.
                if (start > 0 || end < samplesToMs(retainedSamples)) {
                    prefix = createTemporaryFile("trim", ".ogg");
                    if (!AudioRecorderNative.cropOpusFile(source.file.getAbsolutePath(), prefix.getAbsolutePath(), start, end)) {
                        throw new IllegalStateException("Unable to trim Opus prefix");
                    }
                }
                diagnostics.log("resume prefix prepared: source=" + source.file.getName() + ", prefix=" + prefix.getName() +
                    ", trim=" + start + ".." + end + ", bytes=" + prefix.length() +
                    ", elapsedMs=" + (SystemClock.elapsedRealtime() - startedAt));
                File finalPrefix = prefix;
                mainHandler.post(() -> {
                    // After a cancel or an error meanwhile, a cropped prefix is deleted only if
                    // cleanup already ran; otherwise it stays registered for the coming cleanup.
                    // The source file is left to normal cleanup.
                    if (state != State.RESUMING) {
                        if (finalPrefix != source.file) deleteIfCleanedUp(finalPrefix);
                        return;
                    }
                    retainedSamples = selectedSamples;
                    // The prefix now starts at 0 and the selection spans all of it, so a later
                    // preview or finish sees an untrimmed recording of the kept length.
                    trimStartMs = 0;
                    trimEndMs = samplesToMs(selectedSamples);
                    createOutputGeneration();
                    startCapture(finalPrefix);
                });
            } catch (Throwable error) {
                File failedPrefix = prefix;
                mainHandler.post(() -> {
                    // On a crop failure, the partial prefix follows the same deletion rule before
                    // the session fails.
                    if (failedPrefix != source.file) deleteIfCleanedUp(failedPrefix);
                    fail(asException(error));
                });
            }
        });
    }

    /**
     * An untrimmed selection finalizes the current generation directly. Otherwise the output is
     * invalidated as REBUILT, and a new generation receives the cropped selection on the file
     * executor, which also announces its bytes. Back on the main thread, the counts are reset to
     * the cropped length before finalizing.
     */
    private void finishFromPreview() {
        OutputGeneration source = outputGeneration;
        if (source == null) {
            fail(new IllegalStateException("Output generation is missing"));
            return;
        }
        // retainedSamples alone is used because no capture runs in PREVIEWING, so it equals
        // getRecordedDurationMs.
        long currentDuration = samplesToMs(retainedSamples);
        long trimStart = trimStartMs;
        long trimEnd = trimEndMs;
        if (trimStart == 0 && trimEnd == currentDuration) {
            finishFinalGeneration();
            return;
        }
        invalidateCurrentOutput(OutputInvalidationReason.REBUILT);
        OutputGeneration destination = createOutputGeneration();
        fileExecutor.execute(() -> {
            long startedAt = SystemClock.elapsedRealtime();
            try {
                if (!AudioRecorderNative.cropOpusFile(source.file.getAbsolutePath(), destination.file.getAbsolutePath(), trimStart, trimEnd)) {
                    throw new IllegalStateException("Unable to trim final Opus output");
                }
                diagnostics.log("final trim completed: source=" + source.file.getName() + ", output=" + destination.file.getName() +
                    ", trim=" + trimStart + ".." + trimEnd + ", bytes=" + destination.file.length() +
                    ", elapsedMs=" + (SystemClock.elapsedRealtime() - startedAt));
                announceBytes(destination, destination.file.length());
                mainHandler.post(() -> {
                    // If a cancel or an error arrived during cropping, the new output goes unused
                    // and is deleted here only if cleanup already ran.
                    if (state != State.FINISHING) {
                        deleteIfCleanedUp(destination.file);
                        return;
                    }
                    // Example: trim 1000..4000 leaves 144000 samples and a selection of 0..3000.
                    long duration = msToSamples(trimEnd - trimStart);
                    retainedSamples = duration;
                    trimStartMs = 0;
                    trimEndMs = samplesToMs(duration);
                    finishFinalGeneration();
                });
            } catch (Throwable error) {
                mainHandler.post(() -> {
                    deleteIfCleanedUp(destination.file);
                    fail(asException(error));
                });
            }
        });
    }

    /**
     * Applies the minimum-duration rule, then extracts the final waveform off the main thread and
     * completes with it. Example: with the 700 ms default, a 650 ms recording calls
     * onRecordingTooShort, invalidates the output as CANCELLED, ends in RELEASED and deletes its
     * files. The duration is read before the job, so complete reports the value checked here.
     */
    private void finishFinalGeneration() {
        if (state != State.FINISHING) return;
        OutputGeneration generation = outputGeneration;
        if (generation == null) {
            fail(new IllegalStateException("Output generation is missing"));
            return;
        }
        long durationMs = getRecordedDurationMs();
        if (durationMs < minimumDurationMs) {
            diagnostics.log("recording rejected as too short: durationMs=" + durationMs);
            listener.onRecordingTooShort(durationMs);
            invalidateCurrentOutput(OutputInvalidationReason.CANCELLED);
            setState(State.RELEASED);
            cleanupUnfinishedFiles();
            shutdownExecutors();
            logSummary("too_short");
            return;
        }
        fileExecutor.execute(() -> {
            byte[] waveform = null;
            try {
                // A failed extraction is logged, and completion goes ahead with a null waveform.
                waveform = AudioRecorderNative.getWaveform(generation.file.getAbsolutePath());
            } catch (Throwable error) {
                diagnostics.error("final waveform extraction failed", error);
            }
            byte[] finalWaveform = waveform;
            mainHandler.post(() -> complete(generation, durationMs, finalWaveform));
        });
    }

    /**
     * Rechecks FINISHING because a cancel or an error may have come in during waveform extraction.
     * Final bytes are announced before the generation is marked completed, and the check under
     * outputLock stops a generation from completing twice. Cleanup runs after result is set, so
     * the result file is spared.
     */
    private void complete(OutputGeneration generation, long durationMs, @Nullable byte[] waveform) {
        if (state != State.FINISHING) return;
        long fileSize = generation.file.length();
        announceBytes(generation, fileSize);
        synchronized (outputLock) {
            if (!generation.valid || generation.completed) return;
            generation.completed = true;
            outputExecutor.execute(() -> outputListener.onOutputCompleted(generation.id, generation.file, fileSize, durationMs));
        }
        result = new Result(generation.id, generation.file, durationMs, waveform);
        setState(State.COMPLETED);
        listener.onCompleted(result);
        cleanupUnfinishedFiles();
        shutdownExecutors();
        logSummary("completed");
    }

    /**
     * Ignores repeats, so the player callback and playPreview or pausePreview can report the same
     * change without double notifications. Any pending poll is removed before starting a new one,
     * so only one loop runs.
     */
    private void updatePreviewPlaying(boolean playing) {
        if (previewPlaying == playing) return;
        previewPlaying = playing;
        mainHandler.removeCallbacks(previewProgressRunnable);
        if (playing) mainHandler.post(previewProgressRunnable);
        listener.onPreviewPlaybackChanged(playing);
        notifyState();
    }

    /**
     * Works when no player exists. It still stops the progress loop and clears previewPlaying,
     * without notifying listeners.
     */
    private void releasePlayer() {
        mainHandler.removeCallbacks(previewProgressRunnable);
        previewPlaying = false;
        if (player != null) {
            player.removeListener(playerListener);
            player.release();
            player = null;
        }
    }

    /**
     * The delay counts from the total recorded duration. With a 60000 ms maximum and 45000 ms
     * retained before a resume, the timer fires 15000 ms after capture starts. A delay of zero or
     * less is posted at once.
     */
    private void scheduleMaximumDuration() {
        mainHandler.removeCallbacks(maximumDurationRunnable);
        if (maximumDurationMs == 0) return;
        long delay = maximumDurationMs - getRecordedDurationMs();
        if (delay <= 0) mainHandler.post(maximumDurationRunnable);
        else mainHandler.postDelayed(maximumDurationRunnable, delay);
    }

    /**
     * Creates the directory when it is missing and checks write access. Either failure moves the
     * session to ERROR through fail.
     */
    private boolean ensureOutputDirectory() {
        if (!outputDirectory.isDirectory() && !outputDirectory.mkdirs()) {
            fail(new IllegalStateException("Output directory is not writable: " + outputDirectory));
            return false;
        }
        if (!outputDirectory.canWrite()) {
            fail(new IllegalStateException("Output directory is not writable: " + outputDirectory));
            return false;
        }
        return true;
    }

    /**
     * Names a new file, takes the next id, publishes it as the current generation and queues
     * onOutputStarted while holding outputLock, so the start notice comes before any byte range
     * for that id.
     */
    @NonNull
    private OutputGeneration createOutputGeneration() {
        File file = createTemporaryFile("voice", ".ogg");
        OutputGeneration generation = new OutputGeneration(nextOutputId++, file);
        synchronized (outputLock) {
            outputGeneration = generation;
            outputExecutor.execute(() -> outputListener.onOutputStarted(generation.id, file));
        }
        diagnostics.log("output generation started: id=" + generation.id + ", file=" + file.getName());
        return generation;
    }

    @NonNull
    private File createTemporaryFile(@NonNull String prefix, @NonNull String suffix) {
        // Only the path is chosen and registered here; the file is not created on disk. The
        // wall-clock time and the counter keep names distinct.
        File file = new File(outputDirectory, "audio_recording_" + prefix + "_" +
            System.currentTimeMillis() + "_" + NEXT_FILE_ID.getAndIncrement() + suffix);
        synchronized (temporaryFiles) {
            temporaryFiles.add(file);
        }
        return file;
    }

    /**
     * Reports growth as ranges. With 4096 bytes already announced, a size of 10000 reports offset
     * 4096 and length 5904 and moves the mark to 10000. Sizes of zero or less, sizes at or below
     * the mark, and invalid or completed generations report nothing, so ranges never overlap or go
     * backwards.
     */
    private void announceBytes(@NonNull OutputGeneration generation, long byteSize) {
        if (byteSize <= 0) return;
        synchronized (outputLock) {
            if (!generation.valid || generation.completed || byteSize <= generation.announcedBytes) return;
            long offset = generation.announcedBytes;
            long length = byteSize - offset;
            generation.announcedBytes = byteSize;
            outputExecutor.execute(() -> outputListener.onBytesAvailable(generation.id, generation.file, offset, length));
        }
    }

    /**
     * Marks the current generation invalid once and queues onOutputInvalidated. A generation that
     * is already invalid or completed is left alone, so a completed result is never withdrawn and
     * repeat calls stay silent.
     */
    private void invalidateCurrentOutput(@NonNull OutputInvalidationReason reason) {
        OutputGeneration generation;
        synchronized (outputLock) {
            generation = outputGeneration;
            if (generation == null || !generation.valid || generation.completed) return;
            generation.valid = false;
            outputExecutor.execute(() -> outputListener.onOutputInvalidated(generation.id, reason));
        }
        diagnostics.log("output generation invalidated: id=" + generation.id + ", reason=" + reason);
    }

    /**
     * Runs once per session. It deletes every tracked temporary file except the result file, then
     * forgets them all. A failed delete is only logged.
     */
    private void cleanupUnfinishedFiles() {
        if (cleanupStarted) return;
        cleanupStarted = true;
        File exposed = result == null ? null : result.getFile();
        synchronized (temporaryFiles) {
            for (int i = 0; i < temporaryFiles.size(); i++) {
                File file = temporaryFiles.get(i);
                if ((exposed == null || !exposed.equals(file)) && file.exists() && !file.delete()) {
                    diagnostics.log("temporary file deletion failed: " + file.getName());
                }
            }
            temporaryFiles.clear();
        }
    }

    private void deleteIfCleanedUp(@NonNull File file) {
        // A file written by a job that outlived the session cleanup is removed here.
        if (cleanupStarted && file.exists() && !file.delete()) {
            diagnostics.log("temporary file deletion failed: " + file.getName());
        }
    }

    /**
     * Ignored once terminal, so late or repeated errors are reported only once. Pending
     * main-handler tasks are dropped, and the output is invalidated before onOutputError is
     * queued, so the output listener sees the invalidation first. With a running capture, stop is
     * requested and cleanup waits for onCaptureStopped in ERROR; otherwise cleanup and executor
     * shutdown happen here.
     */
    private void fail(@NonNull Exception exception) {
        if (state == State.ERROR || state == State.RELEASED || state == State.COMPLETED) return;
        diagnostics.error("fatal error in state=" + state, exception);
        mainHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        invalidateCurrentOutput(OutputInvalidationReason.ERROR);
        setState(State.ERROR);
        OutputGeneration generation = outputGeneration;
        if (generation != null) outputExecutor.execute(() -> outputListener.onOutputError(generation.id, exception));
        listener.onError(exception);
        if (capture != null) capture.stop();
        else {
            cleanupUnfinishedFiles();
            shutdownExecutors();
        }
        logSummary("error");
    }

    /**
     * Same-state transitions are dropped, so listeners see each change once.
     */
    private void setState(@NonNull State newState) {
        if (state == newState) return;
        State oldState = state;
        state = newState;
        diagnostics.log("state: " + oldState + " -> " + newState + ", durationMs=" + samplesToMs(retainedSamples + activeSegmentSamples));
        notifyState();
    }

    private void notifyState() {
        listener.onStateChanged(createStateInfo());
    }

    @NonNull
    private StateInfo createStateInfo() {
        return new StateInfo(state, samplesToMs(retainedSamples + activeSegmentSamples), recordingStartedAtRealtimeMs,
            minimumDurationMs, maximumDurationMs, trimStartMs, trimEndMs, previewPlaying);
    }

    private boolean isTerminalState() {
        return state == State.ERROR || state == State.RELEASED || state == State.COMPLETED;
    }

    /**
     * shutdown lets tasks already queued run but rejects new submissions.
     */
    private void shutdownExecutors() {
        fileExecutor.shutdown();
        outputExecutor.shutdown();
    }

    /**
     * Logs only once. The generation count equals the ids handed out, for example 3 after a start
     * and two rebuilds.
     */
    private void logSummary(@NonNull String outcome) {
        if (summaryLogged) return;
        summaryLogged = true;
        diagnostics.log("session summary: terminal=" + outcome +
            ", durationMs=" + samplesToMs(retainedSamples + activeSegmentSamples) +
            ", generations=" + (nextOutputId - 1));
    }

    /**
     * Truncating integer math: 72000 samples give 1500 ms.
     */
    private static long samplesToMs(long samples) {
        return samples * 1000L / SAMPLE_RATE;
    }

    /**
     * 700 ms gives 33600 samples. A round trip through both conversions can lose up to 47 samples
     * to truncation.
     */
    private static long msToSamples(long durationMs) {
        return durationMs * SAMPLE_RATE / 1000L;
    }

    private static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Nullable
    private static byte[] cloneOrNull(@Nullable byte[] bytes) {
        return bytes == null ? null : bytes.clone();
    }

    @NonNull
    private static Exception asException(@NonNull Throwable error) {
        return error instanceof Exception ? (Exception) error : new RuntimeException(error);
    }

    /**
     * Compares loopers, so any thread other than the main one throws, even a thread with its own
     * Looper.
     */
    private static void requireMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("AudioRecordingSession must be used on the main thread");
        }
    }
}
