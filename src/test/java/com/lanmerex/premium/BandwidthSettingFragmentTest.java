package com.lanmerex.premium;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.R;
import org.telegram.ui.Components.SlideChooseView;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BandwidthSettingFragmentTest {

    /** Choosing 10x keeps level 3, hands it to the controller, tells listeners; back closes the screen. */
    @Test
    public void chosenSpeedIsKeptAndPosted() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        BandwidthSettingFragment fragment = new BandwidthSettingFragment();
        activity.presentFragment(fragment);
        ViewGroup root = activity.findViewById(android.R.id.content);
        TextView desc = root.findViewById(R.id.speed_rate_text);
        assertEquals(activity.getString(R.string.normal_speed_tip), desc.getText().toString());

        List<Integer> posted = new ArrayList<>();
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> posted.add(id), NotificationCenter.notifySpeedChangeAction);
        ViewGroup slider = root.findViewById(R.id.spedd_slider_container);
        ((SlideChooseView) slider.getChildAt(0)).getChildAt(3).performClick();

        assertEquals(3, MessagesController.getMainSettings(0).getInt("lanmerex_download_speed_level", 1));
        assertEquals(3, MessagesController.getInstance(0).downloadPremiumLevel);
        assertEquals(List.of(NotificationCenter.notifySpeedChangeAction), posted);
        assertEquals(activity.getString(R.string.real_speed_tip), desc.getText().toString());

        ((ViewGroup) fragment.getActionBar()).getChildAt(0).performClick();
        assertEquals(0, ((ViewGroup) ((ViewGroup) root.getChildAt(0))).getChildCount());
    }
}
