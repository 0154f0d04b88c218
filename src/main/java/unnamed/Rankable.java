/*
 * Declares a contract of int getters, boolean state tests and compute methods that each take a
 * CacheEntry and an int amount. It has no default methods, so every implementing class must define
 * all of them.
 */
package unnamed;

public interface Rankable {

 int getWidth();

 int getMinValue();

 boolean isDirty();

 boolean isEnabled();

 boolean isVisible(byte value);

 int getHeight();

 boolean isOpen();

 int getDepth();

 int computeCost(CacheEntry entry, int amount, byte value);

 int getMaxValue();

 boolean isActive();

 boolean isEmpty();

 int getRank(int value);

 boolean isReady(short value);

 int getWeight(byte value);

 boolean isSelected();

 boolean isPending();

 boolean isMarked();

 boolean isLinked();

 int getTier();

 int getScore();

 int getBonus(int value);

 boolean isFull();

 boolean isLocked(byte value);

 boolean isHidden();

 boolean isSpecial(int value);

 int getIndex();

 int computeDamage(CacheEntry entry, int amount);

 int computeRange(CacheEntry entry, int amount);

 int computeHeal(CacheEntry entry, int amount);

 int computeSpeed(CacheEntry entry, int amount);

 int getCount();

 int getOffset(int value);

 boolean isAllowed(int value);

 boolean isReversed();
}
