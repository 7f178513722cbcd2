package com.lanmerex.guide.indicator;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Parcel;
import android.view.AbsSavedState;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SavedStateTest {

    /** The indicator's index and count come back from a parcel as written. */
    @Test
    public void indexAndCountSurviveAParcel() {
        SavedState state = new SavedState(AbsSavedState.EMPTY_STATE);
        state.setSelectedIndex(2);
        state.setCount(5);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SavedState back = SavedState.CREATOR.createFromParcel(parcel);
        assertEquals(2, back.getSelectedIndex());
        assertEquals(5, back.getCount());
    }

    /** Under a pager of three pages, on the second: three dots, the second one opaque. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void indicatorFollowsThePager() {
        PageIndicator indicator = new PageIndicator(RuntimeEnvironment.getApplication());
        indicator.setCount(3);
        indicator.setSelectedIndex(1);
        indicator.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        indicator.layout(0, 0, indicator.getMeasuredWidth(), indicator.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(bitmap));
        int dot = indicator.getWidth() / 3;
        assertEquals(Color.WHITE, bitmap.getPixel(dot + dot / 2, indicator.getHeight() / 2));
        assertEquals(0x66, Color.alpha(bitmap.getPixel(dot / 2, indicator.getHeight() / 2)));
    }
}
