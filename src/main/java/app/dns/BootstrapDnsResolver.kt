package app.dns

import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps

internal class BootstrapDnsResolver(
	bootstrapClient: OkHttpClient,
) : Dns {

	/**
	 * Built only on the first system-resolver failure, so the usual path never creates it.
	 */
	private val dohLazy: Lazy<DnsOverHttps> = lazy {
		// The "pixpi.doh.url" setting points it elsewhere (runs and tests: this machine).
		val dohUrl = System.getProperty("pixpi.doh.url", "https://1.1.1.1/dns-query").toHttpUrl()
		DnsOverHttps.Builder().run {
			client(bootstrapClient)
			url(dohUrl)
			// Gives the resolver a fixed address, so reaching the DNS over HTTPS server needs no
			// DNS lookup itself.
			bootstrapDnsHosts(InetAddress.getByName(dohUrl.host))
			includeIPv6(false)
			build()
		}
	}

	// Falls back to DNS over HTTPS only when the system resolver can't resolve the host
	override fun lookup(hostname: String): List<InetAddress> = try {
		Dns.SYSTEM.lookup(hostname)
	} catch (e: UnknownHostException) {
		dohLazy.value.lookup(hostname)
	}
}
