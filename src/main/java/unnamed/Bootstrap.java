package unnamed;

/**
 * The login screen's entered credentials and the field that has focus.
 */
public class Bootstrap {

    static String username;

    static String password;

    /**
     * The focused login field, stored multiplied by a constant: 0 is the username field.
     */
    static int loginField;

    static void setPassword(String value) {
        password = value;
    }
}
