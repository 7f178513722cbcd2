/*
 * An editor screen for the content of a broadcast, handing the result back to the screen that
 * started it. It starts from intent extras, or from saved instance state after recreation, and
 * holds either one text or a list of random variants, plus an attachment kept inside a
 * BroadcastTask. Every structural change rebuilds the whole view tree through render(), so read()
 * must run first to move the editor's text into the model, or the typed text is lost. A picked
 * file is copied on a background queue into app-private storage, and save() validates everything
 * before setting RESULT_OK with the same extra keys onCreate reads.
 */
package org.telegram.ours.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.Cells.TextDetailSettingsCell;
import org.telegram.ui.Components.EditTextBoldCursor;
import org.telegram.ui.Components.LayoutHelper;

/**
 * Relies on controller, ownerId, account and page from BroadcastPageActivity, and checks ownerId
 * against the current client user before saving, picking or loading templates.
 */
public class BroadcastContentActivity extends BroadcastPageActivity {

    /**
     * Request code passed to startActivityForResult and checked in onActivityResult, so results of
     * other requests are ignored.
     */
    private static final int PICK_FILE = 73;

    /**
     * Holds the editor built by the latest render(). render() clears it and adds exactly one
     * field, so fields.get(0) is always the editor currently on screen.
     */
    private final ArrayList<EditTextBoldCursor> fields = new ArrayList<>();
    private ScrollView scroll;
    private LinearLayout content;
    /**
     * Only its attachment path, name, MIME type and sendAsPhoto flag are read and written here;
     * the text is kept in singleText and texts instead.
     */
    private BroadcastTask task;
    private String singleText;
    private ArrayList<String> texts;
    /**
     * The initial* values are snapshots that onBackPressed compares against, to decide whether to
     * ask about unsaved changes.
     */
    private String initial, initialMedia, initialSingle;
    private boolean random, initialRandom;
    /**
     * Index into texts of the variant shown in the editor; only meaningful in random mode.
     */
    private int activeIndex;
    /**
     * True from the moment a picked file starts copying until the UI-thread callback clears it;
     * ready() refuses to save or pick another file meanwhile.
     */
    private boolean copyingFile;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Without a controller the screen builds no UI, and onBackPressed then just finishes.
        if (controller == null) return;
        // Saved state takes priority over the intent, so edits survive recreation; with neither, a
        // fresh task is used.
        String value = state != null ? state.getString("attachment_task") : getIntent().getStringExtra("attachment_task");
        task = value == null ? new BroadcastTask() : new Gson().fromJson(value, BroadcastTask.class);
        // Gson returns null for the JSON literal null, so this guards against that as well.
        if (task == null) task = new BroadcastTask();
        // Taken from the intent only. When the caller passed no task this stays null, and
        // onBackPressed then skips the attachment comparison.
        initialMedia = getIntent().getStringExtra("attachment_task");
        boolean r = getIntent().getBooleanExtra("random", true);
        // Random mode defaults to true when the extra is absent.
        initialRandom = r; random = state != null ? state.getBoolean("random", r) : r;
        String single = getIntent().getStringExtra("single_text");
        initialSingle = single; singleText = state != null ? state.getString("single_text", single) : single;
        String list = getIntent().getStringExtra("texts");
        initial = list; list = state != null ? state.getString("texts", list) : list;
        texts = list == null ? new ArrayList<>() : new Gson().fromJson(list, new TypeToken<ArrayList<String>>(){}.getType());
        if (texts == null) texts = new ArrayList<>();
        // An empty or missing list is seeded with three blank variants, e.g. no "texts" extra
        // gives ["", "", ""].
        if (texts.isEmpty()) {
            texts.add(""); texts.add(""); texts.add("");
        }
        // Random mode needs at least two variants, e.g. ["hi"] becomes ["hi", ""].
        if (random) while (texts.size() < 2) texts.add("");
        // Snapshot taken after seeding, so an untouched default list does not count as a change on
        // back press.
        if (initial == null) initial = new Gson().toJson(texts);
        // Without a single text, the first variant is used as the starting single text.
        if (singleText == null) singleText = texts.get(0);
        if (initialSingle == null) initialSingle = singleText;
        activeIndex = state == null ? 0 : state.getInt("active_index", 0);
        createPage(s(R.string.BroadcastContent));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scroll = new ScrollView(this);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content);
        // Height 0 with weight 1 lets the scroll view take all the space left above the Done
        // button.
        page.addView(scroll, LayoutHelper.createLinear(-1, 0, 1f));
        TextView done = primaryButton(s(R.string.Done), v -> save());
        page.addView(done, LayoutHelper.createLinear(-1, 48, 16f, 12f, 16f, 12f));
        render();
    }

    /**
     * Copies the editor text into texts[activeIndex] in random mode, or into singleText otherwise.
     * It does nothing before the first render, when no editor exists yet.
     */
    private void read() {
        if (fields.isEmpty()) return;
        if (random) texts.set(activeIndex, fields.get(0).getText().toString());
        else singleText = fields.get(0).getText().toString();
    }

    /**
     * Rebuilds every row from the model. The scroll offset is taken first and restored in a post()
     * at the end, so the rebuild does not jump back to the top.
     */
    private void render() {
        int y = scroll.getScrollY();
        fields.clear();
        content.removeAllViews();
        LinearLayout head = new LinearLayout(this);
        head.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(s(R.string.BroadcastContent));
        title.setTextSize(16);
        title.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        title.setPadding(AndroidUtilities.dp(21), 0, 0, 0);
        head.addView(title, LayoutHelper.createLinear(0, 48, 1f));
        TextView info = new TextView(this);
        info.setText("?");
        info.setTextSize(20);
        info.setGravity(Gravity.CENTER);
        info.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        info.setContentDescription(s(R.string.Info));
        info.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector)));
        info.setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(s(R.string.BroadcastContent)).setMessage(s(R.string.BroadcastRandomHint) + "\n" + s(R.string.BroadcastVariablesHint)).setPositiveButton(s(R.string.OK), null).show());
        head.addView(info, LayoutHelper.createLinear(48, 48));
        content.addView(head);
        TextCheckCell cell = new TextCheckCell(this);
        cell.setTextAndCheck(s(R.string.BroadcastRandomContent), random, true);
        cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        // Reads before flipping the mode, so the text lands in the slot of the mode being left.
        // Then it pads to two variants and clamps activeIndex to the list.
        cell.setOnClickListener(v -> {
            read();
            random = !random;
            if (random) while (texts.size() < 2) texts.add("");
            activeIndex = Math.min(activeIndex, texts.size() - 1);
            AndroidUtilities.hideKeyboard(content);
            render();
        });
        content.addView(cell);
        if (random) {
            for (int i = 0; i < texts.size(); i++) {
                TextDetailSettingsCell row = new TextDetailSettingsCell(this);
                // Preview text: newlines are flattened, the text is trimmed and cut at 60
                // characters, e.g. a 75-character variant shows its first 60 followed by "…".
                String text = texts.get(i).replace('\n', ' ').trim();
                if (text.length() > 60) text = text.substring(0, 60) + "…";
                // Effectively final copy of i, needed by the click lambda below.
                int n = i;
                // A check mark tags the active variant; a blank variant shows a hint in place of
                // its text.
                row.setTextAndValue(f(R.string.BroadcastCandidateTitle, i + 1) + (i == activeIndex ? " ✓" : ""), text.isEmpty() ? s(R.string.BroadcastVariantHint) : text, true);
                row.setBackground(Theme.createSelectorWithBackgroundDrawable(Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
                row.setOnClickListener(v -> { read(); activeIndex = n; render(); });
                content.addView(row);
            }
            row(content, R.string.BroadcastAddVariant, "", () -> {
                read();
                // No more than 20 variants can be added.
                if (texts.size() >= 20) { report(R.string.BroadcastVariantLimit); return; }
                texts.add("");
                activeIndex = texts.size() - 1;
                render();
                // After render() the new editor shows the blank variant just added, so focus and
                // keyboard go straight to it.
                fields.get(0).requestFocus();
                AndroidUtilities.showKeyboard(fields.get(0));
            });
            header(content, R.string.BroadcastContent);
            // Delete is offered only with more than two variants, so random mode never drops below
            // two. Removing the last one clamps the index, e.g. removing index 2 of 3 makes index
            // 1 active.
            if (texts.size() > 2) row(content, R.string.Delete, "", () -> {
                read();
                new AlertDialog.Builder(this).setMessage(s(R.string.BroadcastDeleteCandidateConfirm)).setNegativeButton(s(R.string.Cancel), null).setPositiveButton(s(R.string.Delete), (d, w) -> { texts.remove(activeIndex); activeIndex = Math.min(activeIndex, texts.size() - 1); render(); }).show();
            });
        }
        EditTextBoldCursor field = new EditTextBoldCursor(this);
        field.setTextSize(16);
        field.setMinLines(5);
        field.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP);
        field.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        field.setHintTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteHintText));
        field.setCursorColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
        field.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        field.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(12), AndroidUtilities.dp(21), AndroidUtilities.dp(16));
        field.setHint(s(R.string.BroadcastContentHint));
        // The editor shows the active variant in random mode, or the single text otherwise.
        field.setText(random ? texts.get(activeIndex) : singleText);
        // The length cap comes from the max_length extra, falling back to the account's
        // maxMessageLength.
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getIntent().getIntExtra("max_length", MessagesController.getInstance(account).maxMessageLength))});
        fields.add(field);
        content.addView(field);
        LinearLayout vars = new LinearLayout(this);
        String[] values = {"{name}", "{date}", "{time}"};
        for (String value : values) {
            TextView v = new TextView(this);
            v.setText(s(value.equals("{time}") ? R.string.BroadcastInsertTime : value.equals("{name}") ? R.string.BroadcastInsertName : R.string.BroadcastInsertDate));
            v.setGravity(Gravity.CENTER);
            v.setTextSize(14);
            v.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
            v.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector)));
            // Inserts the placeholder token at the cursor. Math.max maps a selection start of -1,
            // with no cursor, to the start of the text.
            v.setOnClickListener(x -> field.getText().insert(Math.max(0, field.getSelectionStart()), value));
            vars.addView(v, LayoutHelper.createLinear(0, 48, 1f));
        }
        content.addView(vars);
        // An empty attachmentPath means there is no attachment, so only the pick row is shown.
        if (task.attachmentPath.isEmpty()) row(content, R.string.BroadcastAttachment, "", this::attachment);
        else {
            LinearLayout media = new LinearLayout(this);
            media.setGravity(Gravity.CENTER_VERTICAL);
            media.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12));
            media.setBackground(Theme.createSelectorWithBackgroundDrawable(Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
            media.setOnClickListener(v -> attachment());
            ImageView image = new ImageView(this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (task.attachmentMime.startsWith("image/")) {
                // Two-pass decode: the first pass reads only the bounds, then the sample size
                // doubles until the longest side is at most 192 px. For example 4000×3000 gives
                // 4000/16=250, still over 192, then 4000/32=125, so the sample size is 32.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(task.attachmentPath, opts);
                opts.inSampleSize = 1;
                while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > 192) opts.inSampleSize *= 2;
                opts.inJustDecodeBounds = false;
                try { image.setImageBitmap(BitmapFactory.decodeFile(task.attachmentPath, opts)); } catch (Exception e) { FileLog.e(e); }
            } else {
                image.setImageResource(R.drawable.msg_filehq);
                image.setColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteBlueText));
            }
            media.addView(image, LayoutHelper.createLinear(56, 56));
            TextView details = new TextView(this);
            details.setTextSize(14);
            details.setMaxLines(3);
            details.setEllipsize(TextUtils.TruncateAt.END);
            details.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
            details.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(8), 0);
            // The file size is read from disk on every render, next to the stored display name and
            // MIME type.
            details.setText(task.attachmentName + "\n" + AndroidUtilities.formatFileSize(new File(task.attachmentPath).length()) + " · " + task.attachmentMime);
            media.addView(details, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f));
            ImageView delete = new ImageView(this);
            delete.setImageResource(R.drawable.msg_delete);
            delete.setColorFilter(Theme.getColor(Theme.key_text_RedRegular));
            delete.setScaleType(ImageView.ScaleType.CENTER); delete.setContentDescription(s(R.string.BroadcastRemoveAttachment));
            delete.setBackground(Theme.createSelectorDrawable(Theme.getColor(Theme.key_listSelector)));
            // Clears all three attachment fields to empty strings; read() first keeps the typed
            // text across the rebuild.
            delete.setOnClickListener(v -> { read(); task.attachmentPath = task.attachmentName = task.attachmentMime = ""; render(); });
            media.addView(delete, LayoutHelper.createLinear(48, 48));
            content.addView(media);
            // The send-as-photo switch appears only for images other than GIF. Toggling it updates
            // the cell in place without a full render().
            if (task.attachmentMime.startsWith("image/") && !task.attachmentMime.equals("image/gif")) {
                TextCheckCell photo = new TextCheckCell(this);
                photo.setTextAndCheck(s(R.string.BroadcastAsPhoto), task.sendAsPhoto, true);
                photo.setBackground(Theme.createSelectorWithBackgroundDrawable(Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
                photo.setOnClickListener(v -> { task.sendAsPhoto = !task.sendAsPhoto; photo.setChecked(task.sendAsPhoto); });
                content.addView(photo);
            }
        }
        row(content, R.string.BroadcastTemplate, "", () -> chooseTemplate(activeIndex));
        row(content, R.string.BroadcastSaveTemplate, "", () -> saveTemplate(activeIndex));
        scroll.post(() -> scroll.scrollTo(0, y));
    }

    /**
     * Validates and returns the edited content to the caller; any failure leaves the screen open
     * and marks the problem.
     */
    private void save() {
        if (!ready()) return;
        if (ownerId != UserConfig.getInstance(account).getClientUserId()) { finish(); return; }
        read();
        BroadcastTask candidate = new BroadcastTask();
        // This candidate exists only for validation. contentVariants refers to the same texts list
        // rather than a copy made here.
        candidate.randomContent = random; candidate.contentVariants = texts;
        if (!random) candidate.text = singleText;
        if (!candidate.validContentVariants()) {
            report(R.string.BroadcastVariantInvalid);
            // When variants are invalid, jumps to the first blank variant and marks its editor. If
            // none is blank, only the report is shown.
            for (int i = 0; i < texts.size(); i++) if (texts.get(i).trim().isEmpty()) {
                activeIndex = i; render(); fields.get(0).setError(s(R.string.BroadcastNeedContent)); fields.get(0).requestFocus(); return;
            }
            return;
        }
        // In single mode an empty text is allowed only when an attachment is present.
        if (!random && !candidate.hasContent() && task.attachmentPath.isEmpty()) { report(R.string.BroadcastNeedContent); return; }
        // With an attachment the text is sent as a caption, so the caption length limit applies;
        // otherwise the message length limit applies.
        int limit = task.attachmentPath.isEmpty() ? MessagesController.getInstance(account).maxMessageLength : MessagesController.getInstance(account).maxCaptionLength;
        // In random mode every variant is checked, not just the visible one, and the first one
        // over the limit is opened with an error.
        if (random) for (int i = 0; i < texts.size(); i++) if (texts.get(i).length() > limit) { activeIndex = i; render(); fields.get(0).setError(s(R.string.BroadcastTooLong)); return; }
        // Then checks the visible editor, which covers single mode.
        for (EditTextBoldCursor f : fields) if (f.length() > limit) { f.setError(s(R.string.BroadcastTooLong)); f.requestFocus(); return; }
        // The result keys match the extras onCreate reads, with the list and the task encoded as
        // JSON.
        setResult(Activity.RESULT_OK, new Intent().putExtra("texts", new Gson().toJson(texts)).putExtra("random", random).putExtra("single_text", singleText).putExtra("attachment_task", new Gson().toJson(task)));
        AndroidUtilities.hideKeyboard(content); finish();
    }

    private void saveTemplate(int index) {
        // Reads first so the template takes the editor's current text.
        read();
        EditTextBoldCursor input = new EditTextBoldCursor(this);
        input.setTextSize(16); input.setTextColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText));
        input.setHint(s(R.string.BroadcastNamedHint)); input.setSingleLine(true); input.setPadding(AndroidUtilities.dp(24), AndroidUtilities.dp(16), AndroidUtilities.dp(24), AndroidUtilities.dp(16));
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle(s(R.string.BroadcastSaveTemplate)).setView(input).setNegativeButton(s(R.string.Cancel), null).setPositiveButton(s(R.string.Save), null).create();
        dialog.show();
        // The positive button's listener is replaced after show(), so this handler decides when to
        // close: it dismisses only after a successful store.
        dialog.getButton(android.app.Dialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String key = input.getText().toString().trim();
            if (key.isEmpty()) { input.setError(s(R.string.BroadcastNameRequired)); return; }
            BroadcastTask template = new BroadcastTask();
            // A template keeps one text only, the active variant or the single text, never the
            // whole variant list.
            template.text = random ? texts.get(activeIndex) : singleText;
            if (!template.hasContent()) { report(R.string.BroadcastNeedContent); return; }
            // If saveNamed returns false, the dialog stays open and a storage error is reported.
            Runnable store = () -> { if (controller.saveNamed(ownerId, "template_", key, template)) dialog.dismiss(); else report(R.string.BroadcastStorageError); };
            // An existing name asks for confirmation before the template is overwritten.
            if (controller.named("template_").containsKey(key)) new AlertDialog.Builder(this).setMessage(s(R.string.BroadcastOverwrite)).setNegativeButton(s(R.string.Cancel), null).setPositiveButton(s(R.string.Save), (d, w) -> store.run()).show();
            else store.run();
        });
    }

    /**
     * Gate before saving or picking a file. It returns false while a copy is running, and if the
     * current client user no longer matches ownerId it closes the screen and returns false.
     */
    private boolean ready() {
        if (copyingFile) {
            report(R.string.BroadcastFileCopy);
            return false;
        }
        if (ownerId == UserConfig.getInstance(account).getClientUserId()) return true;
        finish();
        return false;
    }

    private void attachment() {
        if (!ready()) return;
        // Reads before leaving for the picker, so the typed text is kept in the model.
        read();
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // If no activity can handle the pick intent, the failure is logged and reported rather
        // than thrown.
        try { startActivityForResult(intent, PICK_FILE); }
        catch (Exception e) { FileLog.e(e); report(R.string.BroadcastFileError); }
    }

    @Override protected void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Ignores other request codes, a cancelled pick and a result without a URI.
        if (request != PICK_FILE || result != Activity.RESULT_OK || data == null || data.getData() == null) return;
        Uri source = data.getData();
        // Set before the background work starts, so save() and further picks are refused until the
        // copy finishes.
        copyingFile = true;
        report(R.string.BroadcastFileCopy);
        Utilities.globalQueue.postRunnable(() -> {
            boolean ok = false; File out = null; String name = "attachment", mime = "application/octet-stream";
            try {
                // Takes the display name from the provider when it offers one; otherwise it falls
                // back to "attachment".
                try (Cursor cursor = getContentResolver().query(source, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
                }
                if (name == null || name.isEmpty()) name = "attachment";
                // Keeps only the last path segment, with backslashes treated as separators, e.g.
                // "a\b\c.png" becomes "c.png".
                name = new File(name.replace('\\', '/')).getName();
                String type = getContentResolver().getType(source); if (type != null) mime = type;
                // Each copy gets a new random directory under the owner's folder, and the file
                // inside is always named "attachment"; the display name is stored separately in
                // the task.
                File dir = new File(getFilesDir(), "broadcast_media/" + ownerId + "/" + UUID.randomUUID());
                // Fails when mkdirs reports that it created nothing.
                if (!dir.mkdirs()) throw new IllegalStateException();
                out = new File(dir, "attachment");
                try (InputStream input = getContentResolver().openInputStream(source); FileOutputStream output = new FileOutputStream(out)) {
                    if (input == null) throw new IllegalStateException();
                    // Copies in 64 KiB chunks. The running total is checked before each write, so
                    // a stream past 104,857,600 bytes aborts without writing the chunk that
                    // crossed the limit.
                    byte[] buffer = new byte[65536]; long total = 0; int read;
                    while ((read = input.read(buffer)) != -1) {
                        total += read;
                        // reject files over 100 MB
                        if (total > 100L * 1024 * 1024) throw new IllegalArgumentException();
                        output.write(buffer, 0, read);
                    }
                    // An empty stream is also rejected.
                    if (total == 0) throw new IllegalArgumentException();
                }
                ok = true;
            } catch (Exception e) {
                FileLog.e(e);
                // On any failure the partially written file is removed.
                if (out != null) {
                    out.delete();
                }
            }
            // Final copies, so the UI-thread lambda can capture the outcome.
            final boolean done = ok; final File copied = out; final String copiedName = name; final String copiedMime = mime;
            AndroidUtilities.runOnUIThread(() -> {
                // Cleared on the UI thread in every outcome, including when the screen is gone.
                copyingFile = false;
                // If the screen is finishing, destroyed or now under another account, a successful
                // copy is deleted along with its directory and nothing is applied.
                if (isFinishing() || isDestroyed() || ownerId != UserConfig.getInstance(account).getClientUserId()) {
                    if (done && copied != null) { copied.delete(); copied.getParentFile().delete(); }
                    return;
                }
                if (!done) { report(R.string.BroadcastFileError); return; }
                // Reads before filling in the attachment, then render() shows its preview row.
                read(); task.attachmentPath = copied.getAbsolutePath(); task.attachmentName = copiedName; task.attachmentMime = copiedMime;
                // Send-as-photo starts on for images other than GIF, and off for everything else.
                task.sendAsPhoto = copiedMime.startsWith("image/") && !copiedMime.equals("image/gif"); render();
            });
        });
    }

    /**
     * Changes only the editor; read() later copies the text into the model. An empty editor is
     * replaced directly, different text asks first, and identical text is left unchanged.
     */
    private void applyTemplate(String template) {
        EditTextBoldCursor field = fields.get(0);
        if (field.getText().toString().trim().isEmpty()) field.setText(template);
        else if (!field.getText().toString().equals(template)) new AlertDialog.Builder(this).setMessage(s(R.string.BroadcastReplaceContentConfirm)).setNegativeButton(s(R.string.Cancel), null).setPositiveButton(s(R.string.OK), (d, w) -> field.setText(template)).show();
    }

    private void chooseTemplate(int index) {
        if (ownerId != UserConfig.getInstance(account).getClientUserId()) { finish(); return; }
        // named("template_") maps template names to JSON-encoded tasks, which are parsed when one
        // is chosen.
        HashMap<String, String> values = controller.named("template_");
        if (values.isEmpty()) { report(R.string.BroadcastListEmpty); return; }
        ArrayList<String> keys = new ArrayList<>(values.keySet());
        // Names are sorted so the list order is stable.
        Collections.sort(keys);
        new AlertDialog.Builder(this).setTitle(s(R.string.BroadcastTemplate)).setItems(keys.toArray(new CharSequence[0]), (d, i) -> {
            BroadcastTask selected = new Gson().fromJson(values.get(keys.get(i)), BroadcastTask.class);
            // A random template with variants opens a second list to pick one variant; otherwise
            // its single text is applied.
            if (selected.randomContent && selected.contentVariants != null && !selected.contentVariants.isEmpty()) {
                new AlertDialog.Builder(this).setTitle(keys.get(i)).setItems(selected.contentVariants.toArray(new CharSequence[0]), (dialog, variant) -> applyTemplate(selected.contentVariants.get(variant))).show();
                return;
            }
            applyTemplate(selected.text);
        }).show();
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // Reads first so unsaved typing is kept; the keys match those onCreate reads from the
        // saved state.
        read();
        outState.putString("attachment_task", new Gson().toJson(task));
        outState.putString("single_text", singleText); outState.putInt("active_index", activeIndex); outState.putBoolean("random", random); outState.putString("texts", new Gson().toJson(texts));
        super.onSaveInstanceState(outState);
    }

    @Override public void onBackPressed() {
        if (controller == null) {
            finish();
            return;
        }
        read();
        // Any difference from the initial snapshots offers Save or Discard. Save goes through
        // save(), so a validation failure keeps the screen open.
        if ((initialMedia != null && !new Gson().toJson(task).equals(initialMedia)) || random != initialRandom || !singleText.equals(initialSingle) || !new Gson().toJson(texts).equals(initial)) new AlertDialog.Builder(this).setTitle(s(R.string.BroadcastSaveContent)).setPositiveButton(s(R.string.Save), (d, v) -> save()).setNegativeButton(s(R.string.Discard), (d, v) -> finish()).show();
        else super.onBackPressed();
    }
}
