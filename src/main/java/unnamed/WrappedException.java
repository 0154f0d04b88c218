/*
 * Carries a failure outward with its trail of tags: getMessage gives only the context string,
 * while the original throwable stays both the cause and the inner field.
 */
package unnamed;

/**
 * A runtime failure wrapped with the tags of the methods it passed through. context lists the
 * tags from the innermost method out; inner is the original throwable.
 */
public class WrappedException extends RuntimeException {
	String context;
	Throwable inner;

	public WrappedException(Throwable inner, String context) {
		super(inner);
		this.inner = inner;
		this.context = context;
	}

	@Override
	public String getMessage() {
		return this.context;
	}
}
