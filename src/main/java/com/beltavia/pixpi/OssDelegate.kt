/*
 * Lets image uploads pass only while DomainViewModel does not report OSS as disabled.
 */
package com.beltavia.pixpi

import app.config.DomainViewModel
import app.image.upload.Validator

class OssDelegate : Validator {
    override fun isValid(): Boolean = !DomainViewModel.isOssDisabled()
}
