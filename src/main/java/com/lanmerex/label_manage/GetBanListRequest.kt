package com.lanmerex.label_manage

/**
 * Asks for the units banned under one ban type.
 */
data class GetBanListRequest(
    val banType: Int
)
