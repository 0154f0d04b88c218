/*
 * A TextEntryBase whose stride, size, width and height all come from the clue passed to the
 * constructor, while border, depth, offset and margin are fixed at zero. Static helpers sit
 * alongside it. lookupIndex finds a cached ChatLine2 and returns the following line's message id.
 * checkEdges tests one segment against the four sides of a quadrilateral. buildSpriteBatch walks a
 * SoundQueue, counting each entry down, loading its Factory on first use, working out a
 * distance-based volume and adding a SoundStream to the listener. Each check argument past a fixed
 * bound makes its method throw IllegalStateException or stop early, and RuntimeExceptions are
 * rethrown through ErrorWrapper.wrap.
 */
package unnamed;

public class TextEntry2 extends TextEntryBase {

    static final int MAX_ENTRIES = 100;
    static final int FONT_SIZE = 14;
    public static final int ALPHABET_SIZE = 26;
    static final String OPERATOR_PATTERN = "[<>=!]+";
    static final String LOWER_CASE_MODE = "lower";


    /**
     * Scaled form of the constructor's clue. getStride, getSize and getWidth return it multiplied
     * by -110038603, while getHeight uses a different factor.
     */
    int flags;
    final TextHost host;

    static IndexedSprite[] sortedItems;

    TextEntry2(TextHost host, String entry, int clue) {
        super(host, entry);
        this.host = host;
        flags = -1007209315 * clue;
    }

    @Override
    public int getStride() {
        return flags * -110038603;
    }

    @Override
    public int getBorder() {
        return 0;
    }

    @Override
    public int getSize(byte b) {
        try {
            return flags * -110038603;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "my.ao(" + ')');
        }
    }

    @Override
    public int getDepth() {
        return 0;
    }

    @Override
    public int getOffset(int i) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "my.ax(" + ')');
		}
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public int getWidth() {
        return flags * -110038603;
    }

    /**
     * Returns -1 when the key is absent or when the line's next2 is the sentinel head, meaning no
     * following line. Otherwise it returns the scaled messageId of the next line. next2 is cast to
     * ChatLine2, so any other node type fails with a wrapped ClassCastException.
     */
    static int lookupIndex(int key, int check) {
		try {
			ChatLine2 line = (ChatLine2) EntryCache.entries.get(key);
			if(null == line) {
				// A missing entry throws instead of returning -1 only when check is at or below
				// this bound.
				if(check <= -1825180540) {
					throw new IllegalStateException();
				} else {
					return -1;
				}
			} else {
				return EntryCache.sentinel.head == line.next2?-1:(-895482865 * ((ChatLine2)line.next2).messageId);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "my.am(" + ')');
		}
    }

    /**
     * Stores the archive in a static field, so every later read of VarbitDefinition.archive sees
     * it.
     */
    public static void setContext(Archive3 archive, int check) {
       try {
           VarbitDefinition.archive = archive;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "my.ax(" + ')');
       }
    }

    /**
     * For corners 1 to 4, the sides are tested in the order 1-2, 2-3, 3-4 and 4-1 against the
     * segment from (lineX1, lineY1) to (lineX2, lineY2). The first hit returns true, and false is
     * returned only after all four miss.
     */
    static boolean checkEdges(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int lineX1, int lineY1, int lineX2, int lineY2, int check) {
       try {
           if(!ChainOp7Record.segmentsIntersect(x1, y1, x2, y2, lineX1, lineY1, lineX2, lineY2, -1574631137)) {
               // With check at or above 1360871778, a miss on any side throws before the next side
               // is tested.
               if(check >= 1360871778) {
                   throw new IllegalStateException();
               } else if(!ChainOp7Record.segmentsIntersect(x2, y2, x3, y3, lineX1, lineY1, lineX2, lineY2, -1574631137)) {
                   if(check >= 1360871778) {
                       throw new IllegalStateException();
                   } else if(!ChainOp7Record.segmentsIntersect(x3, y3, x4, y4, lineX1, lineY1, lineX2, lineY2, -1574631137)) {
                       if(check >= 1360871778) {
                           throw new IllegalStateException();
                       } else if(!ChainOp7Record.segmentsIntersect(x4, y4, x1, y1, lineX1, lineY1, lineX2, lineY2, -1574631137)) {
                           return false;
                       } else if(check >= 1360871778) {
                           throw new IllegalStateException();
                       } else {
                           return true;
                       }
                   } else {
                       return true;
                   }
               } else {
                   return true;
               }
           } else {
               return true;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "my.ax(" + ')');
       }
    }

    @Override
    public int getHeight() {
        // Uses a different multiplier from the other flag-based getters, so its result is not the
        // stride or width value.
        return flags * 502446196;
    }

    public static void buildSpriteBatch(SoundQueue queue, WorldViewManager worldViews, StreamMixer listener, Archive3 archive, Ordering ordering, boolean prepareFlag, int check) {
       try {
           // span is the volume used for entries with no position. offset scales the
           // distance-attenuated volume.
           int span = ordering.getSpan(1982678830);
           int offset = ordering.getOffset(-889688352);

           // The size is read again on each pass because entries are removed inside the loop.
           for(int index = 0; index < SoundQueue.getSizeStatic(queue, -1892473620); ++index) {
               CopyableState entry = queue.getEntry(index, (byte)4);
               entry.offsetY -= -142368057;
               // Entries whose decoded offsetY drops below -10 are removed. The index steps back
               // so the entry shifted into this slot is not skipped.
               if(entry.offsetY * -1960804617 < -10) {
                   if(check >= -728402632) {
                       throw new IllegalStateException();
                   }

                   queue.shiftAndRemove(index, -1869322206);
                   --index;
               } else {
                   // The template is created lazily and cached on the entry. If Factory.create
                   // returns null, the entry is skipped for now and retried on the next call,
                   // since template stays null.
                   Factory factory = entry.template;
                   int value;
                   if(factory == null) {
                       if(check >= -728402632) {
                           throw new IllegalStateException();
                       }

                       value = Archive3.findIndex(archive, -2113006243 * entry.width, 609042351) - 1;
                       factory = Factory.create(archive, -2113006243 * entry.width, value);
                       if(factory == null) {
                           continue;
                       }

                       if(check >= -728402632) {
                           throw new IllegalStateException();
                       }

                       // The factory's size is added to the scaled countdown before the template
                       // is stored.
                       entry.offsetY += factory.getSize() * -142368057;
                       entry.template = factory;
                   }

                   // Nothing is played until the decoded offsetY goes negative.
                   if(-1960804617 * entry.offsetY < 0) {
                       if(check >= -728402632) {
                           throw new IllegalStateException();
                       }

                       int volume;
                       // A non-zero depth packs a position into the decoded value: bits 16-23 give
                       // tileX, bits 8-15 tileY, and the low byte, through Coords.fromTiles, gives
                       // the hearing range kept in value. For example, 0x0A1405 yields tileX 10,
                       // tileY 20 and range fromTiles(5).
                       if(0 != 719432985 * entry.depth) {
                           if(check >= -728402632) {
                               throw new IllegalStateException();
                           }

                           value = Coords.fromTiles(255 & 719432985 * entry.depth, -1209702762);
                           int tileX = 255 & 719432985 * entry.depth >> 16;
                           int tileY = 255 & 719432985 * entry.depth >> 8;
                           int viewId = entry.id * 114503389;
                           Vector3 position = ChatLineComparator.getLocalPosition(worldViews.getWorldView(viewId, 1296813869), Coords.fromTiles(tileX, -1550180187), Coords.fromTiles(tileY, -1534179846), 1881979636);
                           int localX = Coords.fromPosition((int)position.x, (byte)-1);
                           int localZ = Coords.fromPosition((int)position.z, (byte)-1);
                           // The pooled vector is returned here, so position must not be read
                           // after this line.
                           position.returnToPool(-618379377);
                           int playerX = PlayerSync.getMaxPlayers((byte)13);
                           int playerZ = client.cameraY * -91508829;
                           // Manhattan distance in scene units, less 128 and floored at 0.
                           int distance = Math.max(Math.abs(Coords.toScene(localX, -1143599572) - playerX) + Math.abs(Coords.toScene(localZ, -2097879966) - playerZ) - 128, 0);
                           // The full-volume radius comes from the low 5 bits of the decoded
                           // height minus one tile, floored at 0.
                           int minDistance = Math.max(Coords.fromTiles((31 & -2004320807 * entry.height) - 1, -1952133602), 0);
                           boolean visible = Scheduler.sameOrEitherNull(Mode.lookupSprite(16711935), worldViews.getWorldEntity(viewId, 1543950796), entry.enabled, 1973282420);
                           // An entry out of range is not played. Its offsetY gets the same fixed
                           // value used after a play.
                           if(distance >= value) {
                               entry.offsetY = 1351903812;
                               continue;
                           }

                           if(check >= -728402632) {
                               break;
                           }

                           if(!visible) {
                               if(check >= -728402632) {
                                   throw new IllegalStateException();
                               }

                               entry.offsetY = 1351903812;
                               continue;
                           }

                           float fraction;
                           // Linear falloff between minDistance and the range, with the square
                           // root applied to volume. With range 1000, minDistance 200, distance
                           // 600 and offset 100: fraction is 0.5 and volume is ceil(70.7), which
                           // is 71.
                           if(minDistance < value) {
                               if(check >= -728402632) {
                                   throw new IllegalStateException();
                               }

                               fraction = (float)(value - distance) / (float)(value - minDistance);
                               fraction = Math.max(fraction, 0.0F);
                               fraction = Math.min(fraction, 1.0F);
                           } else {
                               fraction = 1.0F;
                           }

                           volume = (int)Math.ceil(Math.sqrt(fraction) * offset);
                       } else {
                           // With depth zero the sound has no position and plays at the flat span
                           // volume.
                           volume = span;
                       }

                       if(volume > 0) {
                           if(check >= -728402632) {
                               break;
                           }

                           // A null stream adds nothing, but offsetY is still reset below.
                           SoundStream node = SoundStream.create(factory.prepare(prepareFlag), 100, volume);
                           if(node != null) {
                               if(check >= -728402632) {
                                   break;
                               }

                               // The stream index is the decoded offsetX minus 1.
                               node.setIndex(-1875682033 * entry.offsetX - 1);
                               listener.add(node);
                           }
                       }

                       // Reached after any attempt at a volume, played or not, so the entry is not
                       // retried with the same countdown.
                       entry.offsetY = 1351903812;
                   }
               }
           }

       } catch (RuntimeException e) {
           throw ErrorWrapper.wrap(e, "my.ax(" + ')');
       }
    }

    public static void setScale(TextureProvider scaleListener, double scale) {
        if(scaleListener == null) {
            scaleListener.getTextures();
        }
        // Brightness is set before refresh so that the refresh picks up the new value.
        scaleListener.brightness = scale;
        scaleListener.refresh(177457258);
    }
}
