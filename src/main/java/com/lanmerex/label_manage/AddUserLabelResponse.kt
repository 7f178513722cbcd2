/*
 * Response payload whose only field is a single unit.
 */
package com.lanmerex.label_manage

data class AddUserLabelResponse(
    val unit: Unit
)
