// Stand-in for the game's server (its cache): what the stand-in serves, built at its start.
package gameserver.cache;

import java.util.Map;
import java.util.TreeMap;

/**
 * The cache the stand-in serves, before it is laid out for the update protocol: archives (by the
 * client's ArchiveIndex ids) of groups of files. A group has an id, and in an archive whose
 * groups are named also a name; files are by id within their group. The content classes fill it
 * from their own small input; the update server lays it out as the client reads it.
 */
public final class CacheContent
{
	/** A group: its name (null where the archive is not named) and its files by id. */
	public static final class Group
	{
		public final String name;
		public final TreeMap<Integer, byte[]> files = new TreeMap<>();

		Group(String name)
		{
			this.name = name;
		}
	}

	/** The groups of each archive by group id, archives by id. */
	private final TreeMap<Integer, TreeMap<Integer, Group>> archives = new TreeMap<>();

	/** Puts a file into a group of an archive whose groups have no names. */
	public void put(int archive, int group, int file, byte[] data)
	{
		groups(archive).computeIfAbsent(group, id -> new Group(null)).files.put(file, data);
	}

	/**
	 * Puts the file of a named group (a group of one file, id 0) into an archive whose groups are
	 * named; a new name takes the next free group id. Returns the group's id.
	 */
	public int putNamed(int archive, String name, byte[] data)
	{
		TreeMap<Integer, Group> groups = groups(archive);
		for (Map.Entry<Integer, Group> entry : groups.entrySet())
		{
			if (name.equals(entry.getValue().name))
			{
				entry.getValue().files.put(0, data);
				return entry.getKey();
			}
		}
		Group group = new Group(name);
		group.files.put(0, data);
		int id = nextGroup(archive);
		groups.put(id, group);
		return id;
	}

	/** The file of the named group of an archive, or null. */
	public byte[] named(int archive, String name)
	{
		for (Group group : groups(archive).values())
		{
			if (name.equals(group.name))
			{
				return group.files.get(0);
			}
		}
		return null;
	}

	/** The id after the last group of an archive (0 for an empty one). */
	public int nextGroup(int archive)
	{
		TreeMap<Integer, Group> groups = groups(archive);
		return groups.isEmpty() ? 0 : groups.lastKey() + 1;
	}

	/** The id after the last file of a group (0 for a group that holds none). */
	public int nextFile(int archive, int group)
	{
		Group files = groups(archive).get(group);
		return files == null || files.files.isEmpty() ? 0 : files.files.lastKey() + 1;
	}

	/** The groups of an archive by id (made empty on first use: an archive may hold none). */
	public TreeMap<Integer, Group> groups(int archive)
	{
		return archives.computeIfAbsent(archive, id -> new TreeMap<>());
	}

	/** The archives by id. */
	public Map<Integer, TreeMap<Integer, Group>> archives()
	{
		return archives;
	}
}
