/*
 * Keeps one shared instance whose active flag setActive writes; guard is not read.
 */
package unnamed;

/**
 * Whether the title screen's controls take input.
 */
public class TitleControls {

    static TitleControls instance = new TitleControls();

    boolean active;

    void setActive(boolean active, int guard) {
        this.active = active;
    }
}
