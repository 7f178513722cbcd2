package org.telegram.ui.Components;

/**
 * Stand-in for the host client's video player (over ExoPlayer): the duration of what it plays
 * and where it is, in milliseconds; it decodes nothing.
 */
public class VideoPlayer {

    public long currentPosition;
    public long duration;

    public long getCurrentPosition() {
        return currentPosition;
    }

    public long getDuration() {
        return duration;
    }
}
