/*
 * Builds five preset chat folders (contacts, groups, bots, channels, non-contacts) and uploads
 * them once per account. The presets are built lazily for each account, using the first run of
 * five free ids in that account's folder map, and cached for the process. getNexusPreFilters hands
 * the cached list out for local display until a per-account preference records a finished upload.
 * addDefaultNexusFilterToServer waits for a connected state, then on an IO coroutine sends each
 * folder and a reorder request in turn, blocking on latches, and sets that preference only if
 * every folder was accepted.
 */
package com.lanmerex.TmExApp.feature.dialogfilter

import com.google.android.exoplayer2.util.Log
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ls.AccountSession
import mk.PreferenceStore
import org.telegram.messenger.ApplicationLoader
import org.telegram.messenger.LocaleController
import org.telegram.messenger.MessagesController
import org.telegram.messenger.R
import org.telegram.messenger.UserConfig
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC

object NexusFilterManager {

    const val TAG = "Nexus-FilterManager"

    var indexTest: Int = 0
    /**
     * Id of the first preset; reset to 2 each time an account's presets are built, so it holds the
     * value from the most recent account.
     */
    var indexStart: Int = 2
    /**
     * Counts postponed retries while disconnected; it is not reset in this object, so all calls in
     * the process share one budget of three retries.
     */
    private var attemptCount = 0

    /**
     * Localized preset names longer than this become an empty string in fillFilterName.
     */
    private const val MAX_NAME_LENGTH = 12

    /**
     * Set on the calling thread and cleared on the IO coroutine, hence volatile; a set value makes
     * further upload calls return early.
     */
    @Volatile
    private var isFilterAddingToServer = false

    private val flagList: MutableList<Int> = arrayListOf()

    /**
     * This order fixes each preset's id offset: contacts gets indexStart, groups +1, bots +2,
     * channels +3, non-contacts +4. The reorder request uses the same order.
     */
    init {
        flagList.add(MessagesController.DIALOG_FILTER_FLAG_CONTACTS)
        flagList.add(MessagesController.DIALOG_FILTER_FLAG_GROUPS)
        flagList.add(MessagesController.DIALOG_FILTER_FLAG_BOTS)
        flagList.add(MessagesController.DIALOG_FILTER_FLAG_CHANNELS)
        flagList.add(MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS)
    }

    /**
     * Per-account cache of presets, also used as the lock for it; entries are never removed here.
     */
    private val filtersByAccount = HashMap<Int, ArrayList<MessagesController.DialogFilter>>()

    /**
     * Computed once per account, on first access while that account is current; the ids stay
     * fixed for that account for the rest of the process.
     */
    private val filterWillAddedList: ArrayList<MessagesController.DialogFilter> get() = synchronized(filtersByAccount) { filtersByAccount.getOrPut(AccountSession.getCurrentAccount()) {
        val resultList = arrayListOf<MessagesController.DialogFilter>()
        try {
            indexStart = 2
            // Probes ids upward from 2 and stops at the first id where five consecutive ids are
            // unused; with only ids 2 and 3 taken, the five presets get ids 4 to 8.
            while (true) {
                val dialogFiltersById = MessagesController.getInstance(AccountSession.getCurrentAccount()).dialogFiltersById
                if (flagList.indices.none { dialogFiltersById[indexStart + it] != null }) {
                    break
                } else {
                    indexStart++
                }
            }
        } catch (e: Throwable) {
            // If reading the folder map throws, ids 10 to 14 are used without checking for
            // clashes.
            indexStart = 10
        }
        flagList.forEachIndexed { index, i ->
            resultList.add(obtainFilterByFlag(index + indexStart, i))
        }
        Log.d(TAG, "getNexusPreFilters filterWillAddedList lazy indexStart is :$indexStart")
        resultList
    } }

    /**
     * Runs the upload, whose latch waits block a thread until each server reply arrives.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)

    /**
     * Order equals the id, so presets sort by id.
     */
    private fun obtainFilterByFlag(index: Int, flag: Int) = MessagesController.DialogFilter().apply {
        id = index
        order = id
        name = fillFilterName(flag)
        this.flags = flag
    }

    /**
     * Returns a name only when exactly one chat-type bit remains after masking with
     * DIALOG_FILTER_FLAG_ALL_CHATS, so bits outside that mask do not prevent a name. For example,
     * CONTACTS alone gives the FilterContacts string, while CONTACTS plus GROUPS enters the
     * contacts branch, finds a leftover bit and yields an empty name.
     */
    private fun fillFilterName(flags: Int): String {
        val cFlags: Int = flags and MessagesController.DIALOG_FILTER_FLAG_ALL_CHATS
        var targetName = if (cFlags and MessagesController.DIALOG_FILTER_FLAG_CONTACTS != 0) {
            if (cFlags and MessagesController.DIALOG_FILTER_FLAG_CONTACTS.inv() == 0) {
                LocaleController.getString("FilterContacts", R.string.FilterContacts)
            } else {
                ""
            }
        } else if (cFlags and MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS != 0) {
            if (cFlags and MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS.inv() == 0) {
                LocaleController.getString("FilterNonContacts", R.string.FilterNonContacts)
            } else {
                ""
            }
        } else if (cFlags and MessagesController.DIALOG_FILTER_FLAG_GROUPS != 0) {
            if (cFlags and MessagesController.DIALOG_FILTER_FLAG_GROUPS.inv() == 0) {
                LocaleController.getString("FilterGroups", R.string.FilterGroups)
            } else {
                ""
            }
        } else if (cFlags and MessagesController.DIALOG_FILTER_FLAG_BOTS != 0) {
            if (cFlags and MessagesController.DIALOG_FILTER_FLAG_BOTS.inv() == 0) {
                LocaleController.getString("FilterBots", R.string.FilterBots)
            } else {
                ""
            }
        } else if (cFlags and MessagesController.DIALOG_FILTER_FLAG_CHANNELS != 0) {
            if (cFlags and MessagesController.DIALOG_FILTER_FLAG_CHANNELS.inv() == 0) {
                LocaleController.getString("FilterChannels", R.string.FilterChannels)
            } else {
                ""
            }
        } else {
            ""
        }
        if (targetName.length > MAX_NAME_LENGTH)
            targetName = ""
        return targetName
    }

    /**
     * Uses the account current at call time, so each account has its own upload flag.
     */
    private fun getRecordKey() = "FilterAddStatus-${AccountSession.getCurrentAccount()}"

    private fun getAccountFiltersAdded(): Boolean = PreferenceStore.getPreferences().getBoolean(getRecordKey(), false)

    /**
     * Writing true makes getNexusPreFilters return an empty list and addDefaultNexusFilterToServer
     * return early for this account.
     */
    fun setAccountFiltersAdded(status: Boolean) {
        PreferenceStore
            .getPreferences()
            .edit()
            .putBoolean(getRecordKey(), status)
            .apply()
        Log.d(TAG, "getNexusPreFilters write value added: [${getRecordKey()}]   [${status}]")
    }

    /**
     * Reads fall back to false afterwards, so presets are offered and uploaded again; the cached
     * ids in filtersByAccount are kept.
     */
    fun resetAccountFiltersAdded() {
        PreferenceStore
            .getPreferences()
            .edit()
            .remove(getRecordKey())
            .apply()
    }

    /**
     * Account readiness, the stored flag and a running upload are checked before the connection,
     * so only a pending upload uses up retries. A connection state other than 3 reschedules this
     * method on the application handler after one second.
     */
    fun addDefaultNexusFilterToServer() {
        if (!AccountSession.isAccountReady()) {
            return
        }
        if (getAccountFiltersAdded()) {
            return
        }
        if (isFilterAddingToServer) return
        if (3 != ConnectionsManager.getInstance(UserConfig.selectedAccount).connectionState) {
            // attemptCount goes 0, 1, 2 on the first three disconnected calls, each posting a
            // retry; the fourth sees 3 and gives up.
            if (attemptCount++ >= 3) {
                return
            }
            ApplicationLoader.applicationHandler.postDelayed({
                addDefaultNexusFilterToServer()
            }, 1000)
            return
        }
        // Set before launching, so calls made during the upload return at the check above.
        isFilterAddingToServer = true
        Log.d("Nexus-FilterManager", "addDefaultNexusFilterToServer start to add default five filter to server")
        ioScope.launch {
            filterWillAddedList.let {
                var allAdded = true
                // The call comes before && so every preset is still sent after an earlier one
                // fails; allAdded only records whether all succeeded.
                it.forEach { filter ->
                    allAdded = addDialogFilterToServerBlock(filter) && allAdded
                }
                // The reorder result is only logged and does not affect allAdded.
                sortFilterByServerBlock()
                // On any failure the flag stays false, so a later call resends all five presets,
                // including ones already accepted.
                if (allAdded) setAccountFiltersAdded(true)
                isFilterAddingToServer = false
            }
        }
    }

    /**
     * Sends one updateDialogFilter request with the preset's id, title and chat-type flags, then
     * blocks until the callback counts down the latch, which is why it is called only from the IO
     * coroutine. Returns true only when the server reported no error.
     */
    private fun addDialogFilterToServerBlock(filter: MessagesController.DialogFilter): Boolean {
        val countDownLatch = CountDownLatch(1)
        var addSuccess = false
        // Fresh filter holding only the preset id, so the include, exclude and pinned lists copied
        // from it below are empty.
        val newDialogFilter = MessagesController.DialogFilter().apply {
            id = filter.id
        }
        val finalFlags = filter.flags
        val finalName = filter.name
        var finalAlwaysShow = ArrayList(newDialogFilter.alwaysShow)
        var finalNeverShow = ArrayList(newDialogFilter.neverShow)
        var finalEntities = newDialogFilter.pinnedDialogs.clone()
        val req = TLRPC.TL_messages_updateDialogFilter()
        req.id = newDialogFilter.id
        // Bit 0 of req.flags marks req.filter as present in the request.
        req.flags = req.flags or 1
        val newFilter = TLRPC.TL_dialogFilter()
        req.filter = newFilter
        // Each local flag bit maps to the matching TL boolean; for a preset only its single
        // chat-type bit is true.
        newFilter.contacts = (MessagesController.DIALOG_FILTER_FLAG_CONTACTS and finalFlags) != 0
        newFilter.non_contacts = (MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS and finalFlags) != 0
        newFilter.groups = (MessagesController.DIALOG_FILTER_FLAG_GROUPS and finalFlags) != 0
        newFilter.broadcasts = (MessagesController.DIALOG_FILTER_FLAG_CHANNELS and finalFlags) != 0
        newFilter.bots = (MessagesController.DIALOG_FILTER_FLAG_BOTS and finalFlags) != 0
        newFilter.exclude_muted = (MessagesController.DIALOG_FILTER_FLAG_EXCLUDE_MUTED and finalFlags) != 0
        newFilter.exclude_read = (MessagesController.DIALOG_FILTER_FLAG_EXCLUDE_READ and finalFlags) != 0
        newFilter.exclude_archived = (MessagesController.DIALOG_FILTER_FLAG_EXCLUDE_ARCHIVED and finalFlags) != 0
        newFilter.id = newDialogFilter.id
        // The title is empty when fillFilterName found no single category or the name was too
        // long.
        newFilter.title = finalName
        ConnectionsManager.getInstance(AccountSession.getCurrentAccount()).sendRequest(req) { _, error ->
            if (error != null) {
                Log.d(TAG, "addDialogFilterToServer name:$finalName  id:${newDialogFilter.id}--------->ret:${error.text}")
            } else {
                Log.d(TAG, "addDialogFilterToServer name:$finalName  id:${newDialogFilter.id}--------->add success")
                addSuccess = true
            }
            countDownLatch.countDown()
        }
        // addSuccess is written on the callback's thread; the latch's countDown and await pair
        // makes that write visible here.
        countDownLatch.await()
        return addSuccess
    }

    /**
     * Sends only the preset ids, in flagList order, as the folder order and waits for the reply.
     * It reads filterWillAddedList again, which returns the cached list while the current account
     * is unchanged.
     */
    private fun sortFilterByServerBlock() {
        val countDownLatch = CountDownLatch(1)
        val req = TLRPC.TL_messages_updateDialogFiltersOrder()
        filterWillAddedList.forEach {
            req.order.add(it.id)
        }
        ConnectionsManager.getInstance(AccountSession.getCurrentAccount()).sendRequest(req) { _, err ->
            Log.d(TAG, "addDefaultNexusFilterToServer sort to server , ret : ${err?.text}")
            countDownLatch.countDown()
        }
        countDownLatch.await()
    }

    /**
     * Returns an empty list once this account's upload is recorded. Otherwise it returns the
     * cached list itself, not a copy, so a caller that changes it changes the cache. The first
     * call for an account runs the id probe.
     */
    fun getNexusPreFilters(): ArrayList<MessagesController.DialogFilter> {
        val toServerFilters = getAccountFiltersAdded()
        Log.d(TAG, "getNexusPreFilters will add default five filter, sync by server : $toServerFilters")
        return if (toServerFilters) {
            arrayListOf()
        } else {
            filterWillAddedList
        }
    }

    /**
     * Returns two icon ids: the selected icon first, then the normal one.
     */
    fun fillFilterDrawables(isAll: Boolean, flags: Int): ArrayList<Int> {
        val drawables = arrayListOf<Int>()
        if (isAll) {// 全部会话
            drawables.add(R.drawable.ic_n_tabs_all_select)
            drawables.add(R.drawable.ic_n_tabs_all_normal)
        } else {
            // The other icons are the fallback for any flags that match no single-category case
            // below.
            var idSelect = R.drawable.ic_n_tabs_other_select
            var idNorma = R.drawable.ic_n_tabs_other_normal
            val cFlags = flags
            if (flags and MessagesController.DIALOG_FILTER_FLAG_CONTACTS != 0) {
                // Unlike fillFilterName, flags are not masked here, so any extra bit falls back to
                // the other icons; only the contacts case also accepts a leftover value of 2.
                val i = cFlags and MessagesController.DIALOG_FILTER_FLAG_CONTACTS.inv()
                if (i == 0 || i == 2) {
                    idSelect = R.drawable.ic_n_tabs_personal_select
                    idNorma = R.drawable.ic_n_tabs_personal_normal
                }
            } else if (flags and MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS != 0) {
                if (cFlags and MessagesController.DIALOG_FILTER_FLAG_NON_CONTACTS.inv() == 0) {
                    idSelect = R.drawable.ic_n_tabs_non_contacts_select
                    idNorma = R.drawable.ic_n_tabs_non_contacts_normal
                }
            } else if (flags and MessagesController.DIALOG_FILTER_FLAG_GROUPS != 0) {
                if (cFlags and MessagesController.DIALOG_FILTER_FLAG_GROUPS.inv() == 0) {
                    idSelect = R.drawable.ic_n_tabs_group_select
                    idNorma = R.drawable.ic_n_tabs_group_normal
                }
            } else if (flags and MessagesController.DIALOG_FILTER_FLAG_BOTS != 0) {
                if (cFlags and MessagesController.DIALOG_FILTER_FLAG_BOTS.inv() == 0) {
                    idSelect = R.drawable.ic_n_tabs_bots_select
                    idNorma = R.drawable.ic_n_tabs_bots_normal
                }
            } else if (flags and MessagesController.DIALOG_FILTER_FLAG_CHANNELS != 0) {
                if (cFlags and MessagesController.DIALOG_FILTER_FLAG_CHANNELS.inv() == 0) {
                    idSelect = R.drawable.ic_n_tabs_channels_select
                    idNorma = R.drawable.ic_n_tabs_channels_normal
                }
            }
            drawables.add(idSelect)
            drawables.add(idNorma)
        }
        return drawables
    }

}
