package org.telegram.ours.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.tgnet.ConnectionsManager;

@RunWith(RobolectricTestRunner.class)
public class BroadcastControllerTest {

    @Test
    public void savedTaskSendsRenderedTextToEachRecipient() throws Exception {
        long owner = Host.signIn(1001, 2001, 2002);
        BroadcastController controller = BroadcastController.getInstance(0);
        BroadcastTask task = Host.task(owner, "Hi {name}", 2001, 2002);
        task.spacing = 1000;

        assertEquals(0, controller.save(task, true));
        Host.until(() -> task.state == 3);

        assertEquals(2, task.count(2));
        assertEquals("Hi User2001", ConnectionsManager.messages.get(0).get(2001L).get(0).message);
        assertEquals("Hi User2002", ConnectionsManager.messages.get(0).get(2002L).get(0).message);
        // the spacing keeps the second message at least 1 s after the first
        assertTrue(task.deliveries.get(1).startedAt - task.deliveries.get(0).startedAt >= 1000);
    }

    @Test
    public void quotaFloodWaitAndPeerFlood() throws Exception {
        long owner = Host.signIn(1002, 2011, 2012, 2013, 2014, 2015, 2016);
        BroadcastController controller = BroadcastController.getInstance(0);
        // at most 5 recipients by default
        assertEquals(R.string.BroadcastLimit, controller.save(Host.task(owner, "x", 2011, 2012, 2013, 2014, 2015, 2016), true));

        ConnectionsManager.sendErrors.put(2011L, "FLOOD_WAIT_1");
        BroadcastTask flooded = Host.task(owner, "x", 2011);
        assertEquals(0, controller.save(flooded, true));
        Host.until(() -> flooded.deliveries.get(0).retryAt > 0);
        BroadcastTask.Delivery delivery = flooded.deliveries.get(0);
        assertEquals(0, delivery.state);
        assertTrue(delivery.retryAt > System.currentTimeMillis());

        ConnectionsManager.sendErrors.put(2011L, "PEER_FLOOD");
        Host.until(() -> flooded.state == 2);
        assertEquals("PEER_FLOOD", delivery.error);
        assertEquals("PEER_FLOOD", flooded.lastError);
    }

    @Test
    public void paidRecipientIsRefusedAndSlowModeDelaysOnlyItsTask() throws Exception {
        long owner = Host.signIn(1009, 2091, 2092, 2093);
        BroadcastController controller = BroadcastController.getInstance(0);
        MessagesController.getInstance(0).sendPaidMessagesStars.put(2091L, 10L);
        BroadcastTask paid = Host.task(owner, "x", 2091);
        controller.save(paid, true);
        Host.until(() -> paid.count(3) == 1);
        assertEquals("BROADCAST_PAID_UNSUPPORTED", paid.deliveries.get(0).error);
        assertNull(ConnectionsManager.messages.getOrDefault(0, new java.util.HashMap<>()).get(2091L));

        ConnectionsManager.sendErrors.put(2092L, "SLOWMODE_WAIT_3600");
        BroadcastTask slow = Host.task(owner, "slow", 2092);
        controller.save(slow, true);
        Host.until(() -> slow.deliveries.get(0).retryAt > 0);
        BroadcastTask other = Host.task(owner, "other", 2093);
        controller.save(other, true);
        Host.until(() -> other.state == 3);
        assertEquals(1, other.count(2));
        assertEquals(0, slow.deliveries.get(0).state);
    }
}
