/*
 * Requests upload authorizations through a lazily created OssRepo, then sends raw image bytes to
 * the URL and content type that an ImageAuth carries. Fetch an ImageAuth before calling
 * uploadBytes.
 */
package app.image.upload

import com.beltavia.image.oss.ImageAuth
import com.beltavia.image.oss.OssRepo
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

object ImageUploader {
    @JvmField
    var callback: Validator? = null

    val ossRepoLazy by lazy { OssRepo() }

    /**
     * 获取上传授权接口
     * @param imageCounts 需要输出多少个结果
     * @param extension 不传时使用 "jpg"
     */
    suspend fun fetchUploadAuth(imageCounts: Int, extension: String? = "jpg") =
        ossRepoLazy.loadPrivateUploadAuths(imageCounts, extension ?: "jpg")

    /**
     * @param imageByteArray 图片二进制格式数据
     */
    suspend fun uploadBytes(imageByteArray: ByteArray, auth: ImageAuth) {

        // An unparseable contentType gives a null media type rather than an error.
        val body = imageByteArray.toRequestBody(auth.contentType.toMediaTypeOrNull())
        ossRepoLazy.uploadResource(auth.url, body)
    }
}
