/*
 * Runs scheduled broadcast tasks for one account slot. It keeps the task list as JSON in a
 * SharedPreferences file for each user and drives it with a UI-thread ticker, backed by an
 * AlarmManager alarm. The public mutators check the current owner and the activation rules, then
 * persist and wake the ticker. tick asks BroadcastScheduler for the next due delivery and calls
 * send, which loads the recipient on the storage queue, builds the message on the global queue and
 * sends it on the UI thread; NotificationCenter events and onSendError then settle it through
 * finish. A failed write clears storageHealthy, and later writes are refused until loadAccount
 * loads another user.
 */
package org.telegram.ours.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.DialogObject;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessagesStorage;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.SendMessagesHelper.SendMessageParams;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ours.okhttp.bean.model.MessagePollingModel;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

// Task states: 0 plan, 1 running, 2 paused, 3 finished, 4 stopped.
// Delivery states: 0 pending, 1 sending, 2 sent, 3 failed, 4 skipped.
public class BroadcastController implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Thirty minutes: tick marks a delivery that has been in the sending state this long as failed
     * with BROADCAST_INTERRUPTED and pauses its task.
     */
    private static final long SEND_TIMEOUT = 30 * 60_000L;
    /**
     * One controller per account slot, indexed by the account number, so an account index outside
     * 0..3 throws ArrayIndexOutOfBoundsException.
     */
    private static final BroadcastController[] instances = new BroadcastController[4];
    private final Gson gson = new Gson();
    private final ArrayList<BroadcastTask> tasks = new ArrayList<>();
    /**
     * Run after every successful persist and when a write fails; being a set, the same Runnable
     * added twice is registered once.
     */
    private final Set<Runnable> listeners = new HashSet<>();
    /**
     * A single Runnable instance lets cancelRunOnUIThread remove a pending tick before a new one
     * is posted, so wake and tick do not stack duplicate ticks.
     */
    private final Runnable ticker = this::tick;
    private final int account;
    private SharedPreferences preferences;
    /**
     * blockedUntil comes from FLOOD_WAIT errors and accountNextSendAt from task spacing; both are
     * persisted, and tick passes the later of the two to the scheduler as the earliest time this
     * account may send.
     */
    private long ownerId, blockedUntil, accountNextSendAt;
    /**
     * Bumped on every account reload; async send callbacks capture it and drop their result when
     * it has changed.
     */
    private long generation;
    /**
     * preparing is true from dispatch until the UI-thread step of send runs, so tick never starts
     * a second send meanwhile.
     */
    private boolean preparing, storageHealthy = true;

    private BroadcastController(int account) {
        this.account = account;
        var nc = NotificationCenter.getInstance(account);
        nc.addObserver(this, NotificationCenter.messageReceivedByServer);
        nc.addObserver(this, NotificationCenter.messageSendError);
        nc.addObserver(this, NotificationCenter.appDidLogout);
    }

    /**
     * The account is reloaded on every call, so a different user logged into this slot gets their
     * own task list on the next access.
     */
    public static BroadcastController getInstance(int account) {
        if (instances[account] == null) instances[account] = new BroadcastController(account);
        instances[account].loadAccount();
        return instances[account];
    }

    private void loadAccount() {
        var unixAccountId = UserConfig.getInstance(account).getClientUserId();
        // No-op while the same user is loaded, which keeps repeated getInstance calls cheap and
        // leaves state intact.
        if (ownerId == unixAccountId && preferences != null) return;
        AndroidUtilities.cancelRunOnUIThread(ticker);
        // Before switching users, the old owner's running tasks are paused and saved to the old
        // file. commit is called directly here, so a failure is only logged and does not clear
        // storageHealthy.
        if (ownerId != 0 && preferences != null && storageHealthy) {
            for (var old : new ArrayList<>(tasks)) {
                if (old.state != 1) continue;
                old.state = 2;
            }
            try {
                preferences.edit().putString("tasks", gson.toJson(tasks)).commit();
            } catch (RuntimeException e) {
                FileLog.e(e);
            }
        }
        // Invalidates every async send still in flight for the previous user, and preparing is
        // reset so the new user can send at once.
        generation++;
        preparing = false;
        tasks.clear();
        ownerId = unixAccountId;
        // One file per user id, for example user 12345 uses "broadcast_12345"; the limits, named
        // entries and account timers live in the same file.
        preferences = ApplicationLoader.applicationContext.getSharedPreferences("broadcast_" + unixAccountId, Context.MODE_PRIVATE);
        blockedUntil = preferences.getLong("blocked_until", 0);
        accountNextSendAt = preferences.getLong("next_send_at", 0);
        storageHealthy = true;
        // With no logged-in user (id 0) the list stays empty and no tick is scheduled.
        if (unixAccountId == 0) return;
        try {
            TypeToken<ArrayList<BroadcastTask>> taskType = new TypeToken<>() {};
            ArrayList<BroadcastTask> loaded = gson.fromJson(preferences.getString("tasks", "[]"), taskType.getType());
            for (var task : loaded != null ? loaded : new ArrayList<BroadcastTask>()) {
                // Any malformed entry aborts the whole load through the catch below, which
                // disables storage; tasks added before it stay in memory.
                if (task == null || task.ownerId != unixAccountId || task.id == null || task.name == null || task.text == null || task.attachmentPath == null || task.attachmentName == null || task.attachmentMime == null || task.recipients == null || task.deliveries == null || task.state < 0 || task.state > 4 || (task.state != 0 && !task.validConfiguration())) throw new IllegalStateException("Invalid persisted broadcast task");
                // Plans (state 0) are moved out of the task list to their own key, for example
                // name "Promo" becomes "plan_Promo", or "plan_Promo_<id>" when that key is taken;
                // an empty name uses the id. They are not added to tasks, so the persist below
                // drops them from "tasks".
                if (task.state == 0) {
                    var migrated = "plan_" + (task.name.isEmpty() ? task.id : task.name);
                    if (preferences.contains(migrated)) migrated += "_" + task.id;
                    if (!write(preferences.edit().putString(migrated, gson.toJson(task)))) throw new IllegalStateException("Plan migration failed");
                    continue;
                }
                tasks.add(task);
                // A delivery that was sending when the app stopped cannot be confirmed, so it is
                // marked failed rather than resent.
                for (var delivery : task.deliveries) {
                    if (delivery.state != 1) continue;
                    delivery.state = 3;
                    delivery.error = "BROADCAST_INTERRUPTED";
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
            storageHealthy = false;
            // Storage is now unhealthy, so persist and write refuse everything; running tasks are
            // paused so nothing sends without being recorded.
            for (var task : new ArrayList<>(tasks)) {
                if (task.state == 1) task.state = 2;
                task.lastError = "BROADCAST_STORAGE_ERROR";
            }
        }
        // Rewrites "tasks" without the migrated plans and with the interrupted deliveries marked
        // failed.
        if (storageHealthy) persist();
        // The first tick after a load comes one second later.
        AndroidUtilities.runOnUIThread(ticker, 1000L);
    }

    /**
     * Shallow copy: callers may iterate freely, but the BroadcastTask objects are the live ones.
     */
    public ArrayList<BroadcastTask> getTasks() { return new ArrayList<>(tasks); }

    /**
     * Returns null when no task has this id.
     */
    public BroadcastTask find(String id) { for (var task : new ArrayList<>(tasks)) if (task.id.equals(id)) return task; return null; }

    /**
     * A Gson round trip gives a deep copy, which is then reset to a fresh plan with a new UUID, no
     * deliveries, starting now and with no end time.
     */
    public BroadcastTask copy(BroadcastTask source) {
        var copy = gson.fromJson(gson.toJson(source), BroadcastTask.class);
        copy.id = UUID.randomUUID().toString();
        copy.state = 0;
        copy.deliveries.clear();
        copy.startAt = System.currentTimeMillis();
        copy.endAt = 0;
        copy.nextSendAt = copy.lastDispatchAt = 0;
        copy.testMessage = false;
        copy.lastError = null;
        return copy;
    }

    /**
     * False when nobody is logged in, or when the slot's user changed since the last load and
     * getInstance has not reloaded yet.
     */
    private boolean currentOwner() {
        return ownerId != 0 && ownerId == UserConfig.getInstance(account).getClientUserId();
    }

    /**
     * Returns 0 when the task may run, otherwise the string resource of the first failed check:
     * storage, ownership and configuration, expiry, each recipient's texts, the test-message rule,
     * then the shared limits.
     */
    public int activationError(BroadcastTask task) {
        if (!storageHealthy) return R.string.BroadcastStorageError;
        if (!currentOwner() || task.ownerId != ownerId || !task.validConfiguration()) return R.string.BroadcastInvalidConfig;
        if (task.endAt > 0 && task.endAt <= System.currentTimeMillis()) return R.string.BroadcastExpired;
        for (var recipient : task.recipients) {
            if (DialogObject.isEncryptedDialog(recipient.dialogId)) return R.string.BroadcastInvalidConfig;
            // With no attachment the text is a message and is limited by maxMessageLength; with an
            // attachment it is a caption and uses maxCaptionLength. Every template from
            // messageTexts is rendered for every recipient and checked.
            int limit = task.attachmentPath.isEmpty() ? MessagesController.getInstance(account).maxMessageLength : MessagesController.getInstance(account).maxCaptionLength;
            for (var template : task.messageTexts()) if (renderCandidate(template, recipient).length() > limit) return R.string.BroadcastTooLong;
        }
        // A test message must have exactly one recipient, the owner's own dialog, whose id equals
        // ownerId.
        if (task.testMessage && (task.recipients.size() != 1 || task.recipients.get(0).dialogId != ownerId)) return R.string.BroadcastInvalidConfig;
        // The scheduler checks this task against the others and against active legacy polling
        // tasks, using the recipient and round limits.
        return BroadcastScheduler.withinLimit(tasks, task, legacyCount(), getRecipientLimit(), getRoundLimit(), System.currentTimeMillis()) ? 0 : R.string.BroadcastLimit;
    }

    /**
     * Counts this owner's legacy polling settings with a positive frequency that have not
     * finished; finishTime is in seconds, so it is compared with the current time divided by 1000,
     * and 0 means no end. Entries that fail to parse are logged and skipped.
     */
    private int legacyCount() {
        int count = 0;
        for (var value : MessagesController.getMessagePollingSettings(account).getAll().values()) {
            try {
                var model = gson.fromJson(String.valueOf(value), MessagePollingModel.class);
                if (model != null && model.currentUserId == ownerId && model.frequency > 0 && (model.finishTime == 0 || model.finishTime > System.currentTimeMillis() / 1000)) count++;
            } catch (Exception e) { FileLog.e(e); }
        }
        return count;
    }

    /**
     * The defaults are 5 recipients and 500 rounds when no limit has been saved.
     */
    public int getRecipientLimit() { return preferences.getInt("recipient_limit", 5); }
    public int getRoundLimit() { return preferences.getInt("round_limit", 500); }
    public void setLimits(long expectedOwnerId, int recipients, int rounds) {
        // Negative values are clamped to 0, and the call is ignored when the caller's expected
        // owner is no longer the loaded one.
        if (currentOwner() && ownerId == expectedOwnerId) write(preferences.edit().putInt("recipient_limit", Math.max(0, recipients)).putInt("round_limit", Math.max(0, rounds)));
    }

    /**
     * Only activation is accepted; activate false returns BroadcastInvalidConfig. A task whose id
     * already exists is rejected, so only new tasks such as those from copy are added.
     */
    public int save(BroadcastTask task, boolean activate) {
        if (!activate) return R.string.BroadcastInvalidConfig;
        if (!storageHealthy) return R.string.BroadcastStorageError;
        if (!currentOwner() || task.ownerId != ownerId) return R.string.BroadcastInvalidConfig;
        int active = 0;
        // A task counts as active while it is running or paused or has a delivery in the sending
        // state; 20 active tasks block a new one.
        for (var old : tasks) if (old.state == 1 || old.state == 2 || old.count(1) > 0) active++;
        if (active >= 20) return R.string.BroadcastLimit;
        var previous = find(task.id);
        if (previous != null) return R.string.BroadcastInvalidConfig;
        if (activate) {
            int error = activationError(task);
            if (error != 0) return error;
        }
        // A blank or whitespace-only name is replaced with the localized default plan name.
        if (task.name.trim().isEmpty()) task.name = LocaleController.getString(R.string.BroadcastPlan);
        task.prepare();
        if (previous != null) tasks.remove(previous);
        // New tasks go to the front, and persist trims from the back, so the oldest finished tasks
        // are dropped first.
        tasks.add(0, task);
        // Undoes the insertion when the save fails; by then write has already disabled storage.
        if (!persist()) {
            tasks.remove(task);
            if (previous != null) tasks.add(0, previous);
            if (activate) task.state = 0;
            return R.string.BroadcastStorageError;
        }
        wake();
        return 0;
    }

    /**
     * Allowed moves are paused to running (after activationError passes again) and running or
     * paused to paused or stopped; anything else is BroadcastInvalidConfig. Stopping skips the
     * pending deliveries.
     */
    public int setState(BroadcastTask task, int state) {
        if (!storageHealthy) return R.string.BroadcastStorageError;
        if (!currentOwner() || !tasks.contains(task) || task.ownerId != ownerId) return R.string.BroadcastInvalidConfig;
        if (state == 1) {
            if (task.state != 2) return R.string.BroadcastInvalidConfig;
            int error = activationError(task);
            if (error != 0) return error;
        } else if (!((state == 2 || state == 4) && (task.state == 1 || task.state == 2))) return R.string.BroadcastInvalidConfig;
        task.state = state;
        if (state == 1) task.lastError = null;
        if (state == 4) task.skipPending();
        // The new state stays in memory even when the save fails; the caller only gets
        // BroadcastStorageError.
        if (!persist()) return R.string.BroadcastStorageError;
        wake();
        return 0;
    }

    /**
     * Needs a task in the list that is neither a plan nor stopped and has at least one failed
     * delivery; the activation rules are checked again before the failed ones are reset.
     */
    public int retryFailed(BroadcastTask task) {
        if (!tasks.contains(task) || task.state == 0 || task.state == 4 || task.count(3) == 0) return R.string.BroadcastInvalidConfig;
        int error = activationError(task);
        if (error != 0) return error;
        task.retryFailed(System.currentTimeMillis());
        task.lastError = null;
        if (!persist()) return R.string.BroadcastStorageError;
        wake();
        return 0;
    }

    /**
     * Only finished or stopped tasks with nothing sending can be removed. On a failed save the
     * task goes back at its old index.
     */
    public int delete(BroadcastTask task) {
        if (!currentOwner() || !tasks.contains(task) || task.state == 1 || task.state == 2 || task.count(1) > 0) return R.string.BroadcastInvalidConfig;
        int index = tasks.indexOf(task);
        tasks.remove(task);
        if (!persist()) {
            tasks.add(index, task);
            return R.string.BroadcastStorageError;
        }
        wake();
        return 0;
    }

    public void addListener(Runnable listener) { listeners.add(listener); }
    public void removeListener(Runnable listener) { listeners.remove(listener); }

    /**
     * While more than 20 tasks remain, finished or stopped tasks with nothing sending are removed
     * from the back; for example, 22 tasks whose last two are finished lose both. Tasks and both
     * account timers are written in one commit. On failure the list is restored, and listeners run
     * only on success.
     */
    private boolean persist() {
        if (!storageHealthy) return false;
        var previous = new ArrayList<>(tasks);
        for (int i = tasks.size() - 1; tasks.size() > 20 && i >= 0; i--) {
            var task = tasks.get(i);
            if ((task.state == 3 || task.state == 4) && task.count(1) == 0) tasks.remove(i);
        }
        boolean saved = write(preferences.edit().putString("tasks", gson.toJson(tasks)).putLong("blocked_until", blockedUntil).putLong("next_send_at", accountNextSendAt));
        if (!saved) {
            tasks.clear();
            tasks.addAll(previous);
        }
        if (saved) for (var listener : new ArrayList<>(listeners)) listener.run();
        return saved;
    }

    /**
     * commit is synchronous. A false result or an exception disables storage for this load,
     * cancels the ticker, pauses running tasks, tags every task with BROADCAST_STORAGE_ERROR and
     * notifies listeners.
     */
    private boolean write(SharedPreferences.Editor editor) {
        if (!storageHealthy) return false;
        boolean saved = false;
        try {
            saved = editor.commit();
        } catch (RuntimeException e) {
            FileLog.e(e);
        }
        if (!saved) {
            storageHealthy = false;
            AndroidUtilities.cancelRunOnUIThread(ticker);
            for (var task : new ArrayList<>(tasks)) {
                if (task.state == 1) task.state = 2;
                task.lastError = "BROADCAST_STORAGE_ERROR";
            }
            for (var listener : new ArrayList<>(listeners)) listener.run();
        }
        return saved;
    }

    /**
     * Cancelling first collapses many wake calls into one tick 100 ms later.
     */
    public void wake() {
        AndroidUtilities.cancelRunOnUIThread(ticker);
        AndroidUtilities.runOnUIThread(ticker, 100L);
    }

    private void tick() {
        AndroidUtilities.cancelRunOnUIThread(ticker);
        // Nothing runs for a user that is no longer logged in, or while storage is disabled; the
        // ticker is not rescheduled then.
        if (!currentOwner()) return;
        if (!storageHealthy) return;
        long now = System.currentTimeMillis();
        // Example: a delivery that started sending at 10:00 is failed by a tick at 10:30 or later.
        // preparing is cleared so a new send can start, and the task is paused.
        for (var recovery : new ArrayList<>(tasks)) for (var delivery : recovery.deliveries) if (delivery.state == 1 && delivery.startedAt > 0 && now - delivery.startedAt >= SEND_TIMEOUT) {
            delivery.state = 3;
            delivery.error = "BROADCAST_INTERRUPTED";
            preparing = false;
            if (recovery.state == 1) recovery.state = 2;
            persist();
        }
        long wakeAt = Long.MAX_VALUE;
        boolean hasSending = false;
        for (var task : new ArrayList<>(tasks)) {
            if (task.count(1) > 0) hasSending = true;
            if (task.state != 1 && task.state != 2) continue;
            // An expired task is finished and its pending deliveries skipped; otherwise its end
            // time is kept as a wake-up time.
            if (task.endAt > 0 && now >= task.endAt) {
                task.state = 3;
                task.skipPending();
                persist();
                continue;
            }
            if (task.endAt > 0) wakeAt = Math.min(wakeAt, task.endAt);
            // A running task with nothing pending and nothing sending is complete.
            if (task.state == 1 && task.nextPending() == null && task.count(1) == 0) {
                task.state = 3;
                persist();
            }
        }
        var next = BroadcastScheduler.next(tasks, now, Math.max(blockedUntil, accountNextSendAt));
        if (next != null) wakeAt = Math.min(wakeAt, next.at);
        // The local copy only steers rescheduling: after a dispatch this tick polls again in 5
        // seconds whatever send did to the field.
        boolean preparing = this.preparing;
        // A send starts only when nothing is being prepared, the chosen delivery is due and the
        // connection state is connected; otherwise the tick just reschedules.
        boolean sendReady = !preparing && next != null && next.at <= now && storageHealthy && ConnectionsManager.getInstance(account).getConnectionState() == ConnectionsManager.ConnectionStateConnected;
        if (sendReady) {
            send(next.task, next.delivery);
            preparing = true;
        }
        if (preparing || hasSending || wakeAt != Long.MAX_VALUE) {
            // While something is in flight the tick repeats every 5 seconds; otherwise it waits
            // for wakeAt, clamped to 1–60 seconds, so 90 seconds away gives 60 s and 200 ms gives
            // 1 s. The alarm is at least a minute ahead as a backstop; with nothing to wait for it
            // is cancelled.
            long delay = (preparing || hasSending) ? 5000L : Math.max(1000L, Math.min(60000L, wakeAt - now));
            AndroidUtilities.runOnUIThread(ticker, delay);
            scheduleAlarm((preparing || hasSending) ? now + 60000L : Math.max(now + 60000L, wakeAt));
        } else scheduleAlarm(0L);
    }

    /**
     * A preview for display uses the first content variant when random content is on, otherwise
     * the main text; the date is formatted in the default locale.
     */
    public String render(BroadcastTask task, BroadcastTask.Recipient recipient) {
        String template = task.randomContent && !task.contentVariants.isEmpty() ? task.contentVariants.get(0) : task.text;
        return renderCandidate(template, recipient);
    }
    public String renderCandidate(String template, BroadcastTask.Recipient recipient) {
        return BroadcastTask.renderText(template, recipient, DateFormat.getDateInstance().format(new Date()));
    }

    private void send(BroadcastTask task, BroadcastTask.Delivery delivery) {
        task.lastDispatchAt = System.currentTimeMillis();
        // The task's spacing keeps this account's next message at least that far after this one.
        accountNextSendAt = Math.max(accountNextSendAt, task.lastDispatchAt + task.spacing);
        var instance = SendMessagesHelper.getInstance(account);
        var recipient = task.recipients.get(delivery.recipient);
        var messages = MessagesController.getInstance(account);
        // Recipients that need paid stars are not supported; the delivery is failed before it is
        // marked as sending.
        if (messages.getSendPaidMessagesStars(recipient.dialogId) > 0 || DialogObject.getMessagesStarsPrice(messages.isUserContactBlocked(recipient.dialogId)) > 0) {
            finish(delivery, "BROADCAST_PAID_UNSUPPORTED");
            return;
        }
        // The random id is assigned once and kept across retries, so server confirmations and
        // errors for any attempt can be matched.
        if (delivery.randomId == 0) delivery.randomId = instance.getNextRandomId();
        // freezeContent fixes renderedText for this attempt, which is why the length is checked
        // again here and not only in activationError.
        task.freezeContent(delivery, Utilities.random, DateFormat.getDateInstance().format(new Date()));
        int limit = task.attachmentPath.isEmpty() ? MessagesController.getInstance(account).maxMessageLength : MessagesController.getInstance(account).maxCaptionLength;
        if (delivery.renderedText.length() > limit) {
            delivery.state = 3;
            delivery.error = "MESSAGE_TOO_LONG";
            persist();
            wake();
            return;
        }
        // The attempt is recorded and saved before anything is sent. If the save fails the
        // delivery goes back to pending and the task is paused. The attempt number read below
        // identifies this attempt in later callbacks.
        task.beginAttempt(delivery, task.lastDispatchAt);
        if (!persist()) {
            delivery.state = 0;
            task.state = 2;
            return;
        }
        preparing = true;
        long owner = ownerId, run = generation;
        int attempt = delivery.attempts;
        // Positive dialog ids are users and negative ones chats, looked up by the negated id; the
        // storage queue loads them so the UI step can put them into MessagesController first.
        MessagesStorage.getInstance(account).getStorageQueue().postRunnable(() -> {
            var users = new ArrayList<TLRPC.User>();
            var chats = new ArrayList<TLRPC.Chat>();
            try {
                if (recipient.dialogId > 0) {
                    var ids = new ArrayList<Long>();
                    ids.add(recipient.dialogId);
                    MessagesStorage.getInstance(account).getUsersInternal(ids, users);
                } else {
                    MessagesStorage.getInstance(account).getChatsInternal(String.valueOf(-recipient.dialogId), chats);
                }
            } catch (Exception ex) {FileLog.e(ex);}
            // Loaded users and chats are added to the cache only if the same user and load are
            // still current.
            AndroidUtilities.runOnUIThread(() -> {if (generation == run && currentOwner() && ownerId == owner) {messages.putUsers(users, true); messages.putChats(chats, true);}});
            Utilities.globalQueue.postRunnable(() -> {
                SendMessageParams params = null;
                // The default reason when params stays null, replaced by the message of any
                // IllegalStateException thrown below.
                String failure = "BROADCAST_FILE_MISSING";
                try {
                    if (task.attachmentPath.isEmpty()) params = SendMessageParams.of(delivery.renderedText, recipient.dialogId);
                    else {
                        var file = new File(task.attachmentPath);
                        // The file is checked again at send time, since it may have been removed
                        // after the task was saved.
                        if (!file.isFile()) throw new IllegalStateException("BROADCAST_FILE_MISSING");
                        if (task.sendAsPhoto) {
                            var photo = instance.generatePhotoSizes(task.attachmentPath, null);
                            if (photo == null) throw new IllegalStateException("PHOTO_INVALID_DIMENSIONS");
                            params = SendMessageParams.of(photo, task.attachmentPath, recipient.dialogId, null, null, delivery.renderedText, null, null, null, !task.silent, 0, 0, 0, null, false);
                        } else {
                            var document = new TLRPC.TL_document();
                            // The document is built locally from the file path, with an empty file
                            // reference, the file's size and its stored name and MIME type.
                            document.file_reference = new byte[0];
                            document.date = ConnectionsManager.getInstance(account).getCurrentTime();
                            document.mime_type = task.attachmentMime;
                            document.size = new File(task.attachmentPath).length();
                            var attribute = new TLRPC.TL_documentAttributeFilename();
                            attribute.file_name = task.attachmentName;
                            document.attributes.add(attribute);
                            params = SendMessageParams.of(document, null, task.attachmentPath, recipient.dialogId, null, null, delivery.renderedText, null, null, null, !task.silent, 0, 0, 0, null, null, false);
                        }
                    }
                } catch (Exception e) {FileLog.e(e); if (e instanceof IllegalStateException && e.getMessage() != null) failure = e.getMessage();}
                var prepared = params;
                var reason = failure;
                AndroidUtilities.runOnUIThread(() -> {
                    // Results from an earlier load or another user are dropped without touching
                    // state.
                    if (generation != run || ownerId != owner || !currentOwner()) return;
                    // The delivery was settled or retried since dispatch, for example by the
                    // timeout in tick, so this result is stale.
                    if (delivery.state != 1 || delivery.attempts != attempt) {wake(); return;}
                    preparing = false;
                    if (!tasks.contains(task) || task.state != 1 || (task.endAt > 0 && System.currentTimeMillis() >= task.endAt)) {
                        // If the task was stopped, finished or expired, the delivery becomes
                        // skipped; if it was only paused or removed, it returns to pending.
                        delivery.state = task.state == 4 || task.state == 3 || (task.endAt > 0 && System.currentTimeMillis() >= task.endAt) ? 4 : 0;
                        persist();
                        wake();
                        return;
                    }
                    if (prepared == null) {finish(delivery, reason); return;}
                    // Checked again just before sending, after the user or chat loaded above has
                    // been put into the cache.
                    if (messages.getSendPaidMessagesStars(recipient.dialogId) > 0 || DialogObject.getMessagesStarsPrice(messages.isUserContactBlocked(recipient.dialogId)) > 0) {finish(delivery, "BROADCAST_PAID_UNSUPPORTED"); return;}
                    prepared.notify = !task.silent;
                    // The delivery's random id goes on the message, which lets
                    // didReceivedNotification and onSendError find it again.
                    prepared.randomId = delivery.randomId;
                    prepared.params = new HashMap<>();
                    prepared.params.put("broadcast_task", task.id);
                    prepared.onMessageCreated = message -> {
                        // Returns false and records nothing when the user, storage, task or
                        // attempt has changed or the task has expired; otherwise stores the local
                        // message id and returns the result of persist.
                        if (generation != run || !currentOwner() || !storageHealthy || task.state != 1 || delivery.state != 1 || delivery.attempts != attempt || (task.endAt > 0 && System.currentTimeMillis() >= task.endAt)) return false;
                        delivery.localId = message.getId();
                        return persist();
                    };
                    try {
                        instance.sendMessage(prepared);
                        // If sendMessage returns without the callback recording a local id, the
                        // delivery is failed.
                        if (delivery.localId == 0 && delivery.state == 1) finish(delivery, "BROADCAST_CANNOT_SEND");
                    } catch (Exception e) {FileLog.e(e);finish(delivery, "BROADCAST_CANNOT_SEND");}
                    wake();
                });
            });
        });
    }

    /**
     * Matches only a sending delivery with both the same random id and local id. FLOOD_WAIT_n and
     * SLOWMODE_WAIT_n put it back to pending after n seconds, at least 1, so FLOOD_WAIT_30 retries
     * 30 s later. Only FLOOD_WAIT blocks the whole account; an unparsable number falls through to
     * failure.
     */
    public void onSendError(int id, long randomId, String error) {
        for (var task : new ArrayList<>(tasks)) for (var delivery : task.deliveries) {
            if (delivery.state != 1 || delivery.randomId != randomId || delivery.localId != id) continue;
            if (error != null && (error.startsWith("FLOOD_WAIT_") || error.startsWith("SLOWMODE_WAIT_"))) {
                try {
                    long delay = Long.parseLong(error.substring(error.lastIndexOf('_') + 1));
                    delivery.retryAt = System.currentTimeMillis() + Math.max(1, delay) * 1000;
                    if (error.startsWith("FLOOD_WAIT_")) blockedUntil = Math.max(blockedUntil, delivery.retryAt);
                    delivery.state = 0;
                    task.nextSendAt = delivery.retryAt;
                    persist();
                    wake();
                    return;
                } catch (NumberFormatException ignored) {}
            }
            finish(delivery, error == null ? "BROADCAST_CANNOT_SEND" : error);
            // PEER_FLOOD pauses every running task on the account and records the error on each.
            if ("PEER_FLOOD".equals(error)) {
                for (var active : new ArrayList<>(tasks)) if (active.state == 1) {
                    active.state = 2;
                    active.lastError = error;
                }
                persist();
            }
            return;
        }
    }

    /**
     * Marks the delivery sent when error is null, otherwise failed, then counts its round's
     * settled deliveries. A rest applies when that count is a multiple of batchSize or equals the
     * recipient count: with batchSize 3 and 6 recipients the 3rd and 6th results add batchRest,
     * the 4th adds nothing. A delivery not found in any task is ignored.
     */
    private void finish(BroadcastTask.Delivery delivery, String error) {
        for (var task : new ArrayList<>(tasks)) {
            if (!task.deliveries.contains(delivery)) continue;
            delivery.state = error == null ? 2 : 3;
            delivery.error = error;
            long now = System.currentTimeMillis();
            if (error == null) delivery.sentAt = now;
            int done = 0;
            for (var item : task.deliveries) if (item.round == delivery.round && (item.state == 2 || item.state == 3)) done++;
            task.nextSendAt = Math.max(task.nextSendAt, now + (done % task.batchSize == 0 || done == task.recipients.size() ? task.batchRest : 0));
            accountNextSendAt = Math.max(accountNextSendAt, now);
            persist();
            wake();
            return;
        }
    }

    /**
     * On logout running tasks are paused and both the ticker and the alarm stop.
     */
    @Override public void didReceivedNotification(int nid, int account, Object... args) {
        if (nid == NotificationCenter.appDidLogout) {
            for (var task : new ArrayList<>(tasks)) if (task.state == 1) task.state = 2;
            persist();
            AndroidUtilities.cancelRunOnUIThread(ticker);
            scheduleAlarm(0L);
            return;
        }
        // For the two message events, args[0] is the local message id.
        int id = (Integer) args[0];
        boolean exact = nid == NotificationCenter.messageReceivedByServer;
        long randomId = 0;
        // A server confirmation carries the random id in the message at args[2], a send error
        // carries it at args[1]; with no random id the event is ignored.
        if (exact && args.length > 2 && args[2] instanceof TLRPC.Message) randomId = ((TLRPC.Message) args[2]).random_id;
        else if (!exact && args.length > 1 && args[1] instanceof Long) randomId = (long) args[1];
        if (randomId == 0) return;
        // Confirmations are matched through ownsResult; errors need the exact local id and random
        // id on a delivery that is still sending. Only the first match is settled.
        for (var task : new ArrayList<>(tasks)) for (var delivery : task.deliveries) if (exact ? task.ownsResult(delivery, id, randomId) : delivery.localId == id && delivery.randomId == randomId && delivery.state == 1) {
            finish(delivery, exact ? null : "BROADCAST_CANNOT_SEND");
            return;
        }
    }

    /**
     * There is one PendingIntent per account slot, with the account as request code, so each call
     * replaces the slot's previous alarm; at 0 only cancels it.
     */
    private void scheduleAlarm(long at) {
        Context context = ApplicationLoader.applicationContext;
        Intent intent = new Intent(context, BroadcastAlarmReceiver.class)
            .putExtra("account", account)
            .putExtra("owner", ownerId);
        // FLAG_UPDATE_CURRENT refreshes the owner extra when a different user now owns the slot.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, account, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) return;
        alarmManager.cancel(pendingIntent);
        // setAndAllowWhileIdle may fire during Doze but is not exact, which is why the ticker
        // keeps the precise timing.
        if (at > 0) alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, at, pendingIntent);
    }

    /**
     * Stores the value as JSON under prefix plus name in this user's file; the prefix "plan_"
     * reaches the plans moved out of the task list by loadAccount.
     */
    public boolean saveNamed(long expectedOwnerId, String prefix, String name, Object value) {
        return currentOwner() && expectedOwnerId == ownerId && write(preferences.edit().putString(prefix + name, gson.toJson(value)));
    }
    public HashMap<String, String> named(String prefix) {
        var result = new HashMap<String, String>();
        // The prefix may match only string-valued keys, since getString throws ClassCastException
        // on the int and long keys kept in this file. Keys are returned with the prefix removed.
        for (var key : preferences.getAll().keySet()) if (key.startsWith(prefix)) result.put(key.substring(prefix.length()), preferences.getString(key, ""));
        return result;
    }
    public boolean deleteNamed(long expectedOwnerId, String prefix, String name) {
        // Like saveNamed, it does nothing and returns false when the caller's expected owner is
        // not the loaded user.
        return currentOwner() && expectedOwnerId == ownerId && write(preferences.edit().remove(prefix + name));
    }
}
