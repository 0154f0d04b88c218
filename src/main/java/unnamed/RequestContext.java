/*
 * Holds an immutable index, slot and active triple, plus two static routines. tickInput takes a
 * pooled vector and, while client.needsRefresh is set and the vector is nonzero, checks its tile
 * against the world bounds, then pushes its x, z and a derived height into camera and view state.
 * expandTemplate rewrites a markup template: it copies plain text, passes style tags through, and
 * replaces typed commands such as int, long, str, bool, switch and cond with parameter values or
 * an evaluated branch.
 */
package unnamed;

final public class RequestContext {
	final int index;
	final int slot;
	final boolean active;

	/**
	 * index and slot are stored multiplied by fixed constants, not as passed in.
	 */
	RequestContext(int index, int slot, boolean active) {
		this.index = index * 736698273;
		this.slot = slot * -264282277;
		this.active = active;
	}

	static void tickInput(int n) {
		try {
			Vector3 v3 = SpriteState.loadSelectedEntry((byte) 2);
			if (client.needsRefresh) {
				if (-1125064109 == n) {
					throw new IllegalStateException();
				}

				// A zero vector leaves needsRefresh set, so the update is tried again on a later
				// call.
				if (!v3.checkZero((byte) -64)) {
					if (-1125064109 == n) {
						return;
					}

					int x = (int) v3.x;
					int z = (int) v3.z;
					// Tile coordinates are used only for the bounds check; the raw x and z are
					// what get stored below.
					int tx = Position2.toTile(x, (byte) -1);
					int tz = Position2.toTile(z, (byte) -1);
					if (!SceneNode.isInBounds(ClientState2.world, tx, tz, -1761497771)) {
						if (-1125064109 == n) {
							return;
						}

						// This return skips the pool return at the end, so the vector is handed
						// back here.
						v3.returnToPool(-1975457745);
						return;
					}

					CameraX.targetX = -1502642519 * x;
					client.markDirty(-1);
					// y is a value looked up in the world at (x, z) on the current plane, less an
					// offset derived from client.lastOp. It is stored only when it is below the
					// current scaled yOffset, so this step can only lower that offset.
					int y = HttpRequester.getTagValue(ClientState2.world, x, z, ClientState2.world.plane * -1817284065, -1629523956) - -542820301 * client.lastOp;
					if (y < -521613979 * DrawOrderComparator.yOffset) {
						if (-1125064109 == n) {
							return;
						}

						DrawOrderComparator.yOffset = 1156291693 * y;
						client.refreshView(-1);
					}

					EntryUpdate.maxSize = z * 1968586759;
					client.commitChanges(-1);
					// The flag is cleared only after all stores are done, so any earlier return
					// leaves the refresh pending.
					client.needsRefresh = false;
				}
			}

			v3.returnToPool(480996975);
		} catch (RuntimeException e) {
			// Runtime failures are rethrown wrapped by ErrorWrapper with a fixed tag string.
			throw ErrorWrapper.wrap(e, "rj.hw(" + ')');
		}
	}

	/**
	 * Scans for markers found by CacheUtil.indexOfMarker, appends the plain text before each one,
	 * and treats the text between a marker and the end found by TagScanner.scanEnd as a command.
	 * Callers pass 85 for flag, as the recursive call does. The guards throw IllegalStateException
	 * for any other value.
	 */
	static String expandTemplate(String template, int depth, String messageName, StringBuilder output, ParamProvider params, byte flag) {
		try {
			String originalTemplate = template;
			// end is the index of the last consumed tag end, so end + 1 is where the next search
			// and the next plain run start; -1 means nothing has been consumed yet.
			int marker = -1;
			int end = -1;

			while (true) {
				marker = CacheUtil.indexOfMarker(template, end + 1, 287764140);
				if (-1 == marker) {
					if (flag != 85) {
						throw new IllegalStateException();
					}

					// With no marker at all, template is returned unchanged rather than output's
					// text. For example, "hello" returns "hello" and appends nothing.
					if (-1 == end) {
						if (flag != 85) {
							throw new IllegalStateException();
						}

						return template;
					}

					// The text after the last tag is copied, then the loop ends and output's text
					// is returned.
					output.append(template.substring(end + 1));
					break;
				}

				String plain = template.substring(end + 1, marker);
				if (!plain.isEmpty()) {
					if (flag != 85) {
						throw new IllegalStateException();
					}

					output.append(plain);
				}

				end = TagScanner.scanEnd(template, marker + 1, (short) 25318);
				// An unterminated tag stops expansion, so the marker and everything after it are
				// dropped from the result.
				if (-1 == end) {
					if (flag != 85) {
						throw new IllegalStateException();
					}
					break;
				}

				String cmd = template.substring(marker + 1, end);
				if (Style.isStyleName(cmd)) {
					if (flag != 85) {
						throw new IllegalStateException();
					}

					output.append("<").append(cmd).append(">");
				} else {
					ValueKind kind;
					// Prefixes are tested in order. A command that matches none of them falls to
					// the text_pronoun check below.
					if (cmd.startsWith("int")) {
						if (flag != 85) {
							throw new IllegalStateException();
						}

						kind = ValueKind.INT;
					} else if (cmd.startsWith("long")) {
						kind = ValueKind.LONG;
					} else if (cmd.startsWith("str")) {
						kind = ValueKind.STR;
					} else if (cmd.startsWith("bool")) {
						if (flag != 85) {
							throw new IllegalStateException();
						}

						kind = ValueKind.BOOL;
					} else if (cmd.startsWith("switch")) {
						if (flag != 85) {
							throw new IllegalStateException();
						}

						kind = ValueKind.SWITCH;
					} else if (cmd.startsWith("cond")) {
						if (flag != 85) {
							throw new IllegalStateException();
						}

						kind = ValueKind.COND;
					} else {
						kind = ValueKind.NONE;
					}

					ValueKind k = kind;
					if (ValueKind.NONE != k) {
						switch (65332199 * k.code) {
							case 0:
								KeyboardState.appendSimple(cmd, output, params, depth, -1531438887);
								continue;
							// A bare name appends the long value of the part before any colon.
							// name=value stores the value instead and appends nothing. For
							// example, "long_x" appends its value, while "long_x=5" sets it.
							case 1: {
								String[] parts = cmd.split("=");
								if (parts.length == 1) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									long value = ParamProvider.longParam(params, cmd.split(":")[0], 1706777133);
									output.append(Long.toString(value));
								} else {
									ParamProvider.setParam(params, parts[0], parts[1], -973743126);
								}
								continue;
							}
							case 2:
								VerticalAlignment.appendObjectDef(cmd, output, params, depth, messageName, 595780808);
								continue;
							case 3:
								FadeInTask.appendTagged(cmd, messageName, output, params, 1818829249);
								continue;
							case 4: {
								// four comma-separated parts: the second is the condition, the third and fourth the two results
								String[] list = cmd.split("(?<!\\\\),", -1);

								// Each part is unescaped after the split, and each \, is turned
								// back into a comma, so escaped commas stay inside their part.
								for (int i = 0; i < list.length; i++) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									list[i] = SpriteMask.unescape(list[i], (byte) -5);
									list[i] = list[i].replaceAll("\\\\,", ",");
								}

								String[] expr = list;
								// Any other part count drops the command and appends nothing.
								if (4 != list.length) {
									continue;
								}

								// result stays null when the condition is not understood, then
								// defaults to false below, which selects the fourth part.
								Boolean result = null;
								expr[1] = expr[1].trim();
								if (expr[1].startsWith("bool")) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									// The operands are split around the run of operator
									// characters, and the operator is recovered as the text
									// between them. Only a single = or ! gives a result;
									// "bool_a==bool_b" leaves mid as "==" and result null.
									String[] pair = expr[1].split("[<>=!]+");
									if (1 == pair.length) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										result = params.boolParam(expr[1], 1637044042);
									} else {
										Boolean first = params.boolParam(pair[0].trim(), 2017750703);
										Boolean second = params.boolParam(pair[1].trim(), 2101743779);
										String mid = expr[1].substring(pair[0].length());
										mid = mid.substring(0, mid.length() - pair[1].length());
										if (mid.equals("=")) {
											if (flag != 85) {
												throw new IllegalStateException();
											}

											result = second == first ? (flag == 85 ? true : false) : false;
										} else if (mid.equals("!")) {
											result = first != second ? (flag == 85 ? true : false) : false;
										}
									}
								} else if (expr[1].startsWith("!")) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									Boolean val = params.boolParam(expr[1].substring(1), 1726923265);
									if (val != null) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										// ! negates a known bool. An unknown one leaves result
										// null, which becomes false.
										result = val ? false : (flag == 85 ? true : false);
									}
								} else if (expr[1].startsWith("str")) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									String s = ParamProvider.getParam(params, expr[1], 2107382424);
									// A str condition is true when the parameter exists and is not
									// empty.
									result = s != null ? (flag == 85 ? !s.isEmpty() : false) : false;
								} else if (expr[1].split("[<>=!]+").length > 1) {
									String[] pair = expr[1].split("[<>=!]+");
									int a = ParamProvider.intParam(params, pair[0].trim(), (byte) 126);
									String rhsStr = pair[1].trim();
									int b;
									if (rhsStr.startsWith("int")) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										b = ParamProvider.intParam(params, rhsStr, (byte) 16);
									} else {
										try {
											b = NodeIdStack.parseDecimal(rhsStr, 1437012981);
										} catch (Exception e) {
											b = -1;
										}
									}

									String mid = expr[1].substring(pair[0].length());
									mid = mid.substring(0, mid.length() - pair[1].length());
									if (mid.equals("=")) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										result = a == b;
									} else if (mid.equals("!")) {
										result = a != b;
									} else if (mid.equals("<")) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										result = a < b ? (flag == 85 ? true : false) : false;
									} else if (mid.equals("<=")) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										result = a <= b ? (flag == 85 ? true : false) : false;
									} else if (mid.equals(">")) {
										result = a > b ? (flag == 85 ? true : false) : false;
									} else if (mid.equals(">=")) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										result = a >= b ? (flag == 85 ? true : false) : false;
									}
								}

								if (result == null) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									result = false;
								}

								String branch;
								if (result) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									branch = expr[2];
								} else {
									branch = expr[3];
								}

								// The chosen branch is expanded recursively into a fresh builder
								// with the same params, so tags nested inside it are resolved
								// before it is appended.
								branch = expandTemplate(branch, depth, messageName, new StringBuilder(branch.length()), params, (byte) 85);
								output.append(branch);
								continue;
							}
							case 5: {
								String[] parts = cmd.split("=");
								// A bare name appends 1 or 0, or -1 when the bool is unknown.
								// name=value stores the value through setStrParam and appends
								// nothing.
								if (1 == parts.length) {
									if (flag != 85) {
										throw new IllegalStateException();
									}

									Boolean value = params.boolParam(cmd, 1791171623);
									if (null == value) {
										if (flag != 85) {
											throw new IllegalStateException();
										}

										output.append(-1);
									} else {
										output.append(value ? (flag == 85 ? 1 : 0) : 0);
									}
								} else {
									params.setStrParam(parts[0], parts[1], 170116738);
								}
								continue;
							}
							default:
								continue;
						}
					}

					// text_pronoun( commands are resolved by ValueFlag.splitArgument against the
					// original template. Any other unknown command is emitted as <cmd>, like a
					// style tag.
					if (cmd.startsWith("text_pronoun(")) {
						if (flag != 85) {
							throw new IllegalStateException();
						}

						String val = ValueFlag.splitArgument(cmd, depth, originalTemplate, 1664081608);
						output.append(val);
					} else {
						output.append("<").append(cmd).append(">");
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "rj.ao(" + ')');
		}

		return output.toString();
	}
}
