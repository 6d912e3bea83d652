/*
 * Pairs each storage bucket name with its serving host, split into publicly readable and private
 * buckets, each for test and online environments.
 */
package com.beltavia.image.oss

enum class BucketEndPoint(val bucketName: String, val endPoint: String) {
    /**
     * 公网可读，测试
     */
    PUBLIC_TEST("iht-image-public-test", "image-test.example"),

    /**
     * 公网可读，线上
     */
    PUBLIC_ONLINE("iht-image-public-online", "image-online.example"),

    /**
     * 私有，测试
     */
    PRIVATE_TEST("iht-private-user-upload-test", "oss-cn-beijing.aliyuncs.com"),

    /**
     * 私有，线上
     */
    PRIVATE_ONLINE("pigeon-img-pri-online", "oss-cn-beijing.aliyuncs.com")
}
