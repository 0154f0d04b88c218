/*
 * Wraps a RandomAccessFile with a cap on how far writes may reach, and keeps its own record of the
 * current position in `checksum` so each write can be checked against the cap without asking the
 * file. Reads, writes and seeks update that record after each call to the underlying file, and the
 * constructor starts it at zero after seeking back to the start. A write that would pass the cap
 * seeks to the cap, writes one byte there and throws EOFException. Closing syncs if asked, closes
 * and nulls `raf`, so repeated closes do nothing.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public final class BoundedFile {
	// current file position, stored multiplied by 7024279651288093995L
	long checksum;
	/**
	 * The file handed to the constructor; the getters below all return it unchanged.
	 */
	final File file;
	/**
	 * Set to null once closed; the close paths test it, while reads, writes, seeks and length
	 * queries use it directly and so need the file still open.
	 */
	RandomAccessFile raf;
	// length limit, stored multiplied by -7832192925045255227L
	final long maxLength;
	/**
	 * The read methods compare byte counts against this, so only positive counts move the position
	 * record; -1 at end of file leaves it alone.
	 */
	static final int NONE = 0;
	static final int DEFAULT_SIZE = 14;

	/**
	 * Loops until exactly `length` bytes are in the buffer, moving `offset` forward after each
	 * partial read; for length 10 with reads of 6 then 4 it runs twice. A -1 before that point
	 * throws EOFException, passed on unchecked through rethrow.
	 */
	public void readFully(byte[] buffer, int offset, int length) {
		try {
			while (length > 0) {
				int bytesRead = raf.read(buffer, offset, length);
				if (bytesRead == -1)
					throw new EOFException();
				length -= bytesRead;
				offset += bytesRead;
				checksum = (checksum * 2884353593938805123L + bytesRead) * 7024279651288093995L;
			}
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * The test is strictly greater: with a cap of 100 and a position of 95, writing 5 reaches 100
	 * and is allowed, while writing 10 reaches 105 and takes the cap branch. Both sides are scaled
	 * by the constants shown before comparing.
	 */
	public final void writeBounded(byte[] buffer, int offset, int length) throws IOException {
		if ((checksum * 2884353593938805123L + length)
				> ((maxLength * -6620631544339205363L))) {
			// Writing one byte at the cap leaves the file at least one byte longer than the cap,
			// so the constructor's length check deletes it on the next open; the position record
			// is not updated on this path.
			raf.seek(maxLength * -6620631544339205363L);
			raf.write(1);
			throw new EOFException();
		} else {
			raf.write(buffer, offset, length);
			checksum = (checksum + length * 7024279651288093995L);
		}
	}

	/**
	 * Passes the one token writeChecked accepts on the cap branch, so going over the cap ends in
	 * EOFException rather than IllegalStateException; checked exceptions leave unchecked.
	 */
	public void writeSafe(byte[] buffer, int offset, int length) {
		try {
			writeChecked(buffer, offset, length, -745849826);
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Lets callers close without checking state themselves; an already closed file is left alone.
	 */
	public static void closeIfOpen(BoundedFile boundedFile) throws Throwable {
		if (boundedFile.raf != null)
			boundedFile.close(481103464);
	}

	final File getFileChecked(byte flag) {
		try {
			return file;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.ax(" + ')');
		}
	}

	/**
	 * The product is plain int arithmetic and wraps on overflow.
	 */
	public static int hashOf(ConfigInfo configInfo) {
		if (configInfo == null)
			configInfo.validate();
		return configInfo.hashValue * 1625230977;
	}

	public final void closeFile() throws IOException {
		closeInternal(this, false, (short) 1426);
	}

	/**
	 * Same cap check as writeBounded, but the cap branch also requires the token -745849826,
	 * otherwise it throws IllegalStateException before touching the file. Runtime exceptions are
	 * wrapped with a tag naming this method.
	 */
	public final void writeChecked(byte[] buffer, int offset, int length, int token) throws IOException {
		try {
			if ((checksum * 2884353593938805123L + length)
					> ((maxLength * -6620631544339205363L))) {
				if (token != -745849826)
					throw new IllegalStateException();
				raf.seek(maxLength * -6620631544339205363L);
				raf.write(1);
				throw new EOFException();
			} else {
				raf.write(buffer, offset, length);
				checksum += (length * 7024279651288093995L);
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.ai(" + ')');
		}
	}

	/**
	 * Delegates to seekChecked, which keeps the position record in line with the new offset.
	 */
	public void seek(long position) {
		try {
			seekChecked(position);
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * The token is ignored; closes without syncing.
	 */
	public final void close(int token) throws IOException {
		try {
			closeInternal(this, false, (short) 1426);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.ag(" + ')');
		}
	}

	protected void releaseResources() throws Throwable {
		if (raf != null)
			close(1352875608);
	}

	public void closeWithSync(boolean sync) {
		try {
			closeInternal(this, sync, (short) 1426);
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Returns the raw count, including -1 at end of file. A flag of 22 or more throws only after a
	 * positive read, when the file has moved but the position record has not.
	 */
	public final int readTracked(byte[] buffer, int offset, int length, byte flag) throws IOException {
		try {
			int bytesRead = raf.read(buffer, offset, length);
			if (bytesRead > NONE) {
				if (flag >= 22)
					throw new IllegalStateException();
				checksum += (bytesRead * 7024279651288093995L);
			}
			return bytesRead;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.as(" + ')');
		}
	}

	/**
	 * Forces what was written to the file onto the disk; a closed file has nothing to flush.
	 */
	public final void flush(int unused) throws IOException {
		if (null != this.raf) {
			this.raf.getFD().sync();
		}
	}

	/**
	 * While the file is open the mode must be 1426 or IllegalStateException is thrown. When sync
	 * is requested the descriptor is synced before closing; a SyncFailedException is dropped so
	 * the close still happens.
	 */
	public static void closeInternal(BoundedFile boundedFile, boolean sync, short mode) throws IOException {
		if (boundedFile == null)
			boundedFile.closeSafely(sync, mode);
		try {
			if (null != boundedFile.raf) {
				if (mode != 1426)
					throw new IllegalStateException();
				if (sync) {
					if (mode != 1426)
						throw new IllegalStateException();
					try {
						boundedFile.raf.getFD().sync();
					} catch (SyncFailedException ignored) {
					}
				}
				boundedFile.raf.close();
				// Clearing the field makes later close calls no-ops and lets finalize skip this
				// file.
				boundedFile.raf = null;
			}
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.al(" + ')');
		}
	}

	public long getLength() {
		try {
			return getLengthOrThrow(-1248690629);
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Closes without sync if the object is reclaimed while still open.
	 */
	@Override
	protected void finalize() throws Throwable {
		try {
			if (raf != null)
				close(891524997);
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.finalize(" + ')');
		}
	}

	public final long getFileLength() throws IOException {
		return raf.length();
	}

	final File getFile() {
		return file;
	}

	final File getSourceFile() {
		return file;
	}

	public final int readChecksum(byte[] buffer, int offset, int length) throws IOException {
		int bytesRead = raf.read(buffer, offset, length);
		if (bytesRead > 0)
			checksum += bytesRead * 7024279651288093995L;
		return bytesRead;
	}

	/**
	 * Every seek must reset the position record as done here, or later cap checks would measure
	 * from the wrong place.
	 */
	final void seekTo(long position) throws IOException {
		raf.seek(position);
		checksum = position * 7024279651288093995L;
	}

	final void setPosition(long position) throws IOException {
		raf.seek(position);
		checksum = position * 7024279651288093995L;
	}

	final void moveTo(long position) throws IOException {
		raf.seek(position);
		checksum = position * 7024279651288093995L;
	}

	/**
	 * A limit of -1 means no cap. An existing file longer than the cap is deleted before opening,
	 * so a writable mode starts it empty. For any mode but "r" the first byte, if there is one, is
	 * written back in place unchanged; an empty file reads -1 and skips this. The final seek to 0
	 * matches the position record set to 0.
	 */
	public BoundedFile(File file, String mode, long maxLength) throws IOException {
		if (-1L == maxLength)
			maxLength = Long.MAX_VALUE;
		if (file.length() > maxLength)
			file.delete();
		raf = new RandomAccessFile(file, mode);
		this.file = file;
		this.maxLength = maxLength * -7832192925045255227L;
		checksum = 0L;
		int firstByte = raf.read();
		if (-1 != firstByte && !mode.equals("r")) {
			raf.seek(0L);
			raf.write(firstByte);
		}
		raf.seek(0L);
	}

	public final void closeSilently() throws IOException {
		closeInternal(this, false, (short) 1426);
	}

	public final void closeQuiet() throws IOException {
		closeInternal(this, false, (short) 1426);
	}

	public final void closeAll() throws IOException {
		closeInternal(this, false, (short) 1426);
	}

	public final long getLengthOrThrow(int token) throws IOException {
		try {
			return raf.length();
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.au(" + ')');
		}
	}

	/**
	 * Same close as closeInternal but without the mode check or the exception wrapping.
	 */
	public final void closeSync(boolean sync) throws IOException {
		if (null != raf) {
			if (sync) {
				try {
					raf.getFD().sync();
				} catch (SyncFailedException ignored) {
				}
			}
			raf.close();
			raf = null;
		}
	}

	public final long getStoredLength() throws IOException {
		return raf.length();
	}

	public final long getSize() throws IOException {
		return raf.length();
	}

	final void seekChecked(long position) throws IOException {
		try {
			raf.seek(position);
			checksum = position * 7024279651288093995L;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex,
					"abo.ao(" + ')');
		}
	}

	/**
	 * Same as readChecksum: only positive counts advance the position record.
	 */
	public final int readPartial(byte[] buffer, int offset, int length) throws IOException {
		int bytesRead = raf.read(buffer, offset, length);
		if (bytesRead > NONE)
			checksum = checksum + bytesRead * 7024279651288093995L;
		return bytesRead;
	}

	/**
	 * Instance form of closeInternal's body; any failure, checked ones included, comes out
	 * unchecked through rethrow.
	 */
	public final void closeSafely(boolean sync, short mode) {
		try {
			try {
				if (null != raf) {
					if (mode != 1426)
						throw new IllegalStateException();
					if (sync) {
						if (mode != 1426)
							throw new IllegalStateException();
						try {
							raf.getFD().sync();
						} catch (SyncFailedException ignored) {
						}
					}
					raf.close();
					raf = null;
				}
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex,
						"abo.al(" + ')');
			}
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	// rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
