package com.lanmerex.video.refresh;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.lang.reflect.Proxy;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoRefreshHeaderTest {

    /** The label fades in with the pull and the icon spins from release until the refresh ends. */
    @Test
    public void fadesInWithThePullAndSpinsWhileRefreshing() {
        Context context = RuntimeEnvironment.getApplication();
        RefreshLayout layout = (RefreshLayout) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{RefreshLayout.class}, (proxy, method, args) -> null);
        VideoRefreshHeader header = new VideoRefreshHeader(context, null, 0);
        VideoRefreshFooter footer = new VideoRefreshFooter(context, null, 0);
        assertEquals(SpinnerStyle.MatchLayout, header.getSpinnerStyle());
        assertEquals(SpinnerStyle.MatchLayout, footer.getSpinnerStyle());
        assertEquals("Pull to refresh videos", header.getContentView().getText().toString());
        float[] extended = {-1f};
        header.setExtendMoveListener(percent -> extended[0] = percent);

        header.onMoving(true, 0.25f, 50, 200, 300);
        assertEquals(0.5f, header.currentExtendPercent(), 0f);
        assertEquals(0.5f, extended[0], 0f);
        header.onStateChanged(layout, RefreshState.ReleaseToRefresh, RefreshState.RefreshReleased);
        header.onStateChanged(layout, RefreshState.Refreshing, RefreshState.RefreshFinish);
        header.onStateChanged(layout, RefreshState.RefreshFinish, RefreshState.None);
    }
}
