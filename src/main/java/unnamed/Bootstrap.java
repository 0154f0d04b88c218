package unnamed;

/**
 * The remembered username of the login screen: the reset of the login fields empties it, and while
 * it is set (and remembering is on) the focus starts on the password. The password and the focused
 * field are ChatStore's (password, currentField), which the login box draws.
 */
public class Bootstrap {

    static String username;
}
