package entity

/**
 * The dialogs a shield rule applies to, sent with the rule's dialog update.
 */
class EntityInfo
