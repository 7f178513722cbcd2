package com.lanmerex.record

/**
 * Holds a single url string for a voice-to-text request.
 */
data class Voice2TextRequest(val url: String)
