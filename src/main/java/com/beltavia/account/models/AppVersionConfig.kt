/*
 * Data payload of app version settings; every field is nullable and defaults to null.
 */
package com.beltavia.account.models

import com.beltavia.common.model.IData

data class AppVersionConfig(
    val min: String? = null,
    val current: String? = null,
    val url: String? = null,
    val changeLog: String? = null,
    val downloadUrl: String? = null,
    val latestPublishedVersion: String? = null
) : IData
