/*
 * Shows one logged-in account as a drawer row with a fixed 48dp height: an avatar, the name with
 * an emoji status or premium star, a checkbox and a divider. When more than one account is active,
 * it also draws an unread badge. setAccount fills every view from that account's current user.
 * Premium-status and emoji-status notifications re-run setAccount, and emoji loading only redraws
 * the name. The cell subscribes to these notifications on attach and unsubscribes on detach, so
 * updates reach it only while it is in a window. onDraw both paints the badge and sets the name's
 * right padding so the text stops short of the badge.
 */
package com.lanmerex.setting.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.Keep
import com.lanmerex.TmExApp.ui.cell.pool.WeakPaintPool
import com.lanmerex.common.AutoSizeEtx.dp
import org.telegram.ui.Components.LayoutHelper
import com.lanmerex.widget.SimpleTextView
import org.telegram.messenger.ContactsController
import org.telegram.messenger.Emoji
import org.telegram.messenger.MessagesController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.NotificationCenter
import org.telegram.messenger.NotificationsController
import org.telegram.messenger.UserConfig
import org.telegram.messenger.UserObject
import org.telegram.messenger.web.R
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.Components.AnimatedEmojiDrawable
import org.telegram.ui.Components.AvatarDrawable
import org.telegram.ui.Components.BackupImageView
import org.telegram.ui.Components.GroupCreateCheckBox
import org.telegram.ui.Components.Premium.PremiumGradient
import skin.support.widget.SkinCompatFrameLayout
import skin.support.widget.SkinCompatView
import kotlin.math.ceil
import kotlin.math.max

class SettingCompatDrawerUserCell(context: Context) : SkinCompatFrameLayout(context), NotificationCenter.NotificationCenterDelegate {
	private lateinit var avatarDrawable: AvatarDrawable
	private lateinit var avatarView: BackupImageView
	@Keep
	private lateinit var textView: SimpleTextView
	private var checkBox: GroupCreateCheckBox? = null
	private lateinit var emojiStatusDrawable: AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable
	private var dividerView: SkinCompatView? = null

	/**
	 * Changed only by setAccount and stays 0 until it is first called. Premium-status
	 * notifications and onDraw both read it.
	 */
	var accountNumber = 0
		private set
	/**
	 * One rectangle is reused on every onDraw call. Its bounds are rewritten from the current
	 * measured size before each use.
	 */
	private val badgeRect = RectF()

	init {
		avatarDrawable = AvatarDrawable()
		avatarDrawable.setTextSize(dp(18.0f))
		avatarView = BackupImageView(context)
		avatarView.setRoundRadius(dp(18.0f))
		// The avatar is 32dp square with an 8dp top margin, so 8 + 32 leaves 8dp below it inside
		// the 48dp height fixed by onMeasure.
		addView(avatarView, LayoutHelper.createFrame(32, 32.0f, Gravity.LEFT or Gravity.TOP, 16.0f, 8.0f, 0.0f, 0.0f))
		dividerView = SkinCompatView(context)
		dividerView!!.setBackgroundResource(R.color.divider)
		// Starts at 58dp, the same inset as the name, so the line runs under the text and not
		// under the avatar.
		addView(
			dividerView,
			LayoutHelper.createFrame(
				ViewGroup.LayoutParams.MATCH_PARENT, 0.5f, Gravity.START or Gravity.BOTTOM, 58.0f, 0.0f, 0.0f, 0.0f
			)
		)
		textView = SimpleTextView(context)
		textView.setFakeBold(true)
		textView.setPadding(0, dp(4.0f), 0, dp(4.0f))
		textView.setTextColor(Theme.getColor(Theme.key_chats_menuItemText))
		textView.setTextSize(16)
		textView.setMaxLines(1)
		textView.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
		textView.setEllipsizeByGradient(24)
		// A 58dp start margin puts the name 10dp right of the avatar, which spans 16dp to 48dp.
		addView(textView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.LEFT or Gravity.CENTER_VERTICAL, 58.0f, 0.0f, 16.0f, 0.0f))
		// Holds the emoji status or premium star shown after the name. It stays empty until
		// setAccount chooses what to show.
		emojiStatusDrawable =
			AnimatedEmojiDrawable.SwapAnimatedEmojiDrawable(textView, dp(20.0f))
		textView.setRightDrawable(emojiStatusDrawable)
		checkBox = GroupCreateCheckBox(context)
		// Always drawn as checked. setAccount shows or hides it to mark the selected account.
		checkBox?.setChecked(true, false)
		checkBox?.setCheckScale(0.9f)
		checkBox?.setInnerRadDiff(dp(1.5f))
		// At 36dp by 26dp, the 16dp box spans 36–52 by 26–42 and overlaps the avatar's lower-right
		// corner, which spans 16–48 by 8–40.
		addView(checkBox, LayoutHelper.createFrame(16, 16.0f, Gravity.LEFT or Gravity.TOP, 36.0f, 26.0f, 0.0f, 0.0f))
		// Without this, the FrameLayout skips onDraw and the unread badge would never be painted.
		setWillNotDraw(false)
	}

	override fun applySkin() {
		super.applySkin()
		// The checkbox and divider are re-skinned here. The invalidate call repaints the badge
		// with the current theme paints.
		checkBox?.updateColors()
		dividerView?.applySkin()
		invalidate()
	}

	override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
		if (id == NotificationCenter.currentUserPremiumStatusChanged) {
			// Premium changes on other accounts are ignored, because only this row's account
			// affects its star.
			if (account == accountNumber) {
				setAccount(accountNumber)
			}
		} else if (id == NotificationCenter.emojiLoaded) {
			textView.invalidate()
		} else if (id == NotificationCenter.updateInterfaces) {
			// The first argument is read as the update bitmask. Only the emoji-status bit causes a
			// rebind, and updateInterfaces from any registered account passes this test.
			val updateMask = args[0] as Int
			if (updateMask and MessagesController.UPDATE_MASK_EMOJI_STATUS > 0) {
				setAccount(accountNumber)
			}
		}
	}

	override fun onAttachedToWindow() {
		super.onAttachedToWindow()
		// The text colour is re-read on each attach, so a theme change made while the view was
		// detached takes effect.
		textView.setTextColor(Theme.getColor(Theme.key_chats_menuItemText))
		emojiStatusDrawable.attach()
		// The cell registers with the NotificationCenter instances for indices 0 through 9, not
		// just its own account. didReceivedNotification does the filtering.
		for (i in 0..9) {
			NotificationCenter.getInstance(i).addObserver(this, NotificationCenter.currentUserPremiumStatusChanged)
			NotificationCenter.getInstance(i).addObserver(this, NotificationCenter.updateInterfaces)
		}
		NotificationCenter.getGlobalInstance().addObserver(this, NotificationCenter.emojiLoaded)
	}

	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		emojiStatusDrawable.detach()
		// Mirrors the registrations in onAttachedToWindow, so no notification reaches a detached
		// cell.
		for (i in 0..9) {
			NotificationCenter.getInstance(i).removeObserver(this, NotificationCenter.currentUserPremiumStatusChanged)
			NotificationCenter.getInstance(i).removeObserver(this, NotificationCenter.updateInterfaces)
		}
		NotificationCenter.getGlobalInstance().removeObserver(this, NotificationCenter.emojiLoaded)
		// If the name's right drawable wraps an AnimatedEmojiDrawable, the text view is
		// unregistered from that emoji.
		val drawable = textView.rightDrawable
		if (drawable is AnimatedEmojiDrawable.WrapSizeDrawable) {
			val emoji = drawable.getDrawable()
			if (emoji is AnimatedEmojiDrawable) {
				emoji.removeView(textView)
			}
		}
	}

	override fun onDraw(canvas: Canvas) {
		// The badge appears only when several accounts are active and this account's notification
		// settings show badge numbers.
		if (UserConfig.getActivatedAccountsCount() > 1 && NotificationsController.getInstance(
				accountNumber
			).showBadgeNumber
		) {
			val unreadCount = MessagesStorage.getInstance(accountNumber).mainUnreadCount
			// With nothing unread, the padding is cleared and drawing stops, so no badge appears.
			if (unreadCount <= 0) {
				textView.setRightPadding(0)
				return
			}
			// Counts above 99 are shown as "99+" to cap the badge width.
			val countString = if (unreadCount > 99) {
				"99+"
			} else {
				"$unreadCount"
			}
			val countWidth = ceil(
				WeakPaintPool.getCountTextPaint().measureText(countString).toDouble()
			).toInt()
			// The badge is 6dp of padding on each side of the text, with a minimum of 18dp. For
			// example, a 5dp-wide "3" gives 17dp, which rounds up to an 18dp circle with the 9dp
			// corner radius.
			val badgeWidth = max(dp(12.0f) + countWidth, dp(18.0f))
			val badgeHeight = dp(18.0f)
			// The badge's right edge sits 16dp from the cell's edge and it is centred vertically.
			// At 48dp high, the top is 24 − 9 = 15dp.
			badgeRect.right = (measuredWidth - dp(16.0f)).toFloat()
			badgeRect.left = badgeRect.right - badgeWidth
			badgeRect.top = (measuredHeight / 2.0f - badgeHeight.toFloat() / 2.0f)
			badgeRect.bottom = badgeRect.top + badgeHeight
			canvas.drawRoundRect(badgeRect, dp(9.0f).toFloat(), dp(9.0f).toFloat(), Theme.dialogs_countPaint)
			// The count is centred horizontally, with its text baseline 12.5dp below the badge
			// top.
			canvas.drawText(
				countString,
				badgeRect.left + (badgeRect.width() - countWidth) / 2,
				badgeRect.top + dp(12.5f),
				WeakPaintPool.getCountTextPaint()
			)
			// The text view already ends 16dp from the right, level with the badge's right edge.
			// Padding it by the badge width plus 26dp ends the name 26dp left of the badge.
			textView.setRightPadding(badgeRect.width().toInt() + dp(26.0f))
		} else {
			textView.setRightPadding(0)
		}
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		// The width is taken exactly from the parent's size, whatever its mode. The height is
		// always forced to 48dp.
		super.onMeasure(
			MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(dp(48.0f), MeasureSpec.EXACTLY)
		)
	}

	/**
	 * Must be called before the cell shows anything. If the account has no current user, only
	 * accountNumber changes and the views keep their old content.
	 */
	fun setAccount(account: Int) {
		accountNumber = account
		val user = UserConfig.getInstance(account).currentUser
		if (user != null) {
			avatarDrawable.setInfo(account, user)
		} else {
			return
		}

		var newName: CharSequence = ContactsController.formatName(user.first_name, user.last_name)
		// If emoji replacement throws, the plain formatted name from formatName is shown.
		try {
			newName = Emoji.replaceEmoji(
				newName,
				textView.paint.fontMetricsInt,
				dp(20.0f),
				false
			)
		} catch (e: Exception) {
		}
		textView.updateText(newName)
		val emojiStatusId = UserObject.getEmojiStatusDocumentId(user)
		// An emoji status takes precedence over the premium star. With neither, the drawable is
		// cleared and drawn inside the text bounds.
		if (emojiStatusId != null) {
			textView.setDrawablePadding(dp(4.0f))
			emojiStatusDrawable.set(emojiStatusId, true)
			textView.setRightDrawableOutside(true)
		} else if (MessagesController.getInstance(account).isPremiumUser(user)) {
			textView.setDrawablePadding(dp(6.0f))
			emojiStatusDrawable.set(PremiumGradient.getInstance().premiumStarDrawableMini, true)
			textView.setRightDrawableOutside(true)
		} else {
			emojiStatusDrawable.set(null as Drawable?, true)
			textView.setRightDrawableOutside(false)
		}
		// Applied in all three branches, so the star and emoji status share the
		// verified-background colour.
		emojiStatusDrawable.setColor(Theme.getColor(Theme.key_chats_verifiedBackground))
		avatarView.imageReceiver.setCurrentAccount(account)
		avatarView.setForUserOrChat(user, avatarDrawable)
		// The checkbox is visible only on the row for UserConfig.selectedAccount.
		checkBox?.visibility = if (account != UserConfig.selectedAccount) INVISIBLE else VISIBLE
	}
}
