/*
 * Presents a SceneNode's holders as an IndexedObjectSet of scene nodes without copying them. Index
 * lookups and iteration both go through backing.holders and unwrap each WorldEntity to its node,
 * so later changes to the holders show through.
 */
package unnamed;

import com.google.common.collect.Iterators;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;

class WrappedObjectSet implements IndexedObjectSet
{
	public final SceneNode backing;

	@Override
	public SceneNode byIndex(int index) {
		// A missing index yields null rather than throwing.
		WorldEntity holder = (WorldEntity) backing.holders.byIndex(index);
		return holder == null ? null : holder.node;
	}

	public static int matchesEntry(TextKey key, Object other) {
		if (key == null)
		{
			key.validate();
		}
		return key.compareKeys((TextKey) other, -999423828);
	}

	public static boolean sendCommand(CacheMode mode, String command) {
		if (mode == null)
		{
			mode.prepare();
		}
		mode.send(2, command, -1908527450);
		return true;
	}

	@Override
	public Iterator iterator() {
		// The transform is lazy, so each node is unwrapped only as the iterator reaches it.
		return Iterators.transform(backing.holders.iterator(), (holder) -> {
			return ((WorldEntity) holder).node;
		});
	}

	public WrappedObjectSet(SceneNode backing) {
		this.backing = backing;
	}

}
