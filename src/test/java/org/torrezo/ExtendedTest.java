package org.torrezo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.Cells.TextCheckCell;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ExtendedTest {

    private LaunchActivity activity;

    private View show() {
        activity = Robolectric.setupActivity(LaunchActivity.class);
        Extended dialog = new Extended(activity);
        dialog.show();
        return dialog.getWindow().getDecorView();
    }

    private SharedPreferences prefs() {
        return ApplicationLoader.applicationContext.getSharedPreferences(Extended.PREFS, 0);
    }

    /** The first TextView whose text or hint starts with start. */
    public static <T extends TextView> T find(View view, String start) {
        if (view instanceof TextView && (((TextView) view).getText().toString().startsWith(start)
                || String.valueOf(((TextView) view).getHint()).startsWith(start))) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), start);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void togglesKeyAndProviderStoreTheirSettingsAndChangeTheirCells() {
        View root = show();
        TextCheckCell saveDeleted = find(root, "⌗");
        saveDeleted.performClick();
        assertTrue(saveDeleted.isChecked() && Extended.SaveDeletedHelper && prefs().getBoolean("save_deleted", false));

        EditText key = find(root, "API key");
        key.setText(" abc123 ");
        assertEquals("abc123", prefs().getString("assembly_api_key", null));
        find(root, "Gemini").performClick();
        assertTrue(prefs().getBoolean("use_gemini", false));
        assertEquals(View.GONE, key.getVisibility());
        assertTrue(find(root, activity.getString(R.string.AssemblyAIPaid)) != null);

        find(root, "Subscribe").performClick();
        assertEquals("https://t.me/example_channel", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void softTunnelStaysOffWithoutASubscription() {
        View root = show();
        TextCheckCell tunnel = find(root, "⌁");
        tunnel.performClick();
        assertFalse(tunnel.isChecked() || SharedConfig.overrideCustomTabs);
        assertFalse(ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0).getBoolean("overrideCustomTabs", true));
        assertEquals("ⓘ For subscribers of t.me/example_channel", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void starsBalanceIsSavedAndShownWhileItsOverlaySlidesInAndOut() {
        MessagesController.getGlobalNotificationsSettings().edit().putFloat("stPulout_SLayoutX", 30f).commit();
        View root = show();
        TextView row = find(root, "⭐");
        row.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        EditText stars = find(root, "Stars balance");
        View overlay = (View) stars.getParent();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(1f, overlay.getAlpha(), 0.001f);
        assertEquals(30f, overlay.getTranslationX(), 0.001f);

        stars.setText("1500");
        assertEquals("1500", prefs().getString("stars_balance", null));
        assertEquals("⭐ Stars balance: 1500", row.getText().toString());
        stars.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }
}
