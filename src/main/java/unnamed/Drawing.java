package unnamed;

/**
 * Holds the clan channel the clan channel script ops (3850 on) act on; the select ops set it from
 * the pending channel or from the client's channels.
 */
public class Drawing {
	static ClanChannelImpl activeSession;
}
