/*
 * Keeps the client's audio and login preferences: an overall volume, music, sound effect, area
 * sound and effects channel levels, remember-login and hide-username flags, a remembered name, and
 * a small map of named int settings keyed by a case-insensitive hash. The buffer constructor reads
 * a versioned byte layout, and getSettingsBuffer writes the same fields back in the same order, so
 * the two must change together. The static loaders and savers move that layout through a file
 * opened by BoundedRange.openPreferences; saving always encodes MathUtils4.preferences. Some
 * volume setters post VolumeChanged events through the client callbacks, and the class also
 * answers the Preferences and Ordering interfaces. A few static helpers for actors, scene
 * placement and tile rules sit here too and share no state with the preferences.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.runelite.api.Preferences;
import net.runelite.api.events.VolumeChanged;

/**
 * Most int fields are kept as the value multiplied by a fixed int constant, with overflow
 * wrapping. The constructor reads, and getSettingsBuffer writes, each field with its own
 * multiplier, so check any other accessor's multiplier against those two before reusing it for a
 * saved field.
 */
public class VolumePreferences implements Preferences, Ordering {
	/**
	 * Read as true only when its byte equals 1; any other byte leaves it false.
	 */
	boolean enabled;
	static final int DEFAULT_SIZE = 320;
	/**
	 * Maps a name's hash (Integer) to an Integer value. Insertion order matters: the put methods
	 * evict the first entry iterated, which is the oldest insertion, and saving writes entries in
	 * that order so a reload keeps their age.
	 */
	final Map settings = new LinkedHashMap();
	static FriendsChat instance;
	/**
	 * Saved as (int)(volume * 100) and read back divided by 100, so only two decimals survive. For
	 * example, 0.8 saves as 80 and reloads as 0.8, while 0.557 saves as 55 and reloads as 0.55.
	 */
	double volume;

	boolean rememberLogin;
	boolean areaMuted;
	/**
	 * The only level read and written as a full int rather than a byte.
	 */
	int areaVolumeLevel;
	/**
	 * The put methods keep at most this many settings.
	 */
	static final int MAX_SETTINGS = 10;
	int musicVolume;

	int soundEffectVolume;
	/**
	 * Not part of the saved layout, so after a load it keeps the constructor's initial value until
	 * setVolumeStep runs.
	 */
	int volumeStep;
	int effectsLevel;
	/**
	 * Null by default; saving writes an empty string in its place, so a null name comes back from
	 * disk as whatever the reader makes of that empty string.
	 */
	String rememberedUsername;
	boolean hideUsername = false;
	int effectsVolume;
	/**
	 * Read only when the version is above 3. The no-arg constructor overrides it through
	 * resetMode; the buffer constructor does not.
	 */
	int modeSetting;
	/**
	 * Saved as a 0 or 1 byte, but the reader discards that byte and sets false, so a stored true
	 * never survives a reload.
	 */
	boolean flagged;
	int areaSoundEffectVolume;
	static Style cache;
	
	/**
	 * Two names with the same hash share one entry, so this may answer true for a name that was
	 * never stored.
	 */
	boolean hasSetting(String name) {
      int hash = this.hashName(name, (byte)-81);
      return this.settings.containsKey(Integer.valueOf(hash));
   }
	
	/**
	 * Sets every field to its default first, then overwrites only the fields the buffer's version
	 * contains. Older files therefore keep defaults for newer fields. For example, version 3 reads
	 * enabled, rememberLogin and the settings map, but skips modeSetting (which needs more than 3)
	 * and everything after it.
	 */
	VolumePreferences(PacketBuffer buffer) {
      this.areaMuted = false;
      this.volume = 0.8D;
      this.musicVolume = 2055981115;
      // Posting goes through ShapeState.currentClient, so both constructors need it set before an
      // instance is built.
      this.postMusicVolumeChanged(-1);
      this.soundEffectVolume = -557079579;
      this.postEffectsVolumeChanged(-1);
      this.areaSoundEffectVolume = 2076619165;
      this.postAreaVolumeChanged(-1);
      this.effectsLevel = -1711602459;
      this.rememberedUsername = null;
      this.modeSetting = -1151543659;
      this.effectsVolume = 465889539;
      this.volumeStep = 583463076;
      this.flagged = false;
      // A null buffer, null data or zero-length data skips parsing entirely and leaves the
      // defaults set above.
      if(buffer != null && buffer.data != null && 0 != buffer.data.length) {
         int version = buffer.readByteValue(2038603654);
         // Versions 0 through 13 are parsed; anything else takes the applyDefaults branch.
         if(version >= 0 && version <= 13) {
            if(buffer.readByteValue(1663787900) == 1) {
               this.enabled = true;
            }

            if(version > 1) {
               this.rememberLogin = buffer.readByteValue(1612180594) == 1;
            }

            if(version > 3) {
               // modeSetting is checked before the settings map even though it needs a higher
               // version, because that is the byte order the writer uses.
               this.modeSetting = buffer.readByteValue(1474915568) * -1151543659;
            }

            if(version > 2) {
               // The entry count is one byte, followed by that many key/value int pairs. Duplicate
               // keys collapse into one map entry, with the later value winning.
               int count = buffer.readByteValue(2063461253);

               for(int index = 0; index < count; ++index) {
                  int key = PacketBuffer.readInt(buffer, -1273232882);
                  int value = PacketBuffer.readInt(buffer, -1621272925);
                  this.settings.put(Integer.valueOf(key), Integer.valueOf(value));
               }
            }

            if(version > 4) {
               this.rememberedUsername = buffer.readStringValue(-1564756774);
            }

            if(version > 5) {
               this.hideUsername = PacketBuffer.readBoolean(buffer, 1988109956);
            }

            if(version > 6) {
               // Parses the four volume bytes; each volume except the overall one posts its
               // VolumeChanged event right after it is stored.
               this.volume = (double)buffer.readByteValue(1553348710) / 100.0D;
               this.musicVolume = buffer.readByteValue(1567395933) * -1776199099;
               this.postMusicVolumeChanged(-1);
               this.soundEffectVolume = buffer.readByteValue(1879338196) * 97069467;
               this.postEffectsVolumeChanged(-1);
               this.areaSoundEffectVolume = buffer.readByteValue(1199322777) * -254197789;
               this.postAreaVolumeChanged(-1);
            }

            if(version > 7) {
               this.effectsLevel = buffer.readByteValue(1934347085) * 1711602459;
            }

            if(version > 8) {
               this.areaMuted = buffer.readByteValue(2046659612) == 1;
            }

            if(version > 9) {
               this.areaVolumeLevel = PacketBuffer.readInt(buffer, -662911812) * -2021084343;
            }

            if(version > 10) {
               this.effectsVolume = buffer.readByteValue(1579146345) * 1 * -1527552645;
            }

            if(version > 11) {
               // Consumes the flag byte so the offset stays aligned, then forces flagged to false
               // regardless of what was read.
               buffer.readByteValue(1721995499);
               this.flagged = false;
            }

            if(version > 12) {
               // Consumes the trailing int the writer always emits as 0, keeping the reader in
               // step with version 13 output.
               PacketBuffer.readInt(buffer, -1745436365);
            }

         } else {
            // applyDefaults returns without changing anything, so the defaults assigned at the top
            // stay in place in both fallback branches.
            this.applyDefaults(true, (byte)-26);
         }
      } else {
         this.applyDefaults(true, (byte)26);
      }
   }
	
	boolean isEnabled() {
		return this.enabled;
	}
	
	/**
	 * Writes areaVolumeLevel, not effectsLevel, using the same multiplier the constructor applies
	 * to that field, then calls Log.record.
	 */
	public static void setEffectsLevelStatic(VolumePreferences prefs, int value, byte guard) { if(prefs == null) { prefs.setSoundEffectVolumeValue(value, guard); return; } try { prefs.areaVolumeLevel = value * 1 * -2021084343; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.af(" + ')'); } }
	
	int getMusicVolumeScaled() {
		return musicVolume * 1 * -1257985921;
	}
	
	/**
	 * Setters of this shape store the value, call Log.record, and rethrow any RuntimeException
	 * through ErrorWrapper.wrap with a short label. The guard argument is not read.
	 */
	void setEnabled(boolean value, int guard) { try { this.enabled = value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.au(" + ')'); } }
	
	void setVolumeStep(int value, int guard) { try { this.volumeStep = value * 1 * 1895620241; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bo(" + ')'); } }
	
	void setHideUsername(boolean value, int guard) { try { this.hideUsername = value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ad(" + ')'); } }
	
	void setRememberLogin2(boolean value, int guard) { try { this.rememberLogin = value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.av(" + ')'); } }
	
	/**
	 * Flips areaMuted through setAreaMuted. When the flag is currently false and guard equals
	 * -697575115, it throws IllegalStateException instead, which then comes out wrapped by
	 * ErrorWrapper.
	 */
	void toggleAreaMuted(int guard) { try { boolean muted; if(!this.areaMuted) { if(guard == -697575115) { throw new IllegalStateException(); }

         muted = true; } else { muted = false; }

         this.setAreaMuted(muted, -1420406792); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ay(" + ')'); } }
	
	public boolean isMutedValue(int guard) { try { return this.areaMuted; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.aj(" + ')'); } }
	
	void setAreaMuted(boolean value, int guard) { try { this.areaMuted = value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.aa(" + ')'); } }
	
	/**
	 * Uses the same multiplier getSettingsBuffer writes musicVolume with, so this returns the
	 * level as saved.
	 */
	int getMusicVolumeValue(byte guard) { try { return musicVolume * 1 * 1393862797; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.aq(" + ')'); } }
	
	/**
	 * Stores the raw double without any range check and posts no event.
	 */
	void setVolume(double value) { try { this.volume = value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ab(" + ')'); } }
	
	int getSoundEffectVolumeValue(int guard) { try { return soundEffectVolume * 1 * 688329875; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ar(" + ')'); } }
	
	/**
	 * While a sound system is active, the new level goes to its channel at once. The value sent is
	 * read from MathUtils4.preferences, so the channel changes only when this is the global
	 * instance. A guard of 3 or less returns after storing and before the channel update.
	 */
	void setEffectsVolume(int value, byte guard) { try { this.effectsVolume = value * -1527552645; if(SoundSystem.active != null) { if(guard <= 3) { return; }

         SoundSystem.setChannelVolume(SoundSystem.active.channel, getEffectsVolumeStatic(MathUtils4.preferences, 1247414129)); } Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bb(" + ')'); } }
	

	/**
	 * Matches the multiplier getSettingsBuffer uses for areaSoundEffectVolume.
	 */
	int getAreaVolumeScaledValue(int guard) { try { return areaSoundEffectVolume * 1 * 1472069067; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ah(" + ')'); } }
	
	/**
	 * Stores with the constructor's multiplier and posts an AREA VolumeChanged event;
	 * setAreaSoundEffectVolume stores the same way but posts nothing.
	 */
	void setAreaVolume(int value, int guard) { try { this.areaSoundEffectVolume = value * -254197789; this.postAreaVolumeChanged(-1); Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ac(" + ')'); } }
	
	String getRememberedUsernameValue(int guard) { try { return this.rememberedUsername; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.az(" + ')'); } }

	void setRememberedName(String value, int guard) { try { this.rememberedUsername = value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ae(" + ')'); } }
	
	void setEffectsLevel(int value, int guard) { try { this.effectsLevel = 1711602459 * value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bf(" + ')'); } }
	
	boolean isFlagged() {
		return this.flagged;
	}
	
	/**
	 * With guard 0 and a full map, a new name evicts the oldest entry before the put, while an
	 * existing name only has its value replaced and keeps its place. Any nonzero guard returns
	 * without storing once the map holds MAX_SETTINGS entries; below that size the guard has no
	 * effect.
	 */
	void putSetting(String name, int value, byte guard) { try { int hash = this.hashName(name, (byte)39); if(this.settings.size() >= MAX_SETTINGS) { if(guard != 0) { return; } if(!this.settings.containsKey(Integer.valueOf(hash))) { if(guard != 0) { throw new IllegalStateException(); }

            Iterator iterator = this.settings.entrySet().iterator(); iterator.next(); iterator.remove(); } }

         this.settings.put(Integer.valueOf(hash), Integer.valueOf(value)); Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bj(" + ')'); } }
	
	/**
	 * Returns at once; neither argument is read.
	 */
	void applyDefaults(boolean value, byte guard) { try { return; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ai(" + ')'); } }
	
	/**
	 * A present name returns its value. A missing name with guard 255 or less throws
	 * IllegalStateException, wrapped by ErrorWrapper, and a larger guard returns 0.
	 */
	int getSettingValue(String name, short guard) { try { int hash = this.hashName(name, (byte)-14); if(!this.settings.containsKey(Integer.valueOf(hash))) { if(guard <= 255) { throw new IllegalStateException(); }

         return 0; } else { return ((Integer)this.settings.get(Integer.valueOf(hash))).intValue(); } } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bn(" + ')'); } }
	
	// case-insensitive string hash: h = h * 31 + c over the lower-cased name
	int hashName(String name, byte guard) { try { CharSequence lower = name.toLowerCase(); int length = lower.length(); int hash = 0; for(int index = 0; index < length; ++index) { if(guard == 0) { throw new IllegalStateException(); }

            // Worked example: "ab" and "AB" both give 97 * 31 + 98 = 3105. An empty name gives 0,
            // and long names wrap silently in int arithmetic. A null name fails in toLowerCase,
            // and the failure comes out wrapped by ErrorWrapper.
            hash = (hash << 5) - hash + lower.charAt(index); } return hash; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bu(" + ')'); } }
	
	void setFlaggedValue(boolean value) {
		this.flagged = value;
        Log.record(-1735565954);
	}
	
	/**
	 * Encodes MathUtils4.preferences, not a passed instance, and writes from index 0 of the
	 * buffer. Write and close errors are swallowed, so a failed save leaves no trace. The close is
	 * still tried when the write failed.
	 */
	static void saveDefaults() { BoundedFile file = null; try { file = BoundedRange.openPreferences("", ShapeMath.cachedHandler.name, true, 1151539437); PacketBuffer buffer = getSettingsBuffer(MathUtils4.preferences, -474307205); file.writeChecked(buffer.data, 0, buffer.offset * -2108739579, -745849826); } catch (Exception ex) { ; } try { if(null != file) { BoundedFile.closeInternal(file, true, (short)1426); } } catch (Exception ex) { ; } }
	

	/**
	 * Returns rememberLogin for a non-null instance.
	 */
	public static boolean isRememberStatic(VolumePreferences prefs, int guard) { if(prefs == null) { return prefs.isEnabledValue(guard); } try { return prefs.rememberLogin; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.am(" + ')'); } }
	

	/**
	 * The int product wraps before the float division by 100.
	 */
	float getVolumePercentScaled(int guard) { try { return this.volumeStep * 2078974577 / 100.0F; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bm(" + ')'); } }
	
	boolean isFlaggedValue(int guard) { try { return this.flagged; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bi(" + ')'); } }
	
	void setFlagged(boolean value, byte guard) { try { this.flagged = value; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bv(" + ')'); } }

	/**
	 * Starts from a default instance, so a missing file, a short read, or any parse exception
	 * returns defaults rather than failing. The loop repeats because readTracked may fill less
	 * than requested; a -1 result raises IOException and falls into that same default path. The
	 * file length is cast to int to size the array.
	 */
	static VolumePreferences loadSettings() { BoundedFile file = null; VolumePreferences prefs = new VolumePreferences(); try { file = BoundedRange.openPreferences("", ShapeMath.cachedHandler.name, false, -1805491768); byte[] bytes = new byte[(int)file.getLengthOrThrow(-2088505600)]; int read; for(int position = 0; position < bytes.length; position += read) { read = file.readTracked(bytes, position, bytes.length - position, (byte)-27); if(-1 == read) { throw new IOException(); } }

         prefs = new VolumePreferences(new PacketBuffer(bytes)); } catch (Exception ex) { ; } try { if(file != null) { file.close(1237534299); } } catch (Exception ex) { ; } return prefs; }

	
	public double getVolumeDouble() {
		return volume;
	}

	
	/**
	 * Performs the same open, read, parse and close steps as loadSettings, differing only in its
	 * guard values.
	 */
	static VolumePreferences loadSettingsAlt() { BoundedFile file = null; VolumePreferences prefs = new VolumePreferences(); try { file = BoundedRange.openPreferences("", ShapeMath.cachedHandler.name, false, 1911835124); byte[] bytes = new byte[(int)file.getLengthOrThrow(-1853714916)]; int read; for(int position = 0; position < bytes.length; position += read) { read = file.readTracked(bytes, position, bytes.length - position, (byte)-64); if(-1 == read) { throw new IOException(); } }

         prefs = new VolumePreferences(new PacketBuffer(bytes)); } catch (Exception ex) { ; } try { if(file != null) { file.close(1349867191); } } catch (Exception ex) { ; } return prefs; }

	/**
	 * Has no null handling, so a null argument throws NullPointerException.
	 */
	public static boolean isRememberLogin(VolumePreferences p) {
		return p.rememberLogin;
	}

	
	void setRememberLogin(boolean rememberLogin) {
		this.rememberLogin = rememberLogin;
        Log.record(-1735565954);
	}

	
	/**
	 * For a non-null instance, stores with the constructor's multiplier and posts a MUSIC
	 * VolumeChanged event.
	 */
	public static void setMusicVolumeStatic(VolumePreferences prefs, int value, byte guard) { if(prefs == null) { prefs.setSoundEffectVolumeStep(value, guard); } try { prefs.musicVolume = value * 1 * -1776199099; prefs.postMusicVolumeChanged(-1); Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ap(" + ')'); } }

	
	String getRememberedUsernameRaw() {
		return this.rememberedUsername;
	}

	/**
	 * Writes the same field order as getSettingsBuffer, beginning with version 13, but without any
	 * guard checks.
	 */
	public static PacketBuffer encodeBuffer(VolumePreferences prefs) { if(prefs == null) { prefs.isAreaMuted(); } PacketBuffer buffer = new PacketBuffer('\u01a7', true); buffer.writeByte(13, -467477470); buffer.writeByte(prefs.enabled?1:0, 149447286); buffer.writeByte(prefs.rememberLogin?1:0, -102653021); buffer.writeByte(prefs.modeSetting * 1 * -434223939, 1116845468); buffer.writeByte(prefs.settings.size(), -900650284); Iterator iterator = prefs.settings.entrySet().iterator(); while(iterator.hasNext()) { Map.Entry entry = (Map.Entry)iterator.next(); PacketBuffer.writeIntValue(buffer, ((Integer)entry.getKey()).intValue(), -1260265284); PacketBuffer.writeIntValue(buffer, ((Integer)entry.getValue()).intValue(), -1655742204); } buffer.writeString(null != prefs.rememberedUsername?prefs.rememberedUsername:"", 1367862103); buffer.writeBoolean(prefs.hideUsername, -1602056609); buffer.writeByte((int)(prefs.volume * 100.0D), -677587971); buffer.writeByte(1 * 1393862797 * prefs.musicVolume, -474809680); buffer.writeByte(1 * 688329875 * prefs.soundEffectVolume, 1538601231); buffer.writeByte(1 * 1472069067 * prefs.areaSoundEffectVolume, -1252761114); buffer.writeByte(1 * -1847269613 * prefs.effectsLevel, 1149315778); buffer.writeByte(prefs.areaMuted?1:0, 589649344); PacketBuffer.writeIntValue(buffer, 1 * -1564561671 * prefs.areaVolumeLevel, -937289629); buffer.writeByte(prefs.effectsVolume * 1 * 1511174579, 304147196); buffer.writeByte(prefs.flagged?1:0, 789963104); PacketBuffer.writeIntValue(buffer, 0, -2048158726); return buffer; }

	
	/**
	 * Performs the same open, encode, write and close steps as saveDefaults. openPreferences
	 * receives true here and false in the loaders, and the byte count written is buffer.offset
	 * times a constant.
	 */
	static void saveSettings() { BoundedFile file = null; try { file = BoundedRange.openPreferences("", ShapeMath.cachedHandler.name, true, -842492792); PacketBuffer buffer = getSettingsBuffer(MathUtils4.preferences, -1136378321); file.writeChecked(buffer.data, 0, buffer.offset * -2108739579, -745849826); } catch (Exception ex) { ; } try { if(null != file) { BoundedFile.closeInternal(file, true, (short)1426); } } catch (Exception ex) { ; } }

	/**
	 * The int parameter is not read. ShapeState.currentClient must be non-null when this runs.
	 */
	public void postAreaVolumeChanged(int i) {
		ShapeState.currentClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.AREA));
	}

	
	void onAudioChanged(boolean i) {
	}

	
	void onEffectsChanged(boolean i) {
		
	}

	
	void onMusicChanged(boolean i) {
	}

	
	public void postEffectsVolumeChanged(int i) {
		ShapeState.currentClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.EFFECTS));
	}

	
	boolean isHideUsername() {
		return this.hideUsername;
	}

	
	/**
	 * Identical in steps to loadSettings apart from its guard values.
	 */
	static VolumePreferences loadSettingsSecond() { BoundedFile file = null; VolumePreferences prefs = new VolumePreferences(); try { file = BoundedRange.openPreferences("", ShapeMath.cachedHandler.name, false, 1183938765); byte[] bytes = new byte[(int)file.getLengthOrThrow(-728712405)]; int read; for(int position = 0; position < bytes.length; position += read) { read = file.readTracked(bytes, position, bytes.length - position, (byte)-83); if(-1 == read) { throw new IOException(); } }

         prefs = new VolumePreferences(new PacketBuffer(bytes)); } catch (Exception ex) { ; } try { if(file != null) { file.close(-618753058); } } catch (Exception ex) { ; } return prefs; }

	
	public double getVolumeAlt() {
		return volume;
	}

	
	boolean isEnabledNoArg() {
		return this.enabled;
	}

	
	boolean isHideUsernameValueNoArg() {
		return this.hideUsername;
	}

	
	boolean isHideUsernameRaw() {
		return this.hideUsername;
	}

	
	boolean isHideUsernameScaled() {
		return this.hideUsername;
	}

	
	/**
	 * Stores the level but posts no MUSIC event, unlike setMusicVolumeStatic.
	 */
	void setMusicVolume(int value) {
		this.musicVolume = value * 1 * -1776199099;
	     Log.record(-1735565954);
	}

	
	boolean isRememberLoginAlt() {
		return this.rememberLogin;
	}

	
	boolean isRememberLoginRaw() {
		return this.rememberLogin;
	}

	
	/**
	 * Uses the saved-form multiplier; getSpan forwards here.
	 */
	@Override
	public int getSoundEffectVolume() {
		return soundEffectVolume * 1 * 688329875;
	}

	
	public int getEffectsLevelScaled() {
		return effectsLevel * 1 * -1847269613;
	}

	
	/**
	 * Returns the stored double as is; getScale and getBrightness both forward here.
	 */
	public double getVolumeScaledShort(short guard) { try { return this.volume; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.aw(" + ')'); } }

	
	void setRememberLoginAlt(boolean value) {
		this.rememberLogin = value;
	      Log.record(-1735565954);
	}

	
	public boolean isEnabledRaw() {
		return this.enabled;
	}

	
	void setRememberLoginRaw(boolean value) {
		this.rememberLogin = value;
	     Log.record(-1735565954);
	}

	/**
	 * The three toggles differ only in the guard they pass, and setAreaMuted does not read it, so
	 * all three behave alike.
	 */
	void toggleAreaMutedA() {
		this.setAreaMuted(!this.areaMuted, 17444009);
	}

	void toggleAreaMutedB() {
		this.setAreaMuted(!this.areaMuted, 345559365);
	}

	void toggleAreaMutedC() {
		this.setAreaMuted(!this.areaMuted, -645787915);
	}

	
	public boolean isAreaMuted() {
		return this.areaMuted;
	}

	/**
	 * Computes the same hash as hashName without the guard or the ErrorWrapper, so callers outside
	 * an instance get keys that match the settings map.
	 */
	public static int hashNameStatic(VolumePreferences prefs, String name) { if(prefs == null) { prefs.isHideUsernameValueNoArg(); } CharSequence lower = name.toLowerCase(); int length = lower.length(); int hash = 0; for(int index = 0; index < length; ++index) { hash = (hash << 5) - hash + lower.charAt(index); } return hash; }
	
	void setAreaMutedAlt(boolean value) {
		this.areaMuted = value;
	     Log.record(-1735565954);
	}

	
	int getAreaVolumeLevel() {
		return -181801485 * this.areaVolumeLevel;
	}

	
	void setAreaMutedRaw(boolean value) {
		this.areaMuted = value;
	     Log.record(-1735565954);
	}

	
	void setFlaggedRaw(boolean value) {
		this.flagged = value;
		Log.record(-1735565954);
	}

	
	void setFlaggedScaled(boolean value) {
		this.flagged = value;
		Log.record(-1735565954);
	}

	
	public double getVolumeValue() {
		return volume;
	}

	
	public boolean isMuted() {
		return areaMuted;
	}

	
	// keeps at most ten entries, dropping the oldest one for a new name
	void putSettingSimple(String name, int value) { int hash = this.hashName(name, (byte)-66); if(this.settings.size() >= MAX_SETTINGS && !this.settings.containsKey(Integer.valueOf(hash))) { Iterator iterator = this.settings.entrySet().iterator(); iterator.next(); iterator.remove(); } this.settings.put(Integer.valueOf(hash), Integer.valueOf(value)); Log.record(-1735565954); }

	
	String getUsernameValue() {
		return rememberedUsername;
	}

	
	void setVolumeValue(double value) {
		this.volume = value;
		Log.record(-1735565954);
	}

	
	int getMusicVolumeAlt() {
		return musicVolume * 1 * 1393862797;
	}

	
	/**
	 * Uses the multiplier getSettingsBuffer writes areaVolumeLevel with.
	 */
	int getAreaVolumeAlt2(int guard) { try { return -1564561671 * this.areaVolumeLevel; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.an(" + ')'); } }

	
	int getMusicVolumeRaw() {
		return 1 * 952275403 * musicVolume;
	}

	
	/**
	 * Returns enabled for a non-null instance.
	 */
	public static boolean isAudioStatic(VolumePreferences prefs, int i) {
		if (prefs == null) {
			prefs.isAudioEnabled(i);
		}
		try {
			return prefs.enabled;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "bi.al(" + ')');
		}
	}

	
	void setMusicVolumeAlt(int value) {
		this.musicVolume = value * 1 * -1776199099;
	     Log.record(-1735565954);
	}

	
	void setEffectsLevelAlt(int value) {
		this.effectsLevel = 1711602459 * value;
	      Log.record(-1735565954);
	}

	
	int getSoundEffectVolumeRaw() {
		return 1 * 688329875 * soundEffectVolume;
	}

	
	int getSoundEffectVolumeAlt() {
		return 1 * 688329875 * soundEffectVolume;
	}

	
	/**
	 * The int parameter is not read. Both constructors call this, so building any instance posts a
	 * MUSIC event.
	 */
	public void postMusicVolumeChanged(int i) {
		ShapeState.currentClient.getCallbacks().post(new VolumeChanged(VolumeChanged.Type.MUSIC));
	}

	
	void setModeSetting(int value, int guard) { try { this.modeSetting = value * 1 * -1151543659; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bw(" + ')'); } }

	
	static void saveSettingsAlt() { BoundedFile file = null; try { file = BoundedRange.openPreferences("", ShapeMath.cachedHandler.name, true, 1219452043); PacketBuffer buffer = getSettingsBuffer(MathUtils4.preferences, 2068723772); file.writeChecked(buffer.data, 0, buffer.offset * -2108739579, -745849826); } catch (Exception ex) { ; } try { if(null != file) { BoundedFile.closeInternal(file, true, (short)1426); } } catch (Exception ex) { ; } }
	
	/**
	 * Uses the constructor's multiplier for soundEffectVolume but posts no EFFECTS event.
	 */
	void setSoundEffectVolumeAlt(int value) {
		this.soundEffectVolume = 1 * 97069467 * value;
        Log.record(-1735565954);
	}

	
	void setSoundEffectVolumeRaw(int value) {
		this.soundEffectVolume = value * 1 * -1027172814;
	   Log.record(-1735565954);
	}

	
	@Override
	public String getRememberedUsername() {
		return rememberedUsername;
	}

	
	/**
	 * Writes the same field order as getSettingsBuffer, version 13 first. Fields written with a
	 * different multiplier than that method uses read back as different values.
	 */
	public static PacketBuffer encodeBufferAltStatic(VolumePreferences prefs) { if(prefs == null) { prefs.isRememberLoginValue(); } PacketBuffer buffer = new PacketBuffer(-2029165587, true); buffer.writeByte(13, -74396457); buffer.writeByte(prefs.enabled?1:0, -1331278843); buffer.writeByte(prefs.rememberLogin?1:0, -864918384); buffer.writeByte(prefs.modeSetting * 1 * -861269887, -1084470585); buffer.writeByte(prefs.settings.size(), 650745706); Iterator iterator = prefs.settings.entrySet().iterator(); while(iterator.hasNext()) { Map.Entry entry = (Map.Entry)iterator.next(); PacketBuffer.writeIntValue(buffer, ((Integer)entry.getKey()).intValue(), -824402801); PacketBuffer.writeIntValue(buffer, ((Integer)entry.getValue()).intValue(), -1131406469); } buffer.writeString(null != prefs.rememberedUsername?prefs.rememberedUsername:"", -1518124910); buffer.writeBoolean(prefs.hideUsername, -885882617); buffer.writeByte((int)(prefs.volume * 100.0D), -835754095); buffer.writeByte(1 * 1393862797 * prefs.musicVolume, 1312404861); buffer.writeByte(1 * 688329875 * prefs.soundEffectVolume, -452626802); buffer.writeByte(1 * 1472069067 * prefs.areaSoundEffectVolume, -2139135787); buffer.writeByte(1 * -1847269613 * prefs.effectsLevel, -2082089394); buffer.writeByte(prefs.areaMuted?1:0, -875629018); PacketBuffer.writeIntValue(buffer, 1 * -1564561671 * prefs.areaVolumeLevel, -2096069489); buffer.writeByte(prefs.effectsVolume * 1 * -1895688081, 177512549); buffer.writeByte(prefs.flagged?1:0, -1771461386); PacketBuffer.writeIntValue(buffer, 0, -1395041629); return buffer; }
	
	int getEffectsLevelValue(int guard) { try { return 1 * -1847269613 * effectsLevel; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.at(" + ')'); } }
	
	/**
	 * Reads areaSoundEffectVolume, not modeSetting, with the saved-form multiplier, so it returns
	 * the same value as getAreaSoundEffectVolume.
	 */
	int getModeSettingLegacy() {
		return 1 * 1472069067 * areaSoundEffectVolume;
	}

	
	/**
	 * The channel is updated from MathUtils4.preferences, so only a change to the global instance
	 * reaches it.
	 */
	public static void setEffectsVolumeStatic(VolumePreferences prefs, int value) { if(prefs == null) { prefs.getVolumeValue(); } prefs.effectsVolume = value * -1527552645; if(SoundSystem.active != null) { SoundSystem.setChannelVolume(SoundSystem.active.channel, getEffectsVolumeStatic(MathUtils4.preferences, 1247414129)); } Log.record(-1735565954); }

	
	/**
	 * The field order here must match the read order in VolumePreferences(PacketBuffer). The leading
	 * 13 makes the reader take every version branch. Booleans are written as 0 or 1 bytes, since
	 * the reader compares them with 1.
	 */
	public static PacketBuffer getSettingsBuffer(VolumePreferences prefs, int guard) {
      if(prefs == null) {
         return prefs.encodeSettings(guard);
      }
      try {
         // The buffer's size argument and flag are fixed; every field after it is appended in
         // reader order.
         PacketBuffer buffer = new PacketBuffer('\u01a7', true);
         buffer.writeByte(13, -221275145);
         byte enabledFlag;
         if(prefs.enabled) {
            // A guard of -1532835768 or less throws on any true flag, any map entry or a non-null
            // name; the throw comes out wrapped at the catch below. toBuffer passes a guard above
            // that bound.
            if(guard <= -1532835768) {
               throw new IllegalStateException();
            }

            enabledFlag = 1;
         } else {
            enabledFlag = 0;
         }

         buffer.writeByte(enabledFlag, 815399134);
         byte rememberFlag;
         if(prefs.rememberLogin) {
            if(guard <= -1532835768) {
               throw new IllegalStateException();
            }

            rememberFlag = 1;
         } else {
            rememberFlag = 0;
         }

         buffer.writeByte(rememberFlag, 1780724116);
         buffer.writeByte(prefs.modeSetting * 1 * -434223939, 873509754);
         // The count is written as a single byte, which the MAX_SETTINGS cap keeps small.
         buffer.writeByte(prefs.settings.size(), -1061096294);
         // The iteration order is the map's insertion order, so the constructor rebuilds the map
         // with the same eviction order.
         Iterator iterator = prefs.settings.entrySet().iterator();

         while(iterator.hasNext()) {
            if(guard <= -1532835768) {
               throw new IllegalStateException();
            }

            Map.Entry entry = (Map.Entry)iterator.next();
            PacketBuffer.writeIntValue(buffer, ((Integer)entry.getKey()).intValue(), -958630970);
            PacketBuffer.writeIntValue(buffer, ((Integer)entry.getValue()).intValue(), -1483774340);
         }

         String username;
         if(null != prefs.rememberedUsername) {
            if(guard <= -1532835768) {
               throw new IllegalStateException();
            }

            username = prefs.rememberedUsername;
         } else {
            username = "";
         }

         buffer.writeString(username, 1639384470);
         buffer.writeBoolean(prefs.hideUsername, -1962978248);
         // The cast truncates toward zero, so fractions of a hundredth are lost on save.
         buffer.writeByte((int)(prefs.volume * 100.0D), -1123865480);
         buffer.writeByte(1 * 1393862797 * prefs.musicVolume, -1901396544);
         buffer.writeByte(1 * 688329875 * prefs.soundEffectVolume, -1878342665);
         buffer.writeByte(1 * 1472069067 * prefs.areaSoundEffectVolume, 1523987684);
         buffer.writeByte(1 * -1847269613 * prefs.effectsLevel, 263763699);
         byte mutedFlag;
         if(prefs.areaMuted) {
            if(guard <= -1532835768) {
               throw new IllegalStateException();
            }

            mutedFlag = 1;
         } else {
            mutedFlag = 0;
         }

         buffer.writeByte(mutedFlag, -2145949251);
         PacketBuffer.writeIntValue(buffer, 1 * -1564561671 * prefs.areaVolumeLevel, -827825890);
         buffer.writeByte(prefs.effectsVolume * 1 * 1511174579, -1066384482);
         // Written as 0 or 1 to keep the layout whole, even though the reader discards this byte.
         buffer.writeByte(prefs.flagged?1:0, 614723041);
         // A trailing 0 int, matching the int the reader consumes for version 13.
         PacketBuffer.writeIntValue(buffer, 0, -1515928977);
         return buffer;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "bi.ag(" + ')');
      }
   }

	
	/**
	 * Returns sizeFactor times a constant for a non-null definition.
	 */
	public static int getSizeFactor(WorldMapChunk definition) { if(definition == null) { return definition.getDefaultValue(); } return definition.sizeFactor * -845595379; }
	
	int getAreaVolumeRaw() {
		return 1 * 1472069067 * areaSoundEffectVolume;
	}

	
	void setAreaSoundEffectVolumeRaw(int value) {
		this.areaSoundEffectVolume = value * -254197789;
	     Log.record(-1735565954);
	}

	
	/**
	 * Clears current and previous, and empties entries only when that list exists.
	 */
	public static void clearActor(NpcEntity actor) { if(actor == null) { actor.clearAll(); } actor.current = null; actor.previous = null; if(actor.entries != null) { actor.entries.clear(); } }

	
	void setAreaSoundEffectVolumeAlt(int value) {
		this.areaSoundEffectVolume = value * -254197789;
	     Log.record(-1735565954);
	}

	
	/**
	 * Stores with the same multiplier as setAreaVolume but skips both the event and Log.record.
	 */
	@Override
	public void setAreaSoundEffectVolume(int value) {
		this.areaSoundEffectVolume = value * -254197789;
	}

	
	void setAreaVolumeScaled(int value) {
		this.areaSoundEffectVolume = value * -1223759524;
	     Log.record(-1735565954);
	}

	
	void setAreaVolumeRaw(int value) {
		this.areaSoundEffectVolume = value * -254197789;
	     Log.record(-1735565954);
	}

	
	void setMusicVolumeRaw(int value) {
		this.musicVolume = value * 1 * -1776199099;
	      Log.record(-1735565954);
	}

	
	void setModeSettingRaw(int value) {
		this.modeSetting = value * 1 * 1054915623;
	     Log.record(-1735565954);
	}

	
	void setRememberedUsernameValue(String value) {
		this.rememberedUsername = value;
	     Log.record(-1735565954);
	}

	
	int getAreaVolumeLevelRaw() {
		return 1 * -1564561671 * this.areaVolumeLevel;
	}

	
	void setEffectsLevelRaw(int value) {
		this.effectsLevel = 1711602459 * value;
	     Log.record(-1735565954);
	}

	
	void setVolumeAlt(double value) {
		this.volume = value;
	     Log.record(-1735565954);
	}

	
	int getModeSettingScaledAlt() {
		return 1 * -393553887 * this.modeSetting;
	}

	
	void setModeSettingScaled(int value) {
		this.modeSetting = value * 1 * -1151543659;
	     Log.record(-1735565954);
	}

	
	void setModeSettingAlt(int value) {
		this.modeSetting = value * 1 * -1151543659;
	     Log.record(-1735565954);
	}

	
	/**
	 * setEffectsVolume and setEffectsVolumeStatic read the channel level through this, with the
	 * saved-form multiplier for effectsVolume.
	 */
	public static int getEffectsVolumeStatic(VolumePreferences prefs, int guard) { if(prefs == null) { return prefs.getEffectsLevelRaw(guard); } try { return 1 * 1511174579 * prefs.effectsVolume; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.br(" + ')'); } }

	
	/**
	 * Behaves like putSettingSimple. With ten entries held, storing an existing name replaces its
	 * value in place; an eleventh new name first removes the entry iterated first, then adds
	 * itself last.
	 */
	void putSettingAlt(String name, int value) { int hash = this.hashName(name, (byte)-33); if(this.settings.size() >= MAX_SETTINGS && !this.settings.containsKey(Integer.valueOf(hash))) { Iterator iterator = this.settings.entrySet().iterator(); iterator.next(); iterator.remove(); } this.settings.put(Integer.valueOf(hash), Integer.valueOf(value)); Log.record(-1735565954); }

	
	/**
	 * Stores 2 in exactly the form setModeSetting(2, ...) would produce. Only the no-arg
	 * constructor calls it, so a fresh default instance gets this mode while a parsed one keeps
	 * the value it read.
	 */
	public void resetMode() {
        this.modeSetting = 2 * -1151543659;
	}

	
	int getModeSettingAlt() {
		return -434223939 * this.modeSetting;
	}

	
	/**
	 * Hashes case-insensitively, so "Width" and "width" find the same entry.
	 */
	boolean containsSetting(String name) { int hash = this.hashName(name, (byte)10); return this.settings.containsKey(Integer.valueOf(hash)); }

	
	/**
	 * Guard 758666357 is above getSettingsBuffer's throwing bound, so a full encode runs.
	 */
	public PacketBuffer toBuffer() {
		return getSettingsBuffer(this, 758666357);
	}

	
	/**
	 * Returns 0 for a missing name, which looks the same as a stored 0; use containsSetting when
	 * the two cases must be told apart.
	 */
	int getSettingByName(String name) { int hash = this.hashName(name, (byte)38); return !this.settings.containsKey(Integer.valueOf(hash))?0:((Integer)this.settings.get(Integer.valueOf(hash))).intValue(); }

	
	public boolean isRememberLoginValue() {
		return this.rememberLogin;
	}

	
	/**
	 * This and the next two methods repeat hashName's arithmetic without its guard check or
	 * ErrorWrapper.
	 */
	int hashNameLower(String name) { CharSequence lower = name.toLowerCase(); int length = lower.length(); int hash = 0; for(int index = 0; index < length; ++index) { hash = (hash << 5) - hash + lower.charAt(index); } return hash; }
	
	int hashNameLowerB(String name) { CharSequence lower = name.toLowerCase(); int length = lower.length(); int hash = 0; for(int index = 0; index < length; ++index) { hash = (hash << 5) - hash + lower.charAt(index); } return hash; }
	
	int hashNameLowerC(String name) { CharSequence lower = name.toLowerCase(); int length = lower.length(); int hash = 0; for(int index = 0; index < length; ++index) { hash = (hash << 5) - hash + lower.charAt(index); } return hash; }
	
	/**
	 * For a non-null instance, stores with the constructor's multiplier and posts an EFFECTS
	 * VolumeChanged event.
	 */
	public static void setSoundEffectVolumeStatic(VolumePreferences prefs, int value, int guard) { if(prefs == null) { prefs.setAreaVolumeLevel(value, value); return; } try { prefs.soundEffectVolume = value * 97069467; prefs.postEffectsVolumeChanged(-1); Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ak(" + ')'); } }

	
	boolean isSettingPresent(String name, int guard) { try { int hash = this.hashName(name, (byte)36); return this.settings.containsKey(Integer.valueOf(hash)); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bl(" + ')'); } }
	
	int getEffectsVolumeRaw() {
		return 1 * 1511174579 * effectsVolume;
	}

	
	boolean isHideUsernameValue(int guard) { try { return this.hideUsername; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.as(" + ')'); } }

	
	/**
	 * Stores without posting an event or calling Log.record.
	 */
	@Override
	public void setSoundEffectVolume(int value) {
		this.soundEffectVolume = value * 97069467;
	}

	
	int getEffectsVolumeAlt() {
		return 1 * 1511174579 * effectsVolume;
	}

	
	/**
	 * volumeStep is never loaded from disk, so right after a load this reflects the constructor's
	 * initial value.
	 */
	float getVolumePercent() {
		return this.volumeStep * 2078974577 / 100.0F;
	}

	
	void setHideUsernameAlt(boolean value) {
		this.hideUsername = value;
	      Log.record(-1735565954);
	}

	
	public int getAreaVolumeLevelAlt() {
		return this.areaVolumeLevel * -1564561671;
	}

	
	/**
	 * Assigns the same field defaults as the buffer constructor, then runs resetMode. The loaders
	 * build one of these before even opening the file, so its events are posted even when no file
	 * exists.
	 */
	VolumePreferences() {
      this.areaMuted = false;
      this.volume = 0.8D;
      this.musicVolume = 2055981115;
      this.postMusicVolumeChanged(-1);
      this.soundEffectVolume = -557079579;
      this.postEffectsVolumeChanged(-1);
      this.areaSoundEffectVolume = 2076619165;
      this.postAreaVolumeChanged(-1);
      this.effectsLevel = -1711602459;
      this.rememberedUsername = null;
      this.modeSetting = -1151543659;
      this.effectsVolume = 465889539;
      this.volumeStep = 583463076;
      this.flagged = false;
      this.applyDefaults(true, (byte)3);
      this.resetMode();
   }

	
	void setFlaggedAlt(boolean value) {
		this.flagged = value;
		Log.record(-1735565954);
	}

	
	int getModeSettingValue(int guard) { try { return -434223939 * this.modeSetting; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bd(" + ')'); } }
	
	/**
	 * Writes the same field order as getSettingsBuffer from this instance, with its own buffer
	 * size argument and, for some fields, its own multipliers.
	 */
	PacketBuffer toBufferV2() {
		PacketBuffer buffer = new PacketBuffer(141658131, true);
		buffer.writeByte(13, 1209095948);
		buffer.writeByte(this.enabled?1:0, -486866374);
		buffer.writeByte(this.rememberLogin?1:0, 1256008240);
		buffer.writeByte(1 * -434223939 * this.modeSetting, 1113482969);
		buffer.writeByte(this.settings.size(), 202427259);
		Iterator iterator = this.settings.entrySet().iterator();

		while(iterator.hasNext()) {
			Map.Entry entry = (Map.Entry)iterator.next();
			PacketBuffer.writeIntValue(buffer, ((Integer)entry.getKey()).intValue(), -1539274026);
			PacketBuffer.writeIntValue(buffer, ((Integer)entry.getValue()).intValue(), -1967145304);
		}

		buffer.writeString(null != this.rememberedUsername?this.rememberedUsername:"", -689325317);
		buffer.writeBoolean(this.hideUsername, 306385249);
		buffer.writeByte((int)(this.volume * 100.0D), -1214699900);
		buffer.writeByte(1 * 1393862797 * this.musicVolume, 1364777852);
		buffer.writeByte(1 * 688329875 * this.soundEffectVolume, 326949211);
		buffer.writeByte(1 * 1472069067 * this.areaSoundEffectVolume, 1457050149);
		buffer.writeByte(-65124171 * this.effectsLevel, -1907214134);
		buffer.writeByte(this.areaMuted?1:0, 947905385);
		PacketBuffer.writeIntValue(buffer, -1022505328 * this.areaVolumeLevel, -1582284316);
		buffer.writeByte(1 * 1080199083 * this.effectsVolume, -1152130202);
		buffer.writeByte(this.flagged?1:0, -911213546);
		PacketBuffer.writeIntValue(buffer, 0, -1693165240);
		return buffer;
	}

	
	@Override
	public boolean getHideUsername() {
		return this.hideUsername;
	}

	
	/**
	 * Forwards to ComponentSlots.build with false and 0 added; the last parameter is not read.
	 */
	static final int createSound(String text, String extraText, int x, int y, int width, int height, int color, int ignored) { try { return ComponentSlots.build(text, extraText, x, y, width, height, color, false, 0, -1510735823); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.fn(" + ')'); } }
	
	/**
	 * Places the actor's spot animations into the scene after the actor. Returns at once when the
	 * actor has none. A spot is placed only once the client cycle has reached its start cycle, and
	 * only a ready spot is given the tag; the others get -1.
	 */
	static void dispatchSounds(SceneNode wv, NpcEntity act, int pri, int event, long soundId) { try { if(0 == -257132049 * act.pendingCount) { return; }

         // A spot whose start cycle is still ahead is skipped but not removed, so a later call
         // tries it again.
         EntryIterator spots = new EntryIterator(act.linkedNodes(-989020716)); for(ActorSpotAnimation node = (ActorSpotAnimation)spots.first(); node != null; node = (ActorSpotAnimation)spots.next()) { if(918470751 * client.cycle >= node.startCycle * 677607057) { long id = ActorSpotAnimation.isSpotAnimReady(node, -8117563)?soundId:-1L; TileScene.addToScene(wv.sceneGraph, pri, act.localX * -645472107, -1037253057 * act.localY, event, 60, act, act.orientation * 232694443, id, node); } } } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.cy(" + ')'); } }
	
	/**
	 * The early return and the assignment both leave ItemCallback.currentRules equal to state.
	 */
	static void setCurrentRules(TileRules state, int guard) { try { if(state == ItemCallback.currentRules) { return; }

         ItemCallback.currentRules = state; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.hp(" + ')'); } }
	
	public int getModeSettingRaw() {
		return 1 * -434223939 * this.modeSetting;
	}

	
	boolean isAudioEnabled(int guard) { try { return this.enabled; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.al(" + ')'); } }
	
	boolean isEnabledValue(int guard) { try { return this.enabled; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.bi(" + ')'); } }
	
	void setSoundEffectVolumeValue(int value, byte guard) { try { this.soundEffectVolume = value * -2021084343; Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.af(" + ')'); } }
	
	/**
	 * For a non-null instance, sets flagged and calls Log.record, with no event posted.
	 */
	public static void setFlagStatic(VolumePreferences prefs, boolean value) { if(prefs == null) { prefs.toggleAreaMutedC(); return; } prefs.flagged = value; Log.record(-1735565954); }
	

	/**
	 * Besides storing soundEffectVolume, this overwrites areaSoundEffectVolume through
	 * setAreaSoundEffectVolume(-1).
	 */
	void setSoundEffectVolumeStep(int value, byte guard) { try { this.soundEffectVolume = 1 * -1776199099 * value; this.setAreaSoundEffectVolume(-1); Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ap(" + ')'); } }

	
	/**
	 * Its order differs from getSettingsBuffer's: hideUsername takes the second flag slot, enabled
	 * follows the name, and several slots use other PacketBuffer writers and other fields.
	 */
	PacketBuffer encodeSettings(int guard) { try { PacketBuffer buffer = new PacketBuffer('\u01a7', true); buffer.writeFlag(13, -221275145); byte enabledFlag; if(this.enabled) { if(guard <= -1532835768) { throw new IllegalStateException(); }

         enabledFlag = 1; } else { enabledFlag = 0; }

         buffer.writeFlagAlt(enabledFlag, 815399134); byte hideFlag; if(this.hideUsername) { if(guard <= -1532835768) { throw new IllegalStateException(); }

         hideFlag = 1; } else { hideFlag = 0; }

         buffer.writeFlag(hideFlag, 1780724116); buffer.writeByte(1 * -434223939 * this.soundEffectVolume, 873509754); buffer.writeMediumAlt(this.settings.size(), -1061096294); Iterator iterator = this.settings.entrySet().iterator(); while(iterator.hasNext()) { if(guard <= -1532835768) { throw new IllegalStateException(); }

         Map.Entry entry = (Map.Entry)iterator.next(); PacketBuffer.writeIntValue(buffer, ((Integer)entry.getKey()).intValue(), -958630970); PacketBuffer.writeIntValue(buffer, ((Integer)entry.getValue()).intValue(), -1483774340); } String username; if(null != this.rememberedUsername) { if(guard <= -1532835768) { throw new IllegalStateException(); }

         username = this.rememberedUsername; } else { username = ""; }

         buffer.writeString(username, 1639384470); buffer.writeBoolean(this.enabled, -1962978248); buffer.writeShortLittle((int)(this.volume * 100.0D), -1123865480); buffer.writeShortLittle(1 * 1393862797 * this.musicVolume, -1901396544); buffer.writeByte(1 * 688329875 * this.effectsVolume, -1878342665); buffer.writeSmartChecked(1 * 1472069067 * this.musicVolume, 1523987684); buffer.writeByteSubtracted(1 * -1847269613 * this.musicVolume, 263763699); byte mutedFlag; if(this.areaMuted) { if(guard <= -1532835768) { throw new IllegalStateException(); }

         mutedFlag = 1; } else { mutedFlag = 0; }

         buffer.writeFlag(mutedFlag, -2145949251); PacketBuffer.writeIntValue(buffer, 1 * -1564561671 * this.effectsLevel, -827825890); buffer.writeIntAlt(1 * 1511174579 * this.soundEffectVolume, -1066384482); buffer.writeSmartChecked(this.flagged?1:0, 614723041); PacketBuffer.writeIntValue(buffer, 0, -1515928977); return buffer; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ag(" + ')'); } }
	
	/**
	 * Reads effectsVolume, not effectsLevel.
	 */
	int getEffectsLevelRaw(int guard) { try { return 1 * -1847269613 * this.effectsVolume; } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.at(" + ')'); } }
	
	@Override
	public void setRememberedUsername(String rememberedUsername) {
		this.rememberedUsername = rememberedUsername;
	}

	int getSoundEffectVolumeScaled() {
		return 1 * -1847269613 * this.soundEffectVolume;
	}

	
	@Override
	public int getAreaSoundEffectVolume() {
		return 1 * 1472069067 * areaSoundEffectVolume;
	}

	/**
	 * Stores areaVolumeLevel, then overwrites soundEffectVolume through setSoundEffectVolume(-1).
	 */
	void setAreaVolumeLevel(int value, int guard) { try { this.areaVolumeLevel = value * 97069467; this.setSoundEffectVolume(-1); Log.record(-1735565954); } catch (RuntimeException ex) { throw ErrorWrapper.wrap(ex, "bi.ak(" + ')'); } }
	

	/**
	 * The guard is not read; this is hasSetting under another name.
	 */
	boolean contains(String name, int guard) {
		return hasSetting(name);
	}

	/**
	 * The brightness, 0.5 to 1.0; the guard is not read.
	 */
	double getScale(short guard) {
		return getVolumeScaledShort(guard);
	}

	/**
	 * Returns the same value as getScale.
	 */
	double getBrightness(short guard) {
		return getVolumeScaledShort(guard);
	}

	/**
	 * Goes through setVolume, so it calls Log.record but posts no event.
	 */
	void setScale(double brightness) {
		setVolume(brightness);
	}

	void setLevel(int level, int guard) {
		setEffectsLevel(level, guard);
	}

	/**
	 * Returns effectsLevel with the multiplier getSettingsBuffer writes it with.
	 */
	int getSlot(int guard) {
		return getEffectsLevelValue(guard);
	}

	int getSize(int guard) {
		return getSoundEffectVolumeValue(guard);
	}

	/**
	 * The window width and height kept among the named settings; 0 when never stored.
	 */
	int getWidth(int guard) {
		// Checks containsSetting first so a missing key gives 0 without a second map probe. The
		// lookup is case-insensitive, so a value stored as "WIDTH" is found here.
		return containsSetting("width") ? getSettingByName("width") : 0;
	}

	int getHeight(int guard) {
		return containsSetting("height") ? getSettingByName("height") : 0;
	}

	/** Whether the login screen shows the username hidden (Hide username). */
	boolean isLoaded(int guard) {
		return hideUsername;
	}

	/**
	 * Returns the same field as isLoaded.
	 */
	boolean readFlag(int guard) {
		return hideUsername;
	}

	/**
	 * This and cachedValue both return enabled; the guard is not read.
	 */
	boolean currentValue(int guard) {
		return enabled;
	}

	boolean cachedValue(int guard) {
		return enabled;
	}

	// The levels the sound queue (SoundQueue.options) is made with: sound effects are queued
	// while their volume is above 0 (getSpan), area sounds while theirs is (getOffset). The
	// other levels answer the music volume, the effects channel volume and the stored size.
	@Override
	public int getSpan(int guard) {
		return getSoundEffectVolume();
	}

	@Override
	public int getOffset(int guard) {
		return getAreaSoundEffectVolume();
	}

	/**
	 * Passes guard 0, which getMusicVolumeValue does not read.
	 */
	@Override
	public int getDepth() {
		return getMusicVolumeValue((byte) 0);
	}

	/**
	 * Returns the same level setEffectsVolume pushes to the sound channel when this instance is
	 * MathUtils4.preferences.
	 */
	@Override
	public int getLength() {
		return getEffectsVolumeStatic(this, 0);
	}

	/**
	 * Forwards with guard 0; the stored setting, or 0 when absent, is returned.
	 */
	@Override
	public int getWidth() {
		return getWidth(0);
	}

	@Override
	public int getHeight() {
		return getHeight(0);
	}
}
