/*
 * Reports a connector as not disabled: any non-null argument returns false.
 */
package unnamed;

public interface NullCheck {

    static boolean isDisabled(ServerNameConnector nameConnector) {
        if (nameConnector == null) {
            nameConnector.checkConnection();
        }

        return false;
    }

}
