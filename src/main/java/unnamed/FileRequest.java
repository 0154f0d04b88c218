/*
 * A ListNode with no behaviour of its own; the pump that owns the request fills and reads its
 * three fields.
 */
package unnamed;

/**
 * One file request of the update-server pump: owner receives the data, expectedCrc is checked
 * once every byte has arrived, and padding is the number of spare bytes reserved past the data.
 * The key (group << 16) + file is the node's hash.
 */
public class FileRequest extends ListNode {
	ByteStream owner;
	int expectedCrc;
	int padding;

	FileRequest() {
	}
}
