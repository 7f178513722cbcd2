package com.lanmerex.video.config

/**
 * Reads the filter bits of a config value.
 */
object FilterConfigUtils {

    /**
     * Whether all bits of flag are set in value.
     */
    @JvmStatic
    fun hasFlag(config: IVideoFilterConfig, value: Int, flag: Int): Boolean = value and flag == flag

    @JvmStatic
    fun isFlagSelected(config: IVideoFilterConfig, value: Int, flag: Int): Boolean = hasFlag(config, value, flag)

    /**
     * The inclusive duration range in seconds the config's duration bit asks for; the whole range
     * when none is set.
     */
    @JvmStatic
    fun sizeRange(config: IVideoFilterConfig): Pair<Int, Int> {
        val value = config.getFilterConfig()
        return when {
            hasFlag(config, value, IVideoFilterConfig.FILTER_DURATION_1M) -> 0 to 60
            hasFlag(config, value, IVideoFilterConfig.FILTER_DURATION_1_5M) -> 60 to 300
            hasFlag(config, value, IVideoFilterConfig.FILTER_DURATION_5_30M) -> 300 to 1800
            hasFlag(config, value, IVideoFilterConfig.FILTER_DURATION_30M) -> 1800 to Int.MAX_VALUE
            else -> 0 to Int.MAX_VALUE
        }
    }
}

/**
 * The same check as FilterConfigUtils.hasFlag.
 */
fun hasFlag(config: IVideoFilterConfig, value: Int, flag: Int): Boolean = FilterConfigUtils.hasFlag(config, value, flag)
