package com.lanmerex.mydisk

/**
 * Kind of a stored file, sent as its msgType value.
 */
enum class DiskType(val value: Int) {
    UNKOWN(0),
    MUSIC(1),
    VIDEO(2),
    IMAGE(3),
    FILE(4),
    LINK(5)
}
