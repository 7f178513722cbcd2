package common

/**
 * A shown content and the object it belongs to.
 */
class ContentPair<A, B>(val first: A, val second: B)
