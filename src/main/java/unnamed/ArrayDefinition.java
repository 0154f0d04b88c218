/*
 * Holds three parallel key/value tables decoded from an opcode stream, alongside static helpers
 * for sleeping and for editing a linked list of ConfigInfo ranges. The constructor reads one
 * opcode byte at a time until it reads 0. Opcodes 7, 8 and 11 each fill one key array and a value
 * array of the same length. Each value's type is chosen from its key through Checksums.get and
 * read with ValueType.readKeyValue. All six arrays are final and start empty, so a null buffer, or
 * an opcode that never appears, leaves zero-length arrays rather than nulls.
 */
package unnamed;

public class ArrayDefinition extends ListNode {

	public final int[] intKeysC;

	static final int TYPE_INT_B = 11;

	public static Archive3 mapper;

	static LruCache2 cache = new LruCache2(8);

	public final int[] intKeysA;

	public final int[] intKeysB;

	static final int TYPE_OBJ = 7;

	public final Object[] objValuesB;

	public final Object[] objValuesA;

	public final Object[] objValuesC;

	public static int getHashSecondary(ClientEventBuffer event) {
		return event.extraValue * -1534551959;
	}

	static final int TYPE_HEADER = 8;

	/**
	 * A duration of zero or less returns at once. An InterruptedException from Thread.sleep is
	 * caught and dropped, so the call can end early and does not pass the interrupt on.
	 */
	public static final void sleep(long millis) {
		try {
			if (millis <= 0L) {
				return;
			}
			// A multiple of 10 is slept as two parts whose sum is the full duration: 20 ms becomes
			// 19 ms and then 1 ms. Any other value is slept in one call.
			if (millis % 10L == 0L) {
				long firstPart = millis - 1L;
				try {
					Thread.sleep(firstPart);
				} catch (InterruptedException ignored) {
				}
				try {
					Thread.sleep(1L);
				} catch (InterruptedException ignored) {
				}

			} else {
				try {
					Thread.sleep(millis);
				} catch (InterruptedException ignored) {
				}
			}
		} catch (RuntimeException exception) {
			// Any RuntimeException is rethrown through ErrorWrapper.wrap with a tag naming this
			// method.
			throw ErrorWrapper.wrap(exception, "ph.ax(" + ')');
		}
	}

	// Inserts the range [low, high], splitting off the parts of existing ranges that overlap it.
	public static ConfigInfo createConfigInfo(ConfigInfo head, int low, int high, int valueA, int valueB, int hash) {
		try {
			// Points at the last node kept in the list, which is the predecessor used when
			// unlinking or relinking; it stays null while the head itself is being replaced.
			ConfigInfo firstContaining = null;
			for (ConfigInfo newHead = head; newHead != null; newHead = newHead.next) {
				if (hash <= -1575803033) {
					throw new IllegalStateException();
				}
				// A node overlaps the new range when its high is at or above low and its low is at
				// or below high. Such a node is unlinked, and only its parts outside [low, high]
				// are put back, each keeping the node's valueA and valueB.
				if (newHead.high * -851026591 >= low) {
					if (hash <= -1575803033) {
						throw new IllegalStateException();
					}
					if (1103164617 * newHead.low <= high) {
						if (firstContaining != null) {
							if (hash <= -1575803033) {
								throw new IllegalStateException();
							}
							firstContaining.next = newHead.next;
						} else {
							head = newHead.next;
						}
						if (newHead.low * 1103164617 < low) {
							if (hash <= -1575803033) {
								throw new IllegalStateException();
							}
							// This is the part below low. Example: an existing [0,10] with new
							// [3,5] leaves [0,2] here and [6,10] from the block further down.
							ConfigInfo lowerPart = new ConfigInfo(1103164617 * newHead.low, low - 1, -1528417329 * newHead.valueA, -635175423 * newHead.valueB);
							if (firstContaining != null) {
								if (hash <= -1575803033) {
									throw new IllegalStateException();
								}
								lowerPart.next = firstContaining.next;
							} else {
								lowerPart.next = head;
							}
							if (firstContaining != null) {
								if (hash <= -1575803033) {
									throw new IllegalStateException();
								}
								firstContaining.next = lowerPart;
							} else {
								head = lowerPart;
							}
							firstContaining = lowerPart;
						}
						if (newHead.high * -851026591 > high) {
							if (hash <= -1575803033) {
								throw new IllegalStateException();
							}
							ConfigInfo upperPart = new ConfigInfo(1 + high, newHead.high * -851026591, -1528417329 * newHead.valueA, newHead.valueB * -635175423);
							if (firstContaining != null) {
								if (hash <= -1575803033) {
									throw new IllegalStateException();
								}
								upperPart.next = firstContaining.next;
							} else {
								upperPart.next = head;
							}
							if (null != firstContaining) {
								if (hash <= -1575803033) {
									throw new IllegalStateException();
								}
								firstContaining.next = upperPart;
							} else {
								head = upperPart;
							}
							firstContaining = upperPart;
						}
						// The predecessor is already the last piece put back, or unchanged when no
						// piece was kept, so the usual update below is skipped.
						continue;
					}
				}
				firstContaining = newHead;
			}
			// The second pass inserts the new range after the last node whose low is at or below
			// the new low. With [0,2] and [6,10] left from the example above, [3,5] goes between
			// them.
			ConfigInfo insertAfter = null;
			ConfigInfo cursor = head;
			while (true) {
				if (cursor != null) {
					if (1103164617 * cursor.low <= low) {
						insertAfter = cursor;
						cursor = cursor.next;
						continue;
					}
					if (hash <= -1575803033) {
						throw new IllegalStateException();
					}
				}
				ConfigInfo inserted = new ConfigInfo(low, high, valueA, valueB);
				if (insertAfter != null) {
					inserted.next = insertAfter.next;
				} else {
					inserted.next = head;
				}
				if (insertAfter != null) {
					if (hash <= -1575803033) {
						throw new IllegalStateException();
					}
					insertAfter.next = inserted;
				} else {
					head = inserted;
				}
				break;
			}
			// The head can change, either through removal or through insertion at the front, so
			// callers must use the returned node as the new list head.
			return head;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "ph.ai(" + ')');
		}
	}

	public static KitDefinition getWidgetDef(PlayerAppearance path, int index) {
		if (path == null) {
			path.validate();
		}
		return Definitions.getDefinition(index - 256, 1927143582);
	}

	ArrayDefinition(PacketBuffer buffer, int check) {
		int[] keysA = new int[0];
		int[] keysB = new int[0];
		int[] keysC = new int[0];
		Object[] valuesA = new Object[0];
		Object[] valuesB = new Object[0];
		Object[] valuesC = new Object[0];
		// A null buffer, or a buffer with null data, skips decoding entirely.
		if (null != buffer && buffer.data != null) {
			while (true) {
				int opcode = buffer.readUnsignedByte(1796293074);
				if (opcode == 0) {
					break;
				}
				// Each entry is a smart-encoded key followed by its typed value. If the same
				// opcode appears again, the new arrays replace the earlier ones. An unrecognised
				// opcode reads nothing more and the loop moves on to the next byte.
				if (opcode == ArrayDefinition.TYPE_OBJ) {
					keysA = new int[buffer.readUnsignedShort(-284563019)];
					valuesA = new Object[keysA.length];
					for (int idx = 0; idx < keysA.length; ++idx) {
						keysA[idx] = buffer.readSmart((byte) -25);
						valuesA[idx] = ValueType.readKeyValue(Checksums.get(keysA[idx], (byte) 14), buffer, 1973323003);
					}
				} else if (opcode == ArrayDefinition.TYPE_HEADER) {
					keysB = new int[buffer.readUnsignedShort(-284563019)];
					valuesB = new Object[keysB.length];
					for (int idx = 0; idx < keysB.length; ++idx) {
						keysB[idx] = buffer.readSmart((byte) 101);
						valuesB[idx] = ValueType.readKeyValue(Checksums.get(keysB[idx], (byte) 14), buffer, 1391714985);
					}
				} else if (ArrayDefinition.TYPE_INT_B == opcode) {
					keysC = new int[buffer.readUnsignedShort(-284563019)];
					valuesC = new Object[keysC.length];
					for (int idx = 0; idx < keysC.length; ++idx) {
						keysC[idx] = buffer.readSmart((byte) -53);
						valuesC[idx] = ValueType.readKeyValue(Checksums.get(keysC[idx], (byte) 14), buffer, 669056450);
					}
				}
			}
		}
		this.intKeysA = keysA;
		this.intKeysB = keysB;
		this.intKeysC = keysC;
		this.objValuesA = valuesA;
		this.objValuesB = valuesB;
		this.objValuesC = valuesC;
	}

	public static final void sleepMillis(long millis) {
		sleep(millis);
	}
}
