/*
 * Package modes, each mapped to its build flavor name.
 */
package com.beltavia.environment

/**
 * 包模式
 */
enum class PackageMode(val flavor: String) {
    INHOUSE("inhouse"),
    ONLINE("online");

    companion object
}
