/*
 * Market regions, each mapped to its build flavor name.
 */
package com.beltavia.environment

/**
 * 地区
 */
enum class Area(val flavor: String) {
    CHINA("china"),
    OVERSEA("oversea");
    companion object
}
