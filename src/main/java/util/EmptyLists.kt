package util

/**
 * The shared empty list used as a default value.
 */
object EmptyLists {

    @JvmStatic
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()
}
