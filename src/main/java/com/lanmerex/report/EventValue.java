/*
 * Maps each settings-screen entry to a fixed integer code through a nested enum whose constants
 * receive their code at construction and return it from a getter.
 */
package com.lanmerex.report;

public class EventValue {
    public enum SETTING_CLICK_PARAM {
        /**
         * Codes run consecutively from 300101 to 300129, one per constant, in declaration order.
         */
        AVATAR(300101),
        ADD_ACCOUNT(300102),
        SAVED(300103),
        DOWNLOAD(300104),
        PLAY_HISTORY(300105),
        LIKE(300106),
        FOLDER(300107),
        LANGUAGE(300108),
        CLEAR_CACHE(300109),
        WALLET(300110),
        AUTO_TRANSLATE(300111),
        DOWNLOAD_SPEED(300112),

        ONE_KEY_SAFE(300113),
        CONTACT_PRIVACY(300114),
        DIALOG_MANAGE(300115),


        GENERAL(300116),
        CHAT_SETTING(300117),
        PRIVACY_SAFE(300118),
        NOTIFICATION(300119),
        STORAGE(300120),
        POWER(300121),
        DEVICES(300122),
        MORE(300123),
        TU_GROUP(300124),
        TU_CHANNEL(300125),
        ABOUT_US(300126),
        FEED_BACK(300127),
        LIKE_MUSIC(300128),
        MUSIC_LIST(300129)
        ;

        /**
         * getType returns this value rather than ordinal(), so AVATAR gives 300101, not 0.
         */
        private final int type;

        SETTING_CLICK_PARAM(int type) {
            this.type = type;
        }

        public final int getType() {
            return type;
        }
    }
}
