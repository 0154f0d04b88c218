/*
 * Moves every queued Channel from EntityList.pending to EntityList.active, first giving each one a
 * MidiPlayer picked from MusicSystem.players. Each drain variant loops until pending is empty,
 * drops a null head, and otherwise assigns the stream and adds the node before popping it. The
 * picker prefers a lower scaled count, but a later idle, ready player can take over; it then bumps
 * the winner's count and resets the winner if it is idle and ready.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class AddRequestTask extends Task {
	public static final int PRIORITY = 1;
	static final int DEFAULT = 0;
	@Override
	public boolean drain() {
		while (!EntityList.pending.isEmpty()) {
			// The head is only peeked here and popped after it joins active, so the node stays
			// queued until it has its stream.
			Channel node = (Channel)EntityList.pending.peek();
			if (null == node) {
				EntityList.pending.pop();
			} else {
				node.stream = this.selectNextTask(-1267268236);
				EntityList.active.add(node);
				EntityList.pending.pop();
			}
		}
		return true;
	}
	@Override
	public boolean drainChecked(int check) {
		try {
			while (!EntityList.pending.isEmpty()) {
				// The guard runs once per queued node, so an empty queue returns true whatever
				// check is; otherwise a check at or below this bound throws, and the catch wraps
				// it.
				if (check <= 2083451977) {
					throw new IllegalStateException();
				}

				Channel node = (Channel)EntityList.pending.peek();
				if (null == node) {
					EntityList.pending.pop();
				} else {
					node.stream = this.selectNextTask(-1267268236);
					EntityList.active.add(node);
					EntityList.pending.pop();
				}
			}
	
			return true;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wj.ax(" + ')');
		}
	}
	/**
	 * Makes the same choice as selectNextTask, without the argument checks. With players whose
	 * scaled counts are 5 then 3, the second wins, but a third with scaled count 7 still replaces
	 * it when stateOf is 0 and isReady holds. An empty or all-null list returns null and touches
	 * no count.
	 */
	MidiPlayer selectTask() {
		MidiPlayer best = null;
		for (MidiPlayer candidate : (ArrayList<MidiPlayer>) MusicSystem.players) {
			if (candidate != null && (null == best || -43608483 * best.count > -43608483 * candidate.count || MidiPlayer.stateOf(candidate, (byte)-92) == 0 && candidate.isReady(604944064))) {
				best = candidate;
			}
		}
		if (best != null) {
			best.count += 1010232821;
			if (MidiPlayer.stateOf(best, (byte)17) == 0 && best.isReady(-1321690901)) {
				best.reset(-1027614906);
				best.clearFlags(-2041420087);
				best.clearRange(0, -1433350119);
			}
		}
		return best;
	}
	@Override
	public boolean drainAll() {
		while (!EntityList.pending.isEmpty()) {
			Channel node = (Channel)EntityList.pending.peek();
			if (null == node) {
				EntityList.pending.pop();
			} else {
				node.stream = this.selectNextTask(-1267268236);
				EntityList.active.add(node);
				EntityList.pending.pop();
			}
		}
		return true;
	}
	@Override
	public boolean drainPending() {
		while (!EntityList.pending.isEmpty()) {
			Channel node = (Channel)EntityList.pending.peek();
			if (null == node) {
				EntityList.pending.pop();
			} else {
				node.stream = this.selectNextTask(-1267268236);
				EntityList.active.add(node);
				EntityList.pending.pop();
			}
		}
		return true;
	}
	public AddRequestTask(Task parent) {
		super(parent);
		this.name = "AddRequestTask";
	}
	@Override
	public boolean flushPending() {
		while (!EntityList.pending.isEmpty()) {
			Channel node = (Channel)EntityList.pending.peek();
			if (null == node) {
				EntityList.pending.pop();
			} else {
				node.stream = this.selectNextTask(-1267268236);
				EntityList.active.add(node);
				EntityList.pending.pop();
			}
		}
		return true;
	}
	/**
	 * Any check other than the expected constant throws IllegalStateException as soon as a
	 * non-empty player list is walked, and the catch wraps it with ErrorWrapper.
	 */
	MidiPlayer selectNextTask(int check) {
		try {
			MidiPlayer best = null;
			Iterator iterator = MusicSystem.players.iterator();
	
			while (true) {
				while (iterator.hasNext()) {
					if (check != -1267268236) {
						throw new IllegalStateException();
					}
	
					MidiPlayer candidate = (MidiPlayer)iterator.next();
					if (candidate != null) {
						if (check != -1267268236) {
							throw new IllegalStateException();
						}
	
						if (null != best) {
							if (check != -1267268236) {
								throw new IllegalStateException();
							}
	
							// A candidate that is not lower than the current best replaces it only
							// when its state is 0 and it is ready, so such players win ties and
							// even higher counts.
							if (-43608483 * best.count <= -43608483 * candidate.count) {
								if (check != -1267268236) {
									throw new IllegalStateException();
								}
	
								if (MidiPlayer.stateOf(candidate, (byte)-3) != 0) {
									continue;
								}
	
								if (check != -1267268236) {
									throw new IllegalStateException();
								}
	
								if (!candidate.isReady(-1614876294)) {
									continue;
								}
	
								if (check != -1267268236) {
									throw new IllegalStateException();
								}
							}
						}
	
						best = candidate;
					}
				}
	
				if (best != null) {
					if (check != -1267268236) {
						throw new IllegalStateException();
					}
	
					// The chosen player's count changes on every pick, so the next selection
					// compares against its new count.
					best.count += 1010232821;
					if (MidiPlayer.stateOf(best, (byte)69) == 0) {
						if (check != -1267268236) {
							throw new IllegalStateException();
						}
	
						if (best.isReady(509899552)) {
							if (check != -1267268236) {
								throw new IllegalStateException();
							}
	
							best.reset(-1027614906);
							best.clearFlags(1200380191);
							best.clearRange(0, -1187492856);
						}
					}
				}
	
				return best;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "wj.au(" + ')');
		}
	}

	/**
	 * Forwards guard to drainChecked, so the same bound applies.
	 */
	@Override
	public boolean processTasksChecked(int guard) {
		return this.drainChecked(guard);
	}
}
