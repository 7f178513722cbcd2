package com.lanmerex.TmExApp.feature.dialogfilter

import mk.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.MessagesController
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager

@RunWith(RobolectricTestRunner::class)
class NexusFilterManagerTest {

    /** The five presets go to the server once, in order, and the account is marked done. */
    @Test
    fun presetsUploadedOnce() {
        UserConfig.getInstance(0).clientUserId = 100
        NexusFilterManager.addDefaultNexusFilterToServer()
        val deadline = System.currentTimeMillis() + 10_000
        while (!PreferenceStore.getPreferences().getBoolean("FilterAddStatus-0", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        val filters = ConnectionsManager.dialogFilters[0]!!
        assertEquals(listOf("Contacts", "Groups", "Bots", "Channels", "Non-Contacts"), (2..6).map { filters[it]!!.title })
        assertTrue(filters[3]!!.groups)
        assertEquals(listOf(2, 3, 4, 5, 6), ConnectionsManager.dialogFiltersOrder[0])
        assertTrue(NexusFilterManager.getNexusPreFilters().isEmpty())
    }

    /** A folder of the user's own at id 4 stays: the presets take the first five free ids in a row. */
    @Test
    fun presetsSkipUsersFolder() {
        UserConfig.selectedAccount = 1
        UserConfig.getInstance(1).clientUserId = 200
        MessagesController.getInstance(1).dialogFiltersById.put(4, MessagesController.DialogFilter())
        NexusFilterManager.addDefaultNexusFilterToServer()
        val deadline = System.currentTimeMillis() + 10_000
        while (!PreferenceStore.getPreferences().getBoolean("FilterAddStatus-1", false) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        UserConfig.selectedAccount = 0
        assertEquals(listOf(5, 6, 7, 8, 9), ConnectionsManager.dialogFiltersOrder[1])
    }
}
