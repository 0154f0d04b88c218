/*
 * One static int, computed once when the class loads from a string length.
 */
package unnamed;

public class Markers {
	/**
	 * Where the "(" of a "text_pronoun(...)" template command sits: the length of "text_pronoun"
	 * (12), stored *-1824350979 and read *-1057005483.
	 */
	static int openIndex = "text_pronoun".length() * -1824350979;
}
