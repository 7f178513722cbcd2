/*
 * Plain result pairing the fid string with a success flag, without value equality.
 */
package com.lanmerex.explore.feed

class LikeVideoResponse(val fid:String,val success:Boolean)
