package app.account

import app.common.resource.ResourceUtils
import app.text.span.SpanBuilder
import com.beltavia.fragment.BaseFragment
import f.f.d.log.debug.DebugLogger
import f.f.d.log.debug.Logger

/**
 * The names under which the account, profile and payment pages call the base fragment's result and
 * the resource helpers: each is the existing member under the page's name.
 */

/** Reports the result to the caller and closes the page ([BaseFragment.reportResult]). */
fun BaseFragment.finishWithResult(status: Int) = reportResult(status)

/** Reports the result to the caller and closes the popup ([BaseFragment.reportResult]). */
fun BaseFragment.dismissWithResult(status: Int) = reportResult(status)

/** [ResourceUtils.getString]. */
fun ResourceUtils.getString2(id: Int): String = getString(id)

/** Logs and reports a debug event ([DebugLogger.debug]); the pages call it log, report or send. */
internal fun Logger.log(url: String) = debug(url)

internal fun Logger.report(url: String) = debug(url)

internal fun Logger.send(url: String) = debug(url)

/** [Logger.put] under the name the WeChat payment page calls. */
internal fun Logger.addParam(key: String, value: Any?) = put(key, value)

/** Sets the result code and closes the page ([BaseFragment.reportResult]). */
fun BaseFragment.setResultAndFinish(status: Int) = reportResult(status)

/** [ResourceUtils.getString] under the name the WeChat payment page calls. */
fun ResourceUtils.appString(id: Int): String = getString(id)

/** Start and end of the span range ([SpanBuilder.spanStart], [SpanBuilder.spanEnd]). */
val SpanBuilder.start: Int get() = spanStart

val SpanBuilder.end: Int get() = spanEnd
