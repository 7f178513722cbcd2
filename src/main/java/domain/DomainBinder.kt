package domain

import com.lanmerex.TmExApp.adapter.DomainContext

/**
 * Binds a list source to the screen that shows it.
 */
object DomainBinder {

    /**
     * What a source hands a screen: the screen's context it was bound to.
     */
    class Holder<C : DomainContext>(val context: C)
}
