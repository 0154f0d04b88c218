package unnamed;

/**
 * Addresses of the web services: each lives at a subdomain of domain, which the launcher sets
 * from its settings.
 */
public class ServiceUrls {
	static String domain;

	ServiceUrls() {
	}

	/**
	 * "http(s)://subdomain.domain/"; without a configured domain there is no service to reach.
	 */
	static String buildUrl(String subdomain, boolean secure, int unused) {
		if (domain == null || domain.isEmpty()) {
			throw new IllegalStateException("no web service domain configured");
		}

		return (secure ? "https://" : "http://") + subdomain + "." + domain + "/";
	}
}
