package model

/**
 * The result of detecting one track's key; callers read nothing from it.
 */
class KeyDetectResult
