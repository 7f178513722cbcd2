package org.telegram.ours.broadcast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** What the host client holds for the tests: a signed-in owner, known users, time passing. */
public class Host {
    /** Signs the owner in on account 0 (a new id per test, so the controller loads a fresh store). */
    public static long signIn(long owner, long... contacts) {
        UserConfig.getInstance(0).currentUser = user(owner, "Owner");
        UserConfig.getInstance(0).clientUserId = owner;
        for (long id : contacts) {
            TLRPC.User user = user(id, "User" + id);
            ConnectionsManager.users.put(id, user);
            MessagesController.getInstance(0).users.put(id, user);
        }
        ConnectionsManager.users.put(owner, UserConfig.getInstance(0).currentUser);
        return owner;
    }

    static TLRPC.User user(long id, String name) {
        TLRPC.User user = new TLRPC.User();
        user.id = id;
        user.first_name = name;
        return user;
    }

    /** Lets time pass in steps (the engine reads the wall clock), with the background threads running, until done. */
    public static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A task of the owner for the given users, one round, sent without spacing. */
    public static BroadcastTask task(long owner, String text, long... recipients) {
        BroadcastTask task = new BroadcastTask();
        task.ownerId = owner;
        task.name = "Promo";
        task.text = text;
        task.spacing = 0;
        for (long id : recipients) task.recipients.add(new BroadcastTask.Recipient(id, "User" + id));
        return task;
    }

    /** The text view showing text, searched depth first. */
    public static TextView find(View view, String text) {
        return find(view, text, false);
    }

    private static TextView find(View view, String text, boolean tappable) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && (!tappable || listener(view) != null)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text, tappable);
            if (found != null) return found;
        }
        return null;
    }

    /** The first text field. */
    public static android.widget.EditText field(View view) {
        if (view instanceof android.widget.EditText) return (android.widget.EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.EditText found = field(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View listener(View view) {
        while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    /** Taps the row showing text, as a finger would: the nearest view that listens for clicks. */
    public static void tap(View root, String text) {
        listener(find(root, text, true)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
