package dialogkey

/**
 * A dialog action, named by its flag.
 */
open class DialogKeyBase(val keyType: Int)
