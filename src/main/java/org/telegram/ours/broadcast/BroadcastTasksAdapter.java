/*
 * Shows broadcast tasks in one list ahead of the legacy adapter's items. refresh builds rows from
 * the controller's tasks, with an ongoing section (states 1 and 2) and an ended section (states 3
 * and 4). In rows, an Integer is a header's string id, a BroadcastTask is a task row and null is
 * an empty-section placeholder. Positions past rows hold a legacy header and then the legacy
 * items. Changes in the legacy adapter re-notify this adapter through an observer that dispose
 * unregisters.
 */
package org.telegram.ours.broadcast;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;

/** 批量任务条目排在旧版批量转发列表之前。 */
public class BroadcastTasksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int account;
    private final RecyclerView.Adapter legacy;
    private final ArrayList<Object> rows = new ArrayList<>();
    private ArrayList<BroadcastTask> tasks;
    public BroadcastTasksAdapter(Context context, int account, RecyclerView.Adapter legacy) {
        this.context = context;
        this.account = account;
        this.legacy = legacy;
        refresh();
        legacy.registerAdapterDataObserver(legacyObserver);
    }
    public void dispose() { legacy.unregisterAdapterDataObserver(legacyObserver); }
    /**
     * Tasks in state 0 appear in neither section. Each section always has at least one row below
     * its header.
     */
    public void refresh() {
        tasks = BroadcastController.getInstance(account).getTasks();
        rows.clear();
        rows.add(R.string.BroadcastOngoingTasks);
        for (BroadcastTask task : tasks) {
            if (task.state == 1 || task.state == 2) {
                rows.add(task);
            }
        }
        // 分组为空时放一个可点击的空提示。
        if (rows.size() == 1) rows.add(null);
        rows.add(R.string.BroadcastEndedTasks);
        int endedStart = rows.size();
        for (BroadcastTask task : tasks) {
            if (task.state == 3 || task.state == 4) {
                rows.add(task);
            }
        }
        // endedStart marks where the ended section begins, so equality means no ended task was
        // added.
        if (rows.size() == endedStart) rows.add(null);
        notifyDataSetChanged();
    }

    /**
     * Position offset() is the legacy header and later positions map to legacy index position -
     * offset() - 1. Example: rows holds 4 entries and legacy has 3 items, so the count is 8,
     * position 4 is the header and positions 5 to 7 bind legacy items 0 to 2.
     */
    private int offset() { return rows.size(); }
    @Override
    public int getItemCount() { return offset() + (legacy.getItemCount() > 0 ? legacy.getItemCount() + 1 : 0); }
    @Override
    public int getItemViewType(int position) {
        // Type 0 is any header, 1 a task or placeholder row, 2 a legacy item.
        if (position == offset() || position < offset() && rows.get(position) instanceof Integer) return 0;
        return position < offset() ? 1 : 2;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every legacy item is created with the legacy adapter's view type 0.
        if (viewType == 2) return legacy.onCreateViewHolder(parent, 0);
        View view = viewType == 0 ? new HeaderCell(context) : new TextDetailSettingsCell(context);
        view.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        if (view instanceof TextDetailSettingsCell) {
            ((TextDetailSettingsCell) view).setMultilineDetail(true);
            view.setBackground(Theme.createSelectorWithBackgroundDrawable(
                Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
        }
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == 2) {
            legacy.onBindViewHolder(holder, position - offset() - 1);
        } else if (getItemViewType(position) == 0) {
            ((HeaderCell) holder.itemView).setText(LocaleController.getString(
                position < offset() ? (Integer) rows.get(position) : R.string.BroadcastLegacy));
        } else {
            TextDetailSettingsCell cell = (TextDetailSettingsCell) holder.itemView;
            if (rows.get(position) == null) {
                cell.setTextAndValue(LocaleController.getString(R.string.BroadcastEmpty),
                    LocaleController.getString(R.string.BroadcastEmptyHint), false);
                // Tapping an empty section opens a new broadcast with no preselected recipients.
                cell.setOnClickListener(view -> BroadcastActivity.open(context, account, new ArrayList<>()));
                return;
            }
            BroadcastTask task = (BroadcastTask) rows.get(position);
            // A divider is drawn below every task row except the last entry in rows.
            cell.setTextAndValue(task.name, BroadcastActivity.summary(task), position < offset() - 1);
            cell.setOnClickListener(view -> BroadcastTaskActivity.open(context, account, task.id));
        }
    }

    private final RecyclerView.AdapterDataObserver legacyObserver = new RecyclerView.AdapterDataObserver() {
        // Any full change in the legacy adapter rebinds the whole combined list, because legacy
        // positions depend on offset().
        @Override public void onChanged() { notifyDataSetChanged(); }
    };
}
