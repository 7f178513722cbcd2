package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.Bulletin;

import com.lanmerex.TmExApp.ui.search.SimpleSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class AddFriendActivityTest {

    private static View cell(AddFriendActivity fragment, String name) {
        Object cell = ReflectionHelpers.getField(fragment, name);
        return ReflectionHelpers.getField(cell, "cellRoot");
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The hub as the host presents it: the scan row shows its description; the name row opens the name search. */
    @Test
    public void rowsShowAndOpenSearch() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AddFriendActivity fragment = new AddFriendActivity();
        activity.presentFragment(fragment);
        idle(2);

        TextView des = cell(fragment, "scanContainer").findViewById(R.id.cell_des);
        assertEquals(View.VISIBLE, des.getVisibility());
        assertEquals("Scan a QR code to add a friend or log in", des.getText().toString());

        cell(fragment, "searchNameContainer").performClick();
        ArrayList<BaseFragment> stack = ReflectionHelpers.getField(activity, "stack");
        SimpleSearchActivity search = (SimpleSearchActivity) stack.get(stack.size() - 1);
        assertEquals(SimpleSearchActivity.SEARCH_NAME, (int) ReflectionHelpers.<Integer>getField(search, "searchType"));
    }

    /** A scanned login code signs the waiting device in once; an unknown code gets the server's error. */
    @Test
    public void scannedLoginTokenSignsDeviceIn() throws Exception {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddFriendActivity fragment = new AddFriendActivity();
        activity.presentFragment(fragment);
        idle(2);
        ConnectionsManager.loginTokens.put("AQID_-8", "Desktop");

        cell(fragment, "scanContainer").performClick();
        CameraScanActivity.current.processQr("tg://login?token=AQID/+8");
        idle(15);
        assertFalse(ConnectionsManager.loginTokens.containsKey("AQID_-8"));
        assertEquals("The other device is signed in.", Bulletin.getVisibleBulletin().text.toString());
        assertTrue(CameraScanActivity.current == null);

        cell(fragment, "scanContainer").performClick();
        CameraScanActivity.current.processQr("tg://login?token=AQID_-8");
        idle(15);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("AUTH_TOKEN_INVALID"));
    }
}
