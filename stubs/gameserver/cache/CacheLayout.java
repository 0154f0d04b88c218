// Stand-in for the game's server (its cache): the cache content laid out as the client reads it.
package gameserver.cache;

import gameserver.Packet;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;

/**
 * The files the update server serves, by key (archive << 16 | group): each group as a gzip
 * container, each archive's reference table (archive 255, group = the archive) in the layout
 * Archive3.decodeIndex reads, and the master index (255/255), which gives each archive its table's
 * CRC and version. An archive absent from the content gets a zero record: the client marks it
 * missing where it was opened in fallback mode, and stops on it otherwise.
 */
public final class CacheLayout
{
	/** The version of every group and table (the client checks it against the disk copy). */
	static final int VERSION = 1;

	/** The files by key. */
	final Map<Integer, byte[]> files = new HashMap<>();

	public CacheLayout(CacheContent content) throws IOException
	{
		Map<Integer, TreeMap<Integer, CacheContent.Group>> archives = content.archives();
		int count = archives.isEmpty() ? 0 : Collections.max(archives.keySet()) + 1;
		Packet master = new Packet();
		for (int archive = 0; archive < count; archive++)
		{
			TreeMap<Integer, CacheContent.Group> groups = archives.get(archive);
			if (groups == null)
			{
				master.p8(0);
				continue;
			}
			byte[] table = gzip(table(archive, groups));
			files.put(255 << 16 | archive, table);
			master.p4(crc(table)).p4(VERSION);
		}
		files.put(255 << 16 | 255, container(master.toBytes()));
	}

	/** The reference table of an archive; its groups are laid out into files on the way. */
	byte[] table(int archive, TreeMap<Integer, CacheContent.Group> groups) throws IOException
	{
		boolean named = groups.values().stream().anyMatch(group -> group.name != null);
		Packet out = new Packet().p1(6).p4(VERSION).p1(named ? 1 : 0).p2(groups.size());
		for (Map.Entry<Integer, CacheContent.Group> entry : groups.entrySet())
		{
			CacheContent.Group group = entry.getValue();
			byte[] container = gzip(group(group));
			files.put(archive << 16 | entry.getKey(), container);
			out.p2(entry.getKey());
			if (named)
			{
				out.p4(hash(group.name == null ? "" : group.name));
			}
			out.p4(crc(container)).p4(VERSION).p2(group.files.size());
			for (int file : group.files.keySet())
			{
				out.p2(file);
				if (named)
				{
					out.p4(hash(""));
				}
			}
		}
		return out.toBytes();
	}

	/** A group's files: one file stands alone; several are each an int length, then the bytes. */
	static byte[] group(CacheContent.Group group)
	{
		if (group.files.size() == 1)
		{
			return group.files.firstEntry().getValue();
		}
		Packet out = new Packet();
		for (byte[] file : group.files.values())
		{
			out.p4(file.length).bytes(file);
		}
		return out.toBytes();
	}

	/** A container stored as is: type 0, the length, the data. */
	static byte[] container(byte[] data)
	{
		return new Packet().p1(0).p4(data.length).bytes(data).toBytes();
	}

	/** A gzip container: type 2, the compressed length, the plain length, the gzip stream. */
	static byte[] gzip(byte[] data) throws IOException
	{
		ByteArrayOutputStream compressed = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(compressed))
		{
			gzip.write(data);
		}
		return new Packet().p1(2).p4(compressed.size()).p4(data.length).bytes(compressed.toByteArray()).toBytes();
	}

	static int crc(byte[] data)
	{
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	/** A name's hash as the client computes it: lower case, each byte signed, h * 31 + b. */
	static int hash(String name)
	{
		int hash = 0;
		for (byte b : name.toLowerCase().getBytes(Packet.CP1252))
		{
			hash = hash * 31 + b;
		}
		return hash;
	}
}
