/*
 * A single field holding the fetched page, null until it is set.
 */
package unnamed;

/**
 * Holds the page of messages last fetched.
 */
public class MessageHolder {

    PageData pageData;
}
