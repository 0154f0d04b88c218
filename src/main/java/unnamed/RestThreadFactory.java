/*
 * Creates the threads that run an InputQuery's REST requests. Each thread is named "<outer
 * name>-rest-request-<n>", where n comes from one AtomicInteger that starts at 1 and is shared by
 * all five creation methods. Because getAndIncrement is atomic, concurrent calls never reuse a
 * number. The thread group is fixed once, in the constructor. The class also holds unrelated
 * static helpers: one starts the "scape main" music channel, one looks up a name by its
 * lower-cased key, and one finds a TileScene grid cell.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class RestThreadFactory implements ThreadFactory {
	final ThreadGroup group;
	final AtomicInteger threadCounter;
	final InputQuery outer;
	
	static void startMainScape(byte guard) {
		try {
			// When the remember flag is set, only CurveMode.apply runs. Otherwise the method also
			// opens the Store with a one-element list holding the "scape main" channel.
			if (VolumePreferences.isRememberStatic(MathUtils4.preferences, 1994614859)) {
				// In the remember branch, any non-negative guard throws IllegalStateException
				// before CurveMode.apply is called.
				if (guard >= 0) {
					throw new IllegalStateException();
				}
				CurveMode.apply(0, 0, -1326156595);
			} else {
				CurveMode.apply(0, 0, -1326156595);
				ArrayList list = new ArrayList();
				list.add(new Channel(MusicTracks.archive, "scape main", "", 255, false));
				Store.open(list, 0, 0, 0, 100, false, -1476085212);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qk.bn(" + ')');
		}
	}

	public static String lookupLower(String s, byte guard) {
		try {
			// The key is lower-cased before the lookup, so keys stored in lower case match any
			// capitalisation. A null s throws NullPointerException, which the catch block wraps.
			return (String) NameMapRegistry.names.get(s.toLowerCase());
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qk.ai(" + ')');
		}
	}
	
	public static GridCell findAt(TileScene colorTint, int i, int i2, int i3) {
		if (colorTint == null) {
			return colorTint.getCell(i, i, i);
		}
		// i2 and i3 are shifted by the scene's offset before indexOf. An index that isValidIndex
		// rejects gives null rather than an exception.
		i = colorTint.indexOf(i, i2 + colorTint.offset, i3 + colorTint.offset);
		return colorTint.isValidIndex(i) ? colorTint.cells[i] : null;
	}

	public Thread createThread(Runnable runnable) {
	   // In Thread's constructor a stack size of 0 means no size hint. Daemon threads do not keep
	   // the JVM running, and priority 5 is Thread.NORM_PRIORITY.
	   Thread thread = new Thread(this.group, runnable, this.outer.name + "-rest-request-" + this.threadCounter.getAndIncrement(), (long) 0);
	   thread.setDaemon(true);
	   thread.setPriority(5);
	   return thread;
	}

	RestThreadFactory(InputQuery outer) {
		this.outer = outer;
		this.threadCounter = new AtomicInteger(1);
		SecurityManager securityManager = System.getSecurityManager();
		// With a security manager present, threads join the group it supplies. Otherwise they join
		// the group of the thread that built the factory.
		this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
	}
	
	/**
	 * Static form of the same creation logic. It draws from the given factory's counter, so its
	 * numbers interleave with those of the instance methods.
	 */
	public static Thread createThreadFor(RestThreadFactory restThreadFactory, Runnable runnable) {
		Thread thread = new Thread(restThreadFactory.group, runnable, restThreadFactory.outer.name + "-rest-request-" + restThreadFactory.threadCounter.getAndIncrement(), (long) 0);
		thread.setDaemon(true);
		thread.setPriority(5);
		return thread;
	}
	
	@Override
	public Thread newThread(Runnable runnable) {
		try {
			Thread thread = new Thread(this.group, runnable, this.outer.name + "-rest-request-" + this.threadCounter.getAndIncrement(), (long) 0);
			thread.setDaemon(true);
			thread.setPriority(5);
			return thread;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "qk.newThread(" + ')');
		}
	}
	
	public Thread createThreadAlt(Runnable runnable) {
		Thread thread = new Thread(this.group, runnable, this.outer.name + "-rest-request-" + this.threadCounter.getAndIncrement(), (long) 0);
		thread.setDaemon(true);
		thread.setPriority(5);
		return thread;
	}
	
	public Thread createThreadBase(Runnable runnable) {
		Thread thread = new Thread(this.group, runnable, this.outer.name + "-rest-request-" + this.threadCounter.getAndIncrement(), (long) 0);
	    thread.setDaemon(true);
	    thread.setPriority(5);
	    return thread;
	}
}
