/*
 * Outcomes that PermissionHelper hands to its request callbacks.
 */
package com.beltavia.permission

enum class PermissionResult {
    GRANTED, DENIED, NEED_GO_TO_SETTING
}
