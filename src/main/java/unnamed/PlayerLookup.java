/*
 * Casts the table's entry for index to PlayerEntity, so a node of another type throws
 * ClassCastException.
 */
package unnamed;

/**
 * Finds a player by index in a player table.
 */
public class PlayerLookup {
    static PlayerEntity get(int index, NodeHashTable table, short garbageValue) {
        return (PlayerEntity) table.get(index);
    }
}
