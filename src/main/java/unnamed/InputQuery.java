/*
 * Each InputQuery owns a thread pool with a bounded queue and threads from RestThreadFactory;
 * submit, execute and request all wrap the executor's Future in a PendingRequest. The static open
 * count is guarded by the class lock: the constructor raises it, the first close lowers it, and
 * isActive reads it. setupCamera is separate camera arithmetic that does not touch the pool.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A named pool of threads that runs web-service requests. Each submitted HttpCall comes back as a
 * PendingRequest that holds the reply once the call has finished. open counts the pools not yet
 * closed.
 */
public class InputQuery {
	static final int QUEUE_SIZE = 100;
	static int open = 0;

	final String name;
	final ExecutorService executor;

	public InputQuery(String name, int coreThreads, int maxThreads) {
		this.name = name;
		// A keep-alive of 0 ends extra threads as soon as they are idle, and with the bounded
		// queue the pool grows past coreThreads only once 100 calls are waiting; with maxThreads
		// busy and the queue full, a submission throws RejectedExecutionException.
		this.executor = new ThreadPoolExecutor(coreThreads, maxThreads, 0L, TimeUnit.MILLISECONDS, new ArrayBlockingQueue(QUEUE_SIZE), new RestThreadFactory(this));
		synchronized (InputQuery.class) {
			++open;
		}
	}

	public PendingRequest submit(HttpCall call, int unused) {
		// After close, the executor rejects new calls, so this throws RejectedExecutionException.
		return new PendingRequest(this.executor.submit(call));
	}

	public PendingRequest execute(HttpCall call, int unused) {
		return this.submit(call, unused);
	}

	public PendingRequest request(HttpCall call, int unused) {
		return this.submit(call, unused);
	}

	/**
	 * Stops taking requests; requests already running finish on their threads.
	 */
	public static void close(InputQuery query, int unused) {
		// The isShutdown check makes repeated close calls lower open only once per pool.
		if (!query.executor.isShutdown()) {
			query.executor.shutdown();
			synchronized (InputQuery.class) {
				--open;
			}
		}
	}

	/**
	 * True while any request pool is open.
	 */
	static boolean isActive(byte unused) {
		synchronized (InputQuery.class) {
			return open > 0;
		}
	}

	/**
	 * Places the camera distance away from the focus point (x, height, z), turned by pitch and
	 * yaw (2048 units to a turn; height grows downwards, so a positive pitch lifts the camera),
	 * and points it back at the focus.
	 */
	static void setupCamera(int focusX, int focusHeight, int focusZ, int pitch, int yaw, int distance, int viewHeight, byte unused) {
		double pitchAngle = (double) pitch * Math.PI / 1024.0D;
		double yawAngle = (double) yaw * Math.PI / 1024.0D;
		// Example: pitch 256 is an eighth of a turn, pi/4; with distance 1000 and yaw 0,
		// horizontal and offsetHeight are both about 707, so the camera sits 707 back on z and 707
		// below focusHeight in value.
		double horizontal = (double) distance * Math.cos(pitchAngle);
		int offsetHeight = (int) ((double) distance * Math.sin(pitchAngle));
		int offsetX = (int) (horizontal * Math.sin(yawAngle));
		int offsetZ = (int) (horizontal * Math.cos(yawAngle));
		ViewportInfo.cameraX = (focusX - offsetX) * 6574701;
		UrlResource.stateCount = (focusHeight - offsetHeight) * 983945105;
		HealthBar.cameraZ = (focusZ - offsetZ) * 1231979961;
		// client receives the raw pitch and yaw units, not the radian values.
		client.cameraPitch.set(pitch, (byte) 0);
		client.cameraYaw.set(yaw, (byte) 0);
	}
}
