// Stand-in for the game's server (its cache content): the chat text's huffman table.
package gameserver.content;

import gameserver.cache.CacheContent;
import java.nio.charset.StandardCharsets;
import java.util.PriorityQueue;

/**
 * The binary file "huffman": one code length per byte value, the layout Huffman reads (it makes
 * the canonical codes from the lengths). The lengths are a huffman code over how often each byte
 * comes in the sample below, every byte value counted once more so that each one can be sent.
 */
final class ChatHuffman
{
	static final String SAMPLE = "hello there, how are you? i am fine thanks. where is the bank? "
		+ "follow the road east and turn left at the church. does anyone want to trade? "
		+ "selling 100 logs for 2,500 coins! lol ok see you later :) THE QUICK BROWN FOX JUMPS OVER THE LAZY DOG; "
		+ "what level are you now - 42 or 43? nice one, well done & good luck with the quest.";

	private ChatHuffman()
	{
	}

	static void build(CacheContent content)
	{
		int[] counts = new int[256];
		for (byte b : SAMPLE.getBytes(StandardCharsets.ISO_8859_1))
		{
			counts[b & 255]++;
		}
		content.putNamed(Contents.BINARY, "huffman", lengths(counts));
	}

	/** The code length of each symbol in a huffman code for the counts (each count one more). */
	static byte[] lengths(int[] counts)
	{
		// a node: its weight and the symbols under it
		PriorityQueue<long[]> queue = new PriorityQueue<>((a, b) -> Long.compare(a[0], b[0]));
		byte[] lengths = new byte[counts.length];
		int[][] members = new int[counts.length][];
		for (int symbol = 0; symbol < counts.length; symbol++)
		{
			members[symbol] = new int[] {symbol};
			queue.add(new long[] {counts[symbol] + 1L, symbol});
		}
		while (queue.size() > 1)
		{
			long[] first = queue.poll();
			long[] second = queue.poll();
			int[] a = members[(int) first[1]];
			int[] b = members[(int) second[1]];
			int[] merged = new int[a.length + b.length];
			System.arraycopy(a, 0, merged, 0, a.length);
			System.arraycopy(b, 0, merged, a.length, b.length);
			for (int symbol : merged)
			{
				lengths[symbol]++;
			}
			members[(int) first[1]] = merged;
			queue.add(new long[] {first[0] + second[0], first[1]});
		}
		return lengths;
	}
}
