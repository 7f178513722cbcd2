package lookup

/** A screen with a search field that wants to know when the field shows or hides. */
interface MessageLookup {
    fun onSearchVisibilityChanged(isVisible: Boolean)
}
