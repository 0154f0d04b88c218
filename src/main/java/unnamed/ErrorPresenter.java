package unnamed;

/**
 * Holds the clan settings the clan settings script ops (3800 on) act on; the select ops set it.
 */
public class ErrorPresenter {
	static ClanRoster activeNode;
}
