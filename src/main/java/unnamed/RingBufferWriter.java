/*
 * Queues bytes in a circular buffer and has a daemon thread copy them out to an OutputStream.
 * Writers copy data into the free space under the object's monitor, advance writePos and call
 * notifyAll. The drain loop works out how many bytes are pending, writes them outside the lock,
 * then advances readPos. When nothing is pending it flushes the stream, checks the closed flag and
 * waits. The first IOException is kept in error, which ends the drain loop and makes later writes
 * fail. The file also holds unrelated static helpers for an editor caret, a cache and a chunk
 * request queue.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The instance's own monitor guards buffer, writePos, readPos, closed and error; producers and the
 * drainer synchronize on it and use wait and notifyAll to signal each other.
 */
public class RingBufferWriter implements Runnable {

	// Constructor fields
	OutputStream out;
	/**
	 * Its real value, after multiplying back, is the buffer length, and every wrap-around and
	 * free-space sum uses that value.
	 */
	int capacity;

	// Instance state
	// Positions and capacity are stored multiplied by constants; each read multiplies them back.
	byte[] buffer;
	/**
	 * writePos is the next slot to fill and readPos the next byte to send; equal real positions
	 * mean the buffer is empty.
	 */
	int writePos = 0, readPos = 0;
	/**
	 * Set by the close methods; the drain loop checks it through tryCloseOf, which then closes the
	 * stream.
	 */
	boolean closed;
	/**
	 * Holds the first failure, or a placeholder after closing; once set, every write throws and
	 * every drain loop returns.
	 */
	IOException error;

	// Writer thread, started by the constructor
	Thread thread;

	// ===================== INNER THREAD LOGIC =====================

	@Override
	public void run() {
		// Runs on the thread started by the constructor and keeps going until an error is stored
		// or the stream is closed.
		try {
			do {
				int pending;

				synchronized (this) {
					while (true) {
						if (null != this.error)
							return;

						// Pending bytes, traced with a real capacity of 8: readPos 2 and writePos
						// 6 give 6-2 = 4; readPos 6 and writePos 2 have wrapped, giving 2 + (8-6)
						// = 4.
						if (this.readPos * -1160493353 <= this.writePos * 1054177735) {
							pending = this.writePos * 1054177735 - this.readPos * -1160493353;
						} else {
							// wrapped: bytes up to the end of the buffer plus bytes from its start
							pending = this.writePos * 1054177735 + (-1641679893 * this.capacity - -1160493353 * this.readPos);
						}

						if (pending > 0)
							break;

						// With nothing left to send, the stream is flushed before waiting, so
						// bytes already passed to out do not sit in it while the writer is idle.
						try {
							this.out.flush();
						} catch (IOException e) {
							this.error = e;
							return;
						}

						// Closing is checked only when the buffer is empty, so bytes queued before
						// close are written first.
						if (tryCloseOf(this, (byte) 1))
							return;

						try {
							// Woken by notifyAll from a write or a close; an interrupt is ignored
							// and the loop checks its state again.
							this.wait();
						} catch (InterruptedException e) {
						}
					}
				}

				// The write runs without the lock so producers can keep filling space; they only
				// copy into free space, which excludes the pending range read here.
				try {
					// Pending data that runs past the end goes out in two writes: with capacity 8,
					// readPos 6 and pending 4, it writes 2 bytes from 6 and then 2 from 0.
					if (pending + -1160493353 * this.readPos <= -1641679893 * this.capacity) {
						this.out.write(this.buffer, this.readPos * -1160493353, pending);
					} else {
						int firstLen = -1641679893 * this.capacity - this.readPos * -1160493353; // capacity - readPos
						this.out.write(this.buffer, this.readPos * -1160493353, firstLen);
						this.out.write(this.buffer, 0, pending - firstLen);
					}
				} catch (IOException e) {
					synchronized (this) {
						this.error = e;
					}
					return;
				}

				synchronized (this) {
					// Advances readPos modulo capacity and stores it multiplied again, e.g. (6 +
					// 4) % 8 = 2.
					this.readPos = (pending + this.readPos * -1160493353) % (-1641679893 * this.capacity) * 397282535;
				}
			} while (!tryCloseOf(this, (byte) 1));
			return;
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped, with a label naming the method.
			throw ErrorWrapper.wrap(e, "vc.run(" + ')');
		}
	}

	// ===================== WRITE METHODS =====================

	void writeBytes(byte[] data, int offset, int n) throws IOException {
		// Any bad range fails with an IOException before the lock is taken.
		if (n < 0 || offset < 0 || n + offset > data.length)
			throw new IOException();

		synchronized (this) {
			// A stored failure makes each later write fail with that failure's text.
			if (this.error != null)
				throw new IOException(this.error.toString());

			int available;
			// Free space is one less than the empty slots, so a full buffer never looks empty:
			// capacity 8, readPos 2, writePos 6 gives 8+2-6-1 = 3; readPos 6, writePos 2 gives
			// 6-2-1 = 3.
			if (this.readPos * -1160493353 <= this.writePos * 1054177735) {
				available = this.capacity * -1641679893 - this.writePos * 1054177735 + this.readPos * -1160493353 - 1;
			} else {
				// readPos - writePos - 1
				available = this.readPos * -1160493353 - this.writePos * 1054177735 - 1;
			}

			// The call never blocks: data that does not fit whole is rejected and nothing is
			// copied.
			if (available < n)
				throw new IOException("");

			// A copy that would pass the end is split: capacity 8, writePos 6 and n 3 copy 2 bytes
			// to 6 and 1 byte to 0.
			if (this.writePos * 1054177735 + n <= this.capacity * -1641679893) {
				System.arraycopy(data, offset, this.buffer, this.writePos * 1054177735, n);
			} else {
				int firstPart = this.capacity * -1641679893 - this.writePos * 1054177735;
				int secondPart = n - firstPart;

				System.arraycopy(data, offset, this.buffer, this.writePos * 1054177735, firstPart);
				System.arraycopy(data, offset + firstPart, this.buffer, 0, secondPart);
			}

			// The new position wraps modulo capacity, so 6 + 3 with capacity 8 becomes 1, stored
			// multiplied again.
			this.writePos = (this.writePos * 1054177735 + n) % (this.capacity * -1641679893) * 1479833591;

			// Wakes the drainer if it is waiting on an empty buffer.
			this.notifyAll();
		}
	}

	// This variant takes a check value and throws its IOException unchecked.
	void writeChunk(byte[] data, int offset, int n, int check) {
		// A check value at or below the threshold returns at once without copying; otherwise the
		// bounds, error, space and copy steps match writeBytes.
		try {
			try {
				if (n >= 0 && offset >= 0) {
					if (check <= -1332811881) {
						return;
					}

					if (n + offset <= data.length) {
						synchronized (this) {
							if (this.error != null) {
								if (check <= -1332811881) {
									throw new IllegalStateException();
								}
								throw new IOException(this.error.toString());
							}

							int available;
							if (this.readPos * -1160493353 <= this.writePos * 1054177735) {
								if (check <= -1332811881) {
									throw new IllegalStateException();
								}
								available = this.capacity * -1641679893 + this.readPos * -1160493353 - this.writePos * 1054177735 - 1;
							} else {
								available = this.readPos * -1160493353 - this.writePos * 1054177735 - 1;
							}

							if (available < n)
								throw new IOException("");

							if (this.writePos * 1054177735 + n <= this.capacity * -1641679893) {
								if (check <= -1332811881) {
									throw new IllegalStateException();
								}
								System.arraycopy(data, offset, this.buffer, this.writePos * 1054177735, n);
							} else {
								int firstPart = this.capacity * -1641679893 - this.writePos * 1054177735;
								int secondPart = n - firstPart;

								System.arraycopy(data, offset, this.buffer, this.writePos * 1054177735, firstPart);
								System.arraycopy(data, offset + firstPart, this.buffer, 0, secondPart);
							}

							this.writePos = (this.writePos * 1054177735 + n) % (this.capacity * -1641679893) * 1479833591;
							this.notifyAll();
						}
						return;
					}

					if (check <= -1332811881) {
						throw new IllegalStateException();
					}
				}
				throw new IOException();
			} catch (RuntimeException e) {
				throw ErrorWrapper.wrap(e, "vc.ao(" + ')');
			}
		} catch (Throwable t) {
			// Every failure, IOException included, leaves through sneakyThrow, so callers see it
			// without a throws clause.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Works step for step like writeBytes: a range check, then, under the lock, the error check,
	 * the space check, the copy split at the end, the wrap and the notify.
	 */
	void writeBuffer(byte[] data, int offset, int n) throws IOException {
		if (n < 0 || offset < 0 || n + offset > data.length)
			throw new IOException();

		synchronized (this) {
			if (this.error != null)
				throw new IOException(this.error.toString());

			int available;
			if (this.readPos * -1160493353 <= this.writePos * 1054177735) {
				available = this.capacity * -1641679893 + this.readPos * -1160493353 - this.writePos * 1054177735 - 1;
			} else {
				// readPos - writePos - 1
				available = this.readPos * -1160493353 - this.writePos * 1054177735 - 1;
			}

			if (available < n)
				throw new IOException("");

			if (this.writePos * 1054177735 + n <= this.capacity * -1641679893) {
				System.arraycopy(data, offset, this.buffer, this.writePos * 1054177735, n);
			} else {
				int firstPart = this.capacity * -1641679893 - this.writePos * 1054177735;
				int secondPart = n - firstPart;

				System.arraycopy(data, offset, this.buffer, this.writePos * 1054177735, firstPart);
				System.arraycopy(data, offset + firstPart, this.buffer, 0, secondPart);
			}

			this.writePos = (this.writePos * 1054177735 + n) % (this.capacity * -1641679893) * 1479833591;

			this.notifyAll();
		}
	}

	/**
	 * The cast to the type parameter is erased at run time, so a checked exception passes through
	 * undeclared; the return type lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}

	// ================ INITIALIZATION ================

	RingBufferWriter(OutputStream out, int bufferSize) {
		this.out = out;
		// Holds one more slot than bufferSize, stored multiplied; that spare slot is why the free
		// space computed in the write methods tops out at bufferSize.
		this.capacity = (1 + bufferSize) * 1079811267;
		this.buffer = new byte[this.capacity * -1641679893];

		// The drain thread starts here, so bytes are sent as soon as they are written; being a
		// daemon, it does not keep the JVM alive.
		this.thread = new Thread(this);
		this.thread.setDaemon(true);
		this.thread.start();
	}

	/**
	 * Without taking the lock, it closes out when closed is set and stores a placeholder error, or
	 * one wrapping the close failure, so later writes fail. It returns whether closed was set.
	 */
	public static boolean closeOutput(RingBufferWriter writer) {
		if (writer.closed) {
			try {
				writer.out.close();
				if (null == writer.error) {
					writer.error = new IOException("");
				}
			} catch (IOException e) {
				if (null == writer.error) {
					writer.error = new IOException(e);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Same steps and result as closeOutput.
	 */
	public static boolean closeOutputChecked(RingBufferWriter writer) {
		if (writer.closed) {
			try {
				writer.out.close();
				if (null == writer.error) {
					writer.error = new IOException("");
				}
			} catch (IOException e) {
				if (null == writer.error) {
					writer.error = new IOException(e);
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Sets closed under the lock and wakes the drainer, then joins it so remaining bytes are
	 * written and the stream is closed before this returns.
	 */
	void closeThread(byte token) {
		try {
			synchronized (this) {
				this.closed = true;
				this.notifyAll();
			}

			try {
				// An interrupt during join is swallowed, so the method can return before the
				// drainer has finished.
				this.thread.join();
			} catch (InterruptedException e) {
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vc.ai(" + ')');
		}
	}

	/**
	 * Static form of closeThread: it sets the flag, notifies and joins the drain thread.
	 */
	public static void closeThreadOf(RingBufferWriter writer) {
		if (writer == null) {
			writer.run();
			return;
		}

		synchronized (writer) {
			writer.closed = true;
			writer.notifyAll();
		}

		try {
			writer.thread.join();
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Runs the same drain loop as run, but on the caller's thread and without wrapping runtime
	 * exceptions; it shares the monitor and positions with the daemon drainer.
	 */
	public void flushLoop() {
		do {
			int pending;

			synchronized (this) {
				while (true) {
					if (null != this.error) {
						return;
					}

					if (this.readPos * -1160493353 <= 1054177735 * this.writePos) {
						pending = 1054177735 * this.writePos - this.readPos * -1160493353;
					} else {
						pending = 1054177735 * this.writePos + (-1641679893 * this.capacity - -1160493353 * this.readPos);
					}

					if (pending > 0)
						break;

					try {
						this.out.flush();
					} catch (IOException e) {
						this.error = e;
						return;
					}

					if (RingBufferWriter.tryCloseOf(this, (byte) 1))
						return;

					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			try {
				if (pending + -1160493353 * this.readPos <= -1641679893 * this.capacity) {
					this.out.write(this.buffer, this.readPos * -1160493353, pending);
				} else {
					int firstLen = -1641679893 * this.capacity - this.readPos * -1160493353; // capacity - readPos
					this.out.write(this.buffer, this.readPos * -1160493353, firstLen);
					this.out.write(this.buffer, 0, pending - firstLen);
				}
			} catch (IOException e) {
				synchronized (this) {
					this.error = e;
				}
				return;
			}

			synchronized (this) {
				this.readPos = (pending + this.readPos * -1160493353) % (-1641679893 * this.capacity) * 397282535;
			}
		} while (!tryCloseOf(this, (byte) 1));
	}

	/**
	 * Static form of the drain loop, run on the caller's thread against the given writer's state.
	 */
	public static void flushLoopOf(RingBufferWriter writer) {
		if (writer == null) {
			writer.run();
		}

		do {
			int pending;

			synchronized (writer) {
				while (true) {
					if (null != writer.error) {
						return;
					}

					if (writer.readPos * -1160493353 <= 1054177735 * writer.writePos) {
						pending = 1054177735 * writer.writePos - writer.readPos * -1160493353;
					} else {
						pending = 1054177735 * writer.writePos + (-1641679893 * writer.capacity - -1160493353 * writer.readPos);
					}

					if (pending > 0)
						break;

					try {
						writer.out.flush();
					} catch (IOException e) {
						writer.error = e;
						return;
					}

					if (RingBufferWriter.tryCloseOf(writer, (byte) 1))
						return;

					try {
						writer.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			try {
				if (pending + -1160493353 * writer.readPos <= -1641679893 * writer.capacity) {
					writer.out.write(writer.buffer, writer.readPos * -1160493353, pending);
				} else {
					int firstLen = -1641679893 * writer.capacity - writer.readPos * -1160493353; // capacity - readPos
					writer.out.write(writer.buffer, writer.readPos * -1160493353, firstLen);
					writer.out.write(writer.buffer, 0, pending - firstLen);
				}
			} catch (IOException e) {
				synchronized (writer) {
					writer.error = e;
				}
				return;
			}

			synchronized (writer) {
				writer.readPos = (pending + writer.readPos * -1160493353) % (-1641679893 * writer.capacity) * 397282535;
			}
		} while (!tryCloseOf(writer, (byte) 1));
	}

	/**
	 * Same drain loop as flushLoop.
	 */
	public void flushLoopAlt() {
		do {
			int pending;

			synchronized (this) {
				while (true) {
					if (null != this.error) {
						return;
					}

					if (this.readPos * -1160493353 <= 1054177735 * this.writePos) {
						pending = 1054177735 * this.writePos - this.readPos * -1160493353;
					} else {
						pending = 1054177735 * this.writePos + (-1641679893 * this.capacity - -1160493353 * this.readPos);
					}

					if (pending > 0)
						break;

					try {
						this.out.flush();
					} catch (IOException e) {
						this.error = e;
						return;
					}

					if (RingBufferWriter.tryCloseOf(this, (byte) 1))
						return;

					try {
						this.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			try {
				if (pending + -1160493353 * this.readPos <= -1641679893 * this.capacity) {
					this.out.write(this.buffer, this.readPos * -1160493353, pending);
				} else {
					int firstLen = -1641679893 * this.capacity - this.readPos * -1160493353;
					this.out.write(this.buffer, this.readPos * -1160493353, firstLen);
					this.out.write(this.buffer, 0, pending - firstLen);
				}
			} catch (IOException e) {
				synchronized (this) {
					this.error = e;
				}
				return;
			}

			synchronized (this) {
				this.readPos = (pending + this.readPos * -1160493353) % (-1641679893 * this.capacity) * 397282535;
			}
		} while (!RingBufferWriter.tryCloseOf(this, (byte) 1));
	}

	/**
	 * Static drain loop like flushLoopOf, run on the caller's thread.
	 */
	public static void flushLoopWith(RingBufferWriter writer) {
		if (writer == null) {
			writer.run();
			return;
		}

		do {
			int pending;

			synchronized (writer) {
				while (true) {
					if (null != writer.error) {
						return;
					}

					if (writer.readPos * -1160493353 <= 1054177735 * writer.writePos) {
						pending = 1054177735 * writer.writePos - writer.readPos * -1160493353;
					} else {
						pending = 1054177735 * writer.writePos + (-1641679893 * writer.capacity - -1160493353 * writer.readPos);
					}

					if (pending > 0)
						break;

					try {
						writer.out.flush();
					} catch (IOException e) {
						writer.error = e;
						return;
					}

					if (RingBufferWriter.tryCloseOf(writer, (byte) 1))
						return;

					try {
						writer.wait();
					} catch (InterruptedException e) {
					}
				}
			}

			try {
				if (pending + -1160493353 * writer.readPos <= -1641679893 * writer.capacity) {
					writer.out.write(writer.buffer, writer.readPos * -1160493353, pending);
				} else {
					int firstLen = -1641679893 * writer.capacity - writer.readPos * -1160493353;
					writer.out.write(writer.buffer, writer.readPos * -1160493353, firstLen);
					writer.out.write(writer.buffer, 0, pending - firstLen);
				}
			} catch (IOException e) {
				synchronized (writer) {
					writer.error = e;
				}
				return;
			}

			synchronized (writer) {
				writer.readPos = (pending + writer.readPos * -1160493353) % (-1641679893 * writer.capacity) * 397282535;
			}
		} while (!RingBufferWriter.tryCloseOf(writer, (byte) 1));
	}

	static void flushPending(int token) {
		try {
			// Empties the shared ScriptFile cache and wraps any runtime failure with a label.
			ScriptFile.cache.clear();
			return;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vc.as(" + ')');
		}
	}

	/**
	 * Returns false while the writer is open; once closed, it closes the stream and records an
	 * error so writes stop. A token other than 1 throws when no error was stored, and that throw
	 * is then wrapped.
	 */
	boolean tryClose(byte token) {
		try {
			if (this.closed) {
				try {
					this.out.close();
					if (null == this.error) {
						if (token != 1) {
							throw new IllegalStateException();
						}
						this.error = new IOException("");
					}
				} catch (IOException e) {
					if (null == this.error) {
						this.error = new IOException(e);
					}
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vc.ax(" + ')');
		}
	}

	/**
	 * Static form of tryClose; each drain loop calls it with token 1 to decide whether to stop.
	 */
	public static boolean tryCloseOf(RingBufferWriter writer, byte token) {
		if (writer == null) {
			return writer.tryClose(token);
		}

		try {
			if (writer.closed) {
				try {
					writer.out.close();
					if (null == writer.error) {
						if (token != 1) {
							throw new IllegalStateException();
						}
						writer.error = new IOException("");
					}
				} catch (IOException e) {
					if (null == writer.error) {
						writer.error = new IOException(e);
					}
				}
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vc.ax(" + ')');
		}
	}

	public static void applyFlag(TextEditor editor, boolean flag) {
		// Passes the editor text's size and the flag on to moveCaret.
		editor.moveCaret(editor.text.size(-1155958512), flag, -1406008893);
	}

	/**
	 * Static form of writeChunk that declares IOException rather than rethrowing it unchecked; the
	 * same check value returns without copying.
	 */
	public static void writeBytesOf(RingBufferWriter writer, byte[] data, int offset, int n, int check) throws IOException {
		if (writer == null) {
			writer.writeChunk(data, offset, offset, offset);
		}

		try {
			if (n >= 0 && offset >= 0) {
				if (check <= -1332811881) {
					return;
				}

				if (n + offset <= data.length) {
					synchronized (writer) {
						if (writer.error != null) {
							if (check <= -1332811881) {
								throw new IllegalStateException();
							}
							throw new IOException(writer.error.toString());
						}

						int available;
						if (writer.readPos * -1160493353 <= writer.writePos * 1054177735) {
							if (check <= -1332811881) {
								throw new IllegalStateException();
							}
							available = writer.capacity * -1641679893 + writer.readPos * -1160493353 - writer.writePos * 1054177735
									- 1;
						} else {
							// readPos - writePos - 1
							available = writer.readPos * -1160493353 - writer.writePos * 1054177735 - 1;
						}

						if (available < n) {
							throw new IOException("");
						}

						if (writer.writePos * 1054177735 + n <= writer.capacity * -1641679893) {
							if (check <= -1332811881) {
								throw new IllegalStateException();
							}
							System.arraycopy(data, offset, writer.buffer, writer.writePos * 1054177735, n);
						} else {
							int firstPart = writer.capacity * -1641679893 - writer.writePos * 1054177735;
							int secondPart = n - firstPart;

							System.arraycopy(data, offset, writer.buffer, writer.writePos * 1054177735, firstPart);
							System.arraycopy(data, offset + firstPart, writer.buffer, 0, secondPart);
						}

						writer.writePos = (writer.writePos * 1054177735 + n)
								% (writer.capacity * -1641679893) * 1479833591;

						writer.notifyAll();
					}
					return;
				}

				if (check <= -1332811881) {
					throw new IllegalStateException();
				}
			}
			throw new IOException();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "vc.ao(" + ')');
		}
	}

	/**
	 * Worker loop over AsyncIoWorker.requestQueue, taking the first chunk under the queue's lock
	 * each time. Mode 0 stores the chunk's data under its hash and unlinks it; mode 1 reads data
	 * for the hash and adds the chunk to resultQueue.
	 */
	public static void drainQueue(AsyncIoWorker queue) {
		if (queue == null) {
			queue.processQueue();
			return;
		}

		try {
			Chunk chunk;
			while (true) {
				synchronized (AsyncIoWorker.requestQueue) {
					chunk = (Chunk) ListUtil.removeFirst(AsyncIoWorker.requestQueue);
				}
				if (null != chunk) {
					if (0 == chunk.size * 1826884187) {
						// store the chunk's data under its hash
						chunk.layout.storeRecordChecked((int) chunk.hash, chunk.data, chunk.data.length, 1455215154);
						synchronized (AsyncIoWorker.requestQueue) {
							chunk.unlink();
						}
					} else if (chunk.size * 1826884187 == 1) {
						// load the data for the chunk's hash
						chunk.data = chunk.layout.readRecordChecked((int) chunk.hash, (byte) 36);
						synchronized (AsyncIoWorker.requestQueue) {
							AsyncIoWorker.resultQueue.add(chunk);
						}
					}

					// After each chunk, the shared counter is checked under threadLock; at a real
					// value of 1 or less it is zeroed, waiters are notified and the worker exits.
					synchronized (AsyncIoWorker.threadLock) {
						if (1945171415 * AsyncIoWorker.activeWorkers <= 1) {
							AsyncIoWorker.activeWorkers = 0;
							AsyncIoWorker.threadLock.notifyAll();
							return;
						}

						AsyncIoWorker.activeWorkers = -2073389720;
					}
				} else {
					// An empty queue is polled every 100 ms, and each poll lowers the counter
					// under threadLock until the worker exits.
					ArrayDefinition.sleepMillis(100L);
					synchronized (AsyncIoWorker.threadLock) {
						if (AsyncIoWorker.activeWorkers * 1945171415 <= 1) {
							AsyncIoWorker.activeWorkers = 0;
							AsyncIoWorker.threadLock.notifyAll();
							return;
						}

						AsyncIoWorker.activeWorkers -= 139709927;
					}
				}
			}
		} catch (Exception e) {
			// Any exception is reported and ends this worker without being rethrown.
			ScriptFile.reportClientError(null, e, -992098907);
			return;
		}
	}
}
