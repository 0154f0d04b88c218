/*
 * Provides two fixed build instances, each wrapping a Version source, and reports a size taken
 * from the source's current entry. Every size accessor computes source.current(...).size times the
 * same constant, so all of them return the same value for one build.
 */
package unnamed;

public class ClientBuild {

	public static final ClientBuild primaryInstance;
	public static final ClientBuild secondaryInstance;
	public final Version source;
	public static final int PROTOCOL_VERSION = 11;
	static final int MINOR_VERSION = 3;
	static final int PATCH_VERSION = 4;

	static {
		// Both instances are built once when the class loads; the primary wraps a DefaultVersion
		// and the secondary a NullVersion.
		primaryInstance = new ClientBuild(new DefaultVersion());
		secondaryInstance = new ClientBuild(new NullVersion());
	}

	public int getSizeFor(int dummy) {
		try {
			// The stored size is scaled by -337171053 on read, just as in the other accessors.
			return source.current(-1683000878).size * -337171053;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "yb.ax(" + ')');
		}
	}

	public static int readSize(ClientBuild build) {
		return build.source.current(936114852).size * -337171053;
	}

	ClientBuild(Version source) {
		this.source = source;
	}

	public static int readSizeChecked(ClientBuild build) {
		if(build == null) {
			build.getSize();
		}
		return build.source.current(1154155643).size * -337171053;
	}

	public int getSize() {
		return source.current(-329641210).size * -337171053;
	}
}
