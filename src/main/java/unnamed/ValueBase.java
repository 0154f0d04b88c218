package unnamed;

/**
 * The base of the value helpers (ValueHelper), which hold only static decoders.
 */
public interface ValueBase {
}
