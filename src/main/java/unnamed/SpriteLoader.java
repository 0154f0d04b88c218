/*
 * Resolves a sprite by name in two steps, group then file, then decodes it; a negative id or a
 * failed decode yields null.
 */
package unnamed;

/**
 * Loads single sprites from a sprite archive by group and file name.
 */
public class SpriteLoader {

    /**
     * The first sprite of the named group and file, or null while the archive does not hold it.
     */
    static IndexedSprite loadSprite(Archive3 archive, String group, String file, int guard) {
        int groupId = archive.getGroupId(group, 0);
        if (groupId < 0) {
            return null;
        }
        int fileId = archive.getFileId(groupId, file, 0);
        if (fileId < 0 || !IndexedSprite.decode(archive, groupId, fileId, guard)) {
            return null;
        }
        // The decoded sprites are read back from HintArrow.takeRecords, so this read has to follow
        // the successful decode directly.
        return HintArrow.takeRecords((short) 0)[0];
    }
}
