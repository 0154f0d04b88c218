/*
 * Orders WorldPlayer objects by their plane field, in one of two directions fixed at construction.
 * compare, compareObjects and compareWith all pass to compareX, which wraps runtime failures
 * through ErrorWrapper; compareKeys computes the same value without that wrapping. The static
 * helpers store shared archive references into other classes' fields and test whether a circle
 * around a sender's position reaches a rectangle.
 */
package unnamed;

import java.awt.Image;
import java.util.Comparator;

public class ValueComparator implements Comparator {

  public static short shortBuffer[];

  /**
   * Final and set only by the constructor; the two branches of compareX swap their operands, so
   * flipping it reverses the order.
   */
  final boolean ascending;
  static final int PADDING = 6;
  static final int BORDER_WIDTH = 11;
  static Image icon;
  static IndexedSprite skin;

  public static int compareWith(ValueComparator en1, Object first, Object second) {
    // a null comparator fails here with a NullPointerException
    if (en1 == null) {
      en1.equals(first);
    }
    return en1.compareX((WorldPlayer) first, (WorldPlayer) second, -1081328495);
  }

  public static int getSortKey(Region rect) {
    return -1354550425 * rect.x;
  }

  /**
   * The class extends only Object, so equals, baseEquals and superEquals all reduce to reference
   * identity.
   */
  @Override
  public boolean equals(Object o) {
    try {
      return super.equals(o);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "en.equals(" + ')');
    }
  }

  /**
   * The sign of the scaled plane difference gives the order. The three callers here pass guard
   * values other than the checked constant, so the throw is not reached from them.
   */
  int compareX(WorldPlayer a, WorldPlayer b, int guard) {
    try {
      int result;
      if (this.ascending) {
        if (guard == 2107857650) {
          throw new IllegalStateException();
        }
        result = -546493639 * a.plane - -546493639 * b.plane;
      } else {
        result = -546493639 * b.plane - -546493639 * a.plane;
      }
      return result;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "en.ax(" + ')');
    }
  }

  int compareKeys(WorldPlayer a, WorldPlayer b) {
    return this.ascending ? -546493639 * a.plane - -546493639 * b.plane : -546493639 * b.plane - -546493639 * a.plane;
  }

  public static boolean sameAs(ValueComparator en1, Object other) {
    if (en1 == null) {
      en1.baseEquals(other);
    }
    return en1.superEquals(other);
  }

  public int compareObjects(Object first, Object second) {
    return this.compareX((WorldPlayer) first, (WorldPlayer) second, 1182254593);
  }

  public static int getPriority(VersionKey key) {
    return key.minor;
  }

  @Override
  public int compare(Object o, Object o1) {
    try {
      return this.compareX((WorldPlayer) o, (WorldPlayer) o1, -1981702192);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "en.compare(" + ')');
    }
  }

  public static void activate(ClickHandler handler) {
    if (handler == null) {
      handler.handle();
    }

    handler.active = true;
  }

  public ValueComparator(boolean ascending) {
    this.ascending = ascending;
  }

  /**
   * Only assigns the three static fields, with no checks, so null archives are stored as given.
   */
  public static void setSharedState(Archive3 cacheArchive, Archive3 archive,
      boolean flag, int guard) {
    try {
      ConstantsHolder.cacheRef = cacheArchive;
      ArchiveRefs.archive = archive;
      LocationDefinition.enabled = flag;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "en.ao(" + ')');
    }
  }

  /**
   * Clamping (x, y) into the rectangle gives its nearest point, and variant acts as the squared
   * radius. Example: rectangle 0..10 by 0..10 with point (13, 14) clamps to (10, 10), so 3*3 + 4*4
   * = 25, a hit when variant is at least 25.
   */
  static boolean circleIntersectsRect(MessageSender sink, int minX, int minY,
      int maxX, int maxY, int guard) {
    try {
      int variant = sink.getVariant(-1417281931);
      int x = sink.getX((byte) -100);
      int y = MessageSender
          .getVariantStatic(sink,
              (byte) -5);
      // nearest point of the rectangle to (x, y)
      int clampedX = Math.max(minX, Math.min(x, maxX));
      int clampedY = Math.max(minY, Math.min(y, maxY));
      int dx = x - clampedX;
      int dy = y - clampedY;
      boolean z;
      if (dy * dy + dx * dx <= variant) {
        // A hit returns true only when guard is above this bound.
        if (guard <= -284775915) {
          throw new IllegalStateException();
        }

        z = true;
      } else {
        z = false;
      }

      return z;
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "en.ag(" + ')');
    }
  }

  public boolean baseEquals(Object o) {
    try {
      return super.equals(o);
    } catch (RuntimeException e) {
      throw ErrorWrapper.wrap(e, "en.equals(" + ')');
    }
  }

  private boolean superEquals(Object other) {
    return super.equals(other);
  }
}
