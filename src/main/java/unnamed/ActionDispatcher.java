/*
 * Implements ActionSink by forwarding each callback to a static helper elsewhere in the client,
 * with no instance fields of its own. Most methods are one-line delegations, and several share a
 * target and differ only in the int they pass. The variants that take an extra trailing parameter
 * catch any RuntimeException and throw the result of ErrorWrapper.wrap with a short tag such as
 * "cg.ax(". Two groups build network packets. The use-on methods write a USE_ON_ENTRY packet from
 * a source and a target CacheEntry, and the action methods either run a panel's script or write an
 * ENTRY_ACTION packet, depending on the panel's action type. Packets are created with
 * client.connection.cipher and handed to client.connection.send, so the connection must exist
 * before any of those methods run.
 */
package unnamed;

public class ActionDispatcher implements ActionSink {

   public static final int DEFAULT_SLOT = 72;

   static IndexedSprite[] slotCache;

   static final int DEFAULT_MODE = 118;

   /**
    * Forwards all six arguments to MessageWriter.sendSystemText. sendLocalText, sendNotice,
    * sendSystemText, sendNpcText and sendBroadcast make the same call and differ only in the
    * trailing int, and only sendBroadcast wraps failures.
    */
   @Override
   public void sendTextAction(int x1, int y1, int x2, int y2, String text, String name) {
      MessageWriter.sendSystemText(x1, y1, x2, y2, text, name, -30433183);
   }

   /**
    * Calls PlayerAppearance.reset. A RuntimeException it throws is replaced by the result of
    * ErrorWrapper.wrap with the tag "cg.ax(" + ')', which concatenates to "cg.ax()"; every wrapped
    * method here builds its tag the same way.
    */
   @Override
   public void flushBuffer(byte dummy) {
      try {
         PlayerAppearance.reset(-1169649552);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.ax(" + ')');
      }
   }

   @Override
   public void sendLocalText(int x1, int y1, int x2, int y2, String text, String name) {
      MessageWriter.sendSystemText(x1, y1, x2, y2, text, name, 1322941539);
   }

   /**
    * Hands the event to RequestQueue.handleScriptCallback with 5000000 and 0 as its second and
    * third arguments. sendOnline and sendHeartbeat pass the same pair, and of the three only
    * sendOnline wraps failures.
    */
   @Override
   public void sendWithTimeout(ScriptEvent session) {
      RequestQueue.handleScriptCallback(session, 5000000, 0, -1700862544);
   }

   /**
    * Same MapEventSender.sendEvent call as sendMapEvent, sendMapMarker, sendMapLabel and
    * sendRegion, but failures come back wrapped under "cg.ag(" instead of propagating unchanged.
    */
   @Override
   public void sendSoundEvent(int x1, int y1, int x2, int y2, String text, byte dummy) {
      try {
         MapEventSender.sendEvent(x1, y1, x2, y2, text, -1882990009);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.ag(" + ')');
      }
   }

   /**
    * Wrapped member of the MessageWriter.sendSystemText group, so a RuntimeException from the
    * writer surfaces tagged "cg.al(".
    */
   @Override
   public void sendBroadcast(int x1, int y1, int x2, int y2, String text, String name, int dummy) {
      try {
         MessageWriter.sendSystemText(x1, y1, x2, y2, text, name, 83873959);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.al(" + ')');
      }
   }

   /**
    * OverlayControl.update is also called by hideOverlay and clearOverlay with other byte
    * arguments, and only this one wraps failures.
    */
   @Override
   public void setFlagOn(int dummy) {
      try {
         OverlayControl.update((byte)-60);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.au(" + ')');
      }
   }

   /**
    * Wrapped counterpart of refreshDisplayNow; both end in MovementHelper.copyItemDefinition.
    */
   @Override
   public void refreshDisplay(int dummy) {
      try {
         MovementHelper.copyItemDefinition(-1203667022);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.as(" + ')');
      }
   }

   /**
    * Passes both ints to StateFlags.clearPending in the order received. setLocation, moveTo,
    * setSize, setOrigin and setSizeAnchor make the same call, and this is the only one of them
    * that wraps failures.
    */
   @Override
   public void setPoint(int x, int y, byte dummy) {
      try {
         StateFlags.clearPending(x, y, 1324841285);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.ad(" + ')');
      }
   }

   @Override
   public void sendNotice(int x1, int y1, int x2, int y2, String text, String name) {
      MessageWriter.sendSystemText(x1, y1, x2, y2, text, name, 1271313931);
   }

   @Override
   public void sendSystemText(int x1, int y1, int x2, int y2, String text, String name) {
      MessageWriter.sendSystemText(x1, y1, x2, y2, text, name, 454731367);
   }

   @Override
   public void refreshDisplayNow() {
      MovementHelper.copyItemDefinition(-1272456871);
   }

   /**
    * Wrapped counterpart of applyCamera, applyPanel and applyOverlay, which all pass the entry to
    * ActionBuilder.apply.
    */
   @Override
   public void applyLayout(CacheEntry panel, int dummy) {
      try {
         ActionBuilder.apply(panel, (byte)-121);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.aj(" + ')');
      }
   }

   /**
    * Sends nothing when targetPanel is null or when sourcePanel does not resolve against
    * ChatIndex.current. Both checks run before the packet is created, so a rejected call queues
    * nothing. Every RuntimeException, including one from the writes, is rethrown wrapped with the
    * "cg.aa(" tag.
    */
   @Override
   public void sendItemTransfer(CacheEntry sourcePanel, CacheEntry targetPanel, byte dummy) {
      try {
         if(null == targetPanel) {
            return;
         }

         // A zero trailing argument throws only once targetPanel has passed the null check. That
         // IllegalStateException is itself caught below and rethrown wrapped.
         if(dummy == 0) {
            throw new IllegalStateException();
         }

         if(null == PathController.resolveTarget(ChatIndex.current, sourcePanel, -795433879)) {
            return;
         }

         if(dummy == 0) {
            throw new IllegalStateException();
         }

         // Wire order is: target itemId as int, source childIndex as mixed int, source itemId as
         // reversed short, target id as offset reversed short, target childIndex as reversed
         // short, then source id as short. Each field is multiplied by an inline constant in int
         // arithmetic, so a large product wraps around rather than failing.
         CachedPoolEntry packet = CachedPoolEntry.create(PacketType.USE_ON_ENTRY, client.connection.cipher, 2050504177);
         packet.buffer.writeInt(2135834159 * targetPanel.itemId, -841837779);
         PacketBuffer.writeIntMixed(packet.buffer, 2057272963 * sourcePanel.childIndex, (byte)0);
         PacketBuffer.writeShortReversed(packet.buffer, 2135834159 * sourcePanel.itemId, -631537956);
         PacketBuffer.writeShortOffsetReversed(packet.buffer, targetPanel.id * 1907556135, -1719683916);
         PacketBuffer.writeShortReversed(packet.buffer, targetPanel.childIndex * 2057272963, -1568271284);
         packet.buffer.writeShort(1907556135 * sourcePanel.id, (byte)-120);
         // send is reached only after every field is written, so a write that throws leaves the
         // packet unsent.
         client.connection.send(packet, (byte)-82);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.aa(" + ')');
      }
   }

   /**
    * Forwards to PathController.moveTo with the byte 3, as setCameraAngle does, but wraps failures
    * under "cg.an(".
    */
   @Override
   public void setCameraPos(int x, int y, int dummy) {
      try {
         PathController.moveTo(x, y, (byte)3);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.an(" + ')');
      }
   }

   /**
    * resetState, resetInput, resetView, resetCamera and flushBuffer all call PlayerAppearance.reset,
    * differing only in the int argument.
    */
   @Override
   public void resetState() {
      PlayerAppearance.reset(-2058622688);
   }

   @Override
   public void resetInput() {
      PlayerAppearance.reset(1853154015);
   }

   @Override
   public void resetView() {
      PlayerAppearance.reset(1645729227);
   }

   @Override
   public void resetCamera() {
      PlayerAppearance.reset(-1949181334);
   }

   /**
    * Region.runEvent gets the same int here as in closeSession and dropSession; this variant only
    * adds the "cg.am(" wrap.
    */
   @Override
   public void handleSession(ScriptEvent session, byte dummy) {
      try {
         Region.runEvent(session, -1376769388);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.am(" + ')');
      }
   }

   /**
    * Builds the same USE_ON_ENTRY packet, field for field, as sendItemTransfer, but without
    * exception wrapping. It sends nothing when targetPanel is null or sourcePanel does not resolve
    * against ChatIndex.current.
    */
   @Override
   public void sendInteractWith(CacheEntry sourcePanel, CacheEntry targetPanel) {
      // Because && short-circuits, resolveTarget runs only for a non-null target. If it returns
      // null, the method returns before any packet is created.
      if(null != targetPanel && PathController.resolveTarget(ChatIndex.current, sourcePanel, -795433879) != null) {
         CachedPoolEntry packet = CachedPoolEntry.create(PacketType.USE_ON_ENTRY, client.connection.cipher, 2131783220);
         packet.buffer.writeInt(targetPanel.itemId * 2135834159, -493252790);
         PacketBuffer.writeIntMixed(packet.buffer, sourcePanel.childIndex * 2057272963, (byte)0);
         PacketBuffer.writeShortReversed(packet.buffer, 2135834159 * sourcePanel.itemId, 2070451466);
         PacketBuffer.writeShortOffsetReversed(packet.buffer, 1907556135 * targetPanel.id, -1066408608);
         PacketBuffer.writeShortReversed(packet.buffer, 2057272963 * targetPanel.childIndex, -243593728);
         packet.buffer.writeShort(sourcePanel.id * 1907556135, (byte)7);
         client.connection.send(packet, (byte)-20);
      }
   }

   /**
    * onSelectFirst through onSelectFourth and sendRemoval all pass the entry to
    * SelectionTracker.select and differ only in the int argument.
    */
   @Override
   public void onSelectFirst(CacheEntry panel) {
      SelectionTracker.select(panel, -2070905215);
   }

   @Override
   public void onSelectSecond(CacheEntry panel) {
      SelectionTracker.select(panel, 1552031104);
   }

   @Override
   public void onSelectThird(CacheEntry panel) {
      SelectionTracker.select(panel, -179232936);
   }

   /**
    * Unwrapped member of the MapEventSender.sendEvent group, so exceptions propagate unchanged.
    */
   @Override
   public void sendMapEvent(int x1, int y1, int x2, int y2, String text) {
      MapEventSender.sendEvent(x1, y1, x2, y2, text, -407763011);
   }

   /**
    * Same callback as sendWithTimeout and sendHeartbeat, with failures wrapped under "cg.av(".
    */
   @Override
   public void sendOnline(ScriptEvent session, int dummy) {
      try {
         RequestQueue.handleScriptCallback(session, 5000000, 0, -1959758284);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.av(" + ')');
      }
   }

   @Override
   public void sendMapMarker(int x1, int y1, int x2, int y2, String text) {
      MapEventSender.sendEvent(x1, y1, x2, y2, text, -273909307);
   }

   @Override
   public void sendMapLabel(int x1, int y1, int x2, int y2, String text) {
      MapEventSender.sendEvent(x1, y1, x2, y2, text, -1019488965);
   }

   /**
    * drawRect and fillRect both forward the rectangle to ScriptStack.setArea, and only fillRect
    * wraps failures.
    */
   @Override
   public void drawRect(int x, int y, int width, int height) {
      ScriptStack.setArea(x, y, width, height, 1051414018);
   }

   @Override
   public void setLocation(int x, int y) {
      StateFlags.clearPending(x, y, 1907279437);
   }

   @Override
   public void moveTo(int x, int y) {
      StateFlags.clearPending(x, y, 1622560583);
   }

   @Override
   public void onSelectFourth(CacheEntry panel) {
      SelectionTracker.select(panel, 430747170);
   }

   @Override
   public void sendNpcText(int x1, int y1, int x2, int y2, String text, String name) {
      MessageWriter.sendSystemText(x1, y1, x2, y2, text, name, 1214473462);
   }

   /**
    * Overwrites the holder's mode with ModeKind.PRIMARY whatever it held before, and touches
    * nothing else on the holder.
    */
   public static void applyDefaults(DefaultsHolder source) {
      if(source == null) {
         source.validate();
      }

      source.mode = ModeKind.PRIMARY;
   }

   @Override
   public void hideOverlay() {
      OverlayControl.update((byte)-97);
   }

   /**
    * Package-private, so instances can only be created from within the unnamed package.
    */
   ActionDispatcher() {}

   /**
    * Does nothing unless panel is non-null and has an action. The action's data is stored at index
    * 1 of its variables before the switch, so it is stored whichever branch follows, including an
    * unknown type. Type 0 runs the panel's script through ActionPerformer.perform, type 1 may send
    * an ENTRY_ACTION packet, and any other type returns after the store.
    */
   @Override
   public void dispatchAction(CacheEntry panel) {
      if(null != panel && panel.getAction(-1639568292) != null) {
         panel.getAction(-1674717916).getVariables(-1773744956).set(1, panel.getAction(-602420917).getData((byte)-43), -1240075260);
         switch(panel.getActionType((byte)5)) {
         case 0:
            ActionPerformer.perform(panel.getScript(-1820220536), -1858469671);
            break;
         case 1:
            // The flags from ChatIndex.current.getFlags must pass ArrayChecker.isAllowed, and
            // getCoordinates must return an array, before anything is sent. Either failure returns
            // silently.
            if(ArrayChecker.isAllowed(ChatIndex.current.getFlags(panel, -1823875265), -1648702140)) {
               int[] coords = panel.getCoordinates((byte)48);
               if(null != coords) {
                  // Wire order is: coords[2] as offset reversed short, coords[1] as byte,
                  // childIndex as int, coords[0] as short, id as offset short, then the panel's
                  // flags as short. coords needs at least three elements, or reading coords[2]
                  // throws ArrayIndexOutOfBoundsException.
                  CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ENTRY_ACTION, client.connection.cipher, 2114524906);
                  PacketBuffer.writeShortOffsetReversed(packet.buffer, coords[2], -1227479050);
                  packet.buffer.writeByte(coords[1], 1846659458);
                  packet.buffer.writeInt(2057272963 * panel.childIndex, -900624596);
                  packet.buffer.writeShort(coords[0], (byte)-103);
                  packet.buffer.writeShortOffset(1907556135 * panel.id, -428617860);
                  packet.buffer.writeShort(panel.getFlags((byte)-88), (byte)-100);
                  client.connection.send(packet, (byte)-45);
               }
            }

            return;
         default:
            return;
         }

      }
   }

   @Override
   public void setSize(int width, int height) {
      StateFlags.clearPending(width, height, 673655149);
   }

   /**
    * Same flow as dispatchAction plus a guard. With a non-null panel, any trailing argument other
    * than 375816147 throws IllegalStateException, which the catch rethrows wrapped under "cg.ay(".
    * A null panel skips the guard and returns quietly.
    */
   @Override
   public void dispatchActionChecked(CacheEntry panel, int dummy) {
      try {
         if(null != panel) {
            if(dummy != 375816147) {
               throw new IllegalStateException();
            }

            if(panel.getAction(-810942245) != null) {
               panel.getAction(-1472097634).getVariables(-1917179511).set(1, panel.getAction(-1644684388).getData((byte)-83), -1911463227);
               switch(panel.getActionType((byte)-44)) {
               case 0:
                  ActionPerformer.perform(panel.getScript(-1820220536), -471666373);
                  return;
               case 1:
                  if(ArrayChecker.isAllowed(ChatIndex.current.getFlags(panel, -1823875265), -1648702140)) {
                     int[] coords = panel.getCoordinates((byte)47);
                     if(null != coords) {
                        CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ENTRY_ACTION, client.connection.cipher, 1981232382);
                        PacketBuffer.writeShortOffsetReversed(packet.buffer, coords[2], -808938473);
                        packet.buffer.writeByte(coords[1], -353113511);
                        packet.buffer.writeInt(2057272963 * panel.childIndex, 328443339);
                        packet.buffer.writeShort(coords[0], (byte)-44);
                        packet.buffer.writeShortOffset(1907556135 * panel.id, 899887320);
                        packet.buffer.writeShort(panel.getFlags((byte)-91), (byte)-13);
                        client.connection.send(packet, (byte)-77);
                     }
                  }
               // Type 1 falls through into the empty default, which ends the method just as the
               // return statements do in dispatchAction.
               default:
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.ay(" + ')');
      }
   }

   /**
    * Writes the same USE_ON_ENTRY layout as sendItemTransfer, with the same constants. It sends
    * nothing for a null target or a source that does not resolve, and it does not wrap exceptions.
    */
   @Override
   public void sendTradeOffer(CacheEntry sourcePanel, CacheEntry targetPanel) {
      if(null != targetPanel && PathController.resolveTarget(ChatIndex.current, sourcePanel, -795433879) != null) {
         CachedPoolEntry packet = CachedPoolEntry.create(PacketType.USE_ON_ENTRY, client.connection.cipher, 1900015422);
         packet.buffer.writeInt(2135834159 * targetPanel.itemId, 1970108749);
         PacketBuffer.writeIntMixed(packet.buffer, sourcePanel.childIndex * 2057272963, (byte)0);
         PacketBuffer.writeShortReversed(packet.buffer, 2135834159 * sourcePanel.itemId, -2046303725);
         PacketBuffer.writeShortOffsetReversed(packet.buffer, 1907556135 * targetPanel.id, -1465863672);
         PacketBuffer.writeShortReversed(packet.buffer, 2057272963 * targetPanel.childIndex, 1192191594);
         packet.buffer.writeShort(sourcePanel.id * 1907556135, (byte)-60);
         client.connection.send(packet, (byte)-94);
      }
   }

   @Override
   public void clearOverlay() {
      OverlayControl.update((byte)-80);
   }

   @Override
   public void setOrigin(int x, int y) {
      StateFlags.clearPending(x, y, 1816587934);
   }

   /**
    * closeSession, dropSession and handleSession all call Region.release with the same
    * argument, so they behave identically.
    */
   @Override
   public void closeSession(ScriptEvent session) {
      Region.runEvent(session, -1376769388);
   }

   @Override
   public void dropSession(ScriptEvent session) {
      Region.runEvent(session, -1376769388);
   }

   @Override
   public void sendHeartbeat(ScriptEvent session) {
      RequestQueue.handleScriptCallback(session, 5000000, 0, -1476821592);
   }

   @Override
   public void setCameraAngle(int yaw, int pitch) {
      PathController.moveTo(yaw, pitch, (byte)3);
   }

   /**
    * Same flow and packet layout as dispatchAction: the action's data is stored first, then type 0
    * runs the script and type 1 may send ENTRY_ACTION.
    */
   @Override
   public void handleInventoryUse(CacheEntry panel) {
      if(null != panel && panel.getAction(-758810749) != null) {
         panel.getAction(-870992185).getVariables(-350083234).set(1, panel.getAction(-845542621).getData((byte)49), -1680306677);
         switch(panel.getActionType((byte)61)) {
         case 0:
            ActionPerformer.perform(panel.getScript(-1820220536), -886805296);
            break;
         case 1:
            if(ArrayChecker.isAllowed(ChatIndex.current.getFlags(panel, -1823875265), -1648702140)) {
               int[] coords = panel.getCoordinates((byte)55);
               if(null != coords) {
                  CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ENTRY_ACTION, client.connection.cipher, 1986946974);
                  PacketBuffer.writeShortOffsetReversed(packet.buffer, coords[2], -2059627687);
                  packet.buffer.writeByte(coords[1], -1279147382);
                  packet.buffer.writeInt(panel.childIndex * 2057272963, 1401924905);
                  packet.buffer.writeShort(coords[0], (byte)-32);
                  packet.buffer.writeShortOffset(1907556135 * panel.id, 28762526);
                  packet.buffer.writeShort(panel.getFlags((byte)-89), (byte)-26);
                  client.connection.send(packet, (byte)-69);
               }
            }

            return;
         default:
            return;
         }

      }
   }

   /**
    * Same flow and field order as dispatchAction. Only the constant applied to childIndex differs,
    * so the same panel puts a different int on the wire.
    */
   @Override
   public void handleInventoryDrop(CacheEntry panel) {
      if(null != panel && panel.getAction(-1607130697) != null) {
         panel.getAction(-450005793).getVariables(-490649128).set(1, panel.getAction(-943203157).getData((byte)-31), -2115373273);
         switch(panel.getActionType((byte)-80)) {
         case 0:
            ActionPerformer.perform(panel.getScript(-1820220536), -301411010);
            break;
         case 1:
            if(ArrayChecker.isAllowed(ChatIndex.current.getFlags(panel, -1823875265), -1648702140)) {
               int[] coords = panel.getCoordinates((byte)19);
               if(null != coords) {
                  CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ENTRY_ACTION, client.connection.cipher, 1931502808);
                  PacketBuffer.writeShortOffsetReversed(packet.buffer, coords[2], -2004352803);
                  packet.buffer.writeByte(coords[1], 1068955619);
                  // childIndex is multiplied by 197191417 here, not by the 2057272963 used in
                  // dispatchAction.
                  packet.buffer.writeInt(197191417 * panel.childIndex, 178719664);
                  packet.buffer.writeShort(coords[0], (byte)-7);
                  packet.buffer.writeShortOffset(1907556135 * panel.id, -1424293107);
                  packet.buffer.writeShort(panel.getFlags((byte)-38), (byte)-72);
                  client.connection.send(packet, (byte)-63);
               }
            }

            return;
         default:
            return;
         }

      }
   }

   /**
    * Same flow and field order as dispatchAction. The constants applied to childIndex and id
    * differ, so the values written differ from dispatchAction's for the same panel.
    */
   @Override
   public void handleInventoryEquip(CacheEntry panel) {
      if(null != panel && panel.getAction(-568828422) != null) {
         panel.getAction(-1754193499).getVariables(-1579680390).set(1, panel.getAction(-1292786946).getData((byte)-67), -1208393515);
         switch(panel.getActionType((byte)69)) {
         case 0:
            ActionPerformer.perform(panel.getScript(-1820220536), -1447309516);
            break;
         case 1:
            if(ArrayChecker.isAllowed(ChatIndex.current.getFlags(panel, -1823875265), -1648702140)) {
               int[] coords = panel.getCoordinates((byte)96);
               if(null != coords) {
                  CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ENTRY_ACTION, client.connection.cipher, 1933678759);
                  PacketBuffer.writeShortOffsetReversed(packet.buffer, coords[2], -1388885334);
                  packet.buffer.writeByte(coords[1], -372846275);
                  packet.buffer.writeInt(2068172093 * panel.childIndex, -167944425);
                  packet.buffer.writeShort(coords[0], (byte)-59);
                  // id is multiplied by -840950922 here, not by the 1907556135 used in
                  // dispatchAction.
                  packet.buffer.writeShortOffset(-840950922 * panel.id, 576595642);
                  packet.buffer.writeShort(panel.getFlags((byte)-10), (byte)-86);
                  client.connection.send(packet, (byte)-41);
               }
            }

            return;
         default:
            return;
         }

      }
   }

   /**
    * Same flow and field order as dispatchAction. childIndex and id are multiplied by their own
    * constants, so the written values differ from dispatchAction's for the same panel.
    */
   @Override
   public void handleInventoryEat(CacheEntry panel) {
      if(null != panel && panel.getAction(-716262651) != null) {
         panel.getAction(-958756187).getVariables(-1895530520).set(1, panel.getAction(-1498779908).getData((byte)64), -1298918655);
         switch(panel.getActionType((byte)8)) {
         case 0:
            ActionPerformer.perform(panel.getScript(-1820220536), -1906829181);
            break;
         case 1:
            if(ArrayChecker.isAllowed(ChatIndex.current.getFlags(panel, -1823875265), -1648702140)) {
               int[] coords = panel.getCoordinates((byte)44);
               if(null != coords) {
                  CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ENTRY_ACTION, client.connection.cipher, 2142995338);
                  PacketBuffer.writeShortOffsetReversed(packet.buffer, coords[2], -785380376);
                  packet.buffer.writeByte(coords[1], 2083361152);
                  packet.buffer.writeInt(-1565806799 * panel.childIndex, -566223173);
                  packet.buffer.writeShort(coords[0], (byte)-17);
                  packet.buffer.writeShortOffset(panel.id * -293352429, -746545844);
                  packet.buffer.writeShort(panel.getFlags((byte)-35), (byte)-48);
                  client.connection.send(packet, (byte)-97);
               }
            }

            return;
         default:
            return;
         }

      }
   }

   /**
    * Matches dispatchAction in flow, field order and constants, so both produce identical packets
    * for the same panel.
    */
   @Override
   public void handleInventoryWield(CacheEntry panel) {
      if(null != panel && panel.getAction(-1870326115) != null) {
         panel.getAction(-1598916635).getVariables(-1286133570).set(1, panel.getAction(-1049060162).getData((byte)-76), -1373874510);
         switch(panel.getActionType((byte)-31)) {
         case 0:
            ActionPerformer.perform(panel.getScript(-1820220536), -1357238691);
            break;
         case 1:
            if(ArrayChecker.isAllowed(ChatIndex.current.getFlags(panel, -1823875265), -1648702140)) {
               int[] coords = panel.getCoordinates((byte)15);
               if(null != coords) {
                  CachedPoolEntry packet = CachedPoolEntry.create(PacketType.ENTRY_ACTION, client.connection.cipher, 1843803798);
                  PacketBuffer.writeShortOffsetReversed(packet.buffer, coords[2], -1550886938);
                  packet.buffer.writeByte(coords[1], 1557492831);
                  packet.buffer.writeInt(2057272963 * panel.childIndex, -220595365);
                  packet.buffer.writeShort(coords[0], (byte)4);
                  packet.buffer.writeShortOffset(1907556135 * panel.id, 274645669);
                  packet.buffer.writeShort(panel.getFlags((byte)-15), (byte)-91);
                  client.connection.send(packet, (byte)-126);
               }
            }

            return;
         default:
            return;
         }

      }
   }

   /**
    * Wrapped member of the SelectionTracker.select group; failures surface tagged "cg.ai(".
    */
   @Override
   public void sendRemoval(CacheEntry panel, int dummy) {
      try {
         SelectionTracker.select(panel, 549709664);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.ai(" + ')');
      }
   }

   /**
    * applyCamera, applyPanel and applyOverlay are unwrapped calls to ActionBuilder.apply that
    * differ only in their byte argument.
    */
   @Override
   public void applyCamera(CacheEntry panel) {
      ActionBuilder.apply(panel, (byte)-9);
   }

   @Override
   public void applyPanel(CacheEntry panel) {
      ActionBuilder.apply(panel, (byte)-3);
   }

   @Override
   public void applyOverlay(CacheEntry panel) {
      ActionBuilder.apply(panel, (byte)-67);
   }

   @Override
   public void sendRegion(int x1, int y1, int x2, int y2, String text) {
      MapEventSender.sendEvent(x1, y1, x2, y2, text, -598453001);
   }

   /**
    * Same guarded USE_ON_ENTRY packet as sendTradeOffer and sendTradeUpdate. On a null target or
    * an unresolved source, nothing is created or sent.
    */
   @Override
   public void sendTradeAccept(CacheEntry sourcePanel, CacheEntry targetPanel) {
      if(null != targetPanel && PathController.resolveTarget(ChatIndex.current, sourcePanel, -795433879) != null) {
         CachedPoolEntry packet = CachedPoolEntry.create(PacketType.USE_ON_ENTRY, client.connection.cipher, 1876002328);
         packet.buffer.writeInt(2135834159 * targetPanel.itemId, -237311042);
         PacketBuffer.writeIntMixed(packet.buffer, sourcePanel.childIndex * 2057272963, (byte)0);
         PacketBuffer.writeShortReversed(packet.buffer, 2135834159 * sourcePanel.itemId, 1052992519);
         PacketBuffer.writeShortOffsetReversed(packet.buffer, 1907556135 * targetPanel.id, -1784219496);
         PacketBuffer.writeShortReversed(packet.buffer, targetPanel.childIndex * 2057272963, 805935655);
         packet.buffer.writeShort(sourcePanel.id * 1907556135, (byte)-27);
         client.connection.send(packet, (byte)-45);
      }
   }

   @Override
   public void setSizeAnchor(int x, int y) {
      StateFlags.clearPending(x, y, 389008941);
   }

   @Override
   public void sendTradeCancel(CacheEntry sourcePanel, CacheEntry targetPanel) {
      if(null != targetPanel && PathController.resolveTarget(ChatIndex.current, sourcePanel, -795433879) != null) {
         CachedPoolEntry packet = CachedPoolEntry.create(PacketType.USE_ON_ENTRY, client.connection.cipher, 2005693849);
         packet.buffer.writeInt(2135834159 * targetPanel.itemId, 24569903);
         // Source childIndex, source itemId, target id and source id are multiplied by constants
         // unlike those in the other use-on methods, so identical entries give different field
         // values. Target itemId and target childIndex use the shared constants.
         PacketBuffer.writeIntMixed(packet.buffer, 1626365848 * sourcePanel.childIndex, (byte)0);
         PacketBuffer.writeShortReversed(packet.buffer, -1093848055 * sourcePanel.itemId, 1177745202);
         PacketBuffer.writeShortOffsetReversed(packet.buffer, targetPanel.id * 1469389684, -1131062491);
         PacketBuffer.writeShortReversed(packet.buffer, targetPanel.childIndex * 2057272963, -1988166600);
         packet.buffer.writeShort(2061498242 * sourcePanel.id, (byte)-82);
         client.connection.send(packet, (byte)-65);
      }
   }

   /**
    * Same field order and constants as sendTradeOffer, so both produce identical packets for the
    * same pair of entries.
    */
   @Override
   public void sendTradeUpdate(CacheEntry sourcePanel, CacheEntry targetPanel) {
      if(null != targetPanel && PathController.resolveTarget(ChatIndex.current, sourcePanel, -795433879) != null) {
         CachedPoolEntry packet = CachedPoolEntry.create(PacketType.USE_ON_ENTRY, client.connection.cipher, 1933157419);
         packet.buffer.writeInt(2135834159 * targetPanel.itemId, -653860551);
         PacketBuffer.writeIntMixed(packet.buffer, sourcePanel.childIndex * 2057272963, (byte)0);
         PacketBuffer.writeShortReversed(packet.buffer, 2135834159 * sourcePanel.itemId, -1922943574);
         PacketBuffer.writeShortOffsetReversed(packet.buffer, 1907556135 * targetPanel.id, -1359957991);
         PacketBuffer.writeShortReversed(packet.buffer, targetPanel.childIndex * 2057272963, -782218569);
         packet.buffer.writeShort(sourcePanel.id * 1907556135, (byte)-89);
         client.connection.send(packet, (byte)-34);
      }
   }

   /**
    * Wrapped member of the ScriptStack.setArea pair, tagged "cg.ao(".
    */
   @Override
   public void fillRect(int x, int y, int width, int height, short dummy) {
      try {
         ScriptStack.setArea(x, y, width, height, -128078906);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "cg.ao(" + ')');
      }
   }
}
