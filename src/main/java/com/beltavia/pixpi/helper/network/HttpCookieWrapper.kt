/*
 * Keeps a snapshot of a java.net.HttpCookie's fields as plain private values, so the cookie can be
 * held as an IData object. httpCookie rebuilds a HttpCookie from that snapshot.
 */
package com.beltavia.pixpi.helper.network

import com.beltavia.common.model.IData
import java.net.HttpCookie

class HttpCookieWrapper(origin: HttpCookie) : IData {
    private val name = origin.name
    private val value = origin.value
    private val comment = origin.comment
    private val commentURL = origin.commentURL
    private val toDiscard = origin.discard
    private val domain = origin.domain
    private val maxAge = origin.maxAge
    private val path = origin.path
    private val portList = origin.portlist
    private val secure = origin.secure
    private val version = origin.version

    /**
     * Each call returns a new cookie. The name and value go through the constructor and the other
     * fields are set afterwards. HttpCookie measures maxAge from when the object is built, so the
     * rebuilt cookie's age starts at this call.
     */
    fun httpCookie(): HttpCookie {
        val cookie = HttpCookie(name, value)
        cookie.comment = comment
        cookie.commentURL = commentURL
        cookie.discard = toDiscard
        cookie.domain = domain
        cookie.maxAge = maxAge
        cookie.path = path
        cookie.portlist = portList
        cookie.secure = secure
        cookie.version = version

        return cookie
    }
}
