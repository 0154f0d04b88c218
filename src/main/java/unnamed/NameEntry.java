/*
 * Holds a required current name key and an optional previous name key, and exposes them through
 * RuneLite's Nameable interface. Ordering, through compareTo and every compare variant, delegates
 * to the current key's compareKeys, so an entry whose name was never assigned cannot be compared.
 * Of the setters, only setNamePair posts a NameableNameChanged event through the client callbacks;
 * assignNames, assignNamesChecked and setNames update silently. Text getters return an empty
 * string for a missing key, while getPrevName returns null.
 */
package unnamed;

import net.runelite.api.Nameable;
import net.runelite.api.events.NameableNameChanged;

public class NameEntry implements Comparable, Nameable {
	TextKey name;
	TextKey prevName;
	public static final String DATE_NOT_VALID = "Date not valid.";

	NameEntry() {
	}

	public static void setNames(NameEntry entry, TextKey name, TextKey prevName) {
		if (entry == null) {
			// A null entry throws NullPointerException here, before the name check.
			entry.getPrevNameRef();
		}
		if (null == name) {
			throw new NullPointerException();
		} else {
			entry.name = name;
			entry.prevName = prevName;
		}
	}

	public TextKey getNameObj(byte dummy) {
		try {
			return this.name;
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sc.bd(" + ')');
		}
	}

	public int compareNames(Object other) {
		// The cast throws ClassCastException for anything that is not a NameEntry.
		return this.compareName((NameEntry) other, 1028001025);
	}

	public String getNameText(int dummy) {
		try {
			if (this.name == null) {
				if (dummy >= 1859476367) {
					throw new IllegalStateException();
				}
				return "";
			} else {
				return this.name.getDisplayText(-1873371888);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sc.bw(" + ')');
		}
	}

	public String getPrevNameText(byte dummy) {
		try {
			if (null == this.prevName) {
				return "";
			} else {
				return this.prevName.getDisplayText(-968688596);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sc.bj(" + ')');
		}
	}

	void setNamePair(TextKey nameKey, TextKey prevNameKey, int dummy) {
		try {
			if (null == nameKey) {
				throw new NullPointerException();
			} else {
				this.name = nameKey;
				this.prevName = prevNameKey;
				// Posted only after both fields are set, so anything reading the entry from the
				// event sees the new names.
				this.fireNameChanged(-1);
			}
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sc.bl(" + ')');
		}
	}

	public int compareName(NameEntry other, int dummy) {
		try {
			// Orders by current name only; the previous name plays no part, and a null name on
			// this entry throws before compareKeys runs.
			return this.name.compareKeys(other.name, -1275698904);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sc.ak(" + ')');
		}
	}

	@Override
	public int compareTo(Object object) {
		try {
			return this.compareName((NameEntry) object, 1331512187);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sc.compareTo(" + ')');
		}
	}

	public int compareByName(NameEntry other) {
		return this.name.compareKeys(other.name, -973855781);
	}

	public TextKey getPrevNameRef() {
		return this.prevName;
	}

	public int compareByNameKey(NameEntry other) {
		return this.name.compareKeys(other.name, -1426487140);
	}

	public int compareByNameHash(NameEntry other) {
		return this.name.compareKeys(other.name, -2073126749);
	}

	@Override
	public String getName() {
		// Unlike getNameText, a missing name throws NullPointerException here instead of giving an
		// empty string.
		return this.getNameRef().getText();
	}

	public int compareByNameSort(NameEntry other) {
		return this.name.compareKeys(other.name, -343175028);
	}

	public int compareByNameLength(NameEntry other) {
		return this.name.compareKeys(other.name, -1960746432);
	}

	public int compareNamesAlt(Object other) {
		return this.compareName((NameEntry) other, 1344952044);
	}

	public void fireNameChanged(int dummy) {
		NameableNameChanged event = new NameableNameChanged(this);
		ShapeState.currentClient.getCallbacks().post(event);
	}

	@Override
	public String getPrevName() {
		TextKey prev = this.getPrevNameRef();
		// Null rather than empty when there is no previous name, unlike getPrevNameText.
		return prev == null ? null : prev.getText();
	}

	public int compareByNameOrder(NameEntry other) {
		return this.name.compareKeys(other.name, -1296395866);
	}

	public TextKey getNameRef() {
		return this.name;
	}

	public TextKey getNameHandle() {
		return this.name;
	}

	/**
	 * Returns the previous name's display text, or an empty string when there is no previous name.
	 */
	public String getNameOrEmpty() {
		if (null == this.prevName) {
			return "";
		} else {
			return this.prevName.getDisplayText(-1418396158);
		}
	}

	void assignNames(TextKey nameKey, TextKey prevNameKey) {
		if (null == nameKey) {
			throw new NullPointerException();
		} else {
			this.name = nameKey;
			this.prevName = prevNameKey;
		}
	}

	void assignNamesChecked(TextKey nameKey, TextKey prevNameKey) {
		if (null == nameKey) {
			throw new NullPointerException();
		} else {
			this.name = nameKey;
			this.prevName = prevNameKey;
		}
	}

	public String getDisplayNameText() {
		// The empty-string check is on the previous name, but the text returned is that of the
		// current name.
		if (null == this.prevName) {
			return "";
		} else {
			return this.name.getDisplayText(-1073822256);
		}
	}

	static void drawOnMinimap(int centerX, int centerY, int compassRotation, Sprite arrowSprite, byte dummy) {
		try {
			// The mask keeps yaw in 0..2047, so 16 steps of compassRotation add 2048 and wrap back
			// to the camera yaw alone.
			int yaw = (compassRotation * 128 + client.cameraYaw.getYaw(-576724701)) & 2047;
			int offsetX = 30;
			// Places the arrow 30 pixels from the centre along the yaw, using the two ValueEnum
			// conversions for the x and y parts.
			int distX = centerX - (int) (offsetX * ValueEnum.bitsToFixedDouble(yaw, -1993262674));
			int distY = centerY + (int) (offsetX * ValueEnum.fixedToDouble(yaw, (byte) -16));
			// Half the longer side; subtracting it from both coordinates centres a square of that
			// size on the computed point.
			int mid = arrowSprite.width > arrowSprite.height ? arrowSprite.width / 2 : arrowSprite.height / 2;
			arrowSprite.drawRotated(distX - mid,
					distY - mid,
					arrowSprite.width,
					arrowSprite.height,
					arrowSprite.width / 2,
					arrowSprite.height / 2,
					HttpMethod.angleValue(yaw, (short) 27408),
					256);
		} catch (RuntimeException exception) {
			throw ErrorWrapper.wrap(exception, "sc.au(" + ')');
		}
	}

    /**
     * Quicksorts keys into ascending order between from and to inclusive, and applies each swap to
     * data as well, so data[k] stays paired with keys[k]. The middle element is the pivot and is
     * parked at to while partitioning. Null keys collect after non-null ones.
     */
    public static void sortByKey(String[] keys, Object[] data, int from, int to, int direction) {
        try {
            if(from < to) {
                if(direction == -437712571) {
                    throw new IllegalStateException();
                } else {
                    int mid = (to + from) / 2;
                    int i = from;
                    String pivotKey = keys[mid];
                    keys[mid] = keys[to];
                    keys[to] = pivotKey;
                    Object pivotValue = data[mid];
                    data[mid] = data[to];
                    data[to] = pivotValue;

                    for(int j = from; j < to; ++j) {
                        // Null keys stay to the right of a non-null pivot, while a null pivot
                        // sends every key to the left.
                        if(pivotKey != null) {
                            if(direction == -437712571) {
                                throw new IllegalStateException();
                            }

                            if(null == keys[j]) {
                                continue;
                            }

                            if(direction == -437712571) {
                                throw new IllegalStateException();
                            }

                            // The threshold (j & 1) sends a key equal to the pivot left only at
                            // odd j, which splits runs of equal keys between both sides; smaller
                            // keys go left at every j.
                            if(keys[j].compareTo(pivotKey) >= (j & 1)) {
                                continue;
                            }
                        }

                        String tmpKey = keys[j];
                        keys[j] = keys[i];
                        keys[i] = tmpKey;
                        Object tmpVal = data[j];
                        data[j] = data[i];
                        data[i++] = tmpVal;
                    }

                    // Moves the pivot into slot i, its sorted place. For example, keys b,a,c pick
                    // pivot a, nothing moves left, and a lands at index 0, giving a,c,b before the
                    // right side is sorted.
                    keys[to] = keys[i];
                    keys[i] = pivotKey;
                    data[to] = data[i];
                    data[i] = pivotValue;
                    sortByKey(keys, data, from, i - 1, -451427363);
                    sortByKey(keys, data, i + 1, to, -795430599);
                }
            }
        } catch (RuntimeException exception) {
            throw ErrorWrapper.wrap(exception, "sc.al(" + ')');
        }
    }
}
