package org.telegram.abhi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.ApplicationLoader;

@RunWith(RobolectricTestRunner.class)
public class HookTest {

    @Test
    public void hookAndUnhookKeepFlagAndPreferenceInStep() {
        SharedPreferences config = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0);
        Hook.hook();
        assertTrue(Hook.candelMessages && config.getBoolean("candelMessages", false));
        Hook.unhook();
        assertFalse(Hook.candelMessages || config.getBoolean("candelMessages", true));
    }

    @Test
    public void unhookWritesNothingWhileTheFlagIsOff() {
        SharedPreferences config = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", 0);
        Hook.candelMessages = false;
        Hook.unhook();
        assertFalse(config.contains("candelMessages"));
    }
}
