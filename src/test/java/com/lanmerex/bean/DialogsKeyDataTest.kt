package com.lanmerex.bean

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DialogsKeyDataTest {

    /** Each single action flag has a title and icon by its state; combined flags have none. */
    @Test
    fun labels() {
        val pin = DialogsKeyData(2).apply { select = true }
        assertEquals("Pin", DialogsKeyData.getTitle(pin))
        pin.select = false
        assertEquals("Unpin", DialogsKeyData.getTitle(pin))
        assertEquals("Clear", DialogsKeyData.getTitle(DialogsKeyData(128)))
        assertNotNull(DialogsKeyData.getIcon(RuntimeEnvironment.getApplication(), DialogsKeyData(512)))
        assertEquals("", DialogsKeyData.getTitle(DialogsKeyData(6)))
        assertNull(DialogsKeyData.getIcon(RuntimeEnvironment.getApplication(), DialogsKeyData(6)))
    }
}
