package com.lanmerex.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanmerex.channel.TimelineRoomDbProvider;
import com.lanmerex.premium.BandwidthSettingFragment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.Bulletin;
import org.telegram.ui.LaunchActivity;

@RunWith(RobolectricTestRunner.class)
public class LanmerexDownloadManagerTest {

    /** A file message whose bytes the server holds. */
    static MessageObject file(long id, String name, String content) {
        TLRPC.TL_document document = new TLRPC.TL_document();
        document.id = id;
        document.dc_id = 2;
        document.mime_type = "application/pdf";
        document.size = content.length();
        TLRPC.TL_documentAttributeFilename attribute = new TLRPC.TL_documentAttributeFilename();
        attribute.file_name = name;
        document.attributes.add(attribute);
        TLRPC.Message message = new TLRPC.Message();
        message.id = (int) id;
        message.dialog_id = -77;
        message.media = new TLRPC.MessageMedia();
        message.media.document = document;
        ConnectionsManager.files.put(id, content.getBytes());
        return new MessageObject(0, message, false, false);
    }

    /** Runs the UI thread until done; the loader and the database work on their own threads. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()));
    }

    /** Start, copy to Downloads (same bytes reused, another file named name(1)), pause, resume, delete. */
    @Test
    public void downloadsPauseResumeDelete() throws Exception {
        UserConfig.getInstance(0).clientUserId = 9101;
        LanmerexDownloadManager manager = LanmerexDownloadManager.Companion.getInstance(0);
        manager.init();
        List<String> events = new ArrayList<>();
        LanmerexDownloadManager.GlobalDownloadListener listener = new LanmerexDownloadManager.GlobalDownloadListener() {
            public void onNewDownload(DownloadInfo info) { events.add("new " + info.getDocumentId()); }
            public void onDeleteDownload(DownloadInfo info) { events.add("delete " + info.getDocumentId()); }
            public void onDownloadSuccess(DownloadInfo info) { events.add("done " + new File(info.getFilePath()).getName()); }
            public void onDownloadProgressUpdate(DownloadInfo info) { events.add("progress " + info.getCurrentDownloadedSize()); }
            public void onDownloadInfoUpdate(DownloadInfo info, int type) { events.add("update " + type); }
        };
        manager.registerGlobalListener(listener);
        manager.registerGlobalListener(listener);

        MessageObject first = file(501, "report.pdf", "one");
        manager.startDownloading(first);
        until(() -> events.contains("done report.pdf"));
        assertEquals(Arrays.asList("new 501", "update 3", "progress 3", "done report.pdf"), events);
        MessageObject same = file(502, "report.pdf", "one");
        manager.startDownloading(same);
        until(() -> manager.isDownloaded(same));
        MessageObject other = file(503, "report.pdf", "two");
        manager.startDownloading(other);
        until(() -> manager.isDownloaded(other));
        File dir = manager.getDestFileDir();
        assertEquals(Arrays.asList("report(1).pdf", "report.pdf"), Arrays.asList(dir.list()).stream().sorted().toList());
        assertEquals("two", read(new File(dir, "report(1).pdf")));

        MessageObject movie = file(504, "movie.pdf", "three");
        manager.startDownloading(movie);
        for (int i = 0; i < 500 && !manager.isDownloading(movie); i++) Thread.sleep(10);
        manager.pauseDownloading(movie);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.isPauseDownloaded(movie));
        assertFalse(manager.getAllFinishDownload().toString(), manager.isDownloaded(movie));
        manager.startDownloading(movie);
        until(() -> manager.isDownloaded(movie));
        assertEquals("three", read(new File(dir, "movie.pdf")));

        DownloadInfo info = manager.getAllFinishDownload().stream().filter(d -> d.getDocumentId() == 504).findFirst().get();
        events.clear();
        manager.deleteDownloadInfo(info);
        until(() -> !new File(dir, "movie.pdf").exists());
        assertEquals(List.of("delete 504"), events);
        assertFalse(manager.getAllFinishDownload().toString(), manager.isDownloaded(movie));
        DownloadInfoDao dao = TimelineRoomDbProvider.INSTANCE.getDatabase().downloadInfoDao();
        assertNull(Executors.newSingleThreadExecutor().submit(() -> dao.queryByDocumentId(504)).get());

        manager.unregisterGlobalListener(listener);
        manager.startDownloading(file(505, "notes.pdf", "four"));
        until(() -> manager.getAllFinishDownload().size() == 4);
        assertEquals(List.of("delete 504"), events);
    }

    /** With the name and all ten numbered names taken, the download overwrites none of them. */
    @Test
    public void allNamesTakenKeepsExistingFiles() throws Exception {
        UserConfig.getInstance(0).clientUserId = 9103;
        LanmerexDownloadManager manager = LanmerexDownloadManager.Companion.getInstance(2);
        manager.init();
        File dir = manager.getDestFileDir();
        for (int i = 0; i <= 10; i++) Files.write(new File(dir, i == 0 ? "a.pdf" : "a(" + i + ").pdf").toPath(), "old".getBytes());
        MessageObject download = file(701, "a.pdf", "new");
        manager.startDownloading(download);
        until(() -> manager.isDownloaded(download));
        assertEquals("old", read(new File(dir, "a(10).pdf")));
    }

    /** More than ten at once is refused whole; the speed prompt shows once, and its "Set" opens the speed screen in the launcher. */
    @Test
    public void limitAndOneTimeSpeedPrompt() {
        UserConfig.getInstance(0).clientUserId = 9102;
        LaunchActivity launcher = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launcher.presentFragment(new BandwidthSettingFragment());
        LanmerexDownloadManager manager = LanmerexDownloadManager.Companion.getInstance(1);
        List<MessageObject> eleven = new ArrayList<>();
        for (int i = 0; i < 11; i++) eleven.add(file(600 + i, "f" + i + ".pdf", "x"));
        manager.startDownloading(eleven);
        assertEquals("Only 10 more files can download now.", Bulletin.getVisibleBulletin().text.toString());
        assertTrue(manager.getAllDownloading().isEmpty());

        manager.startDownloading(eleven.get(0));
        Bulletin prompt = Bulletin.getVisibleBulletin();
        assertEquals("Choose how fast files download.", prompt.text.toString());
        assertEquals("Set", prompt.buttonText.toString());
        manager.startDownloading(eleven.get(1));
        assertSame(prompt, Bulletin.getVisibleBulletin());
        prompt.onButtonClick.run();
        assertEquals(2, launcher.getFragmentStack().size());
        assertTrue(launcher.getFragmentStack().get(1) instanceof BandwidthSettingFragment);
    }
}
