/*
 * Both fields start null and are set from outside; buildUrl prefers the fixed address over the
 * domain.
 */
package unnamed;

/**
 * Addresses of the web services: each lives at a subdomain of domain, which the launcher sets
 * from its settings, or at the address the client.services setting gives.
 */
public class ServiceUrls {
	static String domain;
	static String address;

	ServiceUrls() {
	}

	/**
	 * "http(s)://subdomain.domain/", or the address set; without a configured domain there is no
	 * service to reach.
	 */
	static String buildUrl(String subdomain, boolean secure, int unused) {
		// A set address wins and is returned as it is, whatever subdomain or scheme was asked for.
		if (address != null) {
			return address;
		}
		if (domain == null || domain.isEmpty()) {
			throw new IllegalStateException("no web service domain configured");
		}

		return (secure ? "https://" : "http://") + subdomain + "." + domain + "/";
	}
}
