/*
 * Provides a public and a package-private shared instance plus a static ready flag.
 */
package unnamed;

public class InstanceHolder {
	
	public static final InstanceHolder PUBLIC_INSTANCE = new InstanceHolder();
	static final InstanceHolder PRIVATE_INSTANCE = new InstanceHolder();
	static boolean ready;

	InstanceHolder() {
	}
	
}
