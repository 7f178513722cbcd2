package com.lanmerex.record

/**
 * Holds the converted text returned for a voice-to-text request.
 */
data class Voice2TextResponse(
  val content: String,
)
