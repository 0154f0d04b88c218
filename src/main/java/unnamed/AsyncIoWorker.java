/*
 * Runs store writes and reads on a background daemon thread that is fed through a shared request
 * queue. Each queue helper builds a Chunk with a key and a SectorStore, plus either the bytes to
 * write or a ByteStream handler. It appends the Chunk under the requestQueue lock, then, under
 * threadLock, starts a new worker thread when the counter tests as zero and resets the counter.
 * The worker loop takes requests from the head of the queue and ends once the counter runs down
 * over idle polls, waking any thread waiting on threadLock. drainCompleted passes finished reads
 * to ByteStream.verifyAndStore, and waitUntilIdle waits on threadLock before emptying both queues.
 */
package unnamed;

// Background worker thread that runs store requests queued by the static helpers.
// - Requests are queued on requestQueue; the worker thread is started when none is active.
// - Request type 0 is a write request and doesn't use the result queue.
// - Request type 1 is a read request; the read data is moved to the result queue.

// thread for async i/o worker - fields + methods
public class AsyncIoWorker implements Runnable {
	/**
	 * Guards activeWorkers and the thread start and stop handshake; waitUntilIdle waits on it and
	 * the worker calls notifyAll on it when it exits.
	 */
	static final Object threadLock;
	
	static final int QUEUE_CAPACITY = 600;
	
	/**
	 * Every shown access to resultQueue also synchronizes on this object, so one lock covers both
	 * queues.
	 */
	static final ListUtil requestQueue = new ListUtil();
	
	static final int POLL_DELAY_MS = 100;
	
	/**
	 * Holds read requests whose data the worker has filled in, until a drain method removes them
	 * and hands each to its handler.
	 */
	static ListUtil resultQueue;
	
	/**
	 * Always tested after multiplying by a constant: zero means a new thread must be started,
	 * enqueues reset it, and each idle poll subtracts from it until the worker exits.
	 */
	static int activeWorkers;
	
	public static final int BUFFER_SIZE = 32768;
	
	static {
		threadLock = new Object();
		resultQueue = new ListUtil();
		activeWorkers = 0;
	}

	// worker run loop
	@Override
	public void run() {
		try {
			try {
				while (true) {
					Chunk job;
					synchronized (requestQueue) {
						// The head is only peeked, so the store call below runs without holding
						// the queue lock and the request stays in place until it is finished.
						job = (Chunk) ListUtil.peekFirst(requestQueue);
					}
					
					if (null != job) {
						// The request kind is read from size scaled by a constant; a scaled 0 is a
						// write and a scaled 1 is a read, and any other value is skipped.
						if (0 == job.size * 1826884187) {
							job.layout.storeRecordChecked((int)job.hash, job.data, job.data.length, 331319023);
							
							synchronized (requestQueue) {
								// Unlinking only after the store call returns means the next peek
								// returns the following request rather than this one again.
								job.unlink();
							}
						} else if (job.size * 1826884187 == 1) {
							// The record read back replaces the Chunk's data field, which
							// drainCompleted later passes to verifyAndStore.
							job.data = job.layout.readRecordChecked((int)job.hash, (byte) 107);
							
							synchronized (requestQueue) {
								resultQueue.addLast(job);
							}
						}
						
						synchronized (AsyncIoWorker.threadLock) {
							// After every handled request the counter is checked; if it is low the
							// worker clears it, wakes waiters and exits, otherwise it is reset to
							// the same value the enqueue helpers use.
							if (1945171415 * activeWorkers <= 1) {
								activeWorkers = 0;

								AsyncIoWorker.threadLock.notifyAll();
								return;
							}
							activeWorkers = -2073389720;
						}
					} else {
						// An empty queue costs one 100 ms sleep and one decrement of the counter,
						// so the thread lingers for several idle polls after the last request
						// before exiting.
						ArrayDefinition.sleep(100L);
						
						synchronized (AsyncIoWorker.threadLock) {
							if (activeWorkers * 1945171415 <= 1) {
								activeWorkers = 0;

								AsyncIoWorker.threadLock.notifyAll();
								return;
							}
							activeWorkers -= 139709927;
						}
					}
				}
			} catch (Exception e) {
				// Any checked or runtime failure in the loop is reported and ends this thread.
				ScriptFile.reportClientError(null, e, -792609796);
				return;
			}
		} catch (RuntimeException e) {
			// Only a RuntimeException thrown by the reporting call itself reaches this wrapper.
			throw ErrorWrapper.wrap(e, new StringBuilder().append("vb.run(").append(')').toString());
		}
	}

	// queue a write request and start the worker thread if needed
	static void queueWrite(int key, byte[] data, SectorStore store) {
		Chunk job = new Chunk();
		// A size of 0 makes the worker treat this Chunk as a write of data under key.
		job.size = 0;
		job.hash = key;
		job.data = data;
		job.layout = store;

		// The request is queued before the thread check, so a newly started worker finds it on its
		// first peek.
		synchronized (requestQueue) {
			requestQueue.addLast(job);
		}
		
		synchronized (AsyncIoWorker.threadLock) {
			// A thread is created only when the counter tests as zero; it is a daemon, so it does
			// not keep the JVM alive, and its priority is set after it starts.
			if (1945171415 * activeWorkers == 0) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			// Resetting the counter even when a worker is already running extends that worker's
			// idle lifetime.
			activeWorkers = -2073389720;
		}
	}
	
	// queue a write request and start the worker thread if needed
	static void queueWriteAsync(int key, byte[] data, SectorStore store) {
		Chunk job = new Chunk();
		job.size = 0;
		job.hash = key;
		job.data = data;
		job.layout = store;
		
		synchronized (requestQueue) {
			requestQueue.addLast(job);
		}
		
		synchronized (AsyncIoWorker.threadLock) {
			if (1945171415 * activeWorkers == 0) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			activeWorkers =  -2073389720;
		}
	}

	// process queue
	public void processQueue() {
		// Runs the same request loop as run, but on the calling thread, with the same
		// counter-based exit.
		try {
			while (true) {
				Chunk job;
				synchronized (requestQueue) {
					job = (Chunk) ListUtil.peekFirst(requestQueue);
				}
				
				if (null != job) {
					if (0 == job.size * 1826884187) {
						job.layout.storeRecordChecked((int)job.hash, job.data, job.data.length, 230740010);
						
						synchronized (requestQueue) {
							job.unlink();
						}
					} else if (job.size * 1826884187 == 1) {
						job.data = job.layout.readRecordChecked((int)job.hash, (byte) 31);
						
						synchronized (requestQueue) {
							resultQueue.addLast(job);
						}
					}
					
					synchronized (AsyncIoWorker.threadLock) {
						if (1945171415 * activeWorkers <= 1) {
							activeWorkers = 0;
							
							AsyncIoWorker.threadLock.notifyAll();
							return;
						}
						activeWorkers = -2073389720;
					}
				} else {
					ArrayDefinition.sleep(100L);
					
					synchronized (AsyncIoWorker.threadLock) {
						if (activeWorkers * 1945171415 <= 1) {
							activeWorkers = 0;

							AsyncIoWorker.threadLock.notifyAll();
							return;
						}
						activeWorkers -= 139709927;
					}
				}
			}
		} catch (Exception e) {
			ScriptFile.reportClientError(null, e, -1209337999);
			return;
		}
	}

	// process queue
	public void processQueueFast() {
		// Same loop as processQueue apart from the constants passed to the store calls and the
		// error report.
		try {
			while (true) {
				Chunk job;
				synchronized (requestQueue) {
					job = (Chunk) ListUtil.peekFirst(requestQueue);
				}
				
				if (null != job) {
					if (0 == job.size * 1826884187) {
						job.layout.storeRecordChecked((int)job.hash, job.data, job.data.length, 1532060070);
						
						synchronized (requestQueue) {
							job.unlink();
						}
					} else if (job.size * 1826884187 == 1) {
						job.data = job.layout.readRecordChecked((int)job.hash, (byte) 10);
						
						synchronized (requestQueue) {
							resultQueue.addLast(job);
						}
					}
					
					synchronized (AsyncIoWorker.threadLock) {
						if (1945171415 * activeWorkers <= 1) {
							activeWorkers = 0;

							AsyncIoWorker.threadLock.notifyAll();
							return;
						}
						activeWorkers = -2073389720;
					}
				} else {
					ArrayDefinition.sleep(100L);
					
					synchronized (AsyncIoWorker.threadLock) {
						if (activeWorkers * 1945171415 <= 1) {
							activeWorkers = 0;

							AsyncIoWorker.threadLock.notifyAll();
							return;
						}
						activeWorkers -= 139709927;
					}
				}
			}
		} catch (Exception e) {
			ScriptFile.reportClientError(null, e, -1618559945);
			return;
		}
	}

	AsyncIoWorker() {
	}

	// worker loop for the given worker
	public static void workerLoop(AsyncIoWorker worker) {
		if (worker == null) {
			worker.processQueueFast();
			return;
		}
		// Same request loop as run, executed on the calling thread.
		try {
			while (true) {
				Chunk job;
				synchronized (requestQueue) {
					job = (Chunk) ListUtil.peekFirst(requestQueue);
				}
				
				if (null != job) {
					if (0 == job.size * 1826884187) {
						job.layout.storeRecordChecked((int)job.hash, job.data, job.data.length, 3552757);
						
						synchronized (requestQueue) {
							job.unlink();
						}
					} else if (job.size * 1826884187 == 1) {
						job.data = job.layout.readRecordChecked((int)job.hash, (byte) 36);
						
						synchronized (requestQueue) {
							resultQueue.addLast(job);
						}
					}
					
					synchronized (AsyncIoWorker.threadLock) {
						if (1945171415 * activeWorkers <= 1) {
							activeWorkers = 0;
							
							AsyncIoWorker.threadLock.notifyAll();
							return;
						}
						activeWorkers = -2073389720;
					}
				} else {
					ArrayDefinition.sleep(100L);
					
					synchronized (AsyncIoWorker.threadLock) {
						if (activeWorkers * 1945171415 <= 1) {
							activeWorkers = 0;

							AsyncIoWorker.threadLock.notifyAll();
							return;
						}
						activeWorkers -= 139709927;
					}
				}
			}
		} catch (Exception e) {
			ScriptFile.reportClientError(null, e, -451802942);
			return;
		}
	}

	// wait for the worker thread, then clear both queues
	public static void waitUntilIdle() {
		synchronized (threadLock) {
			// If the counter tests nonzero, it is set to a fixed value and the caller blocks until
			// a worker's notifyAll; an interrupt just ends the wait.
			if (0 != activeWorkers * -264216131) {
				activeWorkers = 139709927;
			
				try {
					threadLock.wait();
				} catch (InterruptedException e) {
					;
				}
			}
		}
		
		// Both queues are emptied under the shared queue lock, discarding pending writes and
		// undelivered reads.
		synchronized (requestQueue) {
			requestQueue.clear();
			resultQueue.clear();
		}
	}

	// drain completed results
	public static void drainCompleted() {
		// Removes finished reads one at a time under the lock but calls verifyAndStore outside it;
		// returns as soon as resultQueue is empty.
		while (true) {
			Chunk result;
			synchronized (requestQueue) {
				result = (Chunk) resultQueue.removeFirst();
			}
			
			if (result == null) {
				return;
			}
			
			ByteStream.verifyAndStore(result.handler, result.layout, (int)result.hash, result.data, false, 1619409549);
		}
	}

	// queue a write request and start the worker thread if needed
	static void queueWriteDeferred(int key, byte[] data, SectorStore store) {
		Chunk job = new Chunk();
		job.size = 0;
		job.hash = key;
		job.data = data;
		job.layout = store;
		
		synchronized (requestQueue) {
			requestQueue.addLast(job);
		}
		
		synchronized (AsyncIoWorker.threadLock) {
			if (-424048085 * activeWorkers == 0) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			activeWorkers = -2073389720;
		}
	}

	// check exit code
	public static boolean matchesCode(int code, int v) {
		try {
			boolean z;
			
			// Returns true only when code is 18; with code 18 and v equal to the given constant it
			// throws IllegalStateException instead.
			if (18 == code) {
				if (v == -1732186102) {
					throw new IllegalStateException();
				}
				
				z = true;
			} else {
				z = false;
			}
			
			return z;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("vb.ao(").append(')').toString());
		}
	}

	// queue a write request and start the worker thread if needed
	static void queueWriteBuffered(int key, byte[] data, SectorStore store) {
		Chunk job = new Chunk();
		job.size = 0;
		job.hash = key;
		job.data = data;
		job.layout = store;
		
		synchronized (requestQueue) {
			requestQueue.addLast(job);
		}
		
		synchronized (AsyncIoWorker.threadLock) {
			if (1945171415 * activeWorkers == 0) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			activeWorkers =  -2073389720;
		}
	}

	// queue a write request and start the worker thread if needed
	static void queueWritePending(int key, byte[] data, SectorStore store) {
		Chunk job = new Chunk();
		job.size = 0;
		job.hash = key;
		job.data = data;
		job.layout = store;
		
		synchronized (requestQueue) {
			requestQueue.addLast(job);
		}
		
		synchronized (AsyncIoWorker.threadLock) {
			if (1945171415 * activeWorkers == 0) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			activeWorkers =  -2073389720;
		}
	}

	// copy animation state from source to target
	public static void copyTransform(AnimationState target, AnimationState source) {
		if (target == null) {
			target.getCycleCopy();
		}
		
		// The sequence reference is shared between the two states, while the five int fields are
		// copied as values.
		target.sequence = source.sequence;
		target.sequenceId = 1 * source.sequenceId;
		target.frameCycle = 1 * source.frameCycle;
		target.frame = 1 * source.frame;
		target.loopCount = 1 * source.loopCount;
		target.delay = 1 * source.delay;
	}

	// drain completed results
	public static void drainCompletedResults() {
		// Same loop as drainCompleted, differing only in the constant passed to verifyAndStore.
		while (true) {
			Chunk result;
			synchronized (requestQueue) {
				result = (Chunk) resultQueue.removeFirst();
			}
			
			if (result == null) {
				return;
			}
			
			ByteStream.verifyAndStore(result.handler, result.layout, (int)result.hash, result.data, false, -1476813257);
		}
	}

	// queue a write request and start the worker thread if needed
	static void queueWriteNow(int key, byte[] data, SectorStore store) {
		Chunk job = new Chunk();
		job.size = 0;
		job.hash = key;
		job.data = data;
		job.layout = store;
		
		synchronized (requestQueue) {
			requestQueue.addLast(job);
		}
		
		synchronized (AsyncIoWorker.threadLock) {
			if (651842318 * activeWorkers == 0) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			activeWorkers = -2073389720;
		}
	}

	// wait for the worker thread, then clear both queues
	public static void waitUntilIdleAndReset() {
		synchronized (threadLock) {
			// Same wait-then-clear sequence as waitUntilIdle, with different constants in the
			// counter test and assignment.
			if (0 != activeWorkers * -1988718460) {
				activeWorkers = -505098938;
			
				try {
					threadLock.wait();
				} catch (InterruptedException e) {
					;
				}
			}
		}
		
		synchronized (requestQueue) {
			requestQueue.clear();
			resultQueue.clear();
		}
	}

	// queue a read request for the handler
	static void queueHandlerTaskAlt(int key, SectorStore store, ByteStream handler) {
		Chunk task = new Chunk();
		// This size value is meant to test as a read in the worker loop, so the result is queued
		// for the handler rather than written.
		task.size = -734652973;
		task.hash = key;
		task.layout = store;
		// The handler travels with the request so the drain methods can pass the read data back to
		// it.
		task.handler = handler;
		
		synchronized (requestQueue) {
			requestQueue.addLast(task);
		}
		
		synchronized (threadLock) {
			if (0 == 1007184240 * activeWorkers) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			activeWorkers = -2073389720;
		}
	}

	// queue a read request for the handler
	static void queueHandlerTask(int key, SectorStore store, ByteStream handler) {
		Chunk task = new Chunk();
		task.size = -734652973;
		task.hash = key;
		task.layout = store;
		task.handler = handler;
		
		synchronized (requestQueue) {
			requestQueue.addLast(task);
		}
		
		synchronized (threadLock) {
			// Same start-if-idle and counter reset as the write helpers.
			if (0 == 1945171415 * activeWorkers) {
				FontBold.thread = new Thread(new AsyncIoWorker());
				FontBold.thread.setDaemon(true);
				FontBold.thread.start();
				FontBold.thread.setPriority(5);
			}
			activeWorkers = -2073389720;
		}
	}
}
