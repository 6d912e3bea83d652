/*
 * Supplies share text asynchronously, either from the share images binding or as a default.
 */
package app.share

import app.share.databinding.ShareImagesFragmentBinding

interface TextSource {
    suspend fun resolveText(binding: ShareImagesFragmentBinding): String?
    suspend fun resolveDefaultText(): String?
}
