/*
 * Orders WorldPlayer objects by their scaled baseLevel field and hands ties to the inherited
 * compareDelegateChecked; the reversed flag picks the direction. The class also holds unrelated
 * static helpers: a digit-grouped, colour-tagged number label, a curve-mode lookup with a
 * fallback, a zigzag integer writer, and renderWidgetFrame, which draws one frame of the 3D
 * viewport. renderWidgetFrame saves the camera fields, adds random and sine shake to them, runs
 * mouse picking and the scene render, then draws overlays and the hint marker, sets areaFlag from
 * the local player's tile and puts the saved camera values back. Most methods take a guard that
 * must equal a fixed constant, or their branches throw IllegalStateException or return early.
 */
package unnamed;

import java.util.Iterator;

public class DrawOrderComparator extends ComparatorChain {

   /**
    * Multiplied by -521613979 when read and passed to setupCamera as the camera's second
    * coordinate.
    */
   static int yOffset;
   static Connection cachedSlot;
   static final int MAX_SLOTS = 4;

   /**
    * True makes the comparisons return first minus second (ascending level); false returns second
    * minus first (descending level).
    */
   final boolean reversed;

   /**
    * Compares the scaled baseLevel values, returning their difference when they differ and
    * deferring to compareDelegateChecked on a tie.
    */
   int compareBySlot(WorldPlayer first, WorldPlayer second) {
      if(-1804128357 * first.baseLevel != -150610073 * second.baseLevel) {
         return this.reversed?701219262 * first.baseLevel - 2131090611 * second.baseLevel:-1804128357 * second.baseLevel - -1804128357 * first.baseLevel;
      } else {
         return compareDelegateChecked(first, second, -535221910);
      }
   }

   /**
    * The comparison that compare, compareItems and compareItemsAlt use. With scaled levels 3 and 7
    * and reversed false it returns 7 - 3 = 4, so the level-3 player sorts after the level-7 one.
    * The reversed branch throws unless guard is -52665203, the value all three callers pass.
    */
   int compareSlots(WorldPlayer first, WorldPlayer second, int guard) {
      try {
         if(-1804128357 * first.baseLevel != -1804128357 * second.baseLevel) {
            if(this.reversed) {
               if(guard != -52665203) {
                  throw new IllegalStateException();
               }

               return -1804128357 * first.baseLevel - -1804128357 * second.baseLevel;
            }

            return -1804128357 * second.baseLevel - -1804128357 * first.baseLevel;
         } else {
            return compareDelegateChecked(first, second, -531184098);
         }
      } catch (RuntimeException e) {
         // Every RuntimeException, including a failed cast in the callers, is rethrown wrapped
         // with a short tag naming the method.
         throw ErrorWrapper.wrap(e, "eo.ax(" + ')');
      }
   }

   /**
    * Falls back to CurveMode.defaultMode when the table has no entry for index, but only when
    * guard is below 168329981; otherwise that case throws.
    */
   static CurveMode findCurveMode(int index, int guard) {
      try {
         CurveMode mode = (CurveMode)PlayerEntity.findByIndex(PanelDrawer.getModeTable(1996482463), index, (byte)32);
         if(null == mode) {
            if(guard >= 168329981) {
               throw new IllegalStateException();
            }

            mode = CurveMode.defaultMode;
         }

         return mode;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eo.ai(" + ')');
      }
   }

   /**
    * Same result as compare, but an exception from the casts is not wrapped here.
    */
   public int compareItems(Object first, Object second) {
      return this.compareSlots((WorldPlayer)first, (WorldPlayer)second, -52665203);
   }

   public DrawOrderComparator(boolean reversed) {
      this.reversed = reversed;
   }

   /**
    * Builds a label of the form space, colour tag, text, closing tag. Example with a one-character
    * separator: 100000 becomes "100" + sep + "000" (length 7), so the middle branch keeps the text
    * up to four characters from the end, "100", adds thousandsSuffix and shows the full grouped
    * number in brackets. 999 has length 3 and takes the plain branch.
    */
   static String formatCount(int value, byte guard) {
      try {
         String text = Integer.toString(value);

         // insert a group separator every three digits from the right
         for(int pos = text.length() - 3; pos > 0; pos -= 3) {
            // Inserting from the right keeps every smaller insertion index valid, because pos only
            // moves left past text that has not changed.
            text = text.substring(0, pos) + ImageRefs.thousandsSeparator + text.substring(pos);
         }

         // Lengths here include the inserted separators, so the thresholds depend on the
         // separator's length as well as on the digit count. With a one-character separator,
         // 12345678 becomes length 10 and shows "12" plus millionsSuffix.
         if(text.length() > 9) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            return " " + ScriptEvent.colorTag(65408, -1269142514) + text.substring(0, text.length() - 8) + Constants.millionsSuffix + " " + ImageRefs.openBracket + text + ImageRefs.closeBracket + ImageRefs.closingTag;
         } else if(text.length() > 6) {
            if(guard != 1) {
               throw new IllegalStateException();
            }

            return " " + ScriptEvent.colorTag(16777215, -699406078) + text.substring(0, text.length() - 4) + Constants.thousandsSuffix + " " + ImageRefs.openBracket + text + ImageRefs.closeBracket + ImageRefs.closingTag;
         } else {
            return " " + ScriptEvent.colorTag(16776960, -110814901) + text + ImageRefs.closingTag;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eo.am(" + ')');
      }
   }

   /**
    * Another guard-free form of the level comparison; ties also go to compareDelegateChecked.
    */
   int compareBySlotReversed(WorldPlayer first, WorldPlayer second) {
      if(-1804128357 * first.baseLevel != -1804128357 * second.baseLevel) {
         return this.reversed?-1138057968 * first.baseLevel - -1903271347 * second.baseLevel:-1804128357 * second.baseLevel - -469831956 * first.baseLevel;
      } else {
         return compareDelegateChecked(first, second, -1751891903);
      }
   }

   static final void renderWidgetFrame(int x, int y, int width, int height, int guard) {
      try {
         // The view bounds read right after this call set the clip rectangle, the mouse hit test,
         // the viewport fills and where overlays are placed.
         SceneLoader.layoutViewport(x, y, width, height, true, 519868460);
         int viewX = client.viewX * 1365200257;
         int viewY = client.viewY * 1528383115;
         int viewWidth = 600094779 * client.viewWidth;
         int viewHeight = client.viewHeight * -1252124501;
         DrawHelper.setClip(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
         ClientState.beginScene();
         DrawHelper.resetBuffers();
         // Pitch is kept at or above the scaled cameraZoom divided by 256; a scaled zoom of 76800
         // gives a floor of 300. A wrong guard here returns before anything is rendered.
         int pitch = PackedInt.readFieldOf(client.targetPitch, -1366502305);
         if(client.cameraZoom * 602590759 / 256 > pitch) {
            if(guard != 2108505646) {
               return;
            }

            pitch = 602590759 * client.cameraZoom / 256;
         }

         if(client.shakeEnabled[4]) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            // When shake axis 4 is on, pitch is also at least its amplitude plus 1024; an
            // amplitude of 50 gives a floor of 1074.
            if(client.shakeAmplitude[4] + 1024 > pitch) {
               pitch = client.shakeAmplitude[4] + 1024;
            }
         }

         int yaw = PackedInt.readFieldOf(client.targetYaw, -702450075);
         InputQuery.setupCamera(CameraX.x * 759432601, yOffset * -521613979, -177132105 * EntryUpdate.maxSize, pitch, yaw, 600 + EntityRequestLoader.shiftRightThree(pitch, -310160631) * 3, viewHeight, (byte)38);
         int plane;
         // The plane passed to the render comes from PlaneLookup.current with the fixed camera and
         // from TileRules.computePathCost with the free camera.
         if(!client.freeCamera) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            plane = PlaneLookup.current(1328092375);
         } else {
            plane = TileRules.computePathCost(-2033612349);
         }

         // These values are saved before the shake is added and written back near the end of the
         // method; without the restore, each frame's shake would pile onto the next.
         int savedCameraX = -1136359579 * ViewportInfo.cameraX;
         int savedStateCount = 2142949745 * UrlResource.stateCount;
         int savedCameraZ = HealthBar.cameraZ * 954593417;
         int savedPitch = PackedInt.readFieldOf(client.cameraPitch, -1777529798);
         int savedYaw = PackedInt.readFieldOf(client.cameraYaw, -382122067);

         // apply camera shake to each enabled axis; restored after drawing
         for(int index = 0; index < 5; ++index) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            if(client.shakeEnabled[index]) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }

               // Each shake is a uniform random value in [-jitter, jitter + 1) plus sin(cycle /
               // 100 * speed) * amplitude, cast to int, which cuts toward zero. With jitter 2 and
               // amplitude 0 the double lies in [-2, 3), so the result is -2 to 2. Axes 0 to 2
               // move camera fields, 3 moves yaw and 4 moves pitch, which is then normalised.
               int shake = (int)((Math.random() * (double)(client.shakeJitter[index] * 2 + 1) - (double)client.shakeJitter[index] + Math.sin((double)client.shakeCycle[index] / 100.0D * (double)client.shakeSpeed[index]) * (double)client.shakeAmplitude[index]));
               switch(index) {
               case 0:
                  ViewportInfo.cameraX += 6574701 * shake;
                  break;
               case 1:
                  UrlResource.stateCount += 983945105 * shake;
                  break;
               case 2:
                  HealthBar.cameraZ += 1231979961 * shake;
                  break;
               case 3:
                  client.cameraYaw.offset(shake, (short)-11958);
                  break;
               case 4:
                  client.cameraPitch.offset(shake, (short)24867);
                  client.cameraPitch.set(CameraX.normalize(PackedInt.readFieldOf(client.cameraPitch, -685771723), 528519658), (byte)-16);
               }
            }
         }

         int mouseX = ClientState2.pendingB * 522692469;
         int mouseY = ClientState2.idleTicks * -136891291;
         // The hit test is half-open: a mouse at exactly viewX + viewWidth counts as outside.
         if(mouseX >= viewX && mouseX < viewX + viewWidth && mouseY >= viewY && mouseY < viewY + viewHeight) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            int relX = mouseX - viewX;
            int relY = mouseY - viewY;
            // Picking starts empty each frame: count 0, slot 0 holds tag -1 and the largest depth.
            // Then each world view's scene records hovers using the mouse position relative to the
            // viewport.
            Debug.mouseX = relX * -41364573;
            Debug.mouseY = relY * 271703233;
            Debug.mouseInViewport = true;
            Debug.pickedCount = 0;
            Debug.pickedTags[0] = -1L;
            Debug.pickedDepths[0] = Integer.MAX_VALUE;
            Debug.pickConsumed = false;
            Iterator iterator = client.worldViews.iterator();

            while(iterator.hasNext()) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }

               SceneNode node = (SceneNode)iterator.next();
               node.scene.updateHover(node.plane * -1817284065, mouseX - viewX, mouseY - viewY);
            }
         } else {
            Debug.mouseInViewport = false;
            Debug.pickedCount = 0;
         }

         RequestSettings.recordTiming((byte)-116);
         // The viewport is filled with 0 before the scene render; the timing calls bracket that
         // fill.
         client.fillViewport(viewX, viewY, viewWidth, viewHeight, 0);
         RequestSettings.recordTiming((byte)-85);
         // The rasterizer zoom is replaced for the scene render and set back from savedZoom after
         // the post effects.
         int savedZoom = ClientState.getZoom();
         ClientState.setHighDetail(ShapeState.currentClient.highDetail);
         ClientState.rasterizer.zoom = client.zoom * 1266905879;
         CameraMode mode;
         if(-1948359803 * client.renderMode == 0) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            mode = CameraMode.standard;
         } else {
            mode = CameraMode.alternate;
         }

         CameraMode selectedMode = mode;
         TileScene.apply(ClientState2.world.scene, selectedMode);
         // The render reads the shaken camera values, not the saved ones.
         ClientState2.world.scene.render(ViewportInfo.cameraX * -1136359579, 2142949745 * UrlResource.stateCount, 954593417 * HealthBar.cameraZ, PackedInt.readFieldOf(client.cameraPitch, -1777529798), PackedInt.readFieldOf(client.cameraYaw, -382122067), plane, client.cameraX * -67857007, -91508829 * client.cameraY, client.freeCamera);

         // sort picked entries by depth, then clear duplicate tags
         int sorted;
         // A bubble sort that swaps whenever the current depth is smaller than the next, so the
         // deepest entries end up first; depths [5, 9] become [9, 5]. It repeats until a whole
         // pass makes no swap.
         do {
            sorted = 1;

            for(int index = 0; index < 1017035227 * Debug.pickedCount; ++index) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }

               if(Debug.pickedDepths[index] < Debug.pickedDepths[1 + index]) {
                  if(guard != 2108505646) {
                     return;
                  }

                  long tag = Debug.pickedTags[index];
                  Debug.pickedTags[index] = Debug.pickedTags[index + 1];
                  Debug.pickedTags[1 + index] = tag;
                  int depth = Debug.pickedDepths[index];
                  Debug.pickedDepths[index] = Debug.pickedDepths[1 + index];
                  Debug.pickedDepths[1 + index] = depth;
                  sorted = 0;
               }
            }
         } while(sorted == 0);

         if(guard != 2108505646) {
            return;
         }

         // Each tag that shows up again later in the sorted list is set to -1. So only its last
         // copy, the one with the smallest depth, keeps the tag.
         for(int index = 0; index < Debug.pickedCount * 1017035227; ++index) {
            for(int other = 1 + index; other <= Debug.pickedCount * 1017035227; ++other) {
               if(guard != 2108505646) {
                  return;
               }

               if(Debug.pickedTags[index] == Debug.pickedTags[other]) {
                  if(guard != 2108505646) {
                     throw new IllegalStateException();
                  }

                  Debug.pickedTags[index] = -1L;
                  break;
               }
            }
         }

         ClientState.setHighDetail(false);
         if(client.postEffects) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            DrawHelper.applyPostEffects();
         }

         ClientState.rasterizer.zoom = savedZoom;
         RequestSettings.recordTiming((byte)-118);
         // Entity overlays and marker packets are drawn after the zoom is restored, using the same
         // viewport origin as the scene.
         Archive.drawEntityOverlays(ClientState2.world, viewX, viewY, viewWidth, viewHeight, 918470751 * client.cycle, -1915905552);
         NodeComparator.handleMarkerPacket(client.hintTarget, client.worldViews, viewX, viewY, client.cycle * 918470751, (byte)-60);
         HintArrow hint = client.hintTarget;
         SceneNode current = ClientState2.world;
         int cycle = client.cycle * 918470751;
         // Only hint type 4 draws here; it points at an entry of the world's actors, looked up by
         // the hint's target index.
         if(hint.getType(524288) != 4) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }
         } else {
            NpcEntity target = (NpcEntity)current.actors.get(hint.getTargetIndex(1506417512));
            if(target == null) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }
            } else {
               int targetX = -645472107 * target.localX;
               int targetY = -1037253057 * target.localY;
               Drawing.computeScreenPosition(current, targetX, targetY, HintArrow.getHeight(hint, 996535268) * 2, 0, (byte)20);
               // A screen position of -1 or less means none was found, so the marker is skipped.
               if(SceneRenderer2.lastX * -315369465 > -1) {
                  if(guard != 2108505646) {
                     throw new IllegalStateException();
                  }

                  // blinking hint arrow above the target
                  if(cycle % 20 < 10) {
                     ChannelMember.markers[0].draw(viewX + -315369465 * SceneRenderer2.lastX - 12, viewY + 130166481 * SceneRenderer2.lastY - 28);
                  }
               }
            }
         }

         TextureProvider.update((TextureProvider)ClientState.rasterizer.listener, -390213345 * client.graphicsCycle, 844667469);
         // areaFlag is cleared every frame and set again only while the local player is inside one
         // of the boxes below.
         client.areaFlag = 0;
         PlayerEntity player = CallableTask.getLocalPlayer(1837827358);
         if(null != player) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            // Tile = scaled base plus scaled local coordinate shifted right by 7, so 128 local
            // units make one tile. A base of 3072 and a local x of 1000 give tile 3079.
            int tileX = ClientState2.world.baseX * 1765402079 + (-645472107 * player.localX >> 7);
            int tileY = -520787235 * ClientState2.world.baseY + (-1037253057 * player.localY >> 7);
            if(tileX >= 3053) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }

               if(tileX <= 3156 && tileY >= 3056) {
                  if(guard != 2108505646) {
                     throw new IllegalStateException();
                  }

                  if(tileY <= 3136) {
                     if(guard != 2108505646) {
                        throw new IllegalStateException();
                     }

                     client.areaFlag = 2106975549;
                  }
               }
            }

            if(tileX >= 3072) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }

               if(tileX <= 3118) {
                  if(guard != 2108505646) {
                     throw new IllegalStateException();
                  }

                  if(tileY >= 9492) {
                     if(guard != 2108505646) {
                        throw new IllegalStateException();
                     }

                     if(tileY <= 9535) {
                        if(guard != 2108505646) {
                           throw new IllegalStateException();
                        }

                        client.areaFlag = 2106975549;
                     }
                  }
               }
            }

            // This box is checked after the two that set the flag, so it can clear a flag they
            // set. It only acts when the scaled flag equals 1.
            if(1 == client.areaFlag * -304342507 && tileX >= 3139) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }

               if(tileX <= 3199) {
                  if(guard != 2108505646) {
                     throw new IllegalStateException();
                  }

                  if(tileY >= 3008) {
                     if(guard != 2108505646) {
                        throw new IllegalStateException();
                     }

                     if(tileY <= 3062) {
                        if(guard != 2108505646) {
                           throw new IllegalStateException();
                        }

                        client.areaFlag = 0;
                     }
                  }
               }
            }
         }

         // Puts back the camera values saved before the shake, so shake offsets last for this
         // frame only.
         ViewportInfo.cameraX = 6574701 * savedCameraX;
         UrlResource.stateCount = savedStateCount * 983945105;
         HealthBar.cameraZ = savedCameraZ * 1231979961;
         client.cameraPitch.set(savedPitch, (byte)110);
         client.cameraYaw.set(savedYaw, (byte)2);
         // Loading ends once the worker reports no pending entries. While it continues, the
         // viewport is filled again with 0 and the loading message drawn, hiding the rendered
         // scene.
         if(client.loading) {
            if(guard != 2108505646) {
               throw new IllegalStateException();
            }

            if(Scripts.worker.countPendingChecked(true, false, 1470373249) == 0) {
               if(guard != 2108505646) {
                  throw new IllegalStateException();
               }

               client.loading = false;
            }
         }

         if(client.loading) {
            client.fillViewport(viewX, viewY, viewWidth, viewHeight, 0);
            OrderComparator.drawLabel(Constants.loadingMessage, false, -1615658016);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eo.cj(" + ')');
      }
   }

   /**
    * Same result as compare, without wrapping exceptions.
    */
   public int compareItemsAlt(Object first, Object second) {
      return this.compareSlots((WorldPlayer)first, (WorldPlayer)second, -52665203);
   }

   /**
    * Writes value as a zigzag var-int, so small magnitudes of either sign stay small. Examples: 1
    * gives 2 ^ 0 = 2, -1 gives -2 ^ -1 = 1, -3 gives -6 ^ -1 = 5.
    */
   public static void applyStateShift(PacketBuffer buffer, int value) {
      if(buffer == null) {
         buffer.clear();
      }

      // zigzag-encode the signed value
      PacketBuffer.writeVarIntStatic(buffer, value << 1 ^ value >> 31, -782750084);
   }

   /**
    * The Comparator entry point. Casts both arguments to WorldPlayer and wraps any
    * RuntimeException with a method tag.
    */
   @Override
   public int compare(Object first, Object second) {
      try {
         return this.compareSlots((WorldPlayer)first, (WorldPlayer)second, -52665203);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "eo.compare(" + ')');
      }
   }

}
