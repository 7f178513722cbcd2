package com.lanmerex.explore

import model.AvatarItem

/**
 * Selected chats first, latest selected on top; then the others, latest joined on top.
 */
class AvatarItemComparator : Comparator<AvatarItem> {
    override fun compare(a: AvatarItem, b: AvatarItem): Int = when {
        a.isSelected != b.isSelected -> if (a.isSelected) -1 else 1
        a.isSelected -> b.selectTime.compareTo(a.selectTime).coerceIn(-1, 1)
        else -> b.joinTime.compareTo(a.joinTime).coerceIn(-1, 1)
    }
}
