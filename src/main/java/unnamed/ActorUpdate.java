/*
 * Holds one NPC appearance override built from an update: the id, scrambled on entry, the model,
 * recolour and retexture arrays kept by reference, and one boolean.
 */
package unnamed;

/**
 * A server override of how an NPC looks: its models, recolours and retextures, and its flag. id
 * tells overrides apart (read * 4714950271202456301L). The other options the update sends are not
 * kept: nothing reads them.
 */
public class ActorUpdate {
	final long id;
	final int[] models;
	final short[] recolors;
	final short[] retextures;
	final boolean flag;

	ActorUpdate(long id, int[] models, short[] recolors, short[] retextures, boolean useLocal, short overrideId, boolean flag) {
		// Fills the extra options with false, 0 and null before handing everything to the full
		// constructor.
		this(id, models, recolors, retextures, useLocal, overrideId, flag, false, 0, null);
	}

	ActorUpdate(long id, int[] models, short[] recolors, short[] retextures, boolean useLocal, short overrideId, boolean score, boolean sparse, int might, int[] blocked) {
		this.id = id * 865019902544493285L;
		this.models = models;
		this.recolors = recolors;
		this.retextures = retextures;
		// flag takes the argument passed as score, the seventh position in both constructors.
		this.flag = score;
	}
}
