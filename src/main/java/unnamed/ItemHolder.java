/*
 * A plain holder of one ItemDefinition reference, null until assigned.
 */
package unnamed;

/**
 * Holds the definition of one item.
 */
public class ItemHolder {
    ItemDefinition definition;
}
