/*
 * Holds an optional name, a list of entries and an owning OpTable, with static helpers for
 * rewinding a ComponentRegistry and normalising names.
 */
package unnamed;

import java.util.List;

public class NamedGroup {
	
	String name;
	List entries;
	OpTable owner;
	static int count;
	
	/**
	 * Rewinds the reader to position 0 before reading, so the node returned is the first rather
	 * than the one after wherever reading stopped.
	 */
	public static LinkedNode2 resetState(final ComponentRegistry reader) {
		reader.position = 0;
		return reader.nextNode();
	}
	
	NamedGroup(final String name) {
	    super();
	    // A null or empty name leaves the field null rather than an empty string.
	    this.name = null;

	    if (name != null && !name.isEmpty()) {
	        this.name = name;
	    } 
	}
	
	 // names starting with '#' are treated as empty
	 public static String normalizeName(final String name, final int topLevel) {
         try {
            if (name != null) {
               if (topLevel <= -2115184403) {
                  throw new IllegalStateException();
               }
               if (!name.isEmpty()) {
                  if (topLevel <= -2115184403) {
                     throw new IllegalStateException();
                  }
                  if (name.charAt(0) != '#') {
                     return name;
                  }
                  if (topLevel <= -2115184403) {
                     throw new IllegalStateException();
                  }
               }
            }
            // Reached for null, empty and '#'-prefixed names, so "#x" and null both give "" while
            // "abc" is returned unchanged.
            return "";
         } catch (RuntimeException ex) {
            throw ErrorWrapper.wrap(ex, "pc.ag(" + ')');
         }
      }
	
}
