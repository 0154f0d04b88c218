package unnamed;

/**
 * What a text entry (TextEntryBase) belongs to; the entries hold it for their owner and read
 * nothing from it.
 */
public interface TextHost {
}
