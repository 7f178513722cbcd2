package org.telegram.ours.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * The broadcast composer: name, recipients, content (edited in BroadcastContentActivity) and
 * plan; it starts the task through the controller or keeps it as a named plan.
 */
public class BroadcastActivity extends BroadcastPageActivity {
    private static final int EDIT_CONTENT = 74;
    private BroadcastTask task;
    private LinearLayout content;

    /** A new task for the given recipients. */
    public static void open(Context context, int account, ArrayList<BroadcastTask.Recipient> recipients) {
        BroadcastTask task = new BroadcastTask();
        task.recipients.addAll(recipients);
        start(context, account, task);
    }

    /** The composer filled from a task (a copy or a plan). */
    public static void edit(Activity activity, int account, BroadcastTask task) {
        start(activity, account, task);
    }

    private static void start(Context context, int account, BroadcastTask task) {
        context.startActivity(new Intent(context, BroadcastActivity.class).putExtra("account", account)
                .putExtra("owner", UserConfig.getInstance(account).getClientUserId()).putExtra("task", new Gson().toJson(task)));
    }

    /** One line: state, then sent, failed and pending of all deliveries. */
    public static String summary(BroadcastTask task) {
        int[] states = {R.string.BroadcastPlan, R.string.BroadcastStateRunning, R.string.BroadcastStatePaused, R.string.BroadcastStateFinished, R.string.BroadcastStateStopped};
        return f(R.string.BroadcastSummary, s(states[task.state]), task.count(2), task.count(3), task.count(0) + task.count(1), task.deliveries.size());
    }

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        if (controller == null) return;
        String json = saved != null ? saved.getString("task") : getIntent().getStringExtra("task");
        task = json == null ? new BroadcastTask() : new Gson().fromJson(json, BroadcastTask.class);
        task.ownerId = ownerId;
        createPage(s(R.string.Broadcast));
        ScrollView scroll = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        page.addView(scroll, LayoutHelper.createLinear(-1, 0, 1f));
        page.addView(primaryButton(s(R.string.BroadcastStartTask), v -> {
            if (task.recipients.isEmpty()) { report(R.string.BroadcastNeedRecipients); return; }
            if (report(controller.save(task, true))) finish();
        }), LayoutHelper.createLinear(-1, 48, 16, 12, 16, 12));
        render();
    }

    private void render() {
        content.removeAllViews();
        header(content, R.string.BroadcastName);
        row(content, R.string.BroadcastName, task.name, () -> text(R.string.BroadcastName, task.name, value -> task.name = value));
        header(content, R.string.BroadcastRecipients);
        row(content, R.string.BroadcastRecipients, f(R.string.BroadcastSelected, task.recipients.size()), this::pickRecipients);
        info(content, f(R.string.BroadcastQuota, controller.getRecipientLimit(), controller.getRoundLimit()));
        header(content, R.string.BroadcastContent);
        String text = task.randomContent ? s(R.string.BroadcastRandomContent) + " · " + task.contentVariants.size() : task.text;
        row(content, R.string.BroadcastContent, task.attachmentName.isEmpty() ? text : text + " · " + task.attachmentName, this::editContent);
        header(content, R.string.BroadcastPlan);
        int[] repeats = {R.string.BroadcastInterval, R.string.BroadcastDaily, R.string.BroadcastWeekly, R.string.BroadcastWeekdays};
        row(content, R.string.BroadcastRepeat, s(repeats[task.repeat]), () -> { task.repeat = (task.repeat + 1) % 4; render(); });
        number(R.string.BroadcastRounds, task.rounds, value -> task.rounds = (int) value);
        if (task.repeat == 0) number(R.string.BroadcastRoundInterval, task.roundInterval / 1000L, value -> task.roundInterval = value * 1000L);
        number(R.string.BroadcastSpacing, task.spacing / 1000L, value -> task.spacing = value * 1000L);
        number(R.string.BroadcastBatchSize, task.batchSize, value -> task.batchSize = (int) value);
        number(R.string.BroadcastBatchRest, task.batchRest / 1000L, value -> task.batchRest = value * 1000L);
        number(R.string.BroadcastDailyLimit, task.dailyLimit, value -> task.dailyLimit = (int) value);
        TextCheckCell quiet = new TextCheckCell(this);
        quiet.setTextAndCheck(s(R.string.BroadcastQuietHours) + " " + task.quietStart + "–" + task.quietEnd, task.quietHours, true);
        quiet.setOnClickListener(v -> { task.quietHours = !task.quietHours; render(); });
        content.addView(quiet);
        row(content, R.string.BroadcastStart, date(task.startAt), null);
        row(content, R.string.BroadcastSavePlan, "", () -> text(R.string.BroadcastSavePlan, task.name, value -> {
            if (!controller.saveNamed(ownerId, "plan_", value, task)) report(R.string.BroadcastStorageError);
        }));
        HashMap<String, String> plans = controller.named("plan_");
        if (!plans.isEmpty()) row(content, R.string.BroadcastPlans, String.valueOf(plans.size()), () -> {
            ArrayList<String> names = new ArrayList<>(plans.keySet());
            Collections.sort(names);
            new AlertDialog.Builder(this).setTitle(s(R.string.BroadcastPlans)).setItems(names.toArray(new CharSequence[0]), (d, i) -> {
                task = new Gson().fromJson(plans.get(names.get(i)), BroadcastTask.class);
                task.ownerId = ownerId;
                render();
            }).show();
        });
    }

    /** The signed-in user's known users, ticked on and off. */
    private void pickRecipients() {
        ArrayList<TLRPC.User> users = new ArrayList<>(MessagesController.getInstance(account).users.values());
        users.removeIf(user -> user.id == ownerId);
        CharSequence[] names = new CharSequence[users.size()];
        for (int i = 0; i < users.size(); i++) {
            boolean chosen = false;
            for (BroadcastTask.Recipient recipient : task.recipients) chosen |= recipient.dialogId == users.get(i).id;
            names[i] = (chosen ? "✓ " : "") + UserObject.getUserName(users.get(i));
        }
        new AlertDialog.Builder(this).setTitle(s(R.string.BroadcastRecipients)).setItems(names, (d, i) -> {
            TLRPC.User user = users.get(i);
            if (!task.recipients.removeIf(recipient -> recipient.dialogId == user.id)) task.recipients.add(new BroadcastTask.Recipient(user.id, UserObject.getUserName(user)));
            render();
        }).show();
    }

    private void editContent() {
        BroadcastTask media = new BroadcastTask();
        media.attachmentPath = task.attachmentPath; media.attachmentName = task.attachmentName; media.attachmentMime = task.attachmentMime; media.sendAsPhoto = task.sendAsPhoto;
        startActivityForResult(new Intent(this, BroadcastContentActivity.class).putExtra("account", account).putExtra("owner", ownerId)
                .putExtra("texts", new Gson().toJson(task.contentVariants)).putExtra("random", task.randomContent).putExtra("single_text", task.text)
                .putExtra("attachment_task", new Gson().toJson(media)), EDIT_CONTENT);
    }

    @Override
    protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        if (request != EDIT_CONTENT || result != RESULT_OK || data == null) return;
        BroadcastTask media = new Gson().fromJson(data.getStringExtra("attachment_task"), BroadcastTask.class);
        task.randomContent = data.getBooleanExtra("random", false);
        task.contentVariants = new Gson().fromJson(data.getStringExtra("texts"), new com.google.gson.reflect.TypeToken<ArrayList<String>>(){}.getType());
        task.text = data.getStringExtra("single_text");
        task.attachmentPath = media.attachmentPath; task.attachmentName = media.attachmentName; task.attachmentMime = media.attachmentMime; task.sendAsPhoto = media.sendAsPhoto;
        render();
    }

    private void number(int label, long value, Setter setter) {
        row(content, label, String.valueOf(value), () -> text(label, String.valueOf(value), typed -> {
            try { setter.set(Long.parseLong(typed)); } catch (NumberFormatException ignored) { report(R.string.BroadcastInvalidConfig); }
        }));
    }

    private void text(int title, String value, TextSetter setter) {
        EditTextBoldCursor input = new EditTextBoldCursor(this);
        input.setText(value);
        input.setSingleLine(true);
        if (title != R.string.BroadcastName && title != R.string.BroadcastSavePlan) input.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this).setTitle(s(title)).setView(input).setNegativeButton(s(R.string.Cancel), null)
                .setPositiveButton(s(R.string.OK), (d, w) -> { setter.set(input.getText().toString().trim()); render(); }).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (task != null) outState.putString("task", new Gson().toJson(task));
        super.onSaveInstanceState(outState);
    }

    private interface Setter { void set(long value); }
    private interface TextSetter { void set(String value); }
}
