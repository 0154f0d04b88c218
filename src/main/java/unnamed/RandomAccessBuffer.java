/*
 * Wraps a BoundedFile with a read cache and one pending-write span, so callers can read and write
 * bytes at any position. Writes go into the pending span (markBuffer). The span is flushed when
 * the position leaves it or it fills up, and writes larger than markBuffer go straight to the file
 * while patching the read cache. Reads take bytes from the span when it covers the whole request;
 * otherwise they use the read cache, a direct file read or a refill, and then copy any overlapping
 * pending bytes on top, because those are newer than the file. All paths share position,
 * syncedPos, the cache window and the span. Each such field is always stored through one fixed
 * multiplier and read through another, so new code must use the same pair as the existing lines.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

/**
 * Has no internal locking. Every method moves position and may move the store's file pointer, so
 * calls on one instance must not overlap.
 */
public class RandomAccessBuffer {
	
	/**
	 * Read cache. Its valid bytes mirror the file range starting at bufferStart and running
	 * bufferLimit bytes. A refill reloads it from the current position, and large writes and
	 * flushMark patch it in place so it never shows bytes older than the file.
	 */
	byte[] buffer;
	/**
	 * Every seek, read, write and close goes through this store. The close methods close it only
	 * after flushMark has written the pending span.
	 */
	BoundedFile store;
	/**
	 * File offset of buffer[0]. bufferLimit starts at 0, so the cache matches no position whatever
	 * this starting value is, until the first refill sets both fields.
	 */
	long bufferStart = 7254421700746984939L;
	/**
	 * Number of valid bytes in buffer. After a refill that reaches end of file it can be smaller
	 * than buffer.length, and the read paths copy at most this many bytes.
	 */
	int bufferLimit;
	/**
	 * Offset of the next read or write. setPosition and seek may put it past the file length; a
	 * later read there ends in EOFException unless pending bytes cover it.
	 */
	long position;
	/**
	 * File length as tracked here. It is raised whenever a direct write or a flush leaves the file
	 * pointer past it; no shown code lowers it.
	 */
	long length;
	/**
	 * Largest end offset that any write call has asked for. It is updated before the data moves,
	 * so it already counts bytes that are still only in markBuffer.
	 */
	long highWater;
	/**
	 * Where the store's file pointer is taken to be. Paths skip a seek when it equals the target
	 * and add every read or write count to it. If this value is wrong, data lands at the wrong
	 * offset.
	 */
	long syncedPos;
	/**
	 * Caps the byte count passed to one readTracked call while filling the cache. With a buffer of
	 * 450000000 bytes, for instance, the refill loop asks for 200000000, 200000000, then 50000000.
	 */
	static final int CHUNK_SIZE = 200000000;
	/**
	 * Holds the pending write span. Its length is the span's capacity, and a single remaining
	 * write longer than this goes straight to the file instead.
	 */
	byte[] markBuffer;
	/**
	 * File offset of markBuffer[0]. Every path compares it with -1 to tell whether a span is open,
	 * and flushMark puts back this initial value after writing.
	 */
	long markPos = -9128613769154383743L;
	/**
	 * Count of pending bytes in markBuffer from index 0. A write inside the span that ends before
	 * this count leaves it unchanged.
	 */
	int markLength = 0;
	
   /**
    * Returns highWater, the largest end offset requested by any write. The guard argument is not
    * read, and runtime exceptions are rethrown wrapped with this method's tag.
    */
   public long getHighWater(byte guard) {
      try {
         return this.highWater * -3001655458552760401L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.ai(" + ')');
      }
   }

   /**
    * Moves only the position; the store, the cache and the pending span are untouched. A negative
    * position is rejected with an IOException. If the new position lies outside the pending span,
    * the next write flushes the span first.
    */
   public void seek(long pos) throws IOException {
      try {
         if(pos < 0L) {
            throw new IOException("");
         } else {
            this.position = pos * 138994277252360809L;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.ao(" + ')');
      }
   }

   public void close() throws IOException {
      // The flush must come first: the pending span lives only in markBuffer, and after the store
      // is closed it could no longer be written.
      this.flushMark(1802108485);
      this.store.close(-443024053);
   }

   /**
    * Reports whether the counter's count is zero.
    */
   public static boolean isEmpty(Counter counter) {
      if(counter == null) {
         counter.validate();
      }

      return 0 == 1659244696 * counter.count;
   }

   /**
    * Returns the file reported by the store.
    */
   public final File getFile() {
      return this.store.getFileChecked((byte)19);
   }

   /**
    * Writes len bytes from src at the current position and advances it. The guard checks sit
    * inside branches: when a branch is entered, any value other than 1705383826 makes the method
    * throw IllegalStateException, or at two spots return with the write incomplete. An IOException
    * from the store resets syncedPos before it is rethrown, and runtime exceptions are wrapped.
    */
   public void writeBytes(byte[] src, int offset, int len, int guard) throws IOException {
      try {
         try {
            // highWater is raised before any data moves, so it covers bytes that may stay pending
            // in markBuffer after this call returns.
            if(len + this.position * -1275372241871452711L > this.highWater * -3001655458552760401L) {
               this.highWater = (len + this.position * -1275372241871452711L) * -6280333369935397041L;
            }

            // markBuffer holds one contiguous run, so a write can only join the span if it starts
            // inside it or exactly at its end. Starting before markPos, or past markPos plus
            // markLength, flushes the span first.
            if(-1L != this.markPos * 1843679832920027263L) {
               if(this.position * -1275372241871452711L >= 1843679832920027263L * this.markPos) {
                  if(guard != 1705383826) {
                     throw new IllegalStateException();
                  }

                  if(this.position * -1275372241871452711L > 1843679832920027263L * this.markPos + this.markLength * 599818543) {
                     if(guard != 1705383826) {
                        throw new IllegalStateException();
                     }

                     this.flushMark(1802108485);
                  }
               } else {
                  this.flushMark(1802108485);
               }
            }

            // The write would overrun the span's capacity. The method fills markBuffer to the end,
            // marks it full, flushes, and carries on with the rest. Example: capacity 100, markPos
            // 1000, position 1040, len 80. Then count is 60, position becomes 1100, len drops to
            // 20, and those 20 bytes start a new span at 1100.
            if(-1L != 1843679832920027263L * this.markPos) {
               if(guard != 1705383826) {
                  throw new IllegalStateException();
               }

               if(this.position * -1275372241871452711L + (long)len > (long)this.markBuffer.length + this.markPos * 1843679832920027263L) {
                  if(guard != 1705383826) {
                     return;
                  }

                  int count = (int)((long)this.markBuffer.length - (this.position * -1275372241871452711L - this.markPos * 1843679832920027263L));
                  System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -1275372241871452711L - this.markPos * 1843679832920027263L), count);
                  this.position += (long)count * 138994277252360809L;
                  offset += count;
                  len -= count;
                  this.markLength = 1235248591 * this.markBuffer.length;
                  this.flushMark(1802108485);
               }
            }

            // A remainder larger than markBuffer's capacity is written straight to the file. No
            // span is open at this point, because the steps above either flushed it or found none.
            if(len > this.markBuffer.length) {
               if(guard != 1705383826) {
                  throw new IllegalStateException();
               }

               // The seek is skipped when the file pointer is already at the position, for example
               // during back-to-back sequential writes.
               if(7452319448592958389L * this.syncedPos != this.position * -1275372241871452711L) {
                  if(guard != 1705383826) {
                     throw new IllegalStateException();
                  }

                  this.store.seekChecked(this.position * -1275372241871452711L);
                  this.syncedPos = -6081893118885341163L * this.position;
               }

               this.store.writeChecked(src, offset, len, -745849826);
               this.syncedPos += -2066504905718312291L * len;
               // A write that ends past the tracked length extends it; overwriting inside the file
               // leaves length unchanged.
               if(this.syncedPos * 7452319448592958389L > this.length * -5604153190585693499L) {
                  if(guard != 1705383826) {
                     throw new IllegalStateException();
                  }

                  this.length = this.syncedPos * 6539385349650261041L;
               }

               // Finds the overlap between the written range and the cache window, so the cache
               // does not keep stale bytes. Example: cache covers 500 to 700, write covers 600 to
               // 900. Then copyStart is 600 and copyEnd is 700, so src bytes 0 to 99 (from offset)
               // replace buffer bytes 100 to 199.
               long copyStart = -1L;
               long copyEnd = -1L;
               findStart: {
                  if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L) {
                     if(guard != 1705383826) {
                        throw new IllegalStateException();
                     }

                     if(this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
                        if(guard != 1705383826) {
                           throw new IllegalStateException();
                        }

                        copyStart = this.position * -1275372241871452711L;
                        break findStart;
                     }
                  }

                  if(this.bufferStart * -6165171148944474819L >= this.position * -1275372241871452711L && this.bufferStart * -6165171148944474819L < this.position * -1275372241871452711L + (long)len) {
                     if(guard != 1705383826) {
                        throw new IllegalStateException();
                     }

                     copyStart = this.bufferStart * -6165171148944474819L;
                  }
               }

               findEnd: {
                  if(this.position * -1275372241871452711L + (long)len > this.bufferStart * -6165171148944474819L) {
                     if(guard != 1705383826) {
                        throw new IllegalStateException();
                     }

                     if(this.position * -1275372241871452711L + (long)len <= this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
                        if(guard != 1705383826) {
                           return;
                        }

                        copyEnd = this.position * -1275372241871452711L + (long)len;
                        break findEnd;
                     }
                  }

                  if(this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit > this.position * -1275372241871452711L) {
                     if(guard != 1705383826) {
                        throw new IllegalStateException();
                     }

                     if(this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit <= this.position * -1275372241871452711L + (long)len) {
                        if(guard != 1705383826) {
                           throw new IllegalStateException();
                        }

                        copyEnd = this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit;
                     }
                  }
               }

               if(copyStart > -1L) {
                  if(guard != 1705383826) {
                     throw new IllegalStateException();
                  }

                  if(copyEnd > copyStart) {
                     if(guard != 1705383826) {
                        throw new IllegalStateException();
                     }

                     // The source index is the distance of copyStart from the write's start, added
                     // to offset. The target index is the distance from bufferStart.
                     System.arraycopy(src, (int)(copyStart + (long)offset - this.position * -1275372241871452711L), this.buffer, (int)(copyStart - this.bufferStart * -6165171148944474819L), (int)(copyEnd - copyStart));
                  }
               }

               // Position is advanced only after the cache patch, because the overlap arithmetic
               // above measures everything from the old position.
               this.position += (long)len * 138994277252360809L;
               return;
            }

            // A zero or negative remainder ends the write here, so no empty span is opened.
            if(len <= 0) {
               return;
            }

            if(guard != 1705383826) {
               throw new IllegalStateException();
            }

            // With no open span, the new span begins at the current position, so these bytes land
            // at markBuffer index 0.
            if(1843679832920027263L * this.markPos == -1L) {
               if(guard != 1705383826) {
                  throw new IllegalStateException();
               }

               this.markPos = this.position * 5574014322353937831L;
            }

            // The span index is position minus markPos. This stays within capacity because
            // overflowing writes were split above and long remainders took the direct path.
            System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), len);
            this.position += (long)len * 138994277252360809L;
            // markLength grows only when the write ends past the current span end; rewriting bytes
            // inside the span keeps it unchanged.
            if(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos > (long)(599818543 * this.markLength)) {
               if(guard != 1705383826) {
                  throw new IllegalStateException();
               }

               this.markLength = 1235248591 * (int)(this.position * -1275372241871452711L - this.markPos * 1843679832920027263L);
            }
         } catch (IOException e) {
            // After a failed store call the real file pointer is unknown. syncedPos is overwritten
            // with a fixed value so the old recorded pointer is no longer trusted before the
            // exception goes on to the caller.
            this.syncedPos = 2066504905718312291L;
            throw e;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.ad(" + ')');
      }
   }

   /**
    * Reloads the read cache from the current position. It reads the file only, so pending bytes in
    * markBuffer are not in the cache; the read paths overlay them afterwards.
    */
   public static void fillBuffer(RandomAccessBuffer target) throws IOException {
      if(target == null) {
         target.getHighWaterMark();
      }

      // bufferLimit is cleared before the seek, so a failing seek leaves the cache empty rather
      // than old bytes labelled with a new start offset.
      target.bufferLimit = 0;
      if(target.position * -1275372241871452711L != 7452319448592958389L * target.syncedPos) {
         target.store.seekChecked(target.position * -1275372241871452711L);
         target.syncedPos = -6081893118885341163L * target.position;
      }

      // bufferStart is set only after the seek succeeds. Cache index 0 then matches the position
      // the reads start from.
      target.bufferStart = target.position * 5555993552439749837L;

      // Reads in chunks of at most CHUNK_SIZE until the buffer is full or readTracked returns -1.
      // At end of file bufferLimit is left below buffer.length.
      while(target.bufferLimit * -1559249693 < target.buffer.length) {
         int chunk = target.buffer.length - target.bufferLimit * -1559249693;
         if(chunk > CHUNK_SIZE) {
            chunk = CHUNK_SIZE;
         }

         int count = target.store.readTracked(target.buffer, target.bufferLimit * -1559249693, chunk, (byte)2);
         if(count == -1) {
            break;
         }

         // Both counters advance by the bytes actually read, so the next read lands right after
         // them and the pointer stays tracked without a seek.
         target.syncedPos += -2066504905718312291L * count;
         target.bufferLimit += count * 1449355467;
      }
   }

   /**
    * Static form of the full read path, with guard 73 required. It copies len bytes at the
    * target's position into dest and advances the position. The bytes come from the pending span,
    * the cache, the file and pending-byte overlays, in that order. If bytes are still missing at
    * the end it throws EOFException.
    */
   public static void readInto(RandomAccessBuffer target, byte[] dest, int offset, int len, byte guard) throws IOException {
      if(target == null) {
         target.readChunked(dest, offset, offset, guard);
         return;
      }

      try {
         try {
            // Rejects a range past the end of dest. The exception carries the overshoot: offset 10
            // and len 20 with a 25-byte dest gives 5.
            if(offset + len > dest.length) {
               if(guard != 73) {
                  throw new IllegalStateException();
               }

               throw new ArrayIndexOutOfBoundsException(offset + len - dest.length);
            }

            if(1843679832920027263L * target.markPos != -1L) {
               if(guard != 73) {
                  return;
               }

               // Fast path: the whole request lies inside the pending span, so markBuffer alone
               // answers it and neither the file nor the cache is touched.
               if(target.position * -1275372241871452711L >= 1843679832920027263L * target.markPos) {
                  if(guard != 73) {
                     return;
                  }

                  if(len + target.position * -1275372241871452711L <= target.markPos * 1843679832920027263L + (long)(target.markLength * 599818543)) {
                     System.arraycopy(target.markBuffer, (int)(target.position * -1275372241871452711L - 1843679832920027263L * target.markPos), dest, offset, len);
                     target.position += (long)len * 138994277252360809L;
                     return;
                  }
               }
            }

            // The start position, start offset and requested length are saved here because the
            // overlay step must map the pending span onto the whole request, including bytes
            // already copied from the cache or file.
            long startPos = target.position * -1275372241871452711L;
            int startOffset = offset;
            int requested = len;
            // Takes whatever the cache holds from the position onward, up to len. Example: cache
            // 500 to 700, position 650, len 80. Then count is 50, and the remaining 30 bytes come
            // from the steps below.
            if(target.position * -1275372241871452711L >= target.bufferStart * -6165171148944474819L) {
               if(guard != 73) {
                  throw new IllegalStateException();
               }

               if(target.position * -1275372241871452711L < target.bufferStart * -6165171148944474819L + -1559249693 * target.bufferLimit) {
                  if(guard != 73) {
                     throw new IllegalStateException();
                  }

                  int count = (int)((long)(-1559249693 * target.bufferLimit) - (target.position * -1275372241871452711L - target.bufferStart * -6165171148944474819L));
                  if(count > len) {
                     count = len;
                  }

                  System.arraycopy(target.buffer, (int)(target.position * -1275372241871452711L - target.bufferStart * -6165171148944474819L), dest, offset, count);
                  target.position += (long)count * 138994277252360809L;
                  offset += count;
                  len -= count;
               }
            }

            // A remainder larger than the cache is read straight into dest after an explicit seek,
            // looping until done or until readTracked returns -1. Loading it into the cache first
            // would need more than one refill.
            if(len > target.buffer.length) {
               if(guard != 73) {
                  throw new IllegalStateException();
               }

               target.store.seekChecked(target.position * -1275372241871452711L);
               target.syncedPos = -6081893118885341163L * target.position;

               while(len > 0) {
                  int count = target.store.readTracked(dest, offset, len, (byte)20);
                  if(-1 == count) {
                     if(guard != 73) {
                        throw new IllegalStateException();
                     }
                     break;
                  }

                  target.syncedPos += -2066504905718312291L * count;
                  target.position += 138994277252360809L * count;
                  offset += count;
                  len -= count;
               }
            } else if(len > 0) {
               if(guard != 73) {
                  throw new IllegalStateException();
               }

               refillChecked(target, 2145180212);
               int count = len;
               if(count > target.bufferLimit * -1559249693) {
                  if(guard != 73) {
                     return;
                  }

                  count = target.bufferLimit * -1559249693;
               }

               System.arraycopy(target.buffer, 0, dest, offset, count);
               offset += count;
               len -= count;
               target.position += 138994277252360809L * count;
            }

            // Pending bytes are newer than the file, so they are copied over whatever the cache or
            // file supplied.
            if(-1L != 1843679832920027263L * target.markPos) {
               if(guard != 73) {
                  throw new IllegalStateException();
               }

               // When the file ended before the pending span begins, the gap between is filled
               // with zeros up to markPos or the end of the request, so the span's bytes land at
               // their proper offsets.
               if(target.markPos * 1843679832920027263L > target.position * -1275372241871452711L) {
                  if(guard != 73) {
                     throw new IllegalStateException();
                  }

                  if(len > 0) {
                     if(guard != 73) {
                        return;
                     }

                     int end = offset + (int)(target.markPos * 1843679832920027263L - target.position * -1275372241871452711L);
                     if(end > offset + len) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }

                        end = offset + len;
                     }

                     while(offset < end) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }

                        dest[offset++] = 0;
                        --len;
                        target.position += 138994277252360809L;
                     }
                  }
               }

               // copyStart and copyEnd bound the overlap of the requested range with the pending
               // span. When they do not overlap, copyStart stays -1 and nothing is copied.
               long copyStart = -1L;
               long copyEnd = -1L;
               findStart: {
                  if(target.markPos * 1843679832920027263L >= startPos) {
                     if(guard != 73) {
                        return;
                     }

                     if(target.markPos * 1843679832920027263L < startPos + (long)requested) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }

                        copyStart = target.markPos * 1843679832920027263L;
                        break findStart;
                     }
                  }

                  if(startPos >= target.markPos * 1843679832920027263L && startPos < target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength)) {
                     if(guard != 73) {
                        throw new IllegalStateException();
                     }

                     copyStart = startPos;
                  }
               }

               findEnd: {
                  if(target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength) > startPos) {
                     if(guard != 73) {
                        throw new IllegalStateException();
                     }

                     if(target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength) <= startPos + (long)requested) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }

                        copyEnd = target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength);
                        break findEnd;
                     }
                  }

                  if(startPos + (long)requested > target.markPos * 1843679832920027263L) {
                     if(guard != 73) {
                        return;
                     }

                     if(startPos + (long)requested <= target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength)) {
                        copyEnd = startPos + (long)requested;
                     }
                  }
               }

               // The overlap is copied into dest at its distance from startPos. When it reaches
               // past the current position, the position jumps to copyEnd and len shrinks by those
               // bytes, since they are now supplied.
               if(copyStart > -1L && copyEnd > copyStart) {
                  System.arraycopy(target.markBuffer, (int)(copyStart - target.markPos * 1843679832920027263L), dest, (int)(copyStart - startPos) + startOffset, (int)(copyEnd - copyStart));
                  if(copyEnd > target.position * -1275372241871452711L) {
                     if(guard != 73) {
                        throw new IllegalStateException();
                     }

                     len = (int)((long)len - (copyEnd - target.position * -1275372241871452711L));
                     target.position = copyEnd * 138994277252360809L;
                  }
               }
            }
         } catch (IOException e) {
            target.syncedPos = 2066504905718312291L;
            throw e;
         }

         // Any bytes still missing after the file, cache and overlay steps mean the request
         // reached beyond both the file and the pending span.
         if(len > 0) {
            throw new EOFException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.au(" + ')');
      }
   }

   /**
    * Instance write without guard checks; it follows the same steps as writeBytes. highWater
    * first, then a flush if the position is outside the span, then a split when the span would
    * overflow, and finally either a direct write with cache patching or an append to the span.
    */
   public void writeSpan(byte[] src, int offset, int len) throws IOException {
      try {
         if(len + this.position * -1275372241871452711L > this.highWater * -3001655458552760401L) {
            this.highWater = (len + this.position * -1275372241871452711L) * -6280333369935397041L;
         }

         // Position inside the span, or exactly at its end, keeps the span open; any other
         // position flushes it so markBuffer holds one run.
         if(-1L != this.markPos * 1843679832920027263L && (this.position * -1275372241871452711L < 1843679832920027263L * this.markPos || this.position * -1275372241871452711L > this.markPos * 1843679832920027263L + this.markLength * 599818543)) {
            this.flushMark(1802108485);
         }

         // The capacity test uses markBuffer.length, not markLength, so a write may extend the
         // span as long as the span stays within the array.
         if(-1L != 1843679832920027263L * this.markPos && this.position * -1275372241871452711L + len > (long)this.markBuffer.length + this.markPos * 1843679832920027263L) {
            int count = (int)((long)this.markBuffer.length - (this.position * -1275372241871452711L - this.markPos * 1843679832920027263L));
            System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -1275372241871452711L - this.markPos * 1843679832920027263L), count);
            this.position += (long)count * 138994277252360809L;
            offset += count;
            len -= count;
            this.markLength = 1235248591 * this.markBuffer.length;
            this.flushMark(1802108485);
         }

         long copyEnd;
         // Only writes whose remainder exceeds the span's capacity go direct. A write exactly as
         // long as markBuffer is still buffered.
         if(len > this.markBuffer.length) {
            if(7452319448592958389L * this.syncedPos != this.position * -1275372241871452711L) {
               this.store.seekChecked(this.position * -1275372241871452711L);
               this.syncedPos = -6081893118885341163L * this.position;
            }

            this.store.writeChecked(src, offset, len, -745849826);
            this.syncedPos += -2066504905718312291L * len;
            if(this.syncedPos * 7452319448592958389L > this.length * -5604153190585693499L) {
               this.length = this.syncedPos * 6539385349650261041L;
            }

            long copyStart = -1L;
            copyEnd = -1L;
            // Cache overlap start: the write's start if it falls inside the cache, or else the
            // cache's start if the write begins before it.
            if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
               copyStart = this.position * -1275372241871452711L;
            } else if(this.bufferStart * -6165171148944474819L >= this.position * -1275372241871452711L && this.bufferStart * -6165171148944474819L < this.position * -1275372241871452711L + (long)len) {
               copyStart = this.bufferStart * -6165171148944474819L;
            }

            // Cache overlap end: the write's end if it falls inside the cache, or else the cache's
            // end if the write runs past it.
            if(this.position * -1275372241871452711L + (long)len > this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L + (long)len <= this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
               copyEnd = this.position * -1275372241871452711L + (long)len;
            } else if(this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit > this.position * -1275372241871452711L && this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit <= this.position * -1275372241871452711L + (long)len) {
               copyEnd = this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit;
            }

            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(src, (int)(copyStart + (long)offset - this.position * -1275372241871452711L), this.buffer, (int)(copyStart - this.bufferStart * -6165171148944474819L), (int)(copyEnd - copyStart));
            }

            this.position += (long)len * 138994277252360809L;
         } else if(len > 0) {
            if(1843679832920027263L * this.markPos == -1L) {
               this.markPos = this.position * 5574014322353937831L;
            }

            System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), len);
            this.position += (long)len * 138994277252360809L;
            if(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos > (long)(599818543 * this.markLength)) {
               this.markLength = 1235248591 * (int)(this.position * -1275372241871452711L - this.markPos * 1843679832920027263L);
            }
         }
      } catch (IOException e) {
         // The failed store call left the file pointer unknown. The recorded value is replaced
         // before the exception is rethrown.
         this.syncedPos = 2066504905718312291L;
         throw e;
      }
   }

   /**
    * Same as seek, without the exception wrapping. A negative value throws IOException and the
    * position is left as it was.
    */
   public void setPosition(long pos) throws IOException {
      if(pos < 0L) {
         throw new IOException("");
      } else {
         this.position = pos * 138994277252360809L;
      }
   }

   /**
    * Returns highWater, including writes that are still pending in markBuffer.
    */
   public long getHighWaterMark() {
      return this.highWater * -3001655458552760401L;
   }

   /**
    * Returns the store's file.
    */
   public final File getStoreFile() {
      return this.store.getFileChecked((byte)19);
   }

   /**
    * Static twin of writeSpan that acts on target. Its rules for highWater, flushing, capacity
    * splitting, the direct write and the cache patch are the same.
    */
   public static void writeInto(RandomAccessBuffer target, byte[] src, int offset, int len) throws IOException {
      try {
         if(len + target.position * -1275372241871452711L > target.highWater * -3001655458552760401L) {
            target.highWater = (len + target.position * -1275372241871452711L) * -6280333369935397041L;
         }

         if(-1L != target.markPos * 1843679832920027263L && (target.position * -1275372241871452711L < 1843679832920027263L * target.markPos || target.position * -1275372241871452711L > target.markPos * 1843679832920027263L + (long)(target.markLength * 599818543))) {
            target.flushMark(1802108485);
         }

         // Example of the split: capacity 50, markPos 0, markLength 30, position 30, len 70. Then
         // 20 bytes fill the span to 50 and are flushed, and the other 50 bytes, not over
         // capacity, open a new span at 50.
         if(-1L != target.markPos * 1843679832920027263L && target.position * -1275372241871452711L + (long)len > (long)target.markBuffer.length + target.markPos * 1843679832920027263L) {
            int count = (int)((long)target.markBuffer.length - (target.position * -1275372241871452711L - target.markPos * 1843679832920027263L));
            System.arraycopy(src, offset, target.markBuffer, (int)(target.position * -1275372241871452711L - target.markPos * 1843679832920027263L), count);
            target.position += (long)count * 138994277252360809L;
            offset += count;
            len -= count;
            target.markLength = 1235248591 * target.markBuffer.length;
            target.flushMark(1802108485);
         }

         long copyEnd;
         // A direct write also updates syncedPos and length, so a later read of the same bytes
         // needs no seek only if it starts where this write ended.
         if(len > target.markBuffer.length) {
            if(7452319448592958389L * target.syncedPos != target.position * -1275372241871452711L) {
               target.store.seekChecked(target.position * -1275372241871452711L);
               target.syncedPos = -6081893118885341163L * target.position;
            }

            target.store.writeChecked(src, offset, len, -745849826);
            target.syncedPos += -2066504905718312291L * len;
            if(target.syncedPos * 7452319448592958389L > target.length * -5604153190585693499L) {
               target.length = target.syncedPos * 6539385349650261041L;
            }

            long copyStart = -1L;
            copyEnd = -1L;
            if(target.position * -1275372241871452711L >= target.bufferStart * -6165171148944474819L && target.position * -1275372241871452711L < target.bufferStart * -6165171148944474819L + -1559249693 * target.bufferLimit) {
               copyStart = target.position * -1275372241871452711L;
            } else if(target.bufferStart * -6165171148944474819L >= target.position * -1275372241871452711L && target.bufferStart * -6165171148944474819L < target.position * -1275372241871452711L + (long)len) {
               copyStart = target.bufferStart * -6165171148944474819L;
            }

            if(target.position * -1275372241871452711L + (long)len > target.bufferStart * -6165171148944474819L && target.position * -1275372241871452711L + (long)len <= target.bufferStart * -6165171148944474819L + -1559249693 * target.bufferLimit) {
               copyEnd = target.position * -1275372241871452711L + (long)len;
            } else if(target.bufferStart * -6165171148944474819L + -1559249693 * target.bufferLimit > target.position * -1275372241871452711L && target.bufferStart * -6165171148944474819L + -1559249693 * target.bufferLimit <= target.position * -1275372241871452711L + (long)len) {
               copyEnd = target.bufferStart * -6165171148944474819L + -1559249693 * target.bufferLimit;
            }

            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(src, (int)(copyStart + (long)offset - target.position * -1275372241871452711L), target.buffer, (int)(copyStart - target.bufferStart * -6165171148944474819L), (int)(copyEnd - copyStart));
            }

            target.position += (long)len * 138994277252360809L;
         } else if(len > 0) {
            // When no span is open the new one is anchored at this write's position.
            if(1843679832920027263L * target.markPos == -1L) {
               target.markPos = target.position * 5574014322353937831L;
            }

            System.arraycopy(src, offset, target.markBuffer, (int)(target.position * -1275372241871452711L - 1843679832920027263L * target.markPos), len);
            target.position += (long)len * 138994277252360809L;
            if(target.position * -1275372241871452711L - 1843679832920027263L * target.markPos > (long)(599818543 * target.markLength)) {
               target.markLength = 1235248591 * (int)(target.position * -1275372241871452711L - target.markPos * 1843679832920027263L);
            }
         }
      } catch (IOException e) {
         // The recorded file pointer is overwritten before the IOException goes on to the caller.
         target.syncedPos = 2066504905718312291L;
         throw e;
      }
   }

   /**
    * Returns the store's file.
    */
   public final File getPathFile() {
      return this.store.getFileChecked((byte)19);
   }

   /**
    * Reads len bytes at the position into dest, with the same steps as readInto but no guard. A
    * short read throws EOFException after moving the position past whatever was supplied.
    */
   public void readRange(byte[] dest, int offset, int len) throws IOException {
      long startPos;
      try {
         if(offset + len > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + len - dest.length);
         }

         // Only a request that lies wholly inside the span takes this shortcut; one that straddles
         // the span's edge goes the long way and gets the span bytes from the overlay.
         if(1843679832920027263L * this.markPos != -1L && this.position * -1275372241871452711L >= 1843679832920027263L * this.markPos && len + this.position * -1275372241871452711L <= this.markPos * 1843679832920027263L + (long)(this.markLength * 599818543)) {
            System.arraycopy(this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), dest, offset, len);
            this.position += (long)len * 138994277252360809L;
            return;
         }

         startPos = this.position * -1275372241871452711L;
         int startOffset = offset;
         int requested = len;
         int count;
         // The cache part counts from the position to the cache end, capped at len.
         if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + this.bufferLimit * -1559249693) {
            count = (int)((long)(-1559249693 * this.bufferLimit) - (this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L));
            if(count > len) {
               count = len;
            }

            System.arraycopy(this.buffer, (int)(this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L), dest, offset, count);
            this.position += (long)count * 138994277252360809L;
            offset += count;
            len -= count;
         }

         // Large remainders bypass the cache. The explicit seek keeps syncedPos correct, even
         // though the cache copy above moved position without moving the file pointer.
         if(len > this.buffer.length) {
            this.store.seekChecked(this.position * -1275372241871452711L);
            this.syncedPos = -6081893118885341163L * this.position;

            while(len > 0) {
               count = this.store.readTracked(dest, offset, len, (byte)-117);
               if(-1 == count) {
                  break;
               }

               this.syncedPos += -2066504905718312291L * count;
               this.position += 138994277252360809L * count;
               offset += count;
               len -= count;
            }
         } else if(len > 0) {
            // The refill starts at the current position, so the needed bytes begin at buffer index
            // 0.
            refillChecked(this, 2093569678);
            count = len;
            if(len > -1559249693 * this.bufferLimit) {
               count = -1559249693 * this.bufferLimit;
            }

            System.arraycopy(this.buffer, 0, dest, offset, count);
            offset += count;
            len -= count;
            this.position += 138994277252360809L * count;
         }

         if(-1L != 1843679832920027263L * this.markPos) {
            int end;
            // Zero-fill example: file length 1000, span from 1010 with 20 bytes, position 995, len
            // 30. The refill supplies 5 bytes. Then the gap from 1000 to 1009 becomes 10 zeros and
            // the position reaches 1010 with 15 bytes left.
            if(this.markPos * 1843679832920027263L > this.position * -1275372241871452711L && len > 0) {
               end = offset + (int)(this.markPos * 1843679832920027263L - this.position * -1275372241871452711L);
               if(end > offset + len) {
                  end = offset + len;
               }

               while(offset < end) {
                  dest[offset++] = 0;
                  --len;
                  this.position += 138994277252360809L;
               }
            }

            long copyStart = -1L;
            long copyEnd = -1L;
            // In that example startPos is 995 and the request ends at 1025. copyStart becomes 1010
            // because the span starts inside the request, and copyEnd becomes 1025 because the
            // request ends inside the span.
            if(this.markPos * 1843679832920027263L >= startPos && this.markPos * 1843679832920027263L < startPos + (long)requested) {
               copyStart = this.markPos * 1843679832920027263L;
            } else if(startPos >= this.markPos * 1843679832920027263L && startPos < this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyStart = startPos;
            }

            if(this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) > startPos && this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) <= startPos + (long)requested) {
               copyEnd = this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength);
            } else if(startPos + (long)requested > this.markPos * 1843679832920027263L && startPos + (long)requested <= this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyEnd = startPos + (long)requested;
            }

            if(copyStart > -1L && copyEnd > copyStart) {
               // The 15 span bytes go to dest at startOffset plus 15. The position moves to 1025,
               // len reaches 0, and no EOFException is thrown.
               System.arraycopy(this.markBuffer, (int)(copyStart - this.markPos * 1843679832920027263L), dest, (int)(copyStart - startPos) + startOffset, (int)(copyEnd - copyStart));
               if(copyEnd > this.position * -1275372241871452711L) {
                  len = (int)((long)len - (copyEnd - this.position * -1275372241871452711L));
                  this.position = copyEnd * 138994277252360809L;
               }
            }
         }
      } catch (IOException e) {
         this.syncedPos = 2066504905718312291L;
         throw e;
      }

      // Thrown after the IOException handler, so the position and dest keep the partial result.
      if(len > 0) {
         throw new EOFException();
      }
   }

   /**
    * Fills all of dest through readInto with its required guard value. The guard argument here is
    * not read, and runtime exceptions are wrapped.
    */
   public void readFully(byte[] dest, int guard) throws IOException {
      try {
         readInto(this, dest, 0, dest.length, (byte)73);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.al(" + ')');
      }
   }

   /**
    * Writes the pending span to the file at markPos. It then copies the span's overlap into the
    * read cache and closes the span. A call with no open span does nothing. Once the span is open,
    * a guard other than 1802108485 throws IllegalStateException, or returns before the cache patch
    * and the reset.
    */
   public void flushMark(int guard) throws IOException {
      try {
         if(1843679832920027263L * this.markPos != -1L) {
            if(guard != 1802108485) {
               throw new IllegalStateException();
            }

            // A seek happens only if the file pointer is not already at markPos, as it is after
            // sequential writes that ended there.
            if(this.markPos * 1843679832920027263L != this.syncedPos * 7452319448592958389L) {
               if(guard != 1802108485) {
                  throw new IllegalStateException();
               }

               this.store.seekChecked(1843679832920027263L * this.markPos);
               this.syncedPos = 2962735613262998499L * this.markPos;
            }

            // All markLength bytes are written in one call; the file pointer then sits at the
            // span's end.
            this.store.writeChecked(this.markBuffer, 0, this.markLength * 599818543, -745849826);
            this.syncedPos += -8188321179994830893L * this.markLength;
            if(7452319448592958389L * this.syncedPos > this.length * -5604153190585693499L) {
               if(guard != 1802108485) {
                  throw new IllegalStateException();
               }

               this.length = 6539385349650261041L * this.syncedPos;
            }

            // The cache may hold the old bytes of this range. The overlap is copied from
            // markBuffer into buffer, using the same start and end rules as the direct-write
            // patch.
            long copyStart = -1L;
            long copyEnd = -1L;
            if(1843679832920027263L * this.markPos >= -6165171148944474819L * this.bufferStart && 1843679832920027263L * this.markPos < -6165171148944474819L * this.bufferStart + -1559249693 * this.bufferLimit) {
               copyStart = this.markPos * 1843679832920027263L;
            } else if(-6165171148944474819L * this.bufferStart >= 1843679832920027263L * this.markPos && -6165171148944474819L * this.bufferStart < (long)(599818543 * this.markLength) + 1843679832920027263L * this.markPos) {
               copyStart = this.bufferStart * -6165171148944474819L;
            }

            if((long)(599818543 * this.markLength) + this.markPos * 1843679832920027263L > -6165171148944474819L * this.bufferStart && (long)(599818543 * this.markLength) + 1843679832920027263L * this.markPos <= -1559249693 * this.bufferLimit + -6165171148944474819L * this.bufferStart) {
               copyEnd = (long)(599818543 * this.markLength) + 1843679832920027263L * this.markPos;
            } else if(-1559249693 * this.bufferLimit + -6165171148944474819L * this.bufferStart > this.markPos * 1843679832920027263L && this.bufferLimit * -1559249693 + this.bufferStart * -6165171148944474819L <= (long)(599818543 * this.markLength) + 1843679832920027263L * this.markPos) {
               copyEnd = -6165171148944474819L * this.bufferStart + this.bufferLimit * -1559249693;
            }

            if(copyStart > -1L) {
               if(guard != 1802108485) {
                  throw new IllegalStateException();
               }

               if(copyEnd > copyStart) {
                  if(guard != 1802108485) {
                     return;
                  }

                  System.arraycopy(this.markBuffer, (int)(copyStart - 1843679832920027263L * this.markPos), this.buffer, (int)(copyStart - this.bufferStart * -6165171148944474819L), (int)(copyEnd - copyStart));
               }
            }

            // The span is closed only after the write and the cache patch succeeded. If the store
            // throws, markPos and markLength still describe the data that was not written.
            this.markPos = -9128613769154383743L;
            this.markLength = 0;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.am(" + ')');
      }
   }

   /**
    * Takes the tracked length from the store's current length, and highWater is derived from that
    * same value. It allocates the cache and the span buffer at the given sizes and starts at
    * position 0 with no span open and an empty cache.
    */
   public RandomAccessBuffer(BoundedFile store, int bufferSize, int markSize) throws IOException {
      this.store = store;
      this.highWater = (this.length = store.getLengthOrThrow(-1838481063) * 3383829641768756237L) * -5487877935153803829L;
      this.buffer = new byte[bufferSize];
      this.markBuffer = new byte[markSize];
      this.position = 0L;
   }

   /**
    * Another instance read with the same steps as readRange: span shortcut, cache, direct or
    * refill read, zero gap, overlay, then EOFException for anything missing.
    */
   public void readSpan(byte[] dest, int offset, int len) throws IOException {
      long startPos;
      try {
         if(offset + len > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + len - dest.length);
         }

         if(1843679832920027263L * this.markPos != -1L && this.position * -1275372241871452711L >= 1843679832920027263L * this.markPos && len + this.position * -1275372241871452711L <= this.markPos * 1843679832920027263L + (long)(this.markLength * 599818543)) {
            System.arraycopy(this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), dest, offset, len);
            this.position += (long)len * 138994277252360809L;
            return;
         }

         startPos = this.position * -1275372241871452711L;
         int startOffset = offset;
         int requested = len;
         int count;
         if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
            count = (int)((long)(-1559249693 * this.bufferLimit) - (this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L));
            if(count > len) {
               count = len;
            }

            System.arraycopy(this.buffer, (int)(this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L), dest, offset, count);
            this.position += (long)count * 138994277252360809L;
            offset += count;
            len -= count;
         }

         // The test compares with buffer.length, not bufferLimit, so a remainder up to the cache's
         // full size is served by a single refill.
         if(len > this.buffer.length) {
            this.store.seekChecked(this.position * -1275372241871452711L);
            this.syncedPos = -6081893118885341163L * this.position;

            while(len > 0) {
               count = this.store.readTracked(dest, offset, len, (byte)7);
               if(-1 == count) {
                  break;
               }

               this.syncedPos += -2066504905718312291L * count;
               this.position += 138994277252360809L * count;
               offset += count;
               len -= count;
            }
         } else if(len > 0) {
            refillChecked(this, 2062496692);
            count = len;
            if(len > -1559249693 * this.bufferLimit) {
               count = -1559249693 * this.bufferLimit;
            }

            System.arraycopy(this.buffer, 0, dest, offset, count);
            offset += count;
            len -= count;
            this.position += 138994277252360809L * count;
         }

         if(-1L != 1843679832920027263L * this.markPos) {
            int end;
            // Zero filling needs both a span that starts beyond the position and bytes still owed.
            // If the file already supplied everything, len is 0 and the loop is skipped.
            if(this.markPos * 1843679832920027263L > this.position * -1275372241871452711L && len > 0) {
               end = offset + (int)(this.markPos * 1843679832920027263L - this.position * -1275372241871452711L);
               if(end > offset + len) {
                  end = offset + len;
               }

               while(offset < end) {
                  dest[offset++] = 0;
                  --len;
                  this.position += 138994277252360809L;
               }
            }

            long copyStart = -1L;
            long copyEnd = -1L;
            if(this.markPos * 1843679832920027263L >= startPos && this.markPos * 1843679832920027263L < startPos + (long)requested) {
               copyStart = this.markPos * 1843679832920027263L;
            } else if(startPos >= this.markPos * 1843679832920027263L && startPos < this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyStart = startPos;
            }

            if(this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) > startPos && this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) <= startPos + (long)requested) {
               copyEnd = this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength);
            } else if(startPos + (long)requested > this.markPos * 1843679832920027263L && startPos + (long)requested <= this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyEnd = startPos + (long)requested;
            }

            // When the span starts before startPos, copyStart is startPos, and the overlay begins
            // at dest index startOffset.
            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(this.markBuffer, (int)(copyStart - this.markPos * 1843679832920027263L), dest, (int)(copyStart - startPos) + startOffset, (int)(copyEnd - copyStart));
               if(copyEnd > this.position * -1275372241871452711L) {
                  len = (int)((long)len - (copyEnd - this.position * -1275372241871452711L));
                  this.position = copyEnd * 138994277252360809L;
               }
            }
         }
      } catch (IOException e) {
         this.syncedPos = 2066504905718312291L;
         throw e;
      }

      if(len > 0) {
         throw new EOFException();
      }
   }

   /**
    * Static read on target with the same steps as readRange, without guard checks and without
    * runtime exception wrapping.
    */
   public static void readFromBuffer(RandomAccessBuffer target, byte[] dest, int offset, int len) throws IOException {
      if(target == null) {
         target.finish();
      }

      long startPos;
      try {
         if(offset + len > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + len - dest.length);
         }

         // The shortcut test includes the span's end: a request ending exactly at markPos plus
         // markLength is still served from markBuffer.
         if(1843679832920027263L * target.markPos != -1L && target.position * -1275372241871452711L >= 1843679832920027263L * target.markPos && len + target.position * -1275372241871452711L <= target.markPos * 1843679832920027263L + (long)(target.markLength * 599818543)) {
            System.arraycopy(target.markBuffer, (int)(target.position * -1275372241871452711L - 1843679832920027263L * target.markPos), dest, offset, len);
            target.position += (long)len * 138994277252360809L;
            return;
         }

         startPos = target.position * -1275372241871452711L;
         int startOffset = offset;
         int requested = len;
         int count;
         if(target.position * -1275372241871452711L >= target.bufferStart * -6165171148944474819L && target.position * -1275372241871452711L < target.bufferStart * -6165171148944474819L + -1559249693 * target.bufferLimit) {
            count = (int)((long)(-1559249693 * target.bufferLimit) - (target.position * -1275372241871452711L - target.bufferStart * -6165171148944474819L));
            if(count > len) {
               count = len;
            }

            System.arraycopy(target.buffer, (int)(target.position * -1275372241871452711L - target.bufferStart * -6165171148944474819L), dest, offset, count);
            target.position += (long)count * 138994277252360809L;
            offset += count;
            len -= count;
         }

         // The direct-read loop stops at -1. Bytes left unread then come from the span overlay or
         // end in EOFException.
         if(len > target.buffer.length) {
            target.store.seekChecked(target.position * -1275372241871452711L);
            target.syncedPos = -6081893118885341163L * target.position;

            while(len > 0) {
               count = target.store.readTracked(dest, offset, len, (byte)-118);
               if(-1 == count) {
                  break;
               }

               target.syncedPos += -2066504905718312291L * count;
               target.position += 138994277252360809L * count;
               offset += count;
               len -= count;
            }
         } else if(len > 0) {
            refillChecked(target, 2000587337);
            count = len;
            if(len > target.bufferLimit * -1559249693) {
               count = target.bufferLimit * -1559249693;
            }

            System.arraycopy(target.buffer, 0, dest, offset, count);
            offset += count;
            len -= count;
            target.position += 138994277252360809L * count;
         }

         // The overlay runs even when the file supplied all bytes, because pending bytes must
         // replace older file contents in the same range.
         if(-1L != 1843679832920027263L * target.markPos) {
            int end;
            if(target.markPos * 1843679832920027263L > target.position * -1275372241871452711L && len > 0) {
               end = offset + (int)(target.markPos * 1843679832920027263L - target.position * -1275372241871452711L);
               if(end > offset + len) {
                  end = offset + len;
               }

               while(offset < end) {
                  dest[offset++] = 0;
                  --len;
                  target.position += 138994277252360809L;
               }
            }

            long copyStart = -1L;
            long copyEnd = -1L;
            if(target.markPos * 1843679832920027263L >= startPos && target.markPos * 1843679832920027263L < startPos + (long)requested) {
               copyStart = target.markPos * 1843679832920027263L;
            } else if(startPos >= target.markPos * 1843679832920027263L && startPos < target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength)) {
               copyStart = startPos;
            }

            if(target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength) > startPos && target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength) <= startPos + (long)requested) {
               copyEnd = target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength);
            } else if(startPos + (long)requested > target.markPos * 1843679832920027263L && startPos + (long)requested <= target.markPos * 1843679832920027263L + (long)(599818543 * target.markLength)) {
               copyEnd = startPos + (long)requested;
            }

            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(target.markBuffer, (int)(copyStart - target.markPos * 1843679832920027263L), dest, (int)(copyStart - startPos) + startOffset, (int)(copyEnd - copyStart));
               if(copyEnd > target.position * -1275372241871452711L) {
                  len = (int)((long)len - (copyEnd - target.position * -1275372241871452711L));
                  target.position = copyEnd * 138994277252360809L;
               }
            }
         }
      } catch (IOException e) {
         target.syncedPos = 2066504905718312291L;
         throw e;
      }

      if(len > 0) {
         throw new EOFException();
      }
   }

   /**
    * Same as close: flush the pending span, then close the store.
    */
   public void finish() throws IOException {
      this.flushMark(1802108485);
      this.store.close(1581206783);
   }

   /**
    * Static access to the store's file for target. Runtime exceptions are wrapped.
    */
   public static File getFileOf(RandomAccessBuffer target, int guard) {
      if(target == null) {
         return target.getFileFor(guard);
      }

      try {
         return target.store.getFileChecked((byte)19);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.ag(" + ')');
      }
   }

   /**
    * Static close for target: flushes the span, then closes the store. Runtime exceptions are
    * wrapped with this method's tag.
    */
   public static void closeStatic(RandomAccessBuffer target, int guard) throws IOException {
      if(target == null) {
         target.closeQuiet(guard);
         return;
      }

      try {
         target.flushMark(1802108485);
         target.store.close(-222252752);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.ax(" + ')');
      }
   }

   /**
    * Write path with the same steps as writeSpan. The single long variable span first holds the
    * length of the piece that fills the span, and is later reused as the cache overlap start.
    */
   public void writeRange(byte[] src, int offset, int len) throws IOException {
      long span;
      try {
         if(len + this.position * -1275372241871452711L > this.highWater * -3001655458552760401L) {
            this.highWater = (len + this.position * -1275372241871452711L) * -6280333369935397041L;
         }

         if(-1L != this.markPos * 1843679832920027263L && (this.position * -1275372241871452711L < 1843679832920027263L * this.markPos || this.position * -1275372241871452711L > this.markPos * 1843679832920027263L + (long)(this.markLength * 599818543))) {
            this.flushMark(1802108485);
         }

         if(-1L != 1843679832920027263L * this.markPos && this.position * -1275372241871452711L + (long)len > (long)this.markBuffer.length + this.markPos * 1843679832920027263L) {
            span = (long)this.markBuffer.length - (this.position * -1275372241871452711L - this.markPos * 1843679832920027263L);
            System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -1275372241871452711L - this.markPos * 1843679832920027263L), (int)span);
            this.position += span * 138994277252360809L;
            // Compound assignment narrows the long to int implicitly. This is exact because span
            // never exceeds markBuffer.length.
            offset += span;
            len -= span;
            this.markLength = 1235248591 * this.markBuffer.length;
            this.flushMark(1802108485);
         }

         long copyEnd;
         if(len > this.markBuffer.length) {
            if(7452319448592958389L * this.syncedPos != this.position * -1275372241871452711L) {
               this.store.seekChecked(this.position * -1275372241871452711L);
               this.syncedPos = -6081893118885341163L * this.position;
            }

            this.store.writeChecked(src, offset, len, -745849826);
            this.syncedPos += -2066504905718312291L * len;
            if(this.syncedPos * 7452319448592958389L > this.length * -5604153190585693499L) {
               this.length = this.syncedPos * 6539385349650261041L;
            }

            // From here span plays the copyStart role: it stays -1 when the written range and the
            // cache window do not overlap.
            span = -1L;
            copyEnd = -1L;
            if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
               span = this.position * -1275372241871452711L;
            } else if(this.bufferStart * -6165171148944474819L >= this.position * -1275372241871452711L && this.bufferStart * -6165171148944474819L < this.position * -1275372241871452711L + (long)len) {
               span = this.bufferStart * -6165171148944474819L;
            }

            if(this.position * -1275372241871452711L + (long)len > this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L + (long)len <= this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
               copyEnd = this.position * -1275372241871452711L + (long)len;
            } else if(this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit > this.position * -1275372241871452711L && this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit <= this.position * -1275372241871452711L + (long)len) {
               copyEnd = this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit;
            }

            if(span > -1L && copyEnd > span) {
               System.arraycopy(src, (int)(span + (long)offset - this.position * -1275372241871452711L), this.buffer, (int)(span - this.bufferStart * -6165171148944474819L), (int)(copyEnd - span));
            }

            this.position += (long)len * 138994277252360809L;
         } else if(len > 0) {
            if(1843679832920027263L * this.markPos == -1L) {
               this.markPos = this.position * 5574014322353937831L;
            }

            System.arraycopy(src, offset, this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), len);
            this.position += (long)len * 138994277252360809L;
            if(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos > (long)(599818543 * this.markLength)) {
               this.markLength = 1235248591 * (int)(this.position * -1275372241871452711L - this.markPos * 1843679832920027263L);
            }
         }
      } catch (IOException e) {
         this.syncedPos = 2066504905718312291L;
         throw e;
      }
   }

   /**
    * Flushes and closes without declaring IOException. Through rethrow, any checked exception
    * still reaches the caller unchanged.
    */
   public void closeQuiet(int guard) {
      try {
         try {
            this.flushMark(1802108485);
            this.store.close(-222252752);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abl.ax(" + ')');
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Returns the store's file; runtime exceptions are wrapped.
    */
   public final File getFileFor(int guard) {
      try {
         return this.store.getFileChecked((byte)19);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.ag(" + ')');
      }
   }

   /**
    * Reads all of dest like readFully, but with no checked exceptions declared. An IOException or
    * EOFException is still thrown as is through rethrow.
    */
   public void readUnchecked(byte[] dest) {
      try {
         readInto(this, dest, 0, dest.length, (byte)73);
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Guarded refill used by every shown read path. It matches fillBuffer, except that inside the
    * loop a guard of 1976233458 or less throws IllegalStateException, and every shown caller
    * passes a larger value. Runtime exceptions are wrapped.
    */
   public static void refillChecked(RandomAccessBuffer target, int guard) throws IOException {
      if(target == null) {
         target.refillCore(guard);
      }

      try {
         target.bufferLimit = 0;
         // Seek only if the file pointer is not already at the position. After a sequential read
         // it usually is, so that step is skipped.
         if(target.position * -1275372241871452711L != 7452319448592958389L * target.syncedPos) {
            target.store.seekChecked(target.position * -1275372241871452711L);
            target.syncedPos = -6081893118885341163L * target.position;
         }

         target.bufferStart = target.position * 5555993552439749837L;

         // After each chunk the guard is checked again, and the next chunk starts at the index
         // just past the bytes read so far.
         while(target.bufferLimit * -1559249693 < target.buffer.length) {
            if(guard <= 1976233458) {
               throw new IllegalStateException();
            }

            int chunk = target.buffer.length - target.bufferLimit * -1559249693;
            if(chunk > CHUNK_SIZE) {
               if(guard <= 1976233458) {
                  throw new IllegalStateException();
               }

               chunk = CHUNK_SIZE;
            }

            int count = target.store.readTracked(target.buffer, target.bufferLimit * -1559249693, chunk, (byte)-20);
            if(count == -1) {
               break;
            }

            target.syncedPos += -2066504905718312291L * count;
            target.bufferLimit += count * 1449355467;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "abl.as(" + ')');
      }
   }

   /**
    * Throws any Throwable, checked or not, from a method that declares none. The cast to the type
    * variable is erased at run time, so the compiler's checked-exception rule is not enforced. The
    * return type lets callers write throw rethrow(t).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Same refill as refillChecked, with the same guard rule, but it seeks with seekTo and passes
    * all exceptions through rethrow, so it declares none.
    */
   void refillCore(int guard) {
      try {
         try {
            this.bufferLimit = 0;
            if(this.position * -1275372241871452711L != 7452319448592958389L * this.syncedPos) {
               this.store.seekTo(this.position * -1275372241871452711L);
               this.syncedPos = -6081893118885341163L * this.position;
            }

            this.bufferStart = this.position * 5555993552439749837L;

            while(this.bufferLimit * -1559249693 < this.buffer.length) {
               if(guard <= 1976233458) {
                  throw new IllegalStateException();
               }

               int chunk = this.buffer.length - this.bufferLimit * -1559249693;
               if(chunk > CHUNK_SIZE) {
                  if(guard <= 1976233458) {
                     throw new IllegalStateException();
                  }

                  chunk = CHUNK_SIZE;
               }

               int count = this.store.readTracked(this.buffer, this.bufferLimit * -1559249693, chunk, (byte)-20);
               if(count == -1) {
                  break;
               }

               this.syncedPos += -2066504905718312291L * count;
               this.bufferLimit += count * 1449355467;
            }

         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abl.as(" + ')');
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Instance version of readInto with the same guard value 73 and the same steps. Any
    * IOException, including EOFException, leaves through rethrow without being declared.
    */
   public void readChunked(byte[] dest, int offset, int len, byte guard) {
      try {
         try {
            try {
               if(offset + len > dest.length) {
                  if(guard != 73) {
                     throw new IllegalStateException();
                  }

                  throw new ArrayIndexOutOfBoundsException(offset + len - dest.length);
               }

               // With a span open, a guard other than 73 returns at once with dest untouched and
               // the position unchanged.
               if(1843679832920027263L * this.markPos != -1L) {
                  if(guard != 73) {
                     return;
                  }

                  if(this.position * -1275372241871452711L >= 1843679832920027263L * this.markPos) {
                     if(guard != 73) {
                        return;
                     }

                     if(len + this.position * -1275372241871452711L <= this.markPos * 1843679832920027263L + (long)(this.markLength * 599818543)) {
                        System.arraycopy(this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), dest, offset, len);
                        this.position += (long)len * 138994277252360809L;
                        return;
                     }
                  }
               }

               long startPos = this.position * -1275372241871452711L;
               int startOffset = offset;
               int requested = len;
               if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L) {
                  if(guard != 73) {
                     throw new IllegalStateException();
                  }

                  if(this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
                     if(guard != 73) {
                        throw new IllegalStateException();
                     }

                     int count = (int)((long)(-1559249693 * this.bufferLimit) - (this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L));
                     if(count > len) {
                        count = len;
                     }

                     System.arraycopy(this.buffer, (int)(this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L), dest, offset, count);
                     this.position += (long)count * 138994277252360809L;
                     offset += count;
                     len -= count;
                  }
               }

               // Direct-read branch. When readTracked returns -1 the loop stops and the missing
               // bytes are settled by the overlay or by EOFException.
               if(len > this.buffer.length) {
                  if(guard != 73) {
                     throw new IllegalStateException();
                  }

                  this.store.seekChecked(this.position * -1275372241871452711L);
                  this.syncedPos = -6081893118885341163L * this.position;

                  while(len > 0) {
                     int count = this.store.readTracked(dest, offset, len, (byte)20);
                     if(-1 == count) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }
                        break;
                     }

                     this.syncedPos += -2066504905718312291L * count;
                     this.position += 138994277252360809L * count;
                     offset += count;
                     len -= count;
                  }
               } else if(len > 0) {
                  if(guard != 73) {
                     throw new IllegalStateException();
                  }

                  // The refill passes its own guard value, which refillChecked requires to be
                  // above 1976233458.
                  refillChecked(this, 2145180212);
                  int count = len;
                  if(count > this.bufferLimit * -1559249693) {
                     if(guard != 73) {
                        return;
                     }

                     count = this.bufferLimit * -1559249693;
                  }

                  System.arraycopy(this.buffer, 0, dest, offset, count);
                  offset += count;
                  len -= count;
                  this.position += 138994277252360809L * count;
               }

               if(-1L != 1843679832920027263L * this.markPos) {
                  if(guard != 73) {
                     throw new IllegalStateException();
                  }

                  if(this.markPos * 1843679832920027263L > this.position * -1275372241871452711L) {
                     if(guard != 73) {
                        throw new IllegalStateException();
                     }

                     if(len > 0) {
                        if(guard != 73) {
                           return;
                        }

                        // end is the dest index matching markPos, capped at the request's end.
                        // Every slot before it that the file did not supply gets a zero.
                        int end = offset + (int)(this.markPos * 1843679832920027263L - this.position * -1275372241871452711L);
                        if(end > len + offset) {
                           if(guard != 73) {
                              throw new IllegalStateException();
                           }

                           end = offset + len;
                        }

                        while(offset < end) {
                           if(guard != 73) {
                              throw new IllegalStateException();
                           }

                           dest[offset++] = 0;
                           --len;
                           this.position += 138994277252360809L;
                        }
                     }
                  }

                  long copyStart = -1L;
                  long copyEnd = -1L;
                  findStart: {
                     if(this.markPos * 1843679832920027263L >= startPos) {
                        if(guard != 73) {
                           return;
                        }

                        if(this.markPos * 1843679832920027263L < startPos + (long)requested) {
                           if(guard != 73) {
                              throw new IllegalStateException();
                           }

                           copyStart = this.markPos * 1843679832920027263L;
                           break findStart;
                        }
                     }

                     if(startPos >= this.markPos * 1843679832920027263L && startPos < this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }

                        copyStart = startPos;
                     }
                  }

                  findEnd: {
                     if(this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) > startPos) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }

                        if(this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) <= startPos + (long)requested) {
                           if(guard != 73) {
                              throw new IllegalStateException();
                           }

                           copyEnd = this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength);
                           break findEnd;
                        }
                     }

                     if(startPos + (long)requested > this.markPos * 1843679832920027263L) {
                        if(guard != 73) {
                           return;
                        }

                        if(startPos + (long)requested <= this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
                           copyEnd = startPos + (long)requested;
                        }
                     }
                  }

                  // The overlay may overwrite bytes copied earlier from the cache or file, because
                  // the pending span is newer. Only the part beyond the current position counts
                  // toward len.
                  if(copyStart > -1L && copyEnd > copyStart) {
                     System.arraycopy(this.markBuffer, (int)(copyStart - this.markPos * 1843679832920027263L), dest, (int)(copyStart - startPos) + startOffset, (int)(copyEnd - copyStart));
                     if(copyEnd > this.position * -1275372241871452711L) {
                        if(guard != 73) {
                           throw new IllegalStateException();
                        }

                        len = (int)((long)len - (copyEnd - this.position * -1275372241871452711L));
                        this.position = copyEnd * 138994277252360809L;
                     }
                  }
               }
            } catch (IOException e) {
               this.syncedPos = 2066504905718312291L;
               throw e;
            }

            if(len > 0) {
               throw new EOFException();
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "abl.au(" + ')');
         }
      } catch (Throwable t) {
         throw rethrow(t);
      }
   }

   /**
    * Fills the whole of dest through readInto with guard 73; a short read throws EOFException.
    */
   public void readAll(byte[] dest) throws IOException {
      readInto(this, dest, 0, dest.length, (byte)73);
   }

   /**
    * Another instance read with the same steps as readRange. The read path is chosen from the
    * request's position relative to the pending span, the cache window and buffer.length.
    */
   public void readBytes(byte[] dest, int offset, int len) throws IOException {
      long startPos;
      try {
         if(offset + len > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + len - dest.length);
         }

         if(1843679832920027263L * this.markPos != -1L && this.position * -1275372241871452711L >= 1843679832920027263L * this.markPos && len + this.position * -1275372241871452711L <= this.markPos * 1843679832920027263L + (long)(this.markLength * 599818543)) {
            System.arraycopy(this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), dest, offset, len);
            this.position += (long)len * 138994277252360809L;
            return;
         }

         startPos = this.position * -1275372241871452711L;
         int startOffset = offset;
         int requested = len;
         int count;
         // The cache copy only runs when the position lies inside the cache window; a position
         // exactly at its end goes to the refill or direct path.
         if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
            count = (int)((long)(-1559249693 * this.bufferLimit) - (this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L));
            if(count > len) {
               count = len;
            }

            System.arraycopy(this.buffer, (int)(this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L), dest, offset, count);
            this.position += (long)count * 138994277252360809L;
            offset += count;
            len -= count;
         }

         if(len > this.buffer.length) {
            this.store.seekChecked(this.position * -1275372241871452711L);
            this.syncedPos = -6081893118885341163L * this.position;

            while(len > 0) {
               count = this.store.readTracked(dest, offset, len, (byte)-60);
               if(-1 == count) {
                  break;
               }

               this.syncedPos += -2066504905718312291L * count;
               this.position += 138994277252360809L * count;
               offset += count;
               len -= count;
            }
         } else if(len > 0) {
            // A remainder up to buffer.length triggers one refill; a shorter file leaves
            // bufferLimit small and the copy is capped at it.
            refillChecked(this, 2015584195);
            count = len;
            if(len > -1559249693 * this.bufferLimit) {
               count = -1559249693 * this.bufferLimit;
            }

            System.arraycopy(this.buffer, 0, dest, offset, count);
            offset += count;
            len -= count;
            this.position += 138994277252360809L * count;
         }

         if(-1L != 1843679832920027263L * this.markPos) {
            int end;
            // This zero fill covers only the gap before markPos. Bytes owed beyond the span's end
            // are never zero-filled, so they still lead to EOFException.
            if(this.markPos * 1843679832920027263L > this.position * -1275372241871452711L && len > 0) {
               end = offset + (int)(this.markPos * 1843679832920027263L - this.position * -1275372241871452711L);
               if(end > offset + len) {
                  end = offset + len;
               }

               while(offset < end) {
                  dest[offset++] = 0;
                  --len;
                  this.position += 138994277252360809L;
               }
            }

            long copyStart = -1L;
            long copyEnd = -1L;
            if(this.markPos * 1843679832920027263L >= startPos && this.markPos * 1843679832920027263L < startPos + (long)requested) {
               copyStart = this.markPos * 1843679832920027263L;
            } else if(startPos >= this.markPos * 1843679832920027263L && startPos < this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyStart = startPos;
            }

            if(this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) > startPos && this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) <= startPos + (long)requested) {
               copyEnd = this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength);
            } else if(startPos + (long)requested > this.markPos * 1843679832920027263L && startPos + (long)requested <= this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyEnd = startPos + (long)requested;
            }

            // copyEnd must be above copyStart, so an empty overlap copies nothing and leaves the
            // position alone.
            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(this.markBuffer, (int)(copyStart - this.markPos * 1843679832920027263L), dest, (int)(copyStart - startPos) + startOffset, (int)(copyEnd - copyStart));
               if(copyEnd > this.position * -1275372241871452711L) {
                  len = (int)((long)len - (copyEnd - this.position * -1275372241871452711L));
                  this.position = copyEnd * 138994277252360809L;
               }
            }
         }
      } catch (IOException e) {
         this.syncedPos = 2066504905718312291L;
         throw e;
      }

      if(len > 0) {
         throw new EOFException();
      }
   }

   /**
    * Fills the whole of dest through readInto, the same as readAll.
    */
   public void readFullyArray(byte[] dest) throws IOException {
      readInto(this, dest, 0, dest.length, (byte)73);
   }

   /**
    * Unguarded refill, the same as fillBuffer. It clears the cache, seeks if needed, sets
    * bufferStart to the position, then reads chunks until the buffer is full or the file ends.
    */
   public static void refillBuffer(RandomAccessBuffer target) throws IOException {
      if(target == null) {
         target.getHighWaterMark();
      }

      target.bufferLimit = 0;
      if(target.position * -1275372241871452711L != 7452319448592958389L * target.syncedPos) {
         target.store.seekChecked(target.position * -1275372241871452711L);
         target.syncedPos = -6081893118885341163L * target.position;
      }

      target.bufferStart = target.position * 5555993552439749837L;

      while(target.bufferLimit * -1559249693 < target.buffer.length) {
         int chunk = target.buffer.length - target.bufferLimit * -1559249693;
         if(chunk > CHUNK_SIZE) {
            chunk = CHUNK_SIZE;
         }

         int count = target.store.readTracked(target.buffer, target.bufferLimit * -1559249693, chunk, (byte)-82);
         if(count == -1) {
            break;
         }

         target.syncedPos += -2066504905718312291L * count;
         target.bufferLimit += count * 1449355467;
      }
   }

   /**
    * Compares the result of Checksums.compute on the record's key with ValueType.STRING and
    * returns whether they are the same.
    */
   public static boolean isAtEnd(ParamDefinition record) {
      return Checksums.compute(record.key * -1119066157, (byte)14) == ValueType.STRING;
   }

   /**
    * One more instance read with the same steps as readRange. A short result throws EOFException,
    * after position and dest already reflect the bytes supplied.
    */
   public void readChunk(byte[] dest, int offset, int len) throws IOException {
      long startPos;
      try {
         if(offset + len > dest.length) {
            throw new ArrayIndexOutOfBoundsException(offset + len - dest.length);
         }

         if(1843679832920027263L * this.markPos != -1L && this.position * -1275372241871452711L >= 1843679832920027263L * this.markPos && len + this.position * -1275372241871452711L <= this.markPos * 1843679832920027263L + (long)(this.markLength * 599818543)) {
            System.arraycopy(this.markBuffer, (int)(this.position * -1275372241871452711L - 1843679832920027263L * this.markPos), dest, offset, len);
            this.position += (long)len * 138994277252360809L;
            return;
         }

         startPos = this.position * -1275372241871452711L;
         int startOffset = offset;
         int requested = len;
         int count;
         if(this.position * -1275372241871452711L >= this.bufferStart * -6165171148944474819L && this.position * -1275372241871452711L < this.bufferStart * -6165171148944474819L + -1559249693 * this.bufferLimit) {
            count = (int)((long)(-1559249693 * this.bufferLimit) - (this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L));
            if(count > len) {
               count = len;
            }

            System.arraycopy(this.buffer, (int)(this.position * -1275372241871452711L - this.bufferStart * -6165171148944474819L), dest, offset, count);
            this.position += (long)count * 138994277252360809L;
            offset += count;
            len -= count;
         }

         // The direct loop reads into dest from the current offset; each call may return fewer
         // bytes than asked, so offset and len are advanced by the actual count.
         if(len > this.buffer.length) {
            this.store.seekChecked(this.position * -1275372241871452711L);
            this.syncedPos = -6081893118885341163L * this.position;

            while(len > 0) {
               count = this.store.readTracked(dest, offset, len, (byte)-84);
               if(-1 == count) {
                  break;
               }

               this.syncedPos += -2066504905718312291L * count;
               this.position += 138994277252360809L * count;
               offset += count;
               len -= count;
            }
         } else if(len > 0) {
            refillChecked(this, 2054069061);
            count = len;
            if(len > -1559249693 * this.bufferLimit) {
               count = -1559249693 * this.bufferLimit;
            }

            System.arraycopy(this.buffer, 0, dest, offset, count);
            offset += count;
            len -= count;
            this.position += 138994277252360809L * count;
         }

         // The overlay step runs only when a span is open; without one, the bytes from the file
         // are final.
         if(-1L != 1843679832920027263L * this.markPos) {
            int end;
            if(this.markPos * 1843679832920027263L > this.position * -1275372241871452711L && len > 0) {
               end = offset + (int)(this.markPos * 1843679832920027263L - this.position * -1275372241871452711L);
               if(end > offset + len) {
                  end = offset + len;
               }

               while(offset < end) {
                  dest[offset++] = 0;
                  --len;
                  this.position += 138994277252360809L;
               }
            }

            long copyStart = -1L;
            long copyEnd = -1L;
            if(this.markPos * 1843679832920027263L >= startPos && this.markPos * 1843679832920027263L < startPos + (long)requested) {
               copyStart = this.markPos * 1843679832920027263L;
            } else if(startPos >= this.markPos * 1843679832920027263L && startPos < this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyStart = startPos;
            }

            if(this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) > startPos && this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength) <= startPos + (long)requested) {
               copyEnd = this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength);
            } else if(startPos + (long)requested > this.markPos * 1843679832920027263L && startPos + (long)requested <= this.markPos * 1843679832920027263L + (long)(599818543 * this.markLength)) {
               copyEnd = startPos + (long)requested;
            }

            if(copyStart > -1L && copyEnd > copyStart) {
               System.arraycopy(this.markBuffer, (int)(copyStart - this.markPos * 1843679832920027263L), dest, (int)(copyStart - startPos) + startOffset, (int)(copyEnd - copyStart));
               // Moving the position to copyEnd, instead of adding to it, also covers bytes
               // between the old position and copyEnd that came only from the span.
               if(copyEnd > this.position * -1275372241871452711L) {
                  len = (int)((long)len - (copyEnd - this.position * -1275372241871452711L));
                  this.position = copyEnd * 138994277252360809L;
               }
            }
         }
      } catch (IOException e) {
         this.syncedPos = 2066504905718312291L;
         throw e;
      }

      // len is above zero only when neither the file nor the pending span reached the end of the
      // request.
      if(len > 0) {
         throw new EOFException();
      }
   }

}
