package model

/**
 * The answer to adding tracks to a playlist; callers only learn that it finished.
 */
class AddMusicResult
