/*
 * All three lookups end in getTileByIndex. It checks the shared ColourDefinition cache first;
 * otherwise it decodes the file and caches the result, so each id is read from the archive at most
 * once while it stays cached.
 */
package unnamed;

/**
 * The floor overlay definitions of the config archive, looked up by overlay id and kept in the
 * definition cache. This client keeps them in group 2, after the underlays of group 1 (the tree
 * names no group for them).
 */
public class DefaultSceneSource implements SceneSource {

    static final int OVERLAY_GROUP = 2;

    @Override
    public ColourDefinition getTileAt(int id, int guard) {
        return getTileByIndex(id);
    }

    @Override
    public ColourDefinition getTileAtIndex(int id) {
        return getTileByIndex(id);
    }

    /**
     * The cached definition, or the one read from the archive; a missing file gives a definition
     * with default values.
     */
    @Override
    public ColourDefinition getTileByIndex(int id) {
        ColourDefinition definition = (ColourDefinition) ColourDefinition.cache.get(id);
        if (definition != null) {
            return definition;
        }
        byte[] data = Configs.archive.getFile(OVERLAY_GROUP, id, 0);
        definition = new ColourDefinition(data == null ? null : new PacketBuffer(data), 0);
        // Missing files are cached too, so a later lookup returns the default definition without
        // reading the archive again.
        ColourDefinition.cache.put(definition, id);
        return definition;
    }
}
