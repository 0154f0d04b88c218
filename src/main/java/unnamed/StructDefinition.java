/*
 * A struct definition decoded from an opcode stream whose only data is a param table, exposed
 * through StructComposition and ParamHost. The constructor reads opcodes until it reads 0. Each
 * opcode 249 payload goes to ParamUtils.readParamsCreate, which creates the registry on first use
 * and adds to it afterwards. The typed getters all delegate to ParamUtils, passing their second
 * argument as the fallback; the variants that wrap errors rethrow failures through ErrorWrapper.
 */
package unnamed;

import net.runelite.api.IterableHashTable;
import net.runelite.api.StructComposition;

public class StructDefinition extends ListNode implements StructComposition, ParamHost {

	/**
	 * Defaults to -1; the constructor does not set it.
	 */
	public int typeId = -1;

	@Override
	public IterableHashTable getParams() {
		return this.params;
	}

	public long getLongParam(int idx, long actual) {
		return ParamUtils.getLongParam(this.params, idx, actual);
	}

	/**
	 * A wrong-kind IllegalArgumentException from ParamUtils is also caught here and rethrown
	 * through ErrorWrapper.
	 */
	public long getLongParamSafe(int idx, long actual) {
		try {
			return ParamUtils.getLongParam(this.params, idx, actual);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "pe.ag(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.typeId;
	}

	public String getStringParam(int idx, String actual, int fallback) {
		try {
			return ParamUtils.getStringParam(this.params, idx, actual);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "pe.al(" + ')');
		}
	}

	public static void setLoader(Archive3 loader) {
		StructDefinition.loader = loader;
	}

	public int getIntParam(int idx, int actual) {
		return ParamUtils.getIntParam(this.params, idx, actual);
	}

	public int getIntParamWithDefault(int idx, int actual) {
		return ParamUtils.getIntParam(this.params, idx, actual);
	}

	public int getIntParamCounted(int idx, int actual) {
		return ParamUtils.getIntParam(this.params, idx, actual);
	}

	/**
	 * Opcodes other than 0 and 249 read no payload.
	 */
	StructDefinition(PacketBuffer buffer, int check) {
		ComponentRegistry reader = null;
		if (buffer != null && null != buffer.data) {
			// Opcode 0 ends the definition; the params opcode carries the param table.
			while (true) {
				int opcode = buffer.readUnsignedByte(2108306079);
				if (opcode == 0) {
					break;
				}
				if (opcode == StructDefinition.OPCODE_PARAMS) {
					reader = ParamUtils.readParamsCreate(buffer, reader);
				}
			}
		}
		// A struct with no params gets an empty registry of capacity 1, so getParams returns a
		// table rather than null after construction.
		if (null == reader) {
			this.params = new ComponentRegistry(1);
		} else {
			this.params = reader;
		}
	}

	public long getLongParamRaw(int idx, long actual) {
		return ParamUtils.getLongParam(this.params, idx, actual);
	}

	public String getStringParamRaw(int idx, String actual) {
		return ParamUtils.getStringParam(this.params, idx, actual);
	}

	public int getIntParamChecked(int idx, int actual, int fallback) {
		try {
			return ParamUtils.getIntParam(this.params, idx, actual);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "pe.ai(" + ')');
		}
	}

	@Override
	public void setParams(ComponentRegistry reader) {
		this.params = reader;
	}

	public static int hashOf(ClientEventBuffer event) {
		return 1848610899 * event.scratchValue;
	}

	public static LruCache2 cache = new LruCache2(64);

	@FieldTag(id = 16)
	ComponentRegistry params;

	static int[] scratch;

	static final int FLAG_NINETY = 90;

	static final int SIZE_LIMIT = 7;

	static final int FLAG_TEN = 10;

	static final int OPCODE_PARAMS = 249;

	static Archive3 loader;

}
