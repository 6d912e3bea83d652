/*
 * Endpoints of the backend stand-in (see BackendStandIn) for sessions and accounts (third-party
 * login, profile, cancel, interest), app config, push tokens, OSS upload/download authorizations
 * with the signed URLs they hand out, and file downloads.
 */
package stubs.backend

object NetRoutes {

    private class LoginParams(val thirdSource: String?, val token: String?, val nickName: String?, val avatarUrl: String?)

    private fun profile(a: Account) = mapOf(
        "userId" to a.id, "nickname" to a.nickname, "avatar" to a.avatar,
        "invitationCode" to a.invitationCode, "registerTime" to a.registerTime,
    )

    private fun contentType(format: String?) = when (format?.lowercase()) {
        "png" -> "image/png"
        "webp" -> "image/webp"
        "gif" -> "image/gif"
        else -> "image/jpeg"
    }

    private fun auth(image: StoredImage, method: String) = mapOf(
        "imageId" to image.id, "url" to BackendStandIn.state.signedUrl(image, method),
        "contentType" to image.contentType, "method" to method,
    )

    fun register(s: BackendStandIn) {
        val state = s.state

        // Session and account. The third-party code names the user: the same code, the same account.
        s.post("/iht-auth/android/third-login") { call ->
            val p = call.body(LoginParams::class.java)
            if (p.thirdSource.isNullOrBlank() || p.token.isNullOrBlank()) throw HttpError(400, "no credentials")
            val (account, created) = state.login(p.thirdSource, p.token)
            if (created) {
                p.nickName?.takeIf { it.isNotBlank() }?.let { account.nickname = it }
                p.avatarUrl?.let { account.avatar = it }
            }
            Reply.json(profile(account), if (created) 201 else 200)
                .withCookie(BackendState.SESSION_COOKIE, state.newSession(account))
        }
        s.get("/iht-auth/android/users/profile/get") { profile(it.account()) }
        s.post("/iht-auth/android/users/profile/update/nickname") { call ->
            val account = call.account()
            val name = call.query("nickname")?.trim()
            if (name.isNullOrEmpty() || name.length > 20) throw HttpError(400, "nickname must have 1 to 20 characters")
            account.nickname = name
            null
        }
        s.post("/iht-auth/android/users/profile/update/avatar") { call ->
            val account = call.account()
            val image = state.images[call.query("avatar") ?: ""]
            if (image == null || image.ownerId != account.id || image.bytes == null) throw HttpError(400, "no such uploaded image")
            image.public = true
            account.avatar = state.publicUrl(image)
            null
        }
        s.post("/iht-auth/android/account/cancel") { call ->
            state.cancel(call.account())
            Reply(200).withCookie(BackendState.SESSION_COOKIE, "", 0)
        }
        s.get("/iht-pix-biz/android/interest") { call ->
            val a = call.account()
            mapOf(
                "canCreateTask" to (a.todayUsedTimes < a.dayLimitCount), "dayLimitCount" to a.dayLimitCount,
                "todayUsedTimes" to a.todayUsedTimes, "latestValidUserPlanId" to a.latestValidUserPlanId,
                "payModelStatus" to a.payModelStatus, "coinCount" to a.coins,
            )
        }

        // App config
        s.get("/iht-pix-biz/android/apps/current") {
            val r = state.release
            mapOf(
                "min" to r.min, "current" to r.current, "url" to r.downloadUrl, "changeLog" to r.changeLog,
                "downloadUrl" to r.downloadUrl, "latestPublishedVersion" to r.latestPublishedVersion,
            )
        }
        s.get("/iht-pix-biz/android/coins/config") {
            mapOf("inviteNewCoinCount" to 20, "createEmojiCoinCount" to 5, "createEmojiMaxCoinCountPerDay" to 15, "coinRedeemTabName" to "Coins")
        }
        s.get("/iht-pix-biz/android/app-stat-info") { mapOf("registerUserCount" to state.accounts.size) }
        s.get("/download/{name}") { call ->
            Reply(200, state.release.files[call.param("name")] ?: throw HttpError(404, "no such file"), "application/octet-stream")
        }

        // Push tokens
        s.post("/iht-notify/android/tokens") { call -> call.account().pushTokens += call.query("token") ?: throw HttpError(400, "no token"); null }
        s.delete("/iht-notify/android/tokens") { call -> call.account().pushTokens -= call.query("token") ?: ""; null }

        // OSS: authorizations, then the signed URLs themselves
        s.get("/pigeon-oss/android/images/public/uploadAuthorization") { call ->
            auth(state.newImage(call.account().id, contentType(call.query("format")), public = true), "PUT")
        }
        s.get("/pigeon-oss/android/images/private/uploadAuthorization") { call ->
            auth(state.newImage(call.account().id, contentType(call.query("format"))), "PUT")
        }
        s.post("/iht-oss/android/images/private/user-upload-authorization") { call ->
            val account = call.account()
            val count = call.query("size")?.toIntOrNull()?.takeIf { it in 1..50 } ?: throw HttpError(400, "bad size")
            val type = contentType(call.query("format"))
            mapOf("imageOssAuthorizationList" to List(count) { auth(state.newImage(account.id, type), "PUT") })
        }
        s.post("/iht-oss/android/images/private/user-download-authorization") { call ->
            val account = call.account()
            val ids = call.body(Array<String>::class.java)
            val images = ids.map { state.images[it]?.takeIf { i -> i.ownerId == account.id } ?: throw HttpError(404, "no image $it") }
            mapOf("imageOssAuthorizationList" to images.map { auth(it, "GET") })
        }
        s.put("/oss/{id}") { call ->
            val image = state.images[call.param("id")] ?: throw HttpError(404, "no such image")
            state.checkSignature(call, image)
            image.bytes = call.bodyBytes
            null
        }
        s.get("/oss/{id}") { call ->
            val image = state.images[call.param("id")] ?: throw HttpError(404, "no such image")
            state.checkSignature(call, image)
            Reply(200, image.bytes ?: throw HttpError(404, "not uploaded"), image.contentType)
        }
        s.get("/public/{id}") { call ->
            val image = state.images[call.param("id")]?.takeIf { it.public } ?: throw HttpError(404, "no such image")
            Reply(200, image.bytes ?: throw HttpError(404, "not uploaded"), image.contentType)
        }
    }
}
