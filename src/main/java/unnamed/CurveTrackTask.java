/*
 * Run as a Callable, a task rebuilds its target track and then stores it in one cell of the
 * animation's table. The four submit methods repeat the same steps without the error wrapping. All
 * inputs are fixed at construction, so a task always writes the same cell.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Places target into the animation's track table. mode FIRST selects tracks and any other mode
 * selects otherTracks. The row is index and the column is the slot's rank.
 */
public class CurveTrackTask implements Callable {
  static final String WAITING_ROOM_HEADER = "Cf-Waiting-Room-Command";
  /**
   * Its rank picks the column, through SoundPriority.getRankStatic.
   */
  final SoundPriority slot;

  /**
   * Same steps as call, but an out-of-range rank throws without being wrapped.
   */
  public Object submitSlot() {
    CurveTrack.rebuildTable(this.target, 1717827615);
    // FIRST writes into tracks; every other mode, null included, writes into otherTracks.
    CurveTrack[][] table = this.mode == StateKind.FIRST ? this.animation.tracks : this.animation.otherTracks;
    table[this.index * 865221767][SoundPriority.getRankStatic(this.slot, (byte) 63)] = this.target;
    return null;
  }

  public static int getSortKey(ColourDefinition def) {
    return def == null ? def.getOverlayHueRaw() : -1528023393 * def.baseHue;
  }

  @Override
  public Object call() {
    try {
      // target goes through rebuildTable before the assignment, so it is never in the table first.
      CurveTrack.rebuildTable(this.target, 1787512059);
      CurveTrack[][] table = this.mode == StateKind.FIRST ? this.animation.tracks : this.animation.otherTracks;
      // A rank outside the row's width throws ArrayIndexOutOfBoundsException, which is rethrown
      // through ErrorWrapper.
      table[this.index * 865221767][SoundPriority.getRankStatic(this.slot, (byte) 45)] = this.target;
      return null;
    }
    catch (RuntimeException e) {
      // The message holds only the fixed text st.call(), so the detail is in the wrapped
      // exception.
      throw ErrorWrapper.wrap(e, "st.call(" + ')');
    }
  }

  CurveTrackTask(MayaAnimation animation, CurveTrack target, StateKind mode, SoundPriority slot, int index) {
    this.animation = animation;
    this.target = target;
    this.mode = mode;
    this.slot = slot;
    // Stored scaled; readers multiply by 865221767 to get the row.
    this.index = index * 1614399799;
  }

  public Object submitAlt() {
    CurveTrack.rebuildTable(this.target, 883851903);
    CurveTrack[][] table = this.mode == StateKind.FIRST ? this.animation.tracks : this.animation.otherTracks;
    table[this.index * 865221767][SoundPriority.getRankStatic(this.slot, (byte) 73)] = this.target;
    return null;
  }

  public Object submitTarget() {
    CurveTrack.rebuildTable(this.target, 1225557062);
    CurveTrack[][] table = this.mode == StateKind.FIRST ? this.animation.tracks : this.animation.otherTracks;
    table[this.index * 865221767][SoundPriority.getRankStatic(this.slot, (byte) 72)] = this.target;
    return null;
  }

  public Object submitIndex() {
    CurveTrack.rebuildTable(this.target, 1069771089);
    CurveTrack[][] table = this.mode == StateKind.FIRST ? this.animation.tracks : this.animation.otherTracks;
    table[this.index * 865221767][SoundPriority.getRankStatic(this.slot, (byte) 16)] = this.target;
    return null;
  }

  static final int VALUE_35 = 35;
  static final int VALUE_9 = 9;
  static final int VALUE_14 = 14;
  final CurveTrack target;
  final StateKind mode;
  final MayaAnimation animation;
  final int index;
}
