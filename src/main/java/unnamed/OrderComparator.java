/*
 * Orders NameEntry objects through NameEntry.compareName. The reversed flag decides which entry's
 * compareName runs: true calls first.compareName(second), false calls second.compareName(first).
 * compare, compareAscending, compareDescending and the three compareBy methods all give that same
 * result. The class also carries separate static helpers: drawLabel paints a boxed text label,
 * updateEntities lays out a range of cache entries and bounds their scroll offsets, and
 * summarizeTrace condenses a Throwable into one line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Comparator;

public class OrderComparator implements Comparator {
	static final int VALUE_256 = 256;
	/**
	 * True calls compareName on the first argument. False swaps the roles.
	 */
	final boolean reversed;
	static final int VALUE_2 = 2;
	static final int VALUE_18 = 18;
	static final int VALUE_100 = 100;
	static final int SECOND_VALUE_2 = 2;

	/**
	 * None of the check values passed to compareNodes here reaches its throwing threshold.
	 */
	public int compareAscending(Object first, Object second) {
		NameEntry left = (NameEntry)first;
		NameEntry right = (NameEntry)second;
		return this.compareNodes(left, right, 241933450);
	}

	public int compareDescending(Object first, Object second) {
		NameEntry left = (NameEntry)first;
		NameEntry right = (NameEntry)second;
		return this.compareNodes(left, right, 303627529);
	}

	public OrderComparator(boolean reversed) {
		this.reversed = reversed;
	}

	int compareByFirst(NameEntry first, NameEntry second) {
		return this.reversed ? first.compareName(second, 2080689625) : second.compareName(first, 1310861844);
	}

	int compareBySecond(NameEntry first, NameEntry second) {
		return this.reversed ? first.compareName(second, 1351433007) : second.compareName(first, 1471576565);
	}

	int compareByThird(NameEntry first, NameEntry second) {
		return this.reversed ? first.compareName(second, 1765682305) : second.compareName(first, 1514052743);
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			NameEntry left = (NameEntry)first;
			NameEntry right = (NameEntry)second;
			return this.compareNodes(left, right, 148687872);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yv.compare(" + ')');
		}
	}

	/**
	 * Draws the text at 10,10 inside a box that starts at 6,6 with 4 pixels of padding on each
	 * side. The box is filled with colour 0, and the outline and text use 16777215. Two lines give
	 * a text height of 2 × 13 = 26 and a box height of 34.
	 */
	static final void drawLabel(String text, boolean flush, int check) {
		try {
			if (!client.labelsVisible) {
				if (check >= -1416603421) {
					throw new IllegalStateException();
				}
				return;
			}
			int padding = 4;
			int x = 6 + padding;
			int y = 6 + padding;
			int width = Fonts.defaultFont.lineWidth(text, 250);
			int height = Fonts.defaultFont.lineCount(text, 250) * 13;
			DrawHelper.fillRectangle(x - padding, y - padding, width + padding + padding, padding + (height + padding), 0);
			DrawHelper.drawRectangle(x - padding, y - padding, padding + (padding + width), height + padding + padding, 16777215);
			Fonts.defaultFont.drawLines(text, x, y, width, height, 16777215, -1, 1, 1, 0);
			// Also calls drawScaled on ImageDecoder.frameBuffer at 0,0 once the label is drawn.
			if (flush) {
				ImageDecoder.frameBuffer.drawScaled(0, 0, -1645001571);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yv.bs(" + ')');
		}
	}

	/**
	 * Visits entries start to end inclusive and skips nulls. Only entries whose parent and kind
	 * match ownerId and ownerIndex are processed: constraints and position are applied, scroll
	 * offsets are bounded, and entries of type 0 go with the whole array to
	 * SampleRecorder.renderEntity.
	 */
	static void updateEntities(CacheEntry[] entries, int start, int end, int ownerId, int ownerIndex, int areaWidth, int areaHeight, boolean resized, PathController controller, EntityQueues queues, byte check) {
		try {
			for (int index = start; index <= end; ++index) {
				if (check >= 0) {
					throw new IllegalStateException();
				}
				CacheEntry entry = entries[index];
				if (null == entry) {
					if (check >= 0) {
						throw new IllegalStateException();
					}
				} else if (entry.parentId * 61604081 == ownerId) {
					if (check >= 0) {
						throw new IllegalStateException();
					}
					if (entry.kind * -2060351355 == ownerIndex) {
						TextParser.applyConstraints(entry, areaWidth, areaHeight, resized, controller, queues, 1514834058);
						ChatIndex.applyPosition(entry, areaWidth, areaHeight, 1562068533);
						// keep the scroll offsets inside the scrollable area
						if (entry.scrollX * -1362387301 > 1464527827 * entry.scrollWidth - -496094781 * entry.width) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							entry.scrollX = entry.scrollWidth * 1177116457 - entry.width * 1928534009;
						}

						// This runs after the upper bound is applied. When the content is smaller
						// than the view the bound is negative, and the offset ends at 0: scroll
						// width 100 with width 150 gives -50, then 0.
						if (entry.scrollX * -1362387301 < 0) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							entry.scrollX = 0;
						}

						if (entry.scrollY * -541859865 > -676250851 * entry.scrollHeight - entry.height * -1048431289) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							entry.scrollY = 884325467 * entry.scrollHeight - 1385288609 * entry.height;
						}

						if (entry.scrollY * -541859865 < 0) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							entry.scrollY = 0;
						}

						if (0 == entry.type * 31744659) {
							if (check >= 0) {
								throw new IllegalStateException();
							}
							SampleRecorder.renderEntity(entries, entry, resized, controller, queues, (byte)-90);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yv.ag(" + ')');
		}
	}

	public static int compareWith(OrderComparator comparator, NameEntry first, NameEntry second) {
		return comparator == null?comparator.compareByFirst(first, first):(comparator.reversed?first.compareName(second, 1724889344):second.compareName(first, 1441148204));
	}

	/**
	 * With reversed set, a check of 736401444 or more throws IllegalStateException.
	 */
	int compareNodes(NameEntry first, NameEntry second, int check) {
		try {
			int result;
			if (this.reversed) {
				if (check >= 736401444) {
					throw new IllegalStateException();
				}
				result = first.compareName(second, 1016047773);
			} else {
				result = second.compareName(first, 1388268820);
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yv.ax(" + ')');
		}
	}

	// Condenses a stack trace into one line of "Class.method line" entries.
	static String summarizeTrace(Throwable throwable, byte check) throws IOException {
		try {
			String summary;
			// A WrappedException contributes its context followed by " | ", and its inner
			// throwable is the one traced.
			if (throwable instanceof WrappedException) {
				if (check == 2) {
					throw new IllegalStateException();
				}
				WrappedException traced = (WrappedException)throwable;
				summary = traced.context + " | ";
				throwable = traced.inner;
			} else {
				summary = "";
			}

			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			printWriter.close();
			String trace = stringWriter.toString();
			BufferedReader reader = new BufferedReader(new StringReader(trace));
			// The first line, the exception's own description, is held back and appended last
			// after "| ".
			String firstLine = reader.readLine();

			while (true) {
				String line = reader.readLine();
				if (line == null) {
					summary = summary + "| " + firstLine;
					return summary;
				}

				// 40 is '('. A frame such as "at a.b(Foo.java:12)" becomes "Foo:12", keeping the
				// source name and line but dropping the method.
				int open = line.indexOf(40);
				int close = line.indexOf(')', open + 1);
				if (open >= 0 && close >= 0) {
					if (check == 2) {
						throw new IllegalStateException();
					}
					String location = line.substring(open + 1, close);
					int javaIndex = location.indexOf(".java:");
					if (javaIndex >= 0) {
						if (check == 2) {
							throw new IllegalStateException();
						}
						location = location.substring(0, javaIndex) + location.substring(5 + javaIndex);
						summary = summary + location + ' ';
						continue;
					}

					// For frames without ".java:", such as "(Native Method)", only the text before
					// '(' is kept, and its last token, the qualified method, is used.
					line = line.substring(0, open);
				}

				// Lines without parentheses keep only their last space- or tab-separated token:
				// "... 5 more" contributes "more".
				line = line.trim();
				line = line.substring(line.lastIndexOf(' ') + 1);
				line = line.substring(line.lastIndexOf('\t') + 1);
				summary = summary + line + ' ';
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yv.ai(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			// Inherits Object.equals, so a comparator equals only itself.
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "yv.equals(" + ')');
		}
	}

	public static boolean isEqual(OrderComparator comparator, Object other) {
		if (comparator == null) {
			comparator.compare(other, other);
		}

		return comparator.superEquals(other);
	}

	private boolean superEquals(Object other) {
		return super.equals(other);
	}
}
