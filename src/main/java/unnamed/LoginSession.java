package unnamed;

/**
 * The session the client holds while logged in: the client sets its field at login and clears it
 * at logout, so a non-null one means a player is logged in.
 */
public class LoginSession {
}
