package com.lanmerex.mydisk

import com.google.gson.annotations.SerializedName as b_2

data class FolderInfo(
    @b_2("fid")
    var fid:String?=null,
    @b_2("uid")
    var uid:Long?=null,
    @b_2("superFid")
    var superFid:String?=null,
    @b_2("name")
    var name:String?=null,
    @b_2("files")
    var files:List<FileInfo>?=null,
    @b_2("folders")
    var folders:List<FolderInfo>?=null,
    @b_2("shared")
    var shared:Int?=null,
    @b_2("originUsername")
    var originUsername:String?=null,
    @b_2("originUid")
    var originUid:Long?=null,
    @b_2("msgType")
    var msgType:Int=0,
    @b_2("stat")
    var stat:Int=0,
    @b_2("fileCount")
    var fileCount:Int=0
){
    /**
     * Elvis binds before ==, so a null shared counts as not shared; only 1 means shared.
     */
    fun isShared():Boolean{
        return shared?:0==1
    }
}
