package com.lanmerex.explore.feed

/**
 * What can be done to a stored feed video.
 */
class FileInfoOperation {

    /** The state a stored feed video moves to. */
    enum class CurStatus {
        WATCHED
    }
}
