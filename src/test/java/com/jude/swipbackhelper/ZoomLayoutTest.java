package com.jude.swipbackhelper;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class ZoomLayoutTest {

    static class Zoom extends ZoomLayout {
        Zoom(Context context) {
            super(context);
        }
    }

    @Test
    public void clickOnContentZoomsOutThroughOneTransition() {
        Zoom zoom = new Zoom(Robolectric.setupActivity(LaunchActivity.class));
        View content = new View(zoom.getContext());
        zoom.addView(content);
        zoom.setContentView(content);
        zoom.setThumbRect(new Rect(10, 20, 110, 120));
        zoom.setWidthAndHeightRatio(0.5f);
        List<String> events = new ArrayList<>();
        zoom.setOnTransformListener(new ZoomLayout.TransformListener() {
            @Override
            public void onStateStart(ZoomLayout.ZoomState state) {
                events.add("start " + state);
            }

            @Override
            public void onStateEnd(ZoomLayout.ZoomState state) {
                events.add("end " + state);
            }
        });
        zoom.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        zoom.layout(0, 0, 400, 800);

        content.performClick();
        content.performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 800, Bitmap.Config.ARGB_8888));
        zoom.draw(canvas);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        zoom.draw(canvas);

        assertEquals(Arrays.asList("start STATE_OUT", "end STATE_OUT"), events);
        assertEquals(0, zoom.getBackground().getAlpha());
    }
}
