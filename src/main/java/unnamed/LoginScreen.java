/*
 * Stores the page, multiplied, into ChatStore.loginIndex; the guard is not read.
 */
package unnamed;

/**
 * Switches the login box to another page.
 */
public class LoginScreen {

    static void setState(int page, byte guard) {
        ChatStore.loginIndex = page * -1103370413;
    }
}
