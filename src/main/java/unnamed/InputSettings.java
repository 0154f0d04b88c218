/*
 * A holder class with one package-visible static Archive field and no behavior of its own.
 */
package unnamed;

/**
 * Holds one of the archives whose ids and codes the client reports in its settings packets.
 */
public final class InputSettings {

	static Archive input;
}
