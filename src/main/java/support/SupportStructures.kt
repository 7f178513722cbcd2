package support

/**
 * Items of the support lists (banned units and the like), each known by an id and a token.
 */
class SupportStructures {

    interface SupportStructure {
        fun getSupportStructureId(): Long

        fun getSupportStructureToken(): Long
    }
}
