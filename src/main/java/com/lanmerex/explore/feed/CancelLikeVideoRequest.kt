/*
 * Immutable payload carrying the fileId of the video for a cancel-like request.
 */
package com.lanmerex.explore.feed

data class CancelLikeVideoRequest(
  val fileId: String
)
