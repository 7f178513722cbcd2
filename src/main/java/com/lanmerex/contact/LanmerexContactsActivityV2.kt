/*
 * Builds a contacts screen as a fragment: an action bar with a search field and a "+" menu, then a
 * scrolling column of shortcut rows (new group, new channel, new secret chat, calls) above a
 * two-tab strip whose ViewPager2 holds one page fragment per tab. createActionBar and createView
 * build the views, the page-change callback stores the chosen tab in LanmerexSp, and createView
 * restores it after a short delay. Opening the search field lazily adds a result list and an empty
 * view over the content, which typing fills through a SearchAdapter and closing hides. A ServerBus
 * listener, registered under a per-instance sessionId from onFragmentCreate to onFragmentDestroy,
 * lets the page fragments open chats. Skin callbacks and getThemeDescriptions recolour arrows,
 * dividers, tabs and menu rows when the skin or theme changes.
 */
package com.lanmerex.contact

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.Keep
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.lanmerex.TmExApp.maze.IdWorker
import com.lanmerex.bean.TabTitle
import com.lanmerex.common.AutoSizeEtx
import com.lanmerex.life.ServerBus
import com.lanmerex.mmkv.LanmerexSp
import com.lanmerex.view.ActionbarIconFactory
import com.lanmerex.view.IconDescriptionItemView
import com.lanmerex.view.LayoutMargin
import com.lanmerex.view.ThemableFixRectAction
import com.lanmerex.view.ThemableTabFlowLayout
import com.zhengsr.tablib.bean.TabBean
import com.zhengsr.tablib.bean.TabConfig
import org.telegram.ui.Components.LayoutHelper

import java.util.ArrayList

import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.ContactsController
import org.telegram.messenger.FileLog
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesStorage
import org.telegram.messenger.R
import org.telegram.tgnet.TLRPC
import org.telegram.ui.ActionBar.ActionBar
import org.telegram.ui.ActionBar.ActionBarMenuItem
import org.telegram.ui.ActionBar.ActionBarMenuSubItem
import org.telegram.ui.ActionBar.AlertDialog
import org.telegram.ui.ActionBar.BaseFragment
import org.telegram.ui.ActionBar.BottomSheet
import org.telegram.ui.ActionBar.Theme
import org.telegram.ui.ActionBar.ThemeDescription
import org.telegram.ui.Adapters.SearchAdapter
import org.telegram.ui.AddFriendActivity
import org.telegram.ui.CallLogActivity
import org.telegram.ui.CameraScanActivity
import org.telegram.ui.Cells.GraySectionCell
import org.telegram.ui.Cells.ProfileSearchCell
import org.telegram.ui.Cells.TextCell
import org.telegram.ui.Cells.UserCell
import org.telegram.ui.ChannelCreateActivity
import org.telegram.ui.ChatActivity
import org.telegram.ui.Components.AlertsCreator
import org.telegram.ui.Components.FlickerLoadingView
import org.telegram.ui.Components.RecyclerListView
import org.telegram.ui.Components.StickerEmptyView
import org.telegram.ui.ContactsActivity
import org.telegram.ui.GroupCreateActivity
import org.telegram.ui.NewContactBottomSheet

import lookup.MessageLookup
import page.ResumablePage

import skin.support.app.SkinCompatDelegate
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatView

/**
 * Most view fields stay null until the framework has called createActionBar and createView, so the
 * code reaches them through safe calls. The nested classes get this fragment passed in and read or
 * write its private fields directly.
 */
class LanmerexContactsActivityV2 : BaseFragment(), MessageLookup {

    /**
     * Search button in the action bar; refreshTheme reloads its icon after a theme change.
     */
    private var searchItem: ActionBarMenuItem? = null
    private var createGroupItem: ActionBarMenuSubItem? = null
    private var addFriendItem: ActionBarMenuSubItem? = null
    /**
     * The "+" item whose popup holds the five sub-items; refreshTheme reloads its icon too.
     */
    private var addMenuItem: ActionBarMenuItem? = null
    private var addGroupItem: ActionBarMenuSubItem? = null
    private var scanItem: ActionBarMenuSubItem? = null
    /**
     * Root FrameLayout of the current view. createContactsList takes its context from it and adds
     * the search list and empty view into it, over the scroll view.
     */
    private var contentContainer: FrameLayout? = null
    private var createSecretChatItem: ActionBarMenuSubItem? = null


    /**
     * Search result list. It is built on the first search expand or text change and is null until
     * then; createView resets it through clearSearch so a new view gets a new list.
     */
    private var contactsList: RecyclerListView? = null
    /**
     * Read by showItemsAnimated to find the last fully visible row before new results arrive.
     */
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Shown by the search list when it has no rows; it holds the flicker loading placeholder.
     */
    private var emptyView: StickerEmptyView? = null
    /**
     * Adapter of the search list; search(text) fills it and search(null) clears it.
     */
    private var searchAdapter: SearchAdapter? = null
    /**
     * True between search expand and collapse, as set by ContactSearchListener.
     */
    private var searching: Boolean = false

    /**
     * The pager's inner RecyclerView, taken by reflection in createView. It stays null if that
     * reflection fails, and getCurrentPageFragment then always returns null.
     */
    private var pagerRecyclerView: RecyclerView? = null
    /**
     * The four shortcut rows are kept so the skin callback from createView can recolour their
     * arrows.
     */
    private var callCell: IconDescriptionItemView? = null
    private var groupCell: IconDescriptionItemView? = null
    private var channelCell: IconDescriptionItemView? = null
    private var secretCell: IconDescriptionItemView? = null
    /**
     * Camera scan sheet while it is open, cleared by its dismiss listener. Activity results, pause
     * and resume are forwarded to its relateFragment while it is set.
     */
    private var qrSheet: BottomSheet? = null
    private var viewPager: ViewPager2? = null
    /**
     * Declared as the base type; PageChangeListener casts it back to ContactsTabLayout to move the
     * selection.
     */
    private var tabLayout: ThemableTabFlowLayout? = null
    private var contactsLoaded: Boolean = false
    /**
     * The 8dp gray band between the shortcut rows and the tab area; the skin callback reapplies
     * its background.
     */
    private var bottomDivider: SkinCompatView? = null
    /**
     * The host activity's support FragmentManager. TabPagerAdapter is built with
     * FragmentStateAdapter(activity), which adds its pages to this same manager, so page fragments
     * are looked up here by tag.
     */
    private var childFragmentManager: FragmentManager? = null
    /**
     * Holds the skin callback built in createView for as long as this fragment lives.
     */
    @Suppress("unused")
    @Keep
    private var skinCompatDelegate: SkinCompatSupportable? = null

    /**
     * Unique per instance. It is the key busListener is deployed under on ServerBus and is passed
     * to every page fragment, so the pages reach this instance's listener and no other.
     */
    private val sessionId = IdWorker.makeId().toString()
    private val busListener = ContactsBusListener(this)
    /**
     * Supplies the back-button icon and the contact-privacy flag that picks the back-arrow colour.
     */
    private val iconFactory = ActionbarIconFactory()

    /**
     * Starts at Int.MIN_VALUE and goes up by one on each onResume.
     */
    private var resumeCount = Int.MIN_VALUE
    /**
     * Two entries: type 0 for the contacts tab and type 1 for the mark tab. The type is what
     * createFragment passes to each page. createView replaces both entries with freshly looked-up
     * strings every time the view is built.
     */
    private var tabTitles = ArrayList<TabTitle>(2).apply {
        val name = LocaleController.getString("Contacts", R.string.TabContact)
        add(TabTitle(0, name))
        val mark = LocaleController.getString("TabMark", R.string.TabMark)
        add(TabTitle(1, mark))
    }

    /**
     * The search listener calls this with true on expand and false on collapse; here it does
     * nothing.
     */
    override fun onSearchVisibilityChanged(isVisible: Boolean) {}

    /**
     * Besides the base cleanup, sets the pager adapter to null so the dropped pager no longer
     * holds the FragmentStateAdapter.
     */
    override fun clearViews() {
        super.clearViews()
        viewPager?.adapter = null
    }

    /**
     * Builds a white action bar with the contact-privacy back icon, a search field and a "+" popup
     * with five sub-items. The item ids given here are the ones MenuItemClickListener switches on.
     */
    override fun createActionBar(context: Context): ActionBar {
        val actionBar = super.createActionBar(context)
        val themeContext = actionBar.context
        actionBar.setIndependentBackColor(true)
        actionBar.setBackDrawableColor(
            Theme.getColor(Theme.key_actionBarActionModeDefaultIcon),
            true
        )
        // The normal back-arrow colour depends on whether contact privacy is open; see
        // applyBackButtonColor.
        applyBackButtonColor(actionBar)
        // The back button shows the factory's contact-privacy icon rather than a plain arrow.
        actionBar.setBackButtonDrawable(iconFactory.getContactPrivacyIcon())

        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(
            LocaleController.getString(
                "Contacts",
                org.telegram.messenger.web.R.string.Contacts
            )
        )
        actionBar.setCastShadows(false)

        // The title colour is read from a resource on the bar's own context, not from
        // Theme.getColor.
        actionBar.setTitleColor(
            themeContext.resources.getColor(org.telegram.messenger.web.R.color.windowBackgroundWhiteBlueHeader)
        )

        // The same colour is set for both values of the flag, so the items look the same in either
        // state.
        actionBar.setItemsColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), false)
        actionBar.setItemsColor(Theme.getColor(Theme.key_windowBackgroundWhiteBlackText), true)

        actionBar.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))

        val menu = actionBar.createMenu()

        // One 16dp end margin is shared by the search item and the "+" item.
        val margin = LayoutMargin(0, 0, AutoSizeEtx.dp(16F), 0)
        // Item id 0 is the search field. Its ContactSearchListener builds, fills and hides the
        // search list.
        this.searchItem = menu.addItemWithWidthAndMargin(
            0,
            org.telegram.messenger.web.R.drawable.ic_ab_search,
            AutoSizeEtx.dp(26F),
            margin
        ).setIsSearchField(true).setActionBarMenuItemSearchListener(
            ContactSearchListener(this, themeContext)
        ).apply {
            setSearchFieldHint(
                LocaleController.getString(
                    "Search",
                    org.telegram.messenger.web.R.string.Search
                )
            )
            contentDescription = LocaleController.getString(
                "Search",
                org.telegram.messenger.web.R.string.Search
            )
        }

        // The item factory is installed after the search item exists and before the "+" item is
        // added.
        menu.setDefaultItemFactory(MenuItemFactory())

        // A single colour delegate is shared by all five sub-items, so they always read the same
        // two theme colours.
        val colorProvider = ContactsColorDelegate()
        // Item id 1 holds the popup. Its sub-items use ids 5, 6, 21, 22 and 7, the ones
        // MenuItemClickListener handles.
        val addMenuItem = menu.addItemWithWidthAndMargin(
            1,
            org.telegram.messenger.web.R.drawable.ic_add_enter,
            AutoSizeEtx.dp(26F),
            margin
        ).apply {
            setEnableGoneCheck(true)
        }

        // Each sub-item gets an id, an icon, a label and two flags, then setColorDelete hands it
        // the shared colour delegate.
        addFriendItem = addMenuItem.addSubItem(
            5,
            0,
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_add_friend_enter_v2
            ),
            LocaleController.getString(
                "AddFriend",
                org.telegram.messenger.web.R.string.AddFriend
            ),
            true,
            false
        ).setColorDelete(colorProvider)

        addGroupItem = addMenuItem.addSubItem(
            6,
            0,
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_add_group_enter_v2
            ),
            LocaleController.getString(
                "AddGroupChannel",
                R.string.AddGroupChannel
            ),
            true,
            false
        ).setColorDelete(colorProvider)

        createGroupItem = addMenuItem.addSubItem(
            21,
            0,
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_create_group
            ),
            LocaleController.getString(
                "CreateGroup",
                R.string.CreateGroup
            ),
            true,
            false
        ).setColorDelete(colorProvider)

        createSecretChatItem = addMenuItem.addSubItem(
            22,
            0,
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_create_encrypted_chat
            ),
            LocaleController.getString(
                "CreateEncryptedChat",
                R.string.CreateEncryptedChat
            ),
            true,
            false
        ).setColorDelete(colorProvider)

        scanItem = addMenuItem.addSubItem(
            7,
            0,
            ContextCompat.getDrawable(
                context,
                org.telegram.messenger.web.R.drawable.ic_scanning_enter_v2
            ),
            LocaleController.getString(
                "Scan",
                org.telegram.messenger.web.R.string.Scan
            ),
            true,
            false
        ).setColorDelete(colorProvider)

        // The field is set only once all five sub-items exist; refreshTheme reads it to reload the
        // icon.
        this.addMenuItem = addMenuItem

        val inflater = LayoutInflater.from(context)
        // On a skin change the five sub-items reread their colours from the delegate. The lambda
        // reads the fields each time it runs, so it acts on whatever items the latest
        // createActionBar stored.
        SkinCompatDelegate.injectSkinCompatSupportable(inflater) {
            addFriendItem?.resetColorForDelegate()
            addGroupItem?.resetColorForDelegate()
            scanItem?.resetColorForDelegate()
            createGroupItem?.resetColorForDelegate()
            createSecretChatItem?.resetColorForDelegate()
        }

        // Back (-1) and the sub-item ids go to MenuItemClickListener.
        actionBar.setActionBarMenuOnItemClick(MenuItemClickListener(this))

        return actionBar
    }

    /**
     * Builds the content: a FrameLayout root holding a NestedScrollView. Inside it is a vertical
     * column of four shortcut rows with dividers, a gray band, then the tab area (strip plus
     * ViewPager2), which is sized to the visible height so the rows scroll away above it.
     */
    override fun createView(context: Context): View {
        // Drops any search list from an earlier view, so the next search builds one inside the new
        // container.
        clearSearch()

        // The titles are looked up again on every build and written over both list entries that
        // the pager adapter reads.
        val name = LocaleController.getString("Contacts", R.string.TabContact)
        tabTitles[0] = TabTitle(0, name)
        val mark = LocaleController.getString("TabMark", R.string.TabMark)
        tabTitles[1] = TabTitle(1, mark)

        // Root view; the search list and its empty view are added here later, on top of the scroll
        // view.
        val containerLayout = FrameLayout(context)
        this.contentContainer = containerLayout

        // Overscroll is off on the outer scroll view; the pager's inner list gets the same setting
        // further down.
        val fullScroll = ContactsScrollView(context).apply {
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        containerLayout.addView(
            fullScroll,
            LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.WRAP_CONTENT.toFloat()
            )
        )

        // The tab area. Its height is set by ContactsContentLayout on each measure, not by the
        // layout params given here.
        val listContainer = LinearLayout(context)

        // The column knows listContainer so it can size it during measure.
        val combineLayout = ContactsContentLayout(context, listContainer, this)
        combineLayout.orientation = LinearLayout.VERTICAL
        fullScroll.addView(
            combineLayout,
            LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT.toFloat()
            )
        )

        // New group row: opens GroupCreateActivity. It is the first child of the column.
        val group = IconDescriptionItemView(context).apply {
            groupCell = this
            setPadding(
                AutoSizeEtx.dp(16F),
                AutoSizeEtx.dp(10F),
                AutoSizeEtx.dp(16F),
                AutoSizeEtx.dp(10F)
            )
            setValue(
                LocaleController.getString(
                    "NewGroup",
                    org.telegram.messenger.web.R.string.NewGroup
                ),
                null,
                org.telegram.messenger.web.R.drawable.ic_contact_create_group,
                true
            )
            setArrowRight(R.drawable.ic_setting_arrow_right)
            // The arrow is tinted with SRC_IN, so only its shape is kept and it takes the gray
            // icon colour; the skin callback repeats this tint when the skin changes.
            setArrowRightColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                PorterDuff.Mode.SRC_IN
            ))
            setOnClickListener {
                presentFragment(GroupCreateActivity(), false)
            }

        }

        combineLayout.addView(group)

        // Hairline divider, 0.25dp tall and inset 54dp from the left. It is kept in a val so the
        // skin callback can reapply its background.
        val line = SkinCompatView(context).apply {
            val height = AutoSizeEtx.dp(0.25F).toInt()
            setBackgroundResource(org.telegram.messenger.web.R.color.divider)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
            params.leftMargin = AutoSizeEtx.dp(54F).toInt()
            combineLayout.addView(this, params)
        }

        // New channel row: opens ChannelCreateActivity with step 0 in its arguments.
        IconDescriptionItemView(context).apply {
            channelCell = this
            setPadding(
                AutoSizeEtx.dp(16F),
                AutoSizeEtx.dp(10F),
                AutoSizeEtx.dp(16F),
                AutoSizeEtx.dp(10F)
            )
            setValue(
                LocaleController.getString(
                    "NewChannel",
                    org.telegram.messenger.web.R.string.NewChannel
                ),
                null,
                org.telegram.messenger.web.R.drawable.ic_contact_new_channel,
                true
            )
            setArrowRight(R.drawable.ic_setting_arrow_right)
            setArrowRightColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                PorterDuff.Mode.SRC_IN
            ))
            setOnClickListener {
                val fragment = ChannelCreateActivity(Bundle().apply {
                    putInt("step", 0)
                })
                presentFragment(fragment)
            }
        }.let {
            combineLayout.addView(it)
        }

        val line2 = SkinCompatView(context).apply {
            val height = AutoSizeEtx.dp(0.25F).toInt()
            setBackgroundResource(org.telegram.messenger.web.R.color.divider)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
            params.leftMargin = AutoSizeEtx.dp(54F).toInt()
            combineLayout.addView(this, params)
        }

        // New secret chat row: opens ContactsActivity to pick one user (no bots, not self) and
        // start a secret chat. The arguments are the same as those of menu item 22.
        IconDescriptionItemView(context).apply {
            secretCell = this
            setPadding(
                AutoSizeEtx.dp(16F),
                AutoSizeEtx.dp(10F),
                AutoSizeEtx.dp(16F),
                AutoSizeEtx.dp(10F)
            )
            setValue(
                LocaleController.getString(
                    "NewSecretChat",
                    org.telegram.messenger.web.R.string.NewSecretChat
                ),
                null,
                org.telegram.messenger.web.R.mipmap.ic_contact_new_secret,
                true
            )
            setArrowRight(R.drawable.ic_setting_arrow_right)
            setArrowRightColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                PorterDuff.Mode.SRC_IN
            ))
            setOnClickListener {
                val fragment = ContactsActivity(Bundle().apply {
                    putBoolean("onlyUsers", true)
                    putBoolean("destroyAfterSelect", true)
                    putBoolean("createSecretChat", true)
                    putBoolean("allowBots", false)
                    putBoolean("allowSelf", false)
                })

                presentFragment(fragment, false)
            }
            combineLayout.addView(this)
        }

        // The calls row is built inside also, so it is added right after this third divider.
        val line3 = SkinCompatView(context).apply {
            val height = AutoSizeEtx.dp(0.25F).toInt()
            setBackgroundResource(org.telegram.messenger.web.R.color.divider)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
            params.leftMargin = AutoSizeEtx.dp(54F).toInt()
            combineLayout.addView(this, params)
        }.also {
            // Calls row: opens CallLogActivity.
            IconDescriptionItemView(context).apply {
                callCell = this
                setPadding(
                    AutoSizeEtx.dp(16F),
                    AutoSizeEtx.dp(10F),
                    AutoSizeEtx.dp(16F),
                    AutoSizeEtx.dp(10F)
                )
                setValue(
                    LocaleController.getString("Calls", org.telegram.messenger.web.R.string.Calls),
                    null,
                    org.telegram.messenger.web.R.mipmap.ic_contact_new_call,
                    true
                )
                setArrowRight(R.drawable.ic_setting_arrow_right)
                setArrowRightColorFilter(PorterDuffColorFilter(
                    ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                    PorterDuff.Mode.SRC_IN
                ))

                setOnClickListener {
                    presentFragment(CallLogActivity())
                }
                combineLayout.addView(this)
            }
        }


        // The 8dp gray band that separates the rows from the tab area.
        SkinCompatView(context).apply {
            setBackgroundResource(org.telegram.messenger.web.R.color.windowBackgroundGray)
            combineLayout.addView(this, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 8))
            bottomDivider = this
        }

        // Added with height 0; ContactsContentLayout sets its height to the visible height before
        // the first measure takes effect.
        listContainer.orientation = LinearLayout.VERTICAL
        combineLayout.addView(listContainer, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0))

        ViewPager2(context).apply {
            // The pager does not save and restore its own state; the selected tab comes back from
            // LanmerexSp instead.
            isSaveEnabled = false

            // Reach the pager's inner RecyclerView through reflection and scale its touch slop.
            try {
                val field = ViewPager2::class.java.getDeclaredField("mRecyclerView")
                field.isAccessible = true

                val recyclerView = field.get(this) as RecyclerView
                // The inner list of the pager gets no overscroll, the same as the outer scroll
                // view.
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

                // The touch slop is scaled by 2.25, so a drag must travel further before the pager
                // starts to page. For example, a slop of 8px becomes 18px.
                var touchSlop = RecyclerView::class.java.getDeclaredField("mTouchSlop")
                touchSlop.isAccessible = true
                val slop = touchSlop.get(recyclerView) as Int
                touchSlop.set(recyclerView, (slop * 2.25F).toInt())
                // This is stored only once every reflective step has succeeded; an exception at
                // any step skips the rest and leaves pagerRecyclerView null.
                pagerRecyclerView = recyclerView
            } catch (e: Throwable) {
            }
        }.also {
            // The pager is stored before the strip is built, so the field is already set when
            // later steps run.
            viewPager = it
        }.also { pager ->
            ContactsTabLayout(context).apply {
                // This callback recolours the titles and the indicator from resources when the
                // skin changes.
                setSkinCompatSupportable {
                    updateSelectColor(
                        ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteBlackText),
                        ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteHintText),
                        ContextCompat.getColor(context,R.color.player_progress)
                    )
                }

                // Registers the strip's callback with the skin library through this inflater.
                SkinCompatDelegate.injectSkinCompatSupportable(LayoutInflater.from(this.context), skinCompatSupportable)

                // setViewPager ties the strip to the pager. setTitleViewId names the TextView
                // inside each tab item that holds the title; select and bindView both look it up
                // by this id.
                val builder = TabConfig.Builder()
                    .setSelectedTextColor(ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteBlackText),)
                    .setNormalTextColor(ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteHintText),)
                    .setViewPager(pager)
                    .setTitleViewId(org.telegram.messenger.web.R.id.contact_title)

                // Indicator bar: 56dp wide, 3dp tall, with 1.5dp rounded corners and no bottom
                // margin.
                val tabBean = TabBean().apply {
                    tabColor = ContextCompat.getColor(context, R.color.player_progress)
                    tabWidth = AutoSizeEtx.dp(56F).toInt()
                    tabHeight = AutoSizeEtx.dp(3F).toInt()
                    roundSize = AutoSizeEtx.dp(1.5F).toInt()
                    marginBottom = AutoSizeEtx.dp(0F).toInt()
                    tabType = 0
                }

                setTabBean(tabBean)
                // Sets the pager's adapter as well as the strip's; see
                // ContactsTabLayout.setAdapter.
                setAdapter(builder, TabPagerAdapter(tabTitles))
                setCusAction(ThemableFixRectAction())
                // The strip is 38dp tall with no margins and sits above the pager.
                listContainer.addView(
                    this,
                    LayoutHelper.createLinear(
                        LayoutHelper.MATCH_PARENT,
                        38,
                        0F,
                        0F,
                        0F,
                        0F
                    )
                )

                tabLayout = this
            }
        }.also {
            // The pager fills the rest of the tab area under the strip.
            listContainer.addView(
                it,
                LayoutHelper.createLinearWeight(
                    LayoutHelper.MATCH_PARENT.toFloat(),
                    LayoutHelper.MATCH_PARENT.toFloat(),
                    0F
                )
            )
        }

        // The cast assumes the host activity is a FragmentActivity; TabPagerAdapter makes the same
        // cast.
        childFragmentManager = (parentActivity as FragmentActivity).supportFragmentManager

        // On each page change the tab index is saved and the strip's selection is moved.
        viewPager?.registerOnPageChangeCallback(PageChangeListener(this))

        // The last selected tab, 0 when nothing is stored.
        val savedTab = (LanmerexSp.getInt("select_tab_data", 0))!!
        // The tab is set 200ms later, and only if the viewPager field still holds a pager at that
        // moment.
        viewPager?.postDelayed({
            this.viewPager?.let { pager ->
                val select = savedTab
                pager.currentItem = select
            }
        },200)


        // Skin callback for this view: retints the four arrows and reapplies the skin to the band
        // and the three dividers. It captures this build's divider vals, so it updates the views
        // of this build only.
        val delegate = SkinCompatSupportable {
            groupCell?.setArrowRightColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                PorterDuff.Mode.SRC_IN
            ))

            channelCell?.setArrowRightColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                PorterDuff.Mode.SRC_IN
            ))

            secretCell?.setArrowRightColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                PorterDuff.Mode.SRC_IN
            ))

            callCell?.setArrowRightColorFilter(PorterDuffColorFilter(
                ContextCompat.getColor(context, org.telegram.messenger.web.R.color.windowBackgroundWhiteGrayIcon),
                PorterDuff.Mode.SRC_IN
            ))

            bottomDivider?.applySkin()
            line.applySkin()
            line2.applySkin()
            line3.applySkin()
        }

        // Kept in a field for the fragment's lifetime, in addition to its registration with the
        // skin library.
        skinCompatDelegate = delegate

        SkinCompatDelegate.injectSkinCompatSupportable(LayoutInflater.from(context), delegate)

        // fragmentView is the view BaseFragment shows; getThemeDescriptions also themes its
        // background.
        fragmentView = containerLayout

        return containerLayout
    }

    /**
     * Finds the page on screen. The pager's current position gives a ViewHolder in its inner
     * RecyclerView, and the holder's item id forms the tag. For example, page 1 has item id 1
     * under FragmentStateAdapter's default ids, so the tag looked up is "f1". Returns null before
     * createView, when reflection failed, or when that position has no bound holder.
     */
    private fun getCurrentPageFragment(): Fragment? {
        val vp = viewPager ?: return null
        val recyclerView = pagerRecyclerView ?: return null
        val holder = recyclerView.findViewHolderForAdapterPosition(vp.currentItem) ?: return null
        // ViewPager2's fragment adapter tags its fragments as "f" + item id.
        return childFragmentManager?.findFragmentByTag("f" + holder.itemId)
    }

    /**
     * Lists the views, cell fields, paints and theme keys that the theme system recolours. Views
     * that are not built yet are left out. The first entry and the two UserCell status entries
     * carry a delegate that runs refreshTheme.
     */
    override fun getThemeDescriptions(): ArrayList<ThemeDescription> {
        // The delegate ignores its theme and simply reapplies the current colours through
        // refreshTheme.
        val delegate = ThemeDescription.ThemeDescriptionDelegate { refreshTheme(this) }

        val list = ArrayList<ThemeDescription>()
        // This entry has no view; it exists to carry the delegate under the white background key.
        list.add(
            ThemeDescription(
                null,
                0,
                null,
                null,
                null,
                delegate,
                Theme.key_windowBackgroundWhite
            )
        )

        // Added only after createView has set fragmentView.
        fragmentView?.let { view ->
            list.add(
                ThemeDescription(
                    view,
                    ThemeDescription.FLAG_BACKGROUND,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhite
                )
            )
        }

        // The bar's background, icon, title, selector and search-field colours, each under its own
        // key.
        actionBar?.let { bar ->
            list.add(
                ThemeDescription(
                    bar,
                    ThemeDescription.FLAG_BACKGROUND,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhite
                )
            )
            list.add(
                ThemeDescription(
                    bar,
                    ThemeDescription.FLAG_AB_ITEMSCOLOR,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_actionBarDefaultIcon
                )
            )

            list.add(
                ThemeDescription(
                    bar,
                    ThemeDescription.FLAG_AB_TITLECOLOR,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhiteBlueHeader
                )
            )

            list.add(
                ThemeDescription(
                    bar,
                    ThemeDescription.FLAG_AB_SELECTORCOLOR,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_actionBarDefaultSelector
                )
            )
            list.add(
                ThemeDescription(
                    bar,
                    ThemeDescription.FLAG_AB_SEARCH,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_actionBarDefaultSearch
                )
            )
            list.add(
                ThemeDescription(
                    bar,
                    ThemeDescription.FLAG_AB_SEARCHPLACEHOLDER,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_actionBarDefaultSearchPlaceholder
                )
            )
        }

        // The empty view and the search list exist only after the first search, so before that
        // these entries are missing.
        emptyView?.let { view ->
            list.add(
                ThemeDescription(
                    view,
                    ThemeDescription.FLAG_BACKGROUND,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhite
                )
            )
        }
        contactsList?.let { list1 ->
            list.add(
                ThemeDescription(
                    list1,
                    ThemeDescription.FLAG_BACKGROUND,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhite
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    ThemeDescription.FLAG_LISTGLOWCOLOR,
                    null,
                    null,
                    null,
                    null,
                    Theme.key_actionBarDefault
                )
            )

            // Entries with a class array and field names reach into the cells of that class inside
            // the list and colour the named field.
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(UserCell::class.java),
                    arrayOf("nameTextView"),
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhiteBlackText
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(UserCell::class.java),
                    arrayOf("statusColor"),
                    null,
                    null,
                    delegate,
                    Theme.key_windowBackgroundWhiteGrayText
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(UserCell::class.java),
                    arrayOf("statusOnlineColor"),
                    null,
                    null,
                    delegate,
                    Theme.key_windowBackgroundWhiteBlueText
                )
            )
            // Avatar drawables inside UserCell take the avatar text colour.
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(
                        UserCell::class.java
                    ),
                    null,
                    Theme.avatarDrawables,
                    null,
                    Theme.key_avatar_text
                )
            )
            // Both textView entries use FLAG_CHECKTAG, so each one applies only to TextCells whose
            // tag matches its key; the same field is listed once for each colour it can take.
            list.add(
                ThemeDescription(
                    list1,
                    ThemeDescription.FLAG_TEXTCOLOR or ThemeDescription.FLAG_CHECKTAG,
                    arrayOf<Class<*>>(TextCell::class.java),
                    arrayOf("textView"),
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhiteBlackText
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    ThemeDescription.FLAG_TEXTCOLOR or ThemeDescription.FLAG_CHECKTAG,
                    arrayOf<Class<*>>(TextCell::class.java),
                    arrayOf("textView"),
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhiteBlueText2
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(TextCell::class.java),
                    arrayOf("imageView"),
                    null,
                    null,
                    null,
                    Theme.key_windowBackgroundWhiteGrayIcon
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(
                        GraySectionCell::class.java
                    ),
                    arrayOf("textView"),
                    null,
                    null,
                    null,
                    Theme.key_graySectionText
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    ThemeDescription.FLAG_CELLBACKGROUNDCOLOR,
                    arrayOf<Class<*>>(
                        GraySectionCell::class.java
                    ),
                    null,
                    null,
                    null,
                    Theme.key_graySection
                )
            )
            // Search cells: the verified badge, the online and offline status paints, and the
            // normal and secret-chat name paints.
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(ProfileSearchCell::class.java),
                    null,
                    arrayOf(Theme.dialogs_verifiedCheckDrawable),
                    null,
                    Theme.key_chats_verifiedCheck
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(ProfileSearchCell::class.java),
                    null,
                    arrayOf(Theme.dialogs_verifiedDrawable),
                    null,
                    Theme.key_chats_verifiedBackground
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(ProfileSearchCell::class.java),
                    Theme.dialogs_offlinePaint,
                    null,
                    null,
                    Theme.key_windowBackgroundWhiteGrayText3
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(ProfileSearchCell::class.java),
                    Theme.dialogs_onlinePaint,
                    null,
                    null,
                    Theme.key_windowBackgroundWhiteBlueText3
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(ProfileSearchCell::class.java),
                    null,
                    arrayOf<Paint>(
                        Theme.dialogs_namePaint[0],
                        Theme.dialogs_namePaint[1],
                        Theme.dialogs_searchNamePaint
                    ),
                    null,
                    null,
                    Theme.key_chats_name
                )
            )
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(ProfileSearchCell::class.java),
                    null,
                    arrayOf<Paint>(
                        Theme.dialogs_nameEncryptedPaint[0],
                        Theme.dialogs_nameEncryptedPaint[1],
                        Theme.dialogs_searchNameEncryptedPaint
                    ),
                    null,
                    null,
                    Theme.key_chats_secretName
                )
            )

            // Any View in the list that draws with the shared divider paint.
            list.add(
                ThemeDescription(
                    list1,
                    0,
                    arrayOf<Class<*>>(View::class.java),
                    Theme.dividerPaint,
                    null,
                    null,
                    Theme.key_divider
                )
            )
        }

        return list
    }

    /**
     * The status bar is light when the action bar's background luminance is above 0.7; for
     * example, pure white gives 1.0, so the result is true. It requires the action bar to exist.
     */
    override fun isLightStatusBar(): Boolean {
        return ColorUtils.calculateLuminance(actionBar!!.backgroundColor) > 0.7f
    }

    override fun needPresentFragmentToParent(): Boolean {
        return true
    }

    /**
     * While the scan sheet is open, results are also passed to its fragment.
     */
    override fun onActivityResultFragment(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResultFragment(requestCode, resultCode, data)
        qrSheet?.relateFragment?.onActivityResultFragment(requestCode, resultCode, data)
    }

    override fun onBackPressed(): Boolean {
        getCurrentPageFragment()
        return super.onBackPressed()
    }

    /**
     * Registers busListener under sessionId before the base setup runs; page fragments created
     * later find it through the sessionId they are given.
     */
    override fun onFragmentCreate(): Boolean {
        ServerBus.getInstance().deploy(sessionId, busListener)
        return super.onFragmentCreate()
    }

    /**
     * Unregisters the bus listener and detaches the pager adapter.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        ServerBus.getInstance().dismantle(sessionId)
        viewPager?.adapter = null
    }

    /**
     * Closes the search field, and pauses the scan sheet's fragment unless it is already paused;
     * onResume mirrors this.
     */
    override fun onPause() {
        super.onPause()
        actionBar?.closeSearchField()
        qrSheet?.relateFragment?.let { fragment ->
            if (!fragment.isPaused) {
                fragment.onPause()
            }
        }
    }

    override fun onRequestPermissionsResultFragment(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Code 34 is the camera request made by menu item 7. Nothing happens for other codes or
        // without an activity.
        if (requestCode == 34 && parentActivity != null) {
            // An empty result array, as from a cancelled request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera()
            } else {
                // On denial, a dialog explains that the camera is needed, with a button to open
                // this app's settings page and a "not now" button.
                val builder = AlertDialog.Builder(parentActivity)
                builder.setMessage(
                    AndroidUtilities.replaceTags(
                        LocaleController.getString(
                            "QRCodePermissionNoCameraWithHint",
                            org.telegram.messenger.web.R.string.QRCodePermissionNoCameraWithHint
                        )
                    )
                )
                builder.setPositiveButton(
                    LocaleController.getString(
                        "PermissionOpenSettings",
                        org.telegram.messenger.web.R.string.PermissionOpenSettings
                    )
                ) { dialog, which ->
                    try {
                        // Opens the system details page for this package; a failure to start it is
                        // only logged.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.setData(Uri.parse("package:" + ApplicationLoader.applicationContext.packageName))
                        parentActivity.startActivity(intent)
                    } catch (e: Exception) {
                        FileLog.e(e)
                    }
                }
                builder.setNegativeButton(
                    LocaleController.getString(
                        "ContactsPermissionAlertNotNow",
                        org.telegram.messenger.web.R.string.ContactsPermissionAlertNotNow
                    ), null
                )
                builder.setTopAnimation(
                    org.telegram.messenger.web.R.raw.permission_request_camera,
                    72,
                    false,
                    Theme.getColor(Theme.key_dialogTopBackground)
                )
                builder.show()
            }
        }
    }

    /**
     * Resumes the scan sheet's fragment if it is paused, then tells the visible page that its
     * parent resumed, when that page is a ResumablePage.
     */
    override fun onResume() {
        super.onResume()

        qrSheet?.relateFragment?.let { fragment ->
            if (fragment.isPaused) {
                fragment.onResume()
            }
        }
        resumeCount++
        val fragment = getCurrentPageFragment()
        if (fragment is ResumablePage) {
            fragment.onParentResume(false)
        }
    }

    /**
     * Builds the search list once per view. It returns at once if the list exists or if createView
     * has not run yet. The empty view is added to the container before the list, so the list draws
     * above it.
     */
    private fun createContactsList() {
        if (contactsList != null) {
            return
        }

        val context = contentContainer?.context ?: return
        val recyclerListView = ContactsListView(this, context)

        recyclerListView.setBackgroundColor(
            Theme.getColor(Theme.key_windowBackgroundWhite)
        )
        // No section headers and no fast-scroll bar; a plain vertical scroll bar is shown instead.
        recyclerListView.setSectionsType(0)
        recyclerListView.setFastScrollVisible(false)
        recyclerListView.isVerticalScrollBarEnabled = true

        val localLayoutManager = LinearLayoutManager(recyclerListView.context, LinearLayoutManager.VERTICAL, false)
        layoutManager = localLayoutManager
        recyclerListView.layoutManager = localLayoutManager

        val loadingView = FlickerLoadingView(recyclerListView.context)
        loadingView.setViewType(FlickerLoadingView.USERS_TYPE)
        loadingView.showDate(false)

        // The empty view shows the flicker placeholder while in progress and the no-result texts
        // otherwise. It starts in progress until the first text change turns progress off.
        val stickerEmptyView = StickerEmptyView(recyclerListView.context, loadingView, StickerEmptyView.STICKER_TYPE_SEARCH)
        stickerEmptyView.addView(loadingView, 0)
        stickerEmptyView.setAnimateLayoutChange(true)
        stickerEmptyView.showProgress(true, false)
        stickerEmptyView.title.text = LocaleController.getString(
            "NoResult",
            org.telegram.messenger.web.R.string.NoResult
        )
        stickerEmptyView.subtitle.text = LocaleController.getString(
            "SearchEmptyViewFilteredSubtitle2",
            org.telegram.messenger.web.R.string.SearchEmptyViewFilteredSubtitle2
        )
        stickerEmptyView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))

        emptyView = stickerEmptyView

        contentContainer?.addView(
            stickerEmptyView,
            LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT.toFloat()
            )
        )

        recyclerListView.setEmptyView(stickerEmptyView)
        // The list fades its empty view in and out as results come and go.
        recyclerListView.setAnimateEmptyView(true, 0)

        // Both sparse arrays start empty, so no user is ignored or preselected.
        val adapter = ContactsSearchAdapter(
            this,
            recyclerListView.context,
            LongSparseArray(),
            LongSparseArray()
        )
        recyclerListView.adapter = adapter
        searchAdapter = adapter

        // Rows hold three kinds of item. A user opens that user's chat, and a user found by global
        // search is first stored in memory and in MessagesStorage. A string other than the
        // "section" marker is a phone number and opens the new-contact sheet with it. A phone-book
        // Contact opens an invite dialog for its first phone.
        recyclerListView.setOnItemClickListener { view, position ->
            val localAdapter = searchAdapter ?: return@setOnItemClickListener
            val item = localAdapter.getItem(position)
            if (item is TLRPC.User) {
                if (localAdapter.isGlobalSearch(position)) {
                    val users = ArrayList<TLRPC.User>()
                    users.add(item)
                    messagesController.putUsers(users, false)
                    MessagesStorage.getInstance(currentAccount).putUsersAndChats(users, null, false, true)
                }
                val args = Bundle()
                args.putLong("user_id", item.id)
                // checkCanOpenChat can refuse, and then no chat opens.
                if (messagesController.checkCanOpenChat(args, this)) {
                    presentFragment(ChatActivity(args), false)
                }
            } else if (item is String) {
                // "section" marks a header row, which does nothing when tapped.
                if (item == "section") {
                    return@setOnItemClickListener
                }
                val sheet = NewContactBottomSheet(this, recyclerListView.context)
                sheet.setInitialPhoneNumber(item, true)
                sheet.show()
            } else if (item is ContactsController.Contact) {
                AlertsCreator.createContactInviteDialog(
                    this,
                    item.first_name,
                    item.last_name,
                    item.phones[0]
                )
            }
        }
        // Added after the empty view, so it lies on top of both the scroll view and the empty
        // view.
        contentContainer?.addView(
            recyclerListView,
            LayoutHelper.createFrame(
                LayoutHelper.MATCH_PARENT,
                LayoutHelper.MATCH_PARENT.toFloat()
            )
        )
        contactsList = recyclerListView
    }

    /**
     * When contact privacy is open, the back arrow takes the blue header colour. Otherwise it
     * takes the message colour at alpha 77 of 255, which is about 30%.
     */
    private fun applyBackButtonColor(actionBar: ActionBar?) {
        if (iconFactory.getContactPrivacyOpen()) {
            actionBar?.setBackDrawableColor(
                Theme.getColor(Theme.key_windowBackgroundWhiteBlueHeader),
                false
            )
        } else {
            actionBar?.setBackDrawableColor(
                ColorUtils.setAlphaComponent(Theme.getColor(Theme.key_chats_message), 77),
                false
            )
        }
    }

    /**
     * Only drops the reference. searchAdapter and emptyView keep their values until
     * createContactsList replaces them.
     */
    private fun clearSearch() {
        contactsList = null
    }

    /**
     * Shows the scanner as a sheet, with QR handling by AddFriendActivity's delegate. qrSheet
     * holds the sheet until it is dismissed, so results, pause and resume reach it in the
     * meantime.
     */
    private fun openCamera() {
        val provider = AddFriendActivity.QrCameraDelegateImp(this)
        val dialog = CameraScanActivity.showAsSheet(
            this,
            true,
            4,
            provider
        )
        dialog.setOnDismissListener {
            qrSheet = null
        }
        qrSheet = dialog
    }

    /**
     * Records the last fully visible row before the new results lay out, then fades in the rows
     * past it on the next pre-draw. With no layout manager, from is 0. With no fully visible row
     * it is -1, so every row fades in.
     */
    private fun showItemsAnimated() {
        val from = layoutManager?.findLastCompletelyVisibleItemPosition() ?: 0
        val view = contactsList ?: return
        view.invalidate()
        val observer = view.viewTreeObserver
        observer.addOnPreDrawListener(ContactsPreDrawListener(view, from))
    }

    /**
     * Holds refreshTheme, which the theme delegate calls with the fragment passed in.
     */
    companion object {
        /**
         * Redraws the visible user and search cells in the search list. It then reapplies the
         * popup, back-button and item colours, and reloads the two menu icons so they take the new
         * theme. The back colour follows the same two steps as createActionBar.
         */
        private fun refreshTheme(fragment: LanmerexContactsActivityV2) {
            val recyclerListView = fragment.contactsList
            if (recyclerListView != null) {
                val count = recyclerListView.childCount
                for (a in 0 until count) {
                    val child = recyclerListView.getChildAt(a)
                    if (child is UserCell) {
                        child.update(0)
                    } else if (child is ProfileSearchCell) {
                        child.update(0)
                    }
                }
            }
            fragment.actionBar?.apply {
                setPopupBackgroundColor(
                    Theme.getColor(Theme.key_actionBarDefaultSubmenuBackground),
                    false
                )
                setPopupItemsColor(
                    Theme.getColor(Theme.key_actionBarDefaultSubmenuItem),
                    false,
                    false
                )
                setPopupItemsColor(
                    Theme.getColor(Theme.key_actionBarDefaultSubmenuItemIcon),
                    true,
                    false
                )
                setPopupItemsSelectorColor(
                    Theme.getColor(Theme.key_dialogButtonSelector),
                    false
                )
                setBackDrawableColor(
                    Theme.getColor(Theme.key_actionBarActionModeDefaultIcon),
                    true
                )
                fragment.applyBackButtonColor(fragment.actionBar)
                setBackButtonDrawable(fragment.iconFactory.getContactPrivacyIcon())
                setItemsColor(
                    Theme.getColor(Theme.key_windowBackgroundWhiteBlackText),
                    false
                )
                setItemsColor(
                    Theme.getColor(Theme.key_windowBackgroundWhiteBlackText),
                    true
                )
            }
            // Icons are reloaded from their resources so they pick up the current theme.
            fragment.searchItem?.setIcon(ContextCompat.getDrawable(fragment.searchItem!!.context, org.telegram.messenger.web.R.drawable.ic_ab_search))
            fragment.addMenuItem?.setIcon(ContextCompat.getDrawable(fragment.addMenuItem!!.context, org.telegram.messenger.web.R.drawable.ic_add_enter))
        }
    }


    /** The tab's end of the bus: its pages (found under sessionId) open chats through it. */
    class ContactsBusListener(private val fragment: LanmerexContactsActivityV2) {
        /**
         * A page calls this through the bus to open a chat with the user. The chat opens only if
         * checkCanOpenChat allows it.
         */
        fun openChat(userId: Long) {
            val args = Bundle()
            args.putLong("user_id", userId)
            if (fragment.messagesController.checkCanOpenChat(args, fragment)) {
                fragment.presentFragment(ChatActivity(args), false)
            }
        }
    }

    /** Search field: opening builds the result list over the page, typing searches, closing hides it. */
    private class ContactSearchListener(
        private val fragment: LanmerexContactsActivityV2,
        private val context: Context
    ) : ActionBarMenuItem.ActionBarMenuItemSearchListener() {
        /**
         * Builds the list on first use and shows it over the content.
         */
        override fun onSearchExpand() {
            fragment.searching = true
            fragment.createContactsList()
            fragment.contactsList?.visibility = View.VISIBLE
            fragment.onSearchVisibilityChanged(true)
        }

        /**
         * search(null) clears the results, and both the list and the empty view are hidden.
         */
        override fun onSearchCollapse() {
            fragment.searching = false
            fragment.searchAdapter?.search(null)
            fragment.contactsList?.visibility = View.GONE
            fragment.emptyView?.visibility = View.GONE
            fragment.onSearchVisibilityChanged(false)
        }

        /**
         * createContactsList returns at once when the list already exists. After the search
         * starts, the empty view leaves progress mode and any new rows fade in.
         */
        override fun onTextChanged(editText: android.widget.EditText) {
            fragment.createContactsList()
            val text = editText.text.toString()
            fragment.searchAdapter?.search(text)
            fragment.emptyView?.showProgress(false, false)
            fragment.showItemsAnimated()
        }
    }

    /** Menu items with the bar's selector behind them. */
    private class MenuItemFactory : org.telegram.ui.ActionBar.ActionBarMenu.DefaultItemFactory {
        override fun createItem(context: Context): ActionBarMenuItem {
            return ActionBarMenuItem(context).apply {
                // Each item made by this factory gets the action bar's selector as its touch
                // background.
                background = Theme.createSelectorDrawable(Theme.getColor(Theme.key_actionBarDefaultSelector))
            }
        }
    }

    /** The "+" menu rows take the popup's text and icon colours. */
    private class ContactsColorDelegate : ActionBarMenuSubItem.ColorDelegate {
        override fun getIconColor(): Int = Theme.getColor(Theme.key_actionBarDefaultSubmenuItemIcon)

        override fun getTextColor(): Int = Theme.getColor(Theme.key_actionBarDefaultSubmenuItem)
    }

    /** Back, and the "+" menu: add friend, add group/channel, create group, secret chat, scan. */
    private class MenuItemClickListener(private val fragment: LanmerexContactsActivityV2) : ActionBar.ActionBarMenuOnItemClick() {
        /**
         * The ids match those given in createActionBar, and -1 is the back button. Any other id
         * does nothing.
         */
        override fun onItemClick(id: Int) {
            when (id) {
                -1 -> fragment.finishFragment()
                5 -> fragment.presentFragment(AddFriendActivity())
                // Opens the simple search in group mode.
                6 -> fragment.presentFragment(com.lanmerex.TmExApp.ui.search.SimpleSearchActivity(Bundle().apply {
                    putInt(com.lanmerex.TmExApp.ui.search.SimpleSearchActivity.KEY_OF_SEARCH_TYPE, com.lanmerex.TmExApp.ui.search.SimpleSearchActivity.SEARCH_GROUP)
                }))
                21 -> fragment.presentFragment(GroupCreateActivity())
                22 -> fragment.presentFragment(ContactsActivity(Bundle().apply {
                    putBoolean("onlyUsers", true)
                    putBoolean("destroyAfterSelect", true)
                    putBoolean("createSecretChat", true)
                    putBoolean("allowBots", false)
                    putBoolean("allowSelf", false)
                }))
                // Scan asks for the camera permission first; the answer returns to
                // onRequestPermissionsResultFragment with code 34. With the permission already
                // granted, the scanner opens at once.
                7 -> {
                    val activity = fragment.parentActivity ?: return
                    if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(arrayOf(android.Manifest.permission.CAMERA), 34)
                    } else {
                        fragment.openCamera()
                    }
                }
            }
        }
    }

    /** The whole screen scrolls: the rows go up and the tabs with their pages stay. */
    private class ContactsScrollView(context: Context) : androidx.core.widget.NestedScrollView(context) {
        /** The visible height the scroll view is given. */
        var viewportHeight = 0

        /**
         * The height is recorded before super.onMeasure, which measures the child; the child's
         * onMeasure reads it during that call.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            viewportHeight = MeasureSpec.getSize(heightMeasureSpec)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /** Rows then tabs: the tab area (listContainer) is as tall as the screen's visible part. */
    private class ContactsContentLayout(
        context: Context,
        private val listContainer: LinearLayout,
        private val fragment: LanmerexContactsActivityV2
    ) : LinearLayout(context) {
        /**
         * Gives the tab area the scroll view's visible height, changing it only when it differs,
         * so the rows above scroll off and the tabs then fill the screen. For example, a 1800px
         * viewport makes listContainer 1800px tall under the rows. A viewport of 0 (not measured
         * yet, or a different parent) leaves the height as it is.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val viewport = (parent as? ContactsScrollView)?.viewportHeight ?: 0
            if (viewport > 0 && listContainer.layoutParams.height != viewport) {
                listContainer.layoutParams.height = viewport
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /** The Contacts/Mark strip: titles and indicator recoloured by the skin, selection following the pager. */
    private class ContactsTabLayout(context: Context) : ThemableTabFlowLayout(context) {
        /**
         * The skin callback, registered from outside through skinCompatSupportable.
         */
        private var supportable: SkinCompatSupportable? = null
        /**
         * Built once in setAdapter; select does nothing but store the index while it is null.
         */
        private var config: TabConfig? = null

        val skinCompatSupportable: SkinCompatSupportable?
            get() = supportable

        fun setSkinCompatSupportable(supportable: SkinCompatSupportable) {
            this.supportable = supportable
        }

        /** Titles in the selected and normal colours, the indicator in its own. */
        fun updateSelectColor(selected: Int, normal: Int, indicator: Int) {
            // The colours are stored first, then select redraws the titles and indicator with
            // them.
            config?.selectedTextColor = selected
            config?.normalTextColor = normal
            mTabBean.tabColor = indicator
            select(mCurrentIndex)
        }

        /**
         * The title at index gets the selected colour and every other title the normal colour. The
         * indicator is placed again when the strip has a width, and the strip is then redrawn.
         */
        fun select(index: Int) {
            mCurrentIndex = index
            val config = config ?: return
            for (i in 0 until childCount) {
                val title = getChildAt(i).findViewById<android.widget.TextView>(config.titleViewId) ?: continue
                title.setTextColor(if (i == index) config.selectedTextColor else config.normalTextColor)
            }
            // Before the first layout the tabs have no size; onLayout places the indicator then.
            if (width > 0) (mAction as? ThemableFixRectAction)?.let {
                it.config(this)
                it.refreshLayout()
            }
            invalidate()
        }

        /** The pager gets the pages, the strip one title per page. */
        fun setAdapter(builder: TabConfig.Builder, adapter: TabPagerAdapter) {
            // The config is built once and kept for select. The pager receives the page adapter,
            // and the strip gets an adapter that inflates item_contacts_tab for each title and
            // writes the title's name into its title view.
            val config = builder.build()
            this.config = config
            config.viewPager.adapter = adapter
            super.setAdapter(builder, object : com.zhengsr.tablib.view.adapter.TabFlowAdapter<TabTitle>(
                org.telegram.messenger.web.R.layout.item_contacts_tab, adapter.titles
            ) {
                override fun bindView(view: View, data: TabTitle, position: Int) {
                    view.findViewById<android.widget.TextView>(config.titleViewId).text = data.name
                }
            })
        }
    }

    /** One page per title: the contacts, or the contacts with a remark (Mark). */
    private inner class TabPagerAdapter(val titles: List<TabTitle>) :
        androidx.viewpager2.adapter.FragmentStateAdapter(parentActivity as FragmentActivity) {
        /**
         * Each page gets its title's type (0 or 1) and the sessionId through which it reaches
         * busListener.
         */
        override fun createFragment(position: Int): Fragment {
            return com.lanmerex.contact.fragment.ContactListPageFragment.newInstance(titles[position].type, sessionId)
        }

        /**
         * Always two pages, one per entry in tabTitles.
         */
        override fun getItemCount(): Int = titles.size
    }

    /** Keeps the chosen tab ("select_tab_data") and moves the strip's selection. */
    private class PageChangeListener(private val fragment: LanmerexContactsActivityV2) : ViewPager2.OnPageChangeCallback() {
        /**
         * Saves the position so the next createView restores it.
         */
        override fun onPageSelected(position: Int) {
            LanmerexSp.putInt("select_tab_data", position)
            (fragment.tabLayout as? ContactsTabLayout)?.select(position)
        }
    }

    /** The search results; dragging them hides the keyboard. */
    private class ContactsListView(
        private val fragment: LanmerexContactsActivityV2,
        context: Context
    ) : RecyclerListView(context) {
        /**
         * Hides the keyboard as soon as the user starts dragging the results.
         */
        override fun onScrollStateChanged(state: Int) {
            super.onScrollStateChanged(state)
            if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                AndroidUtilities.hideKeyboard(fragment.parentActivity?.currentFocus)
            }
        }
    }

    /** The host's contacts search with usernames and phone numbers. */
    private class ContactsSearchAdapter(
        fragment: LanmerexContactsActivityV2,
        context: Context,
        ignoreUsers: LongSparseArray<TLRPC.User>,
        selected: LongSparseArray<TLRPC.User>
    ) : SearchAdapter(context, ignoreUsers, selected, true, false, false, false, false, true, 0)

    /** Rows below the last fully shown one fade in, one after another. */
    private class ContactsPreDrawListener(
        private val view: RecyclerListView,
        private val from: Int
    ) : android.view.ViewTreeObserver.OnPreDrawListener {
        /**
         * Runs once, because it removes itself first. Rows at or before from keep their alpha.
         * Later rows start transparent and fade to opaque over 200ms, each starting 30ms after the
         * previous one: with from = 5, row 6 starts at 30ms and row 7 at 60ms. Returning true lets
         * this frame draw.
         */
        override fun onPreDraw(): Boolean {
            view.viewTreeObserver.removeOnPreDrawListener(this)
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                val position = view.getChildAdapterPosition(child)
                if (position <= from) continue
                child.alpha = 0f
                child.animate().alpha(1f).setStartDelay(((position - from) * 30).toLong()).setDuration(200).start()
            }
            return true
        }
    }
}
