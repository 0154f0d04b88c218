package unnamed;

/**
 * No method here has a default body, so every implementer must supply all of them, and any method
 * added forces changes in each implementation.
 */
public interface Rankable {

 int getWidth(int value);

 int getMinValue();

 boolean isDirty(byte value);

 boolean isEnabled(short value);

 boolean isVisible(byte value);

 int getHeight(int value);

 boolean isOpen();

 int getDepth(int value);

 int computeCost(CacheEntry entry, int amount, byte value);

 int getMaxValue();

 boolean isActive();

 boolean isEmpty();

 int getRank();

 boolean isReady();

 int getWeight(byte value);

 boolean isSelected();

 boolean isPending();

 boolean isMarked();

 boolean isLinked();

 int getTier();

 int getScore();

 int getBonus();

 boolean isFull();

 boolean isLocked();

 boolean isHidden();

 boolean isSpecial(int value);

 int getIndex();

 int computeDamage(CacheEntry entry, int amount);

 int computeRange(CacheEntry entry, int amount);

 int computeHeal(CacheEntry entry, int amount);

 int computeSpeed(CacheEntry entry, int amount);

 int getCount();

 int getOffset();

 boolean isAllowed(int value);

 boolean isReversed();
}
