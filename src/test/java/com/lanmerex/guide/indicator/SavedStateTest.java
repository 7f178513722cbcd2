package com.lanmerex.guide.indicator;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.view.AbsSavedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
