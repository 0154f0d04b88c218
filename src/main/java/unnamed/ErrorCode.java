/*
 * Defines a fixed set of seventeen error outcomes. Each has a numeric code, a name matching its
 * constant and a level equal to its declaration position, 0 to 16; the codes also cover 0 to 16,
 * each exactly once. code and level are stored multiplied by constants, and the getters multiply
 * level by other constants. values and allCodes list the same codes in one fixed order that
 * differs from declaration order, and hashScaled is a separate angle helper.
 */
package unnamed;

public class ErrorCode {

    ErrorCode(int code, String name, int level) {
        this.code = code * -1673227347;
        this.name = name;
        this.level = level * 446536415;
    }

    /**
     * Codes are not in declaration order, but levels are, so AUTH_REQUIRED has level 0 and
     * UNKNOWN_ERROR level 16.
     */
    static final ErrorCode AUTH_REQUIRED = new ErrorCode(12, "AUTH_REQUIRED", 0);
    static final ErrorCode SESSION_EXPIRED = new ErrorCode(16, "SESSION_EXPIRED", 1);
    static final ErrorCode SESSION_CHARACTER_MISMATCH = new ErrorCode(13, "SESSION_CHARACTER_MISMATCH", 2);
    static final ErrorCode NOT_MEMBER = new ErrorCode(7, "NOT_MEMBER", 3);
    static final ErrorCode INSUFFICIENT_SKILL = new ErrorCode(14, "INSUFFICIENT_SKILL", 4);
    static final ErrorCode BANNED = new ErrorCode(3, "BANNED", 5);
    static final ErrorCode ADMIN = new ErrorCode(11, "ADMIN", 6);
    static final ErrorCode COOLDOWN = new ErrorCode(9, "COOLDOWN", 7);
    static final ErrorCode BAD_NAME_COOLDOWN = new ErrorCode(0, "BAD_NAME_COOLDOWN", 8);
    static final ErrorCode INVALID_NAME = new ErrorCode(15, "INVALID_NAME", 9);
    static final ErrorCode FILTERED_NAME = new ErrorCode(1, "FILTERED_NAME", 10);
    static final ErrorCode NAME_UNAVAILABLE = new ErrorCode(2, "NAME_UNAVAILABLE", 11);
    static final ErrorCode EVENT_CLOSED = new ErrorCode(10, "EVENT_CLOSED", 12);
    static final ErrorCode RATE_LIMITED = new ErrorCode(8, "RATE_LIMITED", 13);
    static final ErrorCode WAITING_ROOM_COOKIE_REQUIRED = new ErrorCode(4, "WAITING_ROOM_COOKIE_REQUIRED", 14);
    static final ErrorCode SERVICE_UNAVAILABLE = new ErrorCode(6, "SERVICE_UNAVAILABLE", 15);
    static final ErrorCode UNKNOWN_ERROR = new ErrorCode(5, "UNKNOWN_ERROR", 16);
    final int code;
    final String name;
    final int level;
    /**
     * getLevel, getLevelAlt and getLevelChecked return the same product; getScore and getWeight
     * use different multipliers, so they give different numbers for the same level.
     */
    int getLevel() {
        return level * 1811718431;
    }

    int getLevelAlt() {
        return level * 1811718431;
    }

    static final int DEFAULT_SLOT = 103;
    static final int SLOT_LIMIT = 2;
    static byte[][] tables;

    // Converts radians to 14-bit angle units (16384 per full turn).
    public static int hashScaled(double d) {
        try {
            // The cast truncates toward zero before masking.
            int i = (int) (d * 2607.5945876176133d);
            // The mask keeps the low 14 bits, so negative or over-range angles wrap into 0 to
            // 16383; for example, a product of -1 becomes 16383 and 16384 becomes 0.
            return i & '\u3fff';
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "tg.ao(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so callers may reorder it freely; allCodes returns the same
     * order.
     */
    static ErrorCode[] values() {
        return new ErrorCode[]{BANNED, INVALID_NAME, EVENT_CLOSED, UNKNOWN_ERROR, FILTERED_NAME, SERVICE_UNAVAILABLE,
                WAITING_ROOM_COOKIE_REQUIRED, INSUFFICIENT_SKILL, NOT_MEMBER, ADMIN, BAD_NAME_COOLDOWN, COOLDOWN,
                SESSION_EXPIRED, NAME_UNAVAILABLE, RATE_LIMITED, SESSION_CHARACTER_MISMATCH, AUTH_REQUIRED};
    }

    static ErrorCode[] allCodes() {
        return new ErrorCode[]{BANNED, INVALID_NAME, EVENT_CLOSED, UNKNOWN_ERROR, FILTERED_NAME, SERVICE_UNAVAILABLE,
                WAITING_ROOM_COOKIE_REQUIRED, INSUFFICIENT_SKILL, NOT_MEMBER, ADMIN, BAD_NAME_COOLDOWN, COOLDOWN,
                SESSION_EXPIRED, NAME_UNAVAILABLE, RATE_LIMITED, SESSION_CHARACTER_MISMATCH, AUTH_REQUIRED};
    }

    int getScore() {
        return level * 1689095809;
    }

    int getLevelChecked(byte b2) {
        try {
            return level * 1811718431;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "tg.ao(" + ')');
        }
    }

    int getWeight() {
        return level * 735660085;
    }
}
