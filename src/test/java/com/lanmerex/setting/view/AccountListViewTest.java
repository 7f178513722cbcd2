package com.lanmerex.setting.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import com.lanmerex.widget.SimpleTextView;

@RunWith(RobolectricTestRunner.class)
public class AccountListViewTest {

    private static void collect(View view, List<View> out, Class<?> type) {
        if (type.isInstance(view)) out.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), out, type);
        }
    }

    /** One row per signed-in account, the check on the selected one; taps report the row's position or the add row. */
    @Test
    public void listsSignedInAccountsAndReportsTaps() {
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            UserConfig.getInstance(a).currentUser = null;
            UserConfig.getInstance(a).clientUserId = 0;
        }
        String[] names = {"Ann", "Bob"};
        for (int a = 0; a < 2; a++) {
            TLRPC.User user = new TLRPC.User();
            user.id = 100 + a;
            user.first_name = names[a];
            UserConfig.getInstance(a).currentUser = user;
        }
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        AccountListView panel = new AccountListView(activity);
        List<String> taps = new ArrayList<>();
        panel.setOnAccountClickListener(new AccountListView.OnAccountClickListener() {
            public void onAccountClick(View view) {
                taps.add("add");
            }

            public void onAccountSelected(View view, int position) {
                taps.add("row " + position);
            }
        });
        activity.setContentView(panel);
        panel.refresh();
        panel.setExpanded(true, false);
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1400);

        List<View> rows = new ArrayList<>();
        collect(root, rows, SettingCompatDrawerUserCell.class);
        assertEquals(2, rows.size());
        List<View> texts = new ArrayList<>();
        collect(rows.get(1), texts, SimpleTextView.class);
        assertEquals("Bob", ((TextView) texts.get(0)).getText().toString());
        List<View> checks = new ArrayList<>();
        collect(root, checks, org.telegram.ui.Components.GroupCreateCheckBox.class);
        assertEquals(View.VISIBLE, checks.get(0).getVisibility());
        assertEquals(View.INVISIBLE, checks.get(1).getVisibility());

        rows.get(1).performClick();
        List<View> add = new ArrayList<>();
        collect(root, add, cells.AddCell.class);
        add.get(0).performClick();
        assertEquals(List.of("row 1", "add"), taps);
    }
}
