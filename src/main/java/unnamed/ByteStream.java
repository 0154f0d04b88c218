/*
 * Loads an index record and its pages, verifies them, and reports progress. The index comes from
 * primarySource or, failing that, from the RequestPump. It must match expectedCrc, be decompressed
 * and pass a version check before Archive3.decodeIndex consumes it and completeLoad builds the
 * per-page ready array and queues reads of wanted pages from secondarySource. Each page response
 * is checked against crcTable and checksumTable using either a 4-byte or a 2-byte trailer; on
 * success it is marked ready and optionally wrapped into pageData, otherwise it may be requested
 * again from the loader. loadState and ready are volatile and shared with the asynchronous
 * callers; completeLoad must only run after decodeIndex has filled pageData and wanted. The
 * progress methods turn pageData, ready and loader progress into 0–100 figures.
 */
package unnamed;

import java.util.zip.CRC32;

public class ByteStream extends Archive3 {
   // Integer fields are stored multiplied by a constant; reads multiply by its inverse.
   boolean resendOnMiss;
   /**
    * CRC32 that the raw, still compressed index bytes must match; written by setExpected and
    * requestRange and read back in every index-verification path.
    */
   int expectedCrc;
   static final int STATE_DONE = 1;
   /**
    * Store holding the index record; a response whose store is this exact reference takes the
    * index path in verifyAndStore and the handleResponse variants.
    */
   SectorStore primarySource;
   /**
    * One CRC32 shared by every instance; verifyAndStore and verifyPageData hold its monitor across
    * reset, update and getValue so that two checks cannot interleave their state.
    */
   static CRC32 crc = new CRC32();
   /**
    * Read only by verifyPageData, where it decides whether a missing or short page is requested
    * again.
    */
   boolean forceMissing = false;
   /**
    * When set, a decoded loadState of 2 makes the progress methods report 100 just as state 1
    * does.
    */
   boolean fallbackMode = false;
   /**
    * Store of individual pages; when null, completeLoad queues no page reads and the fetch methods
    * always go to the loader.
    */
   SectorStore secondarySource;
   static final int MAX_QUEUED = 200;
   /**
    * Kept encoded; decoding with 1764694987 gives the id passed to the loader and the record index
    * used in primarySource.
    */
   int pageId;
   /**
    * Volatile because it is written by response handlers and read by progress and error checks;
    * isError treats a decoded value of 1 as the error state.
    */
   volatile int loadState = 0;
   static final int MAX_PENDING = 200;
   /**
    * Per-page flag: true once a page passed verification or was queued for writing to
    * secondarySource. completeLoad sizes it to pageData.length.
    */
   volatile boolean[] ready;
   static final int STATE_FALLBACK = 2;
   /**
    * Size that a version 6 or 7 index header must carry; a mismatch makes the index be requested
    * again.
    */
   int expectedSize;
   /**
    * Encoded index of the last wanted page queued by completeLoad; when a non-final response for
    * that page arrives, loadState is changed.
    */
   int pendingIndex;
   RequestPump loader;

   public boolean hasPage(int index) {
      // findEntry is inherited; a non-null entry for the index means the page is known, and the
      // second argument is a fixed value passed on every such call.
      return this.findEntry(index, 1785809909) != null;
   }

   /**
    * Picks one of three answers. It returns 100 when decoded loadState is 1, or when fallbackMode
    * is on and the state is 2. It returns 99 once pageData exists, meaning the index is decoded
    * but pages may still be pending. Otherwise it returns the loader's progress for the index
    * record. A mode of 4 throws IllegalStateException on each path except the final return.
    */
   public int getLoadProgress(byte mode) {
      try {
         if (1 != -1152232045 * this.loadState) {
            if (mode == 4)
               throw new IllegalStateException();
            if (this.fallbackMode) {
               if (mode == 4)
                  throw new IllegalStateException();
               if (this.loadState * -1152232045 == 2) {
                  if (mode == 4)
                     throw new IllegalStateException();
                  return 100;
               }
            }

            if (null != this.pageData) {
               if (mode == 4)
                  throw new IllegalStateException();
               return 99;
            } else {
               int progress = this.loader.getProgress(IndexLocation.config.slotBase * -1757893289,
                  1764694987 * this.pageId, (byte) -1);
               // The loader may report 100 before the index is decoded; capping at 99 keeps 100
               // for the finished states only.
               if (progress >= 100) {
                  if (mode == 4)
                     throw new IllegalStateException();
                  progress = 99;
               }

               return progress;
            }
         } else {
            return 100;
         }
      } catch (RuntimeException e) {
         // Every runtime failure is rethrown through ErrorWrapper.wrap with a short tag string, a
         // pattern repeated in the other try blocks.
         throw ErrorWrapper.wrap(e, "vh.ao(" + ')');
      }
   }

   public void requestPage(int index, byte mode) {
      try {
         // Asks the loader to drop its node for this pageId and the given page; the mode argument
         // is not passed on.
         this.loader.removeNode(this.pageId * 1764694987, index, (byte) 56);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.ai(" + ')');
      }
   }

   /**
    * Stores value in cache under id, with 1 as the third argument to insert.
    */
   public static void writeEntry(LruCache cache, Object value, long id) {
      if (cache == null) {
         cache.flush();
         return;
      }

      cache.insert(value, id, 1);
   }

   @Override
   void loadPage(int index, int check) {
      try {
         if (this.secondarySource != null) {
            if (check >= 256672641) {
               throw new IllegalStateException();
            }

            if (null != this.ready) {
               if (check >= 256672641) {
                  throw new IllegalStateException();
               }

               if (this.ready[index]) {
                  if (check >= 256672641) {
                     throw new IllegalStateException();
                  }

                  SectorStore store = this.secondarySource;
                  byte[] buf = null;
                  ByteStream self = this;
                  // The queue's monitor is held for the whole walk, as in every other scan of
                  // AsyncIoWorker.requestQueue in this class, so that no chunk is added or removed
                  // mid-iteration.
                  synchronized (AsyncIoWorker.requestQueue) {
                     for (Chunk node = (Chunk) ListUtil.first(AsyncIoWorker.requestQueue);
                          null != node; node = (Chunk) ListUtil.next(AsyncIoWorker.requestQueue)) {
                        if (check >= 256672641) {
                           throw new IllegalStateException();
                        }

                        if (node.hash == index) {
                           if (check >= 256672641) {
                              return;
                           }

                           // Only a chunk for this same store whose decoded size field is 0
                           // supplies data; the first such chunk ends the search.
                           if (node.layout == store && 0 == 1826884187 * node.size) {
                              buf = node.data;
                              break;
                           }
                        }
                     }
                  }

                  if (null != buf) {
                     if (check >= 256672641) {
                        return;
                     }

                     // Using the queued bytes avoids reading a record from the store whose write
                     // has not been done yet.
                     verifyAndStore(self, store, index, buf, true, -1780700436);
                  } else {
                     verifyAndStore(self, store, index, store.readRecordChecked(index, (byte) 86), true,
                        -741073628);
                  }

                  return;
               }
            }
         }

         // crcTable[index] is handed to the loader as the CRC the fetched page must match; true
         // marks the request as final, so the verified page is later kept in pageData.
         this.loader.requestNode(this, this.pageId * 1764694987, index, this.crcTable[index], (byte) 4, true,
            (short) 30465);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.ag(" + ')');
      }
   }

   /**
    * Rebuilds the load state after an index decode: ready gets one false entry per page. With no
    * secondarySource, loadState is set at once. Otherwise a handler task is queued for each page
    * whose wanted count is positive, and pendingIndex records the last one queued.
    */
   void initLoadState() {
      this.ready = new boolean[this.pageData.length];

      int i;
      for (i = 0; i < this.ready.length; ++i) {
         this.ready[i] = false;
      }

      if (null == this.secondarySource) {
         this.loadState = -2128670565;
      } else {
         // Reset before the loop so that, when no page is wanted, the decoded value stays -1 and
         // the check below sets loadState right away.
         this.pendingIndex = 352442513;

         for (i = 0; i < this.ready.length; ++i) {
            if (this.wanted[i] > 0) {
               AsyncIoWorker.queueHandlerTask(i, this.secondarySource, this);
               // Each queued page overwrites this, so after the loop it holds the highest wanted
               // index; for example, with pages 2 and 5 wanted it ends at 5.
               this.pendingIndex = -352442513 * i;
            }
         }

         if (-1 == -86829169 * this.pendingIndex) {
            this.loadState = -2128670565;
         }

      }
   }

   public void requestPageData(int index) {
      // Same loader call as requestPage, without the mode argument.
      this.loader.removeNode(this.pageId * 1764694987, index, (byte) -95);
   }

   /**
    * Takes bytes delivered from outside. With flag set, the bytes are the index: error state 1
    * throws, the bytes are queued for writing to primarySource under pageId, and they are decoded
    * and completeLoad runs. Otherwise they are a page whose last four bytes are overwritten in
    * place with checksumTable[index], big-endian. For example, 0x0A0B0C0D becomes 0A 0B 0C 0D, so
    * a later read from the store passes the 4-byte check. The data must therefore be at least four
    * bytes long.
    */
   void deliver(int index, byte[] data, boolean flag, boolean flag2, int check) {
      try {
         if (flag) {
            if (1 == -1152232045 * this.loadState) {
               if (check != 1802108485) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }

            if (null != this.primarySource) {
               AsyncIoWorker.queueWrite(this.pageId * 1764694987, data, this.primarySource);
            }

            Archive3.decodeIndex(this, data, (byte) 118);
            this.completeLoad(1460902544);
         } else {
            data[data.length - 4] = (byte) (this.checksumTable[index] >> 24);
            data[data.length - 3] = (byte) (this.checksumTable[index] >> 16);
            data[data.length - 2] = (byte) (this.checksumTable[index] >> 8);
            data[data.length - 1] = (byte) this.checksumTable[index];
            // ready is set only when there is a store to write to, since ready pages are later
            // read back from secondarySource.
            if (null != this.secondarySource) {
               AsyncIoWorker.queueWrite(index, data, this.secondarySource);
               this.ready[index] = true;
            }

            // With flag2 set and check equal to 1802108485, the page is also kept in memory; any
            // other check throws first.
            if (flag2) {
               if (check != 1802108485) {
                  throw new IllegalStateException();
               }

               this.pageData[index] = wrapPageData(data, false);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.as(" + ')');
      }
   }

   public int getLoadProgressNow() {
      // Same three-way choice as getLoadProgress, without the mode guard: 100 when finished, 99
      // once pageData exists, otherwise the loader's figure capped at 99.
      if (1 != -1152232045 * this.loadState && (!this.fallbackMode || this.loadState * -1152232045 != 2)) {
         if (null != this.pageData) {
            return 99;
         } else {
            int progress = this.loader.getProgress(IndexLocation.config.slotBase * -1757893289,
               1764694987 * this.pageId, (byte) -1);
            if (progress >= 100)
               progress = 99;

            return progress;
         }
      } else {
         return 100;
      }
   }

   /**
    * Checks a record read from a store or queue. For primarySource: error state 1 throws; null
    * bytes, a CRC mismatch over all bytes, or a header size mismatch each re-request the index
    * with 255 and the expected CRC. A version outside 5 to 7 throws with version, pageId and index
    * in the message. For any other store the bytes are treated as a page and checked against its
    * trailer.
    */
   public static void verifyAndStore(ByteStream _this, SectorStore file, int index, byte[] data, boolean flag, int check) {
      if (_this == null) {
         _this.verifyPageData(file, index, data, flag, index);
      } else {
         if (file == _this.primarySource) {
            if (_this.loadState * -1152232045 == 1) {
               throw new RuntimeException();
            }

            if (data == null) {
               _this.loader.requestNodeSimple(_this, 255, _this.pageId * 1764694987, _this.expectedCrc * -53370513,
                  (byte) 0, true);
               return;
            }

            int crcValue;
            // The shared CRC32 is locked only for the compute and copied into a local, so the
            // comparisons below run without holding it.
            synchronized (crc) {
               crc.reset();
               crc.update(data, 0, data.length);
               crcValue = (int) crc.getValue();
            }

            if (crcValue != _this.expectedCrc * -53370513) {
               _this.loader.requestNodeSimple(_this, 255, _this.pageId * 1764694987, _this.expectedCrc * -53370513,
                  (byte) 0, true);
               return;
            }

            // The CRC covers the compressed bytes; only the header check needs the decompressed
            // form, and the version is its first unsigned byte.
            PacketBuffer buffer = new PacketBuffer(decompress(data));
            int version = buffer.readUnsignedByte();
            if (version < 5 || version > 7)
               throw new RuntimeException(version + "," + _this.pageId * 1764694987 + "," + index);

            int expectedSize = 0;
            // Version 5 has no size field, so expectedSize stays 0 and then only matches if the
            // stored expected size is 0.
            if (version >= 6)
               expectedSize = buffer.readInt();

            if (expectedSize != _this.expectedSize * 1953898553) {
               _this.loader.requestNodeSimple(_this, 255, _this.pageId * 1764694987, _this.expectedCrc * -53370513,
                  (byte) 0, true);
            } else {
               // applyData receives the original compressed bytes, not the decompressed buffer;
               // decodeIndex works from those.
               _this.applyData(data);
               _this.finishLoad();
            }
         } else {
            // A non-final response for the page pendingIndex points at moves loadState on, whether
            // or not that page then verifies.
            if (!flag && index == -86829169 * _this.pendingIndex)
               _this.loadState = -2128670565;

            // Four bytes or fewer cannot hold a trailer plus content, so the page is treated as
            // missing.
            if (data == null || data.length <= 4) {
               _this.ready[index] = false;
               if (_this.resendOnMiss || flag)
                  _this.loader.requestNodeSimple(_this, _this.pageId * 1764694987, index,
                     _this.crcTable[index], (byte) 4, flag);

               return;
            }

            int crcValue;
            synchronized (crc) {
               crc.reset();
               crc.update(data, 0, data.length - 4);
               crcValue = (int) crc.getValue();
            }

            // Check against a 4-byte trailer first, then against a 2-byte one.
            int checksum = (data[data.length - 4] & 255) << 24 | (data[data.length - 3] & 255) << 16 | (data[data.length
               - 2] & 255) << 8 | data[data.length - 1] & 255;
            // With a 4-byte trailer the CRC covers all but the last four bytes. For a 10-byte page
            // that is bytes 0 to 5, and bytes 6 to 9 form the big-endian checksum.
            if (crcValue != _this.crcTable[index] || checksum != _this.checksumTable[index]) {
               synchronized (crc) {
                  crc.reset();
                  crc.update(data, 0, data.length - 2);
                  crcValue = (int) crc.getValue();
               }

               // Second try with a 2-byte trailer. For the same 10-byte page, the CRC covers bytes
               // 0 to 7 and the checksum is (byte8 << 8) + byte9, so this form can only match
               // checksumTable values from 0 to 65535.
               checksum = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
            }

            if (crcValue == _this.crcTable[index] && checksum == _this.checksumTable[index]) {
               _this.ready[index] = true;
               if (flag) {
                  // A final copy is expected to land in an empty slot; with assertions disabled,
                  // an existing entry is simply replaced.
                  assert _this.pageData[index] == null;

                  _this.pageData[index] = wrapPageData(data, false);
               }
            } else {
               // On failure the ready flag is cleared even if it was set before, so later fetches
               // go to the loader instead of the store.
               _this.ready[index] = false;
               if (_this.resendOnMiss || flag)
                  _this.loader.requestNodeSimple(_this, _this.pageId * 1764694987, index,
                     _this.crcTable[index], (byte) 4, flag);
            }

         }
      }
   }

   public static void requestPageFor(ByteStream _this, int index) {
      // Static form of requestPage for an explicit instance.
      _this.loader.removeNode(_this.pageId * 1764694987, index, (byte) -89);
   }

   public void applyData(byte[] data) {
      // Decodes the index bytes into this instance's tables through the superclass.
      Archive3.decodeIndex(this, data, (byte) 36);
   }

   /**
    * Same test as hasPage, reporting whether findEntry knows the index; a check of 1184572188 or
    * more throws when an entry exists.
    */
   public boolean isCached(int index, int check) {
      try {
         boolean flag;
         if (this.findEntry(index, 1785809909) != null) {
            if (check >= 1184572188)
               throw new IllegalStateException();

            flag = true;
         } else {
            flag = false;
         }

         return flag;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.aj(" + ')');
      }
   }

   /**
    * Sets loadState and replaces every per-page table with an empty array. pageData then has
    * length 0, so the overall progress loops count nothing and report 100.
    */
   void markMissing(int check) {
      try {
         this.loadState = 37626166;
         this.expectedSizes = new int[0];
         this.crcTable = new int[0];
         this.checksumTable = new int[0];
         this.wanted = new int[0];
         this.dependencies = new int[0][];
         this.pageData = new Object[0];
         this.subPages = new Object[0][];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.al(" + ')');
      }
   }

   /**
    * Averages the progress of every page with a positive wanted count. For example, three wanted
    * pages at 100, 50 and 0 give total 300 and loaded 150, so the result is 150 * 100 / 300 = 50.
    * Pages not wanted are skipped, and no wanted pages give 100. The mode must be 8 or the method
    * throws.
    */
   public int getOverallProgress(byte mode) {
      try {
         int total = 0;
         int loaded = 0;

         for (int i = 0; i < this.pageData.length; ++i) {
            if (mode != 8)
               throw new IllegalStateException();

            if (this.wanted[i] > 0) {
               if (mode != 8)
                  throw new IllegalStateException();

               total += 100;
               loaded += getPageProgress(this, i, (byte) 30);
            }
         }

         if (0 == total) {
            if (mode != 8)
               throw new IllegalStateException();

            return 100;
         } else {
            // Multiplying before dividing keeps precision in integer arithmetic.
            return loaded * 100 / total;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.aa(" + ')');
      }
   }

   public boolean isReady(int index, int check) {
      try {
         // Reads ready directly, so it throws if completeLoad has not yet created the array or the
         // index is out of range.
         return this.ready[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.ay(" + ')');
      }
   }

   public boolean isError() {
      // Decoded loadState 1 is the state in which the index handlers throw instead of loading.
      return -1152232045 * this.loadState == 1;
   }

   /**
    * A page counts as 100 if it is held in pageData or marked ready; otherwise the loader's
    * progress for this pageId and index is returned. A check other than 30 throws on the 100
    * paths.
    */
   public static int getPageProgress(ByteStream _this, int index, byte check) {
      if (_this == null) {
         _this.getPageProgressAlt(index, check);
      }

      try {
         if (_this.pageData[index] != null) {
            if (check != 30)
               throw new IllegalStateException();

            return 100;
         } else if (_this.ready[index]) {
            if (check != 30)
               throw new IllegalStateException();

            return 100;
         } else {
            return _this.loader.getProgress(_this.pageId * 1764694987, index, (byte) -1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.av(" + ')');
      }
   }

   /**
    * Unlocked counterpart of verifyAndStore using the loader's requestNode. Index re-requests pass
    * IndexLocation.config.slotBase, the decoded pageId and the expected CRC; the version byte
    * comes from readFormatByte and, for version 6 and up, the size from readInt. Page responses
    * use the same two-trailer check and mark ready on success.
    */
   void handleResponse(SectorStore store, int index, byte[] data, boolean flag) {
      if (store == this.primarySource) {
         if (1 == -1152232045 * this.loadState) {
            throw new RuntimeException();
         }

         if (null == data) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * -1757893289, 1764694987 * this.pageId,
               this.expectedCrc * -53370513, (byte) 0, true, (short) 20281);
            return;
         }

         this.crc.reset();
         this.crc.update(data, 0, data.length);
         int crcValue = (int) this.crc.getValue();
         if (-53370513 * this.expectedCrc != crcValue) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * -1757893289, 1764694987 * this.pageId,
               this.expectedCrc * -53370513, (byte) 0, true, (short) 820);
            return;
         }

         PacketBuffer buffer = new PacketBuffer(ArrayUtil.decompressBytes(data, (byte) -6));
         int version = buffer.readFormatByte(1926355282);
         if (version < 5 || version > 7) {
            throw new RuntimeException(version + "," + this.pageId * 1764694987 + "," + index);
         }

         int expectedSize = 0;
         if (version >= 6) {
            expectedSize = buffer.readInt();
         }

         if (this.expectedSize * 1953898553 != expectedSize) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * -1757893289, this.pageId * 1764694987,
               this.expectedCrc * -53370513, (byte) 0, true, (short) 1655);
         } else {
            Archive3.decodeIndex(this, data, (byte) 44);
            this.completeLoad(1460902544);
         }
      } else {
         if (!flag && -86829169 * this.pendingIndex == index) {
            this.loadState = -2128670565;
         }

         if (data == null || data.length <= 4) {
            this.ready[index] = false;
            if (this.resendOnMiss || flag) {
               this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4,
                  flag, (short) 6563);
            }

            return;
         }

         this.crc.reset();
         this.crc.update(data, 0, data.length - 4);
         int crcValue = (int) this.crc.getValue();
         // The four shifted bytes never overlap, so adding them gives the same big-endian value as
         // OR-ing them.
         int checksum = ((data[data.length - 4] & 255) << 24) +
               ((data[data.length - 3] & 255) << 16) +
               ((data[data.length - 2] & 255) << 8) +
               (data[data.length - 1] & 255);
         if (this.crcTable[index] != crcValue || checksum != this.checksumTable[index]) {
            this.crc.reset();
            this.crc.update(data, 0, data.length - 2);
            crcValue = (int) this.crc.getValue();
            checksum = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
         }

         if (crcValue != this.crcTable[index] || checksum != this.checksumTable[index]) {
            this.ready[index] = false;
            if (this.resendOnMiss || flag) {
               this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4,
                  flag, (short) 7828);
            }

            return;
         }

         // Only a final response is stored in pageData; a non-final one just marks the page as
         // present in the store.
         this.ready[index] = true;
         if (flag)
            this.pageData[index] = wrapPageData(data, false);
      }

   }

   public int getLoadProgressAlt() {
      // Follows the same three-way shape as getLoadProgressNow: the state test first, 99 once
      // pageData exists, otherwise the loader's progress capped to 99.
      if (1 != 720003763 * this.loadState && (!this.fallbackMode || this.loadState * -1152232045 != 2)) {
         if (null != this.pageData) {
            return 99;
         } else {
            int progress = this.loader.getProgress(IndexLocation.config.slotBase * 1327394578,
               -1717848229 * this.pageId, (byte) -1);
            if (progress >= 1236643582) {
               progress = 99;
            }

            return progress;
         }
      } else {
         return 100;
      }
   }

   /**
    * Publishes this instance in client.archives at slot id when id is from 0 to 22; any other id
    * leaves the table untouched.
    */
   public void registerInstance(SectorStore secondary, SectorStore primary, RequestPump pageLoader, int id,
         boolean archiveFlag, boolean entryFlag, boolean resend) {
      if (id >= 0 && id < 23) {
         client.archives[id] = this;
      }

   }

   /**
    * Same flow as deliver without the check argument: index bytes are persisted and decoded, while
    * page bytes get their checksum trailer written in place, are queued to secondarySource and are
    * kept when keep is set.
    */
   void encodePage(int index, byte[] data, boolean flag, boolean keep) {
      if (flag) {
         if (1 == -1152232045 * this.loadState) {
            throw new RuntimeException();
         }

         if (null != this.primarySource) {
            AsyncIoWorker.queueWrite(this.pageId * 1764694987, data, this.primarySource);
         }

         Archive3.decodeIndex(this, data, (byte) 98);
         this.completeLoad(1460902544);
      } else {
         data[data.length - 4] = (byte) (this.checksumTable[index] >> 24);
         data[data.length - 3] = (byte) (this.checksumTable[index] >> 16);
         data[data.length - 2] = (byte) (this.checksumTable[index] >> 8);
         data[data.length - 1] = (byte) this.checksumTable[index];
         if (null != this.secondarySource) {
            AsyncIoWorker.queueWrite(index, data, this.secondarySource);
            this.ready[index] = true;
         }

         if (keep) {
            this.pageData[index] = wrapPageData(data, false);
         }
      }

   }

   /**
    * Null stays null. Arrays over 136 bytes are decoded into a new ByteCodec, and shorter ones are
    * returned as the same array. For example, a 137-byte page becomes a ByteCodec and a 136-byte
    * page stays a byte[], so pageData holds either type.
    */
   public static Object wrapPageData(byte[] data, boolean flag) {
      if (data == null) {
         return null;
      } else if (data.length > 136) {
         // Larger pages are held in a ByteCodec rather than a plain array.
         ByteCodec buffer = new ByteCodec();
         buffer.decode(data);
         return buffer;
      } else {
         return data;
      }
   }

   public void requestPageRetry(int index) {
      // Same loader removal as requestPage for the given page.
      this.loader.removeNode(this.pageId * 1764694987, index, (byte) 30);
   }

   @Override
   void retryPage(int index) {
      if (this.secondarySource != null && null != this.ready && this.ready[index]) {
         SectorStore store = this.secondarySource;
         ByteStream self = this;
         byte[] data = null;
         synchronized (AsyncIoWorker.requestQueue) {
            for (Chunk chunk = (Chunk) ListUtil.first(AsyncIoWorker.requestQueue); null != chunk; chunk = (Chunk) ListUtil.next(
               AsyncIoWorker.requestQueue)) {
               // The size field here is decoded with 153442354, unlike the scans in the sibling
               // methods.
               if (chunk.hash == index && chunk.layout == store && 0 == chunk.size * 153442354) {
                  data = chunk.data;
                  break;
               }
            }
         }

         if (null != data) {
            verifyAndStore(self, store, index, data, true, 1670052135);
         } else {
            verifyAndStore(self, store, index, store.readRecordChecked(index, (byte) 91), true, 1537064705);
         }
      } else {
         this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4, true,
            (short) 17053);
      }

   }

   @Override
   void checkPage(int index) {
      if (this.secondarySource != null && null != this.ready && this.ready[index]) {
         SectorStore store = this.secondarySource;
         byte[] data = null;
         ByteStream self = this;
         synchronized (AsyncIoWorker.requestQueue) {
            for (Chunk chunk = (Chunk) ListUtil.first(AsyncIoWorker.requestQueue); null != chunk; chunk = (Chunk) ListUtil.next(
               AsyncIoWorker.requestQueue)) {
               if (chunk.hash == index && chunk.layout == store && 0 == chunk.size * 1826884187) {
                  data = chunk.data;
                  break;
               }
            }
         }

         if (null != data) {
            verifyAndStore(self, store, index, data, true, 646177415);
         } else {
            verifyAndStore(self, store, index, store.readRecordChecked(index, (byte) 119), true, 1970593445);
         }
      } else {
         this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4,
            true, (short) 19035);
      }

   }

   @Override
   void prefetchPage(int index) {
      if (this.secondarySource != null && null != this.ready && this.ready[index]) {
         SectorStore store = this.secondarySource;
         ByteStream self = this;
         byte[] data = null;
         synchronized (AsyncIoWorker.requestQueue) {
            for (Chunk chunk = (Chunk) ListUtil.first(AsyncIoWorker.requestQueue); null != chunk; chunk = (Chunk) ListUtil.next(
               AsyncIoWorker.requestQueue)) {
               if (chunk.hash == index && chunk.layout == store && 0 == 1826884187 * chunk.size) {
                  data = chunk.data;
                  break;
               }
            }
         }

         if (null != data) {
            verifyAndStore(self, store, index, data, true, -1645086276);
         } else {
            verifyAndStore(self, store, index, store.readRecordChecked(index, (byte) 63), true, -1303334490);
         }
      } else {
         this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4,
            true, (short) 3888);
      }

   }

   public static byte[] decompress(byte[] data) {
      // Inflates compressed record bytes through ArrayUtil; the byte argument is a fixed value.
      return ArrayUtil.decompressBytes(data, (byte) -114);
   }

   /**
    * Another handler with the structure of handleResponse. Here the size field of a version 6 or 7
    * index header is read with PacketBuffer.readMedium instead of readInt.
    */
   void handleResponseAlt(SectorStore store, int index, byte[] data, boolean flag) {
      if (store == this.primarySource) {
         if (1 == 1641003693 * this.loadState) {
            throw new RuntimeException();
         }

         if (null == data) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * 162164369, -1737802832 * this.pageId,
               this.expectedCrc * 1245975191, (byte) 0, true, (short) 16403);
            return;
         }

         this.crc.reset();
         this.crc.update(data, 0, data.length);
         int crcValue = (int) this.crc.getValue();
         if (-53370513 * this.expectedCrc != crcValue) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * 1149100148, -2017659690 * this.pageId,
               this.expectedCrc * -53370513, (byte) 0, true, (short) 25657);
            return;
         }

         PacketBuffer buffer = new PacketBuffer(ArrayUtil.decompressBytes(data, (byte) -11));
         int version = buffer.readFormatByte(1914385743);
         if (version < 5 || version > 7) {
            throw new RuntimeException(version + "," + this.pageId * 539007126 + "," + index);
         }

         int expectedSize = 0;
         if (version >= 6) {
            expectedSize = PacketBuffer.readMedium(buffer, -1133886109);
         }

         if (this.expectedSize * 1953898553 != expectedSize) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * 427405302, this.pageId * -1358089740,
               this.expectedCrc * -707104246, (byte) 0, true, (short) 2360);
         } else {
            Archive3.decodeIndex(this, data, (byte) 99);
            this.completeLoad(1460902544);
         }
      } else {
         // As in the other handlers, a non-final response for the tracked pending page changes
         // loadState before the data is examined.
         if (!flag && -587795984 * this.pendingIndex == index) {
            this.loadState = -251371378;
         }

         if (data == null || data.length <= 4) {
            this.ready[index] = false;
            if (this.resendOnMiss || flag) {
               this.loader.requestNode(this, -1707381530 * this.pageId, index, this.crcTable[index], (byte) 4,
                  flag, (short) 30410);
            }

            return;
         }

         this.crc.reset();
         this.crc.update(data, 0, data.length - 4);
         int crcValue = (int) this.crc.getValue();
         int checksum = ((data[data.length - 4] & 255) << 24) +
               ((data[data.length - 3] & 0x8e96bed5) << 16) +
               ((data[data.length - 2] & 0x2455d660) << 8) +
               (data[data.length - 1] & 255);
         if (this.crcTable[index] != crcValue || checksum != this.checksumTable[index]) {
            this.crc.reset();
            this.crc.update(data, 0, data.length - 2);
            crcValue = (int) this.crc.getValue();
            checksum = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 0xeedbf9d8);
         }

         if (crcValue != this.crcTable[index] || checksum != this.checksumTable[index]) {
            this.ready[index] = false;
            if (this.resendOnMiss || flag) {
               this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4,
                  flag, (short) 3901);
            }

            return;
         }

         // Success path: the page is marked ready, and it is wrapped into pageData only for a
         // final response.
         this.ready[index] = true;
         if (flag)
            this.pageData[index] = wrapPageData(data, false);
      }

   }

   public int getLoadProgressAlt2() {
      // Identical in logic to getLoadProgressNow.
      if (1 != -1152232045 * this.loadState && (!this.fallbackMode || this.loadState * -1152232045 != 2)) {
         if (null != this.pageData) {
            return 99;
         } else {
            int progress = this.loader.getProgress(IndexLocation.config.slotBase * -1757893289,
               1764694987 * this.pageId, (byte) -1);
            if (progress >= 100)
               progress = 99;

            return progress;
         }
      } else {
         return 100;
      }
   }

   void resetState() {
      // Like markMissing, empties every table so that progress loops see no pages, and sets
      // loadState to its own value.
      this.loadState = 1588212754;
      this.expectedSizes = new int[0];
      this.crcTable = new int[0];
      this.checksumTable = new int[0];
      this.wanted = new int[0];
      this.dependencies = new int[0][];
      this.pageData = new Object[0];
      this.subPages = new Object[0][];
   }

   /**
    * Static counterpart of initLoadState operating on an explicit instance: it rebuilds ready and
    * queues a handler task for each wanted page.
    */
   public static void initLoadStateFor(ByteStream _this) {
      if (_this == null) {
         _this.finishLoad();
         return;
      }

      _this.ready = new boolean[_this.pageData.length];

      for (int i = 0; i < _this.ready.length; ++i) {
         _this.ready[i] = false;
      }

      if (null == _this.secondarySource) {
         _this.loadState = 937518406;
      } else {
         _this.pendingIndex = 84807713;

         for (int i = 0; i < _this.ready.length; ++i) {
            if (_this.wanted[i] > 0) {
               AsyncIoWorker.queueHandlerTask(i, _this.secondarySource, _this);
               _this.pendingIndex = 824110618 * i;
            }
         }

         if (-1 == -86829169 * _this.pendingIndex) {
            _this.loadState = -1846754555;
         }

      }
   }

   /**
    * Records the expected index CRC and size, then starts the index load. With a primarySource, a
    * write for the pageId record that is still queued is preferred over reading the stored record,
    * and the bytes go through verifyAndStore as a final index response. Without one, the loader
    * fetches the index using slotBase, pageId and the expected CRC. It must run before any index
    * response is checked, since both stored values are compared there.
    */
   void setExpected(int expectedCrc, int expectedSize) {
      this.expectedCrc = -2129207921 * expectedCrc;
      this.expectedSize = expectedSize * -1018966519;
      byte[] data;
      if (null != this.primarySource) {
         int index = this.pageId * 1764694987;
         SectorStore file = this.primarySource;
         data = null;
         ByteStream _this = this;
         synchronized (AsyncIoWorker.requestQueue) {
            for (Chunk chunk = (Chunk) ListUtil.first(AsyncIoWorker.requestQueue); chunk != null;
                  chunk = (Chunk) ListUtil.next(AsyncIoWorker.requestQueue)) {
               // The index record is keyed by the decoded pageId in primarySource, so the queue is
               // searched for that key rather than a page index.
               if (chunk.hash == index && file == chunk.layout && 0 == 1826884187 * chunk.size) {
                  data = chunk.data;
                  break;
               }
            }
         }

         if (data != null) {
            verifyAndStore(_this, file, index, data, true, -1599417359);
         } else {
            verifyAndStore(_this, file, index, file.readRecordChecked(index, (byte) 33), true, 378027009);
         }
      } else {
         this.loader.requestNode(this, -1757893289 * IndexLocation.config.slotBase, 1764694987 * this.pageId,
            -53370513 * this.expectedCrc, (byte) 0, true, (short) 23201);
      }

   }

   /**
    * Fills curve with cubic coefficients for t = x - startX. headValue = h, minOffset = start
    * slope, tailValue2 = (3Δ - 2s0 - s1) / r², maxOffset = (s0 + s1 - 2Δ) / r³, where r = g -
    * startX, Δ = velTarget - h, and s0 and s1 are the end slopes times r. For example, startX 0, g
    * 2, h 0, velTarget 4 and both slopes 0 give maxOffset -1 and tailValue2 3, so the value at t =
    * 2 is -8 + 12 = 4.
    */
   static void computeSpline(CurveTrack curve, float startX, float endX, float f, float g, float h, float endValue, float velEnd, float velTarget, byte b) {
      try {
         if (null == curve) {
            if (b <= 1) {
               throw new IllegalStateException();
            }
         } else {
            curve.stepSize = startX;
            float range = g - startX;
            float valueDelta = velTarget - h;
            float span = endX - startX;
            float startSlope = 0.0F;
            float endSlope = 0.0F;
            // A zero span leaves that slope at 0 instead of dividing by zero.
            if (span != 0.0F) {
               if (b <= 1) {
                  throw new IllegalStateException();
               }

               startSlope = (endValue - h) / span;
            }

            span = g - f;
            if (span != 0.0F) {
               if (b <= 1) {
                  return;
               }

               endSlope = (velTarget - velEnd) / span;
            }

            // If g equals startX, r is 0 and float division makes this and the coefficients below
            // infinite or NaN.
            float invRangeSq = 1.0F / (range * range);
            span = range * startSlope;
            float endTerm = range * endSlope;
            curve.maxOffset = (span + endTerm - valueDelta - valueDelta) * invRangeSq / range;
            curve.tailValue2 = invRangeSq * (valueDelta + (valueDelta + valueDelta) - span - span - endTerm);
            curve.minOffset = startSlope;
            curve.headValue = h;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.al(" + ')');
      }
   }

   /**
    * Same as encodePage except for the multiplier used to form the key under which index bytes are
    * written to primarySource.
    */
   void encodePageAlt(int index, byte[] data, boolean flag, boolean keep) {
      if (flag) {
         if (1 == -1152232045 * this.loadState) {
            throw new RuntimeException();
         }

         if (null != this.primarySource) {
            AsyncIoWorker.queueWrite(1531309691 * this.pageId, data, this.primarySource);
         }

         Archive3.decodeIndex(this, data, (byte) 15);
         this.completeLoad(1460902544);
      } else {
         data[data.length - 4] = (byte) (this.checksumTable[index] >> 24);
         data[data.length - 3] = (byte) (this.checksumTable[index] >> 16);
         data[data.length - 2] = (byte) (this.checksumTable[index] >> 8);
         data[data.length - 1] = (byte) this.checksumTable[index];
         if (null != this.secondarySource) {
            AsyncIoWorker.queueWrite(index, data, this.secondarySource);
            this.ready[index] = true;
         }

         if (keep) {
            this.pageData[index] = wrapPageData(data, false);
         }
      }

   }

   /**
    * Another handler with the same two paths as handleResponse: index bytes are checked against
    * the expected CRC and header size, and pages are checked against the 4-byte then 2-byte
    * trailer.
    */
   void handleResponseBackup(SectorStore store, int index, byte[] data, boolean flag) {
      if (store == this.primarySource) {
         if (1 == 122943701 * this.loadState) {
            throw new RuntimeException();
         }

         if (null == data) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * 497836731, 1661504557 * this.pageId,
               this.expectedCrc * -564507941, (byte) 0, true, (short) 5135);
            return;
         }

         this.crc.reset();
         this.crc.update(data, 0, data.length);
         int crcValue = (int) this.crc.getValue();
         if (-218010890 * this.expectedCrc != crcValue) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * -1757893289, 682434773 * this.pageId,
               this.expectedCrc * 1438763885, (byte) 0, true, (short) 17841);
            return;
         }

         PacketBuffer buffer = new PacketBuffer(ArrayUtil.decompressBytes(data, (byte) -84));
         int version = buffer.readFormatByte(1591147186);
         if (version < 5 || version > 7) {
            throw new RuntimeException(version + "," + this.pageId * 404710960 + "," + index);
         }

         int expectedSize = 0;
         if (version >= 6) {
            expectedSize = PacketBuffer.readMedium(buffer, -567507996);
         }

         if (this.expectedSize * 1470949902 != expectedSize) {
            this.loader.requestNode(this, IndexLocation.config.slotBase * 649340870, this.pageId * -452607803,
               this.expectedCrc * 1944104051, (byte) 0, true, (short) 19366);
         } else {
            Archive3.decodeIndex(this, data, (byte) 90);
            this.completeLoad(1460902544);
         }
      } else {
         // The tracked pending page moves loadState on when its non-final response arrives, as in
         // the other handlers.
         if (!flag && -86829169 * this.pendingIndex == index) {
            this.loadState = -232367673;
         }

         if (data == null || data.length <= 4) {
            this.ready[index] = false;
            if (this.resendOnMiss || flag) {
               this.loader.requestNode(this, -360652975 * this.pageId, index, this.crcTable[index], (byte) 4,
                  flag, (short) 30576);
            }

            return;
         }

         this.crc.reset();
         this.crc.update(data, 0, data.length - 4);
         int crcValue = (int) this.crc.getValue();
         int checksum = ((data[data.length - 4] & 255) << 24) +
               ((data[data.length - 3] & 0x917f8580) << 16) +
               ((data[data.length - 2] & 255) << 8) +
               (data[data.length - 1] & 0x1212c57f);
         if (this.crcTable[index] != crcValue || checksum != this.checksumTable[index]) {
            this.crc.reset();
            this.crc.update(data, 0, data.length - 2);
            crcValue = (int) this.crc.getValue();
            checksum = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
         }

         if (crcValue != this.crcTable[index] || checksum != this.checksumTable[index]) {
            this.ready[index] = false;
            if (this.resendOnMiss || flag) {
               this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4,
                  flag, (short) 30111);
            }

            return;
         }

         this.ready[index] = true;
         if (flag)
            this.pageData[index] = wrapPageData(data, false);
      }

   }

   @Override
   void fetchPage(int index) {
      if (this.secondarySource != null && null != this.ready && this.ready[index]) {
         SectorStore store = this.secondarySource;
         ByteStream self = this;
         byte[] data = null;
         synchronized (AsyncIoWorker.requestQueue) {
            for (Chunk chunk = (Chunk) ListUtil.first(AsyncIoWorker.requestQueue); null != chunk; chunk = (Chunk) ListUtil.next(
               AsyncIoWorker.requestQueue)) {
               if (chunk.hash == index && chunk.layout == store && 0 == 1826884187 * chunk.size) {
                  data = chunk.data;
                  break;
               }
            }
         }

         if (null != data) {
            verifyAndStore(self, store, index, data, true, -490386429);
         } else {
            verifyAndStore(self, store, index, store.readRecordChecked(index, (byte) 46), true, 261903146);
         }
      } else {
         this.loader.requestNode(this, 1764694987 * this.pageId, index, this.crcTable[index], (byte) 4,
            true, (short) 15036);
      }

   }

   public void finishLoad() {
      // Runs completeLoad with the value that passes all of its guards.
      this.completeLoad(1460902544);
   }

   public static String getName(OfferEvent login) {
      // For a non-null argument, returns its name field.
      return null == login ? login.getEmailCopy() : login.name;
   }

   /**
    * Same averaging as getOverallProgress without the mode guard: each wanted page adds 100 to the
    * total and its own progress to the loaded sum.
    */
   public int getOverallProgressNow() {
      int total = 0;
      int loaded = 0;

      for (int i = 0; i < this.pageData.length; ++i) {
         if (this.wanted[i] > 0) {
            total += 100;
            loaded += getPageProgress(this, i, (byte) 30);
         }
      }

      if (0 == total) {
         return 100;
      } else {
         return loaded * 100 / total;
      }
   }

   /**
    * Same per-page rule as getPageProgress without the guard: 100 if the page is held or ready,
    * otherwise the loader's progress.
    */
   public int getPageStatus(int index) {
      if (this.pageData[index] != null) {
         return 100;
      } else {
         return this.ready[index] ? 100 :
            this.loader.getProgress(this.pageId * 1764694987, index, (byte) -1);
      }
   }

   /**
    * Same result as getPageStatus.
    */
   public int getPageStatusCode(int index) {
      if (this.pageData[index] != null) {
         return 100;
      } else {
         return this.ready[index] ? 100 :
            this.loader.getProgress(this.pageId * 1764694987, index, (byte) -1);
      }
   }

   public int getPageId() {
      // Decodes the stored page id.
      return this.pageId * 1764694987;
   }

   public void requestPageNow(int index) {
      // Delegates to requestPage with a fixed mode.
      this.requestPage(index, (byte) 102);
   }

   /**
    * Same result as getPageStatus.
    */
   public int getPageState(int index) {
      if (this.pageData[index] != null) {
         return 100;
      } else {
         return this.ready[index] ? 100 :
            this.loader.getProgress(this.pageId * 1764694987, index, (byte) -1);
      }
   }

   public boolean isPageReady(int index) {
      // Unguarded read of the ready flag, so completeLoad must have run first.
      return this.ready[index];
   }

   public boolean hasPageEntry(int index) {
      // Same entry test as hasPage.
      return this.findEntry(index, 1785809909) != null;
   }

   /**
    * Same as setExpected, plus a flag guard: a flag of 1 throws if a primarySource is present and
    * returns early if a matching queued chunk is found.
    */
   void requestRange(int expectedCrc, int expectedSize, byte flag) {
      try {
         this.expectedCrc = -2129207921 * expectedCrc;
         this.expectedSize = expectedSize * -1018966519;
         byte[] data;
         if (null != this.primarySource) {
            if (flag == 1)
               throw new IllegalStateException();

            int index = this.pageId * 1764694987;
            SectorStore file = this.primarySource;
            data = null;
            ByteStream b = this;
            synchronized (AsyncIoWorker.requestQueue) {
               for (Chunk chunk = (Chunk) ListUtil.first(AsyncIoWorker.requestQueue); chunk != null;
                     chunk = (Chunk) ListUtil.next(AsyncIoWorker.requestQueue)) {
                  if (flag == 1)
                     throw new IllegalStateException();

                  if (chunk.hash == index) {
                     if (flag == 1)
                        throw new IllegalStateException();

                     if (file == chunk.layout) {
                        if (flag == 1)
                           throw new IllegalStateException();

                        if (0 == 1826884187 * chunk.size) {
                           if (flag == 1)
                              return;

                           data = chunk.data;
                           break;
                        }
                     }
                  }
               }
            }

            if (data != null) {
               if (flag == 1)
                  throw new IllegalStateException();

               verifyAndStore(b, file, index, data, true, 393433698);
            } else {
               verifyAndStore(b, file, index, file.readRecordChecked(index, (byte) 43), true, -10228184);
            }
         } else {
            this.loader.requestNode(this, -1757893289 * IndexLocation.config.slotBase, 1764694987 * this.pageId,
               -53370513 * this.expectedCrc, (byte) 0, true, (short) 13602);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.au(" + ')');
      }
   }

   /**
    * Same averaging as getOverallProgressNow.
    */
   public int getOverallProgressAlt() {
      int total = 0;
      int loaded = 0;

      for (int i = 0; i < this.pageData.length; ++i) {
         if (this.wanted[i] > 0) {
            total += 100;
            loaded += getPageProgress(this, i, (byte) 30);
         }
      }

      if (0 == total) {
         return 100;
      } else {
         return loaded * 100 / total;
      }
   }

   /**
    * Runs after decodeIndex has sized pageData and wanted. It recreates ready, so all earlier
    * ready flags are dropped, then either sets loadState immediately or queues a handler task for
    * each wanted page and tracks the last one in pendingIndex. Any check other than 1460902544
    * throws or returns before the state is complete.
    */
   void completeLoad(int check) {
      try {
         this.ready = new boolean[this.pageData.length];

         int i;
         for (i = 0; i < this.ready.length; ++i) {
            this.ready[i] = false;
         }

         if (null == this.secondarySource) {
            if (check != 1460902544)
               throw new IllegalStateException();

            this.loadState = -2128670565;
         } else {
            this.pendingIndex = 352442513;

            for (i = 0; i < this.ready.length; ++i) {
               if (check != 1460902544)
                  throw new IllegalStateException();

               if (this.wanted[i] > 0) {
                  if (check != 1460902544)
                     return;

                  AsyncIoWorker.queueHandlerTask(i, this.secondarySource, this);
                  this.pendingIndex = -352442513 * i;
               }
            }

            // When no page was wanted, no response will move loadState on, so it is set here.
            if (-1 == -86829169 * this.pendingIndex) {
               if (check != 1460902544)
                  return;

               this.loadState = -2128670565;
            }

         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.am(" + ')');
      }
   }

   public ByteStream(SectorStore secondarySource, SectorStore primarySource, RequestPump loader, int pageId,
         boolean archiveFlag, boolean entryFlag, boolean resendOnMiss, boolean fallbackMode, boolean forceMissing) {
      super(archiveFlag, entryFlag);
      // resendOnMiss is cleared first and then overwritten with the argument a few steps later, so
      // the argument wins.
      this.resendOnMiss = false;
      this.pendingIndex = 352442513;
      this.secondarySource = secondarySource;
      this.primarySource = primarySource;
      this.pageId = pageId * 1890169315;
      this.resendOnMiss = resendOnMiss;
      this.fallbackMode = fallbackMode;
      this.forceMissing = forceMissing;
      this.loader = loader;
      // Registers with the loader under the decoded pageId before the instance is published in
      // client.archives.
      this.loader.registerNode(this, 1764694987 * this.pageId, 313240586);
      this.registerInstance(secondarySource, primarySource, loader, pageId, archiveFlag, entryFlag, resendOnMiss);
   }

   /**
    * Static form of isError, returning whether decoded loadState is 1; a check other than
    * 2052789581 throws in the error case.
    */
   public static boolean isErrorFor(ByteStream _this, int check) {
      if (_this == null) {
         _this.isCachedPage(check);
      }

      try {
         boolean result;
         if (-1152232045 * _this.loadState == 1) {
            if (check != 2052789581)
               throw new IllegalStateException();

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.ax(" + ')');
      }
   }

   public boolean isCachedPage(int index) {
      // Same entry test as hasPage.
      return this.findEntry(index, 1785809909) != null;
   }

   /**
    * Instance counterpart of verifyAndStore with the same index and page paths and the shared CRC
    * locked. A missing page is requested again when forceMissing or isLast is set, and a page that
    * fails the trailer check when fallbackMode or isLast is set. A page that passes under isLast
    * is wrapped into pageData.
    */
   void verifyPageData(SectorStore store, int index, byte[] data, boolean isLast, int hash) {
      if (store == this.primarySource) {
         if (this.loadState * -1152232045 == 1)
            throw new RuntimeException();

         if (data == null) {
            this.loader.requestNodeSimple(this, 255, this.pendingIndex * 1764694987, this.pendingIndex * -53370513,
               (byte) 0, true);
         } else {
            int crcValue;
            synchronized (crc) {
               this.crc.reset();
               this.crc.update(data, 0, data.length);
               crcValue = (int) this.crc.getValue();
            }

            if (crcValue != this.expectedCrc * -53370513) {
               this.loader.requestNodeSimple(this, 255, this.pageId * 1764694987, this.expectedSize * -53370513,
                  (byte) 0, true);
               return;
            }

            PacketBuffer stream = new PacketBuffer(decompress(data));
            int version = stream.readHeaderByte();
            if (version < 5 || version > 7)
               throw new RuntimeException(version + "," + this.pageId * 1764694987 + "," + index);

            int expectedSize = 0;
            if (version >= 6)
               expectedSize = stream.readIntSimple();

            if (expectedSize != this.expectedCrc * 1953898553) {
               this.loader.requestNodeSimple(this, 255, this.expectedSize * 1764694987, this.expectedSize * -53370513,
                  (byte) 0, true);
            } else {
               applyData(data);
               this.finishLoad();
            }
         }
      } else {
         if (!isLast && index == this.pageId * -86829169)
            this.loadState = -2128670565;

         if (data == null || data.length <= 4) {
            this.ready[index] = false;
            if (this.forceMissing || isLast)
               this.loader.requestNodeSimple(this, this.expectedSize * 1764694987, index,
                  this.crcTable[index], (byte) 4, isLast);

            return;
         }

         int crcValue;
         synchronized (crc) {
            this.crc.reset();
            this.crc.update(data, 0, data.length - 4);
            crcValue = (int) this.crc.getValue();
         }

         int checksum = (data[data.length - 4] & 255) << 24 | (data[data.length - 3] & 255) << 16 | (data[data.length
            - 2] & 255) << 8 | data[data.length - 1] & 255;
         if (crcValue != this.crcTable[index] || checksum != this.checksumTable[index]) {
            synchronized (crc) {
               this.crc.reset();
               this.crc.update(data, 0, data.length - 2);
               crcValue = (int) this.crc.getValue();
            }

            checksum = ((data[data.length - 2] & 255) << 8) + (data[data.length - 1] & 255);
         }

         if (crcValue == this.crcTable[index] && checksum == this.checksumTable[index]) {
            this.ready[index] = true;
            if (isLast) {
               assert this.pageData[index] == null;

               this.pageData[index] = wrapPageData(data, false);
            }
         } else {
            this.ready[index] = false;
            if (this.fallbackMode || isLast)
               this.loader.requestNodeSimple(this, this.expectedSize * 1764694987, index,
                  this.expectedSizes[index], (byte) 4, isLast);
         }

      }
   }

   public static boolean hasErrorState(ByteStream _this) {
      // Static test that loadState multiplied by -686090433 equals 1.
      return -686090433 * _this.loadState == 1;
   }

   public static int transferBytes(byte[] source, int offset, byte[] target, int targetOffset, int length) {
      // Copies length bytes with System.arraycopy, which handles overlapping ranges of the same
      // array, and returns length so callers can advance offsets.
      System.arraycopy(source, offset, target, targetOffset, length);
      return length;
   }

   /**
    * Same shape as getPageProgress: 100 for a held or ready page, otherwise a loader progress
    * query; a mode other than 30 throws on the 100 paths.
    */
   public int getPageProgressAlt(int index, byte mode) {
      try {
         if (this.pageData[index] != null) {
            if (mode != 30)
               throw new IllegalStateException();

            return 100;
         } else if (this.ready[index]) {
            if (mode != 30)
               throw new IllegalStateException();

            return 100;
         } else {
            return this.loader.getProgress(this.expectedCrc * 1764694987, index, (byte) -1);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vh.av(" + ')');
      }
   }

}
