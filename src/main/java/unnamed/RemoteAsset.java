/*
 * Tracks one remote sprite: a fetch request submitted at construction (or passed in) and the
 * sprite decoded from its data. The resolve methods poll the request, and only once
 * isOutdatedCheck reports it as finished do they decode any data it holds into resolved and drop
 * the request. After that, calls return the cached sprite, or null if the request gave no data.
 * The static helpers wrap a RuntimeException with a fixed label through ErrorWrapper.
 */
package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

public class RemoteAsset {

    /**
     * Cached decoded sprite; once it is non-null, every resolve method returns it without touching
     * pending.
     */
    Sprite resolved;
    /**
     * Outstanding request; null after a malformed URL, or once a finished request has been
     * consumed, whether or not it held data.
     */
    UrlResource pending;

    /**
     * Returns Features.check on p1 with a fixed second argument; p2 plays no part.
     */
    public static int lookup(int p1, int p2) {
        try {
            return Features.check(p1, 621037497);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.ax(").append(')').toString());
        }
    }

    /**
     * Static counterpart of resolveFor that works on target's fields through the same steps and
     * tag checks.
     */
    public static Sprite resolveOf(RemoteAsset target, int tag) {
        if (target == null) {
            return target.resolveFor(tag);
        } else {
            try {
            if(target.resolved == null) {
                if(tag == 1802108485) {
                    throw new IllegalStateException();
                }
                if(null != target.pending) {
                    if(tag == 1802108485) {
                        throw new IllegalStateException();
                    }
                    if (target.pending.isOutdatedCheck((byte) 69)) {
                        if(tag == 1802108485) {
                            throw new IllegalStateException();
                        }
                        if (UrlResource.getDataOf(target.pending, 1493385083) != null) {
                            if(tag == 1802108485) {
                                throw new IllegalStateException();
                            }
                            target.resolved = ModelDecoder.decode(UrlResource.getDataOf(target.pending, -683914624), -20327685);
                        }
                        // Cleared even when the data was null, so later calls find both fields
                        // null and return null without polling again.
                        target.pending = null;
                    }
                }
            }

            return target.resolved;
        }   catch(RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.ax(").append(')').toString());
            }
        }
    }

    /**
     * b does not affect the result; a RuntimeException from the dot product is rethrown wrapped
     * with a fixed label.
     */
    static final float vectorLength(Quaternion vector, byte b) {
        try {
            // Square root of Quaternion.dot of the vector with itself, narrowed to float.
            return (float)Math.sqrt(Quaternion.dot(vector, vector, 907117904));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.ai(").append(')').toString());
        }
    }

    public static ItemType decodeIndex(PlayerEntity player, int i) {
        if(player == null) {
            player.scanClanMemberRoster();
        }

        // The index is shifted down by 2048 before the archive lookup, so i = 2050 reads entry 2.
        return Archive.getEntry(i-2048,(byte) 117);
    }

    // Decodes the fetched data once the pending request is done, then drops the request.
    Sprite resolve() {
        // Short-circuit order keeps the request from being polled once a sprite is cached, and
        // checks that it has finished before its data is read.
        if (null == resolved && null != pending && pending.isOutdatedCheck((byte) 55)) {
            if (UrlResource.getDataOf(pending, -1291209119) != null) {
                resolved = ModelDecoder.decode(UrlResource.getDataOf(pending, -79857473), -2101216202);
            }
            pending = null;
        }
        return resolved;
    }

    /**
     * Same polling as resolve, but throws IllegalStateException when tag is 1802108485 at any
     * check it reaches.
     */
    Sprite resolveFor(int tag) {
        try {
        if(null == resolved) {
            if(tag == 1802108485) {
                throw new IllegalStateException();
            }
            if(null != pending) {
                if(tag == 1802108485) {
                    throw new IllegalStateException();
                }
                if (pending.isOutdatedCheck((byte) 69)) {
                    if(tag == 1802108485) {
                        throw new IllegalStateException();
                    }
                    if (UrlResource.getDataOf(pending, 1493385083) != null) {
                        if(tag == 1802108485) {
                            throw new IllegalStateException();
                        }
                        resolved = ModelDecoder.decode(UrlResource.getDataOf(pending, -683914624), -20327685);
                    }
                    pending = null;
                }
            }
        }

        return resolved;
    }   catch(RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ln.ax(").append(')').toString());
        }
    }



    /**
     * Submits a fetch for url through resourceManager; if the URL cannot be parsed, pending stays
     * null and resolving yields null.
     */
    RemoteAsset(String url, HttpFetcher resourceManager) {
        try {
            pending = resourceManager.submit(new URL(url), (byte) -94);
        } catch (MalformedURLException e) {
            pending = null;
        }
    }

    RemoteAsset(UrlResource pending) {
        this.pending = pending;
    }


    public static final int MAX_SIZE = 256;
    static final int STEP = 3;
    static final int LIMIT_A = 6;
    static final int LIMIT_B = 34;
    static final int RETRY_COUNT = 4;
    /**
     * Evaluates to 90 * 24 = 2160.
     */
    static final int TIMEOUT = 90 * 24;

}
