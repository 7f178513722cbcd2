package org.telegram.ours.ui.act;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.ours.broadcast.BroadcastController;
import org.telegram.ours.broadcast.BroadcastTasksAdapter;
import org.telegram.ours.okhttp.bean.model.MessagePollingModel;
import org.telegram.ui.Cells.TextDetailSettingsCell;

/**
 * The auto-repeat-send list: broadcast tasks first, then the legacy repeat entries of the
 * account's signed-in user.
 */
public class MessagePollingActivity extends AppCompatActivity {
    private BroadcastTasksAdapter adapter;
    private final Runnable refresh = () -> adapter.refresh();
    private int account;

    public static void goMessagePolling(Activity activity, int account) {
        activity.startActivity(new Intent(activity, MessagePollingActivity.class).putExtra("account", account));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getIntExtra("account", 0);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BroadcastTasksAdapter(this, account, new LegacyAdapter());
        list.setAdapter(adapter);
        setContentView(list);
        BroadcastController.getInstance(account).addListener(refresh);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
    }

    @Override
    protected void onDestroy() {
        BroadcastController.getInstance(account).removeListener(refresh);
        adapter.dispose();
        super.onDestroy();
    }

    /** The legacy entries: text, repeat interval and end. */
    private class LegacyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<MessagePollingModel> entries = new ArrayList<>();

        LegacyAdapter() {
            SharedPreferences preferences = MessagesController.getMessagePollingSettings(account);
            for (Object value : preferences.getAll().values()) {
                MessagePollingModel model = new Gson().fromJson(String.valueOf(value), MessagePollingModel.class);
                if (model != null && model.currentUserId == UserConfig.getInstance(account).getClientUserId()) entries.add(model);
            }
        }

        @Override public int getItemCount() { return entries.size(); }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextDetailSettingsCell(parent.getContext())) {};
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MessagePollingModel model = entries.get(position);
            String end = model.finishTime == 0 ? "∞" : DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(model.finishTime * 1000));
            ((TextDetailSettingsCell) holder.itemView).setTextAndValue(model.text == null ? "" : model.text, model.frequency + " min · " + end, true);
        }
    }
}
