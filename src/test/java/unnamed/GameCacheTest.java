/*
 * Tests the client's archive loading against a loopback server that answers like the update
 * server. Each 4-byte request names a kind in its top byte and an index and file in its low 24
 * bits. A file request gets that file's container back, split into 512-byte blocks, and XORed with
 * a key once a key request has come. The tests replace the client's static data file, index files,
 * master index and request pump, which close puts back. They check that a corrupt group is asked
 * for again over a new connection, that fetched groups are saved and read from disk at the next
 * start, that a sector store keeps neighbouring records apart, and that a bzip2 container
 * decompresses.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Set;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPOutputStream;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The game cache: an archive's index and groups come from the update server through the request
 * pump (served by a local socket server in the test), or from the disk cache's sector stores.
 */
public class GameCacheTest {

	/** Responses by key (index << 16 | file); the server answers each 4-byte request it reads. */
	final Map<Integer, byte[]> files = new ConcurrentHashMap<>();
	/** What a key serves after its first reply. */
	final Map<Integer, byte[]> later = new ConcurrentHashMap<>();
	/** The keys the server was asked for. */
	final Set<Integer> asked = ConcurrentHashMap.newKeySet();
	ServerSocket server;
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The client's own cache state, put back after each test. */
	final RandomAccessBuffer dataFile = Locations.dataFile;
	/**
	 * Saved when the test object is made, before a test swaps them.
	 */
	final RandomAccessBuffer[] handlers = RenderMode.indexFiles;
	final SectorStore masterIndex = client.masterIndex;
	final RequestPump worker = Scripts.worker;

	@After
	public void close() throws IOException {
		if (server != null) server.close();
		Locations.dataFile = dataFile;
		RenderMode.indexFiles = handlers;
		client.masterIndex = masterIndex;
		Scripts.worker = worker;
	}

	/** A container as the cache stores it: type 2 (gzip), its compressed and plain lengths, the data. */
	static byte[] gzipContainer(byte[] plain) throws IOException {
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
			out.write(plain);
		}
		return new ArchiveFixture.Bytes().u8(2).i32(gz.size()).i32(plain.length).raw(gz.toByteArray()).bytes();
	}

	static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		// CRC32 gives an unsigned 32-bit value; the cast keeps its low 32 bits, as the index's i32
		// stores them.
		return (int) crc.getValue();
	}

	/** An index (protocol 6, with names) of one group, "title", with files 0 ("") and 1 ("logo"). */
	static byte[] index(int group, int groupCrc, int groupVersion) {
		// Protocol 6, flags 1 (names), one group at the given id with its name hash, CRC and
		// version, then 2 files at ids 0 and 0 + 1 with their name hashes, taken from
		// String.hashCode.
		return new ArchiveFixture.Bytes().u8(6).i32(1).u8(1).u16(1, group).i32("title".hashCode()).i32(groupCrc).i32(groupVersion)
				.u16(2, 0).i32("".hashCode()).u16(1).i32("logo".hashCode()).bytes();
	}

	/** A group of two files: each one's length, then its bytes. */
	static byte[] group(byte[] first, byte[] second) {
		return new ArchiveFixture.Bytes().i32(first.length).raw(first).i32(second.length).raw(second).bytes();
	}

	/** The reply to a request: index, file and the container, a 0xFF marker opening each 512-byte block after the first. */
	static byte[] reply(int key, byte[] container) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Three header bytes: the index, then the file as 16 bits; key 2 << 16 | 3 gives 2, 0, 3.
		byte[] head = {(byte) (key >> 16), (byte) (key >> 8), (byte) key};
		for (byte[] part : new byte[][] {head, container}) {
			for (byte b : part) {
				// The count includes the markers: bytes 0 to 511 go out plain, 0xFF lands at 512,
				// the next data byte at 513, and the next marker at 1024.
				if (out.size() > 0 && out.size() % 512 == 0) out.write(0xFF);
				out.write(b);
			}
		}
		return out.toByteArray();
	}

	/** Starts the server: each connection answers the 4-byte requests it reads, XORing its replies once a key packet came. */
	void startServer() throws IOException {
		// Port 0 lets the system choose a free port, and binding to loopback keeps the server
		// local.
		server = new ServerSocket(0, 4, InetAddress.getLoopbackAddress());
		// Both threads are daemons, so a blocked accept or read never keeps the test JVM alive;
		// closing the server in close ends accept with an IOException.
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket peer = server.accept();
					Thread serve = new Thread(() -> serve(peer));
					serve.setDaemon(true);
					serve.start();
				}
			} catch (IOException end) {
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	void serve(Socket peer) {
		try {
			DataInputStream in = new DataInputStream(peer.getInputStream());
			OutputStream out = peer.getOutputStream();
			int key = 0;
			while (true) {
				// readInt blocks for 4 bytes; an IOException, as when the client closes, ends this
				// connection's loop.
				int request = in.readInt();
				// Kinds 0 and 1 are file requests, and only those are recorded and answered.
				if (request >>> 24 <= 1) asked.add(request & 0xFFFFFF);
				// Kind 4 carries the key in bits 16 to 23: request 4 << 24 | 7 << 16 sets key 7.
				if (request >>> 24 == 4) key = request >> 16 & 0xFF;
				byte[] file = files.get(request & 0xFFFFFF);
				if (request >>> 24 <= 1 && file != null) {
					byte[] reply = reply(request & 0xFFFFFF, file);
					// Key 0 leaves the reply as it is, so replies go out plain until a key request
					// arrives.
					for (int i = 0; i < reply.length; i++) reply[i] ^= key;
					out.write(reply);
					out.flush();
					// After a file's first reply, its entry in later takes over, so the corrupt
					// group is served once and the good one on the next request.
					byte[] next = later.remove(request & 0xFFFFFF);
					if (next != null) files.put(request & 0xFFFFFF, next);
				}
			}
		} catch (IOException end) {
		}
	}

	/** Hands the pump a new connection to the server, as the client does after each loss. */
	RequestPump connect(RequestPump pump) throws IOException {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getLocalPort());
		pump.attachStream(HttpStatus.createSocketHandler(socket, 40000, 5000, 0), false, (short) 150);
		return pump;
	}

	/** Pumps the requests and the disk's completions, as the client's cycle does, until done. */
	static void pumpUntil(RequestPump pump, java.util.function.BooleanSupplier done) throws InterruptedException {
		// Each poll runs one pump step and hands over finished disk work before testing the
		// condition, since nothing else drives them here.
		GameFixture.await(() -> {
			pump.pumpIo(1699877041);
			AsyncIoWorker.drainCompleted();
			return done.getAsBoolean();
		}, "the archive's requests");
	}

	final byte[] first = "first file".getBytes();
	/**
	 * 900 bytes, more than one 512-byte block, so the group's reply spans several blocks.
	 */
	final byte[] second = new byte[900];

	/** Serves the master table, the index of archive 2 and its group 3; returns the group. */
	byte[] serveArchive() throws IOException {
		// Seed 7 gives the same bytes on every run.
		new Random(7).nextBytes(second);
		byte[] group = gzipContainer(group(first, second));
		byte[] index = gzipContainer(index(3, crc(group), 11));
		// The master table, uncompressed: each archive's index CRC and version (only archive 2's).
		files.put(255 << 16 | 255, ArchiveFixture.container(new ArchiveFixture.Bytes().i32(0).i32(0).i32(0).i32(0).i32(crc(index)).i32(1).bytes()));
		files.put(255 << 16 | 2, index);
		files.put(2 << 16 | 3, group);
		startServer();
		return group;
	}

	@Test
	public void aGroupFailingItsCrcIsAskedForAgainOnTheNextConnectionUnderAKey() throws Exception {
		byte[] group = serveArchive();
		byte[] corrupt = group.clone();
		// Flipping one bit of byte 20 breaks the group's CRC, while later keeps the good bytes for
		// the second request.
		corrupt[20] ^= 1;
		files.put(2 << 16 | 3, corrupt);
		later.put(2 << 16 | 3, group);
		RequestPump pump = connect(new RequestPump());
		Archive archive = new Archive(null, null, pump, 2, false, false, false, false, false);
		// A load progress of 100 means the index has arrived, so group 3 can be asked for.
		pumpUntil(pump, () -> archive.loadProgress((byte) 0) == 100);
		// This first call only asks for group 3; its result is ignored.
		archive.getFile(3, 0, 0);
		// The CRC failure drops the connection, which shows as a null stream.
		pumpUntil(pump, () -> pump.stream == null);
		assertFalse(pump.pumpIo(1699877041));
		// Still null, because the bad group was not kept.
		assertNull(archive.getFile(3, 0, 0));
		connect(pump);
		// Over the new connection the group is asked for again and the server now sends the good
		// bytes.
		pumpUntil(pump, () -> archive.getFile(3, 0, 0) != null);
		assertArrayEquals(first, archive.getFile(3, 0, 0));
		assertArrayEquals(second, archive.getFile(3, 1, 0));
	}

	static RandomAccessBuffer open(java.io.File dir, String name) throws IOException {
		return new RandomAccessBuffer(new BoundedFile(new java.io.File(dir, name), "rw", 1048576000L), 5200, 0);
	}

	/** As the client opens its archives: missing groups are fetched at once and saved, so the next start reads them from disk. */
	@Test
	public void groupsMissingFromDiskAreFetchedAndSavedForTheNextStart() throws Exception {
		serveArchive();
		java.io.File dir = folder.getRoot();
		// The client opens archives through these statics, so they point at files in the temporary
		// folder.
		Locations.dataFile = open(dir, "main_file_cache.dat2");
		RenderMode.indexFiles = new RandomAccessBuffer[] {null, null, open(dir, "main_file_cache.idx2")};
		client.masterIndex = new SectorStore(255, Locations.dataFile, open(dir, "main_file_cache.idx255"), 500000);
		Scripts.worker = connect(new RequestPump());
		Archive fetched = ArchiveLoader.open(2, false, true, true, false, 0);
		// percentLoaded 100 means every group the index lists is present.
		pumpUntil(Scripts.worker, () -> fetched.loadProgress((byte) 0) == 100 && fetched.percentLoaded((byte) 8) == 100);
		assertEquals(100, fetched.percentLoaded((byte) 8));
		// Waiting for the disk queue to empty makes sure the fetched data is written before the
		// next open reads it.
		pumpUntil(Scripts.worker, () -> ListUtil.peekFirst(AsyncIoWorker.requestQueue) == null);
		// All three files came from the server on the first start.
		assertEquals(Set.of(255 << 16 | 255, 255 << 16 | 2, 2 << 16 | 3), asked);

		asked.clear();
		Scripts.worker = connect(new RequestPump());
		Archive next = ArchiveLoader.open(2, false, true, true, false, 0);
		pumpUntil(Scripts.worker, () -> next.loadProgress((byte) 0) == 100 && next.percentLoaded((byte) 8) == 100);
		assertArrayEquals(second, next.getFile(3, 1, 0));
		// On the second start only the master table is asked for, and the index and group come
		// from disk.
		assertEquals(Set.of(255 << 16 | 255), asked);
	}

	@Test
	public void aRecordRewrittenLongerKeepsItsNeighbour() throws Exception {
		java.io.File dir = folder.getRoot();
		RandomAccessBuffer data = open(dir, "main_file_cache.dat2");
		SectorStore store = new SectorStore(2, data, open(dir, "main_file_cache.idx2"), 1000000);
		byte[] small = new byte[300];
		byte[] neighbour = new byte[700];
		byte[] large = new byte[1300];
		Random random = new Random(3);
		random.nextBytes(small);
		random.nextBytes(neighbour);
		random.nextBytes(large);
		assertTrue(store.storeRecordChecked(1, small, small.length, 0));
		assertTrue(store.storeRecordChecked(70000, neighbour, neighbour.length, 0));
		// Record 1 is rewritten at more than four times its size after record 70000 was stored,
		// and the read of 70000 checks it was not overwritten.
		assertTrue(store.storeRecordChecked(1, large, large.length, 0));
		assertArrayEquals(large, store.readRecordChecked(1, (byte) 1));
		assertArrayEquals(neighbour, store.readRecordChecked(70000, (byte) 1));
		// A store with archive id 3 over the same files reads nothing for record 1, so a record is
		// read back only by the store id it was written with.
		assertNull(new SectorStore(3, data, store.index, 1000000).readRecordChecked(1, (byte) 1));
	}

	/** A type-1 container holds bzip2 data without its "BZh1" header: made by bzip2 -1 from the text below. */
	@Test
	public void bzip2ContainerDecompresses() {
		// Plain text: the sentence 12 times, then 300 z's.
		byte[] plain = ("The quick brown fox jumps over the lazy dog. ".repeat(12) + "z".repeat(300)).getBytes();
		String bz = "314159265359077fc78500003c9380c02104003ffffff0000820009031800000000a548a032034d3351bd28d29ec592e4592f42d8b05b178eff25c78d3ecb05ccb05cc592d0b62ec5c8b25dc5d0b05a16e5b16a5f05f85d8b52fa2fd2c96a5b96e5ee47496e587f78687f8bb9229c284803bfe3c28";
		// 9 header bytes: type 1, then the compressed and plain lengths as big-endian ints,
		// ByteBuffer's default order.
		byte[] container = new byte[9 + bz.length() / 2];
		container[0] = 1;
		java.nio.ByteBuffer.wrap(container, 1, 8).putInt(bz.length() / 2).putInt(plain.length);
		// Each hex pair becomes one byte after the header.
		for (int i = 0; i < bz.length() / 2; i++) {
			container[9 + i] = (byte) Integer.parseInt(bz.substring(2 * i, 2 * i + 2), 16);
		}
		assertArrayEquals(plain, ArrayUtil.decompressBytes(container, (byte) 0));
	}
}
