/*
 * Shows the live status of one broadcast task and offers actions on it: pause or resume, cancel,
 * copy, delete, and opening the delivery records. The page is built once in onCreate, a scroll
 * area above a fixed primary button. render then rebuilds the whole scroll content from the
 * controller's current copy of the task. A refresh listener is registered in onStart and removed
 * in onStop, so updates re-render the page only while it is visible. Expanded message rows are
 * kept in a set across re-renders.
 */
package org.telegram.ours.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Components.LayoutHelper;

/** 显示一次批量任务的执行状态，随 Controller 更新刷新。 */
public class BroadcastTaskActivity extends BroadcastPageActivity {
    private String taskId;
    private ScrollView scroll;
    private LinearLayout content;
    private TextView primary;
    private final HashSet<Integer> expandedMessages = new HashSet<>();
    /**
     * Starts the page with the account, that account's current user id and the task id as extras.
     */
    public static void open(Context context, int account, String taskId) {
        context.startActivity(new Intent(context, BroadcastTaskActivity.class)
                .putExtra("account", account)
            .putExtra("owner", UserConfig.getInstance(account).getClientUserId())
            .putExtra("task_id", taskId));
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        // A null controller means the base page could not set up, so the page is left without
        // content.
        if (controller == null) return;
        taskId = getIntent().getStringExtra("task_id");
        createPage(s(R.string.BroadcastTaskOverview));
        scroll = new ScrollView(this);
        scroll.setFillViewport(true);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        // Height 0 with weight 1 lets the scroll area take all the height the pinned primary
        // button leaves free.
        page.addView(scroll, LayoutHelper.createLinear(-1, 0, 1f));
        primary = primaryButton("", null);
        page.addView(primary, LayoutHelper.createLinear(-1, 48, 16, 12, 16, 12));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (controller != null) {
            controller.addListener(refresh);
            // Rendering on every start picks up changes made while the page was stopped and no
            // listener was attached.
            render();
        }
    }

    @Override
    protected void onStop() {
        if (controller != null) controller.removeListener(refresh);
        super.onStop();
    }

    /**
     * Rebuilds every row from scratch on each call, so a row shown in one render can vanish in the
     * next when the task's state changes.
     */
    private void render() {
        if (isFinishing() || content == null) return;
        BroadcastTask task = controller.find(taskId);
        // A task that was deleted, or that belongs to another user id, closes the page after
        // reporting it gone.
        if (task == null || task.ownerId != ownerId) {
            report(R.string.BroadcastTaskGone);
            finish();
            return;
        }
        // The scroll position is read before the rows are removed and restored after layout, so a
        // refresh does not jump back to the top.
        int scrollY = scroll.getScrollY();
        actionBar.setTitle(task.name);
        content.removeAllViews();

        header(content, R.string.BroadcastTaskProgress);
        info(content, BroadcastActivity.summary(task));
        // 当前轮次：仍有未完成记录的最早一轮，否则为最后一轮。
        int firstOpenRound = Integer.MAX_VALUE;
        int lastRound = 0;
        // Rounds in deliveries are zero-based, so 1 is added. Example: a round-0 delivery in state
        // 2 and a round-1 delivery in state 0 give lastRound 2 and firstOpenRound 2, so round 2 is
        // shown. If every delivery is finished, the last round is shown. With no deliveries the
        // round is 0.
        for (BroadcastTask.Delivery delivery : task.deliveries) {
            lastRound = Math.max(lastRound, delivery.round + 1);
            if (delivery.state == 0 || delivery.state == 1) {
                firstOpenRound = Math.min(firstOpenRound, delivery.round + 1);
            }
        }
        int currentRound = firstOpenRound == Integer.MAX_VALUE ? lastRound : firstOpenRound;
        info(content, f(R.string.BroadcastRoundProgress, currentRound, task.rounds));
        if (task.state != 0) {
            // States 2, 3 and 4 count as done and states 0 and 1 as pending; the sent and failed
            // rows use states 2 and 3 only.
            int done = task.count(2)
                + task.count(3)
                + task.count(4);
            ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
            bar.setProgressTintList(ColorStateList.valueOf(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText)));
            // The max is at least 1 so a task with no deliveries gets a valid, empty bar.
            bar.setMax(Math.max(1, task.deliveries.size()));
            bar.setProgress(done);
            content.addView(bar, LayoutHelper.createLinear(-1, 4, 21, 0, 21, 8));
            info(content, f(R.string.BroadcastCompleted, done, task.deliveries.size()));
            row(content, R.string.BroadcastSent, String.valueOf(task.count(2)),
                    () -> records(2));
            row(content, R.string.BroadcastFailed, String.valueOf(task.count(3)),
                    () -> records(3));
            // This row counts states 0 and 1 together, but it opens the records for state 0.
            row(content, R.string.BroadcastPending, String.valueOf(task.count(0)
                    + task.count(1)), () -> records(0));
            row(content, R.string.BroadcastDetails, "", () -> records(-1));
        }

        header(content, R.string.BroadcastContent);
        row(content, R.string.BroadcastContentMode,
            task.randomContent ? s(R.string.BroadcastRandomContent) + " · " + task.contentVariants.size()
                : s(R.string.BroadcastFixedContent), null);
        ArrayList<String> messages = task.messageTexts();
        for (int i = 0; i < messages.size(); i++) {
            // The index is copied into a final local so the click lambda and the expanded set
            // refer to this row's message.
            int index = i;
            TextDetailSettingsCell cell = new TextDetailSettingsCell(this);
            cell.setBackground(Theme.createSelectorWithBackgroundDrawable(
                Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
            cell.setMultilineDetail(true);
            cell.setTextAndValue(task.randomContent ? f(R.string.BroadcastCandidateTitle, index + 1)
                    : s(R.string.BroadcastActualContent),
                messages.get(index), true);
            // Collapsed text is limited to 4 lines. Indexes in expandedMessages stay expanded
            // after each re-render.
            cell.getValueTextView().setMaxLines(expandedMessages.contains(index) ? Integer.MAX_VALUE : 4);
            cell.setContentDescription(s(expandedMessages.contains(index)
                    ? R.string.BroadcastCollapse : R.string.BroadcastExpand));
            cell.setOnClickListener(view -> {
                // The current line limit decides the toggle, so the set and the view change
                // together.
                boolean expand = cell.getValueTextView().getMaxLines() != Integer.MAX_VALUE;
                if (expand) expandedMessages.add(index); else expandedMessages.remove(index);
                cell.getValueTextView().setMaxLines(expand ? Integer.MAX_VALUE : 4);
                cell.setContentDescription(s(expand ? R.string.BroadcastCollapse : R.string.BroadcastExpand));
            });
            content.addView(cell);
        }
        if (task.randomContent) info(content, s(R.string.BroadcastRandomHint));
        if (!task.attachmentPath.isEmpty()) row(content, R.string.BroadcastAttachment, task.attachmentName, null);

        header(content, R.string.BroadcastPlan);
        row(content, R.string.BroadcastStart, date(task.startAt), null);
        // repeat indexes the four labels in order: 0 interval, 1 daily, 2 weekly, 3 weekdays.
        row(content, R.string.BroadcastRepeat, s(new int[]{R.string.BroadcastInterval, R.string.BroadcastDaily,
                R.string.BroadcastWeekly, R.string.BroadcastWeekdays}[task.repeat]), null);
        row(content, R.string.BroadcastRounds, String.valueOf(task.rounds), null);
        // Only interval mode (repeat 0) uses roundInterval. Durations are in milliseconds and
        // shown as whole seconds, e.g. 90500 shows as 90.
        if (task.repeat == 0) row(content, R.string.BroadcastRoundInterval, String.valueOf(task.roundInterval / 1000L), null);
        row(content, R.string.BroadcastEnd, task.endAt == 0 ? s(R.string.BroadcastNoEnd) : date(task.endAt), null);
        row(content, R.string.BroadcastSpacing, String.valueOf(task.spacing / 1000L), null);
        row(content, R.string.BroadcastDailyLimit, String.valueOf(task.dailyLimit), null);

        header(content, R.string.BroadcastRecipients);
        row(content, R.string.BroadcastRecipients, f(R.string.BroadcastSelected, task.recipients.size()), null);
        StringBuilder names = new StringBuilder();
        // At most five names are listed, and an ellipsis line marks that more recipients exist.
        for (int i = 0; i < Math.min(5, task.recipients.size()); i++) {
            if (names.length() > 0) names.append('\n');
            names.append(task.recipients.get(i).name);
        }
        if (task.recipients.size() > 5) names.append("\n…");
        if (names.length() > 0) info(content, names.toString());
        // The extra failed-records link is hidden for tasks in state 4.
        if (task.count(3) > 0 && task.state != 4) {
            row(content, R.string.BroadcastViewFailed, String.valueOf(task.count(3)),
                () -> records(3));
        }
        row(content, R.string.BroadcastCopy, "", () -> BroadcastActivity.edit(this, account, controller.copy(task)));
        // States 1 and 2 are the running and paused tasks. These can be cancelled by moving them
        // to state 4, and deleting them is not offered.
        if (task.state == 1 || task.state == 2) {
            row(content, R.string.BroadcastCancel, "", () -> new AlertDialog.Builder(this)
                    .setMessage(s(R.string.BroadcastCancelConfirm))
                    .setNegativeButton(s(R.string.Cancel), null)
                    .setPositiveButton(s(R.string.BroadcastCancel), (dialog, which) -> report(controller.setState(
                        task, 4)))
                    .show())
                    .getTextView().setTextColor(Theme.getColor(Theme.key_text_RedRegular));
            info(content, s(R.string.BroadcastInFlightHint));
        } else if (task.count(1) == 0) {
            row(content, R.string.BroadcastDelete, "", () -> new AlertDialog.Builder(this)
                    .setMessage(s(R.string.BroadcastDeleteConfirm))
                    .setNegativeButton(s(R.string.Cancel), null)
                    .setPositiveButton(s(R.string.Delete), (dialog, which) -> {
                      // The listener is detached first so the deletion's own notification does not
                      // re-render a task that is gone. If report returns false, the listener is
                      // attached again and the page is redrawn.
                      controller.removeListener(refresh);
                      if (report(controller.delete(task))) finish(); else {
                          controller.addListener(refresh); render(); }
                    })
                    .show())
                    .getTextView().setTextColor(Theme.getColor(Theme.key_text_RedRegular));
        }
        info(content, s(R.string.BroadcastLocalHint));

        // State 1 maps to pause (sets state 2) and state 2 to resume (sets state 1); any other
        // state copies the task into the editor.
        int primaryText = task.state == 1 ? R.string.BroadcastPause
            : task.state == 2 ? R.string.BroadcastResume : R.string.BroadcastCopy;
        primary.setText(s(primaryText));
        primary.setEnabled(true);
        primary.setOnClickListener(view -> {
            if (task.state != 1 && task.state != 2) {
                BroadcastActivity.edit(this, account, controller.copy(task));
            } else {
                // The button stays disabled until a re-render sets it enabled again, which blocks
                // repeated taps. It is re-enabled at once only when report returns false.
                primary.setEnabled(false);
                if (!report(controller.setState(task, task.state == 1
                    ? 2 : 1))) primary.setEnabled(true);
            }
        });
        scroll.post(() -> scroll.scrollTo(0, scrollY));
    }
    /**
     * One stored Runnable is used so that removeListener gets the same instance addListener
     * received. Each evaluation of a method reference creates a new object.
     */
    private final Runnable refresh = this::render;

    private void records(int state) {
        // The state picks which deliveries the records page lists; the details row passes -1.
        BroadcastDeliveriesActivity.open(this, account, taskId, state);
    }

}
