/*
 * Maps a folder record to and from JSON through Gson field names. A folder holds its own files and
 * nested subfolders, so one response can describe a whole tree.
 */
package com.lanmerex.mydisk

import com.google.gson.annotations.SerializedName

data class FolderInfo(
    @SerializedName("fid")
    var fid:String?=null,
    @SerializedName("uid")
    var uid:Long?=null,
    @SerializedName("superFid")
    var superFid:String?=null,
    @SerializedName("name")
    var name:String?=null,
    @SerializedName("files")
    var files:List<FileInfo>?=null,
    @SerializedName("folders")
    var folders:List<FolderInfo>?=null,
    @SerializedName("shared")
    var shared:Int?=null,
    @SerializedName("originUsername")
    var originUsername:String?=null,
    @SerializedName("originUid")
    var originUid:Long?=null,
    @SerializedName("msgType")
    var msgType:Int=0,
    @SerializedName("stat")
    var stat:Int=0,
    @SerializedName("fileCount")
    var fileCount:Int=0
){
    fun isShared():Boolean{
        // The elvis binds tighter than ==, so a null shared counts as 0 and only an explicit 1
        // reports shared.
        return shared?:0==1
    }
}
