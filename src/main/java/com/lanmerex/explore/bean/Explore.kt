/*
 * Extension helpers on SessionSt that read its member count and verified flag, and turn the count
 * into a short label.
 */
package com.lanmerex.explore.bean

fun SessionSt.memberCntValue(): Int {
    return memberCnt
}

fun SessionSt.memberCntValueFormat(): CharSequence {
    val memberCntInt = memberCntValue()

    when {
        memberCntInt < 0 -> return "0"
        memberCntInt < 1000 -> return memberCntInt.toString()
        // Division truncates: 1999 gives "1K" and 1500000 gives "1M".
        memberCntInt < 1000000 -> return ((memberCntInt / 1000).toString() + "K")
        memberCntInt < 1000000000 -> return ((memberCntInt / 1000000).toString() + "M")
        else -> return ((memberCntInt / 1000000000).toString() + "B")
    }
}


fun SessionSt.verifiedValue(): Boolean {
    return verified
}
