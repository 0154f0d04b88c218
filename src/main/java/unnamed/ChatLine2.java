/*
 * Holds one chat line (type, name, sender, message, an id, the client cycle and a timestamp in
 * Unix seconds) and exposes it through the RuneLite MessageNode interface. The initializers fill
 * these fields, rebuild displayName from name and set both lookup states back to PRIMARY.
 * displayName is the key checked against the friend and ignore lists. Each state is filled in on
 * its first query and then kept until it is reset to PRIMARY, so setName alone does not redo
 * either answer. A leading '|' in the message is hidden by getValue and turns clan types into
 * their group ironman variants in getType.
 */
package unnamed;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

public class ChatLine2 extends ListNode implements MessageNode {
   static final int FLAG_ONE = 1;
   static final String marker = "c";
   static final int MAX_LINES = 44;
   static final int FLAG_SIXTY_NINE = 69;
   static int instanceCount = 0;
   static final int MAX_AGE = 600;
   String sender;
   String name;
   /**
    * Key for the friend and ignore lookups, built from name after LookupUtil.stripPrefix, or from
    * the text after the last '>' in resetFromMessage and setName; null when name is null.
    */
   TextKey displayName;
   String message;
   int messageId;
   /**
    * Whole seconds since the Unix epoch, set in the constructor and again by resetFromMessage.
    */
   public int timestamp;
   int cycle;
   /**
    * Holds the message type multiplied by a constant; getType, getValue and setValue multiply it
    * by a second constant before calling ChatMessageType.of.
    */
   int typeId;
   public String formattedMessage;
   /**
    * Friend-list answer for displayName: PRIMARY means not looked up yet, TERTIARY means found and
    * SECONDARY means not found.
    */
   ModeKind cacheState;
   /**
    * Same three-way answer as cacheState, but for the ignore list.
    */
   ModeKind sourceState;

   void resetState(int guard) {
      try {
         this.cacheState = ModeKind.PRIMARY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.ao()");
      }
   }

   /**
    * Both states set here are reset again inside initFull, whose closing resetFromMessage also
    * restamps timestamp.
    */
   ChatLine2(int type, String name, String sender, String message) {
      this.timestamp = (int)(System.currentTimeMillis() / 1000L);
      this.cacheState = ModeKind.PRIMARY;
      this.sourceState = ModeKind.PRIMARY;
      initFull(this, type, name, sender, message, -1190667283);
   }

   /**
    * Looks up the friend list on the first call after a reset and caches the answer. guard must
    * not be 1.
    */
   final boolean isReady(byte guard) {
      try {
         if(this.cacheState == ModeKind.PRIMARY) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            // A found friend makes updateState throw for guards at or below 1474790911; 1936350311
            // is above that limit.
            this.updateState(1936350311);
         }

         return ModeKind.TERTIARY == this.cacheState;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.ai()");
      }
   }

   void resetSourceState(int guard) {
      try {
         this.sourceState = ModeKind.PRIMARY;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.al()");
      }
   }

   /**
    * Sets cacheState to TERTIARY when displayName is in the friend list and to SECONDARY
    * otherwise; a found name with a guard at or below 1474790911 throws through ErrorWrapper.wrap
    * and leaves cacheState unchanged.
    */
   void updateState(int guard) {
      try {
         ModeKind state;
         if(AbstractNodeCollection.containsKeyChecked(Checks.handler.friends, this.displayName, (byte)67)) {
            if(guard <= 1474790911) {
               throw new IllegalStateException();
            }

            state = ModeKind.TERTIARY;
         } else {
            state = ModeKind.SECONDARY;
         }

         this.cacheState = state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.ag()");
      }
   }

   final void updateDisplayName() {
      if(this.name != null) {
         this.displayName = new TextKey(LookupUtil.stripPrefix(this.name, (byte)126), StartSongTask.songQueue);
      } else {
         this.displayName = null;
      }

   }

   static void storeText(int value, String text, byte guard) {
      try {
         BatchRenderer.storedText = text;
         BatchRenderer.storedValue = value * -971323251;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.bu()");
      }
   }

   void resolveState() {
      // Unlike updateState, this recomputes cacheState whatever its current value and takes no
      // guard, so it also replaces an answer cached before a name change.
      this.cacheState = AbstractNodeCollection.containsKeyChecked(Checks.handler.friends, this.displayName, (byte)-74)?ModeKind.TERTIARY:ModeKind.SECONDARY;
   }

   @Override
   public void setRuneLiteFormatMessage(String formattedMessage) {
      this.formattedMessage = formattedMessage;
   }

   /**
    * Fills a line for a new message: takes a fresh id from HealthBar.nextId, records the current
    * client cycle and the scaled type, and sets name before refreshDisplayName so the key matches
    * it. Both states then go back to PRIMARY, and resetFromMessage clears formattedMessage and
    * restamps the time.
    */
   public static void initFull(ChatLine2 line, int type, String name, String sender, String message, int guard) {
      if(line == null) {
         line.initWithIds(type, name, name, name, type);
      } else {
         try {
            line.messageId = HealthBar.nextId(1992578434) * -1204655377;
            line.cycle = -2116583727 * client.cycle;
            line.typeId = type * 2116027479;
            line.name = name;
            refreshDisplayName(line, 506405318);
            line.sender = sender;
            line.message = message;
            line.resetState(-1389594868);
            line.resetSourceState(-1949706373);
            // Runs after refreshDisplayName so that a name containing '>' ends up keyed on the
            // text after its last '>'.
            line.resetFromMessage(type, name, sender, message);
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bc.ax()");
         }
      }
   }

   @Override
   public String getValue() {
      // Clan chat and clan message lines may carry a leading '|' in message; for those two types
      // one character is dropped, so "|hi" reads as "hi". Other types, and a null message, are
      // returned as stored.
      if(this.message != null && this.message.startsWith("|")) {
         ChatMessageType type = ChatMessageType.of(this.typeId * -1575803033);
         if(type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) {
            return this.message.substring(1);
         }
      }

      return this.message;
   }

   /**
    * Static form of refreshName; a non-null name with guard 1665524576 throws, and each caller in
    * this class passes another value.
    */
   public static void refreshDisplayName(ChatLine2 line, int guard) {
      if(line == null) {
         line.refreshName(guard);
      } else {
         try {
            if(line.name != null) {
               if(guard == 1665524576) {
                  throw new IllegalStateException();
               }

               line.displayName = new TextKey(LookupUtil.stripPrefix(line.name, (byte)96), StartSongTask.songQueue);
            } else {
               line.displayName = null;
            }
         } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bc.ad()");
         }
      }

   }

   /**
    * Mirror of getValue: when the current message carries the '|' marker on a clan type, the
    * marker is put back in front, so setValue("hi") stores "|hi" and getType keeps the group
    * ironman type.
    */
   @Override
   public void setValue(String value) {
      ChatMessageType type = ChatMessageType.of(this.typeId * -1575803033);
      if((type == ChatMessageType.CLAN_CHAT || type == ChatMessageType.CLAN_MESSAGE) && this.message != null && this.message.startsWith("|")) {
         this.message = "|" + value;
      } else {
         this.message = value;
      }
   }

   /**
    * Same lazy lookup as isReady, but against the ignore list. guard must not be -1.
    * 1368248749 is the only value updateSourceState accepts when the name is found.
    */
   final boolean isSourceReady(byte guard) {
      try {
         if(this.sourceState == ModeKind.PRIMARY) {
            if(guard == -1) {
               throw new IllegalStateException();
            }

            this.updateSourceState(1368248749);
         }

         boolean ready;
         if(ModeKind.TERTIARY == this.sourceState) {
            if(guard == -1) {
               throw new IllegalStateException();
            }

            ready = true;
         } else {
            ready = false;
         }

         return ready;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.au()");
      }
   }

   /**
    * Adds a constant to the scaled buffer.offset, rescales the sum and reads the byte one before
    * that position; masking with 0xff returns 0 to 255.
    */
   public static int readSmallInt(PacketBuffer buffer) {
      return buffer.data[(buffer.offset += 1172184269) * -2108739579 - 1] & 0xff;
   }

   void resetSourceModeA() {
      this.sourceState = ModeKind.PRIMARY;
   }

   @Override
   public int getId() {
      return this.messageId * -895482865;
   }

   /**
    * Same lazy friend lookup as isReady without its guard check; 2062918542 is above the
    * 1474790911 limit, so a found name does not throw.
    */
   final boolean isStateLoaded() {
      if(this.cacheState == ModeKind.PRIMARY) {
         this.updateState(2062918542);
      }

      return ModeKind.TERTIARY == this.cacheState;
   }

   @Override
   public int getTimestamp() {
      return this.timestamp;
   }

   final void refreshName(int guard) {
      try {
         if(this.name != null) {
            if(guard == 1665524576) {
               throw new IllegalStateException();
            }

            this.displayName = new TextKey(LookupUtil.stripPrefix(this.name, (byte)96), StartSongTask.songQueue);
         } else {
            this.displayName = null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.ad()");
      }

   }

   void initWithName(int type, String message, String replacement, String sender) {
      this.cycle = HealthBar.nextId(1501268871) * -1204655377;
      this.cycle = client.cycle * -2116583727;
      this.typeId = type * 2116027479;
      this.message = message;
      refreshDisplayName(this, 1528019973);
      this.message = replacement;
      this.sender = sender;
      this.updateState(-1045851743);
      this.resetState(101213795);
   }

   /**
    * Same field setup as init and setup from a static entry point. Unlike initFull it does not
    * call resetFromMessage, so formattedMessage and timestamp keep their earlier values.
    */
   public static void populate(ChatLine2 line, int type, String name, String sender, String message) {
      if(line == null) {
         line.initWithName(type, name, name, name);
      } else {
         line.messageId = HealthBar.nextId(1501268871) * -1204655377;
         line.cycle = client.cycle * -2116583727;
         line.typeId = type * 2116027479;
         line.name = name;
         refreshDisplayName(line, 1528019973);
         line.sender = sender;
         line.message = message;
         line.resetState(-1045851743);
         line.resetSourceState(101213795);
      }

   }

   /**
    * Only a PRIMARY state triggers a lookup, so the answer stays cached until resetSourceState,
    * resetSourceModeA or resetSourceModeB runs.
    */
   final boolean isSourceLoaded() {
      if(this.sourceState == ModeKind.PRIMARY) {
         this.updateSourceState(1368248749);
      }

      return ModeKind.TERTIARY == this.sourceState;
   }

   /**
    * resolveSourceState, resolveSourceFlag and resolveSourceMode recompute sourceState
    * unconditionally and differ only in the byte passed to containsKeyChecked.
    */
   void resolveSourceState() {
      this.sourceState = AbstractNodeCollection.containsKeyChecked(Checks.handler.ignores, this.displayName, (byte)-23)?ModeKind.TERTIARY:ModeKind.SECONDARY;
   }

   @Override
   public String getSender() {
      return this.sender;
   }

   void initWithIds(int type, String message, String name, String sender, int guard) {
      try {
         this.cycle = HealthBar.nextId(1992578434) * -1204655377;
         this.typeId = client.cycle * -2116583727;
         this.messageId = 2116027479 * type;
         this.message = message;
         refreshDisplayName(this, 506405318);
         this.name = name;
         this.sender = sender;
         this.updateSourceState(-1389594868);
         this.updateSourceState(-1949706373);
         this.resetFromMessage(type, message, name, sender);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.ax()");
      }
   }

   /**
    * Among its parameters, only name is read. It clears the RuneLite formatted text and restamps
    * the time. When name contains '>' (char 62), displayName becomes the text after the last one,
    * so "<img=1>Bob" keys "Bob"; without '>', displayName stays as it was.
    */
   public void resetFromMessage(int type, String name, String sender, String message) {
      this.formattedMessage = null;
      this.timestamp = (int)(System.currentTimeMillis() / 1000L);
      if(name != null) {
         int markerIndex = name.lastIndexOf(62);
         if(markerIndex != -1) {
            this.displayName = new TextKey(name.substring(markerIndex + 1), StartSongTask.songQueue);
         }
      }

   }

   @Override
   public void setTimestamp(int timestamp) {
      this.timestamp = timestamp;
   }

   @Override
   public String getName() {
      return this.name;
   }

   /**
    * Same rebuild as refreshDisplayName, with no guard and no error wrapping.
    */
   public static void rebuildDisplayName(ChatLine2 line) {
      if(line.name != null) {
         line.displayName = new TextKey(LookupUtil.stripPrefix(line.name, (byte)117), StartSongTask.songQueue);
      } else {
         line.displayName = null;
      }

   }

   /**
    * Throws when displayName is in the ignore list unless guard is 1368248749.
    */
   void updateSourceState(int guard) {
      try {
         ModeKind state;
         if(AbstractNodeCollection.containsKeyChecked(Checks.handler.ignores, this.displayName, (byte)-57)) {
            if(guard != 1368248749) {
               throw new IllegalStateException();
            }

            state = ModeKind.TERTIARY;
         } else {
            state = ModeKind.SECONDARY;
         }

         this.sourceState = state;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "bc.as()");
      }
   }

   void resetSourceModeB() {
      this.sourceState = ModeKind.PRIMARY;
   }

   @Override
   public String getRuneLiteFormatMessage() {
      return this.formattedMessage;
   }

   /**
    * Only CLAN_CHAT and CLAN_MESSAGE are remapped; any other type keeps its value even when the
    * message starts with '|'.
    */
   @Override
   public ChatMessageType getType() {
      ChatMessageType type = ChatMessageType.of(this.typeId * -1575803033);
      // a leading '|' marks group ironman clan lines
      if(type == ChatMessageType.CLAN_CHAT) {
         if(this.message != null && this.message.startsWith("|")) {
            type = ChatMessageType.CLAN_GIM_CHAT;
         }
      } else if(type == ChatMessageType.CLAN_MESSAGE && this.message != null && this.message.startsWith("|")) {
         type = ChatMessageType.CLAN_GIM_MESSAGE;
      }

      return type;
   }

   /**
    * 1915848863 also clears the 1474790911 limit in updateState.
    */
   final boolean isStateLoadedAfterUpdate() {
      if(this.cacheState == ModeKind.PRIMARY) {
         this.updateState(1915848863);
      }

      return ModeKind.TERTIARY == this.cacheState;
   }

   void resolveSourceFlag() {
      this.sourceState = AbstractNodeCollection.containsKeyChecked(Checks.handler.ignores, this.displayName, (byte)-2)?ModeKind.TERTIARY:ModeKind.SECONDARY;
   }

   void resolveSourceMode() {
      this.sourceState = AbstractNodeCollection.containsKeyChecked(Checks.handler.ignores, this.displayName, (byte)-24)?ModeKind.TERTIARY:ModeKind.SECONDARY;
   }

   @Override
   public void setSender(String sender) {
      this.sender = sender;
   }

   /**
    * Rejects null and stores name unchanged, then keys displayName on the text after the last '>',
    * so "<img=2>Ann" keys "Ann". No stripPrefix is applied, and both states are left as they are.
    */
   @Override
   public void setName(String name) {
      if(name == null) {
         throw new NullPointerException();
      } else {
         this.name = name;
         int markerIndex = name.lastIndexOf(62);
         if(markerIndex != -1) {
            name = name.substring(markerIndex + 1);
         }

         this.displayName = new TextKey(name, StartSongTask.songQueue);
      }
   }

   /**
    * Like setup and populate, it leaves timestamp and formattedMessage untouched.
    */
   void init(int type, String name, String sender, String message) {
      this.messageId = HealthBar.nextId(1645139164) * -1204655377;
      this.cycle = client.cycle * -2116583727;
      this.typeId = type * 2116027479;
      this.name = name;
      refreshDisplayName(this, 480448391);
      this.sender = sender;
      this.message = message;
      this.resetState(-1561947323);
      this.resetSourceState(1985333080);
   }

   void setup(int type, String name, String sender, String message) {
      this.messageId = HealthBar.nextId(1702779190) * -1204655377;
      this.cycle = client.cycle * -2116583727;
      this.typeId = type * 2116027479;
      this.name = name;
      refreshDisplayName(this, 1077311112);
      this.sender = sender;
      this.message = message;
      this.resetState(-674591589);
      this.resetSourceState(-495987574);
   }
}
