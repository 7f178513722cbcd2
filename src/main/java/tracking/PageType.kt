package tracking

/**
 * Pages reported to analytics, each under its event name.
 */
enum class PageType(val event: String) {
    ADD_PLAYLIST_PAGE("add_playlist_page")
}
