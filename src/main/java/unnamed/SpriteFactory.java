/*
 * A plain record of five int fields plus one shared AudioWorker, with no behaviour of its own.
 */
package unnamed;

/**
 * One entry of a change log of slot ranges: its kind, the range keys and two values. Also holds
 * the sound worker that WorldEntry starts.
 */
public class SpriteFactory {
	static AudioWorker audioWorker;

	int kind;
	int keyA;
	int keyB;
	int value;
	int extra;
}
