/*
 * Wraps a Producer and its PacketBuffer argument as a Callable. call and each computeValue method
 * run source.produce(argument) afresh, and no result is stored, so repeated calls repeat the work.
 */
package unnamed;

import java.util.concurrent.Callable;

public class LazyResultTask implements Callable {
	
	final ServiceHolder holder;
	
	final Producer source;
	
	final PacketBuffer argument;
	
	public static final double SCALE = 325.94932345220167;
	
	public Object computeValue() {
		return source.produce(argument);
	}
	
	static final int LIMIT_A = 71;
	static final int LIMIT_B = 124;
	
	/**
	 * A RuntimeException from produce is rethrown via ErrorWrapper.wrap here, while the
	 * computeValue methods let it propagate as it is.
	 */
	@Override
	public Object call() {
		
		try {
			return source.produce(argument);
		} catch (RuntimeException runtimeException) {
			throw ErrorWrapper.wrap(runtimeException, "ao.call(" + ')');
		}
		
	}

	public Object computeValueAlt() {
		return source.produce(argument);
	}

	public Object computeValueB() {
		return source.produce(argument);
	}

	LazyResultTask(ServiceHolder holder, PacketBuffer argument, Producer source) {
		this.holder = holder;
		this.argument = argument;
		this.source = source;
	}

	public static Object resolveStatic(LazyResultTask instance) {
		
		if (instance == null) {
			instance.computeValueC();
		}
		return instance.source.produce(instance.argument);
		
	}
	
	public static CacheMode getDefaultMode(byte dummy) {
		CacheMode mode;
		try {
			mode = CacheMode.defaultMode;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ao.ax(" + ')');
		}
		return mode;
	}
	
	/**
	 * Scales anchorIndex and caretIndex by their own constants and returns true when the two
	 * products differ.
	 */
	public static boolean isDirty(TextEditor editor) {
		return editor.anchorIndex * 1868546197 != editor.caretIndex * 864971587;
	}

	public Object computeValueC() {
		return source.produce(argument);
	}

}
