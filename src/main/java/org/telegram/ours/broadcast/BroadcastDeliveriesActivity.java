/*
 * Shows the deliveries of one broadcast task as a list that can be filtered by state tabs and
 * searched, with a button to retry failed deliveries. refresh() is the path every change goes
 * through: it re-reads the task from the controller, rebuilds `visible` from task.deliveries,
 * updates the tabs, summary, empty view and retry button, and then rebinds the adapter. It runs on
 * tab taps, search edits, focus changes, and every controller notification received between
 * onStart and onStop. The adapter reads `visible` and `expanded`, so both must agree with
 * task.deliveries whenever a row is bound. The tab and the query survive recreation through the
 * saved instance state.
 */
package org.telegram.ours.broadcast;

import static org.telegram.messenger.AndroidUtilities.dp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

public class BroadcastDeliveriesActivity extends BroadcastPageActivity {
    /**
     * Maps each list position to an index in task.deliveries; each refresh clears and refills it.
     */
    private final ArrayList<Integer> visible = new ArrayList<>();
    /**
     * Holds delivery indexes, not list positions, so a row stays expanded across filtering and
     * searching; refresh never clears it.
     */
    private final HashSet<Integer> expanded = new HashSet<>();
    /**
     * Parallel to `filters` and `titles`: entry i styles tab i.
     */
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<View> underlines = new ArrayList<>();
    // -1 shows every delivery; the others are delivery states
    private final int[] filters = {-1, 0, 2, 3, 4};
    /**
     * Tab titles, in the same order as `filters`.
     */
    private final int[] titles = {R.string.BroadcastAll, R.string.BroadcastPending, R.string.BroadcastSent, R.string.BroadcastFailed, R.string.BroadcastSkipped};
    /**
     * One shared instance, because removeListener must receive the same Runnable that addListener
     * got.
     */
    private final Runnable refresh = () -> refresh(false);
    private final RecordsAdapter adapter = new RecordsAdapter();

    private String taskId;
    /**
     * Always one of the values in `filters`; the UI only ever sets it from that array or to -1.
     */
    private int filter = -1;
    /**
     * Replaced from the controller on each refresh and read by the adapter and the retry button.
     */
    private BroadcastTask task;

    private EditTextBoldCursor search;
    private TextInfoPrivacyCell summary;
    private RecyclerView list;
    private LinearLayoutManager layout;
    private LinearLayout empty;
    private TextView emptyText;
    private TextInfoPrivacyCell explanation;
    private TextView retry;

    /**
     * The caller's current user id goes along as "owner" together with the account slot.
     */
    public static void open(Context context, int account, String taskId, int filter) {
        context.startActivity(new Intent(context, BroadcastDeliveriesActivity.class).putExtra("account", account).putExtra("owner", UserConfig.getInstance(account).getClientUserId()).putExtra("task_id", taskId).putExtra("filter", filter));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no controller no views are built, and refresh then returns early because `list`
        // stays null.
        if (controller == null) return;
        taskId = getIntent().getStringExtra("task_id");
        // After recreation the saved tab takes precedence over the tab passed in the launch
        // intent.
        filter = savedInstanceState == null ? getIntent().getIntExtra("filter", -1) : savedInstanceState.getInt("filter", -1);
        createPage(s(R.string.BroadcastDetails));
        // Focus goes to the page so that the search field is not focused on open; while search has
        // focus, refresh hides the summary, the hint and the retry button.
        page.setFocusableInTouchMode(true);
        page.requestFocus();

        search = new EditTextBoldCursor(this);
        search.setSingleLine(true);
        search.setTextSize(16);
        search.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        search.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText));
        search.setCursorColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        search.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        search.setPadding(dp(21), 0, dp(21), 0);
        search.setHint(s(R.string.BroadcastSearchDeliveries));
        search.setContentDescription(s(R.string.BroadcastSearchDeliveries));
        page.addView(search, LayoutHelper.createLinear(-1, 52));

        HorizontalScrollView tabScroll = new HorizontalScrollView(this);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabScroll.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        LinearLayout tabBar = new LinearLayout(this);
        for (int i = 0; i < filters.length; ++i) {
            LinearLayout item = new LinearLayout(this);
            item.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(this);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(14);
            text.setTypeface(AndroidUtilities.bold());
            text.setPadding(dp(16), 0, dp(16), 0);
            text.setText(s(titles[i]));
            item.addView(text, LayoutHelper.createLinear(-2, 46));
            View underline = new View(this);
            underline.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
            item.addView(underline, LayoutHelper.createLinear(-1, 2));
            item.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector)));
            // A final copy of the loop index for the click lambda.
            int index = i;
            // Choosing a tab rebuilds the list and jumps back to the top.
            item.setOnClickListener(v -> { filter = filters[index]; refresh(true); });
            tabBar.addView(item);
            tabs.add(text); underlines.add(underline);
        }
        tabScroll.addView(tabBar);
        page.addView(tabScroll);

        summary = new TextInfoPrivacyCell(this);
        page.addView(summary);

        FrameLayout listContainer = new FrameLayout(this);
        list = new RecyclerView(this);
        layout = new LinearLayoutManager(this);
        list.setLayoutManager(layout);
        // Item ids are delivery indexes (see getItemId), so they stay stable while filtering
        // changes positions.
        adapter.setHasStableIds(true);
        list.setAdapter(adapter);
        listContainer.addView(list, LayoutHelper.createFrame(-1, -1f));
        empty = new LinearLayout(this);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(dp(24), 0, dp(24), 0);
        emptyText = new TextView(this);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(16);
        emptyText.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteGrayText2));
        empty.addView(emptyText);
        TextView clear = new TextView(this);
        clear.setText(s(R.string.BroadcastClearFilters));
        clear.setTextSize(16);
        clear.setPadding(dp(12), dp(16), dp(12), dp(16));
        clear.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        // Resets the tab and the query and drops the keyboard; the text change and the focus
        // change also trigger refreshes through their listeners.
        clear.setOnClickListener(v -> { filter = -1; search.setText(""); search.clearFocus(); AndroidUtilities.hideKeyboard(search); refresh(true); });
        empty.addView(clear);
        listContainer.addView(empty, LayoutHelper.createFrame(-1, -1f));
        page.addView(listContainer, LayoutHelper.createLinear(-1, 0, 1f));

        explanation = new TextInfoPrivacyCell(this);
        explanation.setText(s(R.string.BroadcastDetailHint));
        page.addView(explanation);
        retry = primaryButton(s(R.string.BroadcastRetry), v -> {
            // `task` stays null until the first refresh, so taps before that do nothing.
            if (task != null) report(controller.retryFailed(task));
        });
        page.addView(retry, LayoutHelper.createLinear(-1, 48, 16f, 0f, 16f, 12f));

        // Focus changes toggle the summary, the hint and the retry button, so a refresh is needed
        // without resetting scroll.
        search.setOnFocusChangeListener((view, focused) -> refresh(false));
        // Touching the list dismisses the search keyboard; returning false leaves the touch to
        // RecyclerView for scrolling.
        list.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && search.hasFocus()) {
                search.clearFocus();
                AndroidUtilities.hideKeyboard(search);
            }
            return false;
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence value, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence value, int start, int before, int count) { refresh(true); }
            @Override public void afterTextChanged(Editable value) {}
        });
        // Restored after the watcher is attached, so the restored query passes through refresh
        // like typed text.
        if (savedInstanceState != null) search.setText(savedInstanceState.getString("query", ""));
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (controller != null) {
            // Listens only while the page is started; each notification refreshes but keeps the
            // scroll position.
            controller.addListener(refresh);
            refresh(false);
        }
    }

    @Override
    protected void onStop() {
        if (controller != null) controller.removeListener(refresh);
        super.onStop();
    }

    private void refresh(boolean resetScroll) {
        // Guards calls that arrive after finish() or before the views exist.
        if (isFinishing() || list == null) return;
        task = controller.find(taskId);
        // A task that was deleted or now belongs to another owner closes the page.
        if (task == null || task.ownerId != ownerId) {
            report(R.string.BroadcastTaskGone);
            finish();
            return;
        }
        actionBar.setSubtitle(task.name);

        // remember the first shown record so the list can be kept in place after rebuilding
        int firstVisible = layout.findFirstVisibleItemPosition();
        int firstRecord = firstVisible >= 0 && firstVisible < visible.size() ? visible.get(firstVisible) : -1;
        View anchor = layout.findViewByPosition(firstVisible);
        int anchorTop = anchor == null ? 0 : anchor.getTop();

        String query = search.getText().toString().trim().toLowerCase(Locale.ROOT);
        // Deliveries without their own rendered text are searched against all of the task's
        // message texts joined by newlines.
        String defaultText = TextUtils.join("\n", task.messageTexts()).toLowerCase(Locale.ROOT);
        visible.clear();
        for (int i = 0; i < task.deliveries.size(); ++i) {
            BroadcastTask.Delivery d = task.deliveries.get(i);
            // the pending tab also lists in-flight deliveries
            boolean tab = filter == -1 || d.state == filter ||
                    (filter == 0 && d.state == 1);
            // d.recipient is an index into task.recipients.
            String name = task.recipients.get(d.recipient).name;
            String content = d.renderedText == null ? defaultText : d.renderedText;
            // An empty query matches everything; otherwise a case-insensitive substring of the
            // recipient name or the content must match, and a null name never matches.
            boolean searched = query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query)) ||
                    content.toLowerCase(Locale.ROOT).contains(query);
            if (tab && searched) visible.add(i);
        }

        for (int i = 0; i < tabs.size(); ++i) {
            tabs.get(i).setTextColor(Theme.getColor(filter == filters[i] ? Theme.key_windowBackgroundWhiteBlueText : Theme.key_windowBackgroundWhiteGrayText2));
            tabs.get(i).setSelected(filter == filters[i]);
            underlines.get(i).setVisibility(filter == filters[i] ? View.VISIBLE : View.INVISIBLE);
        }
        summary.setText(BroadcastActivity.summary(task));
        boolean keyboard = search.hasFocus();
        summary.setVisibility(keyboard ? View.GONE : View.VISIBLE);
        explanation.setVisibility(keyboard ? View.GONE : View.VISIBLE);
        list.setVisibility(visible.isEmpty() ? View.GONE : View.VISIBLE);
        empty.setVisibility(visible.isEmpty() ? View.VISIBLE : View.GONE);
        // Empty-view text priority: a query with no hits, then a task with no deliveries at all,
        // then a tab with no entries.
        emptyText.setText(s(!query.isEmpty() ? R.string.BroadcastNoMatches : task.deliveries.isEmpty() ? R.string.BroadcastEmptyDetails : R.string.BroadcastEmptyFilter));
        // Retry needs at least one failed (state 3) delivery, a task state other than 4, and an
        // endAt that is either 0 or still in the future.
        boolean canRetry = task.count(3) > 0 && task.state != 4 && (task.endAt == 0 || task.endAt > System.currentTimeMillis());
        // The button only shows on the All or Failed tab, with no query and no keyboard, because
        // elsewhere the failed rows it acts on may be hidden.
        retry.setVisibility(canRetry && !keyboard && query.isEmpty() && (filter == -1 || filter == 3) ? View.VISIBLE : View.GONE);
        retry.setText(f(R.string.BroadcastRetryFailedCount, task.count(3)));
        // The review note is appended whenever retry is possible, even if the button is hidden on
        // the current tab.
        if (canRetry) summary.setText(BroadcastActivity.summary(task) + "\n" + s(R.string.BroadcastRetryReview));

        // The whole dataset changes because `visible` was rebuilt from scratch.
        adapter.notifyDataSetChanged();
        if (resetScroll) layout.scrollToPositionWithOffset(0, 0);
        else if (firstRecord >= 0) layout.scrollToPositionWithOffset(Math.max(0, visible.indexOf(firstRecord)), anchorTop);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Read back in onCreate in preference to the intent extra.
        outState.putInt("filter", filter);
        // `search` is null when onCreate returned early without a controller.
        if (search != null) outState.putString("query", search.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Positions read through `visible`; the id of a row is its delivery index.
     */
    private class RecordsAdapter extends RecyclerView.Adapter<RecordHolder> {
        @Override public int getItemCount() { return visible.size(); }
        @Override public long getItemId(int position) { return visible.get(position); }
        @Override public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) { return new RecordHolder(); }
        @Override
        public void onBindViewHolder(RecordHolder holder, int position) {
            // The bound delivery index is captured for the click handler, so toggling acts on the
            // same delivery even if positions shift.
            int recordIndex = visible.get(position);
            BroadcastTask.Delivery d = task.deliveries.get(recordIndex);
            boolean expand = expanded.contains(recordIndex);
            holder.name.setText(task.recipients.get(d.recipient).name);
            // Indexed directly by d.state, so states must be 0 to 4; unlike the tabs it has a
            // separate in-flight title for state 1.
            int[] titles = {R.string.BroadcastPending, R.string.BroadcastInFlight, R.string.BroadcastSent, R.string.BroadcastFailed, R.string.BroadcastSkipped};
            holder.status.setText(s(titles[d.state]));
            // Failed is red, sent is green, and every other state is gray.
            holder.status.setTextColor(Theme.getColor(d.state == 3 ? Theme.key_text_RedRegular : d.state == 2 ? Theme.key_windowBackgroundWhiteGreenText : Theme.key_windowBackgroundWhiteGrayText2));
            // Round and candidate are stored zero-based and shown one-based (round 0 reads as 1);
            // a negative contentIndex adds no candidate part.
            String meta = f(R.string.BroadcastRound, d.round + 1);
            if (d.contentIndex >= 0) meta += " \u00b7 " + f(R.string.BroadcastCandidateTitle, d.contentIndex + 1);
            // Sent time is shown in preference to start time, and neither is shown when both are
            // 0.
            if (d.sentAt > 0) meta += " \u00b7 " + date(d.sentAt); else if (d.startedAt > 0) meta += " \u00b7 " + date(d.startedAt);
            // The wait note appears only while retryAt is still in the future.
            if (d.retryAt > System.currentTimeMillis()) meta += " \u00b7 " + f(R.string.BroadcastWaitUntil, date(d.retryAt));
            if (expand) meta += "\n" + f(R.string.BroadcastAttempts, d.attempts);
            holder.meta.setText(meta);
            // Body order: text already rendered for this delivery; for random-content tasks a
            // placeholder, which depends on whether the delivery is pending or in flight;
            // otherwise the message rendered now for this recipient.
            holder.body.setText(d.renderedText != null ? d.renderedText : task.randomContent ? s(d.state == 0 || d.state == 1 ? R.string.BroadcastRandomPending : R.string.BroadcastNotSentContent) : controller.render(task, task.recipients.get(d.recipient)));
            // Collapsed rows show two lines ending in an ellipsis; expanded rows show everything.
            holder.body.setMaxLines(expand ? Integer.MAX_VALUE : 2);
            holder.body.setEllipsize(expand ? null : TextUtils.TruncateAt.END);
            holder.error.setVisibility(d.error == null ? View.GONE : View.VISIBLE);
            // The text is set even while hidden, so errorText must accept null.
            holder.error.setText(errorText(d.error));
            holder.expand.setText(s(expand ? R.string.BroadcastCollapse : R.string.BroadcastExpand));
            // Toggles by delivery index, then redraws the row at its current adapter position,
            // since the bound position may be stale by the time of the click.
            holder.itemView.setOnClickListener(v -> {
                if (expanded.contains(recordIndex)) expanded.remove(recordIndex); else expanded.add(recordIndex);
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION) notifyItemChanged(index);
            });
        }
    }

    private class RecordHolder extends RecyclerView.ViewHolder {
        final TextView name, status, meta, body, error, expand;

        RecordHolder() {
            // Each row is a vertical LinearLayout: a name/status line, then meta, body, error and
            // the expand label.
            super(new LinearLayout(BroadcastDeliveriesActivity.this));
            LinearLayout item = (LinearLayout) itemView;
            item.setOrientation(LinearLayout.VERTICAL);
            item.setPadding(dp(21), dp(14), dp(21), dp(12));
            // Full width and wrap-content height inside the RecyclerView.
            item.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            item.setBackground(Theme.createSelectorWithBackgroundDrawable(Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
            LinearLayout row = new LinearLayout(BroadcastDeliveriesActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            name = text(16, Theme.key_windowBackgroundWhiteBlackText); name.setSingleLine(true); name.setEllipsize(TextUtils.TruncateAt.END);
            status = text(13, Theme.key_windowBackgroundWhiteGrayText2);
            // The name takes the remaining width with weight 1 and ellipsizes, so the status on
            // the right keeps its full text.
            row.addView(name, LayoutHelper.createLinear(0, -2, 1f));
            row.addView(status, LayoutHelper.createLinear(-2, -2, 12f, 0f, 0f, 0f));
            item.addView(row);
            meta = text(13, Theme.key_windowBackgroundWhiteGrayText2);
            item.addView(meta, LayoutHelper.createLinear(-1, -2, 0f, 4f, 0f, 0f));
            body = text(15, Theme.key_windowBackgroundWhiteBlackText);
            item.addView(body, LayoutHelper.createLinear(-1, -2, 0f, 10f, 0f, 0f));
            error = text(13, Theme.key_text_RedRegular);
            item.addView(error, LayoutHelper.createLinear(-1, -2, 0f, 6f, 0f, 0f));
            expand = text(13, Theme.key_windowBackgroundWhiteBlueText);
            item.addView(expand, LayoutHelper.createLinear(-1, -2, 0f, 8f, 0f, 0f));
        }

        private TextView text(int size, int key) {
            TextView value = new TextView(BroadcastDeliveriesActivity.this);
            value.setTextSize(size);
            value.setTextColor(Theme.getColor(key));
            // Aligns text to the reading direction of the current locale.
            value.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
            return value;
        }
    }
}
