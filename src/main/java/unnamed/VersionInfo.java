/*
 * Keeps three version fields; applyVersion passes this object and the string to
 * QueueDrainer.parseVersion to fill them.
 */
package unnamed;

/**
 * The Java version the client runs on: major, minor and build numbers, stored *-62552467,
 * *-1631030187 and *-564921275.
 */
public class VersionInfo {
	int majorVersion;
	int minorVersion;
	int buildNumber;

	/**
	 * Reads the numbers from a version string such as "1.8.0_292".
	 */
	void applyVersion(String version) {
		QueueDrainer.parseVersion(this, version);
	}
}
