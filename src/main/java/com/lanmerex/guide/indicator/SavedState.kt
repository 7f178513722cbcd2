/*
 * Carries an indicator's selected index and count through view state save and restore, on top of
 * the superclass state. writeToParcel writes the two ints after the super state, and the private
 * parcel constructor reads them back in that same order.
 */
package com.lanmerex.guide.indicator

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/**
 * 指示器的保存状态
 *
 */
internal class SavedState : View.BaseSavedState {

    // 选中的 index
    var selectedIndex = 0

    // 指示器数量
    var count = 0

    constructor(superState: Parcelable) : super(superState)

    private constructor(parcel: Parcel) : super(parcel) {
        selectedIndex = parcel.readInt()
        count = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(selectedIndex)
        out.writeInt(count)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

            override fun createFromParcel(source: Parcel): SavedState {
                return SavedState(source)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }

    }
}
