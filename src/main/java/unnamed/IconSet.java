/*
 * Two static fields with no behaviour of their own; other classes read and assign them directly.
 */
package unnamed;

/**
 * The world map camera's constant speed, stored multiplied by a constant, and the large title
 * button sprite.
 */
public class IconSet {

    static int speed;

    static IndexedSprite largeTitleButton;
}
