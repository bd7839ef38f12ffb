/*
 * Carries a payload typed Any, so callers check its type before use.
 */
package com.quarator.classesification.category.bean

data class CategoryGoodIsSell(
    val data: Any
)
