package com.lanmerex.chatmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.R;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.LaunchActivity;

import backend.Backend;
import com.lanmerex.recent.RecentDialogRepository;
import com.lanmerex.view.CheckContentView;
import com.lanmerex.view.SwitchView;
import service.BaseTranslationService;

@RunWith(RobolectricTestRunner.class)
public class ChatManageFragmentTest {

    private Backend backend;

    @After
    public void stop() {
        backend.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** Plans come from the backend; the shield switch turns them all off there; period and types are saved for the recent filter. */
    @Test
    public void showsPlansSwitchesShieldAndSavesRecentSettings() throws Exception {
        backend = new Backend();
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"));
        UserConfig.getInstance(0).clientUserId = 100;
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ChatManageFragment fragment = new ChatManageFragment();
        activity.presentFragment(fragment);
        settle();
        View root = activity.getWindow().getDecorView();
        SwitchView shield = root.findViewById(R.id.all_shield_toggle);
        assertEquals(View.VISIBLE, root.findViewById(R.id.shield_plan_2).getVisibility());
        assertTrue(shield.isChecked());
        assertTrue(shield.switchView().getWidth() > 0);

        shield.performClick();
        settle();
        assertFalse(shield.isChecked());
        assertFalse(com.lanmerex.config.UserConfig.Companion.getInstance().getShieldPlanRepository().getPlan(0).isSwitchOn());

        root.findViewById(R.id.recent_chat_toggle).performClick();
        root.findViewById(R.id.recent_chat_time_check).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.in_thirty_days).performClick();
        dialog.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals(30, RecentDialogRepository.Companion.getTimeLimitType());
        assertEquals("In 30 days", ((CheckContentView) root.findViewById(R.id.recent_chat_time_check)).checkContentView().getText().toString());

        root.findViewById(R.id.recent_chat_type_4).performClick();
        fragment.onFragmentDestroy();
        assertEquals(7, RecentDialogRepository.Companion.getContentLimitType());
    }
}
