/*
 * Keeps, in one static field, the most recently received list of trade events for any reader.
 */
package unnamed;

/**
 * Holds the grand exchange trade history last received: a NodeList of OfferEvent events
 * (buyer name, previous name, world, time and offer), or null before any arrives.
 */
public class OfferHistory {
	static NodeList events;
}
