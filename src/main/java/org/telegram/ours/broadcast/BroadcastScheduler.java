/*
 * Holds static helpers for broadcast planning. withinLimit decides whether a task fits a recipient
 * budget alongside other live tasks. next scans active tasks and returns the one whose next
 * pending delivery is due first, with that time, or null when none has work.
 */
package org.telegram.ours.broadcast;

import java.util.List;

public final class BroadcastScheduler {
    private BroadcastScheduler() {}
    public static final class Next {
        public final BroadcastTask task;
        public final BroadcastTask.Delivery delivery;
        public final long at;
        private Next(BroadcastTask task, BroadcastTask.Delivery delivery, long at) { this.task = task; this.delivery = delivery; this.at = at; }
    }
    /**
     * The budget starts at limit plus this task's recipients and adds recipients of other
     * unexpired ACTIVE or PAUSED tasks. The task is skipped by id so it is not counted twice.
     * Example: limit 0, 10 recipients, another active task with 15, max 20 gives 25, so false.
     */
    public static boolean withinLimit(List<BroadcastTask> tasks, BroadcastTask task, int limit, int max, int maxRounds, long now) {
        long used = limit + task.recipients.size();
        for (BroadcastTask item : tasks) {
            if (item.id.equals(task.id) || (item.endAt != 0 && item.endAt <= now)) continue;
            if (item.state == BroadcastTask.ACTIVE || item.state == BroadcastTask.PAUSED) used += item.recipients.size();
        }
        return used <= max && task.rounds <= maxRounds;
    }
    public static Next next(List<BroadcastTask> tasks, long now, long storedReservation) {
        Next best = null;
        for (BroadcastTask task : tasks) {
            if (task.state != BroadcastTask.ACTIVE || task.endAt > 0 && task.endAt <= now) continue;
            BroadcastTask.Delivery delivery = task.nextPending();
            if (delivery == null) continue;
            // The due time is computed from no earlier than both now and the stored reservation.
            long at = task.dueAt(delivery, Math.max(now, storedReservation));
            // The time is clamped to endAt so a task that runs out of time is revisited at its
            // end.
            if (task.endAt > 0) at = Math.min(at, task.endAt);
            // Earliest due time wins; ties go to the task that dispatched least recently
            if (best == null || at < best.at || at == best.at && task.lastDispatchAt < best.task.lastDispatchAt) best = new Next(task, delivery, at);
        }
        return best;
    }
}
