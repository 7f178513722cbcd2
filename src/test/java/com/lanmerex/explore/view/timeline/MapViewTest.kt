package com.lanmerex.explore.view.timeline

import android.app.Activity
import android.os.Looper
import com.lanmerex.bean.MessageObjectV2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.telegram.messenger.ImageLoader
import org.telegram.messenger.ImageLocation
import org.telegram.messenger.ImageReceiver
import org.telegram.messenger.MessageObject
import org.telegram.messenger.MessagesController
import org.telegram.tgnet.TLRPC

@RunWith(RobolectricTestRunner::class)
class MapViewTest {

    private fun receiver(view: MapView, name: String) =
        MapView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(view) as ImageReceiver

    /** A geo message asks for its map through the web-file proxy (provider 2) or a registered map URL (3/4), and badges the sender. */
    @Test
    fun geoMessageAsksForItsMapAndSenderAvatar() {
        val author = TLRPC.User().apply { id = 7; first_name = "Ann" }
        MessagesController.getInstance(0).users[7L] = author
        val message = TLRPC.Message().apply {
            id = 1
            message = ""
            media = TLRPC.TL_messageMediaGeo().apply { geo = TLRPC.GeoPoint().apply { lat = 48.85; _long = 2.35 } }
            peer_id = TLRPC.TL_peerChannel().apply { channel_id = 50 }
            from_id = TLRPC.TL_peerUser().apply { user_id = 7 }
        }
        val msg = MessageObjectV2(0, message)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = MapView(activity, null)
        activity.setContentView(view)

        view.bind(msg)
        shadowOf(Looper.getMainLooper()).idle()
        val map = receiver(view, "mapReceiver")
        assertEquals(MessageObject.TYPE_GEO, msg.type)
        assertTrue(map.imageLocation.webFile.url.startsWith("geo:48.850000,2.350000"))
        assertSame(msg.lastGeoWebFileSet, ImageLocation::class.java.cast(msg.lastGeoWebFileSet))
        assertSame(author, receiver(view, "avatarReceiver").userOrChat)
        assertTrue(map.isAttached)

        MessagesController.getInstance(0).mapProvider = 3
        view.bind(msg)
        assertTrue(map.imagePath.contains("center=48.850000,2.350000"))
        assertSame(map.imagePath.let { ImageLoader.getInstance().getTestWebFile(it) }?.url?.let { it.startsWith("geo:") }, true)
        MessagesController.getInstance(0).mapProvider = 2
    }
}
