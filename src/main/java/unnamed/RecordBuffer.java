package unnamed;

/**
 * A record buffer handed out for an archive index (BitFlags.fetchRecord); a new one starts empty.
 */
public class RecordBuffer {
}
