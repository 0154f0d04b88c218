/*
 * Decodes a chain of handler records from a PacketBuffer and applies them to a ClanRoster. A chain
 * starts with a long key and a medium version, followed by opcode-tagged records until a zero
 * opcode. Each opcode from 1 to 15 selects a BaseRecord subtype, which decodes its own body and is
 * appended to handlers in read order. The apply methods (dispatchEvent, tryUpdate and its two
 * copies) run only when the roster's stamp and ownerId match this chain's key and version after
 * fixed scaling; they then call write on each record in order and advance ownerId. Two unrelated
 * static helpers share the class: one computes cubic curve coefficients and one sets overhead text
 * on players.
 */
package unnamed;

public class EventChain {
   /**
    * Stored as the read long times a fixed multiplier, and only ever compared against roster.stamp
    * with both sides scaled.
    */
   long key;
   static final int KIND_4 = 4;
   static final int KIND_5 = 5;
   static final int KIND_8 = 8;
   static final int KIND_9 = 9;
   static final int KIND_11 = 11;
   /**
    * Uses the same scaled storage as key, read from a 3-byte medium; every read method overwrites
    * it.
    */
   public int version = -1923156523;
   static final int KIND_2 = 2;
   public static final String DOB_UPDATE_ERROR = "There was a problem updating your DOB.";
   static final int KIND_3 = 3;
   static final int KIND_1 = 1;
   /**
    * Holds records in wire order. The read methods only append, so reading into the same chain
    * twice keeps the old records and adds the new ones, while key and version are replaced.
    */
   ListUtil handlers = new ListUtil();
   static int instanceCount = 0;
   public static final int MAX_SIZE = 36;

   /**
    * Decoding happens at construction with the guard value decodeHandlers expects, so every opcode
    * branch there builds its record; a malformed stream makes the constructor throw the wrapped
    * exception.
    */
   public EventChain(PacketBuffer reader) {
      this.decodeHandlers(reader, -414978262);
   }

   public void dispatchEvent(ClanRoster roster, int guard) {
      try {
         // Both sides are multiplied by fixed constants before comparing. A key mismatch throws an
         // empty RuntimeException, which the catch wraps.
         if (roster.stamp * -9941523790662681L == -4645568854358897245L * this.key) {
            if (-647827587 * roster.ownerId == this.version * 979199107) {
               // Records write in the order they were decoded. With this guard value, a chain
               // holding any record throws before the first write, while an empty chain still
               // advances ownerId.
               for(BaseRecord record = (BaseRecord)this.handlers.first(); null != record; record = (BaseRecord)this.handlers.next()) {
                  if (guard == -1231165799) {
                     throw new IllegalStateException();
                  }

                  record.write(roster, (byte)17);
               }

               // The step and the multiplier applied to ownerId are both odd, so the scaled
               // product always changes; applying the same chain to this roster again fails the
               // version check and throws.
               roster.ownerId += 1868579285;
            } else {
               if (guard == -1231165799) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException("");
            }
         } else {
            throw new RuntimeException("");
         }
      } catch (RuntimeException e) {
         // Every runtime failure, including the key or version mismatch, is rethrown through
         // ErrorWrapper tagged with this method.
         throw ErrorWrapper.wrap(e, "if.ao(" + ')');
      }
   }

   /**
    * Converts four control values into the power-basis coefficients of a cubic Bezier: headValue =
    * p3 - 3p2 + 3p1 - base, minOffset = 3(p2 - 2p1 + base), tailValue2 = 3(p1 - base), maxOffset =
    * base. For 0, 1, 4, 9 this gives 0, 6, 3, 0, which sum to 9, the last control value, at t = 1.
    */
   static void setCubicCoefficients(float baseValue, float p1, float p2, float p3, CurveTrack curve, int guard) {
      try {
         float delta1 = p1 - baseValue;
         float delta2 = p2 - p1;
         float delta3 = p3 - p2;
         // secondDelta is the second difference p2 - 2p1 + base; subtracting it from delta3 -
         // delta2 gives the third difference used for headValue.
         float secondDelta = delta2 - delta1;
         curve.headValue = delta3 - delta2 - secondDelta;
         curve.minOffset = secondDelta + secondDelta + secondDelta;
         curve.tailValue2 = delta1 + delta1 + delta1;
         curve.maxOffset = baseValue;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "if.as(" + ')');
      }
   }

   /**
    * Reads key as an 8-byte long and version as a 3-byte medium, then reads records until a zero
    * opcode. An unknown opcode escapes here as a bare empty RuntimeException, after earlier
    * records have already been added to handlers.
    */
   void readState(PacketBuffer reader) {
      this.key = PacketBuffer.readLong(reader, -1665812188) * 85731110660722187L;
      this.version = PacketBuffer.readMedium(reader, -1751137155) * 1923156523;
      int opcode = reader.readOpcode(1245893964);

      // handler records follow until a zero opcode
      while(opcode != 0) {
         BaseRecord record;
         // Each opcode maps to one record type that receives this chain as owner; opcodes may come
         // in any order and may repeat.
         if (opcode == 3) {
            record = new WorldSpawnEntry(this);
         } else if (1 == opcode) {
            record = new MemberInsertRecord(this);
         } else if (opcode == 13) {
            record = new ChainOp13Record(this);
         } else if (4 == opcode) {
            record = new ChainOp4Record(this);
         } else if (6 == opcode) {
            record = new ChainOp6Record(this);
         } else if (5 == opcode) {
            record = new ChainOp5Record(this);
         } else if (opcode == 2) {
            record = new ChainOp2Record(this);
         } else if (opcode == 7) {
            record = new ChainOp7Record(this);
         } else if (14 == opcode) {
            record = new ChainOp14Record(this);
         } else if (8 == opcode) {
            record = new ViewportInfo(this);
         } else if (opcode == 9) {
            record = new ChainOp9Record(this);
         } else if (opcode == 10) {
            record = new ChainOp10Record(this);
         } else if (11 == opcode) {
            record = new ChainOp11Record(this);
         } else if (opcode == 12) {
            record = new ChainOp12Record(this);
         } else {
            if (opcode != 15) {
               throw new RuntimeException("");
            }

            record = new ChainOp15Record(this);
         }

         // The record reads its own body, and the next opcode is read only after it returns, so a
         // record that reads the wrong length misaligns every later opcode.
         record.decode(reader, (byte)106);
         this.handlers.add(record);
         opcode = reader.readOpcode(1721681744);
      }

   }

   /**
    * Sets the same overhead text on every player in the list and resets its color, effect and
    * auto-chat flag. A leading '~' is stripped and forces the chat line. Empty text throws
    * StringIndexOutOfBoundsException at charAt(0).
    */
   public static void applyStatusText(PlayerRegistry playerList, String text) {
      if (playerList == null) {
         playerList.refreshCount();
      }

      boolean hadTilde = text.charAt(0) == '~';
      if (hadTilde) {
         text = text.substring(1);
      }

      TextKey displayName = null;

      int i;
      // displayName ends up as the last player's name, so with several players only that one is
      // named in chat. With no players it stays null and no message is sent.
      for(i = 0; i < playerList.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)playerList.players.get(i);
         player.overheadAutoChat = false;
         player.overheadColor = 0;
         player.overheadEffect = 0;
         player.overheadTextCycle = -1182459586;
         player.overheadText = text;
         displayName = player.displayName;
      }

      if (displayName != null) {
         // Without the tilde, the type-2 chat line is sent only when the local player index
         // matches the list's owner index, both compared after fixed scaling.
         if (hadTilde || client.localPlayerIndex * -1018167837 == playerList.ownerIndex * -100355405) {
            ChatLineComparator.sendChatMessage(2, displayName.getDisplayText(-66333937), text, (String) null, 1870369124);
         }

      }
   }

   /**
    * Uses the same wire format and opcode table as readState; only the constant passed to decode
    * differs.
    */
   void readStateLegacy(PacketBuffer reader) {
      this.key = PacketBuffer.readLong(reader, 977572333) * 85731110660722187L;
      this.version = PacketBuffer.readMedium(reader, -1082600913) * 1923156523;
      int opcode = reader.readOpcode(1292328243);

      while(opcode != 0) {
         BaseRecord record;
         if (opcode == 3) {
            record = new WorldSpawnEntry(this);
         } else if (1 == opcode) {
            record = new MemberInsertRecord(this);
         } else if (opcode == 13) {
            record = new ChainOp13Record(this);
         } else if (4 == opcode) {
            record = new ChainOp4Record(this);
         } else if (6 == opcode) {
            record = new ChainOp6Record(this);
         } else if (5 == opcode) {
            record = new ChainOp5Record(this);
         } else if (opcode == 2) {
            record = new ChainOp2Record(this);
         } else if (opcode == 7) {
            record = new ChainOp7Record(this);
         } else if (14 == opcode) {
            record = new ChainOp14Record(this);
         } else if (8 == opcode) {
            record = new ViewportInfo(this);
         } else if (opcode == 9) {
            record = new ChainOp9Record(this);
         } else if (opcode == 10) {
            record = new ChainOp10Record(this);
         } else if (11 == opcode) {
            record = new ChainOp11Record(this);
         } else if (opcode == 12) {
            record = new ChainOp12Record(this);
         } else {
            if (opcode != 15) {
               throw new RuntimeException("");
            }

            record = new ChainOp15Record(this);
         }

         record.decode(reader, (byte)80);
         this.handlers.add(record);
         opcode = reader.readOpcode(1570033140);
      }

   }

   /**
    * Returns the chunk id multiplied by a fixed constant, with 32-bit wraparound.
    */
   public static int getIndex(WorldMapChunk definition) {
      return definition.id * -286555865;
   }

   /**
    * Runs the same key and version check and write order as dispatchEvent, but with no guard and
    * no wrapping. A mismatch throws an empty RuntimeException directly, and exceptions from
    * handlers propagate unchanged.
    */
   public void tryUpdate(ClanRoster roster) {
      if (roster.stamp * -9941523790662681L == -4645568854358897245L * this.key && -647827587 * roster.ownerId == this.version * 979199107) {
         for(BaseRecord record = (BaseRecord)this.handlers.first(); null != record; record = (BaseRecord)this.handlers.next()) {
            record.write(roster, (byte)17);
         }

         roster.ownerId += 1868579285;
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Reads the same format as readState, and any failure is wrapped with this method's tag. With a
    * guard other than the constructor's value, opcodes 13, 5, 14 and 8 end decoding through break
    * and return; opcodes 2, 7 and 10 still decode; the rest throw IllegalStateException.
    */
   void decodeHandlers(PacketBuffer reader, int guard) {
      try {
         this.key = PacketBuffer.readLong(reader, 1286666024) * 85731110660722187L;
         this.version = PacketBuffer.readMedium(reader, -1985605550) * 1923156523;
         int opcode = reader.readOpcode(2064352101);

         // The outer loop runs once, because both a zero opcode and a break out of the inner loop
         // reach the return.
         while(true) {
            while(opcode != 0) {
               BaseRecord record;
               if (opcode == 3) {
                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new WorldSpawnEntry(this);
               } else if (1 == opcode) {
                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new MemberInsertRecord(this);
               } else if (opcode == 13) {
                  if (guard != -414978262) {
                     break;
                  }

                  record = new ChainOp13Record(this);
               } else if (4 == opcode) {
                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new ChainOp4Record(this);
               } else if (6 == opcode) {
                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new ChainOp6Record(this);
               } else if (5 == opcode) {
                  if (guard != -414978262) {
                     break;
                  }

                  record = new ChainOp5Record(this);
               } else if (opcode == 2) {
                  record = new ChainOp2Record(this);
               } else if (opcode == 7) {
                  record = new ChainOp7Record(this);
               } else if (14 == opcode) {
                  if (guard != -414978262) {
                     break;
                  }

                  record = new ChainOp14Record(this);
               } else if (8 == opcode) {
                  if (guard != -414978262) {
                     break;
                  }

                  record = new ViewportInfo(this);
               } else if (opcode == 9) {
                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new ChainOp9Record(this);
               } else if (opcode == 10) {
                  record = new ChainOp10Record(this);
               } else if (11 == opcode) {
                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new ChainOp11Record(this);
               } else if (opcode == 12) {
                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new ChainOp12Record(this);
               } else {
                  // An unknown opcode is rejected before the guard is checked, so it throws the
                  // empty RuntimeException whatever the guard, and the catch wraps it.
                  if (opcode != 15) {
                     throw new RuntimeException("");
                  }

                  if (guard != -414978262) {
                     throw new IllegalStateException();
                  }

                  record = new ChainOp15Record(this);
               }

               record.decode(reader, (byte)102);
               this.handlers.add(record);
               opcode = reader.readOpcode(1467709812);
            }

            return;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "if.ax(" + ')');
      }
   }

   /**
    * Same match-and-apply as tryUpdate.
    */
   public void tryUpdateShort(ClanRoster roster) {
      if (roster.stamp * -9941523790662681L == -4645568854358897245L * this.key && -647827587 * roster.ownerId == this.version * 979199107) {
         for(BaseRecord record = (BaseRecord)this.handlers.first(); null != record; record = (BaseRecord)this.handlers.next()) {
            record.write(roster, (byte)17);
         }

         // Advancing ownerId here has the same effect as in dispatchEvent: a second call with the
         // same roster fails the version check.
         roster.ownerId += 1868579285;
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Same match-and-apply as tryUpdate.
    */
   public void tryUpdateLong(ClanRoster roster) {
      if (roster.stamp * -9941523790662681L == -4645568854358897245L * this.key && -647827587 * roster.ownerId == this.version * 979199107) {
         for(BaseRecord record = (BaseRecord)this.handlers.first(); null != record; record = (BaseRecord)this.handlers.next()) {
            record.write(roster, (byte)17);
         }

         // A handler that throws midway leaves earlier writes in place and ownerId unadvanced,
         // since the advance happens only after the loop finishes.
         roster.ownerId += 1868579285;
      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * This is a further copy of the readState decoder with the same opcode table; it differs only
    * in the constant handed to decode.
    */
   void readStateV2(PacketBuffer reader) {
      this.key = PacketBuffer.readLong(reader, 1186866630) * 85731110660722187L;
      this.version = PacketBuffer.readMedium(reader, -1162590431) * 1923156523;
      int opcode = reader.readOpcode(1563630618);

      while(opcode != 0) {
         BaseRecord record;
         if (opcode == 3) {
            record = new WorldSpawnEntry(this);
         } else if (1 == opcode) {
            record = new MemberInsertRecord(this);
         } else if (opcode == 13) {
            record = new ChainOp13Record(this);
         } else if (4 == opcode) {
            record = new ChainOp4Record(this);
         } else if (6 == opcode) {
            record = new ChainOp6Record(this);
         } else if (5 == opcode) {
            record = new ChainOp5Record(this);
         } else if (opcode == 2) {
            record = new ChainOp2Record(this);
         } else if (opcode == 7) {
            record = new ChainOp7Record(this);
         } else if (14 == opcode) {
            record = new ChainOp14Record(this);
         } else if (8 == opcode) {
            record = new ViewportInfo(this);
         } else if (opcode == 9) {
            record = new ChainOp9Record(this);
         } else if (opcode == 10) {
            record = new ChainOp10Record(this);
         } else if (11 == opcode) {
            record = new ChainOp11Record(this);
         } else if (opcode == 12) {
            record = new ChainOp12Record(this);
         } else {
            if (opcode != 15) {
               throw new RuntimeException("");
            }

            record = new ChainOp15Record(this);
         }

         // Records are appended only after decode returns, so a record whose decode throws is
         // never added to handlers.
         record.decode(reader, (byte)117);
         this.handlers.add(record);
         opcode = reader.readOpcode(1825033753);
      }

   }
}
