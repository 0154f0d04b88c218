/*
 * Combines a comparator for PriorityEntry objects with a script opcode handler and a few static
 * helpers. compare, compareByKey, compareItems and compareKeys all order two entries by their
 * sortStampCopy values multiplied by the same long constant, returning 1, -1 or 0. executeOpcode
 * takes operands from the shared ScriptStack int and string stacks and pushes its results there.
 * It keeps the selected clan settings and clan channel in the static fields
 * ErrorPresenter.activeClanSettings and Drawing.activeClanChannel, so reading opcodes act on
 * whatever a select opcode (3800, 3801, 3850, 3851) chose last. Methods that catch
 * RuntimeException rethrow it through ErrorWrapper.wrap with a short tag string.
 */
package unnamed;

import java.util.Comparator;

/**
 * As a raw Comparator, compare accepts any Object; arguments that are not PriorityEntry throw
 * ClassCastException, which compare wraps.
 */
class RtSortComparator implements Comparator {
	static Archive sharedHelper;
	// the textures archive, opened by the loader
	static Archive texturesArchive;
	final ObjectCache outer;
	static final int SORT_FLAG = 1;
	static final int HASH_SEED = 1076101507;

	/**
	 * Returns the same result as compare, but a ClassCastException from the casts propagates
	 * unwrapped because there is no try block here; compareItems behaves the same.
	 */
	public int compareByKey(Object first, Object second) {
		return compareSortValues(this, (PriorityEntry) first, (PriorityEntry) second, 525593302);
	}

	/**
	 * The field is cleared after shutdown, so a second call on the same holder throws
	 * NullPointerException at holder.executor.
	 */
	public static void shutdownExecutor(ExecutorHolder holder) {
		holder.executor.shutdown();
		holder.executor = null;
	}

	// Runs one script opcode on the active node or session; returns 1 when handled, 2 otherwise.
	static int executeOpcode(int opcode, ScriptFile script, boolean flag, int junk) {
		// Most handled opcodes throw IllegalStateException unless junk is -2104270088; like any
		// other RuntimeException here, it is rethrown through ErrorWrapper.wrap.
		try {
			boolean flagValue;
			// Pushes 1 and selects clanSettings as the active node when it exists. Otherwise it
			// pushes 0 and leaves activeClanSettings as it was, so later 38xx opcodes keep reading the
			// earlier node.
			if (opcode == 3800) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				if (AnimThreadFactory.clanSettings != null) {
					if (junk != -2104270088) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 1;
					ErrorPresenter.activeClanSettings = AnimThreadFactory.clanSettings;
				} else {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
				}

				return 1;
			}

			int index;
			if (opcode == 3801) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// Pops a slot index. An index outside clanSettings throws and is wrapped; a null
				// slot pushes 0 without changing the selection.
				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				if (client.clanSettings[index] != null) {
					if (junk != -2104270088) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 1;
					ErrorPresenter.activeClanSettings = client.clanSettings[index];
				} else {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
				}

				return 1;
			}

			if (3802 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// activeClanSettings is dereferenced without a check. If no node was ever selected,
				// NullPointerException reaches the catch below.
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = ErrorPresenter.activeClanSettings.clanName;
				return 1;
			}

			if (3803 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				int[] stack = ScriptStack.intStack;
				// The stack pointer moves before activeClanSettings is read, so a
				// NullPointerException here leaves intSp already changed.
				int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
				if (ErrorPresenter.activeClanSettings.enabled) {
					if (junk != -2104270088) {
						throw new IllegalStateException();
					}

					flagValue = true;
				} else {
					flagValue = false;
				}

				stack[slot] = flagValue ? 1 : 0;
				return 1;
			}

			// Opcodes 3804 to 3807 push joinRank, talkRank, kickRank and lootRank as stored; 3804
			// to 3806 do no junk check.
			if (3804 == opcode) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.joinRank;
				return 1;
			}

			if (3805 == opcode) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.talkRank;
				return 1;
			}

			if (opcode == 3806) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.kickRank;
				return 1;
			}

			if (opcode == 3807) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.lootRank;
				return 1;
			}

			if (opcode == 3809) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.memberCount * 1315458227;
				return 1;
			}

			// Opcodes 3810, 3811, 3813, 3820 and 3822 share this shape: pop an index, then push
			// that element of an array on the active settings; an index outside the array throws
			// ArrayIndexOutOfBoundsException, which is wrapped.
			if (opcode == 3810) {
				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = ErrorPresenter.activeClanSettings.names[index];
				return 1;
			}

			if (3811 == opcode) {
				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.states[index];
				return 1;
			}

			if (3812 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.auxCount * -1510798483;
				return 1;
			}

			if (opcode == 3813) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = ErrorPresenter.activeClanSettings.auxStrings[index];
				return 1;
			}

			if (3814 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// After the pointer change, the three operands are read at offsets 0, 1 and 2 as
				// first, second and third, and getBits' result is pushed.
				ScriptStack.intSp -= -157995609;
				int first = ScriptStack.intStack[ScriptStack.intSp * 1802108485];
				int second = ScriptStack.intStack[1 + ScriptStack.intSp * 1802108485];
				int third = ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 2];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.getBits(first, second, third, -1330165319);
				return 1;
			}

			if (3815 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 383126921 * ErrorPresenter.activeClanSettings.headIndex;
				return 1;
			}

			if (opcode == 3816) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.markIndex * 2003821557;
				return 1;
			}

			if (3817 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// Pops the top string entry, casting it to String, and pushes the int that
				// indexOfName returns; an entry of another type throws ClassCastException, which
				// is wrapped.
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.indexOfName((String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249], 1403493631);
				return 1;
			}

			if (opcode == 3818) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// Works in place: the index is read from the top slot and that same slot is
				// overwritten with getSortedNamesInternal()[index], so intSp does not change.
				ScriptStack.intStack[ScriptStack.intSp * 1802108485 - 1] = ErrorPresenter.activeClanSettings.getSortedNamesInternal(-54030554)[ScriptStack.intStack[1802108485 * ScriptStack.intSp - 1]];
				return 1;
			}

			if (3819 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// Of the two operands, the value at offset 0 becomes requestComponentItem's second
				// argument and the one at offset 1 its first; nothing is pushed.
				ScriptStack.intSp -= -105330406;
				index = ScriptStack.intStack[ScriptStack.intSp * 1802108485];
				RecordComparator.requestComponentItem(ScriptStack.intStack[1802108485 * ScriptStack.intSp + 1], index, 569091215);
				return 1;
			}

			if (opcode == 3820) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.ranks[index];
				return 1;
			}

			if (opcode == 3821) {
				// Of three operands, offset 0 is the index, offset 1 gives enabled only when it is
				// exactly 1 (so 2 or -1 mean false), and offset 2 goes first to queueRequest; no
				// result is pushed.
				ScriptStack.intSp -= -157995609;
				index = ScriptStack.intStack[1802108485 * ScriptStack.intSp];
				boolean enabled = 1 == ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 1];
				ServiceProvider.queueRequest(ScriptStack.intStack[2 + ScriptStack.intSp * 1802108485], index, enabled, 1439960216);
				return 1;
			}

			if (3822 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ErrorPresenter.activeClanSettings.boolFlags[index] ? 1 : 0;
				return 1;
			}

			if (3850 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// Same select-or-push-0 pattern as 3800, applied to Drawing.activeClanChannel.
				if (null != PacketBuffer.pendingClanChannel) {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 1;
					Drawing.activeClanChannel = PacketBuffer.pendingClanChannel;
				} else {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
				}

				return 1;
			}

			if (3851 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				if (client.clanChannels[index] != null) {
					if (junk != -2104270088) {
						throw new IllegalStateException();
					}

					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 1;
					Drawing.activeClanChannel = client.clanChannels[index];
					// Stores the selected index, scaled by a constant, in CachedPoolEntry.counter,
					// which 3859 reads back; 3859 therefore acts on the channel last chosen by
					// 3851, even if 3850 has since changed activeClanChannel. A null slot leaves
					// counter unchanged.
					CachedPoolEntry.counter = 2106181023 * index;
				} else {
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = 0;
				}

				return 1;
			}

			if (3852 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = Drawing.activeClanChannel.name;
				return 1;
			}

			if (opcode == 3853) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Drawing.activeClanChannel.permission;
				return 1;
			}

			if (3854 == opcode) {
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Drawing.activeClanChannel.rank;
				return 1;
			}

			if (opcode == 3855) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Drawing.activeClanChannel.memberCountChecked(-938629422);
				return 1;
			}

			if (3856 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				// Each entry is cast to ChannelMember; any other type in entries throws
				// ClassCastException, which is then wrapped.
				ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = ((ChannelMember) Drawing.activeClanChannel.members.get(index)).key.getDisplayText(-836907115);
				return 1;
			}

			if (3857 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ((ChannelMember) Drawing.activeClanChannel.members.get(index)).rank;
				return 1;
			}

			if (opcode == 3858) {
				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ((ChannelMember) Drawing.activeClanChannel.members.get(index)).world * 637479989;
				return 1;
			}

			if (opcode == 3859) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
				// Pops an index and passes it, together with the channel index that 3851 stored,
				// to loadComponent; nothing is pushed.
				ScriptStack.loadComponent(446436959 * CachedPoolEntry.counter, index, -1166215980);
				return 1;
			}

			if (3860 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// Same pop-string, push-int shape as 3817, looking the name up in the active
				// channel.
				ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = Drawing.activeClanChannel.indexOfDisplayName((String) ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249], -153156899);
				return 1;
			}

			if (3861 == opcode) {
				if (junk != -2104270088) {
					throw new IllegalStateException();
				}

				// Same in-place lookup as 3818, using the channel's sorted member indices.
				ScriptStack.intStack[ScriptStack.intSp * 1802108485 - 1] = Drawing.activeClanChannel.getSortedMemberIndicesChecked(-732948200)[ScriptStack.intStack[1802108485 * ScriptStack.intSp - 1]];
				return 1;
			}

			if (3890 == opcode) {
				int[] stack = ScriptStack.intStack;
				// Pushes 1 or 0 for whether SpriteOrderComparator.cache exists; it reads no clan
				// state, so it works before any select opcode.
				int slot = (ScriptStack.intSp -= 52665203) * 1802108485 - 1;
				if (SpriteOrderComparator.cache != null) {
					if (junk != -2104270088) {
						throw new IllegalStateException();
					}

					flagValue = true;
				} else {
					flagValue = false;
				}

				stack[slot] = flagValue ? 1 : 0;
				return 1;
			} else {
				// Any opcode not matched above, including values inside 3800 to 3890 such as 3808,
				// returns 2 without touching either stack.
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rv.bv(" + ')');
		}
	}

	/**
	 * Object identity with wrapping: two distinct RtSortComparator instances are never equal, even
	 * with the same outer.
	 */
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rv.equals(" + ')');
		}
	}

	/**
	 * A null comparator throws NullPointerException before any comparison; otherwise the
	 * comparator is not used, and the result depends only on the two entries' sortStampCopy
	 * products.
	 */
	public static int compareKeys(RtSortComparator comparator, PriorityEntry first, PriorityEntry second) {
		if (comparator == null) {
			comparator.compareByPriority(first, first);
		}

		if (first.sortStampCopy * -8898485581339110135L > second.sortStampCopy * -8898485581339110135L) {
			return 1;
		} else {
			return first.sortStampCopy * -8898485581339110135L < -8898485581339110135L * second.sortStampCopy ? -1 : 0;
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			return compareSortValues(this, (PriorityEntry) first, (PriorityEntry) second, -1656437422);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rv.compare(" + ')');
		}
	}

	public int compareItems(Object first, Object second) {
		return compareSortValues(this, (PriorityEntry) first, (PriorityEntry) second, -545221726);
	}

	/**
	 * Gives the same result as compareKeys and compareByPriority; exceptions such as
	 * NullPointerException for a null entry propagate unwrapped.
	 */
	int compareLongKeys(PriorityEntry first, PriorityEntry second) {
		if (first.sortStampCopy * -8898485581339110135L > second.sortStampCopy * -8898485581339110135L) {
			return 1;
		} else {
			return first.sortStampCopy * -8898485581339110135L < -8898485581339110135L * second.sortStampCopy ? -1 : 0;
		}
	}

	int compareByPriority(PriorityEntry first, PriorityEntry second) {
		if (first.sortStampCopy * -8898485581339110135L > second.sortStampCopy * -8898485581339110135L) {
			return 1;
		} else {
			return first.sortStampCopy * -8898485581339110135L < -8898485581339110135L * second.sortStampCopy ? -1 : 0;
		}
	}

	RtSortComparator(ObjectCache outer) {
		this.outer = outer;
	}

	/**
	 * Evaluates coefficients[0] + coefficients[1]*x + ... + coefficients[degree]*x^degree by
	 * Horner's rule, starting from the highest coefficient. With {1, 2, 3}, degree 2 and x = 2,
	 * result starts at 3, then becomes 2 + 2*3 = 8, then 1 + 2*8 = 17. Entries above degree are
	 * ignored. Degree 0 returns coefficients[0] without checking junk, while a higher degree
	 * throws unless junk is -716376501. A degree outside the array throws
	 * ArrayIndexOutOfBoundsException, which is wrapped.
	 */
	static float evaluatePolynomial(float[] coefficients, int degree, float x, int junk) {
		try {
			float result = coefficients[degree];

			for (int i = degree - 1; i >= 0; --i) {
				if (junk != -716376501) {
					throw new IllegalStateException();
				}

				result = coefficients[i] + x * result;
			}

			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rv.ao(" + ')');
		}
	}

	/**
	 * Returns the same as equals, but through superEquals, so nothing is wrapped; a null
	 * comparator throws NullPointerException.
	 */
	public static boolean objectEquals(RtSortComparator comparator, Object other) {
		if (comparator == null) {
			comparator.compare(other, other);
		}

		return comparator.superEquals(other);
	}

	/**
	 * A null comparator throws NullPointerException outside the try, so that exception is not
	 * wrapped. When the products differ, junk -1358849515 throws IllegalStateException, which is
	 * wrapped; equal products return 0 for any junk. The three instance callers pass other junk
	 * values, so they never reach that throw.
	 */
	public static int compareSortValues(RtSortComparator comparator, PriorityEntry first, PriorityEntry second, int junk) {
		if (comparator == null) {
			comparator.compareAltKeys(first, first, junk);
		}

		try {
			if (first.sortStampCopy * -8898485581339110135L > second.sortStampCopy * -8898485581339110135L) {
				if (junk == -1358849515) {
					throw new IllegalStateException();
				}

				return 1;
			} else if (first.sortStampCopy * -8898485581339110135L < -8898485581339110135L * second.sortStampCopy) {
				if (junk == -1358849515) {
					throw new IllegalStateException();
				}

				return -1;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rv.ax(" + ')');
		}
	}

	/**
	 * The greater-than test compares first.sortStampCopy with second.sortStamp, while the
	 * less-than test uses sortStamp on both sides. Junk -1358849515 throws when either test
	 * succeeds; otherwise the result is 0.
	 */
	int compareAltKeys(PriorityEntry first, PriorityEntry second, int junk) {
		try {
			if (first.sortStampCopy * -8898485581339110135L > second.sortStamp * -8898485581339110135L) {
				if (junk == -1358849515) {
					throw new IllegalStateException();
				}

				return 1;
			} else if (first.sortStamp * -8898485581339110135L < -8898485581339110135L * second.sortStamp) {
				if (junk == -1358849515) {
					throw new IllegalStateException();
				}

				return -1;
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rv.ax(" + ')');
		}
	}

	/**
	 * Gives objectEquals direct access to Object.equals, bypassing the wrapping override above.
	 */
	private boolean superEquals(Object other) {
		return super.equals(other);
	}
}
