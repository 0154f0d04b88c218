/*
 * Returns a fresh PcmPlayer from each Descriptor getter, sends one of two client state requests,
 * and decodes an actor update packet into a SceneNode. The decoder reads bits in a fixed order.
 * First comes a count of known actors, each with a movement record. Then comes a list of new or
 * re-listed actors, which ends at an all-ones id or when too few bits remain. The byte-mode
 * remainder goes to HttpRequester.decodeEntityUpdates. Removed and updated ids collect in client
 * arrays, and removals take effect only after the entity updates are read. RuntimeExceptions are
 * rethrown wrapped by ErrorWrapper with a tag naming the method.
 */
package unnamed;

/**
 * Each PcmPlayer getter returns a new PcmPlayer, so callers never share one.
 */
public class NpcSync implements Descriptor {
   static SharedResource sharedResource;
   /** Bounds of the first link drawn on the login screen. */
   static Region linkBounds;

   @Override
   public PcmPlayer getSecondary() {
      return new PcmPlayer();
   }

   /**
    * The int argument is never read; a failure while constructing the player is rethrown wrapped
    * with the tag ug.ax.
    */
   @Override
   public PcmPlayer getByIndex(int unused) {
      try {
         return new PcmPlayer();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ug.ax(" + ')');
      }
   }

   public static final String DOB_UPDATE_MESSAGE = "Updating date of birth...";

   @Override
   public PcmPlayer getDefault() {
      return new PcmPlayer();
   }

   @Override
   public PcmPlayer getPrimary() {
      return new PcmPlayer();
   }

   @Override
   public PcmPlayer getTertiary() {
      return new PcmPlayer();
   }

   NpcSync() {
   }

   /**
    * The int argument is never read, and the byte passed to the transition is 0 in both branches,
    * so only the state number differs.
    */
   static void sendStateRequest(int unused) {
      try {
         // Request 38 or 40 is chosen by client.useAltState.
         if (client.useAltState) {
            BezierCurves.transitionClientState(38, (byte)0);
         } else {
            BezierCurves.transitionClientState(40, (byte)0);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ug.ar(" + ')');
      }
   }

   static final int BACKGROUND_COLOR = -3407872;

   /**
    * Decodes one player update in bit mode: first the actors already known, then newly listed
    * ones, then the entity updates in byte mode. Every surviving id is added to activeIds, removed
    * ids are cleared at the end, and the whole packet must be consumed. A guard of 8 or more
    * aborts at the first check reached.
    */
   static final void decodePlayerUpdate(SceneNode scene, boolean largeView, PacketBuffer2 buffer, byte guard) {
      // The start hook runs before any state is reset. The end hook runs only on a normal finish.
      client.onPlayerUpdateStart(scene, largeView, buffer, guard);

      // Every RuntimeException raised below, including the guard aborts and the length mismatch,
      // is rethrown wrapped by ErrorWrapper with the tag ug.ej, and the end hook is then not
      // called.
      try {
         // Both index lists restart empty for each packet.
         client.removedCount = 0;
         // Both counters are stored scaled; every use below converts them with the same multiplier
         // pairs, so a change to one use must keep its pair.
         client.updatedActorCount = 0;
         // Bit reads must start here; every readBits call until endBits depends on this call and
         // on the fixed field order that follows.
         buffer.beginBits(2012661028);
         // The count covers actors kept from the previous update. Any known actor past it is
         // marked removed.
         int knownCount = buffer.readBits(8, 532414700);
         // Example: with 5 ids known and a count of 3, the ids at positions 3 and 4 are queued in
         // removedIndices and flagged removed, and only positions 0 to 2 get a movement record
         // below.
         if (knownCount < scene.activeIds.size(871311613)) {
            if (guard >= 8) {
               throw new IllegalStateException();
            }

            for(int i = knownCount; i < scene.activeIds.size(871311613); ++i) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               int id = scene.activeIds.get(i, -1433845940);
               // The flag lives on the actor so the final pass can tell whether a later entry in
               // this packet revived it.
               client.removedIndices[(client.removedCount += 1967061079) * -1310887065 - 1] = id;
               ((NpcEntity)scene.actors.get(id)).removed = true;
            }
         }

         // The known list can shrink here but never grow; new actors come only from the loop
         // further down.
         if (knownCount > scene.activeIds.size(871311613)) {
            // A larger count would need ids the list does not hold, so the packet is rejected with
            // an empty message.
            throw new RuntimeException("");
         }

         IntList.clear(scene.activeIds, -149764140);

         // Each known actor costs 1 bit when unchanged, 3 when its type is 0 or 3, 7 for type 1,
         // and 8 or 11 for type 2.
         for(int i = 0; i < knownCount; ++i) {
            if (guard >= 8) {
               throw new IllegalStateException();
            }

            int id = scene.activeIds.get(i, -553437334);
            NpcEntity actor = (NpcEntity)scene.actors.get(id);
            // One bit per known actor: 0 keeps it unchanged and active.
            if (0 == buffer.readBits(1, -534962076)) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               // Unchanged actors keep their position and queue no update.
               scene.activeIds.add(id, (byte)86);
            } else {
               // Two-bit type: 0 keeps the actor and flags an update, 1 adds one step, 2 adds two
               // steps or one depending on a bit, 3 removes it. Types 1 and 2 end with a bit that
               // flags an update.
               int updateType = buffer.readBits(2, 1320710993);
               if (updateType == 0) {
                  if (guard >= 8) {
                     throw new IllegalStateException();
                  }

                  scene.activeIds.add(id, (byte)57);
                  client.updatedActorIndices[(client.updatedActorCount -= 247775873) * -1231125889 - 1] = id;
               } else if (1 == updateType) {
                  if (guard >= 8) {
                     throw new IllegalStateException();
                  }

                  scene.activeIds.add(id, (byte)-15);
                  NpcEntity.addStep(actor, buffer.readBits(3, 881599500), ValueEnum.SECOND, -750107145);
                  if (1 == buffer.readBits(1, 1844037608)) {
                     if (guard >= 8) {
                        throw new IllegalStateException();
                     }

                     client.updatedActorIndices[(client.updatedActorCount -= 247775873) * -1231125889 - 1] = id;
                  }
               } else if (updateType == 2) {
                  if (guard >= 8) {
                     throw new IllegalStateException();
                  }

                  scene.activeIds.add(id, (byte)-40);
                  if (buffer.readBits(1, -1922715432) == 1) {
                     if (guard >= 8) {
                        throw new IllegalStateException();
                     }

                     // A 1 reads two 3-bit steps, both with ValueEnum.THIRD; a 0 reads one with
                     // ValueEnum.FIRST, while type 1 above uses ValueEnum.SECOND for its single
                     // step.
                     NpcEntity.addStep(actor, buffer.readBits(3, 2136976703), ValueEnum.THIRD, -1089145563);
                     NpcEntity.addStep(actor, buffer.readBits(3, 1313342233), ValueEnum.THIRD, -1455579537);
                  } else {
                     NpcEntity.addStep(actor, buffer.readBits(3, -34994021), ValueEnum.FIRST, 103085471);
                  }

                  if (buffer.readBits(1, -1414866594) == 1) {
                     if (guard >= 8) {
                        throw new IllegalStateException();
                     }

                     client.updatedActorIndices[(client.updatedActorCount -= 247775873) * -1231125889 - 1] = id;
                  }
               } else if (3 == updateType) {
                  if (guard >= 8) {
                     throw new IllegalStateException();
                  }

                  client.removedIndices[(client.removedCount += 1967061079) * -1310887065 - 1] = id;
                  // Type 3 does not add the id back to activeIds, so the actor leaves the active
                  // list now and is cleaned up in the final pass unless listed again.
                  actor.removed = true;
               }
            }
         }

         while(true) {
            int idBits = 16;
            // With 16 id bits this is 65536, so 65535 is the end marker.
            int idLimit = 1 << idBits;
            // Stop when too few bits remain for another entry
            if (buffer.bitsRemaining(-2059386119 * client.connection.length, 1583206047) < idBits + 12) {
               // With a guard of 8 or more this returns through the end hook, skipping endBits,
               // the entity updates, the removal pass and the length check.
               if (guard >= 8) {
                  client.onPlayerUpdateEnd(scene, largeView, buffer, guard);
                  return;
               }

               // Example: 16 + 12 = 28 bits are needed, so with 27 bits left the list ends here
               // even without the end marker.
               break;
            }

            // Each new entry holds a 16-bit id, x delta, 3-bit direction, update bit, frame,
            // optional extra, teleport bit and y delta, in that order.
            int id = buffer.readBits(idBits, 1199934536);
            // An id with all bits set ends the list
            if (idLimit - 1 == id) {
               break;
            }

            boolean isNew = false;
            NpcEntity actor = (NpcEntity)scene.actors.get(id);
            // An id missing from the table gets a new actor. A reused actor has its removed flag
            // cleared, so the removal pass below skips it.
            if (actor == null) {
               actor = new NpcEntity(id);
               NodeHashTable.putNode(scene.actors, actor, id);
               isNew = true;
            }

            scene.activeIds.add(id, (byte)-91);
            actor.removed = false;
            actor.lastUpdateTick = 1009194657 * scene.tick;
            int deltaX;
            // largeView widens both deltas from 6 to 8 bits, the y delta further down as well.
            if (largeView) {
               if (guard >= 8) {
                  client.onPlayerUpdateEnd(scene, largeView, buffer, guard);
                  return;
               }

               deltaX = buffer.readBits(8, 759708481);
               // Two's complement: 8 bits give -128 to 127 (200 becomes -56), and 6 bits give -32
               // to 31 (40 becomes -24).
               if (deltaX > 127) {
                  if (guard >= 8) {
                     throw new IllegalStateException();
                  }

                  deltaX -= 256;
               }
            } else {
               deltaX = buffer.readBits(6, 1663717);
               if (deltaX > 31) {
                  if (guard >= 8) {
                     client.onPlayerUpdateEnd(scene, largeView, buffer, guard);
                     return;
                  }

                  deltaX -= 64;
               }
            }

            // The direction bits are always read, but they set orientation only for new actors.
            int direction = client.directionAngles[buffer.readBits(3, 345562428)];
            // The 3 bits index directionAngles from 0 to 7. A new actor gets current and target
            // orientation from the same angle, both stored scaled, and setOrientation receives the
            // target converted back.
            if (isNew) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               actor.targetOrientation = (actor.orientation = -907261949 * direction) * 321046131;
               actor.setOrientation(-1557992215 * actor.targetOrientation, 430760227);
            }

            if (1 == buffer.readBits(1, -1537065035)) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               client.updatedActorIndices[(client.updatedActorCount -= 247775873) * -1231125889 - 1] = id;
            }

            int frameType = buffer.readBits(2, 736162160);
            // The 2-bit type selects the frame id's bit width from Checksums.frameBits.
            NpcDefinition frame = ModelLoader2.lookup(buffer.readBits(Checksums.frameBits[frameType], -2074336269), -1672341714);
            // The looked-up definition is applied through setFrameData and also kept as the
            // actor's definition; the final pass clears both.
            actor.setFrameData(frame);
            actor.definition = frame;
            boolean hasExtra;
            if (buffer.readBits(1, -616090239) == 1) {
               if (guard >= 8) {
                  client.onPlayerUpdateEnd(scene, largeView, buffer, guard);
                  return;
               }

               hasExtra = true;
            } else {
               hasExtra = false;
            }

            boolean skipExtra = hasExtra;
            if (skipExtra) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               // The extra value is read only to move past its bits, then discarded.
               int extraType = buffer.readBits(2, -1103025892);
               buffer.readBits(Checksums.extraBits[extraType], 758975837);
            }

            int teleport = buffer.readBits(1, 1816698948);
            int deltaY;
            if (largeView) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               deltaY = buffer.readBits(8, 119241490);
               if (deltaY > 127) {
                  if (guard >= 8) {
                     throw new IllegalStateException();
                  }

                  deltaY -= 256;
               }
            } else {
               deltaY = buffer.readBits(6, 750179940);
               if (deltaY > 31) {
                  if (guard >= 8) {
                     client.onPlayerUpdateEnd(scene, largeView, buffer, guard);
                     return;
                  }

                  deltaY -= 64;
               }
            }

            TextLayoutUtils.copyLayoutMetrics(actor, 112001035);
            // An actor with no queued steps has its rotation cleared.
            if (377322299 * actor.rotationSpeed == 0) {
               actor.orientation = 0;
            }

            boolean snap;
            // snap is true for teleported or new actors and false otherwise.
            if (1 != teleport) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               if (!isNew) {
                  snap = false;
               } else {
                  if (guard >= 8) {
                     throw new IllegalStateException();
                  }

                  snap = true;
               }
            } else {
               snap = true;
            }

            // Example: with a base x of 3200 after its multiplier and a deltaX of -24, the x
            // passed is 3176.
            boolean snapToTile = snap;
            // Deltas are relative to the scene base coordinates.
            NpcEntity.setPosition(actor, SceneBase.baseX * -1857106571 + deltaX, SceneOrigin.baseY * -2063726455 + deltaY, snapToTile, 1069688913);
            if (isNew) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               // New actors join the scene only after their position is set.
               scene.addActor(actor, 1527909127);
            }
         }

         // Bit mode ends here; the entity updates continue from the byte position.
         PacketBuffer2.endBits(buffer, -422016234);
         // This runs before the removal pass, so actors flagged removed are still in scene.actors
         // while the entity updates are read.
         HttpRequester.decodeEntityUpdates(scene, buffer, 2145355170);

         for(int i = 0; i < -1310887065 * client.removedCount; ++i) {
            if (guard >= 8) {
               throw new IllegalStateException();
            }

            int id = client.removedIndices[i];
            NpcEntity actor = (NpcEntity)scene.actors.get(id);
            // Only actors still flagged removed are cleared; ones listed again in this packet had
            // the flag reset.
            if (actor.removed) {
               if (guard >= 8) {
                  throw new IllegalStateException();
               }

               actor.setFrameData((NpcDefinition)null);
               actor.definition = null;
               LinkNode.unlinkNodeChecked(actor);
            }
         }

         // Unread or overrun bytes mean the decoder and packet disagree. The message gives the
         // offset and the length.
         if (client.connection.length * -2059386119 != -2108739579 * buffer.offset) {
            if (guard >= 8) {
               throw new IllegalStateException();
            }

            // Example: offset 120 and length 118 give the message 120, then ImageRefs.separator,
            // then 118.
            throw new RuntimeException(-2108739579 * buffer.offset + ImageRefs.separator + -2059386119 * client.connection.length);
         }

         // Reached only after every check passed; the guard returns in the new-entry loop call the
         // same hook themselves.
         client.onPlayerUpdateEnd(scene, largeView, buffer, guard);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ug.ej(" + ')');
      }
   }
}
