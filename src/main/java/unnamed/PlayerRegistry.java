/*
 * Groups PlayerEntity members under one shared state: a registry tile and plane, a shape state,
 * color offsets with a flag table, a health bar template, an options array and an appearance
 * buffer. Most changes to that state are pushed onto every member in the list. New members built
 * by createPlayer or createPlayerBase start from the shared state and are placed at the registry
 * tile relative to their scene node, but they join the list only through addPlayer, addMember or
 * addMemberStatic. Movement goes through pendingStep: refreshCount and its twins pack the current
 * position into it, and commitMove, setState or moveStatic unpack it back into position and then
 * overwrite it. addPlayer and removePlayer post RuneLite spawn and despawn events and keep
 * client.localPlayer on the member whose id matches the local player index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * Every StatSource method shown answers from the registry's own position or pendingStep and never
 * from a member, so the values stay the same however many members the list holds.
 */
public class PlayerRegistry implements StatSource {
   static final int DEFAULT_VALUE = 0;
   /**
    * Packed position waiting to be applied. Everywhere it is read (isReady, hasSlot, commitMove,
    * setState, moveStatic), it is read through the factor 834505885, while the writers use other
    * factors.
    */
   int pendingStep;
   /**
    * Shape state shared by all members: applyUpdate and its twins decode into it, and
    * Actor3.applyShape applies it to each member.
    */
   ShapeState pathState;
   /**
    * Unused: the local player is client.localPlayer, set when the local player spawns and cleared
    * on that player's despawn, by clearLocalPlayer, or by clearAll.
    */
   public static PlayerEntity localPlayer;
   /**
    * Set to 0 by reset, resetWithCount, resetStatic and resetStateStatic.
    */
   byte stateFlag;
   /**
    * Path mode written into pathModes[0] of each new or reset member; the reset methods set it to
    * ValueEnum.SECOND.
    */
   ValueEnum drawMode;
   /**
    * Appearance buffer handed over most recently; members read their appearance from it, and while
    * it is null createPlayer skips readAppearance for new members.
    */
   PacketBuffer overlay;
   /**
    * Members in insertion order. ArrayList permits duplicates, so adding the same player twice
    * makes each broadcast reach it twice, and one remove call drops only its first entry.
    */
   final ArrayList players = new ArrayList(1);
   /**
    * Registry tile (tileX, tileY) and plane; members are placed relative to it, minus their scene
    * node base.
    */
   Position2 position;
   /**
    * Color input for Actor3.applyColors, read through 380980535; offsetY is read through
    * 1079200375. The constructor and the resets store the starting values 861800313 and
    * -532262727.
    */
   int offsetX;
   /**
    * Color table passed to applyColors; reset and the clear methods clear it in place rather than
    * replacing it, which the final modifier requires.
    */
   final ColorRgba flagTable;
   /**
    * Registry copy of the action list; it starts as three empty strings, and reset blanks it and
    * copies exactly three entries to each member.
    */
   String[] options;
   int offsetY;
   /**
    * Template that createPlayer copies into a fresh ValueRamp for each new member; while it is
    * null, new members get no ramp.
    */
   ValueRamp healthBar;
   /**
    * Compared with client.localPlayerIndex before text goes to the chat box, and with
    * client.activeIndex before the placement methods may teleport members.
    */
   int ownerIndex;
   static final String COOKIE_NAME = "Cookie";

   @Override
   public boolean isReady() {
      // True only while pendingStep reads as -1 through the same factor the unpacking methods use;
      // hasSlot makes the same test.
      return 834505885 * this.pendingStep == -1;
   }

   void notifyEach(int first, int second) {
      // Each member gets Actor3.setSequence with the same two values; reset makes this call with
      // -1 and 0.
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.setSequence((PlayerEntity)this.players.get(i), first, second, (byte) 20);
      }

   }

   void addPlayer(PlayerEntity player, int field) {
      // The spawn event is posted and client.localPlayer may be set before the add, so a failing
      // add leaves both already done; removePlayer likewise acts on the event before touching the
      // list.
      onPlayerSpawned(player);
      try {
         this.players.add(player);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ag(" + ')');
      }
   }

   void broadcastText(String text) {
      // Char 126 is '~'. The first character is read without a length check, so an empty string
      // throws StringIndexOutOfBoundsException. Unlike sendMessage, members are not told through
      // overheadTextChanged.
      boolean stripped = text.charAt(0) == 126;
      if (stripped) {
         text = text.substring(1);
      }

      TextKey name = null;

      // Every member gets the text with color and effect 0, and name ends up as the last member's
      // displayName, the name the chat line is sent under.
      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.overheadAutoChat = false;
         player.overheadColor = 0;
         player.overheadEffect = 0;
         player.overheadTextCycle = -1182459586;
         player.overheadText = text;
         name = player.displayName;
      }

      // An empty list leaves name null, so nothing is sent; a last member without a displayName
      // stops it the same way, even when earlier members had one.
      if(name == null) {
         return;
      }
      // The chat box copy goes out as type 2 when the text began with '~' or the local player
      // index matches ownerIndex; otherwise the text is shown only overhead.
      if(stripped || client.localPlayerIndex * -1018167837 == this.ownerIndex * -100355405) {
         MessageSender.send(2, name.getDisplayText(-633570926), text, 1941810351);
      }
   }

   void clearMembers(int field) {
      try {
         this.players.clear();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.au(" + ')');
      }
   }

   @Override
   public int getStatus() {
      return -130746461 * this.position.tileY;
   }

   /**
    * Shows message over each eligible member and, if at least one was updated, sends one chat line
    * under the last updated member's name. msgType must be 461924940: most checks throw
    * IllegalStateException on another value and a few return silently. With an empty list no check
    * runs and nothing happens.
    */
   void sendPlayerChat(int axis1, ChatOptions chatOptions, boolean isPublic, String message, byte[] nameBytes, int msgType) {
      try {
         boolean sent = false;
         String formattedName = null;

         for (int i = 0; i < this.players.size(); ++i) {
            if(msgType != 461924940) {
               throw new IllegalStateException();
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            // Members without a display name or composition are skipped, and their overhead state
            // is left untouched.
            if(null == player.displayName || null == player.composition) {
               continue;
            }

            if(msgType != 461924940) {
               throw new IllegalStateException();
            }

            boolean ignored = false;
            // Ignore handling applies only to ignorable chat; an ignored sender is skipped
            // entirely, so it neither shows text nor counts toward sent.
            if(chatOptions.ignorable) {
               if(msgType != 461924940) {
                  throw new IllegalStateException();
               }

               if(Checks.handler.isIgnored(player.displayName, -754443644)) {
                  if(msgType != 461924940) {
                     throw new IllegalStateException();
                  }

                  ignored = true;
               }
            }

            if(!ignored) {
               if(msgType != 461924940) {
                  throw new IllegalStateException();
               }

               // Overhead text is set only while client.areaFlag reads as 0 and the member is not
               // chatIgnored. Otherwise nothing is marked as sent.
               if(-304342507 * client.areaFlag == 0) {
                  if(msgType != 461924940) {
                     throw new IllegalStateException();
                  }

                  // A member with chatIgnored set is skipped the same way as one the handler
                  // ignores.
                  if(!player.chatIgnored) {
                     if(msgType != 461924940) {
                        return;
                     }
                     sent = true;
                     // formattedName is overwritten for each updated member, so the chat line
                     // carries the last one's name.
                     formattedName = player.displayName.getDisplayText(-1527256674);
                     // The overhead copy is trimmed, but the chat line at the end sends message
                     // untrimmed.
                     player.overheadText = message.trim();
                     player.overheadTextChanged(-1);
                     // axis1 carries the color in the bits above the lowest 8 and the effect in
                     // the lowest 8. For axis1 0x0205 the color input is 2 and the effect input is
                     // 5, each then multiplied by its factor.
                     player.overheadColor = 1583256619 * (axis1 >> 8);
                     player.overheadEffect = -243165647 * (axis1 & 255);
                     player.overheadTextCycle = -1182459586;
                     // textPalette is computed again for each member from the same nameBytes.
                     player.textPalette = SpriteMask.compute(nameBytes, (byte)-28);
                     player.overheadAutoChat = isPublic;
                     boolean filtered;
                     // Messages from other players that lack the filter text are marked as filtered
                     if(-1018167837 * client.localPlayerIndex != -619802307 * player.index) {
                        if(msgType != 461924940) {
                           throw new IllegalStateException();
                        }

                        if(chatOptions.ignorable) {
                           if(msgType != 461924940) {
                              throw new IllegalStateException();
                           }

                           if(!client.chatFilter.isEmpty()) {
                              if(msgType != 461924940) {
                                 throw new IllegalStateException();
                              }

                              if(message.toLowerCase().indexOf(client.chatFilter) == -1) {
                                 if(msgType != 461924940) {
                                    throw new IllegalStateException();
                                 }

                                 filtered = true;
                              } else {
                                 filtered = false;
                              }
                           } else {
                              filtered = false;
                           }
                        } else {
                           filtered = false;
                        }
                     } else {
                        filtered = false;
                     }

                     // Written on every shown message, so chatFiltered reflects only the latest
                     // one.
                     player.chatFiltered = filtered;
                  }
               }
            }
         }

         // Nothing goes to the chat box when no member was updated, for example when all were
         // ignored or client.areaFlag read nonzero.
         if(sent && null != formattedName) {
            if(msgType != 461924940) {
               throw new IllegalStateException();
            }

            int messageType;
            // With alternateType, a public message gets type 91 and any other gets 1; without it,
            // public gets 90 and any other gets 2.
            if(chatOptions.alternateType) {
               if(isPublic) {
                  if(msgType != 461924940) {
                     throw new IllegalStateException();
                  }
                  messageType = 91;
               } else {
                  messageType = 1;
               }
            } else {
               if(isPublic) {
                  if(msgType != 461924940) {
                     return;
                  }
                  messageType = 90;
               } else {
                  messageType = 2;
               }
            }

            // A chatOptions.iconId other than -1 puts the image tag from
            // WorldMapRendererImpl.imgTag in front of the name.
            if(116266217 * chatOptions.iconId != -1) {
               if(msgType != 461924940) {
                  return;
               }

               MessageSender.send(messageType, WorldMapRendererImpl.imgTag(116266217 * chatOptions.iconId, (byte)-44) + formattedName, message, 2144420473);
            } else {
               MessageSender.send(messageType, formattedName, message, 2031013542);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.az(" + ')');
      }
   }

   void removePlayer(PlayerEntity player, byte field) {
      // The despawn event is posted and client.localPlayer may be cleared before the removal, even
      // when player is not in the list.
      onPlayerDespawned(player);
      try {
         this.players.remove(player);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.al(" + ')');
      }
   }

   void commitMove(int x, int y, int field) {
      try {
         // pendingStep has to be read before it is overwritten; unpackTo combines it with x and y
         // into position, and pendingStep then holds 1112712779 until a refresh method packs a new
         // one.
         Position2.unpackTo(this.position, 834505885 * this.pendingStep, x, y, 1481732398);
         this.pendingStep = 1112712779;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.av(" + ')');
      }
   }

   void placeAll(ValueEnum mode) {
      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         // Member positions are local to each member's scene node: with the read factors applied,
         // a registry tileX of 3200 and a node baseX of 3136 give x = 64.
         SceneNode node = player.getSceneNode(-1542276957);
         int x = -1474767161 * this.position.tileX - node.baseX * 1765402079;
         int y = -130746461 * this.position.tileY - -520787235 * node.baseY;
         ValueEnum pathMode = mode;
         // Players outside the 1536..11776 local area are placed directly instead of walking
         if(210542743 * node.id == 0 && (this.ownerIndex * -100355405 == -596606993 * client.activeIndex && Defaults.mode == Mode.ZERO) && (player.localX * -645472107 < 1536 || player.localY * -1037253057 < 1536 || -645472107 * player.localX >= 11776 || player.localY * -1037253057 >= 11776)) {
            pathMode = ValueEnum.NONE;
         }

         // The plane is written before teleport or moveTo runs, so the member already carries the
         // registry plane for either call.
         player.plane = this.position.plane * 211699953;
         // ValueEnum.NONE, whether passed in or forced above, means an instant teleport; any other
         // mode goes to moveTo together with the node.
         if(pathMode == ValueEnum.NONE) {
            player.teleport(x, y, -1623923337);
         } else {
            player.moveTo(node, x, y, pathMode, (byte) -11);
         }
      }

   }

   public static void pushAppearance(PlayerRegistry registry) {
      if(registry == null) {
         registry.getCount();
      }
      // Reapplies pathState to each member; refreshAppearance, refreshAllAppearance, refreshAll
      // and pushAppearanceStatic loop the same way.
      for (int i = 0; i < registry.players.size(); ++i) {
         Actor3.applyShape((Actor3)registry.players.get(i), registry.pathState, 428109239);
      }

   }

   @Override
   public int getSlotFlag(int field) {
      try {
         // Returns tileY, read the same way as in getStatus.
         return -130746461 * this.position.tileY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.aj(" + ')');
      }
   }

   @Override
   public int getSlotValue(int field) {
      try {
         // Returns the plane read through -792300737, like getCode, getSize, getOrdinal and
         // getDepthLevel.
         return this.position.plane * -792300737;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.aa(" + ')');
      }
   }

   public static void relayoutAll(PlayerRegistry registry, ValueEnum mode) {
      if(registry == null) {
         registry.refreshAllAppearance();
      }

      // Places every member at the registry tile like placeAll, with the same teleport-or-move
      // choice but its own factors for reading the tile, node base and local coordinates.
      for (int i = 0; i < registry.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)registry.players.get(i);
         SceneNode node = player.getSceneNode(1215866192);
         int x = 226022813 * registry.position.tileX - node.baseX * -2056629261;
         int y = 2142625495 * registry.position.tileY - -520787235 * node.baseY;
         ValueEnum pathMode = mode;
         if(210542743 * node.id == 0) {
            if(registry.ownerIndex * -100355405 == -2068136390 * client.activeIndex && Defaults.mode == Mode.ZERO) {
               if(player.localX * -645472107 < 1009383647 || (player.localY * 1973623446 < 808301500 || -1879646129 * player.localX >= -2041174095 || player.localY * 1963413225 >= 11776)) {
                  pathMode = ValueEnum.NONE;
               }
            }
         }

         player.plane = registry.position.plane * 211699953;
         if(pathMode == ValueEnum.NONE) {
            player.teleport(x, y, -2080055446);
         } else {
            player.moveTo(node, x, y, pathMode, (byte) -30);
         }
      }

   }

   PlayerEntity createPlayer(int index, SceneNode node, short field) {
      // Builds a member from the shared state but does not add it to players; addPlayer does that
      // and posts the spawn event. field 6615 throws only when there is an overlay or a health bar
      // template to apply.
      try {
         PlayerEntity player = new PlayerEntity(index);
         if(this.overlay != null) {
            if(field == 6615) {
               throw new IllegalStateException();
            }
            // Appearance is read before the shape, colors and path mode are set below.
            player.readAppearance(this.overlay, -1856355448);
         }

         player.spawnState = 0;
         Actor3.applyShape(player, this.pathState, -1945043645);
         Actor3.applyColors(player, 380980535 * this.offsetX, this.offsetY * 1079200375, this.flagTable, 418937383);
         if(null != this.healthBar) {
            if(field == 6615) {
               throw new IllegalStateException();
            }
            // Each member gets its own ValueRamp built from the template, so later addHealthBar
            // calls update it through that member's own ramp.
            player.valueRamp = new ValueRamp(this.healthBar);
         }

         player.pathModes[0] = this.drawMode;
         player.plane = 211699953 * this.position.plane;
         // worldViewId comes from the node the member was created for.
         player.worldViewId = 1009194657 * node.id;
         // actions is replaced by a copy of the member's own array, not of the registry options,
         // so the member owns a separate array holding whatever PlayerEntity started with.
         player.actions = Arrays.copyOf(player.actions, player.actions.length);
         // The member is teleported to the registry tile relative to the node base, the same x and
         // y that placeAll computes.
         player.teleport(this.position.tileX * -1474767161 - node.baseX * 1765402079, this.position.tileY * -130746461 - node.baseY * -520787235, -479539411);
         return player;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.as(" + ')');
      }
   }

   void setOverlay(PacketBuffer buffer, short field) {
      try {
         // The buffer is stored before the loop, so a throw from the field check (201 with at
         // least one member) leaves the new buffer in place with no member updated.
         this.overlay = buffer;

         for (int i = 0; i < this.players.size(); ++i) {
            if(field == 201) {
               throw new IllegalStateException();
            }
            ((PlayerEntity) this.players.get(i)).readAppearance(this.overlay, -223735529);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.aw(" + ')');
      }
   }

   public static void setAnimationAll(PlayerRegistry registry, int animId) {
      if(registry == null) {
         registry.clearMembersSoft();
         return;
      }

      for (int i = 0; i < registry.players.size(); ++i) {
         // Each member gets Actor3.removeHealthBar with animId; animateAll, animateAllAlt,
         // animateAllSecond and animateAllAlt2 do the same.
         Actor3.removeHealthBar((Actor3)registry.players.get(i), animId, -278689909);
      }

   }

   void applyUpdate(int id, PacketBuffer2 buffer, int axis1) {
      try {
         // Decoding must come first: refreshAppearance pushes pathState to each member, so the
         // members receive the decoded change only because it is already in place.
         this.pathState.decode(id, buffer, (byte) -20);
         this.refreshAppearance(406255020);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.aq(" + ')');
      }
   }

   @Override
   public int getCapacity() {
      return -1264279689 * this.position.tileY;
   }

   void sendMessage(String msg, int field) {
      try {
         // A leading '~' makes the text go to the chat box regardless of owner
         boolean stripped = msg.charAt(0) == 126;
         // The first character is read without a length check, so an empty msg throws, and
         // ErrorWrapper wraps the exception.
         if(stripped) {
            if(field <= -1232140089) {
               throw new IllegalStateException();
            }

            msg = msg.substring(1);
         }

         TextKey name = null;

         // Unlike broadcastText, each member also gets overheadTextChanged after its text is set.
         for (int i = 0; i < this.players.size(); ++i) {
            PlayerEntity player = (PlayerEntity)this.players.get(i);
            player.overheadAutoChat = false;
            player.overheadColor = 0;
            player.overheadEffect = 0;
            player.overheadTextCycle = -1182459586;
            player.overheadText = msg;
            player.overheadTextChanged(-1);
            name = player.displayName;
         }

         // With no members, or a last member without a displayName, nothing is sent.
         if(name == null) {
            if(field <= -1232140089) {
               throw new IllegalStateException();
            }

            return;
         } else if(!stripped) {
            if(field <= -1232140089) {
               throw new IllegalStateException();
            }

            // Text without the '~' prefix is sent only when the local player index matches
            // ownerIndex.
            if(client.localPlayerIndex * -1018167837 != this.ownerIndex * -100355405) {
               return;
            }

            if(field <= -1232140089) {
               throw new IllegalStateException();
            }
         }

         MessageSender.send(2, name.getDisplayText(-21677847), msg, 2059498182);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ar(" + ')');
      }
   }

   void sendHitSplat(int type, int value, int secondType, int secondValue, int field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // field must exceed 755586043 once there is a member; each hit splat is stamped with
            // the current client.cycle.
            if(field <= 755586043) {
               throw new IllegalStateException();
            }

            ((Actor3)this.players.get(i)).addHitSplat(type, value, client.cycle * 918470751, secondType, secondValue, -1007760748);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ak(" + ')');
      }
   }

   /**
    * Every member gets the same health bar. It starts at the current game cycle, after the given
    * delay.
    */
   void sendHealthBar(int type, int value, int secondType, int secondValue, int delay, int field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // field must exceed 902594563 once there is a member.
            if(field <= 902594563) {
               throw new IllegalStateException();
            }
            ((Actor3) this.players.get(i)).addHealthBar(type, 918470751 * client.cycle, value, secondType, secondValue, delay, (byte) -61);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ah(" + ')');
      }
   }

   void removeHealthBar(int animId, int field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // field -375273792 throws before the first member is handled.
            if(field == -375273792) {
               throw new IllegalStateException();
            }
            Actor3.removeHealthBar((Actor3) this.players.get(i), animId, 588760165);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ac(" + ')');
      }
   }

   void setOptions(String[] newOptions) {
      // The registry and each member get separate copies, so a later change to the caller's array
      // or to one member's actions touches nothing else; a null array makes Arrays.copyOf throw
      // NullPointerException.
      this.options = Arrays.copyOf(newOptions, newOptions.length);

      for (int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).actions = Arrays.copyOf(newOptions, newOptions.length);
      }

   }

   /**
    * All members share one motion. Start and end are offsets from the registry tile, relative to
    * each member's node base, and sequencePathLength 0 restarts the motion. The member is placed at the end
    * point at once, then its plane is updated.
    */
   void updatePositions(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction) {
      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         SceneNode node = player.getSceneNode(589568523);
         int baseX = -1474767161 * this.position.tileX - node.baseX * 1765402079;
         int baseY = this.position.tileY * -130746461 - node.baseY * -520787235;
         // All four motion points share baseX and baseY: with a base of 64, startX 2 and endX 5,
         // the move runs from 66 to 69 before each value is stored through its factor.
         player.moveStartX = (baseX + startX) * -1313954657;
         player.moveStartY = (baseY + startY) * 1028284515;
         player.moveEndX = 857897345 * (baseX + endX);
         player.moveEndY = (endY + baseY) * -729205821;
         player.moveStartCycle = startCycle * -1276465915;
         player.moveEndCycle = endCycle * 247350201;
         player.moveDirection = direction * 931268099;
         player.sequencePathLength = 0;
         // placeAt gets the end point read back from moveEndX and moveEndY through -1893218687 and
         // 420533483, so the member is set at the end point right away.
         player.placeAt(-1893218687 * player.moveEndX, player.moveEndY * 420533483, (byte) -24);
         player.plane = 211699953 * this.position.plane;
      }

   }

   void reset() {
      // Clears the shared state and pushes the cleared state onto each member; members stay in the
      // list.
      this.healthBar = null;
      this.stateFlag = 0;
      this.offsetX = 861800313;
      this.offsetY = -532262727;
      this.flagTable.clear();
      this.overlay = null;
      this.drawMode = ValueEnum.SECOND;
      this.pathState.reset(-218493926);
      Arrays.fill(this.options, "");

      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.valueRamp = null;
         // Members get -1 and -1 as color inputs directly rather than the registry's restored
         // offsets.
         Actor3.applyColors(player, -1, -1, this.flagTable, -431254919);
         player.pathModes[0] = this.drawMode;
         Actor3.applyShape(player, this.pathState, -569672129);
         // Exactly three action slots are copied: Arrays.copyOf pads with null if options is
         // shorter and cuts if it is longer.
         player.actions = Arrays.copyOf(this.options, 3);
         // Each member gets sequence -1 with 0, the call that notifyEach makes with caller values.
         Actor3.setSequence(player, -1, 0, (byte) 20);
      }

   }

   void setOverlayAll(PacketBuffer buffer) {
      // Same as setOverlay without the field check or exception wrapping.
      this.overlay = buffer;

      for (int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).readAppearance(this.overlay, -1890614626);
      }

   }

   void addHealthBar(int type, int value, int cycle, byte startRatio, byte endRatio, boolean visible, int field) {
      try {
         // The template is created lazily and updated first, so members that createPlayer builds
         // afterward start from the same range.
         if(this.healthBar == null) {
            this.healthBar = new ValueRamp();
         }

         this.healthBar.updateRange(type, value, cycle, startRatio, endRatio, visible);

         for (int i = 0; i < this.players.size(); ++i) {
            // field -68118322 throws before the first member is handled; by then the template has
            // already been updated.
            if(field == -68118322) {
               throw new IllegalStateException();
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            // Each member's ramp is also created lazily, so a member that had none gets one here.
            if(null == player.valueRamp) {
               player.valueRamp = new ValueRamp();
            }

            player.valueRamp.updateRange(type, value, cycle, startRatio, endRatio, visible);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.bd(" + ')');
      }
   }

   void clearAll(byte field) {
      // client.localPlayer is cleared even when the local player is not a member, and no despawn
      // events are posted for the members dropped below.
      clearLocalPlayer();
      try {
         this.healthBar = null;
         this.flagTable.clear();
         this.overlay = null;
         this.players.clear();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ax(" + ')');
      }
   }

   /**
    * Each member is looked up again by index in the root view's playerTable; those missing there are
    * skipped. A -1 in either targetId or targetType clears the target, and clearAfter then also
    * resets it.
    */
   void updateTargets(int targetId, int targetType, boolean clearAfter, byte field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // field 127 throws once there is a member.
            if(field == 127) {
               throw new IllegalStateException();
            }

            // The member's index is looked up in the root world view's playerTable, and the target
            // change goes to the entity found there, which need not be the object stored in this
            // list.
            PlayerEntity player = PlayerLookup.get(((Actor3) this.players.get(i)).index * -619802307, client.worldViews.getRoot((byte) -93).playerTable, (short) -10675);
            if(player != null) {
               if(-1 != targetId && -1 != targetType) {
                  player.setTarget(targetId, targetType, clearAfter, (byte) 14);
               } else {
                  if(field == 127) {
                     throw new IllegalStateException();
                  }

                  player.clearTarget((byte) 35);
                  if(clearAfter) {
                     if(field == 127) {
                        throw new IllegalStateException();
                     }

                     player.resetTarget((byte) 63);
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.bj(" + ')');
      }
   }

   void setOptionsAll(String[] newOptions, int field) {
      try {
         // field 16711935 throws after the registry copy is stored but before any member changes.
         this.options = Arrays.copyOf(newOptions, newOptions.length);

         for (int i = 0; i < this.players.size(); ++i) {
            if(field == 16711935) {
               throw new IllegalStateException();
            }
            ((PlayerEntity) this.players.get(i)).actions = Arrays.copyOf(newOptions, newOptions.length);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.at(" + ')');
      }
   }

   void clearMembersSoft() {
      // Same clearing as clearAll, except that client.localPlayer is left alone.
      this.healthBar = null;
      this.flagTable.clear();
      this.overlay = null;
      this.players.clear();
   }

   public static void setPlaneStatic(PlayerRegistry registry, int plane, int field) {
      if(registry == null) {
         registry.setFloor(plane, plane);
         return;
      }

      try {
         // Only the registry plane changes; members keep theirs until a placement method or
         // updatePositions writes it, or updatePlane is used instead.
         registry.position.plane = plane * 67304639;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.an(" + ')');
      }
   }

   void resetWithCount(int step) {
      // Members are not touched: pathState is reset but not pushed, so members keep their old
      // shape until a refresh method runs.
      this.pendingStep = 1101076415 * step;
      this.pathState.reset(-218493926);
      this.stateFlag = 0;
      this.drawMode = ValueEnum.SECOND;
      this.overlay = null;
   }

   PlayerRegistry(int capacity) {
      // The capacity argument becomes ownerIndex, not a list size; the players list starts at
      // capacity 1 either way.
      this.pendingStep = 0;
      this.position = new Position2();
      this.options = new String[3];
      this.ownerIndex = -2131446907;
      this.pathState = new ShapeState();
      this.flagTable = new ColorRgba();
      this.offsetX = 861800313;
      this.offsetY = -532262727;
      this.healthBar = null;
      this.ownerIndex = 2131446907 * capacity;
      // options starts as three empty strings, the state that reset returns it to.
      Arrays.fill(this.options, "");
   }

   /**
    * Same reset as reset().
    */
   void resetState() {
      // Unlike reset, stateFlag keeps its value.
      this.healthBar = null;
      this.offsetX = 861800313;
      this.offsetY = -532262727;
      this.flagTable.clear();
      this.overlay = null;
      this.drawMode = ValueEnum.SECOND;
      this.pathState.reset(-218493926);
      Arrays.fill(this.options, "");

      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.valueRamp = null;
         Actor3.applyColors(player, -1, -1, this.flagTable, -662148363);
         player.pathModes[0] = this.drawMode;
         Actor3.applyShape(player, this.pathState, -1670463115);
         player.actions = Arrays.copyOf(this.options, 3);
         Actor3.setSequence(player, -1, 0, (byte) 20);
      }

   }

   void refreshAllAppearance() {
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.applyShape((Actor3)this.players.get(i), this.pathState, 1576361124);
      }

   }

   public static void clearStatic(PlayerRegistry registry) {
      if(registry == null) {
         registry.getCount();
      }
      // Same clearing as clearMembersSoft, on the given registry.
      registry.healthBar = null;
      registry.flagTable.clear();
      registry.overlay = null;
      registry.players.clear();
   }

   public static void setTint(Actor3 tint, int moveStartCycle, int moveEndCycle, int moveDirection) {
      if(tint == null) {
         tint.setAll(moveStartCycle, moveStartCycle, moveStartCycle);
      }
      // The three motion fields are stored as passed, without the factors that updatePositions
      // applies.
      tint.moveStartCycle = moveStartCycle;
      tint.moveEndCycle = moveEndCycle;
      tint.moveDirection = moveDirection;
   }

   void addMember(PlayerEntity player) {
      this.players.add(player);
   }

   public static void relayoutStatic(PlayerRegistry registry, ValueEnum mode) {
      if(registry == null) {
         registry.getCode();
      }

      for (int i = 0; i < registry.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)registry.players.get(i);
         SceneNode node = player.getSceneNode(1383030459);
         // Same placement as placeAll, on the given registry.
         int x = -1474767161 * registry.position.tileX - node.baseX * 1765402079;
         int y = -130746461 * registry.position.tileY - -520787235 * node.baseY;
         ValueEnum pathMode = mode;
         if(210542743 * node.id == 0 && (registry.ownerIndex * -100355405 == -596606993 * client.activeIndex && Defaults.mode == Mode.ZERO) && (player.localX * -645472107 < 1536 || player.localY * -1037253057 < 1536 || -645472107 * player.localX >= 11776 || player.localY * -1037253057 >= 11776)) {
            pathMode = ValueEnum.NONE;
         }

         player.plane = registry.position.plane * 211699953;
         if(pathMode == ValueEnum.NONE) {
            player.teleport(x, y, -1024967283);
         } else {
            player.moveTo(node, x, y, pathMode, (byte) -64);
         }
      }

   }

   void removeMember(PlayerEntity player) {
      // Removes the first entry for player without posting a despawn event or touching
      // client.localPlayer; detachMember and unlinkMember do the same.
      this.players.remove(player);
   }

   void setPlaneX(int plane) {
      // Changes the registry plane only; setPlaneY, setPlaneZ and setFloor write it the same way.
      this.position.plane = plane * 67304639;
   }

   public static void updateHintStatic(PlayerRegistry registry, int targetId, int targetType, boolean clearAfter) {
      if(registry == null) {
         registry.clearEntries();
         return;
      }

      for (int i = 0; i < registry.players.size(); ++i) {
         // Same target update as updateTargets, without the field check.
         PlayerEntity player = PlayerLookup.get(((Actor3)registry.players.get(i)).index * -619802307, client.worldViews.getRoot((byte) -93).playerTable, (short) -20690);
         if(player != null) {
            if(-1 != targetId && -1 != targetType) {
               player.setTarget(targetId, targetType, clearAfter, (byte) 17);
            } else {
               player.clearTarget((byte) 31);
               if(clearAfter) {
                  player.resetTarget((byte) 63);
               }
            }
         }
      }

   }

   void clearEntries() {
      // Empties the list only; the template, flags, overlay and client.localPlayer stay as they
      // are. discardEntries and emptyEntries match it.
      this.players.clear();
   }

   void discardEntries() {
      this.players.clear();
   }

   void emptyEntries() {
      this.players.clear();
   }

   PlayerEntity createPlayerBase(int index, SceneNode node) {
      // Same construction as createPlayer without the field checks or exception wrapping; the
      // result still has to be added to the list.
      PlayerEntity player = new PlayerEntity(index);
      if(this.overlay != null) {
         player.readAppearance(this.overlay, 2764526);
      }

      player.spawnState = 0;
      Actor3.applyShape(player, this.pathState, 1753961088);
      Actor3.applyColors(player, 380980535 * this.offsetX, this.offsetY * 1079200375, this.flagTable, -37975023);
      if(null != this.healthBar) {
         player.valueRamp = new ValueRamp(this.healthBar);
      }

      player.pathModes[0] = this.drawMode;
      player.plane = 211699953 * this.position.plane;
      player.worldViewId = 1009194657 * node.id;
      player.actions = Arrays.copyOf(player.actions, player.actions.length);
      player.teleport(this.position.tileX * -1474767161 - node.baseX * 1765402079, this.position.tileY * -130746461 - node.baseY * -520787235, 328475594);
      return player;
   }

   void sendMask(int axis1, int axis2, int axis3, int axis4, boolean flag, int field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // field must exceed 893172894 once there is a member; each member gets the same spot
            // animation.
            if(field <= 893172894) {
               throw new IllegalStateException();
            }

            ((Actor3)this.players.get(i)).addSpotAnimation(axis1, axis2, axis3, axis4, flag, (byte) 44);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.bw(" + ')');
      }
   }

   void setFlags(int x, int y, byte red, byte green, byte blue, byte alpha) {
      // x and y are stored through write factors and read back through 380980535 and 1079200375,
      // both here and in createPlayer, so members added later get the same colors.
      this.offsetX = -861800313 * x;
      this.offsetY = y * 532262727;
      this.flagTable.set(red, green, blue, alpha);

      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.applyColors((PlayerEntity)this.players.get(i), 380980535 * this.offsetX, 1079200375 * this.offsetY, this.flagTable, 94142113);
      }

   }

   void refreshCount() {
      // Packs the current position into pendingStep for a later commitMove, setState or
      // moveStatic; recountFromLevel, recountLevel and refreshLevel do the same.
      this.pendingStep = this.position.packFieldsC(-18178411) * -1112712779;
   }

   @Override
   public boolean hasSlot(int slot) {
      try {
         boolean ready;
         // When pendingStep reads -1, slot must be 1462755625, or IllegalStateException is thrown
         // and wrapped; otherwise false is returned for any slot.
         if(834505885 * this.pendingStep == -1) {
            if(slot != 1462755625) {
               throw new IllegalStateException();
            }

            ready = true;
         } else {
            ready = false;
         }

         return ready;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ad(" + ')');
      }
   }

   void setState(int x, int y) {
      // Same unpack-then-overwrite as commitMove, without exception wrapping.
      Position2.unpackTo(this.position, 834505885 * this.pendingStep, x, y, 1441879046);
      this.pendingStep = 1112712779;
   }

   @Override
   public int getCount() {
      // Returns tileX, the value the placement methods subtract each node's baseX from.
      return this.position.tileX * -1474767161;
   }

   @Override
   public int getTotal() {
      return this.position.tileX * 1667188670;
   }

   @Override
   public int getLimit() {
      return 577830538 * this.position.tileY;
   }

   public static void resetStatic(PlayerRegistry registry, int step) {
      if(registry == null) {
         registry.commitPositionAlt(step, step, step);
         return;
      }

      // Same as resetWithCount, but pendingStep is stored through 2107231715.
      registry.pendingStep = 2107231715 * step;
      registry.pathState.reset(-218493926);
      registry.stateFlag = 0;
      registry.drawMode = ValueEnum.SECOND;
      registry.overlay = null;
   }

   void placeAllWithMode(ValueEnum mode, int field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // field must exceed 475509594; otherwise the method returns before placing the first
            // member, leaving each member where it was.
            if(field <= 475509594) {
               return;
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            SceneNode node = player.getSceneNode(-1033763522);
            int x = -1474767161 * this.position.tileX - node.baseX * 1765402079;
            int y = -130746461 * this.position.tileY - -520787235 * node.baseY;
            ValueEnum pathMode = mode;
            // The nested checks make the same choice as placeAll: teleport only on node 0, with
            // ownerIndex matching client.activeIndex, Defaults.mode ZERO, and the member outside
            // 1536 to 11776 on either axis.
            if(210542743 * node.id == 0) {
               if(field <= 475509594) {
                  throw new IllegalStateException();
               }

               if(this.ownerIndex * -100355405 == -596606993 * client.activeIndex) {
                  if(field <= 475509594) {
                     throw new IllegalStateException();
                  }

                  if(Defaults.mode == Mode.ZERO) {
                     if(field <= 475509594) {
                        throw new IllegalStateException();
                     }

                     if(player.localX * -645472107 >= 1536) {
                        if(field <= 475509594) {
                           throw new IllegalStateException();
                        }

                        if(player.localY * -1037253057 >= 1536) {
                           if(field <= 475509594) {
                              throw new IllegalStateException();
                           }

                           if(-645472107 * player.localX < 11776) {
                              if(field <= 475509594) {
                                 throw new IllegalStateException();
                              }

                              if(player.localY * -1037253057 >= 11776) {
                                 if(field <= 475509594) {
                                    throw new IllegalStateException();
                                 }

                                 pathMode = ValueEnum.NONE;
                              }
                           } else {
                              pathMode = ValueEnum.NONE;
                           }
                        } else {
                           pathMode = ValueEnum.NONE;
                        }
                     } else {
                        pathMode = ValueEnum.NONE;
                     }
                  }
               }
            }

            player.plane = this.position.plane * 211699953;
            if(pathMode == ValueEnum.NONE) {
               player.teleport(x, y, -134502066);
            } else {
               player.moveTo(node, x, y, pathMode, (byte) -74);
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.af(" + ')');
      }
   }

   void detachMember(PlayerEntity player) {
      this.players.remove(player);
   }

   public static void moveStatic(PlayerRegistry registry, int x, int y) {
      // Same as commitMove, on the given registry.
      Position2.unpackTo(registry.position, 834505885 * registry.pendingStep, x, y, 327292408);
      registry.pendingStep = 1112712779;
   }

   @Override
   public int getCode() {
      return this.position.plane * -792300737;
   }

   @Override
   public int getSize() {
      return this.position.plane * -792300737;
   }

   @Override
   public int getOrdinal() {
      return this.position.plane * -792300737;
   }

   /**
    * Adds a health bar, not a hit splat, starting at a game cycle scaled with
    * a different factor from sendHealthBar.
    */
   public static void sendHealthBarStatic(PlayerRegistry registry, int type, int value, int secondType, int secondValue, int delay) {
      if(registry == null) {
         registry.refreshAppearance(type);
      }

      for (int i = 0; i < registry.players.size(); ++i) {
         ((Actor3)registry.players.get(i)).addHealthBar(type, -2039715619 * client.cycle, value, secondType, secondValue, delay, (byte) -126);
      }

   }

   void setPlaneY(int plane) {
      this.position.plane = plane * 67304639;
   }

   void refreshAppearance(int field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // Exceptions from applyShape are wrapped here; refreshAll and refreshAllAppearance run
            // the same loop without wrapping.
            Actor3.applyShape((Actor3) this.players.get(i), this.pathState, -660872442);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ap(" + ')');
      }
   }

   void setPlaneZ(int plane) {
      this.position.plane = plane * 67304639;
   }

   void placeAllRaw(ValueEnum mode) {
      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         SceneNode node = player.getSceneNode(2075065106);
         // Same placement as placeAll.
         int x = -1474767161 * this.position.tileX - node.baseX * 1765402079;
         int y = -130746461 * this.position.tileY - -520787235 * node.baseY;
         ValueEnum pathMode = mode;
         if(210542743 * node.id == 0 && (this.ownerIndex * -100355405 == -596606993 * client.activeIndex && Defaults.mode == Mode.ZERO) && (player.localX * -645472107 < 1536 || player.localY * -1037253057 < 1536 || -645472107 * player.localX >= 11776 || player.localY * -1037253057 >= 11776)) {
            pathMode = ValueEnum.NONE;
         }

         player.plane = this.position.plane * 211699953;
         if(pathMode == ValueEnum.NONE) {
            player.teleport(x, y, -1994516022);
         } else {
            player.moveTo(node, x, y, pathMode, (byte) -84);
         }
      }

   }

   void recountFromLevel() {
      this.pendingStep = this.position.packFieldsC(-496242097) * -1112712779;
   }

   public static void broadcastTextStatic(PlayerRegistry registry, String text) {
      if(registry == null) {
         registry.getSize();
      }
      // Same as broadcastText, on the given registry.
      boolean stripped = text.charAt(0) == 126;
      if(stripped) {
         text = text.substring(1);
      }

      TextKey name = null;

      for (int i = 0; i < registry.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)registry.players.get(i);
         player.overheadAutoChat = false;
         player.overheadColor = 0;
         player.overheadEffect = 0;
         player.overheadTextCycle = -1182459586;
         player.overheadText = text;
         name = player.displayName;
      }

      if(name != null) {
         if(stripped || client.localPlayerIndex * -1018167837 == registry.ownerIndex * -100355405) {
            MessageSender.send(2, name.getDisplayText(-2010439738), text, 2029644129);
         }

      }
   }

   void recountLevel() {
      this.pendingStep = this.position.packFieldsC(-1805879321) * -1112712779;
   }

   void replaceOverlay(PacketBuffer buffer) {
      // Same as setOverlayAll; assignOverlay matches it.
      this.overlay = buffer;

      for (int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).readAppearance(this.overlay, 575892216);
      }

   }

   /**
    * Same as setFlags, but with the field guard.
    */
   void setPosition(int x, int y, byte red, byte green, byte blue, byte alpha, int field) {
      try {
         this.offsetX = -861800313 * x;
         this.offsetY = y * 532262727;
         this.flagTable.set(red, green, blue, alpha);

         for (int i = 0; i < this.players.size(); ++i) {
            // field must exceed -655902495 once there is a member; the offsets and flags are
            // already stored when it throws.
            if(field <= -655902495) {
               throw new IllegalStateException();
            }

            Actor3.applyColors((PlayerEntity) this.players.get(i), 380980535 * this.offsetX, 1079200375 * this.offsetY, this.flagTable, 1940214874);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.bf(" + ')');
      }
   }

   void unlinkMember(PlayerEntity player) {
      this.players.remove(player);
   }

   public static void pushAppearanceStatic(PlayerRegistry registry) {
      // Same loop as pushAppearance, without a null check on registry.
      for (int i = 0; i < registry.players.size(); ++i) {
         Actor3.applyShape((Actor3)registry.players.get(i), registry.pathState, -1086716697);
      }

   }

   void shiftAll(int first, int second) {
      // Same as notifyEach.
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.setSequence((PlayerEntity)this.players.get(i), first, second, (byte) 20);
      }

   }

   void queueUpdate(int id, PacketBuffer2 buffer) {
      // Same decode-then-push as applyUpdate, without exception wrapping; applyUpdateAlt matches
      // it.
      this.pathState.decode(id, buffer, (byte) 7);
      this.refreshAppearance(1308925847);
   }

   public static boolean hasDbEntry(ItemType frame) {
      // True when frame.db is set; the registry itself is not consulted.
      return frame.db != null;
   }

   public void onPlayerSpawned(PlayerEntity playerEntity) {
      // The id is compared with client.localPlayerIndex read through -1018167837, the factor the
      // chat methods use. client.localPlayer is set before PlayerSpawned goes out through
      // postDeferred, whereas despawns use post.
      if (playerEntity.getId() == client.localPlayerIndex * -1018167837)
      {
         client.localPlayer = playerEntity;
      }

      ShapeState.currentClient.getCallbacks().postDeferred(new PlayerSpawned(playerEntity));
   }

   void applyUpdateAlt(int id, PacketBuffer2 buffer) {
      this.pathState.decode(id, buffer, (byte) -18);
      this.refreshAppearance(1069026557);
   }

   public static void updateDvStatic(PlayerRegistry registry, int type, int value, int secondType, int secondValue, int delay) {
      if(registry == null) {
         registry.clearMembers(type);
      }

      // Same health bar call as sendHealthBar, on the given registry, stamped with the current
      // cycle.
      for (int i = 0; i < registry.players.size(); ++i) {
         ((Actor3)registry.players.get(i)).addHealthBar(type, 918470751 * client.cycle, value, secondType, secondValue, delay, (byte) -43);
      }

   }

   @Override
   public int getSlotOffset(int field) {
      try {
         // Returns tileX like getCount, with exceptions wrapped.
         return this.position.tileX * -1474767161;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ay(" + ')');
      }
   }

   public static void updateTargetsStatic(PlayerRegistry registry, int targetId, int targetType, boolean clearAfter) {
      if(registry == null) {
         registry.removeHealthBar(targetId, targetId);
         return;
      }

      for (int i = 0; i < registry.players.size(); ++i) {
         // Same target update as updateTargets, on the given registry.
         PlayerEntity player = PlayerLookup.get(((Actor3)registry.players.get(i)).index * -619802307, client.worldViews.getRoot((byte) -93).playerTable, (short) -538);
         if(player != null) {
            if(-1 != targetId && -1 != targetType) {
               player.setTarget(targetId, targetType, clearAfter, (byte) 58);
            } else {
               player.clearTarget((byte) -27);
               if(clearAfter) {
                  player.resetTarget((byte) 63);
               }
            }
         }
      }

   }

   void refreshAll() {
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.applyShape((Actor3)this.players.get(i), this.pathState, 782289929);
      }

   }

   void assignOverlay(PacketBuffer buffer) {
      this.overlay = buffer;

      for (int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).readAppearance(this.overlay, -736971422);
      }

   }

   void sendTextAll(String text) {
      // Same as broadcastText: no overheadTextChanged call, and empty text throws.
      boolean stripped = text.charAt(0) == 126;
      if(stripped) {
         text = text.substring(1);
      }

      TextKey name = null;

      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.overheadAutoChat = false;
         player.overheadColor = 0;
         player.overheadEffect = 0;
         player.overheadTextCycle = -1182459586;
         player.overheadText = text;
         name = player.displayName;
      }

      if(name != null) {
         if(stripped || client.localPlayerIndex * -1018167837 == this.ownerIndex * -100355405) {
            MessageSender.send(2, name.getDisplayText(-896777889), text, 2116515658);
         }

      }
   }

   void sendEntityMask(int type, int value, int secondType, int secondValue) {
      // Same hit splat as sendHitSplat without the field check; sendEntityMaskAlt matches it.
      for (int i = 0; i < this.players.size(); ++i) {
         ((Actor3)this.players.get(i)).addHitSplat(type, value, client.cycle * 918470751, secondType, secondValue, 1854829617);
      }

   }

   public void onPlayerDespawned(PlayerEntity playerEntity) {
      // The event is posted while client.localPlayer still points at the player; the reference is
      // cleared afterward, and only when it is that same object.
      ShapeState.currentClient.getCallbacks().post(new PlayerDespawned(playerEntity));
      if (client.localPlayer == playerEntity)
      {
         client.localPlayer = null;
      }
   }

   void sendEntityMaskAlt(int type, int value, int secondType, int secondValue) {
      for (int i = 0; i < this.players.size(); ++i) {
         ((Actor3)this.players.get(i)).addHitSplat(type, value, client.cycle * 918470751, secondType, secondValue, 1859404363);
      }

   }

   static void refreshTargetEntry(int field) {
      try {
         // Runs only when client.targetEntryId reads other than -1; field must then be below
         // -1328113473, or IllegalStateException is thrown and wrapped.
         if(client.targetEntryId * -1075291303 != -1) {
            if(field >= -1328113473) {
               throw new IllegalStateException();
            }

            // The target is rebuilt only when its current id differs, so repeated calls with an
            // unchanged id do no cache lookup.
            if(TileScene.idOf(ClientState2.world.target) != client.targetEntryId * -1075291303) {
               Definition definition = Definition.lookup(InterpolationUtil.cache, client.targetEntryId * -1075291303, 0);
               // A definition missing from the cache leaves the old target assigned.
               if(null != definition) {
                  if(field >= -1328113473) {
                     throw new IllegalStateException();
                  }

                  ClientState2.world.target.assign(client.targetEntryId * -1075291303, definition.build());
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.jy(" + ')');
      }
   }

   void animateAll(int animId) {
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.removeHealthBar((Actor3)this.players.get(i), animId, -54299566);
      }

   }

   void animateAllAlt(int animId) {
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.removeHealthBar((Actor3)this.players.get(i), animId, -527561391);
      }

   }

   public static void repositionStatic(PlayerRegistry registry, int first, int second, int field) {
      if(registry == null) {
         registry.commitPositionAlt(first, first, first);
         return;
      }

      try {
         for (int i = 0; i < registry.players.size(); ++i) {
            // field must exceed 1382878672 once there is a member; each member gets setSequence as
            // in notifyEach.
            if(field <= 1382878672) {
               throw new IllegalStateException();
            }

            Actor3.setSequence((PlayerEntity) registry.players.get(i), first, second, (byte) 20);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ab(" + ')');
      }
   }

   void removeHealthBarAll(int animId) {
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.removeHealthBar((Actor3)this.players.get(i), animId, -463989900);
      }

   }

   @Override
   public int getDepthLevel() {
      return this.position.plane * -792300737;
   }

   void setOptionsAlt(String[] newOptions) {
      // Same separate copies as setOptions; setOptionsAlt2 and setOptionsAlt3 match it.
      this.options = Arrays.copyOf(newOptions, newOptions.length);

      for (int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).actions = Arrays.copyOf(newOptions, newOptions.length);
      }

   }

   public void clearLocalPlayer()
   {
      // Clears the client reference whether or not the local player is a member, without a despawn
      // event.
      client.localPlayer = null;
   }

   void setOptionsAlt2(String[] newOptions) {
      this.options = Arrays.copyOf(newOptions, newOptions.length);

      for (int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).actions = Arrays.copyOf(newOptions, newOptions.length);
      }

   }

   void setOptionsAlt3(String[] newOptions) {
      this.options = Arrays.copyOf(newOptions, newOptions.length);

      for (int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).actions = Arrays.copyOf(newOptions, newOptions.length);
      }

   }

   public static void resetStatic2(PlayerRegistry registry, int field) {
      if(registry == null) {
         registry.animateAllSecond(field);
      }

      try {
         // Same reset as reset with stateFlag left alone; field must be -1339435768 once there is
         // a member, and by then all shared state is already cleared.
         registry.healthBar = null;
         registry.offsetX = 861800313;
         registry.offsetY = -532262727;
         registry.flagTable.clear();
         registry.overlay = null;
         registry.drawMode = ValueEnum.SECOND;
         registry.pathState.reset(-218493926);
         Arrays.fill(registry.options, "");

         for (int i = 0; i < registry.players.size(); ++i) {
            if(field != -1339435768) {
               throw new IllegalStateException();
            }

            PlayerEntity player = (PlayerEntity)registry.players.get(i);
            player.valueRamp = null;
            Actor3.applyColors(player, -1, -1, registry.flagTable, 735898592);
            player.pathModes[0] = registry.drawMode;
            Actor3.applyShape(player, registry.pathState, -68174425);
            player.actions = Arrays.copyOf(registry.options, 3);
            Actor3.setSequence(player, -1, 0, (byte) 20);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ai(" + ')');
      }
   }

   void refreshLevel(int field) {
      try {
         // Same packing as refreshCount, with exceptions wrapped.
         this.pendingStep = this.position.packFieldsC(-223516579) * -1112712779;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.am(" + ')');
      }
   }

   void setPosition2(int x, int y, byte red, byte green, byte blue, byte alpha) {
      // Same as setFlags.
      this.offsetX = -861800313 * x;
      this.offsetY = y * 532262727;
      this.flagTable.set(red, green, blue, alpha);

      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.applyColors((PlayerEntity)this.players.get(i), 380980535 * this.offsetX, 1079200375 * this.offsetY, this.flagTable, 333505886);
      }

   }

   void updateMovement(int startX, int startY, int endX, int endY, int startCycle, int endCycle, int direction, int field) {
      try {
         for (int i = 0; i < this.players.size(); ++i) {
            // field must be below 2144342991; otherwise the method returns before the first member
            // and no motion changes. The steps for each member match updatePositions.
            if(field >= 2144342991) {
               return;
            }

            PlayerEntity player = (PlayerEntity) this.players.get(i);
            SceneNode node = player.getSceneNode(1728863591);
            int baseX = -1474767161 * this.position.tileX - node.baseX * 1765402079;
            int baseY = this.position.tileY * -130746461 - node.baseY * -520787235;
            player.moveStartX = (baseX + startX) * -1313954657;
            player.moveStartY = (baseY + startY) * 1028284515;
            player.moveEndX = 857897345 * (baseX + endX);
            player.moveEndY = (endY + baseY) * -729205821;
            player.moveStartCycle = startCycle * -1276465915;
            player.moveEndCycle = endCycle * 247350201;
            player.moveDirection = direction * 931268099;
            player.sequencePathLength = 0;
            player.placeAt(-1893218687 * player.moveEndX, player.moveEndY * 420533483, (byte) 55);
            player.plane = 211699953 * this.position.plane;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ae(" + ')');
      }
   }

   void addHealthBarSecond(int type, int value, int cycle, byte startRatio, byte endRatio, boolean visible) {
      // Same template-then-members update as addHealthBar, without the field check;
      // addHealthBarThird matches it.
      if(this.healthBar == null) {
         this.healthBar = new ValueRamp();
      }

      this.healthBar.updateRange(type, value, cycle, startRatio, endRatio, visible);

      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         if(null == player.valueRamp) {
            player.valueRamp = new ValueRamp();
         }

         player.valueRamp.updateRange(type, value, cycle, startRatio, endRatio, visible);
      }

   }

   void addHealthBarThird(int type, int value, int cycle, byte startRatio, byte endRatio, boolean visible) {
      if(this.healthBar == null) {
         this.healthBar = new ValueRamp();
      }

      this.healthBar.updateRange(type, value, cycle, startRatio, endRatio, visible);

      for (int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         if(null == player.valueRamp) {
            player.valueRamp = new ValueRamp();
         }

         player.valueRamp.updateRange(type, value, cycle, startRatio, endRatio, visible);
      }

   }

   void updateTargetsAlt(int targetId, int targetType, boolean clearAfter) {
      for (int i = 0; i < this.players.size(); ++i) {
         // Same target update as updateTargets, without the field check.
         PlayerEntity player = PlayerLookup.get(((Actor3)this.players.get(i)).index * -619802307, client.worldViews.getRoot((byte) -93).playerTable, (short) -8308);
         if(player != null) {
            if(-1 != targetId && -1 != targetType) {
               player.setTarget(targetId, targetType, clearAfter, (byte) 71);
            } else {
               player.clearTarget((byte) -29);
               if(clearAfter) {
                  player.resetTarget((byte) 63);
               }
            }
         }
      }

   }

   @Override
   public int getIndex() {
      return -481556070 * this.position.tileY;
   }

   public static void stopSound(byte axis) {
      try {
         // Stops the shared Audio.player; no registry state is involved.
         Audio.player.stop();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ay(" + ')');
      }
   }

   void animateAllSecond(int animId) {
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.removeHealthBar((Actor3)this.players.get(i), animId, -54299566);
      }

   }

   public static void addMemberStatic(PlayerRegistry registry, PlayerEntity player) {
      // Adds without the spawn event or the local player update that addPlayer performs.
      registry.players.add(player);
   }

   void commitPositionAlt(int x, int y, int field) {
      try {
         Position2.unpackTo(this.position, 834505885 * this.pendingStep, x, y, 1481732398);
         this.ownerIndex = 1112712779;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.av(" + ')');
      }
   }

   void setFloor(int plane, int field) {
      try {
         // Registry plane only, with exceptions wrapped.
         this.position.plane = plane * 67304639;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.an(" + ')');
      }
   }

   public static void resetStateStatic(PlayerRegistry registry, int step, int field) {
      if(registry == null) {
         registry.resetStateAlt(step, step);
         return;
      }

      try {
         // Same as resetWithCount, with pendingStep stored through -1112712779, the factor that
         // setLocation and refreshCount use.
         registry.pendingStep = -1112712779 * step;
         registry.pathState.reset(-218493926);
         registry.stateFlag = 0;
         registry.drawMode = ValueEnum.SECOND;
         registry.overlay = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
      }
   }

   void resetStateAlt(int step, int field) {
      try {
         this.offsetY = -1112712779 * step;
         this.pathState.reset(-218493926);
         this.stateFlag = 0;
         this.drawMode = ValueEnum.SECOND;
         this.overlay = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cm.ao(" + ')');
      }
   }

   public static void animateStatic(PlayerRegistry registry, int animId) {
      if(registry == null) {
         registry.animateAllAlt2(animId);
      }
      // Same loop as setAnimationAll.
      for (int i = 0; i < registry.players.size(); ++i) {
         Actor3.removeHealthBar((Actor3)registry.players.get(i), animId, -1780609101);
      }
   }

   void animateAllAlt2(int animId) {
      for (int i = 0; i < this.players.size(); ++i) {
         Actor3.removeHealthBar((Actor3)this.players.get(i), animId, -463989900);
      }

   }

   /**
    * Moves every member to the registry tile with the movement mode the slot was updated with.
    */
   void applyMovement(ValueEnum mode, int field) {
      this.placeAll(mode);
   }

   /**
    * Stores the packed position, or -1 for none, as the pending step.
    */
   static void setLocation(PlayerRegistry registry, int packed, int field) {
      registry.pendingStep = packed * -1112712779;
   }

   /**
    * Moves the registry and every member to plane.
    */
   static void updatePlane(PlayerRegistry registry, int plane, int field) {
      // Members then get the registry plane read back through 211699953, the factor the placement
      // methods use.
      registry.position.plane = plane * 67304639;
      for (int i = 0; i < registry.players.size(); ++i) {
         ((PlayerEntity)registry.players.get(i)).plane = 211699953 * registry.position.plane;
      }
   }

   void reset(byte field) {
      // Delegates to reset(); the field argument has no effect.
      this.reset();
   }
}
