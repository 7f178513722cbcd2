package page

/** A pager page that refreshes when the screen holding the pager resumes. */
interface ResumablePage {
    fun onParentResume(force: Boolean)
}
