package com.zalroria.advanced_reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import huynguyen.hlibs.android.update.GetUpdate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend();
        System.setProperty(GetUpdate.URL_SETTING, backend.url("/update"));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private MainActivity start() throws InterruptedException {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        settle();
        return activity;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog tap(MainActivity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void switchesStoreTheirSettingAndANewerReleaseIsOffered() throws Exception {
        HttpURLConnection publish = (HttpURLConnection) new URL(backend.url("/update?package=org.telegram.messenger")).openConnection();
        publish.setRequestMethod("POST");
        publish.setDoOutput(true);
        try (OutputStream out = publish.getOutputStream()) {
            out.write("{\"version\":\"1.1.80\",\"url\":\"https://help-site.example/download/1.1.80\"}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, publish.getResponseCode());

        MainActivity activity = start();
        ((CompoundButton) activity.findViewById(R.id.switch_allow_zalo)).setChecked(false);
        assertFalse(activity.configManage.isZaloHandle());
        assertTrue(activity.configManage.isMessengerHandle());

        TextView offer = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Bản cập nhật mới Telegram(1.1.80)", offer.getText().toString());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("https://help-site.example/download/1.1.80", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void nothingIsOfferedWhileTheServerHasThisVersion() throws Exception {
        MainActivity activity = start();
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_help, 0);
        assertEquals("https://help-site.example/p/tra-loi-nhanh-nang-cao.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void symbolSheetAddsAndRemovesPairs() throws Exception {
        MainActivity activity = start();
        Dialog sheet = tap(activity, R.id.setupConverSymbol);
        ((TextView) sheet.findViewById(R.id.text_symbol)).setText(":)");
        ((TextView) sheet.findViewById(R.id.text_emoji)).setText("🙂");
        sheet.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("🙂", activity.configManage.getConvertSymbolList().get(":)"));
        RecyclerView rows = sheet.findViewById(R.id.recyle_view);
        assertEquals(":)", ((TextView) rows.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals("", ((TextView) sheet.findViewById(R.id.text_symbol)).getText().toString());

        rows.getChildAt(0).performLongClick();
        assertTrue(activity.configManage.getConvertSymbolList().isEmpty());
    }

    @Test
    public void phoneSheetAddsAndRemovesCommands() throws Exception {
        MainActivity activity = start();
        Dialog sheet = tap(activity, R.id.setup_call_command);
        ((TextView) sheet.findViewById(R.id.text_symbol)).setText("*100#");
        ((TextView) sheet.findViewById(R.id.text_emoji)).setText("balance");
        sheet.findViewById(R.id.btn_save).performClick();
        settle();
        assertEquals("[[\"*100#\",\"balance\"]]", PreferenceManager.getDefaultSharedPreferences(activity).getString("CONF_PHONE_TO_COMMAND", ""));
        ((RecyclerView) sheet.findViewById(R.id.recyle_view)).getChildAt(0).performLongClick();
        assertTrue(activity.configManage.getConvertPhoneList().isEmpty());
    }

    @Test
    public void contactSheetCopiesTheDeviceLine() throws Exception {
        MainActivity activity = start();
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_contact_us, 0);
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.button_dummy_device_info).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Thiết bị: android 35(15)\n"));
        assertEquals("Đã sao chép vào bộ nhớ tạm", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.button_open_web).performClick();
        settle();
        Intent contact = shadowOf(activity.getApplication()).getNextStartedActivity();
        while (contact != null && !Intent.ACTION_VIEW.equals(contact.getAction())) {
            contact = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertFalse(sheet.isShowing());
    }
}
