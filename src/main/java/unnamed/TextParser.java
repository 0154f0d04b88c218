/*
 * Groups unrelated static helpers, and its constructor throws, so it is never instantiated.
 * applyConstraints sizes a CacheEntry inside an area from per-axis modes, then updates hover,
 * text-editor and event state. A set of scanners walks markup-like templates: they find unescaped
 * '<', step over "cond" tags, and match a '>' against nesting depth. Small parsers turn strings
 * such as "12_34_z" into size records. computeMaxRadius caches a model's bounding radius.
 */
package unnamed;

public class TextParser {
   static final String STR_KEY = "str";

   static final Long BILLION_LONG = 1000000000L;

   static final Long HUNDRED_MILLION = 100000000L;

   static final Long MILLION = 1000000L;

   static final Long HUNDRED_THOUSAND = 100000L;

   static final Long THOUSAND = 1000L;

   static final Long HUNDRED = 100L;

   static final String SCALE_PREFIX = "scale_";

   static final String BOOL_KEY = "bool";

   static final String LONG_KEY = "long";

   static final String HT_KEY = "ht";

   static final String INT_KEY = "int";

   static final String SWITCH_KEY = "switch";

   static final String COND_KEY = "cond";

   static final String COLON = ":";

   /**
    * Width and height are each chosen by mode: 0 takes the base as is, 1 takes the area minus the
    * base, 2 takes a fraction of the area. Mode 4 is resolved after both axes, from the other axis
    * and the scale ratio. An exception such as division by a zero scale is wrapped with a tag
    * string.
    */
   static void applyConstraints(CacheEntry target, int areaWidth, int areaHeight, boolean resized, PathController controller,
         EntityQueues queues, int count) {
      try {
         // The size is captured before any mode runs, so the final check can tell whether this
         // call changed it.
         int oldWidth = target.width * -496094781;
         int oldHeight = target.height * -1048431289;
         if (-326102445 * target.modeX == 0) {
            target.width = -1193050009 * target.baseX;
         } else if (-326102445 * target.modeX == 1) {
            if (count >= 1940014682) {
               throw new IllegalStateException();
            }

            // Mode 1 measures from the far edge: areaWidth minus the base.
            target.width = -1493219605 * (areaWidth - 2065728885 * target.baseX);
         } else if (2 == -326102445 * target.modeX) {
            if (count >= 1940014682) {
               throw new IllegalStateException();
            }

            // Mode 2 is a fraction of areaWidth, with 1<<14 = 16384 as the whole, so 8192 against
            // 400 gives 200.
            target.width = (2065728885 * target.baseX * areaWidth >> 14) * -1493219605;
         }

         // Height uses the same three modes as width, with areaHeight, so mode 1 with area 300 and
         // base 20 gives 280.
         if (0 == -1624172273 * target.modeY) {
            target.height = -1621337283 * target.baseY;
         } else if (-1624172273 * target.modeY == 1) {
            target.height = (areaHeight - -1552224533 * target.baseY) * 499836023;
         } else if (-1624172273 * target.modeY == 2) {
            target.height = (target.baseY * -1552224533 * areaHeight >> 14) * 499836023;
         }

         // Mode 4 width keeps the scaleX:scaleY ratio against the height just computed. With
         // scaleX 4, scaleY 3 and height 300 the width is 400, and the integer division truncates.
         if (-326102445 * target.modeX == 4) {
            if (count >= 1940014682) {
               throw new IllegalStateException();
            }

            target.width = 1324173357 * target.scaleX * (-1048431289 * target.height) / (1629348725 * target.scaleY)
                  * -1493219605;
         }

         // This runs after width mode 4, so if both axes are mode 4 the height is taken from a
         // width that was just derived from the old height.
         if (-1624172273 * target.modeY == 4) {
            if (count >= 1940014682) {
               throw new IllegalStateException();
            }

            target.height = 499836023 * (1629348725 * target.scaleY * (-496094781 * target.width) / (target.scaleX
                  * 1324173357));
         }

         // A content type of 1337 marks this entry as the controller's hovered target.
         if (1337 == 878290621 * target.contentType) {
            controller.hovered = target;
         }

         // Type 12 entries own a text editor, whose view is resized to the new width and height.
         if (12 == 31744659 * target.type) {
            if (count >= 1940014682) {
               throw new IllegalStateException();
            }

            target.getTextEditor((byte) 32).setViewSizeChecked(target.width * -496094781, -1048431289 * target.height, 1277709427);
         }

         if (resized && null != target.pendingTarget) {
            if (count >= 1940014682) {
               throw new IllegalStateException();
            }

            // Only notify when the position actually changed.
            if (-496094781 * target.width == oldWidth && oldHeight == -1048431289 * target.height) {
               return;
            }

            if (count >= 1940014682) {
               throw new IllegalStateException();
            }

            // Queues an event built for this entry and its pendingTarget, only when resized is set
            // and the size changed.
            queues.enqueueEntity(EventBuilder.forEntity(target, 1548899897).withArgs(target.pendingTarget, (byte) 2)
                  .build(-153551400), 1848040795);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.al(" + ')');
      }
   }

   /**
    * At a "cond" tag the search skips past two commas before looking for the tag end. Other tags
    * are ended from openIdx directly.
    */
   static int skipCondition(String body, int openIdx) {
      if (body.startsWith("cond", openIdx)) {
         int p1 = body.indexOf(44, openIdx);
         int p2 = body.indexOf(44, p1 + 1);
         // With no second comma the result is -1, and findTagEnd is not called.
         if (-1 == p2) {
            return p2;
         } else {
            return GameStateAdapter.findTagEnd(body, p2 + 1, (byte) -64);
         }
      } else {
         return GameStateAdapter.findTagEnd(body, openIdx, (byte) 13);
      }
   }

   /**
    * Returns the index of the first '<' not preceded by a backslash, or -1. In the text a\<b<c the
    * '<' at 2 is skipped and 4 is returned.
    */
   static int indexOfUnescapedLt(String body, int start) {
      int cursor = body.indexOf(60, start);

      // The cursor > 0 test keeps charAt in range, so a '<' at index 0 is accepted.
      while (cursor != -1 && cursor > 0 && body.charAt(cursor - 1) == 92) {
         cursor = body.indexOf(60, cursor + 1);
      }

      return cursor;
   }

   /**
    * Only static helpers; any attempt to instantiate throws Error.
    */
   TextParser() throws Throwable {
      throw new Error();
   }

   /**
    * A trailing "_z" clears the flag. "12_34_z" gives 12, 34 and false; "7" gives 7, 0 and true. A
    * non-numeric or empty first part throws NumberFormatException.
    */
   static RequestContext parseSizePair(String text) {
      boolean active = true;
      if (text.endsWith("_z")) {
         active = false;
         text = text.substring(0, text.length() - "_z".length());
      }

      String[] parts = text.split("_");
      int w = Integer.parseInt(parts[0]);
      int h = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
      return new RequestContext(w, h, active);
   }

   /**
    * A PRIMARY state is first passed to updateFriendState, so the TERTIARY test sees the state
    * after that update.
    */
   public static boolean isSomeState(PlayerEntity character) {
      if (character == null) {
         character.isClanMemberSet();
      }

      if (ModeKind.PRIMARY == character.friendState) {
         character.updateFriendState(2061007193);
      }

      return ModeKind.TERTIARY == character.friendState;
   }

   /**
    * As parseSizePair, but one number only. "_z" alone yields 0 with the flag false, while "5"
    * yields 5 with it true.
    */
   static RetryInfo parseSingleSize(String text) {
      boolean single = true;
      if (text.endsWith("_z")) {
         single = false;
         text = text.substring(0, text.length() - "_z".length());
      }

      if (text.isEmpty()) {
         return new RetryInfo(0, single);
      } else {
         int val = Integer.parseInt(text);
         return new RetryInfo(val, single);
      }
   }

   // Finds the '>' closing the current tag, skipping nested tags and escaped '>' characters.
   static int findClosingAngle(String template, int searchFrom) {
      int pos = searchFrom;
      // Depth starts at 1 because searchFrom is taken to be inside a tag whose '<' is already
      // consumed.
      int depth = 1;

      while (depth > 0) {
         int nextLt = CacheUtil.indexOfLt(template, pos, 1586006240);
         int nextGt = template.indexOf(62, pos);

         while (-1 != nextGt && nextGt > 0 && template.charAt(nextGt - 1) == '\\') {
            nextGt = template.indexOf(62, nextGt + 1);
         }

         if (-1 == nextGt) {
            return -1;
         }

         // A '<' that comes before the next '>' opens a nested tag, so that '>' closes the inner
         // tag and not ours.
         if (nextLt > -1 && nextLt < nextGt) {
            ++depth;
            pos = nextLt + 1;
         } else {
            pos = nextGt + 1;
            --depth;
         }
      }

      // pos is one past the '>' that brought depth to zero, so the result is that '>' itself.
      return pos - 1;
   }

   /**
    * boundsType 2 means the radius is already cached, and the first call sets it. Squared
    * distances are compared so that only one sqrt is needed; large coordinates can overflow the
    * int sum.
    */
   public static void computeMaxRadius(Model model) {
      if (model.boundsType == 2) {
         return;
      }

      model.boundsType = 2;
      model.maxRadius = 0;

      for (int vertex = 0; vertex < model.vertexCount; ++vertex) {
         int x = model.verticesX[vertex];
         int y = model.verticesY[vertex];
         int z = model.verticesZ[vertex];
         int dist = x * x + z * z + y * y;
         if (dist > model.maxRadius) {
            model.maxRadius = dist;
         }
      }

      // Adding 0.99 rounds up non-square maxima: a squared distance of 50 gives 8, while 49 gives
      // 7.
      model.maxRadius = (int) (Math.sqrt(model.maxRadius) + 0.99);
      model.radius = model.maxRadius;
      model.diameter = model.maxRadius + model.maxRadius;
   }

   /**
    * Returns the first entry in the parent's table list whose cursor position, rowCount and
    * offsetY all match, or null if none does.
    */
   static final TextTable findMatchingEntry(SceneNode parent, int cx, int cy, int w, int h, int state) {
      try {
         for (TextTable entry = (TextTable) ListUtil.first(parent.tableList); entry != null; entry = (TextTable) ListUtil
               .next(parent.tableList)) {
            if (state == -2123290161) {
               throw new IllegalStateException();
            }

            if (entry.cursorX * -199779807 == cx && cy == entry.cursorY * -1990002239) {
               if (state == -2123290161) {
                  throw new IllegalStateException();
               }

               if (entry.rowCount * 671260731 == w) {
                  if (state == -2123290161) {
                     throw new IllegalStateException();
                  }

                  if (h == -1828470631 * entry.offsetY) {
                     if (state == -2123290161) {
                        throw new IllegalStateException();
                     }

                     return entry;
                  }
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "ro.dx(" + ')');
      }
   }

   /**
    * Identical to findClosingAngle apart from the int passed to CacheUtil.indexOfLt.
    */
   static int findClosingAngleAlt(String template, int searchFrom) {
      int pos = searchFrom;
      int depth = 1;

      while (depth > 0) {
         int nextLt = CacheUtil.indexOfLt(template, pos, -279765138);
         int nextGt = template.indexOf(62, pos);

         while (-1 != nextGt && nextGt > 0 && template.charAt(nextGt - 1) == '\\') {
            nextGt = template.indexOf(62, nextGt + 1);
         }

         if (-1 == nextGt) {
            return -1;
         }

         if (nextLt > -1 && nextLt < nextGt) {
            ++depth;
            pos = nextLt + 1;
         } else {
            pos = nextGt + 1;
            --depth;
         }
      }

      return pos - 1;
   }

   /**
    * Same logic as skipCondition; only the byte arguments to findTagEnd differ.
    */
   static int skipConditionAlt(String body, int openIdx) {
      if (body.startsWith("cond", openIdx)) {
         int p1 = body.indexOf(44, openIdx);
         int p2 = body.indexOf(44, p1 + 1);
         if (-1 == p2) {
            return p2;
         } else {
            return GameStateAdapter.findTagEnd(body, p2 + 1, (byte) 40);
         }
      } else {
         return GameStateAdapter.findTagEnd(body, openIdx, (byte) -3);
      }
   }

   /**
    * Same logic as skipCondition, with its own byte arguments to findTagEnd.
    */
   static int skipConditionIndexed(String body, int openIdx) {
      if (body.startsWith("cond", openIdx)) {
         int p1 = body.indexOf(44, openIdx);
         int p2 = body.indexOf(44, p1 + 1);
         if (-1 == p2) {
            return p2;
         } else {
            return GameStateAdapter.findTagEnd(body, p2 + 1, (byte) 6);
         }
      } else {
         return GameStateAdapter.findTagEnd(body, openIdx, (byte) -12);
      }
   }

   /**
    * Same logic as skipCondition, with its own byte arguments to findTagEnd.
    */
   static int skipConditionAlt2(String body, int openIdx) {
      if (body.startsWith("cond", openIdx)) {
         int p1 = body.indexOf(44, openIdx);
         int p2 = body.indexOf(44, p1 + 1);
         if (-1 == p2) {
            return p2;
         } else {
            return GameStateAdapter.findTagEnd(body, p2 + 1, (byte) 27);
         }
      } else {
         return GameStateAdapter.findTagEnd(body, openIdx, (byte) -2);
      }
   }
}
