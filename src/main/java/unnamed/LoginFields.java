package unnamed;

/**
 * The authenticator code typed on the login screen.
 */
public class LoginFields {

    static String authCode = "";
}
