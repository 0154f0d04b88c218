/*
 * Stores variable-length records in two random-access buffers: a data buffer split into 520-byte
 * sectors, each holding a small header and one slice of a record, and an index buffer with a
 * six-byte entry per record index giving the record's length and first sector. Reads fetch the
 * index entry, then follow the sector chain through each header's next-sector link, checking the
 * record index, chunk number and tag byte at every step. Reads return null on a mismatch or an
 * IOException. The public store methods first try to overwrite the record's existing chain in
 * place and, if that walk fails, write a fresh chain at the end of the data file; the index entry
 * is rewritten last. Every read and write holds the lock on the data buffer and shares one static
 * 520-byte scratch array for headers and sector contents.
 */
package unnamed;

import java.io.IOException;

public final class SectorStore {

   /**
    * Sector buffer, addressed as sectorNumber * 520. Its object is also the monitor that every
    * read and write method synchronizes on, so the index buffer and the shared scratch array are
    * used only while this lock is held.
    */
   RandomAccessBuffer data = null;
   /**
    * Set from the constructor's id as id * -102167509. The rest of the class only uses slotTag *
    * -703901053, both as the tag byte written into every sector header and as the text returned by
    * the string methods.
    */
   int slotTag;
   /**
    * Holds six bytes per record at offset recordIndex * 6. Bytes 0-2 are the record length and
    * bytes 3-5 the first sector, both big-endian; the entry for index 4 spans offsets 24 to 29.
    */
   RandomAccessBuffer index = null;
   /**
    * Set from maxLength as maxLength * -1367983159. Every length check, on write and on read, uses
    * capacity * -755839367 as the largest record length accepted.
    */
   int capacity;
   static final int marker = 78;
   /**
    * Scratch space of exactly one sector, shared by all instances. Headers are assembled here
    * before writing, and each read pulls header plus data slice into it in one call: 10 + 510 or 8
    * + 512 bytes, never more than 520.
    */
   static byte[] buffer = new byte[520];

   /**
    * Gives the tag product as decimal text. A RuntimeException raised here is passed to
    * ErrorWrapper.wrap with a label, and the result is thrown.
    */
   @Override
   public String toString() {
      try {
         return "" + this.slotTag * -703901053;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vq.toString(" + ')');
      }
   }

   /**
    * Rejects a length below 0 or above the capacity limit with IllegalArgumentException, whose
    * message lists the tag, index and length. It then calls writeSpan with isNewSector true, which
    * overwrites the record's existing chain. If that returns false (no entry, a broken chain or an
    * I/O error), it calls writeSpan with false, which writes a whole new chain from the end of the
    * data file. Returns true only if one of the two attempts reached the index write.
    */
   public boolean storeRecord(int recordIndex, byte[] bytes, int length) {
      boolean result;
      synchronized (this.data) {
         if (length < 0 || length > this.capacity * -755839367) {
            throw new IllegalArgumentException("" + this.slotTag * -703901053 + ',' + recordIndex + ',' + length);
         }

         // The first attempt may already have rewritten some sectors before a later header check
         // fails. When the fallback succeeds, it writes the full record again and the index entry
         // then names only the fresh chain's first sector.
         boolean success = writeSpan(this, recordIndex, bytes, length, true, 291254428);
         if (!success) {
            success = writeSpan(this, recordIndex, bytes, length, false, 954531884);
         }

         result = success;
      }

      return result;
   }

   /**
    * Walks the chain the same way readRecord does, plus an opcode rule. The stored length is built
    * from three unsigned bytes, so it is never negative and the length >= 0 branch is always
    * taken. As a result, any opcode <= 0 ends in an IllegalStateException wrapped by
    * ErrorWrapper.wrap, unless an IOException comes first. With a positive opcode the result is
    * the record bytes, or null for the same failures readRecord reports.
    */
   public byte[] readRecordChecked(int recordIndex, byte opcode) {
      try {
         synchronized (this.data) {
            try {
               // The index must reach at least recordIndex * 6 + 6, the end of this record's
               // entry; for index 10 that is 66.
               if (this.index.getHighWater((byte) -43) < recordIndex * 6 + 6) {
                  if (opcode <= 0) {
                     throw new IllegalStateException();
                  }

                  return null;
               }

               this.index.seek(recordIndex * 6);
               RandomAccessBuffer.readInto(this.index, buffer, 0, 6, (byte) 73);
               // Index entry: 3-byte record length followed by 3-byte first sector
               int length = ((buffer[0] & 255) << 16) + ((buffer[1] & 255) << 8) + (buffer[2] & 255);
               int sector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if (length >= 0) {
                  if (opcode <= 0) {
                     throw new IllegalStateException();
                  }

                  // Uses the same upper bound the writers enforce, so a larger stored length is
                  // treated as damage and yields null.
                  if (length > this.capacity * -755839367) {
                     if (opcode <= 0) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }

                  // The writers never allocate sector 0: both free-sector computations raise 0 to
                  // 1. A zero first sector therefore means the entry has no chain.
                  if (sector > 0) {
                     if (opcode <= 0) {
                        throw new IllegalStateException();
                     }

                     // The first sector may be at most getHighWater(...) / 520, the count of whole
                     // sectors; when that call returns 2080 the largest accepted sector is 4.
                     if (sector > this.data.getHighWater((byte) -45) / 520L) {
                        if (opcode <= 0) {
                           throw new IllegalStateException();
                        }

                        return null;
                     }

                     // result is sized from the index length. offset advances by each sector's
                     // data slice and chunk counts sectors from 0, and both must agree with the
                     // headers for the walk to go on.
                     byte[] result = new byte[length];
                     int offset = 0;
                     int chunk = 0;

                     while (offset < length) {
                        // A zero link before all bytes are copied means the chain ended early, so
                        // the record counts as unreadable.
                        if (sector == 0) {
                           return null;
                        }

                        this.data.seek(sector * 520L);
                        int dataLength = length - offset;
                        int storedIndex;
                        int storedChunk;
                        int nextSector;
                        int storedTag;
                        int headerLength;
                        // Indices above 65535 need four bytes. Their sectors use a 10-byte header
                        // (4-byte index, 2-byte chunk, 3-byte next sector, 1-byte tag) and carry
                        // 510 data bytes. Smaller indices use an 8-byte header with a 2-byte index
                        // and carry 512, so either layout fills exactly 520 bytes.
                        if (recordIndex > 65535) {
                           if (opcode <= 0) {
                              throw new IllegalStateException();
                           }

                           if (dataLength > 510) {
                              dataLength = 510;
                           }

                           headerLength = 10;
                           // One readInto fetches the header and this sector's slice together. For
                           // the last chunk dataLength is only the remainder: a 1200-byte record
                           // at index 70000 reads 510, 510 and then 180 bytes.
                           RandomAccessBuffer.readInto(this.data, buffer, 0, headerLength + dataLength, (byte) 73);
                           storedIndex = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                           storedChunk = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                           nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                           storedTag = buffer[9] & 255;
                        } else {
                           if (dataLength > 512) {
                              if (opcode <= 0) {
                                 throw new IllegalStateException();
                              }

                              dataLength = 512;
                           }

                           headerLength = 8;
                           // For a 1200-byte record at index 5 the slices are 512, 512 and 176
                           // bytes across three sectors.
                           RandomAccessBuffer.readInto(this.data, buffer, 0, dataLength + headerLength, (byte) 73);
                           storedIndex = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                           storedChunk = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                           nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                           storedTag = buffer[7] & 255;
                        }

                        // Each header must repeat this record's index, the expected chunk number
                        // and the tag byte. A sector holding anything else belongs to another
                        // record or store, so the read gives up with null.
                        if (recordIndex != storedIndex) {
                           return null;
                        }

                        if (opcode <= 0) {
                           throw new IllegalStateException();
                        }

                        if (storedChunk != chunk) {
                           return null;
                        }

                        if (opcode <= 0) {
                           throw new IllegalStateException();
                        }

                        // storedTag is one unsigned byte (0 to 255), so this check passes only
                        // when the tag product also lies in that range.
                        if (-703901053 * this.slotTag != storedTag) {
                           if (opcode <= 0) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        if (nextSector < 0) {
                           return null;
                        }

                        if (opcode <= 0) {
                           throw new IllegalStateException();
                        }

                        // The link is bounds-checked before it is followed. A link of 0 passes and
                        // ends the loop when offset has reached length; otherwise the next pass
                        // returns null.
                        if (nextSector > this.data.getHighWater((byte) -92) / 520L) {
                           if (opcode <= 0) {
                              throw new IllegalStateException();
                           }

                           return null;
                        }

                        // Copies the slice out of the shared buffer before the next readInto
                        // overwrites it.
                        for (int i = headerLength; i < headerLength + dataLength; i++) {
                           if (opcode <= 0) {
                              throw new IllegalStateException();
                           }

                           result[offset++] = buffer[i];
                        }

                        sector = nextSector;
                        chunk++;
                     }

                     return result;
                  }

                  return null;
               }

               return null;
            } catch (IOException e) {
               return null;
            }
         }
      } catch (RuntimeException e) {
         // Runtime exceptions, including the IllegalStateException raised for a non-positive
         // opcode, leave only through ErrorWrapper.wrap.
         throw ErrorWrapper.wrap(e, "vq.ax(" + ')');
      }
   }

   /**
    * Writes like storeRecord, plus a trap rule. When length is non-negative and trap <=
    * -129208807, it throws IllegalStateException. A length below 0 or above the capacity limit
    * raises IllegalArgumentException. Both are RuntimeExceptions, so callers receive them through
    * ErrorWrapper.wrap.
    */
   public boolean storeRecordChecked(int recordIndex, byte[] bytes, int length, int trap) {
      try {
         synchronized (this.data) {
            if (length >= 0) {
               if (trap <= -129208807) {
                  throw new IllegalStateException();
               }

               if (length <= this.capacity * -755839367) {
                  // Makes the same two attempts as storeRecord: overwrite the existing chain, then
                  // append a new one if that failed.
                  boolean success = writeSpan(this, recordIndex, bytes, length, true, -1613202257);
                  if (!success) {
                     if (trap <= -129208807) {
                        throw new IllegalStateException();
                     }

                     success = writeSpan(this, recordIndex, bytes, length, false, -2009352365);
                  }

                  return success;
               }

               if (trap <= -129208807) {
                  throw new IllegalStateException();
               }
            }

            throw new IllegalArgumentException("" + this.slotTag * -703901053 + ',' + recordIndex + ',' + length);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vq.ao(" + ')');
      }
   }

   /**
    * Makes a single write attempt with the same sector layout as writeSpan, but takes no trap
    * argument. With isNewSector true it overwrites the record's current chain and switches to
    * appending when that chain ends; with false it writes a new chain from the end of the data
    * file. It returns false, with the index entry still unchanged, when the entry is missing, its
    * first sector is 0 or past the sector count, a visited header names another record, chunk or
    * tag, or an IOException occurs.
    */
   public static boolean writeChunks(SectorStore store, int recordIndex, byte[] recordData, int length, boolean isNewSector) {
      synchronized (store.data) {
         try {
            int firstSector;
            if (isNewSector) {
               // Overwriting needs an existing entry, so the index must reach recordIndex * 6 + 6.
               if (store.index.getHighWater((byte) -94) < recordIndex * 6 + 6) {
                  return false;
               }

               store.index.seek(recordIndex * 6);
               RandomAccessBuffer.readInto(store.index, buffer, 0, 6, (byte) 73);
               // Only bytes 3-5, the first sector, are read here. The old length is not needed
               // because the new length is written into the entry at the end.
               int storedSector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
               if (storedSector <= 0 || (long)storedSector > store.data.getHighWater((byte) -126) / 520L) {
                  return false;
               }

               firstSector = storedSector;
            } else {
               store.data.flushMark(1802108485);
               // Rounding the file length up to whole sectors gives the next sector number to use.
               // A 1040-byte file gives (1040 + 519) / 520 = 2, and a 1041-byte file gives 3, so a
               // partly written last sector is passed over.
               int sectorCount = (int)((RandomAccessBuffer.getFileOf(store.data, -727864319).length() + 519L) / 520L);
               // An empty file would give sector 0. The chain starts at 1 instead, which keeps 0
               // free to mean both "no chain" and "end of chain".
               if (0 == sectorCount) {
                  sectorCount = 1;
               }

               firstSector = sectorCount;
            }

            int bytesWritten = 0;
            int currentSector = firstSector;
            int chunk = 0;

            while (bytesWritten < length) {
               int nextSector;
               if (isNewSector) {
                  // In overwrite mode each old sector's header is checked before that sector is
                  // rewritten. Its link is kept, so the new data reuses the same sectors in the
                  // same order.
                  store.data.seek(currentSector * 520L);
                  if (recordIndex > 65535) {
                     RandomAccessBuffer.readInto(store.data, buffer, 0, 10, (byte) 73);
                     int storedRecordIndex = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                     int storedChunk = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                     nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                     int storedTag = buffer[9] & 255;
                     if (recordIndex != storedRecordIndex || chunk != storedChunk || -703901053 * store.slotTag != storedTag) {
                        return false;
                     }

                     if (nextSector < 0 || (long)nextSector > store.data.getHighWater((byte) 8) / 520L) {
                        return false;
                     }
                  } else {
                     RandomAccessBuffer.readInto(store.data, buffer, 0, 8, (byte) 73);
                     int storedRecordIndex = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                     int storedChunk = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                     nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                     int storedTag = buffer[7] & 255;
                     if (recordIndex != storedRecordIndex || chunk != storedChunk || -703901053 * store.slotTag != storedTag) {
                        return false;
                     }

                     if (nextSector < 0 || (long)nextSector > store.data.getHighWater((byte) 8) / 520L) {
                        return false;
                     }
                  }
               } else {
                  // Append mode has no old link, so the block below allocates a new sector for
                  // every chunk.
                  nextSector = 0;
               }

               // When the old chain runs out, or in append mode, the flag turns false so later
               // passes skip header checks. The next sector then comes from the current file
               // length.
               if (0 == nextSector) {
                  isNewSector = false;
                  store.data.flushMark(1802108485);
                  int freeSector = (int)((RandomAccessBuffer.getFileOf(store.data, -566164134).length() + 519L) / 520L);
                  if (0 == freeSector) {
                     ++freeSector;
                  }

                  // currentSector has not been written yet when the file length is read, so at the
                  // file's end the count can equal currentSector. Bumping prevents a sector from
                  // linking to itself: with a 1040-byte file and currentSector 2, the computed 2
                  // becomes 3.
                  if (currentSector == freeSector) {
                     ++freeSector;
                  }

                  nextSector = freeSector;
               }

               int bytesInSector;
               if (recordIndex > 65535) {
                  bytesInSector = length - bytesWritten;
                  if (bytesInSector <= 510) {
                     // The rest fits in this sector (510 bytes or fewer), so the link written is 0
                     // and ends the chain, whatever was computed above.
                     nextSector = 0;
                  }

                  // Header fields are big-endian: four index bytes, two chunk bytes, three link
                  // bytes, then the low byte of the tag product.
                  buffer[0] = (byte) (recordIndex >> 24);
                  buffer[1] = (byte) (recordIndex >> 16);
                  buffer[2] = (byte) (recordIndex >> 8);
                  buffer[3] = (byte) recordIndex;
                  buffer[4] = (byte) (chunk >> 8);
                  buffer[5] = (byte) chunk;
                  buffer[6] = (byte) (nextSector >> 16);
                  buffer[7] = (byte) (nextSector >> 8);
                  buffer[8] = (byte) nextSector;
                  buffer[9] = (byte) (-703901053 * store.slotTag);
                  store.data.seek(520L * currentSector);
                  store.data.writeBytes(buffer, 0, 10, 1705383826);
                  bytesInSector = length - bytesWritten;
                  if (bytesInSector > 510) {
                     bytesInSector = 510;
                  }

                  // Data follows the header directly. Readers take only dataLength bytes from the
                  // final sector, so nothing past the slice is read back.
                  store.data.writeBytes(recordData, bytesWritten, bytesInSector, 1705383826);
               } else {
                  bytesInSector = length - bytesWritten;
                  // The 8-byte header leaves room for 512 data bytes, so a remainder of 512 or
                  // less ends the chain.
                  if (bytesInSector <= 512) {
                     nextSector = 0;
                  }

                  buffer[0] = (byte) (recordIndex >> 8);
                  buffer[1] = (byte) recordIndex;
                  buffer[2] = (byte) (chunk >> 8);
                  buffer[3] = (byte) chunk;
                  buffer[4] = (byte) (nextSector >> 16);
                  buffer[5] = (byte) (nextSector >> 8);
                  buffer[6] = (byte) nextSector;
                  buffer[7] = (byte) (store.slotTag * -703901053);
                  store.data.seek(520L * currentSector);
                  store.data.writeBytes(buffer, 0, 8, 1705383826);
                  bytesInSector = length - bytesWritten;
                  if (bytesInSector > 512) {
                     bytesInSector = 512;
                  }

                  store.data.writeBytes(recordData, bytesWritten, bytesInSector, 1705383826);
               }

               bytesWritten += bytesInSector;
               // The next pass writes exactly where the link just written points.
               currentSector = nextSector;
               ++chunk;
            }

            // The index entry is written only after every sector is written, so an earlier failure
            // leaves the old entry in place. Length 1200 is stored as bytes 0x00 0x04 0xB0.
            buffer[0] = (byte) (length >> 16);
            buffer[1] = (byte) (length >> 8);
            buffer[2] = (byte) length;
            buffer[3] = (byte) (firstSector >> 16);
            buffer[4] = (byte) (firstSector >> 8);
            buffer[5] = (byte) firstSector;
            store.index.seek(recordIndex * 6);
            store.index.writeBytes(buffer, 0, 6, 1705383826);
            return true;
         } catch (IOException e) {
            return false;
         }
      }
   }

   /**
    * Static form of readRecord that takes the store explicitly. It applies the same checks and
    * null results, with no opcode rule.
    */
   public static byte[] readRecordFrom(SectorStore store, int recordIndex) {
      synchronized (store.data) {
         try {
            if (store.index.getHighWater((byte) -58) < recordIndex * 6 + 6) {
               return null;
            }

            store.index.seek(recordIndex * 6);
            RandomAccessBuffer.readInto(store.index, buffer, 0, 6, (byte) 73);
            // The terms are summed in a different order from readRecordChecked, but the same three
            // big-endian bytes are decoded.
            int length = (buffer[2] & 255) + (((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16));
            int sector = (buffer[5] & 255) + (((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8));
            // The length must lie between 0 and the capacity limit, and the first sector between 1
            // and the whole-sector count; otherwise the result is null.
            if (length >= 0 && length <= store.capacity * -755839367) {
               if (sector > 0 && sector <= store.data.getHighWater((byte) -74) / 520L) {
                  byte[] result = new byte[length];
                  int offset = 0;
                  int chunk = 0;

                  while (offset < length) {
                     // Reaching link 0 with bytes still missing means a truncated chain.
                     if (sector == 0) {
                        return null;
                     }

                     store.data.seek(sector * 520L);
                     int dataLength = length - offset;
                     int storedIndex;
                     int storedChunk;
                     int nextSector;
                     int storedTag;
                     int headerLength;
                     // Picks the header size by index width, as the writers do: 10 bytes above
                     // 65535, otherwise 8.
                     if (recordIndex > 65535) {
                        if (dataLength > 510) {
                           dataLength = 510;
                        }

                        headerLength = 10;
                        RandomAccessBuffer.readInto(store.data, buffer, 0, headerLength + dataLength, (byte) 73);
                        storedIndex = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8)
                              + (buffer[3] & 255);
                        storedChunk = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        nextSector = (buffer[8] & 255) + (((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16));
                        storedTag = buffer[9] & 255;
                     } else {
                        if (dataLength > 512) {
                           dataLength = 512;
                        }

                        headerLength = 8;
                        RandomAccessBuffer.readInto(store.data, buffer, 0, dataLength + headerLength, (byte) 73);
                        storedIndex = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                        storedChunk = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                        storedTag = buffer[7] & 255;
                     }

                     // A single combined check covers index, chunk and tag; a mismatch on any of
                     // them returns null.
                     if (recordIndex != storedIndex || storedChunk != chunk || -703901053 * store.slotTag != storedTag) {
                        return null;
                     }

                     // The link must not be negative or beyond the whole-sector count, or the walk
                     // stops with null.
                     if (nextSector < 0 || nextSector > store.data.getHighWater((byte) 10) / 520L) {
                        return null;
                     }

                     // The slice must leave the shared buffer before the next sector is read into
                     // it.
                     for (int i = headerLength; i < headerLength + dataLength; i++) {
                        result[offset++] = buffer[i];
                     }

                     sector = nextSector;
                     chunk++;
                  }

                  return result;
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * Returns the tag product as decimal text, the same value idString, tagString and toString
    * give.
    */
   public static String idStringOf(SectorStore store) {
      if (store == null) {
         store.toString();
      }

      return "" + store.slotTag * -703901053;
   }

   /**
    * Decimal text of slotTag * -703901053, the same value written into each header's tag byte.
    */
   public String idString() {
      return "" + this.slotTag * -703901053;
   }

   /**
    * Returns a new array holding the record. The result is null if the index has no entry for
    * recordIndex, the stored length exceeds the capacity limit, the first sector is 0 or past the
    * end, or the chain ends early. It is also null if a header names another record, chunk or tag,
    * a link is out of range, or an IOException occurs. A stored length of 0 with a valid first
    * sector gives an empty array, because the loop never runs.
    */
   public byte[] readRecord(int recordIndex) {
      synchronized (this.data) {
         try {
            // The index must reach the end of this record's six-byte entry, or the record is
            // treated as absent.
            if (this.index.getHighWater((byte) -57) < recordIndex * 6 + 6) {
               return null;
            }

            this.index.seek(recordIndex * 6);
            RandomAccessBuffer.readInto(this.index, buffer, 0, 6, (byte) 73);
            int length = (buffer[2] & 255) + (((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16));
            int sector = (buffer[5] & 255) + (((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8));
            if (length >= 0 && length <= this.capacity * -755839367) {
               // Sector 0 is never allocated, so it marks an entry without data.
               if (sector > 0 && sector <= this.data.getHighWater((byte) 7) / 520L) {
                  byte[] result = new byte[length];
                  int offset = 0;
                  int chunk = 0;

                  while (offset < length) {
                     if (sector == 0) {
                        return null;
                     }

                     // Sector n starts at byte n * 520 of the data buffer.
                     this.data.seek(sector * 520L);
                     int dataLength = length - offset;
                     int storedIndex;
                     int storedChunk;
                     int nextSector;
                     int storedTag;
                     int headerLength;
                     // The header size follows the index width, so a reader must use the same
                     // recordIndex the writer used.
                     if (recordIndex > 65535) {
                        if (dataLength > 510) {
                           dataLength = 510;
                        }

                        headerLength = 10;
                        RandomAccessBuffer.readInto(this.data, buffer, 0, headerLength + dataLength, (byte) 73);
                        storedIndex = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        storedChunk = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        nextSector = (buffer[8] & 255) + (((buffer[7] & 255) << 8) + ((buffer[6] & 255) << 16));
                        storedTag = buffer[9] & 255;
                     } else {
                        if (dataLength > 512) {
                           dataLength = 512;
                        }

                        headerLength = 8;
                        RandomAccessBuffer.readInto(this.data, buffer, 0, dataLength + headerLength, (byte) 73);
                        storedIndex = (buffer[1] & 255) + ((buffer[0] & 255) << 8);
                        storedChunk = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                        storedTag = buffer[7] & 255;
                     }

                     // Checks are ordered so that only a sector matching this record, chunk and
                     // tag has its link followed.
                     if (recordIndex != storedIndex || storedChunk != chunk || -703901053 * this.slotTag != storedTag) {
                        return null;
                     } else if (nextSector < 0 || nextSector > this.data.getHighWater((byte) -38) / 520L) {
                        return null;
                     } else {
                        // offset ends equal to length exactly, because each slice is the remainder
                        // capped at the per-sector data size.
                        for (int i = headerLength; i < headerLength + dataLength; i++) {
                           result[offset++] = buffer[i];
                        }

                        sector = nextSector;
                        chunk++;
                     }
                  }

                  return result;
               } else {
                  return null;
               }
            } else {
               return null;
            }
         } catch (IOException e) {
            return null;
         }
      }
   }

   /**
    * id and maxLength are stored multiplied by constants. The rest of the class reads them only
    * through the products slotTag * -703901053 and capacity * -755839367.
    */
   public SectorStore(int id, RandomAccessBuffer data, RandomAccessBuffer index, int maxLength) {
      this.capacity = -197405912;
      this.slotTag = -102167509 * id;
      this.data = data;
      this.index = index;
      this.capacity = maxLength * -1367983159;
   }

   /**
    * Makes one write attempt and is used by storeRecord, storeRecordChecked and putRecordOf. With
    * isNewSector true it takes the first sector from the index entry, then walks and overwrites
    * the existing chain, appending once it ends. With false it writes a complete chain from the
    * end of the data file. It returns true after writing the index entry and false on any failed
    * check or IOException. It throws IllegalStateException via ErrorWrapper.wrap when trap equals
    * -581756106 and a guarded step is reached.
    */
   public static boolean writeSpan(SectorStore store, int recordIndex, byte[] data, int length, boolean isNewSector, int trap) {
      if (store == null) {
         store.writeSpanLocal(recordIndex, data, recordIndex, isNewSector, recordIndex);
      }

      try {
         // The callers already hold this monitor. Java monitors are reentrant, so the lock is
         // taken again without blocking.
         synchronized (store.data) {
            try {
               // Initialize sector chain
               int firstSector;
               if (isNewSector) {
                  if (trap == -581756106) {
                     throw new IllegalStateException();
                  }

                  // No entry for this index means there is no chain to overwrite, and the caller
                  // falls back to appending.
                  if (store.index.getHighWater((byte) -85) < recordIndex * 6 + 6) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  store.index.seek(recordIndex * 6);
                  RandomAccessBuffer.readInto(store.index, buffer, 0, 6, (byte) 73);
                  
                  // Parse existing index header
                  firstSector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                  // A zero first sector means the entry has no chain, so this attempt fails and
                  // the caller appends instead.
                  if (firstSector <= 0) {
                     return false;
                  }

                  if (trap == -581756106) {
                     throw new IllegalStateException();
                  }

                  // The first sector must lie within the current whole-sector count before its
                  // header is trusted.
                  if ((long) firstSector > store.data.getHighWater((byte) -63) / 520L) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }
               } else {
                  store.data.flushMark(1802108485);
                  // Same rounding as in writeChunks: a 1040-byte file starts the new chain at
                  // sector 2.
                  firstSector = (int) ((RandomAccessBuffer.getFileOf(store.data, -1961553692).length() + 519L) / 520L);
                  if (0 == firstSector) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     firstSector = 1;
                  }
               }

               int bytesWritten = 0;
               int currentSector = firstSector;
               int chunk = 0;

               while (bytesWritten < length) {
                  if (trap == -581756106) {
                     throw new IllegalStateException();
                  }

                  // Starts at 0 so that append mode, which reads no header, always reaches the
                  // allocation block below.
                  int nextSector = 0;
                  if (isNewSector) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     // Read existing sector header
                     store.data.seek(currentSector * 520L);
                     int storedRecordIndex;
                     int storedChunk;
                     int storedTag;
                     if (recordIndex > 65535) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        // Reads only the header here; the data is about to be overwritten, so it
                        // is not read.
                        RandomAccessBuffer.readInto(store.data, buffer, 0, 10, (byte) 73);
                        storedRecordIndex = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        storedChunk = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                        storedTag = buffer[9] & 255;
                     } else {
                        RandomAccessBuffer.readInto(store.data, buffer, 0, 8, (byte) 73);
                        storedRecordIndex = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                        storedChunk = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                        storedTag = buffer[7] & 255;
                     }

                     // Validate sector header
                     if (recordIndex != storedRecordIndex) {
                        return false;
                     }

                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     if (chunk != storedChunk) {
                        return false;
                     }

                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     if (-703901053 * store.slotTag != storedTag) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }

                     // The link is three unsigned bytes, so together with the check below it must
                     // lie between 0 and the whole-sector count.
                     if (nextSector < 0) {
                        return false;
                     }

                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     if ((long) nextSector > store.data.getHighWater((byte) -110) / 520L) {
                        return false;
                     }
                  }

                  // Find next available sector
                  if (0 == nextSector) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     // After the first fresh sector, later passes skip header checks, because
                     // those sectors hold no earlier data for this record.
                     isNewSector = false;
                     store.data.flushMark(1802108485);
                     nextSector = (int) ((RandomAccessBuffer.getFileOf(store.data, -1094679546).length() + 519L) / 520L);
                     if (0 == nextSector) {
                        nextSector++;
                     }

                     // The file length does not yet include currentSector, whose header is written
                     // below, so an equal value is moved one sector on.
                     if (currentSector == nextSector) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        nextSector++;
                     }
                  }

                  // Write sector header
                  int bytesInSector;
                  if (recordIndex > 65535) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     bytesInSector = length - bytesWritten;
                     if (bytesInSector <= 510) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        // For the last slice the link is forced to 0, even if a sector was just
                        // computed, so the chain ends here.
                        nextSector = 0;
                     }

                     buffer[0] = (byte) (recordIndex >> 24);
                     buffer[1] = (byte) (recordIndex >> 16);
                     buffer[2] = (byte) (recordIndex >> 8);
                     buffer[3] = (byte) recordIndex;
                     buffer[4] = (byte) (chunk >> 8);
                     buffer[5] = (byte) chunk;
                     buffer[6] = (byte) (nextSector >> 16);
                     buffer[7] = (byte) (nextSector >> 8);
                     buffer[8] = (byte) nextSector;
                     // Only the low byte of the tag product fits in the header. A reader's
                     // comparison succeeds only when the full product is 0 to 255.
                     buffer[9] = (byte) (-703901053 * store.slotTag);
                     store.data.seek(520L * currentSector);
                     store.data.writeBytes(buffer, 0, 10, 1705383826);

                     bytesInSector = length - bytesWritten;
                     if (bytesInSector > 510) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        bytesInSector = 510;
                     }

                     // Writes up to 510 bytes of the caller's array, starting at bytesWritten.
                     store.data.writeBytes(data, bytesWritten, bytesInSector, 1705383826);
                  } else {
                     bytesInSector = length - bytesWritten;
                     // With the 8-byte header, a remainder of up to 512 bytes fits in one sector
                     // and closes the chain.
                     if (bytesInSector <= 512) {
                        nextSector = 0;
                     }

                     buffer[0] = (byte) (recordIndex >> 8);
                     buffer[1] = (byte) recordIndex;
                     buffer[2] = (byte) (chunk >> 8);
                     buffer[3] = (byte) chunk;
                     buffer[4] = (byte) (nextSector >> 16);
                     buffer[5] = (byte) (nextSector >> 8);
                     buffer[6] = (byte) nextSector;
                     buffer[7] = (byte) (store.slotTag * -703901053);
                     store.data.seek(520L * currentSector);
                     store.data.writeBytes(buffer, 0, 8, 1705383826);

                     bytesInSector = length - bytesWritten;
                     if (bytesInSector > 512) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        bytesInSector = 512;
                     }

                     store.data.writeBytes(data, bytesWritten, bytesInSector, 1705383826);
                  }

                  // Each pass adds one full slice except the last, so a 1200-byte record at index
                  // 5 takes three passes.
                  bytesWritten += bytesInSector;
                  currentSector = nextSector;
                  chunk++;
               }

               // Update index header
               buffer[0] = (byte) (length >> 16);
               buffer[1] = (byte) (length >> 8);
               buffer[2] = (byte) length;
               buffer[3] = (byte) (firstSector >> 16);
               buffer[4] = (byte) (firstSector >> 8);
               buffer[5] = (byte) firstSector;
               // Replaces the whole six-byte entry: the new length and the chain's first sector,
               // which in overwrite mode is the old first sector.
               store.index.seek(recordIndex * 6);
               store.index.writeBytes(buffer, 0, 6, 1705383826);

               return true;
            } catch (IOException e) {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vq.ai(" + ')');
      }
   }

   /**
    * Static form of storeRecord for an explicit store. It applies the same length check with
    * IllegalArgumentException, tries an in-place write and then an append, and returns whichever
    * succeeded, or false if both failed.
    */
   public static boolean putRecordOf(SectorStore store, int recordIndex, byte[] data, int length) {
      boolean result;
      synchronized (store.data) {
         if (length < 0 || length > store.capacity * -755839367) {
            throw new IllegalArgumentException("" + store.slotTag * -703901053 + ',' + recordIndex + ',' + length);
         }

         boolean currentRecord = writeSpan(store, recordIndex, data, length, true, 613282148);
         if (!currentRecord) {
            currentRecord = writeSpan(store, recordIndex, data, length, false, -767032768);
         }

         result = currentRecord;
      }

      return result;
   }

   /**
    * Tag product as decimal text, the same value as idString.
    */
   public String tagString() {
      return "" + this.slotTag * -703901053;
   }

   /**
    * Instance form of writeSpan over this store, with the same trap rule, layout and return
    * values. It positions the buffers with setPosition rather than seek when reading old headers,
    * writing 8-byte headers and writing the index entry.
    */
   boolean writeSpanLocal(int recordIndex, byte[] bytes, int length, boolean isNewSector, int trap) {
      try {
         synchronized (this.data) {
            try {
               int firstSector;
               if (isNewSector) {
                  if (trap == -581756106) {
                     throw new IllegalStateException();
                  }

                  // As in writeSpan, overwrite mode needs an index entry that ends at or before
                  // the index's high water.
                  if (this.index.getHighWater((byte) -85) < recordIndex * 6 + 6) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  this.index.seek(recordIndex * 6);
                  RandomAccessBuffer.readInto(this.index, buffer, 0, 6, (byte) 73);
                  // Bytes 3-5 give the old first sector; 0 or a value past the sector count makes
                  // this attempt fail.
                  int storedSector = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                  if (storedSector <= 0) {
                     return false;
                  }

                  if (trap == -581756106) {
                     throw new IllegalStateException();
                  }

                  if ((long)storedSector > this.data.getHighWater((byte) -63) / 520L) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  firstSector = storedSector;
               } else {
                  this.data.flushMark(1802108485);
                  // Rounds the file length up to whole sectors to find where an appended chain
                  // begins; an empty file begins at 1.
                  int sectorCount = (int)((RandomAccessBuffer.getFileOf(this.data, -1961553692).length() + 519L) / 520L);
                  if (0 == sectorCount) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     sectorCount = 1;
                  }

                  firstSector = sectorCount;
               }

               int bytesWritten = 0;
               int currentSector = firstSector;
               int chunk = 0;

               while (bytesWritten < length) {
                  if (trap == -581756106) {
                     throw new IllegalStateException();
                  }

                  int nextSector = 0;
                  int storedRecordIndex;
                  int storedTag;
                  int storedChunk;
                  if (isNewSector) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     // Moves to the old sector so its header can be checked before it is
                     // overwritten.
                     this.data.setPosition(currentSector * 520L);
                     if (recordIndex > 65535) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        RandomAccessBuffer.readInto(this.data, buffer, 0, 10, (byte) 73);
                        storedRecordIndex = ((buffer[0] & 255) << 24) + ((buffer[1] & 255) << 16) + ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        storedChunk = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
                        nextSector = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
                        storedTag = buffer[9] & 255;
                        // The stored index, chunk and tag must match in that order; the first
                        // mismatch returns false.
                        if (storedRecordIndex != recordIndex) {
                           return false;
                        }

                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        if (storedChunk != chunk) {
                           return false;
                        }

                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        if (-703901053 * this.slotTag != storedTag) {
                           if (trap == -581756106) {
                              throw new IllegalStateException();
                           }

                           return false;
                        }

                        if (nextSector < 0) {
                           return false;
                        }

                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        // A link past the whole-sector count means the old chain is damaged, so
                        // this attempt fails.
                        if ((long)nextSector > this.data.getHighWater((byte) -110) / 520L) {
                           return false;
                        }
                     } else {
                        RandomAccessBuffer.readInto(this.data, buffer, 0, 8, (byte) 73);
                        storedRecordIndex = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
                        storedChunk = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
                        nextSector = ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8) + (buffer[6] & 255);
                        storedTag = buffer[7] & 255;
                        if (storedRecordIndex != recordIndex) {
                           return false;
                        }

                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        if (storedChunk != chunk) {
                           return false;
                        }

                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        if (-703901053 * this.slotTag != storedTag) {
                           if (trap == -581756106) {
                              throw new IllegalStateException();
                           }

                           return false;
                        }

                        if (nextSector < 0) {
                           return false;
                        }

                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        if ((long)nextSector > this.data.getHighWater((byte) -110) / 520L) {
                           return false;
                        }
                     }
                  }

                  // Reached in append mode and when the old chain ends; the new sector is taken
                  // from the file length.
                  if (0 == nextSector) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     // Later passes go straight to writing, without header checks.
                     isNewSector = false;
                     this.data.flushMark(1802108485);
                     nextSector = (int)((RandomAccessBuffer.getFileOf(this.data, -1094679546).length() + 519L) / 520L);
                     if (0 == nextSector) {
                        ++nextSector;
                     }

                     // Prevents a self-link when currentSector is the file's next unwritten
                     // sector.
                     if (currentSector == nextSector) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        ++nextSector;
                     }
                  }

                  int bytesInSector;
                  if (recordIndex > 65535) {
                     if (trap == -581756106) {
                        throw new IllegalStateException();
                     }

                     bytesInSector = length - bytesWritten;
                     // A remainder of 510 bytes or fewer fits here, so the link becomes 0.
                     if (bytesInSector <= 510) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        nextSector = 0;
                     }

                     buffer[0] = (byte) (recordIndex >> 24);
                     buffer[1] = (byte) (recordIndex >> 16);
                     buffer[2] = (byte) (recordIndex >> 8);
                     buffer[3] = (byte) recordIndex;
                     buffer[4] = (byte) (chunk >> 8);
                     buffer[5] = (byte) chunk;
                     buffer[6] = (byte) (nextSector >> 16);
                     buffer[7] = (byte) (nextSector >> 8);
                     buffer[8] = (byte) nextSector;
                     // The tag byte goes last in the 10-byte header.
                     buffer[9] = (byte) (-703901053 * this.slotTag);
                     this.data.seek(520L * currentSector);
                     this.data.writeBytes(buffer, 0, 10, 1705383826);
                     bytesInSector = length - bytesWritten;
                     if (bytesInSector > 510) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        bytesInSector = 510;
                     }

                     this.data.writeBytes(bytes, bytesWritten, bytesInSector, 1705383826);
                  } else {
                     bytesInSector = length - bytesWritten;
                     // A remainder of up to 512 bytes fits under the 8-byte header, so the link
                     // becomes 0.
                     if (bytesInSector <= 512) {
                        nextSector = 0;
                     }

                     buffer[0] = (byte) (recordIndex >> 8);
                     buffer[1] = (byte) recordIndex;
                     buffer[2] = (byte) (chunk >> 8);
                     buffer[3] = (byte) chunk;
                     buffer[4] = (byte) (nextSector >> 16);
                     buffer[5] = (byte) (nextSector >> 8);
                     buffer[6] = (byte) nextSector;
                     buffer[7] = (byte) (this.slotTag * -703901053);
                     this.data.setPosition(520L * currentSector);
                     this.data.writeBytes(buffer, 0, 8, 1705383826);
                     bytesInSector = length - bytesWritten;
                     if (bytesInSector > 512) {
                        if (trap == -581756106) {
                           throw new IllegalStateException();
                        }

                        bytesInSector = 512;
                     }

                     this.data.writeBytes(bytes, bytesWritten, bytesInSector, 1705383826);
                  }

                  // Advances along the link just written; chunk numbers the next header.
                  bytesWritten += bytesInSector;
                  currentSector = nextSector;
                  ++chunk;
               }

               // Writing the index last means readers keep seeing the previous entry until the
               // whole chain is in place.
               buffer[0] = (byte) (length >> 16);
               buffer[1] = (byte) (length >> 8);
               buffer[2] = (byte) length;
               buffer[3] = (byte) (firstSector >> 16);
               buffer[4] = (byte) (firstSector >> 8);
               buffer[5] = (byte) firstSector;
               this.index.setPosition(recordIndex * 6);
               this.index.writeBytes(buffer, 0, 6, 1705383826);
               return true;
            } catch (IOException e) {
               return false;
            }
         }
      } catch (RuntimeException e) {
         // Runtime exceptions, including the trap's IllegalStateException, leave through
         // ErrorWrapper.wrap with the same label writeSpan uses.
         throw ErrorWrapper.wrap(e, "vq.ai(" + ')');
      }
   }
}
