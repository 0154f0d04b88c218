/*
 * Holds one chat command's text in a mutable field, stored as given.
 */
package unnamed;

/**
 * A chat command: its text.
 */
public final class Command {

	String text;

	Command(String text) {
		this.text = text;
	}
}
