/*
 * Maps integer bundle type codes to enum constants.
 */
package com.lanmerex.label_manage

enum class BundleType(val value: Int) {
    UNKNOWN(0),
    USER(1),
    BOT(2),
    GROUP(3),
    CHANNEL(4);

    companion object {
        fun fromValue(value: Int): BundleType {
            // Any code without a matching constant, for example 7, falls back to UNKNOWN.
            return values().find { it.value == value } ?: UNKNOWN
        }
    }
}
