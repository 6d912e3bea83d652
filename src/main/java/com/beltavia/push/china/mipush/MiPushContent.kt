/*
 * Holds a native URL as an IData model.
 */
package com.beltavia.push.china.mipush

import com.beltavia.common.model.IData

class MiPushContent(
    val nativeUrl: String
) : IData
