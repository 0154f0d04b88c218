/*
 * Holds one int field, ar, that other code reads and writes.
 */
package unnamed;

/**
 * A counter read through MovementHelper.getCount, stored multiplied by a constant.
 */
public class TimeHelperUnused {

    int ar;
}
