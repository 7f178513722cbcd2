package com.lanmerex.TmExApp.netconfig

/**
 * An exception caught and reported rather than thrown: a label naming where it happened, and the
 * cause if there was one.
 */
class CatchException(message: String, cause: Throwable?) : Exception(message, cause)
