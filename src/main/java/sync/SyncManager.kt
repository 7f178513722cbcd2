package sync

/** Refreshes the account's synced data after its profile is fetched; nothing registers data to sync yet. */
object SyncManager {

    fun refresh() {
    }
}
