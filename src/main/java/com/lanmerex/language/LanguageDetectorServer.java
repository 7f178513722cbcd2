/*
 * Detects the language of a text off the UI thread and hands the code or the error back on the UI
 * thread. Calls without an id each run their own detection. Calls sharing an id share one run,
 * tracked in a static map: later callers only queue their callbacks. When the outcome arrives, the
 * entry is removed and the first caller's callback runs, then the queued ones in the order they
 * joined.
 */
package com.lanmerex.language;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LanguageDetector;
import org.telegram.messenger.Utilities;

public class LanguageDetectorServer {

    public static final int KEY_DIALOG = 0x000000;
    public static final int KEY_LANGUAGE_ANALYTICS = 0x000001;
    public static final int TIMELINE = 0x000002;


    /**
     * A key being present means a run is in progress. The value stays null until a second caller
     * joins, then holds the waiting callback pairs.
     */
    private static final HashMap<Object, List<CallbackPair>> mTaskRecord3 = new HashMap<>();

    //id = 进入的值
    public static void detector(@Nullable Object id, String text, LanguageDetector.StringCallback stringCallback, LanguageDetector.ExceptionCallback exceptionCallback) {
        if (id == null) {
            Utilities.stageQueue.postRunnable(() -> {
                LanguageDetector.detectLanguage(text, langCode -> AndroidUtilities.runOnUIThread(() -> {
                    if (stringCallback != null) {
                        stringCallback.run(langCode);
                    }
                }), e -> AndroidUtilities.runOnUIThread(() -> {
                    if (exceptionCallback != null) {
                        exceptionCallback.run(e);
                    }
                }));
            });
            return;
        }

        // A joining call's text is ignored; its callbacks get the outcome for the first call's
        // text.
        if (isDetecting(id)) {
            var callbacks = mTaskRecord3.get(id);
            if (callbacks == null) {
                callbacks = new LinkedList<>();
                mTaskRecord3.put(id, callbacks);
            }
            callbacks.add(new CallbackPair(stringCallback, exceptionCallback));
            return;
        }

        // Marked before posting, so callers arriving before the result queue instead of starting a
        // second run.
        mTaskRecord3.put(id, null);

        Utilities.stageQueue.postRunnable(() -> {
            LanguageDetector.detectLanguage(text, langCode -> AndroidUtilities.runOnUIThread(() -> {
                // Removed before any callback runs, so a call made from a callback with the same
                // id starts a new run. The error path below frees the id the same way.
                List<CallbackPair> all = mTaskRecord3.remove(id);
                if (stringCallback != null) {
                    stringCallback.run(langCode);
                }
                if (all != null) {
                    for (CallbackPair pair : all) {
                        if (pair.stringCallback != null) {
                            pair.stringCallback.run(langCode);
                        }
                    }
                }
            }), e -> AndroidUtilities.runOnUIThread(() -> {
                List<CallbackPair> all = mTaskRecord3.remove(id);
                if (exceptionCallback != null) {
                    exceptionCallback.run(e);
                }
                if (all != null) {
                    for (CallbackPair pair : all) {
                        if (pair.exceptionCallback != null) {
                            pair.exceptionCallback.run(e);
                        }
                    }
                }
            }));
        });
    }

    public static void detector(String text, LanguageDetector.StringCallback stringCallback, LanguageDetector.ExceptionCallback exceptionCallback) {
        detector(null, text, stringCallback, exceptionCallback);
    }

    /**
     * True from the first call with this id until its outcome is handled on the UI thread.
     */
    public static boolean isDetecting(Object id) {
        return mTaskRecord3.containsKey(id);
    }

    public static boolean useAble() {
        return LanguageDetector.hasSupport();
    }

    static class CallbackPair {
        final LanguageDetector.StringCallback stringCallback;
        final LanguageDetector.ExceptionCallback exceptionCallback;

        CallbackPair(LanguageDetector.StringCallback stringCallback, LanguageDetector.ExceptionCallback exceptionCallback) {
            this.stringCallback = stringCallback;
            this.exceptionCallback = exceptionCallback;
        }
    }
}
