/*
 * Loads and caches two kinds of resource: PcmSound models built from indexStore through Factory,
 * and BlockData from dataStore wrapped in LazyHandle. Each entry point first maps an id to a group
 * and file using the store's group and file counts. It then builds a long key with makeKey and
 * checks the one shared ComponentRegistry before reading the archive. Model loads can carry a
 * one-element budget array that stops new loads once spent. Several methods take a guard argument
 * that only decides between continuing and throwing IllegalStateException.
 */
package unnamed;

public class ModelLoader {
   static final int BLOCK_SIZE = 512;
   Archive3 dataStore;
   /**
    * Created with 256 and shared by models and blocks; makeKey keeps the two kinds of key apart.
    */
   ComponentRegistry cache;
   Archive3 indexStore;
   public static final int MAX_LENGTH = 1280;

   public PcmSound loadModel(int id) {
      return this.lookupModel(id, (int[])null, -870372926);
   }

   /**
    * With a single group in dataStore, the id is a file in group 0. Otherwise the id is a group,
    * accepted only when it holds exactly one file, which is read as file 0. Any other count throws
    * RuntimeException without wrapping.
    */
   public LazyHandle getBlock(int id) {
      if(this.dataStore.getGroupCount(1968748456) == 1) {
         return this.readBlock(0, id, 1931827227);
      } else if(Archive3.getFileCount(this.dataStore, id, 324620151) == 1) {
         return this.readBlock(id, 0, 745869417);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * A cache hit returns the stored handle without touching dataStore. On a miss the block is
    * loaded. Only a guard of exactly 1600321331 turns missing data into IllegalStateException, and
    * every call in this class passes a different value.
    */
   LazyHandle readBlock(int group, int file, int guard) {
      try {
         long key = this.makeKey(group, file, true, (byte)124);
         LazyHandle handle = (LazyHandle)ComponentRegistry.get(this.cache, key);
         if(null != handle) {
            return handle;
         } else {
            BlockData data = BlockData.load(this.dataStore, group, file);
            // A missing block yields a new empty LazyHandle that is not cached, so a later call
            // reads the archive again.
            if(data == null) {
               if(guard == 1600321331) {
                  throw new IllegalStateException();
               } else {
                  return new LazyHandle();
               }
            } else {
               handle = new LazyHandle(data);
               // The handle is stored under the block key so later lookups of this group and file
               // reuse it.
               ComponentRegistry.put(this.cache, handle, key);
               return handle;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ao(" + ')');
      }
   }

   /**
    * Model counterpart of readBlock, using Factory.read and toModel. decodeModel repeats this flow
    * with Factory.open and createModel under the same key, so whichever loads first fills the
    * cache for both. Each guard test passes when guard is above -866699588, which holds for every
    * call in this class.
    */
   public static PcmSound readModel(ModelLoader loader, int group, int file, int[] remaining, int guard) {
      if(loader == null) {
         loader.decodeModel(group, group, remaining, group);
      }

      try {
         long key = loader.makeKey(group, file, false, (byte)79);
         LazyHandle cached = (LazyHandle)ComponentRegistry.get(loader.cache, key);
         // Cached models are returned through getLocked even when the budget is spent, so the
         // budget only limits new archive reads.
         if(cached != null) {
            if(guard > -866699588) {
               return cached.getLocked((byte)107);
            } else {
               throw new IllegalStateException();
            }
         } else if(remaining != null) {
            if(guard > -866699588) {
               // A spent budget, zero or below, means no load is attempted and null is returned.
               if(remaining[0] <= 0) {
                  if(guard > -866699588) {
                     return null;
                  } else {
                     throw new IllegalStateException();
                  }
               } else {
                  Factory factory = Factory.read(loader.indexStore, group, file);
                  if(null == factory) {
                     if(guard > -866699588) {
                        return null;
                     } else {
                        throw new IllegalStateException();
                     }
                  } else {
                     PcmSound model = factory.toModel();
                     ComponentRegistry.put(loader.cache, new LazyHandle(model), key);
                     if(remaining != null) {
                        if(guard > -866699588) {
                           // The budget is charged after loading, so it can go negative. With
                           // remaining[0] = 100 and a model whose data is 300 long, it drops to
                           // -200, and the next uncached load returns null.
                           remaining[0] -= model.data.length;
                        } else {
                           throw new IllegalStateException();
                        }
                     }

                     return model;
                  }
               }
            } else {
               throw new IllegalStateException();
            }
         } else {
            // With no budget array the model is loaded unconditionally and nothing is charged; the
            // later remaining check is false on this path.
            Factory factory = Factory.read(loader.indexStore, group, file);
            if(null == factory) {
               if(guard > -866699588) {
                  return null;
               } else {
                  throw new IllegalStateException();
               }
            } else {
               PcmSound model = factory.toModel();
               ComponentRegistry.put(loader.cache, new LazyHandle(model), key);
               if(remaining != null) {
                  if(guard > -866699588) {
                     remaining[0] -= model.data.length;
                  } else {
                     throw new IllegalStateException();
                  }
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ax(" + ')');
      }
   }

   /**
    * Resolves an id like getBlock, except that a multi-group indexStore accepts groups with two
    * files (read as file 1) or one file (read as file 0). For example, a group holding two files
    * gives 2 - 1 == 1 and loads file 1. A guard of -253207080 throws on the single-group and
    * one-file paths; the public wrappers pass other values.
    */
   PcmSound lookupModel(int id, int[] remaining, int guard) {
      try {
         if(this.indexStore.getGroupCount(2143228221) == 1) {
            if(guard != -253207080) {
               return readModel(this, 0, id, remaining, 1453512107);
            } else {
               throw new IllegalStateException();
            }
         } else if(Archive3.getFileCount(this.indexStore, id, -88442095) - 1 == 1) {
            return readModel(this, id, 1, remaining, 528685362);
         } else if(Archive3.getFileCount(this.indexStore, id, 658599803) - 1 == 0) {
            if(guard != -253207080) {
               return readModel(this, id, 0, remaining, -139727301);
            } else {
               throw new IllegalStateException();
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ai(" + ')');
      }
   }

   public ModelLoader(Archive3 indexStore, Archive3 dataStore) {
      new ComponentRegistry(256);
      this.cache = new ComponentRegistry(256);
      this.indexStore = indexStore;
      this.dataStore = dataStore;
   }

   // block keys are kept apart from model keys by bit 32
   long makeKey(int group, int file, boolean block, byte guard) {
      try {
         // Operator precedence makes this (file ^ ((group << 4 & 0xffff) | group >> 12)) | (group
         // << 16). Example: group 1, file 2 gives 16, then 2 ^ 16 = 18, then 18 | 65536 = 65554.
         // As a block key it becomes 65554 ^ 2^32 = 4295032850.
         int key = file ^ (group << 4 & '\uffff' | group >> 12) | group << 16;
         if(block) {
            // Every block call in this class passes a guard byte above 12, so this branch is the
            // one taken.
            if(guard > 12) {
               return (long)key ^ 4294967296L;
            } else {
               throw new IllegalStateException();
            }
         } else {
            return (long)key;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.au(" + ')');
      }
   }

   /**
    * Same id resolution as lookupModel, without its guard check or error wrapping.
    * loadModelByStore below is identical.
    */
   PcmSound loadModelByIndex(int id, int[] remaining) {
      if(this.indexStore.getGroupCount(1873766598) == 1) {
         return readModel(this, 0, id, remaining, -281746777);
      } else if(Archive3.getFileCount(this.indexStore, id, 1426006621) - 1 == 1) {
         return readModel(this, id, 1, remaining, 355444793);
      } else if(Archive3.getFileCount(this.indexStore, id, 1281282839) - 1 == 0) {
         return readModel(this, id, 0, remaining, 553005583);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * Same cache-first load as readBlock, minus the guard and wrapping. A missing block again
    * returns an uncached empty handle. loadBlockSimple and getBlockStatic follow the same steps.
    */
   LazyHandle loadBlockUncached(int group, int file) {
      long key = this.makeKey(group, file, true, (byte)70);
      LazyHandle handle = (LazyHandle)ComponentRegistry.get(this.cache, key);
      if(null != handle) {
         return handle;
      } else {
         BlockData data = BlockData.load(this.dataStore, group, file);
         if(data == null) {
            return new LazyHandle();
         } else {
            handle = new LazyHandle(data);
            ComponentRegistry.put(this.cache, handle, key);
            return handle;
         }
      }
   }

   LazyHandle loadBlockSimple(int group, int file) {
      long key = this.makeKey(group, file, true, (byte)107);
      LazyHandle handle = (LazyHandle)ComponentRegistry.get(this.cache, key);
      if(null != handle) {
         return handle;
      } else {
         BlockData data = BlockData.load(this.dataStore, group, file);
         if(data == null) {
            return new LazyHandle();
         } else {
            handle = new LazyHandle(data);
            ComponentRegistry.put(this.cache, handle, key);
            return handle;
         }
      }
   }

   PcmSound loadModelByStore(int id, int[] remaining) {
      if(this.indexStore.getGroupCount(1832090065) == 1) {
         return readModel(this, 0, id, remaining, 820760632);
      } else if(Archive3.getFileCount(this.indexStore, id, 909300524) - 1 == 1) {
         return readModel(this, id, 1, remaining, -501956878);
      } else if(Archive3.getFileCount(this.indexStore, id, 1670713105) - 1 == 0) {
         return readModel(this, id, 0, remaining, 484499903);
      } else {
         throw new RuntimeException();
      }
   }

   /**
    * This method and loadModelByKey are budget-free model loads, identical in effect to loadModel.
    */
   public PcmSound loadModelById(int id) {
      return this.lookupModel(id, (int[])null, 2028432009);
   }

   public PcmSound loadModelByKey(int id) {
      return this.lookupModel(id, (int[])null, 989470261);
   }

   public static LazyHandle getBlockStatic(ModelLoader loader, int group, int file) {
      if(loader == null) {
         loader.loadBlockUncached(group, group);
      }

      long key = loader.makeKey(group, file, true, (byte)81);
      LazyHandle handle = (LazyHandle)ComponentRegistry.get(loader.cache, key);
      if(null != handle) {
         return handle;
      } else {
         BlockData data = BlockData.load(loader.dataStore, group, file);
         if(data == null) {
            return new LazyHandle();
         } else {
            handle = new LazyHandle(data);
            ComponentRegistry.put(loader.cache, handle, key);
            return handle;
         }
      }
   }

   /**
    * Delegates to lookupModel with no budget and does not read its guard argument; loadModelAt
    * does the same.
    */
   public static PcmSound loadModelStatic(ModelLoader loader, int id, int guard) {
      if(loader == null) {
         loader.loadModelAt(id, id);
      }

      try {
         return loader.lookupModel(id, (int[])null, -1658794482);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.al(" + ')');
      }
   }

   /**
    * Same mapping as getBlock, but each branch requires guard below -145829685 and throws
    * IllegalStateException otherwise. getBlockOf repeats this for a given loader.
    */
   public LazyHandle getBlockByIndex(int id, int guard) {
      try {
         if(this.dataStore.getGroupCount(1976492852) == 1) {
            if(guard >= -145829685) {
               throw new IllegalStateException();
            } else {
               return this.readBlock(0, id, 155772872);
            }
         } else if(Archive3.getFileCount(this.dataStore, id, 937864164) == 1) {
            if(guard >= -145829685) {
               throw new IllegalStateException();
            } else {
               return this.readBlock(id, 0, -1495118528);
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ag(" + ')');
      }
   }

   /**
    * Keyed identically to readModel, with the same budget rules; only the Factory calls differ.
    */
   PcmSound decodeModel(int group, int file, int[] remaining, int guard) {
      try {
         long key = this.makeKey(group, file, false, (byte)79);
         LazyHandle cached = (LazyHandle)ComponentRegistry.get(this.cache, key);
         if(cached != null) {
            if(guard > -866699588) {
               return cached.getLocked((byte)107);
            } else {
               throw new IllegalStateException();
            }
         } else if(remaining != null) {
            if(guard > -866699588) {
               if(remaining[0] <= 0) {
                  if(guard > -866699588) {
                     return null;
                  } else {
                     throw new IllegalStateException();
                  }
               } else {
                  Factory factory = Factory.open(this.indexStore, group, file);
                  if(null == factory) {
                     if(guard > -866699588) {
                        return null;
                     } else {
                        throw new IllegalStateException();
                     }
                  } else {
                     PcmSound model = factory.createModel();
                     ComponentRegistry.put(this.cache, new LazyHandle(model), key);
                     if(remaining != null) {
                        if(guard > -866699588) {
                           remaining[0] -= model.data.length;
                        } else {
                           throw new IllegalStateException();
                        }
                     }

                     return model;
                  }
               }
            } else {
               throw new IllegalStateException();
            }
         } else {
            Factory factory = Factory.open(this.indexStore, group, file);
            if(null == factory) {
               if(guard > -866699588) {
                  return null;
               } else {
                  throw new IllegalStateException();
               }
            } else {
               PcmSound model = factory.createModel();
               ComponentRegistry.put(this.cache, new LazyHandle(model), key);
               if(remaining != null) {
                  if(guard > -866699588) {
                     remaining[0] -= model.data.length;
                  } else {
                     throw new IllegalStateException();
                  }
               }

               return model;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ax(" + ')');
      }
   }

   public static LazyHandle getBlockOf(ModelLoader loader, int id, int guard) {
      if(loader == null) {
         loader.getBlockByIndex(id, id);
      }

      try {
         if(loader.dataStore.getGroupCount(1976492852) == 1) {
            if(guard >= -145829685) {
               throw new IllegalStateException();
            } else {
               return loader.readBlock(0, id, 155772872);
            }
         } else if(Archive3.getFileCount(loader.dataStore, id, 937864164) == 1) {
            if(guard >= -145829685) {
               throw new IllegalStateException();
            } else {
               return loader.readBlock(id, 0, -1495118528);
            }
         } else {
            throw new RuntimeException();
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.ag(" + ')');
      }
   }

   public PcmSound loadModelAt(int id, int guard) {
      try {
         return this.lookupModel(id, (int[])null, -1658794482);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dr.al(" + ')');
      }
   }
}
