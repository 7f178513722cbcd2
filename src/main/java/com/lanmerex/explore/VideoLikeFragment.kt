/*
 * Shows the user's liked videos as a pageable list with pull-to-refresh, multi-select and
 * deletion. Rows, the selection, paging and loading state all live in VideoLikeRepository. The
 * fragment binds the list adapter to it and passes it listener objects. The repository reports
 * back through those listeners: loading start and end, errors, selection count and list changes. A
 * long press starts selection, which shows an action-mode bar with a count and a delete item. Back
 * or the bar's back button first clears the selection before closing the page. Tapping a row
 * outside selection opens the video in an embed sheet or the photo viewer.
 */
package com.lanmerex.explore

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.lanmerex.TmExApp.adapter.EmptyDomainContext
import com.lanmerex.TmExApp.adapter.HolderFactor
import com.lanmerex.TmExApp.adapter.SuperAdapter
import com.lanmerex.TmExApp.adapter.SuperViewHolder
import com.lanmerex.TmExApp.maze.suspect.ListContentFragmentTg
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.mydisk.FileInfo
import com.lanmerex.recentplay.SpaceItemDecoration
import com.lanmerex.view.LayoutMargin

import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessageObject
import org.telegram.messenger.R
import org.telegram.messenger.databinding.ItemDiskFileBinding
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenu
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.BackDrawable
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.BulletinFactory
import org.telegram.ui.Components.EmbedBottomSheet
import org.telegram.ui.Components.LayoutHelper
import org.telegram.ui.Components.NumberTextView
import org.telegram.ui.Components.StickerEmptyView
import org.telegram.ui.PhotoViewer

class VideoLikeFragment(bundle: Bundle? = null) : ListContentFragmentTg(bundle) {

	/**
	 * Each fragment instance has its own repository.
	 */
	private val repository = VideoLikeRepository()
	/**
	 * A single instance is reused for every load call.
	 */
	private val loadingListener = VideoLikeLoadingListener(this)
	private val errorCallback = VideoLikeErrorCallback(this)

	private var selectCountView: NumberTextView? = null
	private var clearItem: ActionBarMenuItem? = null

	init {
		// The listener is set at construction, so it is already in place when onViewCreate starts
		// the first load.
		repository.setListener(VideoLikeRepositoryListener(this))
	}

	override fun createActionBar(context: Context): ActionBar {
		val actionBar = super.createActionBar(context)
		actionBar.setBackButtonDrawable(BackDrawable(false))
		actionBar.setTitle(LocaleController.getString("like_video", R.string.like_video))
		actionBar.setActionBarMenuOnItemClick(ActionBarMenuClickListener(this, context))

		// The action mode holds the selection count and the delete item.
		// VideoLikeRepositoryListener shows and hides it.
		val actionMode: ActionBarMenu = actionBar.createActionMode()
		val selectCountView = NumberTextView(context)
		selectCountView.setTextSize(19)
		selectCountView.setTextColor(Theme.getColor(Theme.key_actionBarActionModeDefaultIcon))
		actionMode.addView(selectCountView, LayoutHelper.createLinear(0, -1, 1f, 72, 0, 0, 0))

		// Returning true consumes every touch on the count view, so the touch goes no further.
		selectCountView.setOnTouchListener { _, _ -> true }

		this.selectCountView = selectCountView

		// The delete item is registered under CLEAR_INDEX. ActionBarMenuClickListener sends that
		// id to deleteSelected.
		clearItem = actionMode.addItemWithWidthAndMargin(
			CLEAR_INDEX,
			ContextCompat.getDrawable(context, R.drawable.msg_delete),
			AutoSizeEtx.dp(26f),
			LayoutMargin(0, 0, AutoSizeEtx.dp(16f), 0)
		)

		return actionBar
	}

	/**
	 * onViewCreate runs only after the base view is built, because it reads the base's
	 * recyclerView, emptyView and smartRefreshLayout.
	 */
	override fun createView(context: Context): View {
		val view = super.createView(context)
		// The list page's base leaves onViewCreate to its subclasses.
		onViewCreate(context)
		return view
	}

	override fun loadingState(): Int {
		return repository.loadingState()
	}

	override fun noMoreData(): Boolean {
		// This returns true once the repository reports that no further page exists.
		return !repository.hasMoreData()
	}

	/**
	 * With rows picked, back only clears the selection and returns false, so the page stays open.
	 */
	override fun onBackPressed(): Boolean {
		if (repository.selectCount() > 0) {
			repository.clearSelection()
			return false
		}
		return super.onBackPressed()
	}

	override fun onViewCreate(context: Context) {
		val recyclerView: RecyclerView? = this.recyclerView
		if (null != recyclerView) {
			// Each part of setup is skipped when its view is null.
			recyclerView.addItemDecoration(SpaceItemDecoration(8))
			val adapter = SuperAdapter(EmptyDomainContext())
			// The adapter is bound to the repository before its holder factory is registered and
			// it is attached.
			repository.bindAdapter(adapter)
			adapter.registerHolderFactory(FileInfoHolderFactory(this, FileInfo::class.java))
			recyclerView.adapter = adapter
			recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		}

		val emptyView: StickerEmptyView? = this.emptyView
		if (null != emptyView) {
			emptyView.title.visibility = View.GONE
			emptyView.subtitle.visibility = View.GONE
			emptyView.visibility = View.GONE
			emptyView.showProgress(false)
		}

		val smartRefreshLayout: SmartRefreshLayout? = this.smartRefreshLayout
		if (null != smartRefreshLayout) {
			// When no more data exists, load-more is turned off and the footer shows its no-more
			// state. Refresh stays enabled either way.
			val isEmpty = noMoreData()
			smartRefreshLayout.setEnableLoadMore(!isEmpty)
			smartRefreshLayout.setNoMoreData(isEmpty)
			smartRefreshLayout.setEnableRefresh(true)
			smartRefreshLayout.setOnRefreshLoadMoreListener(LoadMoreListener(this))
		}

		// Cached rows are reused without a new load; only the loading state is shown if a load is
		// still running. With no cache, the first page is loaded from the start (true).
		if (repository.hasCachedData()) {
			if (repository.isLoading()) {
				onLoadingStart()
			}
		} else {
			repository.load(true, loadingListener, errorCallback)
		}
	}

	/**
	 * If the message's media has a web page with a non-empty embed_url, the video opens in the
	 * embed sheet. Otherwise it opens in the photo viewer. A null message does nothing.
	 */
	internal fun open(messageObject: MessageObject?) {
		if (messageObject != null) {
			var document: TLRPC.WebPage? = null
			val media = MessageObject.getMedia(messageObject.messageOwner)
			if (media != null) {
				document = media.webpage
			}
			if (document == null || TextUtils.isEmpty(document.embed_url)) {
				PhotoViewer.getInstance().setParentActivity(this)
				PhotoViewer.getInstance().openPhoto(messageObject, 0, 0, 0, PhotoViewerCallback(), true)
			} else {
				EmbedBottomSheet.show(
					this, messageObject, EmbedSheetCallback(),
					document.site_name, document.title, document.url,
					document.embed_url, document.embed_width, document.embed_height, false
				)
			}
		}
	}

	companion object {
		/**
		 * This id differs from -1, which onItemClick treats as the back button.
		 */
		const val CLEAR_INDEX = 1
	}

	/** Tells the page when a load of the list starts and ends. */
	class VideoLikeLoadingListener(private val fragment: VideoLikeFragment) {
		fun onLoadingStart() = fragment.onLoadingStart()

		fun onLoadingEnd() = fragment.onLoadingEnd()
	}

	/** Tells the user that a load or a removal failed. */
	class VideoLikeErrorCallback(private val fragment: VideoLikeFragment) {
		fun onError() {
			// Shows the like_video_failed text as an error bulletin on this page.
			BulletinFactory.of(fragment).showForError(LocaleController.getString(R.string.like_video_failed))
		}
	}

	/** While rows are picked, the selection row shows their count; the empty view follows the list. */
	inner class VideoLikeRepositoryListener(private val fragment: VideoLikeFragment) {
		/**
		 * A count of 0 hides the action mode. Otherwise the code reads whether the bar was already
		 * showing, so the count animates only when it changes on a bar that was already visible.
		 */
		fun onSelectionChanged(count: Int) {
			val bar = fragment.actionBar ?: return
			if (count == 0) {
				bar.hideActionMode()
				return
			}
			val shown = bar.isActionModeShowed
			bar.showActionMode()
			selectCountView?.setNumber(count, shown)
		}

		/**
		 * Runs the page's empty-view check whenever the list changes.
		 */
		fun onListChanged() = fragment.checkEmptyShow()
	}

	/** Back clears the picked rows or closes the page; delete unlikes the picked rows. */
	inner class ActionBarMenuClickListener(private val fragment: VideoLikeFragment, context: Context) : ActionBar.ActionBarMenuOnItemClick() {
		override fun onItemClick(id: Int) {
			if (id == -1) {
				// The page closes only when onBackPressed returns true, which it does not do while
				// rows are picked.
				if (fragment.onBackPressed()) fragment.finishFragment()
			} else if (id == CLEAR_INDEX) {
				repository.deleteSelected(errorCallback)
			}
		}
	}

	/** Pulling down reloads the list from its start; pulling up fetches the next page. */
	inner class LoadMoreListener(private val fragment: VideoLikeFragment) : OnRefreshLoadMoreListener {
		override fun onRefresh(refreshLayout: RefreshLayout) {
			// true reloads from the first page; the false in onLoadMore fetches the next page.
			repository.load(true, loadingListener, errorCallback)
		}

		override fun onLoadMore(refreshLayout: RefreshLayout) {
			repository.load(false, loadingListener, errorCallback)
		}
	}

	/**
	 * Builds rows for FileInfo items. Each row is inflated with its parent but not attached, since
	 * RecyclerView attaches it.
	 */
	inner class FileInfoHolderFactory(private val fragment: VideoLikeFragment, dataClass: Class<FileInfo>) : HolderFactor<FileInfo>(dataClass) {
		override fun createHolder(parent: ViewGroup, viewType: Int): SuperViewHolder<*, FileInfo> =
			FileInfoHolder(fragment, ItemDiskFileBinding.inflate(LayoutInflater.from(parent.context), parent, false))
	}

	/**
	 * A liked video's row: picture, title and description, and a mark while rows are picked. A tap
	 * opens the video, or picks the row while rows are picked; a long press picks it.
	 */
	inner class FileInfoHolder(private val fragment: VideoLikeFragment, private val binding: ItemDiskFileBinding) :
		SuperViewHolder<EmptyDomainContext, FileInfo>(binding.root) {
		init {
			// Hides the parts of the shared disk-file row that this list does not use.
			binding.diskFilePlaceDesc.visibility = View.GONE
			binding.diskFilePlaceThumb.visibility = View.GONE
			binding.diskFileSpeed.visibility = View.GONE
			binding.diskFileSelect.setImageResource(R.drawable.video_like_check)
			binding.root.setOnClickListener {
				// Taps on a row with no bound item are ignored.
				val file = data ?: return@setOnClickListener
				// Any picked row means selection mode is on, so a tap toggles this row instead of
				// opening it.
				if (repository.selectCount() > 0) {
					repository.toggleSelection(file)
				} else {
					// The message object is built first so that open() gets a usable
					// messageObject.
					file.buildMessageObject()
					fragment.open(file.messageObject)
				}
			}
			binding.root.setOnLongClickListener {
				data?.let { repository.toggleSelection(it) }
				// Returning true consumes the long press, so no click follows it.
				true
			}
		}

		override fun onBindData(data: FileInfo) {
			super.onBindData(data)
			// An empty title falls back to the file name. An empty description falls back to the
			// author, or to empty text if there is none.
			binding.diskFileName.text = data.title.ifEmpty { data.filename }
			binding.diskFileDesc.text = data.description.ifEmpty { data.author.orEmpty() }
			// The check mark appears only while selection mode is on.
			binding.diskFileSelect.visibility = if (repository.selectCount() > 0) View.VISIBLE else View.GONE
			binding.diskFileSelect.isSelected = repository.isSelected(data)
			val url = data.imgUrl?.url
			// With no URL the image is cleared, so a recycled row does not keep the previous
			// item's picture.
			if (url == null) binding.diskFileThumb.clearImage() else binding.diskFileThumb.setImage(url, null, null)
		}
	}

	/** The viewer asks the page nothing about its rows. */
	class PhotoViewerCallback : PhotoViewer.PhotoViewerProvider

	/** The embed sheet asks the page nothing about its rows. */
	class EmbedSheetCallback : PhotoViewer.PhotoViewerProvider
}
