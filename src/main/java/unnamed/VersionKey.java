/*
 * Holds major, minor and tag, read from a buffer in that order or passed in, and joins them into a
 * key string.
 */
package unnamed;

public class VersionKey {
	
	final int minor;
	final int major;
	final String tag;
	
	int getMinor() {
		
		return minor;
		
	}
	
	VersionKey(PacketBuffer buffer) {
		this(buffer.readInt(1355050574), buffer.readInt(1702461370), buffer.readString((byte) 0));
	}
	
	/**
	 * For example, major 1, minor 26 and tag "x" give "11ax".
	 */
	String toKeyString() {
		return Integer.toHexString(major)+Integer.toHexString(minor)+tag;
	}

	VersionKey(int major, int minor, String tag) {
		super();
		this.major = major;
		this.minor = minor;
		this.tag = tag;
	}
	
	int getMinorCopy() {
		return minor;
	}

}
