package org.telegram.messenger;

/**
 * Stand-in for the host client's on-device language detection: the language is told from the
 * script most letters of the text are written in (Latin letters with Vietnamese marks as "vi",
 * other Latin text as "en").
 */
public class LanguageDetector {

    public interface ExceptionCallback {
        void run(Exception e);
    }

    public interface StringCallback {
        void run(String str);
    }

    public static void detectLanguage(String text, StringCallback onSuccess, ExceptionCallback onFail) {
        java.util.Map<String, Integer> counts = new java.util.HashMap<>();
        for (int i = 0; i < (text == null ? 0 : text.length()); i++) {
            char c = text.charAt(i);
            if (!Character.isLetter(c)) {
                continue;
            }
            Character.UnicodeScript script = Character.UnicodeScript.of(c);
            String lang;
            if (script == Character.UnicodeScript.CYRILLIC) lang = "ru";
            else if (script == Character.UnicodeScript.HAN) lang = "zh";
            else if (script == Character.UnicodeScript.HIRAGANA || script == Character.UnicodeScript.KATAKANA) lang = "ja";
            else if (script == Character.UnicodeScript.HANGUL) lang = "ko";
            else if (script == Character.UnicodeScript.ARABIC) lang = "ar";
            else if ("ăâđêôơưạảấầẩẫậắằẳẵặẹẻẽếềểễệỉịọỏốồổỗộớờởỡợụủứừửữựỳỵỷỹ".indexOf(Character.toLowerCase(c)) >= 0) lang = "vi";
            else lang = "en";
            counts.merge(lang, 1, Integer::sum);
        }
        if (counts.isEmpty()) {
            onFail.run(new IllegalArgumentException("no letters to detect"));
            return;
        }
        if (counts.containsKey("vi") && counts.containsKey("en")) {
            counts.merge("vi", counts.remove("en"), Integer::sum);
        }
        onSuccess.run(java.util.Collections.max(counts.entrySet(), java.util.Map.Entry.comparingByValue()).getKey());
    }

    public static boolean hasSupport() {
        return true;
    }
}
