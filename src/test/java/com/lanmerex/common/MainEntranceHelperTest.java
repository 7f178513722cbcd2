package com.lanmerex.common;

import static org.junit.Assert.assertEquals;

import com.lanmerex.label_manage.Unit;
import com.lanmerex.mmkv.LanmerexSp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.telegram.messenger.UserConfig;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class MainEntranceHelperTest {

    /** The entrance comes from the application; launches go to the registered bridge. */
    @Test
    public void entranceAndBridge() {
        assertEquals(LaunchActivity.class, MainEntranceHelper.getMainEnTranceActivity());
        List<String> seen = new ArrayList<>();
        MainEntranceHelper.registerBridge(new MainEntranceHelper.Function() {
            @Override
            public void launchBandwidthSetting(BaseFragment fragment) {
                seen.add("bandwidth");
            }

            @Override
            public void launchDownload(BaseFragment fragment) {
                seen.add("download");
            }

            @Override
            public void launchLabelManageFragment(BaseFragment fragment, List<Unit> selected) {
                seen.add("label" + selected.size());
            }

            @Override
            public void switchTheme() {
                seen.add("theme");
            }
        });
        MainEntranceHelper.launchBandwidthSettingFragment(null);
        MainEntranceHelper.launchDownloadFragment(null);
        MainEntranceHelper.launchSetLabelFragment(null, new ArrayList<>());
        MainEntranceHelper.switchTheme();
        MainEntranceHelper.unregisterBridge();
        MainEntranceHelper.switchTheme();
        assertEquals(List.of("download", "label0", "theme"), seen);
    }

    /** dp follows the AutoSize density (screen width over 360 dp). */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void dpAtAutoSizeDensity() {
        assertEquals(22, AutoSizeEtx.dp(10f));
    }

    /** Helpers read and write the global store; the account store is its own. */
    @Test
    public void storesKeepTheirValues() {
        UserConfig.getInstance(0).clientUserId = 42;
        LanmerexSp.INSTANCE.putInt("k", 7);
        LanmerexSp.INSTANCE.getCurAccountSp().edit().putInt("k", 9).apply();
        assertEquals(Integer.valueOf(7), LanmerexSp.INSTANCE.getInt("k", 0));
        assertEquals(9, LanmerexSp.INSTANCE.getAccountSp(42).getInt("k", 0));
        assertEquals("lanmerex_sp_42", LanmerexSp.INSTANCE.getSpName());
    }
}
