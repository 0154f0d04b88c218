/*
 * Keeps a queue of file requests keyed by group and chunk, writes them to a Connection as 4-byte
 * packets, and rebuilds each response into a PacketBuffer that is CRC-checked and handed to the
 * ByteStream that asked for it. A request enters either primaryCache (when pref is set) or
 * requestQueue together with sentCache. Each pump call sends up to 200 of each kind and moves them
 * into secondaryCache or staleCache, where incoming headers look them up again. Response bytes may
 * be XORed with xorKey, and partial progress lives in headerBuffer, activeEntry, currentBuffer and
 * readOffset between calls. After an I/O error or a CRC mismatch the stream is dropped, and the
 * next attachStream queues again every request still waiting for an answer.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

/**
 * Only requestNode and removeNode lock the instance; every other method reads and changes the same
 * registries, counters and parse state without a lock.
 */
public class RequestPump {

	/**
	 * Priority requests not yet written to the stream, keyed by (group << 16) + chunk; the pump
	 * methods drain it with pollFirst.
	 */
	ComponentRegistry primaryCache;
	/**
	 * Tracks how many entries sit in primaryCache: each put there raises it, each send lowers it,
	 * and sending happens only while it is above zero.
	 */
	int queuedBytes;
	/**
	 * Priority requests already written and waiting for their response; a header whose key is
	 * found here sets fromPrimary to true.
	 */
	ComponentRegistry secondaryCache;
	/**
	 * Tracks in-flight entries of secondaryCache; priority sending stops once it reaches 200, and
	 * a completed priority response lowers it.
	 */
	int pendingRequests;
	/**
	 * Background requests in send order; RequestQueue2.poll hands out the next one while pumping.
	 */
	RequestQueue2 requestQueue;
	/**
	 * Indexes the background requests still waiting in requestQueue by key, so a duplicate can be
	 * found and, when pref is set, promoted to primaryCache.
	 */
	ComponentRegistry sentCache;
	/**
	 * Tracks background requests not yet sent; the background send loop runs only while it is
	 * above zero.
	 */
	int sentCount;
	/**
	 * Background requests already written and waiting for a response; it is searched only after
	 * secondaryCache misses.
	 */
	ComponentRegistry staleCache;
	/**
	 * Tracks entries in staleCache; background sending stops at 200 and a completed background
	 * response lowers it.
	 */
	int pendingAcks;
	/**
	 * Gathers the 8-byte response header, or the one marker byte that opens a later block, across
	 * calls when the bytes arrive in pieces.
	 */
	PacketBuffer headerBuffer;
	/**
	 * Position inside the current 512-byte block of a response body; zero means the next byte to
	 * read is a block marker.
	 */
	int readOffset;
	/**
	 * Reused for every completed response and reset before each update.
	 */
	CRC32 crc;
	static final int MODE_NONE = 0;
	static final int MODE_ONE = 1;
	static final int FLAG_TWO = 2;
	static final int HEADER_SIZE = 4;
	/**
	 * Request whose response body is being received; null while a header is expected.
	 */
	FileRequest activeEntry;
	/**
	 * Target for activeEntry's body: the compression byte and length are written first, then the
	 * received bytes follow.
	 */
	PacketBuffer currentBuffer;
	/**
	 * Raised on every CRC mismatch and cleared once any response passes its check.
	 */
	public int retryCount = 0;
	/**
	 * Changed on every I/O failure that drops the stream and cleared once any response passes its
	 * CRC check.
	 */
	public int ioErrorCount = 0;
	/**
	 * True when activeEntry came from secondaryCache, false when from staleCache; picks which
	 * in-flight counter is lowered on completion and is passed on to deliver.
	 */
	boolean fromPrimary;
	/**
	 * ByteStreams parked by slot index while completeBuffer is still null; when that response
	 * completes, every non-null slot is passed to copyNodeToBuffer.
	 */
	ByteStream[] nodes;
	/**
	 * Stored response for key (255 << 16) + 255; once set, nodes registered later read their range
	 * from it at once.
	 */
	PacketBuffer completeBuffer;
	/**
	 * Highest slot index seen from a node without fallbackMode; fallback nodes must register above
	 * it.
	 */
	int highWater;
	/**
	 * Current connection; null when none is attached or after a failure, and then pumping does no
	 * I/O.
	 */
	Connection stream;
	/**
	 * Grows with elapsed time on each pump call and resets whenever input is available; past 30000
	 * the pump treats the link as dead.
	 */
	int idleTime = 0;
	/**
	 * Lowest slot index seen from a fallback node without forceMissing; non-fallback nodes must
	 * register below it.
	 */
	int lowWater;
	/**
	 * Time of the previous pump call, used to work out the delta added to idleTime.
	 */
	long lastTime;
	/**
	 * When non-zero, every received byte is XORed with it; attachStream sends it with opcode 4,
	 * and a CRC mismatch replaces it with a new random value.
	 */
	byte xorKey;

	/**
	 * Static form of queueNode acting on the given instance; with an instance it follows the same
	 * lookups and routing as the instance methods.
	 */
	public static void queueNodeStatic(RequestPump instance, ByteStream node, int group, int chunk, int extra, byte prio, boolean pref) {
		if(instance == null) {
			instance.requestNodeSimple(node, group, group, group, prio, pref);
			return;
		}
		// Example: group 2 and chunk 7 give 131072 + 7 = 131079. The shift is done in int
		// arithmetic, so a group of 32768 or more yields a negative key.
		long location = (group << 16) + chunk;
		// A key already waiting in primaryCache, or already in flight in secondaryCache, is left
		// as it is whatever pref says.
		FileRequest entry = (FileRequest)ComponentRegistry.get(instance.primaryCache, location);
		if(null != entry) {
			return;
		}
		entry = (FileRequest)ComponentRegistry.get(instance.secondaryCache, location);
		if(entry != null) {
			return;
		}
		// A background request that has not been sent is promoted when pref is set: it is unlinked
		// with unlink2, put into primaryCache and moved across the two counters, so the next pump
		// sends it with opcode 1.
		entry = (FileRequest)ComponentRegistry.get(instance.sentCache, location);
		if(null != entry) {
			if(pref) {
				entry.unlink2();
				ComponentRegistry.put(instance.primaryCache, entry, location);
				instance.sentCount -= 1819959631;
				instance.queuedBytes += 1077904061;
			}
		} else if(pref || null == (FileRequest)ComponentRegistry.get(instance.staleCache, location)) {
			FileRequest created = new FileRequest();
			created.owner = node;
			// expectedCrc comes from extra and is later compared with the CRC32 of the finished
			// body.
			created.expectedCrc = 1818777905 * extra;
			// padding comes from prio and becomes that many extra unfilled bytes at the end of the
			// body buffer.
			created.padding = prio;
			if(pref) {
				ComponentRegistry.put(instance.primaryCache, created, location);
				instance.queuedBytes += 1077904061;
			} else {
				instance.requestQueue.push(created);
				ComponentRegistry.put(instance.sentCache, created, location);
				instance.sentCount += 1819959631;
			}
		}
	}

	/**
	 * Same dedup order and routing as queueNodeStatic, applied to this instance; nothing is
	 * written to the stream until the next pump.
	 */
	void queueNode(ByteStream node, int group, int chunk, int extra, byte prio, boolean pref) {
		long location = (group << 16) + chunk;
		FileRequest entry = (FileRequest)ComponentRegistry.get(primaryCache, location);
		if(null != entry) {
			return;
		}
		entry = (FileRequest)ComponentRegistry.get(secondaryCache, location);
		if(entry != null) {
			return;
		}
		entry = (FileRequest)ComponentRegistry.get(sentCache, location);
		if(null != entry) {
			if(pref) {
				entry.unlink2();
				ComponentRegistry.put(primaryCache, entry, location);
				sentCount -= 1819959631;
				queuedBytes += 1077904061;
			}
		} else if(pref || null == (FileRequest)ComponentRegistry.get(staleCache, location)) {
			FileRequest created = new FileRequest();
			created.owner = node;
			created.expectedCrc = 1818777905 * extra;
			created.padding = prio;
			if(pref) {
				ComponentRegistry.put(primaryCache, created, location);
				queuedBytes += 1077904061;
			} else {
				requestQueue.push(created);
				ComponentRegistry.put(sentCache, created, location);
				sentCount += 1819959631;
			}
		}
	}

	/**
	 * One step of the transfer: send pending requests, then read up to 100 chunks of input.
	 * Returns true when there is nothing to do or no more input, and false when there is no stream
	 * or the stream was just dropped. Each guard test throws IllegalStateException unless guard is
	 * 1699877041.
	 */
	public boolean pumpIo(int guard) {
		try {
			long currentTime = RegionDecoder.getServerTime(2121274135);
			int delta = (int)(currentTime - (-1524577332457629421L * lastTime));
			lastTime = 4550183872311826715L * currentTime;
			// Caps the time added per call at 200, so one long pause between calls cannot on its
			// own push idleTime past its limit.
			if(delta > 200) {
				delta = 200;
			}
			idleTime += -654962305 * delta;
			// All four counters at zero means nothing is queued or awaited, so it returns true
			// even when no stream is attached.
			if(0 == 2093754543 * pendingAcks) {
				if(guard != 1699877041) throw new IllegalStateException();
				if(0 == -1006721387 * pendingRequests) {
					if(guard != 1699877041) throw new IllegalStateException();
					if(0 == -1662773841 * sentCount) {
						if(guard != 1699877041) throw new IllegalStateException();
						if(0 == 460261525 * queuedBytes) {
							if(guard != 1699877041) throw new IllegalStateException();
							return true;
						}
					}
				}
			}
			if(null == stream) {
				if(guard != 1699877041) throw new IllegalStateException();
				return false;
			}
			try {
				// Going too long without input is handled like a read failure: the IOException
				// path closes the stream.
				if(74952319 * idleTime > 30000) {
					if(guard != 1699877041) throw new IllegalStateException();
					throw new IOException();
				}
				// Priority requests go first, at most 200 in flight: opcode 1 followed by the key
				// as a medium, after which the entry waits in secondaryCache.
				while(-1006721387 * pendingRequests < 200) {
					if(guard != 1699877041) throw new IllegalStateException();
					if(460261525 * queuedBytes <= 0) {
						break;
					}
					if(guard != 1699877041) throw new IllegalStateException();
					FileRequest entry = (FileRequest)primaryCache.pollFirst();
					PacketBuffer packet = new PacketBuffer(4);
					packet.writeByte(1, -195614532);
					packet.writeMedium((int)entry.hash, (byte)-23);
					stream.write(packet.data, 0, 4, (byte)0);
					ComponentRegistry.put(secondaryCache, entry, entry.hash);
					queuedBytes -= 1077904061;
					pendingRequests += 1008071869;
				}
				// Background requests follow with opcode 0, at most 200 awaiting answers, each
				// moving from requestQueue to staleCache.
				while(-1662773841 * sentCount > 0) {
					if(2093754543 * pendingAcks >= 200) {
						break;
					}
					FileRequest entry = (FileRequest)RequestQueue2.poll(requestQueue);
					PacketBuffer packet = new PacketBuffer(4);
					packet.writeByte(0, -1892806933);
					packet.writeMedium((int)entry.hash, (byte)33);
					stream.write(packet.data, 0, 4, (byte)0);
					entry.unlink2();
					ComponentRegistry.put(staleCache, entry, entry.hash);
					sentCount -= 1819959631;
					pendingAcks += 424685135;
				}
				// At most 100 reads per call, so a busy stream cannot keep the caller inside this
				// loop without end.
				for(int attempt = 0; attempt < 100; ++attempt) {
					int avail = stream.available(-520787235);
					// A negative count from available is treated as a closed connection.
					if(avail < 0) {
						if(guard != 1699877041) throw new IllegalStateException();
						throw new IOException();
					}
					if(0 == avail) {
						return true;
					}
					idleTime = 0;
					// an 8-byte header precedes each response; each 512-byte block after the first starts with a marker byte
					int todo = 0;
					// With no activeEntry the full 8-byte header is needed; at the start of a
					// later block only the one marker byte.
					if(null == activeEntry) {
						if(guard != 1699877041) throw new IllegalStateException();
						todo = 8;
					} else if(1162857385 * readOffset == 0) {
						if(guard != 1699877041) throw new IllegalStateException();
						todo = 1;
					}
					if(todo > 0) {
						// Only the bytes still missing from headerBuffer are read, so a header
						// split across calls picks up where it stopped.
						int count = todo - headerBuffer.offset * -2108739579;
						if(count > avail) {
							if(guard != 1699877041) throw new IllegalStateException();
							count = avail;
						}
						stream.read(headerBuffer.data, -2108739579 * headerBuffer.offset, count, (byte)9);
						if(xorKey != 0) {
							if(guard != 1699877041) throw new IllegalStateException();
							for(int k = 0; k < count; ++k) {
								if(guard != 1699877041) throw new IllegalStateException();
								headerBuffer.data[-2108739579 * headerBuffer.offset + k] ^= xorKey;
							}
						}
						headerBuffer.offset += 1172184269 * count;
						// Header or marker still incomplete: return now and carry on with the next
						// call.
						if(-2108739579 * headerBuffer.offset < todo) {
							if(guard != 1699877041) throw new IllegalStateException();
							return true;
						}
						if(null == activeEntry) {
							if(guard != 1699877041) throw new IllegalStateException();
							// The header gives index, file, compression and length; the key
							// rebuilt from index and file must match a request sent earlier,
							// otherwise IOException resets the stream.
							headerBuffer.offset = 0;
							int index = headerBuffer.readUnsignedByte(1233078637);
							int file = headerBuffer.readUnsignedShort(-284563019);
							int compression = headerBuffer.readUnsignedByte(1805376936);
							int length = PacketBuffer.readInt(headerBuffer, -945140663);
							long key = file + (index << 16);
							FileRequest entry = (FileRequest)ComponentRegistry.get(secondaryCache, key);
							fromPrimary = true;
							if(null == entry) {
								if(guard != 1699877041) throw new IllegalStateException();
								entry = (FileRequest)ComponentRegistry.get(staleCache, key);
								fromPrimary = false;
							}
							if(null == entry) {
								if(guard != 1699877041) throw new IllegalStateException();
								throw new IOException();
							}
							int headerLength;
							// Compression 0 sizes the buffer with 5 bytes beyond length; any other
							// value uses 9.
							if(0 == compression) {
								if(guard != 1699877041) throw new IllegalStateException();
								headerLength = 5;
							} else {
								headerLength = 9;
							}
							activeEntry = entry;
							// Example: compression 0, length 100 and entry.padding 2 give a
							// 107-byte buffer. Only 105 bytes are filled and checksummed; the last
							// entry.padding bytes are never written here.
							currentBuffer = new PacketBuffer(activeEntry.padding + (headerLength + length));
							// The compression byte and length are written first, so the finished
							// buffer holds them ahead of the body bytes copied in below.
							currentBuffer.writeByte(compression, -2068944269);
							PacketBuffer.writeLength(currentBuffer, length, -1624749486);
							// readOffset is moved off the block start, so no marker byte is read
							// before the first block's body bytes.
							readOffset = -1525660472;
							headerBuffer.offset = 0;
						} else if(0 == readOffset * 1162857385) {
							if(guard != 1699877041) throw new IllegalStateException();
							// A marker of -1 (0xFF as a signed byte) lets the body continue. Any
							// other marker drops activeEntry, and the next bytes are read as a
							// fresh header.
							if(-1 == headerBuffer.data[0]) {
								if(guard != 1699877041) throw new IllegalStateException();
								readOffset = 346163353;
								headerBuffer.offset = 0;
							} else {
								activeEntry = null;
							}
						}
					} else {
						// total excludes the trailing entry.padding bytes reserved when the buffer
						// was made.
						int total = currentBuffer.data.length - activeEntry.padding;
						// count is capped three ways: room left in the 512-byte block, body bytes
						// still missing, and bytes available. Example: block position 500, 30
						// bytes missing and 100 available give 12.
						int count = 512 - readOffset * 1162857385;
						if(count > total - currentBuffer.offset * -2108739579) {
							if(guard != 1699877041) throw new IllegalStateException();
							count = total - currentBuffer.offset * -2108739579;
						}
						if(count > avail) {
							if(guard != 1699877041) throw new IllegalStateException();
							count = avail;
						}
						stream.read(currentBuffer.data, currentBuffer.offset * -2108739579, count, (byte)80);
						if(xorKey != 0) {
							if(guard != 1699877041) throw new IllegalStateException();
							for(int k = 0; k < count; ++k) {
								if(guard != 1699877041) throw new IllegalStateException();
								currentBuffer.data[k + (-2108739579 * currentBuffer.offset)] ^= xorKey;
							}
						}
						currentBuffer.offset += 1172184269 * count;
						readOffset += count * 346163353;
						if(currentBuffer.offset * -2108739579 == total) {
							// 16711935 is (255 << 16) + 255. That response skips the CRC check, is
							// kept as completeBuffer, and each node parked in nodes gets its range
							// from it.
							if(activeEntry.hash == 16711935L) {
								if(guard != 1699877041) throw new IllegalStateException();
								completeBuffer = currentBuffer;
								for(int i = 0; i < 256; ++i) {
									if(guard != 1699877041) throw new IllegalStateException();
									ByteStream node = nodes[i];
									if(node != null) {
										if(guard != 1699877041) throw new IllegalStateException();
										copyNodeToBuffer(node, i, (byte)103);
									}
								}
							} else {
								// CRC32 covers only the filled bytes, up to total, never the
								// trailing padding.
								crc.reset();
								crc.update(currentBuffer.data, 0, total);
								// On a mismatch the stream is closed and a new xorKey is chosen,
								// while the entry stays in its cache for attachStream to resend.
								// Example: Math.random() of 0.5 gives 128.5, truncated to 128 and
								// stored as byte -128; the int range 1 to 255 never yields zero.
								if((int)crc.getValue() != -208248879 * activeEntry.expectedCrc) {
									if(guard != 1699877041) throw new IllegalStateException();
									try {
										stream.close((byte) -112);
									} catch(Exception ignored) {
										;
									}
									retryCount += 2054661175;
									stream = null;
									xorKey = (byte)(int)(Math.random() * 255.0D + 1.0D);
									return false;
								}
								// A good response clears both failure counters.
								retryCount = 0;
								ioErrorCount = 0;
								boolean indexGroup;
								// The mask keeps bits 16 to 23 of the key, so indexGroup is true
								// only for group 255.
								if(16711680L == (16711680L & activeEntry.hash)) {
									if(guard != 1699877041) throw new IllegalStateException();
									indexGroup = true;
								} else {
									indexGroup = false;
								}
								// deliver gets the low 16 bits of the key as the file id, the
								// whole buffer including its padding, the indexGroup flag and
								// fromPrimary.
								activeEntry.owner.deliver((int)(activeEntry.hash & 65535L), currentBuffer.data, indexGroup, fromPrimary, 1802108485);
							}
							// The finished entry is unlinked and the in-flight counter of its
							// source drops, which frees a send slot for the next pump.
							activeEntry.unlink();
							if(fromPrimary) {
								if(guard != 1699877041) throw new IllegalStateException();
								pendingRequests -= 1008071869;
							} else {
								pendingAcks -= 424685135;
							}
							// Clearing all three makes the next byte the start of a new header.
							readOffset = 0;
							activeEntry = null;
							currentBuffer = null;
						} else if(512 != 1162857385 * readOffset) {
							return true;
						} else {
							if(guard != 1699877041) throw new IllegalStateException();
							// A full 512-byte block means the next byte is the following block's
							// marker.
							readOffset = 0;
						}
					}
				}
				return true;
			} catch (IOException ex) {
				try {
					stream.close((byte)-45);
				} catch(Exception ignored) {
					;
				}
				ioErrorCount -= 882464585;
				stream = null;
				return false;
			}
		} catch (RuntimeException err) {
			// Runtime failures are rethrown through ErrorWrapper.wrap with a method tag attached.
			throw ErrorWrapper.wrap(err, "vf.ax(" + ')');
		}
	}

	/**
	 * Writes a 4-byte control packet: opcode 2 when flag is true, 3 otherwise, then a zero medium.
	 * Without a stream it does nothing; a failed write drops the stream as in pumpIo.
	 */
	public void sendControl(boolean flag, int guard) {
		try {
			if(null != stream) {
				try {
					PacketBuffer packet = new PacketBuffer(4);
					packet.writeByte(flag?2:3, 1002774117);
					packet.writeMedium(0, (byte)31);
					stream.write(packet.data, 0, 4, (byte)0);
				} catch (IOException ex) {
					try {
						stream.close((byte) -91);
					} catch(Exception ignored) {
						;
					}
					ioErrorCount -= 882464585;
					stream = null;
				}

			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "vf.ao(" + ')');
		}
	}

	/**
	 * Replaces the connection and queues again everything that was awaiting an answer on the old
	 * one. Any guard other than 150 returns early at the first guard test it reaches.
	 */
	public void attachStream(Connection conn, boolean flag, short guard) {
		try {
			if(null != stream) {
				if(guard != 150) {
					return;
				}

				try {
					stream.close((byte) -74);
				} catch (Exception ignored) {
					;
				}

				stream = null;
			}

			stream = conn;
			// The control packet is sent on the new stream before any request goes out.
			sendControl(flag, 1838503827);
			// Partial response state belongs to the old connection and is thrown away.
			headerBuffer.offset = 0;
			activeEntry = null;
			currentBuffer = null;
			readOffset = 0;

			FileRequest entry;
			// In-flight priority requests go back into primaryCache and background ones back into
			// requestQueue and sentCache, with their counters moved too, so the next pump sends
			// them again on the new stream.
			while(true) {
				entry = (FileRequest)secondaryCache.pollFirst();
				if(null == entry) {
					if(guard != 150) return;
					while(true) {
						entry = (FileRequest)staleCache.pollFirst();
						if(entry == null) {
							if(guard != 150) throw new IllegalStateException();
							// A non-zero xorKey is sent as opcode 4, the key byte and a zero
							// short, so later responses can be XORed with it.
							if(0 != xorKey) {
								if(guard != 150) return;
								PacketBuffer packet;
								try {
									packet = new PacketBuffer(4);
									packet.writeByte(4, -1544378555);
									packet.writeByte(xorKey, 879331296);
									packet.writeShort(0, -917396816);
									stream.write(packet.data, 0, 4, (byte)0);
								} catch (IOException ex) {
									try {
										stream.close((byte) -99);
									} catch(Exception ignored) {
										;
									}

									ioErrorCount -= 882464585;
									stream = null;
								}
							}

							// Resets the idle clock so the new connection starts with a full
							// timeout.
							idleTime = 0;
							lastTime = 4550183872311826715L * RegionDecoder.getServerTime(2104777726);
							return;
						}

						requestQueue.push(entry);
						ComponentRegistry.put(sentCache, entry, entry.hash);
						sentCount += 1819959631;
						pendingAcks -= 424685135;
					}
				}

				ComponentRegistry.put(primaryCache, entry, entry.hash);
				queuedBytes += 1077904061;
				pendingRequests -= 1008071869;
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "vf.ai(" + ')');
		}
	}

	/**
	 * Registers a ByteStream under a slot index. A fallback node without forceMissing needs an
	 * index above highWater and pulls lowWater down; any other node needs an index below lowWater
	 * and pushes highWater up; breaking either rule throws RuntimeException. A guard of -130695637
	 * throws at every guard test.
	 */
	void registerNode(ByteStream node, int availIndex, int guard) {
		try {
			if(node.fallbackMode) {
				if(guard == -130695637) throw new IllegalStateException();
				if(!node.forceMissing) {
					if(guard == -130695637) throw new IllegalStateException();
					if (availIndex <= highWater * -1170297679) {
						if(guard == -130695637) throw new IllegalStateException();
						throw new RuntimeException("");
					}
					if (availIndex < 818515515 * lowWater) {
						lowWater = 2029263603 * availIndex;
					}
				}
			} else {
				if (availIndex >= 818515515 * lowWater) {
					if(guard == -130695637) throw new IllegalStateException();
					throw new RuntimeException("");
				}
				if (availIndex > highWater * -1170297679) {
					highWater = 1573395537 * availIndex;
				}
			}
			// With the table already loaded the range is read now. Otherwise the table is
			// requested with pref set, repeats being deduplicated by requestNode, and the node
			// waits in nodes; an index outside 0 to 255 fails on the array.
			if(null != completeBuffer) {
				copyNodeToBuffer(node, availIndex, (byte)105);
			} else {
				requestNode((ByteStream)null, -1757893289 * IndexLocation.config.slotBase, 255, 0, (byte)0, true, (short)6191);
				nodes[availIndex] = node;
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "vf.ag(" + ')');
		}
	}

	/**
	 * Reads the node's slot from completeBuffer: two values read with PacketBuffer.readInt
	 * starting at 5 + index * 8, so index 3 starts at 29. A slot past the buffer's end, or one
	 * whose values are both zero, counts as absent: fallback nodes are marked missing and others
	 * throw. A guard of 72 or less returns or throws instead.
	 */
	void copyNodeToBuffer(ByteStream node, int index, byte guard) {
		try {
			int start = 5 + index * 8;
			int offset = 0;
			int len = 0;
			if(start <= completeBuffer.data.length - 8) {
				if(guard <= 72) {
					return;
				}

				// Moves completeBuffer's shared read position to the slot before reading.
				completeBuffer.offset = start * 1172184269;
				offset = PacketBuffer.readInt(completeBuffer, -1004738504);
				len = PacketBuffer.readInt(completeBuffer, -1009004471);
			}

			if(offset == 0 && len == 0) {
				if(guard <= 72) {
					throw new IllegalStateException();
				}

				if(node.fallbackMode) {
					node.markMissing(-1517536254);
				} else {
					throw new RuntimeException("");
				}
			} else {
				node.requestRange(offset, len, (byte) -4);
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "vf.al(" + ')');
		}
	}

	/**
	 * Locked form of the queueing rules. check is fixed at 6501, so none of its tests throws and
	 * the pref tests reduce to pref alone.
	 */
	void requestNode(ByteStream node, int group, int chunk, int extra, byte prio, boolean pref, short guard) {
		synchronized(this) {
			int check = 6501;

			try {
				long location = (group << 16) + chunk;
				FileRequest entry = (FileRequest)ComponentRegistry.get(primaryCache, location);
				if (null != entry) {
					return;
				}

				entry = (FileRequest)ComponentRegistry.get(secondaryCache, location);
				if (entry != null) {
					return;
				}

				entry = (FileRequest)ComponentRegistry.get(sentCache, location);
				if (null != entry) {
					if(check <= 180) throw new IllegalStateException();
					if (pref && check > 180) {
						entry.unlink2();
						ComponentRegistry.put(primaryCache, entry, location);
						sentCount -= 1819959631;
						queuedBytes += 1077904061;
					}
				} else {
					// A non-pref request is skipped when a background copy is already in flight; a
					// pref request is made even then, giving a second entry under the same key in
					// primaryCache.
					if (!pref) {
						if(check <= 180) throw new IllegalStateException();
						if (null != (FileRequest)ComponentRegistry.get(staleCache, location)) {
							if(check <= 180) throw new IllegalStateException();
							return;
						}
					}

					entry = new FileRequest();
					entry.owner = node;
					entry.expectedCrc = 1818777905 * extra;
					entry.padding = prio;
					if (pref) {
						if(check <= 180) throw new IllegalStateException();
						ComponentRegistry.put(primaryCache, entry, location);
						queuedBytes += 1077904061;
					} else {
						requestQueue.push(entry);
						ComponentRegistry.put(sentCache, entry, location);
						sentCount += 1819959631;
					}

				}
			} catch (RuntimeException err) {
				throw ErrorWrapper.wrap(err, "vf.au(" + ')');
			}
		}
	}

	/**
	 * Static form of countPending acting on the given instance.
	 */
	public static int countPendingStatic(RequestPump instance, boolean wide, boolean builders) {
		if(instance == null) {
			return instance.countPendingSizes(wide, wide);
		}

		int count = 0;
		// wide adds priority requests both waiting and in flight; builders adds background
		// requests both in flight and waiting.
		if(wide) {
			count += 460261525 * instance.queuedBytes + -1006721387 * instance.pendingRequests;
		}

		if(builders) {
			count += 2093754543 * instance.pendingAcks + -1662773841 * instance.sentCount;
		}

		return count;
	}

	/**
	 * Same slot rules and table lookup as registerNode, without the guard or error wrapping.
	 */
	void enqueueNodeAt(ByteStream node, int index) {
		if(node.fallbackMode) {
			if(!node.forceMissing) {
				if (index <= highWater * -1170297679) {
					throw new RuntimeException("");
				}

				if(index < 818515515 * lowWater) {
					lowWater = 2029263603 * index;
				}
			}
		} else {
			if(index >= 818515515 * lowWater) {
				throw new RuntimeException("");
			}

			if(index > -1170297679 * highWater) {
				highWater = 1573395537 * index;
			}
		}

		if(null != completeBuffer) {
			copyNodeToBuffer(node, index, (byte)111);
		} else {
			requestNode((ByteStream)null, -1757893289 * IndexLocation.config.slotBase, 255, 0, (byte)0, true, (short)29064);
			nodes[index] = node;
		}
	}

	/**
	 * Returns 0 unless the response being received now has key (idx << 16) + size; for that one it
	 * returns 1 plus a value worked out from currentBuffer's offset over the bytes to fill. guard
	 * must be -1 whenever activeEntry is set.
	 */
	int getProgress(int idx, int size, byte guard) {
		try {
			long key = size + (idx << 16);
			if(activeEntry != null) {
				if(guard != -1) {
					throw new IllegalStateException();
				}

				if(key == activeEntry.hash) {
					return 1 + 1688179183 * currentBuffer.offset / (currentBuffer.data.length - activeEntry.padding);
				}

				if(guard != -1) {
					throw new IllegalStateException();
				}
			}

			return 0;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "vf.ad(" + ')');
		}
	}

	/**
	 * Same sums as countPending; asking for builders also requires guard 1470373249.
	 */
	public int countPendingChecked(boolean wide, boolean builders, int guard) {
		try {
			int count = 0;
			if(wide) {
				count += 460261525 * queuedBytes + -1006721387 * pendingRequests;
			}

			if(builders) {
				if(guard != 1470373249) {
					throw new IllegalStateException();
				}

				count += 2093754543 * pendingAcks + -1662773841 * sentCount;
			}

			return count;
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "vf.am(" + ')');
		}
	}

	/**
	 * Static copy of pumpAll's transfer step for the given instance, with the same sends, parsing
	 * and return values.
	 */
	public static boolean isIdleStatic(RequestPump instance) {
		if(instance == null) {
			return instance.pumpDelta();
		}

		long currentTime = RegionDecoder.getServerTime(633726927);
		int delta = (int)(currentTime - (-1524577332457629421L * instance.lastTime));
		instance.lastTime = 4550183872311826715L * currentTime;
		if(delta > 200) {
			delta = 200;
		}

		instance.idleTime += -654962305 * delta;
		if(0 == 2093754543 * instance.pendingAcks && 0 == -1006721387 * instance.pendingRequests && 0 == -1662773841 * instance.sentCount && 0 == 460261525 * instance.queuedBytes) {
			return true;
		} else if(null == instance.stream) {
			return false;
		} else {
			try {
				if(74952319 * instance.idleTime > 30000) {
					throw new IOException();
				} else {
					// Both conditions sit in the loop test: stop at 200 in flight or when nothing
					// is queued.
					while(-1006721387 * instance.pendingRequests < 200 && 460261525 * instance.queuedBytes > 0) {
						FileRequest entry = (FileRequest)instance.primaryCache.pollFirst();
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(1, -2115768308);
						packet.writeMedium((int)entry.hash, (byte)-77);
						instance.stream.write(packet.data, 0, 4, (byte)0);
						ComponentRegistry.put(instance.secondaryCache, entry, entry.hash);
						instance.queuedBytes -= 1077904061;
						instance.pendingRequests += 1008071869;
					}

					while(-1662773841 * instance.sentCount > 0 && 2093754543 * instance.pendingAcks < 200) {
						FileRequest entry = (FileRequest)RequestQueue2.poll(instance.requestQueue);
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(0, 695579322);
						packet.writeMedium((int)entry.hash, (byte)5);
						instance.stream.write(packet.data, 0, 4, (byte)0);
						entry.unlink2();
						ComponentRegistry.put(instance.staleCache, entry, entry.hash);
						instance.sentCount -= 1819959631;
						instance.pendingAcks += 424685135;
					}

					for(int attempt = 0; attempt < 100; ++attempt) {
						int avail = instance.stream.available(-520787235);
						if(avail < 0) {
							throw new IOException();
						}

						if(0 == avail) {
							// Breaking here still ends with the return true below, just as pumpIo
							// returns true directly.
							break;
						}

						instance.idleTime = 0;
						int todo = 0;
						if(null == instance.activeEntry) {
							todo = 8;
						} else if(0 == instance.readOffset * 1162857385) {
							todo = 1;
						}

						if(todo > 0) {
							int count = todo - -2108739579 * instance.headerBuffer.offset;
							if(count > avail) {
								count = avail;
							}

							instance.stream.read(instance.headerBuffer.data, -2108739579 * instance.headerBuffer.offset, count, (byte)101);
							if(instance.xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									instance.headerBuffer.data[k + -2108739579 * instance.headerBuffer.offset] = (byte)(instance.headerBuffer.data[-2108739579 * instance.headerBuffer.offset + k] ^ instance.xorKey);
								}
							}

							instance.headerBuffer.offset += count * 1172184269;
							if(instance.headerBuffer.offset * -2108739579 < todo) {
								break;
							}

							if(null == instance.activeEntry) {
								instance.headerBuffer.offset = 0;
								int index = instance.headerBuffer.readUnsignedByte(1477142350);
								int file = instance.headerBuffer.readUnsignedShort(-284563019);
								int compression = instance.headerBuffer.readUnsignedByte(1650454510);
								int length = PacketBuffer.readMedium(instance.headerBuffer, -2011591584);
								long key = file + (index << 16);
								FileRequest entry = (FileRequest)ComponentRegistry.get(instance.secondaryCache, key);
								instance.fromPrimary = true;
								if(null == entry) {
									entry = (FileRequest)ComponentRegistry.get(instance.staleCache, key);
									instance.fromPrimary = false;
								}

								if(null == entry) {
									throw new IOException();
								}

								int headerLength = 0 == compression? 5: 9;
								instance.activeEntry = entry;
								instance.currentBuffer = new PacketBuffer(instance.activeEntry.padding + (headerLength + length));
								instance.currentBuffer.writeByte(compression, 1632247252);
								PacketBuffer.writeLength(instance.currentBuffer, length, -796045099);
								instance.readOffset = -1525660472;
								instance.headerBuffer.offset = 0;
							} else if(0 == instance.readOffset * 1162857385) {
								if(-1 == instance.headerBuffer.data[0]) {
									instance.readOffset = 346163353;
									instance.headerBuffer.offset = 0;
								} else {
									instance.activeEntry = null;
								}
							}
						} else {
							int total = instance.currentBuffer.data.length - instance.activeEntry.padding;
							int count = 512 - 1162857385 * instance.readOffset;
							// Clamps to the body bytes still missing, so a read never runs into
							// the padding or past the end.
							if(count > total - instance.currentBuffer.offset * -2108739579) {
								count = total - instance.currentBuffer.offset * -2108739579;
							}

							if(count > avail) {
								count = avail;
							}

							instance.stream.read(instance.currentBuffer.data, instance.currentBuffer.offset * -2108739579, count, (byte)51);
							if(instance.xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									instance.currentBuffer.data[k + -2108739579 * instance.currentBuffer.offset] = (byte)(instance.currentBuffer.data[k + -2108739579 * instance.currentBuffer.offset] ^ instance.xorKey);
								}
							}

							instance.currentBuffer.offset += count * 1172184269;
							instance.readOffset += count * 346163353;
							if(-2108739579 * instance.currentBuffer.offset == total) {
								if(instance.activeEntry.hash == 16711935L) {
									instance.completeBuffer = instance.currentBuffer;

									for(int i = 0; i < 256; ++i) {
										ByteStream node = instance.nodes[i];
										if(node != null) {
											instance.copyNodeToBuffer(node, i, (byte)117);
										}
									}
								} else {
									instance.crc.reset();
									instance.crc.update(instance.currentBuffer.data, 0, total);
									if((int)instance.crc.getValue() != -208248879 * instance.activeEntry.expectedCrc) {
										try {
											instance.stream.close((byte) -65);
										} catch (Exception ignored) {
											;
										}

										// The stream is dropped without unlinking activeEntry;
										// attachStream clears it and requeues the entry.
										instance.retryCount += 2054661175;
										instance.stream = null;
										instance.xorKey = (byte)(int)(Math.random() * 255.0D + 1.0D);
										return false;
									}

									instance.retryCount = 0;
									instance.ioErrorCount = 0;
									instance.activeEntry.owner.deliver((int)(instance.activeEntry.hash & 65535L), instance.currentBuffer.data, 16711680L == (16711680L & instance.activeEntry.hash), instance.fromPrimary, 1802108485);
								}

								instance.activeEntry.unlink();
								if(instance.fromPrimary) {
									instance.pendingRequests -= 1008071869;
								} else {
									instance.pendingAcks -= 424685135;
								}

								instance.readOffset = 0;
								instance.activeEntry = null;
								instance.currentBuffer = null;
							} else {
								if(512 != instance.readOffset * 1162857385) {
									break;
								}

								instance.readOffset = 0;
							}
						}
					}

					return true;
				}
			} catch (IOException ex) {
				try {
					instance.stream.close((byte)-118);
				} catch (Exception ignored) {
					;
				}

				instance.ioErrorCount -= 882464585;
				instance.stream = null;
				return false;
			}
		}
	}

	/**
	 * Same slot rules and table lookup as registerNode, without the guard or error wrapping.
	 */
	void enqueueNodeAlt(ByteStream node, int index) {
		if(node.fallbackMode) {
			if(!node.forceMissing) {
				if (index <= highWater * -1170297679) {
					throw new RuntimeException("");
				}

				if(index < 818515515 * lowWater) {
					lowWater = 2029263603 * index;
				}
			}
		} else {
			if(index >= 818515515 * lowWater) {
				throw new RuntimeException("");
			}

			if(index > -1170297679 * highWater) {
				highWater = 1573395537 * index;
			}
		}

		if(null != completeBuffer) {
			copyNodeToBuffer(node, index, (byte)114);
		} else {
			requestNode((ByteStream)null, -1757893289 * IndexLocation.config.slotBase, 255, 0, (byte)0, true, (short)24632);
			nodes[index] = node;
		}
	}

	/**
	 * Same transfer step as pumpIo without the guard tests or error wrapping: send up to 200 of
	 * each kind, then read up to 100 chunks.
	 */
	public boolean pumpAll() {
		long currentTime = RegionDecoder.getServerTime(1439762035);
		int delta = (int)(currentTime - (-1524577332457629421L * lastTime));
		lastTime = 4550183872311826715L * currentTime;
		if(delta > 200) {
			delta = 200;
		}

		idleTime += -654962305 * delta;
		// Returns true with no I/O when all four counters are zero, even without a stream.
		if(0 == 2093754543 * pendingAcks && 0 == -1006721387 * pendingRequests && 0 == -1662773841 * sentCount && 0 == 460261525 * queuedBytes) {
			return true;
		} else if(null == stream) {
			return false;
		} else {
			try {
				if(74952319 * idleTime > 30000) {
					throw new IOException();
				} else {
					while(-1006721387 * pendingRequests < 200 && 460261525 * queuedBytes > 0) {
						FileRequest entry = (FileRequest)primaryCache.pollFirst();
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(1, -1688637497);
						packet.writeMedium((int)entry.hash, (byte)-85);
						stream.write(packet.data, 0, 4, (byte)0);
						ComponentRegistry.put(secondaryCache, entry, entry.hash);
						queuedBytes -= 1077904061;
						pendingRequests += 1008071869;
					}

					while(-1662773841 * sentCount > 0 && 2093754543 * pendingAcks < 200) {
						FileRequest entry = (FileRequest)RequestQueue2.poll(requestQueue);
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(0, -1333178018);
						packet.writeMedium((int)entry.hash, (byte)-92);
						stream.write(packet.data, 0, 4, (byte)0);
						entry.unlink2();
						ComponentRegistry.put(staleCache, entry, entry.hash);
						sentCount -= 1819959631;
						pendingAcks += 424685135;
					}

					for(int attempt = 0; attempt < 100; ++attempt) {
						int avail = stream.available(-520787235);
						if(avail < 0) {
							throw new IOException();
						}

						if(0 == avail) {
							// Breaking here still ends with the return true below.
							break;
						}

						idleTime = 0;
						int todo = 0;
						if(null == activeEntry) {
							todo = 8;
						} else if(0 == readOffset * 1162857385) {
							todo = 1;
						}

						if(todo > 0) {
							int count = todo - -2108739579 * headerBuffer.offset;
							if(count > avail) {
								count = avail;
							}

							stream.read(headerBuffer.data, headerBuffer.offset * -2108739579, count, (byte)74);
							if(xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									headerBuffer.data[k + -2108739579 * headerBuffer.offset] = (byte)(headerBuffer.data[-2108739579 * headerBuffer.offset + k] ^ xorKey);
								}
							}

							headerBuffer.offset += count * 1172184269;
							if(headerBuffer.offset * -2108739579 < todo) {
								break;
							}

							if(null == activeEntry) {
								headerBuffer.offset = 0;
								int index = headerBuffer.readUnsignedByte(1729730486);
								int file = headerBuffer.readUnsignedShort(-284563019);
								int compression = headerBuffer.readUnsignedByte(1381218115);
								int length = PacketBuffer.readMedium(headerBuffer, -1432659649);
								long key = file + (index << 16);
								FileRequest entry = (FileRequest)ComponentRegistry.get(secondaryCache, key);
								fromPrimary = true;
								if(null == entry) {
									entry = (FileRequest)ComponentRegistry.get(staleCache, key);
									fromPrimary = false;
								}

								if(null == entry) {
									throw new IOException();
								}

								// Example: compression 1, length 100 and padding 0 give a 109-byte
								// buffer, all of which is filled and checked.
								int headerLength = 0 == compression? 5: 9;
								activeEntry = entry;
								currentBuffer = new PacketBuffer(activeEntry.padding + (headerLength + length));
								currentBuffer.writeByte(compression, 521876402);
								PacketBuffer.writeLength(currentBuffer, length, -1301832874);
								readOffset = -1525660472;
								headerBuffer.offset = 0;
							} else if(0 == readOffset * 1162857385) {
								if(-1 == headerBuffer.data[0]) {
									readOffset = 346163353;
									headerBuffer.offset = 0;
								} else {
									activeEntry = null;
								}
							}
						} else {
							int total = currentBuffer.data.length - activeEntry.padding;
							int count = 512 - 1162857385 * readOffset;
							if(count > total - -2108739579 * currentBuffer.offset) {
								count = total - -2108739579 * currentBuffer.offset;
							}

							if(count > avail) {
								count = avail;
							}

							stream.read(currentBuffer.data, -2108739579 * currentBuffer.offset, count, (byte)72);
							if(xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									currentBuffer.data[k + -2108739579 * currentBuffer.offset] = (byte)(currentBuffer.data[k + -2108739579 * currentBuffer.offset] ^ xorKey);
								}
							}

							currentBuffer.offset += count * 1172184269;
							readOffset += count * 346163353;
							if(-2108739579 * currentBuffer.offset == total) {
								if(activeEntry.hash == 16711935L) {
									completeBuffer = currentBuffer;

									for(int i = 0; i < 256; ++i) {
										ByteStream node = nodes[i];
										if(node != null) {
											copyNodeToBuffer(node, i, (byte)93);
										}
									}
								} else {
									crc.reset();
									crc.update(currentBuffer.data, 0, total);
									if((int)crc.getValue() != -208248879 * activeEntry.expectedCrc) {
										try {
											stream.close((byte) -123);
										} catch (Exception ignored) {
											;
										}

										retryCount += 2054661175;
										stream = null;
										xorKey = (byte)(int)(Math.random() * 255.0D + 1.0D);
										return false;
									}

									retryCount = 0;
									ioErrorCount = 0;
									activeEntry.owner.deliver((int)(activeEntry.hash & 65535L), currentBuffer.data, 16711680L == (16711680L & activeEntry.hash), fromPrimary, 1802108485);
								}

								activeEntry.unlink();
								if(fromPrimary) {
									pendingRequests -= 1008071869;
								} else {
									pendingAcks -= 424685135;
								}

								readOffset = 0;
								activeEntry = null;
								currentBuffer = null;
							} else {
								// A partly filled block means the input ran out; the next call
								// resumes at the same block position.
								if(512 != 1162857385 * readOffset) {
									break;
								}

								readOffset = 0;
							}
						}
					}

					return true;
				}
			} catch (IOException ex) {
				try {
					stream.close((byte)-105);
				} catch (Exception ignored) {
					;
				}

				ioErrorCount -= 882464585;
				stream = null;
				return false;
			}
		}
	}

	/**
	 * Same transfer step as pumpAll, with the same limits of 200 in flight per kind and 100 reads
	 * per call.
	 */
	public boolean pumpFast() {
		long currentTime = RegionDecoder.getServerTime(1112873315);
		int delta = (int)(currentTime - (-1524577332457629421L * lastTime));
		lastTime = 4550183872311826715L * currentTime;
		if(delta > 200) {
			delta = 200;
		}

		idleTime += -654962305 * delta;
		if(0 == 2093754543 * pendingAcks && 0 == -1006721387 * pendingRequests && 0 == -1662773841 * sentCount && 0 == 460261525 * queuedBytes) {
			return true;
		} else if(null == stream) {
			return false;
		} else {
			try {
				if(74952319 * idleTime > 30000) {
					throw new IOException();
				} else {
					while(-1006721387 * pendingRequests < 200 && 460261525 * queuedBytes > 0) {
						FileRequest entry = (FileRequest)primaryCache.pollFirst();
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(1, 1345017751);
						packet.writeMedium((int)entry.hash, (byte)-105);
						stream.write(packet.data, 0, 4, (byte)0);
						ComponentRegistry.put(secondaryCache, entry, entry.hash);
						queuedBytes -= 1077904061;
						pendingRequests += 1008071869;
					}

					while(-1662773841 * sentCount > 0 && 2093754543 * pendingAcks < 200) {
						FileRequest entry = (FileRequest)RequestQueue2.poll(requestQueue);
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(0, -1801846184);
						packet.writeMedium((int)entry.hash, (byte)35);
						stream.write(packet.data, 0, 4, (byte)0);
						entry.unlink2();
						ComponentRegistry.put(staleCache, entry, entry.hash);
						sentCount -= 1819959631;
						pendingAcks += 424685135;
					}

					for(int attempt = 0; attempt < 100; ++attempt) {
						int avail = stream.available(-520787235);
						if(avail < 0) {
							throw new IOException();
						}

						if(0 == avail) {
							break;
						}

						idleTime = 0;
						int todo = 0;
						if(null == activeEntry) {
							todo = 8;
						} else if(0 == readOffset * 1162857385) {
							todo = 1;
						}

						if(todo > 0) {
							int count = todo - -2108739579 * headerBuffer.offset;
							if(count > avail) {
								count = avail;
							}

							stream.read(headerBuffer.data, -2108739579 * headerBuffer.offset, count, (byte)75);
							if(xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									headerBuffer.data[k + -2108739579 * headerBuffer.offset] = (byte)(headerBuffer.data[-2108739579 * headerBuffer.offset + k] ^ xorKey);
								}
							}

							headerBuffer.offset += count * 1172184269;
							// The header is still incomplete; the bytes stay in headerBuffer and
							// reading resumes there on the next call.
							if(headerBuffer.offset * -2108739579 < todo) {
								break;
							}

							if(null == activeEntry) {
								headerBuffer.offset = 0;
								int index = headerBuffer.readUnsignedByte(1816961573);
								int file = headerBuffer.readUnsignedShort(-284563019);
								int compression = headerBuffer.readUnsignedByte(2092256644);
								int length = PacketBuffer.readMedium(headerBuffer, -2002328918);
								long key = file + (index << 16);
								FileRequest entry = (FileRequest)ComponentRegistry.get(secondaryCache, key);
								fromPrimary = true;
								if(null == entry) {
									entry = (FileRequest)ComponentRegistry.get(staleCache, key);
									fromPrimary = false;
								}

								if(null == entry) {
									throw new IOException();
								}

								int headerLength = 0 == compression? 5: 9;
								activeEntry = entry;
								currentBuffer = new PacketBuffer(activeEntry.padding + (headerLength + length));
								currentBuffer.writeByte(compression, -1703363594);
								PacketBuffer.writeLength(currentBuffer, length, -1113737621);
								readOffset = -1525660472;
								headerBuffer.offset = 0;
							} else if(0 == readOffset * 1162857385) {
								if(-1 == headerBuffer.data[0]) {
									readOffset = 346163353;
									headerBuffer.offset = 0;
								} else {
									activeEntry = null;
								}
							}
						} else {
							int total = currentBuffer.data.length - activeEntry.padding;
							int count = 512 - readOffset * 1162857385;
							if(count > total - currentBuffer.offset * -2108739579) {
								count = total - -2108739579 * currentBuffer.offset;
							}

							if(count > avail) {
								count = avail;
							}

							stream.read(currentBuffer.data, currentBuffer.offset * -2108739579, count, (byte)120);
							if(xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									currentBuffer.data[k + -2108739579 * currentBuffer.offset] = (byte)(currentBuffer.data[k + -2108739579 * currentBuffer.offset] ^ xorKey);
								}
							}

							currentBuffer.offset += count * 1172184269;
							readOffset += count * 346163353;
							if(-2108739579 * currentBuffer.offset == total) {
								if(activeEntry.hash == 16711935L) {
									completeBuffer = currentBuffer;

									for(int i = 0; i < 256; ++i) {
										ByteStream node = nodes[i];
										if(node != null) {
											copyNodeToBuffer(node, i, (byte)77);
										}
									}
								} else {
									crc.reset();
									crc.update(currentBuffer.data, 0, total);
									// Mismatch closes the stream and counts a retry; the response
									// is not delivered and its entry waits for the next
									// attachStream.
									if((int)crc.getValue() != -208248879 * activeEntry.expectedCrc) {
										try {
											stream.close((byte) -115);
										} catch (Exception ignored) {
											;
										}

										retryCount += 2054661175;
										stream = null;
										xorKey = (byte)(int)(Math.random() * 255.0D + 1.0D);
										return false;
									}

									retryCount = 0;
									ioErrorCount = 0;
									activeEntry.owner.deliver((int)(activeEntry.hash & 65535L), currentBuffer.data, 16711680L == (16711680L & activeEntry.hash), fromPrimary, 1802108485);
								}

								activeEntry.unlink();
								if(fromPrimary) {
									pendingRequests -= 1008071869;
								} else {
									pendingAcks -= 424685135;
								}

								readOffset = 0;
								activeEntry = null;
								currentBuffer = null;
							} else {
								if(512 != readOffset * 1162857385) {
									break;
								}

								readOffset = 0;
							}
						}
					}

					return true;
				}
			} catch (IOException ex) {
				try {
					stream.close((byte)-63);
				} catch (Exception ignored) {
					;
				}

				ioErrorCount -= 882464585;
				stream = null;
				return false;
			}
		}
	}

	/**
	 * Same transfer step as pumpAll, with the same limits of 200 in flight per kind and 100 reads
	 * per call.
	 */
	public boolean pumpDelta() {
		long currentTime = RegionDecoder.getServerTime(1778286359);
		int delta = (int)(currentTime - (-1524577332457629421L * lastTime));
		lastTime = 4550183872311826715L * currentTime;
		if(delta > 200) {
			delta = 200;
		}

		idleTime += -654962305 * delta;
		if(0 == 2093754543 * pendingAcks && 0 == -1006721387 * pendingRequests && 0 == -1662773841 * sentCount && 0 == 460261525 * queuedBytes) {
			return true;
		} else if(null == stream) {
			return false;
		} else {
			try {
				if(74952319 * idleTime > 30000) {
					throw new IOException();
				} else {
					while(-1006721387 * pendingRequests < 200 && 460261525 * queuedBytes > 0) {
						FileRequest entry = (FileRequest)primaryCache.pollFirst();
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(1, -1382461208);
						packet.writeMedium((int)entry.hash, (byte)9);
						stream.write(packet.data, 0, 4, (byte)0);
						ComponentRegistry.put(secondaryCache, entry, entry.hash);
						queuedBytes -= 1077904061;
						pendingRequests += 1008071869;
					}

					while(-1662773841 * sentCount > 0 && 2093754543 * pendingAcks < 200) {
						FileRequest entry = (FileRequest)RequestQueue2.poll(requestQueue);
						PacketBuffer packet = new PacketBuffer(4);
						packet.writeByte(0, -1224080134);
						packet.writeMedium((int)entry.hash, (byte)4);
						stream.write(packet.data, 0, 4, (byte)0);
						entry.unlink2();
						ComponentRegistry.put(staleCache, entry, entry.hash);
						sentCount -= 1819959631;
						pendingAcks += 424685135;
					}

					for(int attempt = 0; attempt < 100; ++attempt) {
						// Any negative count goes to the IOException path and drops the stream.
						int avail = stream.available(-520787235);
						if(avail < 0) {
							throw new IOException();
						}

						if(0 == avail) {
							break;
						}

						idleTime = 0;
						int todo = 0;
						if(null == activeEntry) {
							todo = 8;
						} else if(0 == readOffset * 1162857385) {
							todo = 1;
						}

						if(todo > 0) {
							int count = todo - -2108739579 * headerBuffer.offset;
							if(count > avail) {
								count = avail;
							}

							stream.read(headerBuffer.data, headerBuffer.offset * -2108739579, count, (byte)118);
							if(xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									headerBuffer.data[-2108739579 * headerBuffer.offset + k] ^= xorKey;
								}
							}

							headerBuffer.offset += count * 1172184269;
							if(headerBuffer.offset * -2108739579 < todo) {
								break;
							}

							if(null == activeEntry) {
								headerBuffer.offset = 0;
								int index = headerBuffer.readUnsignedByte(2044998101);
								int file = headerBuffer.readUnsignedShort(-284563019);
								int compression = headerBuffer.readUnsignedByte(1617342363);
								int length = PacketBuffer.readMedium(headerBuffer, -1293133812);
								long key = file + (index << 16);
								FileRequest entry = (FileRequest)ComponentRegistry.get(secondaryCache, key);
								fromPrimary = true;
								if(null == entry) {
									entry = (FileRequest)ComponentRegistry.get(staleCache, key);
									fromPrimary = false;
								}

								if(null == entry) {
									throw new IOException();
								}

								int headerLength = 0 == compression? 5: 9;
								activeEntry = entry;
								currentBuffer = new PacketBuffer(activeEntry.padding + (headerLength + length));
								currentBuffer.writeByte(compression, -1329453919);
								PacketBuffer.writeLength(currentBuffer, length, -1650353251);
								readOffset = -1525660472;
								headerBuffer.offset = 0;
							} else if(0 == readOffset * 1162857385) {
								if(-1 == headerBuffer.data[0]) {
									readOffset = 346163353;
									headerBuffer.offset = 0;
								} else {
									activeEntry = null;
								}
							}
						} else {
							int total = currentBuffer.data.length - activeEntry.padding;
							int count = 512 - readOffset * 1162857385;
							if(count > total - -2108739579 * currentBuffer.offset) {
								count = total - -2108739579 * currentBuffer.offset;
							}

							if(count > avail) {
								count = avail;
							}

							stream.read(currentBuffer.data, currentBuffer.offset * -2108739579, count, (byte)43);
							if(xorKey != 0) {
								for(int k = 0; k < count; ++k) {
									currentBuffer.data[k + -2108739579 * currentBuffer.offset] = (byte)(currentBuffer.data[k + -2108739579 * currentBuffer.offset] ^ xorKey);
								}
							}

							currentBuffer.offset += count * 1172184269;
							readOffset += count * 346163353;
							if(-2108739579 * currentBuffer.offset == total) {
								// The table response is stored and handed to the parked nodes in
								// slot order 0 to 255.
								if(activeEntry.hash == 16711935L) {
									completeBuffer = currentBuffer;

									for(int i = 0; i < 256; ++i) {
										ByteStream node = nodes[i];
										if(node != null) {
											copyNodeToBuffer(node, i, (byte)86);
										}
									}
								} else {
									crc.reset();
									crc.update(currentBuffer.data, 0, total);
									if((int)crc.getValue() != -208248879 * activeEntry.expectedCrc) {
										try {
											stream.close((byte) -64);
										} catch (Exception ignored) {
											;
										}

										retryCount += 2054661175;
										stream = null;
										xorKey = (byte)(int)(Math.random() * 255.0D + 1.0D);
										return false;
									}

									retryCount = 0;
									ioErrorCount = 0;
									activeEntry.owner.deliver((int)(activeEntry.hash & 65535L), currentBuffer.data, 16711680L == (16711680L & activeEntry.hash), fromPrimary, 1802108485);
								}

								activeEntry.unlink();
								// Exactly one in-flight counter drops per finished response,
								// chosen by where its header found the entry.
								if(fromPrimary) {
									pendingRequests -= 1008071869;
								} else {
									pendingAcks -= 424685135;
								}

								readOffset = 0;
								activeEntry = null;
								currentBuffer = null;
							} else {
								if(512 != 1162857385 * readOffset) {
									break;
								}

								readOffset = 0;
							}
						}
					}

					return true;
				}
			} catch (IOException ex) {
				try {
					stream.close((byte)-94);
				} catch (Exception ignored) {
					;
				}

				ioErrorCount -= 882464585;
				stream = null;
				return false;
			}
		}
	}

	/**
	 * Same result as getProgress without the guard test or error wrapping.
	 */
	int getProgressAt(int idx, int size) {
		if(activeEntry != null) {
			if(size + (idx << 16) == activeEntry.hash) {
				return 1 + 1688179183 * currentBuffer.offset / (currentBuffer.data.length - activeEntry.padding);
			}

		}
		return 0;
	}

	/**
	 * Same packet and failure handling as sendControl.
	 */
	public void sendControlFlag(boolean flag) {
		if(null != stream) {

			try {
				PacketBuffer packet = new PacketBuffer(4);
				packet.writeByte(flag?2:3, -471559695);
				packet.writeMedium(0, (byte)63);
				stream.write(packet.data, 0, 4, (byte)0);
			} catch (IOException ex) {
				try {
					stream.close((byte) -5);
				} catch(Exception ignored) {
					;
				}

				ioErrorCount -= 882464585;
				stream = null;
			}

		}
	}

	/**
	 * Same steps as attachStream without the guard tests: close the old stream, send control,
	 * clear parse state, requeue in-flight entries, send the key if set and reset the idle clock.
	 */
	public void attachStreamSimple(Connection conn, boolean flag) {
		if(null != stream) {

			try {
				stream.close((byte) -51);
			} catch (Exception ignored) {
				;
			}

			stream = null;
		}

		stream = conn;
		sendControl(flag, 1759021480);
		headerBuffer.offset = 0;
		activeEntry = null;
		currentBuffer = null;
		readOffset = 0;

		FileRequest entry;
		while(true) {
			entry = (FileRequest)secondaryCache.pollFirst();
			if(null == entry) {
				while(true) {
					entry = (FileRequest)staleCache.pollFirst();
					if(entry == null) {
						if(0 != xorKey) {
							PacketBuffer packet;
							try {
								packet = new PacketBuffer(4);
								packet.writeByte(4, -955942681);
								packet.writeByte(xorKey, -164106099);
								packet.writeShort(0, -1269320164);
								stream.write(packet.data, 0, 4, (byte)0);
							} catch (IOException ex) {
								try {
									stream.close((byte) -39);
								} catch(Exception ignored) {
									;
								}

								ioErrorCount -= 882464585;
								stream = null;
							}
						}

						idleTime = 0;
						lastTime = 4550183872311826715L * RegionDecoder.getServerTime(1574065035);
						return;
					}

					requestQueue.push(entry);
					ComponentRegistry.put(sentCache, entry, entry.hash);
					sentCount += 1819959631;
					pendingAcks -= 424685135;
				}
			}

			ComponentRegistry.put(primaryCache, entry, entry.hash);
			queuedBytes += 1077904061;
			pendingRequests -= 1008071869;
		}
	}

	/**
	 * Same result as getProgressAt.
	 */
	int getProgressIndexed(int idx, int size) {
		if(activeEntry != null) {
			if(size + (idx << 16) == activeEntry.hash) {
				return 1 + 1688179183 * currentBuffer.offset / (currentBuffer.data.length - activeEntry.padding);
			}

		}
		return 0;
	}

	/**
	 * Locked lookup of a background request still waiting in sentCache. Only requestQueue.remove
	 * is called; no counter changes here.
	 */
	void removeNode(int group, int file, byte guard) {
		synchronized(this) {
			try {
				FileRequest entry = (FileRequest)ComponentRegistry.get(sentCache, (group << 16) + file);
				if(null != entry) {
					requestQueue.remove(entry);
				}

			} catch (RuntimeException err) {
				throw ErrorWrapper.wrap(err, "vf.as(" + ')');
			}
		}
	}

	/**
	 * Same slot rules and table lookup as registerNode, without the guard or error wrapping.
	 */
	void enqueueNodeLate(ByteStream node, int index) {
		if(node.fallbackMode) {
			if(!node.forceMissing) {
				if (index <= highWater * -1170297679) {
					throw new RuntimeException("");
				}

				if(index < 818515515 * lowWater) {
					lowWater = 2029263603 * index;
				}
			}
		} else {
			if(index >= 818515515 * lowWater) {
				throw new RuntimeException("");
			}

			if(index > -1170297679 * highWater) {
				highWater = 1573395537 * index;
			}
		}

		if(null != completeBuffer) {
			copyNodeToBuffer(node, index, (byte)123);
		} else {
			requestNode((ByteStream)null, -1757893289 * IndexLocation.config.slotBase, 255, 0, (byte)0, true, (short)29716);
			nodes[index] = node;
		}
	}

	/**
	 * Slot lookup like copyNodeToBuffer without the guard, reading the two values with
	 * PacketBuffer.readMedium. completeBuffer must already be set, since it is read without a null
	 * test.
	 */
	void copyNodeNoCheck(ByteStream node, int index) {
		int start = 5 + index * 8;
		int offset = 0;
		int len = 0;
		if(start <= completeBuffer.data.length - 8) {

			completeBuffer.offset = start * 1172184269;
			offset = PacketBuffer.readMedium(completeBuffer, -1452232929);
			len = PacketBuffer.readMedium(completeBuffer, -1754318908);
		}

		if(offset == 0 && len == 0) {

			if(node.fallbackMode) {
				node.markMissing(-52168198);
			} else {
				throw new RuntimeException("");
			}
		} else {
			node.requestRange(offset, len, (byte) -27);
		}
	}

	/**
	 * Forwards to the locked requestNode with guard 6501.
	 */
	public void requestNodeSimple(ByteStream node, int group, int chunk, int extra, byte prio, boolean pref) {
		requestNode(node, group, chunk, extra, prio, pref, (short)6501);
	}

	/**
	 * Unlocked form of removeNode: only requestQueue.remove is called, and only when the key is in
	 * sentCache.
	 */
	void discardNode(int group, int file) {
		FileRequest entry = (FileRequest)ComponentRegistry.get(sentCache, (group << 16) + file);
		if(null == entry) {
			return;
		}
		requestQueue.remove(entry);
	}

	/**
	 * Closes and clears the stream while ignoring any close failure; queued and in-flight entries
	 * stay, so a later attachStream resends them.
	 */
	public void closeStream() {
		if(null != stream) {
			try {
				stream.close((byte) -70);
			} catch (Exception ignored) {
				;
			}

			stream = null;
		}

	}

	/**
	 * Same dedup order and routing as queueNode; nothing is written here, and sending waits for
	 * the next pump.
	 */
	void queueNodeNoSend(ByteStream node, int group, int chunk, int extra, byte prio, boolean pref) {
		long location = (group << 16) + chunk;
		FileRequest entry = (FileRequest)ComponentRegistry.get(primaryCache, location);
		if(null != entry) {
			return;
		}

		entry = (FileRequest)ComponentRegistry.get(secondaryCache, location);
		if(entry != null) {
			return;
		}

		entry = (FileRequest)ComponentRegistry.get(sentCache, location);
		if(null != entry) {
			if(pref) {
				entry.unlink2();
				ComponentRegistry.put(primaryCache, entry, location);
				sentCount -= 1819959631;
				queuedBytes += 1077904061;
			}
		} else if(pref || null == (FileRequest)ComponentRegistry.get(staleCache, location)) {

			entry = new FileRequest();
			entry.owner = node;
			entry.expectedCrc = 1818777905 * extra;
			entry.padding = prio;
			if(pref) {
				ComponentRegistry.put(primaryCache, entry, location);
				queuedBytes += 1077904061;
			} else {
				requestQueue.push(entry);
				ComponentRegistry.put(sentCache, entry, location);
				sentCount += 1819959631;
			}
		}
	}

	/**
	 * Same dedup order and routing as queueNode.
	 */
	void queueNodeAlt(ByteStream node, int group, int chunk, int extra, byte prio, boolean pref) {
		long location = (group << 16) + chunk;
		FileRequest entry = (FileRequest)ComponentRegistry.get(primaryCache, location);
		if(null != entry) {
			return;
		}

		entry = (FileRequest)ComponentRegistry.get(secondaryCache, location);
		if(entry != null) {
			return;
		}

		entry = (FileRequest)ComponentRegistry.get(sentCache, location);
		if(null != entry) {
			if(pref) {
				entry.unlink2();
				ComponentRegistry.put(primaryCache, entry, location);
				sentCount -= 1819959631;
				queuedBytes += 1077904061;
			}
		} else if(pref || null == (FileRequest)ComponentRegistry.get(staleCache, location)) {
			FileRequest created = new FileRequest();
			created.owner = node;
			created.expectedCrc = 1818777905 * extra;
			created.padding = prio;
			if(pref) {
				ComponentRegistry.put(primaryCache, created, location);
				queuedBytes += 1077904061;
			} else {
				requestQueue.push(created);
				ComponentRegistry.put(sentCache, created, location);
				sentCount += 1819959631;
			}
		}
	}

	/**
	 * Starts with empty caches, an 8-byte header buffer, 256 node slots and xorKey 0, so received
	 * bytes are used unchanged until a key is set.
	 */
	public RequestPump() {
		this.primaryCache = new ComponentRegistry(4096);
		this.queuedBytes = 0;
		this.secondaryCache = new ComponentRegistry(32);
		this.pendingRequests = 0;
		this.requestQueue = new RequestQueue2();
		this.sentCache = new ComponentRegistry(4096);
		this.sentCount = 0;
		this.staleCache = new ComponentRegistry(4096);
		this.pendingAcks = 0;
		this.headerBuffer = new PacketBuffer(8);
		this.readOffset = 0;
		this.crc = new CRC32();
		this.nodes = new ByteStream[256];
		this.highWater = -1573395537;
		this.lowWater = 2066143245;
		this.xorKey = 0;
	}

	/**
	 * Same packet and failure handling as sendControl.
	 */
	public void sendControlAlt(boolean flag) {
		if(null != stream) {

			try {
				PacketBuffer packet = new PacketBuffer(4);
				packet.writeByte(flag?2:3, -600608861);
				packet.writeMedium(0, (byte)-50);
				stream.write(packet.data, 0, 4, (byte)0);
			} catch (IOException ex) {
				try {
					stream.close((byte) -103);
				} catch(Exception ignored) {
					;
				}

				ioErrorCount -= 882464585;
				stream = null;
			}

		}
	}

	/**
	 * wide counts priority requests waiting and in flight; builders counts background requests in
	 * flight and waiting; both together give every outstanding request.
	 */
	public int countPending(boolean wide, boolean builders) {
		int count = 0;
		if(wide) {
			count += 460261525 * queuedBytes + -1006721387 * pendingRequests;
		}

		if(builders) {
			count += 2093754543 * pendingAcks + -1662773841 * sentCount;
		}

		return count;
	}

	/**
	 * Returns 0 unless the response being received has key idx + (size << 16), the argument order
	 * reversed from getProgress; for that response it returns 1 plus a value from currentBuffer's
	 * offset.
	 */
	public static int getProgressStatic(RequestPump instance, int size, int idx) {
		if(instance == null) {
			instance.getProgressIndexed(size, size);
		}

		if(instance.activeEntry != null) {
			if(idx + (size << 16) == instance.activeEntry.hash) {
				return 1 + 1688179183 * instance.currentBuffer.offset / (instance.currentBuffer.data.length - instance.activeEntry.padding);
			}

		}
		return 0;
	}

	/**
	 * Same sums as countPending.
	 */
	public int countPendingAlt(boolean wide, boolean builders) {
		int count = 0;
		if(wide) {
			count += 460261525 * queuedBytes + -1006721387 * pendingRequests;
		}

		if(builders) {
			count += 2093754543 * pendingAcks + -1662773841 * sentCount;
		}

		return count;
	}

	/**
	 * Closes and clears an open stream, ignoring close failures; when a stream is open, a guard of
	 * 48621699 or more throws IllegalStateException, which is wrapped.
	 */
	public void closeStreamChecked(int guard) {

		try {
			if(null != this.stream) {
				if(guard >= 48621699) {
					throw new IllegalStateException();
				}

				try {
					this.stream.close((byte) -17);
				} catch (Exception ignored) {
					;
				}

				this.stream = null;
			}
		} catch (RuntimeException err) {
			throw ErrorWrapper.wrap(err, "vf.av(" + ')');
		}
	}

	/**
	 * Same slot rules and table lookup as registerNode, without the guard or error wrapping.
	 */
	void enqueueNodeEarly(ByteStream node, int index) {
		if(node.fallbackMode) {
			if(!node.forceMissing) {
				if (index <= highWater * -1170297679) {
					throw new RuntimeException("");
				}

				if(index < 818515515 * lowWater) {
					lowWater = 2029263603 * index;
				}
			}
		} else {
			if(index >= 818515515 * lowWater) {
				throw new RuntimeException("");
			}

			if(index > -1170297679 * highWater) {
				highWater = 1573395537 * index;
			}
		}

		if(null != completeBuffer) {
			copyNodeToBuffer(node, index, (byte)99);
		} else {
			requestNode((ByteStream)null, -1757893289 * IndexLocation.config.slotBase, 255, 0, (byte)0, true, (short)3868);
			nodes[index] = node;
		}
	}

	public int countPendingSizes(boolean wide, boolean builders) {
		int count = 0;
		if(wide) {
			count += 460261525 * highWater + -1006721387 * highWater;
		}

		if(builders) {
			count += 2093754543 * readOffset + -1662773841 * pendingRequests;
		}

		return count;
	}

}
