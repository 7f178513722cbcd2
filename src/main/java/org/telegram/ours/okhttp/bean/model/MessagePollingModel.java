package org.telegram.ours.okhttp.bean.model;

/**
 * One legacy auto-repeat-send entry, stored as JSON in the account's message-polling settings.
 * frequency is in minutes (0 means off); finishTime is in seconds, 0 meaning it never ends.
 */
public class MessagePollingModel {
    public long currentUserId;
    public int frequency;
    public long finishTime;
    public String text;
}
