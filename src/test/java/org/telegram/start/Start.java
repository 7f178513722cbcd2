package org.telegram.start;

import android.app.Activity;
import android.app.Dialog;
import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.messenger.CsvUpdateChecker;
import org.telegram.messenger.LogHelper;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_wallet;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.PersonalUpdater;
import org.telegram.messenger.StartupDiagnostics;
import org.telegram.messenger.UserConfig;
import org.telegram.ours.broadcast.BroadcastActivity;
import org.telegram.ours.broadcast.BroadcastController;
import org.telegram.ours.broadcast.BroadcastTask;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.Wallet.GramWallet;

import backend.Backend;
import org.telegram.messenger.ArticleTranslationManager;
import callback.RequestCallback;
import com.lanmerex.TmExApp.feature.dialogfilter.NexusFilterManager;
import com.lanmerex.config.AppConfig;
import com.lanmerex.widget.ReLoginDialogHelp;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import service.BaseTranslationService;
import huynguyen.hlibs.android.update.GetUpdate;
import speech.SpeechServer;

/**
 * Starts the app from its launcher under Robolectric, then does the host's part for the class
 * named by -Dshow (a dialog is shown, a BaseFragment presented, an activity started, a voice
 * message handed to a transcriber after its settings dialog, if any, is shown), taps the view or
 * menu item whose id is named by -Dclick (long-presses it with -Dlong=true), prints what shows
 * and writes target/start/NAME.png.
 * The backend stand-in serves the app meanwhile.
 * Run: mvn -q test -Dtest=Start -Dshow=com.TeldeZo.ExtendedSettingsDialog
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        Backend backend = new Backend();
        System.setProperty(GetUpdate.URL_SETTING, backend.url("/update"));
        System.setProperty("ours.server.url", backend.url(""));
        System.setProperty("updates.url", backend.url(""));
        System.setProperty(BaseTranslationService.URL_SETTING, backend.url("/"));
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        fillServers();
        String task = signIn();
        String name = System.getProperty("show", "");
        View root = activity.getWindow().getDecorView();
        if (!name.isEmpty()) {
            Class<?> shown = Class.forName(name);
            if (shown == com.lanmerex.recentplay.RecentPlayFragment.class) {
                playVideos();
                activity.presentFragment(new com.lanmerex.recentplay.RecentPlayFragment());
            } else if (shown == com.lanmerex.explore.VideoLikeFragment.class) {
                // reached before the generic fragment path: the feed's likes are sent first
                likeVideos();
                activity.presentFragment(new com.lanmerex.explore.VideoLikeFragment());
            } else if (shown == com.lanmerex.video.VideoFeedFragment.class) {
                // the host's video tab, both channels with videos picked as sources and known to the client
                feedQuery(2);
                for (long id = 201; id <= 202; id++) MessagesController.getInstance(0).chats.put(id, ConnectionsManager.chats.get(id));
                activity.presentFragment(com.lanmerex.common.MainEntranceHelper.newVideoFragment());
                feedPlayer();
            } else if (shown == com.lanmerex.contact.LanmerexContactsActivityV2.class) {
                // the host's contacts as loaded from the server, one with a remark the profile gave
                for (long id = 101; id <= 103; id++) {
                    TLRPC.TL_contact contact = new TLRPC.TL_contact();
                    contact.user_id = id;
                    org.telegram.messenger.ContactsController.getInstance(0).contacts.add(contact);
                }
                com.lanmerex.config.UserConfig.Companion.getInstance(0).updateRemark(new com.lanmerex.label_manage.RemarkInfo(102L, "Contact 102", 1, "Colleague"));
                activity.presentFragment(new com.lanmerex.contact.LanmerexContactsActivityV2());
            } else if (Activity.class.isAssignableFrom(shown)) {
                Intent intent = new Intent(activity, shown).putExtra("account", 0).putExtra("task_id", task);
                root = Robolectric.buildActivity(shown.asSubclass(Activity.class), intent).setup().get().getWindow().getDecorView();
            } else if (shown == org.telegram.ui.AddOwnAiBottomSheet.class) {
                root = ownAiSheet(activity);
            } else if (shown == org.telegram.ui.Components.PlayListBottomSheet.class) {
                root = playlistSheet(activity);
            } else if (shown == com.lanmerex.TmExApp.ui.security.PrivacyDetectionActivity.class) {
                // the host loads the account's privacy settings at start-up; the scan then runs its course
                org.telegram.messenger.ContactsController.getInstance(0).loadPrivacySettings();
                settle();
                activity.presentFragment(new com.lanmerex.TmExApp.ui.security.PrivacyDetectionActivity(new android.os.Bundle()));
                for (int i = 0; i < 50; i++) {
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                    Thread.sleep(20);
                }
            } else if (shown == com.lanmerex.record.RecordBottomSheet.class) {
                root = recordSheet(activity);
            } else if (Dialog.class.isAssignableFrom(shown)) {
                Dialog dialog = (Dialog) shown.getConstructor(Context.class).newInstance(activity);
                dialog.show();
                root = dialog.getWindow().getDecorView();
            } else if (BaseFragment.class.isAssignableFrom(shown)) {
                try {
                    activity.presentFragment((BaseFragment) shown.getConstructor().newInstance());
                } catch (NoSuchMethodException e) {
                    try {
                        activity.presentFragment((BaseFragment) shown.getConstructor(int.class).newInstance(0));
                    } catch (NoSuchMethodException e2) {
                        // screens opened with arguments, as their openers pass them (name search: search_type 1)
                        android.os.Bundle args = new android.os.Bundle();
                        args.putInt("search_type", 1);
                        activity.presentFragment((BaseFragment) shown.getConstructor(android.os.Bundle.class).newInstance(args));
                    }
                }
            } else if (BroadcastReceiver.class.isAssignableFrom(shown)) {
                // Android delivers the alarm the app set
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
                Intent alarm = Shadows.shadowOf(Shadows.shadowOf((AlarmManager) activity.getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation).getSavedIntent();
                activity.sendBroadcast(alarm);
                settle();
                System.out.println("Alarm delivered to " + alarm.getComponent().getShortClassName()
                        + "; task: " + BroadcastActivity.summary(BroadcastController.getInstance(0).find(task)));
            } else if (shown == com.lanmerex.explore.view.FilterView.class || shown == com.lanmerex.explore.view.ExploreSessionAvatarViewV2.class
                    || shown == com.lanmerex.explore.view.timeline.TimelineTextContentView.class) {
                exploreEntry(activity, shown, backend);
            } else if (shown == com.lanmerex.setting.view.AccountListView.class) {
                // the settings screen fills the account panel and opens it
                com.lanmerex.setting.view.AccountListView panel = new com.lanmerex.setting.view.AccountListView(activity);
                activity.setContentView(panel);
                panel.refresh();
                panel.setExpanded(true, false);
            } else if (shown == com.lanmerex.music.view.MusicAvatarView.class) {
                musicCell(activity);
            } else if (shown == com.lanmerex.video.VideoFloatView.class) {
                // the feed page lays the overlay over its player and queues the video's tips; a speed change is announced
                com.lanmerex.video.VideoFloatView overlay = new com.lanmerex.video.VideoFloatView(activity);
                activity.setContentView(overlay);
                overlay.checkNetWorkTip();
                overlay.checkMuteTips();
                NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.videoSpeedChange);
            } else if (View.class.isAssignableFrom(shown)) {
                activity.setContentView((View) shown.getConstructor(Context.class).newInstance(activity));
            } else if (shown == ReLoginDialogHelp.class || shown == NexusFilterManager.class) {
                root = lanmerexEntry(activity, shown);
            } else if (shown == com.lanmerex.explore.VideoMsgManager.class) {
                feedQuery(1);
            } else if (shown.getName().startsWith("org.telegram.messenger.")) {
                root = hostEntry(activity, shown, backend);
            } else {
                root = transcribe(activity, shown);
            }
        }
        settle();
        String click = System.getProperty("click", "");
        if (!click.isEmpty()) {
            int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
            if (root.findViewById(id) != null && Boolean.getBoolean("long")) {
                root.findViewById(id).performLongClick();
            } else if (root.findViewById(id) != null) {
                root.findViewById(id).performClick();
            } else {
                menuOwner(root).getMenu().performIdentifierAction(id, 0);
            }
            settle();
            if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
                root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            }
        }
        print(root, "");
        backend.stop();

        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        root.draw(canvas);
        File png = new File("target/start/" + (name.isEmpty() ? "LaunchActivity" : shown(name)) + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /**
     * The host servers' state the screens read: the wallet's TON Connect sessions, its balance and
     * the app config's wallet limits, a .ton domain, contact 101's wallet and the top peers.
     */
    private static void fillServers() {
        GramWallet.getInstance(0).balance = 12_500_000_000L;
        MessagesController.getInstance(0).config.walletTransferMinNanos.set(10_000_000L);
        MessagesController.getInstance(0).config.tonUsdRate.set(3.1);
        ConnectionsManager.tonDns.put("shop.ton", GramWallet.getInstance(1).getAddress());
        TL_wallet.walletUserAddress contactWallet = new TL_wallet.walletUserAddress();
        contactWallet.user_id = 101;
        contactWallet.address = GramWallet.getInstance(2).getAddress();
        GramWallet.userWallets.put(101L, contactWallet);
        ConnectionsManager.topPeers.put(0, new java.util.ArrayList<>(java.util.Arrays.asList(101L, 102L)));
        for (String app : new String[]{"Fragment", "Getgems"}) {
            TL_wallet.tonConnectSession session = new TL_wallet.tonConnectSession();
            session.manifest = new TL_wallet.tonConnectManifest();
            session.manifest.name = app;
            session.manifest.url = "https://" + app.toLowerCase() + ".example/tonconnect";
            GramWallet.getInstance(0).tonConnect.sessions.add(session);
        }
    }

    /** Signs a user in on account 0 with three contacts the server knows, and saves them a broadcast task for tomorrow; returns its id. */
    private static String signIn() {
        TLRPC.User owner = new TLRPC.User();
        owner.id = 100;
        owner.first_name = "Owner";
        owner.phone = "15550100";
        UserConfig.getInstance(0).currentUser = owner;
        UserConfig.getInstance(0).clientUserId = owner.id;
        BroadcastTask task = new BroadcastTask();
        task.ownerId = owner.id;
        task.name = "Greetings";
        task.text = "Hello {name}, it is {date}";
        task.startAt = System.currentTimeMillis() + 86_400_000L;
        for (long id = 101; id <= 103; id++) {
            TLRPC.User user = new TLRPC.User();
            user.id = id;
            user.first_name = "Contact " + id;
            ConnectionsManager.users.put(id, user);
            MessagesController.getInstance(0).users.put(id, user);
            task.recipients.add(new BroadcastTask.Recipient(id, user.first_name));
        }
        BroadcastController.getInstance(0).save(task, true);
        return task.id;
    }

    /** What the host does at start-up and in its settings for the updaters and diagnostics: check, then show what they offer. */
    private static View hostEntry(LaunchActivity activity, Class<?> shown, Backend backend) throws Exception {
        if (shown == PersonalUpdater.class) {
            // a release published on the update server
            HttpURLConnection publish = (HttpURLConnection) new URL(System.getProperty("updates.url") + "/telegram-android/publish?package=org.telegram.messenger&version_code=2&version_name=1.2.0&min_sdk=21").openConnection();
            publish.setDoOutput(true);
            try (java.io.OutputStream out = publish.getOutputStream()) {
                out.write(new byte[4096]);
            }
            publish.getResponseCode();
            PersonalUpdater.getInstance().check(true, () -> PersonalUpdater.getInstance().showPopup(activity));
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) settle();
            System.out.println(ShadowDialog.getLatestDialog() == null ? "No update: " + PersonalUpdater.getInstance().getCheckError() : "Update offered");
        } else if (shown == ArticleTranslationManager.class) {
            // the article viewer asks for an instant-view page in the chosen language
            TLRPC.TL_webPage page = new TLRPC.TL_webPage();
            page.id = 1;
            page.url = "https://example.org/article";
            page.cached_page = new TLRPC.Page();
            TLRPC.TL_pageBlockParagraph paragraph = new TLRPC.TL_pageBlockParagraph();
            TLRPC.TL_textPlain text = new TLRPC.TL_textPlain();
            text.text = "hello friend, good morning";
            paragraph.text = text;
            page.cached_page.blocks.add(paragraph);
            new ArticleTranslationManager().translateWebPage(page, "vi", new callback.RequestCallback<TLRPC.WebPage>() {
                public void onError(String message) {
                    System.out.println("Not translated: " + message);
                }

                public void success(TLRPC.WebPage t) {
                    System.out.println("Article (vi): " + ((TLRPC.TL_textPlain) ((TLRPC.TL_pageBlockParagraph) t.cached_page.blocks.get(0)).text).text);
                }
            });
            for (int i = 0; i < 5; i++) settle();
        } else if (shown == LogHelper.class) {
            // the profile asks for the last hour's logs; on the config's log bit the host uploads them
            long now = System.currentTimeMillis() / 1000;
            com.lanmerex.tlog.TLog.INSTANCE.d("Start", "a line the mod logged earlier");
            backend.logInfo = new org.json.JSONObject().put("collectLogSt", now - 3600).put("collectLogEt", now + 3600).put("withTgLog", false);
            NotificationCenter.getInstance(0).addObserver((id, account, args) -> {
                if (((Integer) args[0] & 8) != 0) LogHelper.INSTANCE.uploadLog(false);
            }, NotificationCenter.userConfigUpdate);
            com.lanmerex.config.UserConfig.Companion.getInstance(0).release();
            for (int i = 0; i < 20 && backend.uploads.isEmpty(); i++) settle();
            System.out.println("Uploaded logs: " + backend.uploads.keySet());
        } else if (shown == CsvUpdateChecker.class) {
            CsvUpdateChecker.check(activity, true);
            for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) settle();
        } else {
            StartupDiagnostics.install(activity);
            for (File file : StartupDiagnostics.directory(activity).listFiles()) {
                System.out.println(file.getName() + ":\n" + new String(Files.readAllBytes(file.toPath())));
            }
        }
        return ShadowDialog.getLatestDialog() == null ? activity.getWindow().getDecorView() : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * The explore screen's part for its widgets (inflated there from layouts): the filter bar
     * gets the category's filter tags, the avatar an explore session whose picture the server
     * does not have.
     */
    private static void exploreEntry(LaunchActivity activity, Class<?> shown, Backend backend) {
        if (shown == com.lanmerex.explore.view.FilterView.class) {
            com.lanmerex.explore.view.FilterView filter = new com.lanmerex.explore.view.FilterView(activity, null);
            filter.bindTags(java.util.Arrays.asList(
                    new com.lanmerex.explore.bean.ExploreDetailTagBean("language", "Language", java.util.Arrays.asList("All", "English", "Русский"), false, "All"),
                    new com.lanmerex.explore.bean.ExploreDetailTagBean("verified", "Verified", java.util.Arrays.asList("Yes", "No"), false, "")));
            activity.setContentView(filter);
        } else if (shown == com.lanmerex.explore.view.timeline.TimelineTextContentView.class) {
            TLRPC.Message post = new TLRPC.Message();
            post.id = 1;
            post.message = "Weekend trail run, 21 km along the ridge.\nRoute, splits and photos from every checkpoint:\n1. Start at the old bridge\n2. Climb to the lookout\n3. Lunch by the lake\n4. Down the forest path\n5. Back over the bridge\n6. Stretch and rest";
            post.peer_id = new TLRPC.TL_peerChannel();
            post.peer_id.channel_id = 50;
            TLRPC.TL_messageMediaWebPage media = new TLRPC.TL_messageMediaWebPage();
            TLRPC.TL_webPage page = new TLRPC.TL_webPage();
            page.site_name = "Trail Runners";
            page.url = "https://example.org/ridge";
            media.webpage = page;
            post.media = media;
            com.lanmerex.explore.view.timeline.TimelineTextContentView text = new com.lanmerex.explore.view.timeline.TimelineTextContentView(activity);
            text.bind(new com.lanmerex.bean.MessageObjectV2(0, post, null, 0, null, null, null, null), true, false);
            activity.setContentView(text);
        } else {
            com.lanmerex.explore.view.ExploreSessionAvatarViewV2 avatar = new com.lanmerex.explore.view.ExploreSessionAvatarViewV2(activity, null);
            avatar.setSession(new com.lanmerex.explore.bean.SessionSt("1", "Daily Cooking", "Daily Cooking",
                    new com.lanmerex.bean.ImgSt(backend.url("/avatar/1.jpg")), 1200, "Short recipe videos", "Short recipe videos",
                    java.util.Arrays.asList("food"), java.util.Arrays.asList("food"), "daily_cooking", true, "life"));
            int size = (int) (120 * activity.getResources().getDisplayMetrics().density);
            activity.setContentView(avatar, new ViewGroup.LayoutParams(size, size));
        }
    }

    /** Lets the main thread run what background work posts to it. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static androidx.appcompat.widget.Toolbar menuOwner(View view) {
        if (view instanceof androidx.appcompat.widget.Toolbar) return (androidx.appcompat.widget.Toolbar) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            androidx.appcompat.widget.Toolbar found = menuOwner(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The host's part for the mod's entries it calls on a logged-in account: the re-login check
     * after the remote config is fetched, or the preset chat folders, then prints what the server
     * keeps.
     */
    private static View lanmerexEntry(LaunchActivity activity, Class<?> entry) throws Exception {
        UserConfig.getInstance(0).clientUserId = 100;
        if (entry == NexusFilterManager.class) {
            NexusFilterManager.INSTANCE.addDefaultNexusFilterToServer();
            for (int i = 0; i < 200 && !ConnectionsManager.dialogFiltersOrder.containsKey(0); i++) {
                Thread.sleep(20);
            }
            for (int id : ConnectionsManager.dialogFiltersOrder.get(0)) {
                System.out.println("Server folder " + id + ": " + ConnectionsManager.dialogFilters.get(0).get(id).title);
            }
            return activity.getWindow().getDecorView();
        }
        java.util.concurrent.CountDownLatch fetched = new java.util.concurrent.CountDownLatch(1);
        AppConfig.Companion.getInstance().fetchConfig(false, new RequestCallback<Boolean>() {
            @Override
            public void onError(String message) {
                fetched.countDown();
            }

            @Override
            public void success(Boolean result) {
                fetched.countDown();
            }
        });
        fetched.await(10, java.util.concurrent.TimeUnit.SECONDS);
        android.app.Dialog dialog = ReLoginDialogHelp.INSTANCE.checkDialogShow(activity, 0, null);
        return dialog == null ? activity.getWindow().getDecorView() : dialog.getWindow().getDecorView();
    }

    /** Shows the transcriber's settings dialog if it has one, then sends it a voice message, its services being the speech stand-in. */
    private static View transcribe(LaunchActivity activity, Class<?> transcriber) throws Exception {
        SpeechServer server = new SpeechServer();
        for (String service : new String[]{"assemblyai", "gemini", "hf"}) {
            System.setProperty("transcriber." + service + ".url", server.url());
        }
        View root = activity.getWindow().getDecorView();
        try {
            transcriber.getMethod("showDialog", Activity.class, Theme.ResourcesProvider.class).invoke(null, activity, null);
            root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        } catch (NoSuchMethodException e) {
            // its settings are elsewhere
        }
        byte[] audio = new byte[4000];
        new Random(1).nextBytes(audio);
        File voice = new File(activity.getCacheDir(), "voice.ogg");
        Files.write(voice.toPath(), audio);
        MessageObject message = new MessageObject(1, voice.getPath());
        transcriber.getMethod("processTranscription", int.class, MessageObject.class).invoke(null, 0, message);
        for (int i = 0; i < 500 && message.transcribing; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        server.stop();
        System.out.println("Voice message " + message.getId() + " (" + audio.length + " bytes): "
                + (message.transcription == null ? "no transcription" : message.transcription));
        return root;
    }

    /** The host's video player records how far two videos of a chat were played (one to the end). */
    private static void playVideos() throws Exception {
        UserConfig.getInstance(0).clientUserId = 100;
        for (int id = 1; id <= 2; id++) {
            TLRPC.TL_document document = new TLRPC.TL_document();
            document.id = id;
            document.mime_type = "video/mp4";
            document.size = 5_000_000L * id;
            document.attributes.add(new TLRPC.TL_documentAttributeFilename());
            ((TLRPC.TL_documentAttributeFilename) document.attributes.get(0)).file_name = "clip" + id + ".mp4";
            TLRPC.Message message = new TLRPC.Message();
            message.id = id;
            message.dialog_id = 101;
            message.media = new TLRPC.MessageMedia();
            message.media.document = document;
            ConnectionsManager.messages.computeIfAbsent(0, k -> new java.util.HashMap<>()).computeIfAbsent(101L, k -> new java.util.ArrayList<>()).add(message);
            org.telegram.ui.Components.VideoPlayer player = new org.telegram.ui.Components.VideoPlayer();
            player.duration = 600_000;
            player.currentPosition = 150_000L * id;
            boolean finished = id == 2;
            MessageObject played = new MessageObject(0, message, false, false);
            kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> com.lanmerex.recentplay.RecentPlayManager.INSTANCE.updateRecentPlayInfo(player, played, finished, continuation));
        }
    }

    /** The music avatar as a music cell shows it: the cell's layout, a track's title and artwork. */
    private static void musicCell(LaunchActivity activity) {
        androidx.constraintlayout.widget.ConstraintLayout cell = new androidx.constraintlayout.widget.ConstraintLayout(activity);
        org.telegram.messenger.databinding.ViewMusicCellBinding binding = org.telegram.messenger.databinding.ViewMusicCellBinding.inflate(activity.getLayoutInflater(), cell);
        com.lanmerex.mydisk.FileInfo file = new com.lanmerex.mydisk.FileInfo("f1", 1, 0, 0, "Song", new com.lanmerex.bean.ImgSt(null),
                "Band", "song.mp3", "", "Band", null, 0, null, 0, 0);
        binding.musicTitle.setText(file.getTitle());
        binding.musicDesc.setText(file.getDescription());
        binding.musicAvatar.setFileInfo(file);
        activity.setContentView(cell);
    }

    private static String shown(String name) {
        return name.substring(name.lastIndexOf('.') + 1);
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " [on]" : " [off]");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * The own-AI key sheet as the translation settings open it: the user's own-AI list holds
     * provider 3 ("Gemini"), its row is tapped, a key typed and sent; the list then shows it added.
     */
    private static View ownAiSheet(LaunchActivity activity) throws Exception {
        com.lanmerex.config.UserConfig.Companion.getInstance().setAiEntries(java.util.List.of(new ai.OwnAiEntry(3, "Gemini", null, true)));
        activity.presentFragment(new com.lanmerex.language.LanguageTranslateSettingActivity());
        androidx.recyclerview.widget.RecyclerView list = find(activity.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((com.lanmerex.TmExApp.adapter.SuperViewHolder<?, ?>) list.getChildViewHolder(list.getChildAt(i))).getData() instanceof ai.OwnAiEntry) {
                list.getChildAt(i).performClick();
            }
        }
        org.telegram.ui.AddOwnAiBottomSheet sheet = (org.telegram.ui.AddOwnAiBottomSheet) ShadowDialog.getLatestDialog();
        sheet.binding.etAiKey.setText("gm-0123456789abcdef");
        print(sheet.getWindow().getDecorView(), "");
        sheet.binding.ivAddKey.performClick();
        for (int i = 0; i < 100 && sheet.isShowing(); i++) settle();
        System.out.println("Key kept for type 3: " + com.lanmerex.language.TranslateServer.getInstance().getAiKeyByAiType(3));
        return activity.getWindow().getDecorView();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** What the feed page does: two channels have videos on the server, the first picked of them are sources; it preloads them and asks for the feed. */
    private static java.util.List<?> feedQuery(int picked) throws Exception {
        java.util.Map<Long, java.util.ArrayList<TLRPC.Message>> dialogs = ConnectionsManager.messages.computeIfAbsent(0, a -> new java.util.HashMap<>());
        for (long chatId = 201; chatId <= 202; chatId++) {
            TLRPC.Chat chat = new TLRPC.Chat();
            chat.id = chatId;
            chat.title = "Channel " + chatId;
            chat.broadcast = true;
            ConnectionsManager.chats.put(chatId, chat);
            ConnectionsManager.dialogs.computeIfAbsent(0, a -> new java.util.HashMap<>()).put(-chatId, (int) chatId);
            java.util.ArrayList<TLRPC.Message> list = new java.util.ArrayList<>();
            for (int id = 1; id <= 3; id++) {
                TLRPC.Message message = new TLRPC.Message();
                message.id = id;
                message.dialog_id = -chatId;
                message.date = 1000 + id;
                message.media = new TLRPC.MessageMedia();
                message.media.document = new TLRPC.Document();
                message.media.document.mime_type = "video/mp4";
                message.media.document.size = 1_000_000L * id;
                TLRPC.TL_documentAttributeVideo video = new TLRPC.TL_documentAttributeVideo();
                video.w = 1280;
                video.h = 720;
                video.duration = 20 * id;
                message.media.document.attributes.add(video);
                list.add(message);
            }
            dialogs.put(-chatId, list);
        }
        com.lanmerex.explore.GroupSelectRepository sources = com.lanmerex.explore.ChannelSelectServerFactory.INSTANCE.getChannelSelectRepository(0);
        for (int i = 0; i < 100 && !sources.isInit(); i++) settle();
        for (long chatId = 201; chatId <= 200 + picked; chatId++) sources.select(ConnectionsManager.chats.get(chatId));
        settle();
        com.lanmerex.explore.VideoMsgManager manager = new com.lanmerex.explore.VideoMsgManager(kotlinx.coroutines.GlobalScope.INSTANCE);
        kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> manager.preloadMediaMessage(7, 4, (kotlin.coroutines.Continuation) c));
        java.util.List<?> feed = (java.util.List<?>) kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(), (scope, c) -> manager.queryVideoMessage(50, null, false, (kotlin.coroutines.Continuation) c));
        System.out.println("Feed: " + feed.size() + " videos");
        for (Object video : feed) {
            org.telegram.messenger.MessageObject message = (org.telegram.messenger.MessageObject) video;
            System.out.println("  channel " + (-message.messageOwner.dialog_id) + " message " + message.messageOwner.id);
        }
        return feed;
    }

    /** Waits for the feed page to play its first video, then prints the feed player's source and state. */
    private static void feedPlayer() throws Exception {
        com.lanmerex.video.player.FeedVideoManager player = com.lanmerex.video.player.FeedVideoManager.Companion.getCurrentAccountInstance();
        for (int i = 0; i < 100 && !player.isPlaying(); i++) settle();
        System.out.println("Feed player: " + player.getCurPlaySource() + (player.isPlaying() ? " playing" : " paused") + " at " + player.getCurrentPosition() + " of " + player.getDuration() + " ms");
    }

    /** The user liked three videos of a channel in the feed: each was sent to the backend as a file. */
    private static void likeVideos() throws Exception {
        for (int id = 1; id <= 3; id++) {
            TLRPC.Message message = new TLRPC.Message();
            message.id = id;
            message.dialog_id = -201;
            message.media = new TLRPC.MessageMedia();
            message.media.document = new TLRPC.TL_document();
            message.media.document.id = 500 + id;
            message.media.document.mime_type = "video/mp4";
            TLRPC.TL_documentAttributeFilename name = new TLRPC.TL_documentAttributeFilename();
            name.file_name = "trail run " + id + ".mp4";
            message.media.document.attributes.add(name);
            com.lanmerex.mydisk.FileInfo file = com.lanmerex.mydisk.MessageObjectExtKt.covertMsgToFileInfo(new MessageObject(0, message, false, false), false);
            HttpURLConnection like = (HttpURLConnection) new URL(System.getProperty(BaseTranslationService.URL_SETTING) + "video/like").openConnection();
            like.setDoOutput(true);
            try (java.io.OutputStream out = like.getOutputStream()) {
                out.write(new com.google.gson.Gson().toJson(new com.lanmerex.explore.feed.LikeVideoRequest(file)).getBytes());
            }
            like.getResponseCode();
        }
    }

    /**
     * The add-to-playlist sheet as a chat's music menu opens it: the profile gave the account two
     * music folders; a track of a chat is offered, the sheet shows the folders, the second is
     * tapped and the tracks kept in it are printed.
     */
    private static View playlistSheet(LaunchActivity activity) throws Exception {
        com.lanmerex.config.UserConfig.Companion.getInstance(0).setMusic(new com.lanmerex.config.UserConfig.MusicSt(java.util.List.of(
                new com.lanmerex.mydisk.FolderInfo("f1", 100L, null, "Favourites", null, null, 0, null, null, 0, 0, 12),
                new com.lanmerex.mydisk.FolderInfo("f2", 100L, null, "Road trip", null, null, 0, null, null, 0, 0, 3))));
        TLRPC.TL_documentAttributeAudio audio = new TLRPC.TL_documentAttributeAudio();
        audio.title = "Highway Song";
        audio.performer = "The Band";
        TLRPC.Message message = new TLRPC.Message();
        message.id = 7;
        message.dialog_id = 101;
        message.media = new TLRPC.MessageMedia();
        message.media.document = new TLRPC.TL_document();
        message.media.document.id = 901;
        message.media.document.mime_type = "audio/mpeg";
        message.media.document.attributes.add(audio);
        com.lanmerex.mydisk.FileInfo track = com.lanmerex.mydisk.MessageObjectExtKt.covertMsgToFileInfo(new org.telegram.messenger.MessageObject(0, message, false, false), true);
        org.telegram.ui.Components.PlayListBottomSheet sheet = new org.telegram.ui.Components.PlayListBottomSheet(null, activity,
                new java.util.ArrayList<>(java.util.List.of(track)), folder -> System.out.println("Added to " + folder.getName()));
        sheet.show();
        settle();
        print(sheet.getWindow().getDecorView(), "");
        androidx.recyclerview.widget.RecyclerView list = find(sheet.getWindow().getDecorView(), androidx.recyclerview.widget.RecyclerView.class);
        list.getChildAt(2).performClick();
        for (int i = 0; i < 100 && sheet.isShowing(); i++) settle();
        System.out.println("Notice: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        try (android.database.Cursor rows = com.lanmerex.channel.TimelineRoomDbProvider.INSTANCE.getDatabase().getOpenHelper().getReadableDatabase()
                .query("SELECT p_fid, title, author FROM music_info")) {
            while (rows.moveToNext()) System.out.println("music_info: " + rows.getString(0) + " " + rows.getString(1) + " / " + rows.getString(2));
        }
        return activity.getWindow().getDecorView();
    }

    /** The chat's voice button, as the host's chat opens the sheet for contact 101: pressed, held 3 s and let go. */
    private static View recordSheet(LaunchActivity activity) throws InterruptedException {
        com.lanmerex.record.RecordBottomSheet sheet = new com.lanmerex.record.RecordBottomSheet(activity, 101);
        sheet.show();
        settle();
        View voice = sheet.findViewById(org.telegram.messenger.R.id.bottom_voice);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            int[] at = new int[2];
            voice.getLocationOnScreen(at);
            long now = android.os.SystemClock.uptimeMillis();
            voice.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, at[0] + voice.getWidth() / 2f, at[1] + voice.getHeight() / 2f, 0));
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        }
        return sheet.getWindow().getDecorView();
    }
}
