/*
 * Models one scheduled broadcast as a mutable record: content, recipients, timing rules, and a
 * flat list of Delivery slots, one per recipient per round. prepare creates round 0 and activates
 * the task. nextPending picks the next slot to send, lazily appending later rounds once earlier
 * ones settle. beginAttempt and ownsResult track an in-flight send, and freezeContent fixes its
 * text. dueAt combines round start, nextSendAt, retry time, batch boundaries, the daily limit and
 * quiet hours into a send time.
 */
package org.telegram.ours.broadcast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class BroadcastTask {
    /**
     * Task states; the repeat modes and the per-delivery states below reuse the same small
     * integers, so the field decides which set applies.
     */
    public static final int ACTIVE = 1;
    public static final int PAUSED = 2;
    public static final int FINISHED = 3;
    public static final int CANCELLED = 4;
    public static final int DRAFT = 0;
    public static final int INTERVAL = 0;
    public static final int DAILY = 1;
    public static final int WEEKLY = 2;
    public static final int WEEKDAYS = 3;
    public static final int PENDING = 0;
    public static final int SENDING = 1;
    public static final int SENT = 2;
    public static final int FAILED = 3;
    public static final int SKIPPED = 4;

    public String id = UUID.randomUUID().toString();
    public String name = "";
    public long ownerId;
    public String text = "";
    public ArrayList<String> contentVariants = new ArrayList<>();
    public boolean randomContent;
    public String attachmentPath = "";
    public String attachmentName = "";
    public String attachmentMime = "";
    public boolean sendAsPhoto;
    public int state = DRAFT;
    public long startAt = System.currentTimeMillis();
    public long endAt;
    public int rounds = 1;
    public int repeat = INTERVAL;
    /**
     * Durations are in milliseconds: one hour between rounds, 30 s spacing, 5 min batch rest by
     * default.
     */
    public long roundInterval = 3600000;
    public long spacing = 30000;
    public int batchSize = 10;
    public long batchRest = 300000;
    public int dailyLimit;
    public boolean quietHours;
    /**
     * Hours of day 0 to 23; a start later than the end means the quiet window spans midnight.
     */
    public int quietStart = 22;
    public int quietEnd = 8;
    public boolean silent;
    public boolean testMessage;
    public long lastDispatchAt;
    public long nextSendAt;
    public String lastError;
    public ArrayList<Recipient> recipients = new ArrayList<>();
    public ArrayList<Delivery> deliveries = new ArrayList<>();

    public static class Recipient {
        public long dialogId;
        public String name;

        public Recipient(long dialogId, String name) { this.dialogId = dialogId; this.name = name; }
    }

    public static class Delivery {
        /**
         * Index into recipients, not a dialog id.
         */
        public int recipient;
        public int round;
        public int state;
        public int attempts;
        public int localId;
        public long randomId;
        public long startedAt;
        public long sentAt;
        public long retryAt;
        public String renderedText;
        /**
         * Stays -1 when the fixed text is used instead of a random variant.
         */
        public int contentIndex = -1;
        public String error;
    }

    /**
     * Rebuilds deliveries from scratch, so earlier progress is discarded. rounds of 0 or less
     * creates no slots yet still marks the task ACTIVE.
     */
    public void prepare() {
        deliveries.clear();
        // Only the first round is created up front; later rounds are added by nextPending()
        int immediateRounds = Math.min(rounds, 1);
        for (int round = 0; round < immediateRounds; round++) for (int index = 0; index < recipients.size(); index++) {
            Delivery delivery = new Delivery();
            delivery.recipient = index;
            delivery.round = round;
            deliveries.add(delivery);
        }
        nextSendAt = startAt;
        state = ACTIVE;
    }

    public int count(int value) {
        int result = 0;
        for (Delivery delivery : deliveries) if (delivery.state == value) result++;
        return result;
    }

    /**
     * Failed slots go back to PENDING, but attempts are not reset. nextSendAt is only moved
     * forward, never earlier.
     */
    public void retryFailed(long now) {
        for (Delivery delivery : deliveries) if (delivery.state == FAILED) {
            delivery.state = PENDING;
            delivery.error = null;
        }
        state = ACTIVE;
        nextSendAt = Math.max(nextSendAt, now);
    }

    /**
     * The first loop finds the lowest round that still has PENDING or SENDING slots. If that round
     * holds only SENDING slots, the method returns null, so the scheduler waits rather than
     * starting the next round.
     */
    public Delivery nextPending() {
        int round = Integer.MAX_VALUE;
        for (Delivery delivery : deliveries) {
            if (delivery.state == PENDING || delivery.state == SENDING) round = Math.min(round, delivery.round);
        }
        for (Delivery delivery : deliveries) {
            if (delivery.state == PENDING && delivery.round == round) return delivery;
        }
        if (round != Integer.MAX_VALUE) return null;
        if (deliveries.isEmpty()) return null;
        // All existing rounds are settled; materialize the next round if any remain
        int nextRound = deliveries.get(deliveries.size() - 1).round + 1;
        if (nextRound >= rounds) return null;
        for (int index = 0; index < recipients.size(); index++) {
            Delivery delivery = new Delivery();
            delivery.recipient = index;
            delivery.round = nextRound;
            deliveries.add(delivery);
        }
        return deliveries.get(deliveries.size() - recipients.size());
    }

    /**
     * localId is cleared so a stale id from an earlier attempt cannot match in ownsResult;
     * randomId is left for the caller to set.
     */
    public void beginAttempt(Delivery delivery, long now) {
        delivery.localId = 0;
        delivery.state = SENDING;
        delivery.startedAt = now;
        delivery.attempts++;
        delivery.error = null;
        lastDispatchAt = now;
    }

    /**
     * A slot that is already SENT, or has no randomId, never claims a result. A nonzero randomId
     * must match exactly; localId is only a fallback and must be nonzero.
     */
    public boolean ownsResult(Delivery delivery, int localId, long randomId) {
        if (delivery.state == SENT || delivery.randomId == 0) return false;
        if (randomId != 0) return delivery.randomId == randomId;
        return localId != 0 && delivery.localId == localId;
    }

    public boolean validConfiguration() {
        if (recipients == null || deliveries == null || recipients.isEmpty()) return false;
        if (rounds < 1 || batchSize < 1 || batchSize > 1000
                || batchRest < 0 || batchRest > 86400000 || dailyLimit < 0 || roundInterval < 1000
                || repeat < 0 || repeat > WEEKDAYS || startAt <= 0 || endAt < 0
                || endAt != 0 && endAt <= startAt || quietStart < 0 || quietStart > 23
                || quietEnd < 0 || quietEnd > 23 || text == null || attachmentPath == null
                || attachmentName == null || attachmentMime == null || !hasContent()
                || !validContentVariants()) return false;
        HashSet<Long> recipientIds = new HashSet<>();
        for (Recipient recipient : recipients) {
            if (recipient == null || recipient.dialogId == 0 || !recipientIds.add(recipient.dialogId)) return false;
        }
        // Once not DRAFT, deliveries must hold whole rounds: with 3 recipients and 2 rounds only 3
        // or 6 slots pass.
        if (state != DRAFT && (deliveries.isEmpty() || deliveries.size() % recipients.size() != 0 || deliveries.size() > (long) recipients.size() * rounds)) return false;
        HashSet<Long> slots = new HashSet<>();
        for (Delivery delivery : deliveries) {
            if (delivery == null || delivery.recipient < 0 || delivery.recipient >= recipients.size()
                    || delivery.round < 0 || delivery.round >= rounds || delivery.state < PENDING
                    || delivery.state > SKIPPED || !slots.add((long) delivery.round * recipients.size() + delivery.recipient)) return false;
        }
        return true;
    }

    /**
     * In random mode one nonblank variant is enough here, while validContentVariants is stricter.
     * Otherwise nonblank text or any non-empty attachment path counts as content.
     */
    public boolean hasContent() {
        if (randomContent) {
            if (contentVariants != null) {
                for (String variant : contentVariants) if (variant != null && !variant.trim().isEmpty()) return true;
            }
            return false;
        }
        return text != null && !text.trim().isEmpty() || attachmentPath != null && !attachmentPath.isEmpty();
    }

    public boolean validContentVariants() {
        if (!randomContent) return true;
        // Random mode needs 2 to 20 variants, none blank.
        if (contentVariants == null || contentVariants.size() < 2 || contentVariants.size() > 20) return false;
        for (String variant : contentVariants) if (variant == null || variant.trim().isEmpty()) return false;
        return true;
    }

    public ArrayList<String> messageTexts() {
        ArrayList<String> values = new ArrayList<>();
        if (randomContent && contentVariants != null) values.addAll(contentVariants);
        else values.add(text);
        return values;
    }

    /**
     * {time} uses the clock at render time in a fixed ROOT-locale pattern, while {date} is
     * supplied by the caller; a null name becomes empty.
     */
    public static String renderText(String body, Recipient recipient, String date) {
        return body
                .replace("{name}", recipient.name == null ? "" : recipient.name)
                .replace("{date}", date)
                .replace("{time}", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
    }

    /**
     * Once rendered, the text and chosen variant are kept, so retries resend the same message.
     */
    public void freezeContent(Delivery delivery, Random random, String date) {
        if (delivery.renderedText != null) return;
        delivery.contentIndex = randomContent ? random.nextInt(contentVariants.size()) : -1;
        String body = randomContent ? contentVariants.get(delivery.contentIndex) : text;
        delivery.renderedText = renderText(body, recipients.get(delivery.recipient), date);
    }

    public void skipPending() {
        for (Delivery delivery : deliveries) if (delivery.state == PENDING) delivery.state = SKIPPED;
    }

    /**
     * Interval mode is linear, e.g. round 2 is startAt plus 2 times roundInterval. Calendar modes
     * step whole days, keeping the local clock time across DST changes. In weekday mode each step
     * skips Saturday and Sunday: a Friday start puts round 1 on Monday.
     */
    public long roundAt(int round) {
        if (repeat == INTERVAL) return startAt + roundInterval * round;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startAt);
        if (repeat == WEEKDAYS) skipWeekend(calendar);
        for (int step = 0; step < round; step++) {
            calendar.add(Calendar.DATE, repeat == WEEKLY ? 7 : 1);
            if (repeat == WEEKDAYS) skipWeekend(calendar);
        }
        return calendar.getTimeInMillis();
    }

    private static void skipWeekend(Calendar calendar) {
        while (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
            calendar.add(Calendar.DATE, 1);
    }

    /**
     * Quiet 22 to 8 is overnight: 23:30 moves to 08:00 the next day, 03:00 to 08:00 the same day.
     * Quiet 1 to 5 moves 02:00 to 05:00. With equal start and end, no hour is ever quiet.
     */
    public long allowedAt(long at) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(at);
        if (repeat == WEEKDAYS) skipWeekend(calendar);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        boolean overnight = quietStart > quietEnd;
        // Inside quiet hours, move to the next time quiet hours end
        if (quietHours && (overnight ? hour >= quietStart || hour < quietEnd : hour >= quietStart && hour < quietEnd)) {
            if (overnight && hour >= quietStart) calendar.add(Calendar.DATE, 1);
            calendar.set(Calendar.HOUR_OF_DAY, quietEnd);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        // The weekend is checked again because moving to the next day can land on Saturday.
        if (repeat == WEEKDAYS) skipWeekend(calendar);
        return calendar.getTimeInMillis();
    }

    /**
     * Any unfinished slot in an earlier round makes this slot wait, polling again one second
     * later.
     */
    public long dueAt(Delivery delivery, long now) {
        int sending = 0;
        int sent = 0;
        for (Delivery value : deliveries) {
            if (value.round < delivery.round && (value.state == PENDING || value.state == SENDING)) {
                return now + 1000;
            }
            if (value.round == delivery.round) {
                if (value.state == SENDING) sending++;
                // sent counts every slot of this round that was started (SENT, FAILED or still
                // SENDING).
                if (value.state == SENT || value.state == FAILED || value.state == SENDING) sent++;
            }
        }
        // At a batch boundary, wait until in-flight sends complete
        if (sending > 0 && sent % Math.min(batchSize, recipients.size()) == 0) return now + 1000;
        // The slot is never due before its round starts, before the task's spacing time
        // nextSendAt, or before its own retry time.
        long due = Math.max(Math.max(roundAt(delivery.round), nextSendAt), delivery.retryAt);
        if (dailyLimit > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            int today = 0;
            for (Delivery value : deliveries)
                if (value.state == SENDING || value.state == SENT && value.sentAt >= day) today++;
            if (today >= dailyLimit) {
                calendar.add(Calendar.DATE, 1);
                due = Math.max(due, calendar.getTimeInMillis());
            }
        }
        // The result is never earlier than now, then moved out of quiet hours and, in weekday
        // mode, past weekends.
        return allowedAt(Math.max(now, due));
    }
}
