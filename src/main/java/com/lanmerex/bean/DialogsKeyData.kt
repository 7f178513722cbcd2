/*
 * Maps a dialog action key to the localized label and the drawable shown for it. Each key is
 * identified by its keyType flag and a select toggle. The class adds only the mutable select flag
 * to DialogKeyBase, whose constructor receives type. Both lookups are static and read only keyType
 * and select, so callers set select before asking for a title or icon. When a new flag is added,
 * getTitle and getIcon must both gain a branch for it so the label and the icon stay in step.
 */
package com.lanmerex.bean

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import org.telegram.messenger.LocaleController
import org.telegram.messenger.R

import dialogkey.DialogKeyBase

class DialogsKeyData(type: Int) : DialogKeyBase(type) {

    /**
     * Picks which form of a paired label and icon is shown. True gives the first of each pair,
     * such as Pin over UnPin, and false gives the second. It starts false, so a new pin key shows
     * UnPin until select is set. Keys 8, 64, 256 and 512 ignore it.
     */
    var select = false

    companion object {

        // keyType values are single-bit flags: 2 pin, 4 mute, 8 add to folder, 16 archive,
        // 32 read, 64 delete, 128 clear history, 256 remove from folder, 512 block
        fun getTitle(data: DialogsKeyData): String {
            // Each branch matches one exact value, so branch order does not matter. For example,
            // keyType 4 with select false yields the LanmerexUnmute string. Values that are not
            // listed fall to else and return an empty string rather than failing; this includes 0
            // and combined flags such as 6 (2 and 4 together).
            return when (data.keyType) {
                2 -> {
                    if (data.select) {
                        LocaleController.getString("LanmerexPin", R.string.LanmerexPin)
                    } else {
                        LocaleController.getString("LanmerexUnPin", R.string.LanmerexUnPin)
                    }
                }

                4 -> {
                    if (data.select) {
                        LocaleController.getString("LanmerexMute", R.string.LanmerexMute)
                    } else {
                        LocaleController.getString("LanmerexUnmute", R.string.LanmerexUnmute)
                    }
                }

                // Add to folder has one label whatever select is; the same holds for 64, 512 and
                // 256 below.
                8 -> {
                    LocaleController.getString("LanmerexFolder", R.string.LanmerexFolder)
                }

                64 -> {
                    LocaleController.getString("LanmerexDelete", R.string.LanmerexDelete)
                }

                16 -> {
                    if (data.select) {
                        LocaleController.getString("LanmerexArchive", R.string.LanmerexArchive)
                    } else {
                        LocaleController.getString("LanmerexUnarchive", R.string.LanmerexUnarchive)
                    }
                }

                512 -> {
                    LocaleController.getString("LanmerexBlock", R.string.LanmerexBlock)
                }

                32 -> {
                    if (data.select) {
                        LocaleController.getString("LanmerexRead", R.string.LanmerexRead)
                    } else {
                        LocaleController.getString("LanmerexUnread", R.string.LanmerexUnread)
                    }
                }

                256 -> {
                    LocaleController.getString("LanmerexUnfolder", R.string.LanmerexUnfolder)
                }

                // Unlike the other toggles, select here chooses between two clear strings,
                // LanmerexClear and LanmerexClear2, rather than an action and its reverse.
                128 -> {
                    if (data.select) {
                        LocaleController.getString("LanmerexClear", R.string.LanmerexClear)
                    } else {
                        LocaleController.getString("LanmerexClear2", R.string.LanmerexClear2)
                    }
                }

                else -> {
                    ""
                }
            }

        }

        /**
         * Uses the same keyType branches as getTitle but returns a drawable. Unknown values return
         * null, so callers must handle a missing icon.
         */
        fun getIcon(context: Context, data: DialogsKeyData): Drawable? {
            return when (data.keyType) {
                2 -> {
                    // True shows the pin icon and false the unpin icon, matching the title chosen
                    // for the same state.
                    val icon = if (data.select) {
                        R.drawable.ic_lanmerex_pin
                    } else {
                        R.drawable.ic_lanmerex_unpin
                    }
                    // The drawable from ContextCompat.getDrawable is returned as-is, so a null
                    // result from that call also reaches the caller.
                    ContextCompat.getDrawable(context, icon)
                }

                4 -> {
                    val icon = if (data.select) {
                        R.drawable.ic_lanmerex_mute
                    } else {
                        R.drawable.ic_lanmerex_unmute
                    }
                    ContextCompat.getDrawable(context, icon)
                }

                64 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_delete)
                }

                8 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_add_folder)
                }

                16 -> {
                    val icon = if (data.select) {
                        R.drawable.ic_lanmerex_archive
                    } else {
                        R.drawable.ic_lanmerex_unarchive
                    }
                    ContextCompat.getDrawable(context, icon)
                }

                32 -> {
                    val icon = if (data.select) {
                        R.drawable.ic_lanmerex_read
                    } else {
                        R.drawable.ic_lanmerex_unread
                    }
                    ContextCompat.getDrawable(context, icon)
                }

                512 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_block)
                }

                256 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_remove_folder)
                }

                // Clear has one icon for both select states, even though its title changes with
                // select.
                128 -> {
                    ContextCompat.getDrawable(context, R.drawable.ic_lanmerex_clear)
                }

                else -> {
                    // Reached for 0 and for combined flags such as 6, which also get an empty
                    // title from getTitle.
                    return null
                }
            }
        }
    }

}
