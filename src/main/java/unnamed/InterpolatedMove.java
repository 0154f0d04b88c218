/*
 * Moves a position along a straight path from a start to an end over a span of time, turning the
 * orientation the shorter way. Each draw override copies origin into startPos and pool.position
 * into endPos, and sets startTime and duration from the given time and pool.count. testRegion,
 * checkBounds, hitTest and testScaled then write the in-between position for a given time into out
 * and report whether the end is reached, so a draw override must run first. applyValue, setOffset
 * and setRange move both endpoints together. The static helpers hold the interpolation math and a
 * camera angle adjustment.
 */
package unnamed;

public class InterpolatedMove extends SoundSink {

	static final int LIMIT = 79;
	public static final int PUBLIC_FLAG = 49;
	static final int DEFAULT_SPEED = 33;
	/**
	 * Allocated once here and refilled in place by Position.copyFrom on every draw override.
	 */
	final Position startPos = new Position();
	final Position endPos = new Position();
	int startTime = 0;
	static final int DEFAULT_STEPS = 10;
	int duration = 0;

	InterpolatedMove() {
	}

	@Override
	void drawIcon(Position origin, Pool pool, int time) {
		Position.copyFrom(this.startPos, origin, -885555402);
		Position.copyFrom(this.endPos, pool.position, 1688535701);
		this.startTime = 703774965 * (time - 1);
		this.duration = pool.count * 2027436095 + 1153684339;
	}

	@Override
	void drawLayer(Position origin, Pool pool, int time, int dummy) {
		try {
			Position.copyFrom(this.startPos, origin, -228919343);
			Position.copyFrom(this.endPos, pool.position, 1833382775);
			this.startTime = 703774965 * (time - 1);
			this.duration = pool.count * 2027436095 + 1153684339;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sf.ao(" + ')');
		}
	}

	@Override
	boolean testRegion(Position out, int time, int unused, int dummy) {
		try {
			// When the stored start is already at or past the stored end value, there is no span
			// to divide, so the end position is written directly and the move counts as finished.
			if(this.startTime * 1133767517 >= 160809243 * this.duration) {
				if(dummy != 1273879843) {
					throw new IllegalStateException();
				} else {
					Position.copyFrom(out, this.endPos, -1047466615);
					return true;
				}
			} else {
				// inverseLerp places time between the start and end values; the resulting fraction
				// drives the interpolation, and a value of 1 or more ends the move.
				float fraction = SpriteUtil.inverseLerp(time, 1133767517 * this.startTime, this.duration * 160809243, 1600867997);
				StringUtils.interpolate(this.startPos, this.endPos, fraction, out, 1879498576);
				boolean done;
				if(fraction >= 1.0F) {
					if(dummy != 1273879843) {
						throw new IllegalStateException();
					}

					done = true;
				} else {
					done = false;
				}

				return done;
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sf.ai(" + ')');
		}
	}

	static final int approachAngle(int angle, short dummy) {
        try {
            // Angles more than 8192 units from the camera target field are moved by one step of
            // ClientState2.bufferCapacity toward that target: up when angle is below it, down
            // otherwise. For example, angle 20000 against a target of 1000 is moved down once.
            if (Math.abs(angle - PackedInt.readFieldOf(client.cameraTarget, -103067554)) > 8192) {
                if (dummy >= 255) {
                    throw new IllegalStateException();
                }
                return angle + ClientState2.bufferCapacity(-525823533) * (angle < PackedInt.readFieldOf(client.cameraTarget, 971157207) ? 1 : -1);
            }
            return angle;
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "sf.bu(" + ')');
        }
    }

    /**
     * Clamps interpolation to 0..1, so out-of-range values pin the result to an endpoint; the
     * caller's variable is unaffected because only the local parameter changes.
     */
    public static void interpolatePosition(Position startPosition, Position endPosition, double interpolation, Position output) {
        // Basic sanity checking
        if (interpolation < 0.0) {
            interpolation = 0.0;
        }
        if (interpolation > 1.0) {
            interpolation = 1.0;
        }

        // Interpolate position
        final int deltaX = endPosition.height * -442347601 - startPosition.height * -442347601;
        final int deltaY = endPosition.y * -836671749 - startPosition.y * -836671749;

        // The cast truncates toward zero, so part of a unit is dropped: 0.5 of a delta of 3 moves
        // by 1.
        final int deltaXInterpolation = (int) (interpolation * (double) deltaX);
        final int deltaYInterpolation = (int) (interpolation * (double) deltaY);
        output.height = (startPosition.height * -442347601 + deltaXInterpolation) * 1699112783;
        output.y = (startPosition.y * -836671749 + deltaYInterpolation) * -1513049037;

        // Interpolate height
        int heightDelta = endPosition.orientation * -402431091 - startPosition.orientation * -402431091 & 0x7FF;
        if (heightDelta > 1024) {
            heightDelta = -(2048 - heightDelta);
        }

        final int heightDeltaInterpolation = (int) ((double) heightDelta * interpolation);
        // The sum is masked back into 0..2047 before it is stored, so crossing the wrap point
        // stays in range.
        output.orientation = ((startPosition.orientation * -402431091 + heightDeltaInterpolation) & 0x7FF) * -1638492347;
    }

    static void interpolateLocation(Position start, Position end, float fraction, Position output) {
        // Same scheme as interpolatePosition, but with float math and Position accessors; the
        // fraction is clamped to 0..1 first.
        float clampedFraction = MathHelper.clampFloat(0.0F, 1.0F, fraction, -1819382642);
        int endX = end.getWorldX(1262582613);
        int startX = start.getWorldX(320368508);
        int deltaX = endX - startX;
        int endY = end.getYRaw((short) 21693);
        int startY = start.getYRaw((short) 30412);
        int deltaY = endY - startY;
        int interpX = (int) ((float) deltaX * clampedFraction);
        int interpY = (int) ((float) deltaY * clampedFraction);
        int posX = start.getWorldX(-212379026) + interpX;
        int posY = start.getYRaw((short) 18150) + interpY;
        output.setPosition(posX, posY, (byte) 120);
        int startHeading = start.getHeight(831783);
        int endHeading = end.getHeight(-265850345);
        int deltaHeadingSigned = endHeading - startHeading & 0x7FF;
        int deltaHeading = deltaHeadingSigned > 1024 ? -(2048 - deltaHeadingSigned) : deltaHeadingSigned;
        int newHeading = start.getHeight(1284857750) + (int) ((float) deltaHeading * clampedFraction);
        Position.setHeightBits(output, newHeading, (byte) 71);
    }

	@Override
	void applyValue(int dx, int dy, int dummy) {
		try {
			// Shifting both endpoints by the same amount moves the whole path without changing the
			// current fraction.
			this.startPos.moveBy(dx, dy, (short)4165);
			this.endPos.moveBy(dx, dy, (short)-2937);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sf.ag(" + ')');
		}
	}

	@Override
	void drawCursor(Position origin, Pool pool, int time) {
		Position.copyFrom(this.startPos, origin, 95672570);
		Position.copyFrom(this.endPos, pool.position, 744613621);
		this.startTime = -1798555052 * (time - 1);
		this.duration = pool.count * 2027436095 + 1044847861;
	}

	@Override
	void drawBorder(Position origin, Pool pool, int time) {
		Position.copyFrom(this.startPos, origin, -94609615);
		Position.copyFrom(this.endPos, pool.position, -1804441029);
		this.startTime = 703774965 * (time - 1);
		this.duration = pool.count * 1667808572 + 1688147218;
	}

	@Override
	void drawOverlay(Position origin, Pool pool, int time) {
		Position.copyFrom(this.startPos, origin, 2044327527);
		Position.copyFrom(this.endPos, pool.position, -843595807);
		this.startTime = 703774965 * (time - 1);
		this.duration = pool.count * 2027436095 + 1153684339;
	}

	@Override
	boolean checkBounds(Position out, int time, int unused) {
		if(this.startTime * 1157533627 >= -345231795 * this.duration) {
			Position.copyFrom(out, this.endPos, 1105948182);
			return true;
		} else {
			float fraction = SpriteUtil.inverseLerp(time, 1190437995 * this.startTime, this.duration * 160809243, 1671545544);
			StringUtils.interpolate(this.startPos, this.endPos, fraction, out, 1921450481);
			return fraction >= 1.0F;
		}
	}

	@Override
	boolean hitTest(Position out, int time, int unused) {
		if(-390360191 * this.startTime >= 160809243 * this.duration) {
			Position.copyFrom(out, this.endPos, -551700333);
			return true;
		} else {
			float fraction = SpriteUtil.inverseLerp(time, 1133767517 * this.startTime, this.duration * -613837361, 1748614025);
			StringUtils.interpolate(this.startPos, this.endPos, fraction, out, 1877063185);
			return fraction >= 1.0F;
		}
	}

	@Override
	void setOffset(int dx, int dy) {
		this.startPos.moveBy(dx, dy, (short)-21867);
		this.endPos.moveBy(dx, dy, (short)-22677);
	}

	public static double progressFraction(double duration, int startValue, int endValue) {
        // Gives how far the value named duration lies from startValue toward endValue: 15 between
        // 10 and 30 gives 0.25. Equal start and end would divide by zero, which testScaled avoids
        // with its earlier check.
        return (duration - startValue) / (endValue - startValue);
    }

	@Override
	void setRange(int dx, int dy) {
		this.startPos.moveBy(dx, dy, (short)-8420);
		this.endPos.moveBy(dx, dy, (short)-8123);
	}

	@Override
	public boolean testScaled(Position out, double progress, int dummy) {
        if (this.startTime * 1133767517 >= this.duration * 160809243) {
            out.assign(this.endPos);
            return true;
        }
        // The fraction is not clamped here, so progress past the end still returns true below,
        // while interpolatePosition pins out to endPos.
        double fraction = progressFraction(progress, 1133767517 * this.startTime, this.duration * 160809243);
        interpolatePosition(this.startPos, this.endPos, fraction, out);
        return fraction >= 1.0D;
    }
}
