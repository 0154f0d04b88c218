/*
 * Holds four distinct shared instances, a few fixed constants and a static Archive3 slot, with no
 * behaviour of its own.
 */
package unnamed;

public class ConstantsHolder {
	public static final int CHANNEL_CODE = 65;
	static final ConstantsHolder INSTANCE_A = new ConstantsHolder();
	static final ConstantsHolder INSTANCE_B = new ConstantsHolder();
	static final ConstantsHolder INSTANCE_C = new ConstantsHolder();
	static final ConstantsHolder INSTANCE_D = new ConstantsHolder();
	static final int VERSION = 2;
	static final int FIXED_SIZE = 507;
	static Archive3 cacheRef;

	ConstantsHolder() {
	}
}
