package com.lanmerex.video

import com.lanmerex.TmExApp.adapter.DomainContext
import org.telegram.messenger.MessageObject
import org.telegram.ui.ActionBar.BaseFragment

/**
 * What the video feed page hands its video holders: its fragment, its list of video messages and
 * which one was selected last, its layout and guide state, and its actions (option sheet, next page).
 */
interface HolderServer : DomainContext {

    val baseFragment: BaseFragment?

    val dataList: List<MessageObject>

    val horizontalBtMarginTop: Int

    val recentSelectIndex: Int

    fun enableNetWorkTip(): Boolean

    fun isVideoGuideViewShow(): Boolean

    fun loadMoreData()

    fun showBottomSheet(messageObject: MessageObject)
}
