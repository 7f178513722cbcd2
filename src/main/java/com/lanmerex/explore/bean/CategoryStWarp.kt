/*
 * Pairs a category name with its CategorySt payload as one value.
 */
package com.lanmerex.explore.bean

data class CategoryStWarp(val category: String, val categorySt: CategorySt)
