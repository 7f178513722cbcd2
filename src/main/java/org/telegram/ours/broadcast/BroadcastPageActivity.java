/*
 * Provides the shared base for broadcast screens. onCreate checks that the intent's account index
 * is in range and activated, and that the owner is the logged-in user. If either check fails it
 * finishes at once; otherwise it fetches the per-account BroadcastController. Subclasses then call
 * createPage to build a themed vertical layout with an action bar, and add cells with header, row,
 * info and primaryButton. report and errorText turn result codes and server error strings into
 * localized text. onResume closes the page if that account now belongs to a different user.
 */
package org.telegram.ours.broadcast;

import android.view.Gravity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Cells.HeaderCell;
import org.telegram.ui.Cells.TextInfoPrivacyCell;
import org.telegram.ui.Cells.TextSettingsCell;
import org.telegram.ui.Components.LayoutHelper;

/**
 * controller stays null whenever onCreate finishes early, so subclasses can test it to see whether
 * the checks passed before building UI; onResume relies on the same signal.
 */
abstract class BroadcastPageActivity extends AppCompatActivity {
    protected BroadcastController controller;
    protected int account;
    protected long ownerId;
    protected LinearLayout page;
    protected ActionBar actionBar;

    /**
     * s resolves a string resource id; f formats that string with the default locale, so numbers
     * come out in the device's digit and separator style.
     */
    protected static String s(int id) { return LocaleController.getString(id); }
    protected static String f(int id, Object... values) { return String.format(Locale.getDefault(), s(id), values); }
    /**
     * Formats epoch milliseconds as short date plus short time in the device locale.
     */
    protected static String date(long time) { return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(time)); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The -1 default makes a missing extra fail the range check below.
        account = getIntent().getIntExtra("account", -1);
        // Only account slots 0 to 3 that are activated are accepted; otherwise the page closes
        // before owner or controller are set.
        if (account < 0 || account >= 4 || !UserConfig.getInstance(account).isClientActivated()) {
            finish();
            return;
        }
        // A missing owner extra falls back to the current user id, so it passes the owner check.
        ownerId = getIntent().getLongExtra("owner", UserConfig.getInstance(account).getClientUserId());
        // Only the currently logged-in user may open their own broadcast pages
        if (ownerId == 0 || ownerId != UserConfig.getInstance(account).getClientUserId()) {
            finish();
            return;
        }
        controller = BroadcastController.getInstance(account);
    }

    /**
     * Builds the root layout and replaces the content view; call it only after onCreate has passed
     * its checks, since it needs an attached window for the bar colors.
     */
    protected void createPage(String title) {
        page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundGray));

        actionBar = new ActionBar(this);
        actionBar.setOccupyStatusBar(false);
        actionBar.setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        actionBar.setItemsColor(Theme.getColor(Theme.key_actionBarDefaultIcon), false);
        actionBar.setItemsBackgroundColor(Theme.getColor(Theme.key_actionBarDefaultSelector), false);
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(title);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override public void onItemClick(int id) {
                // -1 is the id the action bar reports for its back button.
                if (id == -1) onBackPressed();
            }
        });
        page.addView(actionBar);

        setContentView(page);
        getWindow().setStatusBarColor(Theme.getColor(Theme.key_actionBarDefault));
        getWindow().setNavigationBarColor(Theme.getColor(Theme.key_windowBackgroundGray));
        // Requests dark status bar icons when the action bar color's perceived brightness exceeds
        // .721, i.e. on a light bar.
        AndroidUtilities.setLightStatusBar(this, AndroidUtilities.computePerceivedBrightness(Theme.getColor(Theme.key_actionBarDefault)) > .721f);
    }

    /**
     * Returns true for 0, meaning success with nothing shown; any other id shows a long toast and
     * returns false, so callers can write if (!report(code)) return.
     */
    protected boolean report(int messageId) {
        if (messageId == 0) return true;
        Toast.makeText(this, s(messageId), Toast.LENGTH_LONG).show();
        return false;
    }

    protected void header(LinearLayout parent, int id) {
        HeaderCell cell = new HeaderCell(this);
        cell.setText(s(id));
        cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        // -1 and -2 are match-parent width and wrap-content height; the 8 top margin leaves a gap
        // above each section header.
        parent.addView(cell, LayoutHelper.createLinear(-1, -2, 0f, 8f, 0f, 0f));
    }

    /**
     * With a null action the row keeps a plain white background and no click listener; otherwise
     * it gets a pressed-state selector and runs the action on click. The cell is returned so
     * callers can update its value later.
     */
    protected TextSettingsCell row(LinearLayout parent, int id, String value, Runnable action) {
        TextSettingsCell cell = new TextSettingsCell(this);
        cell.setTextAndValue(s(id), value, true);
        cell.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite));
        if (action != null) {
            cell.setBackground(Theme.createSelectorWithBackgroundDrawable(Theme.getColor(Theme.key_windowBackgroundWhite), Theme.getColor(Theme.key_listSelector)));
            cell.setOnClickListener(v -> action.run());
        }
        parent.addView(cell);
        return cell;
    }

    protected TextInfoPrivacyCell info(LinearLayout parent, String text) {
        TextInfoPrivacyCell cell = new TextInfoPrivacyCell(this);
        cell.setText(text);
        parent.addView(cell);
        return cell;
    }

    /**
     * The button is not added to any parent; the caller must place it with its own layout params.
     */
    protected TextView primaryButton(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextSize(16);
        button.setGravity(Gravity.CENTER);
        button.setTypeface(AndroidUtilities.bold());
        button.setTextColor(Theme.getColor(Theme.key_featuredStickers_buttonText));
        button.setBackground(Theme.createSimpleSelectorRoundRectDrawable(AndroidUtilities.dp(8), Theme.getColor(Theme.key_featuredStickers_addButton), Theme.getColor(Theme.key_featuredStickers_addButtonPressed)));
        button.setOnClickListener(listener);
        return button;
    }

    /**
     * null maps to an empty string. Prefix checks run before the switch, so any suffix matches:
     * FLOOD_WAIT_30 and FLOOD_WAIT_5 both give the same flood-wait text.
     */
    protected static String errorText(String error) {
        if (error == null) return "";
        if (error.startsWith("FLOOD_WAIT_") || error.startsWith("FLOOD_PREMIUM_WAIT_")) {
            return s(R.string.BroadcastErrorFloodWait);
        } else if (error.startsWith("SLOWMODE_WAIT_")) {
            return s(R.string.BroadcastErrorSlowmode);
        }
        switch (error) {
            case "USER_IS_BLOCKED":
            case "YOU_BLOCKED_USER":
                return s(R.string.BroadcastErrorBlocked);
            case "INPUT_USER_DEACTIVATED":
            case "USER_DEACTIVATED_BAN":
            case "USER_DEACTIVATED":
                return s(R.string.BroadcastErrorDeactivated);
            case "CHAT_SEND_PLAIN_FORBIDDEN":
            case "CHAT_WRITE_FORBIDDEN":
                return s(R.string.BroadcastErrorWriteForbidden);
            case "CHAT_SEND_MEDIA_FORBIDDEN":
            case "CHAT_SEND_DOCS_FORBIDDEN":
            case "CHAT_SEND_PHOTOS_FORBIDDEN":
                return s(R.string.BroadcastErrorMediaForbidden);
            case "CHAT_FORBIDDEN":
            case "CHANNEL_PRIVATE":
                return s(R.string.BroadcastErrorPrivate);
            case "BROADCAST_FILE_MISSING":
                return s(R.string.BroadcastFileMissing);
            case "USER_BANNED_IN_CHANNEL":
                return s(R.string.BroadcastErrorBanned);
            case "PEER_FLOOD":
                return s(R.string.BroadcastAccountRestricted);
            case "CHAT_ADMIN_REQUIRED":
                return s(R.string.BroadcastErrorAdminRequired);
            case "CHAT_ID_INVALID":
            case "PEER_ID_INVALID":
            case "USER_ID_INVALID":
            case "CHANNEL_INVALID":
                return s(R.string.BroadcastErrorRecipient);
            case "MESSAGE_TOO_LONG":
                return s(R.string.BroadcastTooLong);
            case "MESSAGE_EMPTY":
                return s(R.string.BroadcastNeedContent);
            case "TIMEOUT":
                return s(R.string.BroadcastErrorTimeout);
            case "BROADCAST_CANNOT_SEND":
                return s(R.string.BroadcastCannotSend);
            case "BROADCAST_STORAGE_ERROR":
                return s(R.string.BroadcastStorageError);
            case "BROADCAST_PAID_UNSUPPORTED":
                return s(R.string.BroadcastPaidUnsupported);
            case "BROADCAST_INTERRUPTED":
                return s(R.string.BroadcastInterrupted);
            // Unknown codes keep the raw string for diagnosis, e.g. generic text followed by "
            // (SOME_CODE)".
            default:
                return s(R.string.BroadcastErrorUnknown) + " (" + error + ")";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Close the page if the active account switched to another user
        if (controller != null && ownerId != UserConfig.getInstance(account).getClientUserId()) finish();
    }
}
