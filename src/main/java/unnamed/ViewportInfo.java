/*
 * Decodes an int attribute record from a packet and applies it to a ClanRoster, and also hosts the
 * client-script interpreter. execute prepares an event: it binds the event's components and depth
 * to shared statics, empties the three value stacks, builds the locals and fills them from the
 * arguments, and then hands over to run. run steps through the instructions, pushing and popping
 * on ScriptStack's shared int, string and long stacks. It sends ops from 100 up through runOp to
 * their range handlers and recurses for calls. opsLeft and currentOp are shared by every frame of
 * one event, so the budget covers nested calls and a failure report names the failing op.
 */
package unnamed;

/**
 * The EventChain record that sets an int attribute: an int key and an int value, handed to
 * ClanRoster.setIntAttr.
 *
 * The class also holds two unrelated statics: the camera x (read *-1136359579, stored *6574701)
 * and the canvas height (read *187651697, stored *-975590767); and the client-script interpreter.
 */
public class ViewportInfo extends BaseRecord {
	static int cameraX;
	static int canvasHeight;
	final EventChain owner;
	int key;
	int value;

	ViewportInfo(EventChain owner) {
		this.owner = owner;
	}

	@Override
	void decode(PacketBuffer buffer, byte guard) {
		try {
			// The key comes first on the wire, then the value; write hands them to setIntAttr in
			// that same order.
			this.key = PacketBuffer.readInt(buffer, -426384878);
			this.value = PacketBuffer.readInt(buffer, -426384878);
		} catch (RuntimeException e) {
			// A failure while reading is rethrown through ErrorWrapper.wrap tagged with this class
			// and method.
			throw ErrorWrapper.wrap(e, "viewportinfo.decode(" + ')');
		}
	}

	@Override
	void write(ClanRoster roster, byte guard) {
		try {
			roster.setIntAttr(this.key, this.value, 993923057);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "viewportinfo.write(" + ')');
		}
	}

	/**
	 * The client-script interpreter's run loop, which RequestQueue.handleScriptCallback calls for
	 * each script event. The event's component is the active one (ByteEncoding.sourceComponent, which
	 * ops with the flag 1 act on) and the component it names beside it, the one a drag was dropped
	 * on, the other (NullVersion.NULL_ENTRY, flag 0); its depth is the nesting level the depth
	 * limit counts. The arguments after the script id fill the first int, string and long locals in
	 * turn; the markers below stand for the event's values. At most firstArg instructions run. An
	 * op no handler holds, a stack fault, the depth limit or any other failure ends the script with
	 * the client's error report, and the client goes on.
	 *
	 * The core instructions are this client's own numbering (the stand-in's compiler writes it); the
	 * operand is an int unless it says otherwise, and a jump's is relative to the next instruction:
	 *  0 push the operand            1 push var (varp) operand      2 pop into var operand
	 *  3 push the string operand    25 push varbit operand         27 pop into varbit operand
	 *  6 jump                        7 pop b, a: jump if a != b     8 a == b   9 a < b   10 a > b
	 * 31 a <= b                     32 a >= b                      21 return (small operand)
	 * 33 push int local            34 pop into int local           35 push string local
	 * 36 pop into string local     62 push long local (small)      63 pop into long local (small)
	 * 38 pop ints (small: count)   39 pop strings (small: count)   61 push the long operand
	 * 40 call script operand: its arguments are popped into its locals, its results stay pushed
	 * 44 new array of value type operand (1 string, 2 int, 4 long); pops the size, pushes it as an object
	 * 45 pop index, array: push the element   46 pop value (of type operand), index, array: store it
	 * 60 switch on table operand: pops the key; jump by the table's value where it holds the key
	 * Ops from 100 up go by range to their handlers; their operand 1 selects the active component.
	 */
	static void execute(ScriptEvent event, ScriptFile script, int firstArg, int secondArg, int guard) {
		try {
			// Op handlers read these statics, so they are set before any instruction runs; the
			// next event overwrites them.
			ByteEncoding.sourceComponent = event.source;
			NullVersion.NULL_ENTRY = event.target;
			// The depth comes from the event and the stacks are emptied here, so a script that
			// failed mid-call, leaving values pushed or the depth raised, does not carry over into
			// this one.
			ScriptStack.scriptDepth = event.depth;
			ScriptStack.intSp = 0;
			ScriptStack.stringStackSize = 0;
			ScriptStack.longStackSize = 0;
			// Each local array is sized from the script's counts; more arguments of one kind than
			// its locals hold overruns the array, and the catch below reports that like any other
			// failure.
			int[] intLocals = new int[script.intLocalCount * 465269075];
			Object[] stringLocals = new Object[script.stringLocalCount * 1091838851];
			long[] longLocals = new long[script.longLocalCount * -221105355];
			int ints = 0;
			int strings = 0;
			int longs = 0;
			// Index 0 is skipped, and each argument goes by its boxed type to the next free slot
			// of its kind: for args {id, 5, "a", 7}, int locals 0 and 1 get 5 and 7, and string
			// local 0 gets "a".
			for (int index = 1; index < event.args.length; ++index) {
				Object arg = event.args[index];
				if (arg instanceof Integer) {
					int value = (Integer) arg;
					// Only these exact marker values are replaced; any other int, negatives
					// included, passes through as given.
					if (value == MOUSE_X) {
						value = event.mouseX;
					} else if (value == MOUSE_Y) {
						value = event.mouseY;
					} else if (value == COMPONENT) {
						// A missing source or target gives -1 instead of an id.
						value = event.source == null ? -1 : event.source.id * 1907556135;
					} else if (value == OP_INDEX) {
						value = event.opIndex;
					} else if (value == DROP_TARGET) {
						value = event.target == null ? -1 : event.target.id * 1907556135;
					} else if (value == KEY_TYPED) {
						value = event.keyTyped;
					} else if (value == KEY_CHAR) {
						value = event.keyChar;
					}
					intLocals[ints++] = value;
				} else if (arg instanceof Long) {
					longLocals[longs++] = (Long) arg;
				} else {
					// Anything not Integer or Long, null included, is stored as an object; only an
					// argument equal to the op-text marker becomes the event's text.
					stringLocals[strings++] = OP_TEXT.equals(arg) ? event.text : arg;
				}
			}
			// Both are set just before running, so a report from the catch names the last op
			// fetched, or -1 if none was fetched.
			opsLeft = firstArg;
			currentOp = -1;
			run(script, intLocals, stringLocals, longLocals);
		} catch (Exception e) {
			// The message carries the script name and currentOp; the stacks are left as they stand
			// until the next execute empties them.
			ScriptFile.reportClientError("client script " + script.scriptName + ", op " + currentOp, e, 0);
		}
	}

	/** Markers in an event's arguments for the event's own values. */
	static final int MOUSE_X = -2147483647;
	static final int MOUSE_Y = -2147483646;
	static final int COMPONENT = -2147483645;
	static final int OP_INDEX = -2147483644;
	static final int DROP_TARGET = -2147483643;
	static final int KEY_TYPED = -2147483642;
	static final int KEY_CHAR = -2147483641;
	/**
	 * Matched with equals, so any equal string counts, not only this constant.
	 */
	static final String OP_TEXT = "event_optext";
	/** Instructions the running event may still take, and the op it is on. */
	static int opsLeft;
	static int currentOp;

	/** One frame: runs script with these locals until it returns. */
	static void run(ScriptFile script, int[] intLocals, Object[] stringLocals, long[] longLocals) {
		int[] instructions = script.instructions;
		int[] operands = script.intOperands;
		// pc starts at -1 because it is advanced before each fetch; a jump adds its operand to pc,
		// and the next increment then counts from the following instruction, so operand 2 at pc 4
		// fetches pc 7 next.
		int pc = -1;
		while (true) {
			// opsLeft is shared by nested frames, so a callee's instructions count against the
			// caller's budget; with firstArg 0, the very first fetch throws.
			if (--opsLeft < 0) {
				throw new RuntimeException("too many instructions");
			}
			int opcode = instructions[++pc];
			currentOp = opcode;
			// Every instruction has an int operand slot, even one that takes its operand from the
			// string or long array at the same pc.
			int operand = operands[pc];
			if (opcode >= 100) {
				// An operand of 1 marks the op as acting on the active component; a handler answer
				// of 2 ends the script, while 0 or 1 move on to the next instruction.
				if (runOp(opcode, script, operand == 1) == 2) {
					throw new RuntimeException("no handler holds op " + opcode);
				}
				continue;
			}
			switch (opcode) {
				case 0:
					// A push steps the stored stack size one way and writes the slot below the new
					// size; a pop steps it back and reads the slot at the new size, so a push
					// followed by a pop returns the same value.
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = operand;
					break;
				case 1:
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = VarStorage.values[operand];
					break;
				case 2:
					// setVar writes only on change, so popping a value the var already holds
					// notifies no one.
					setVar(operand, ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485]);
					break;
				case 3:
					ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = script.stringOperands[pc];
					break;
				case 6:
					pc += operand;
					break;
				case 7:
				case 8:
				case 9:
				case 10:
				case 31:
				case 32: {
					// Two ints leave at once and a is the one pushed earlier: push 3, push 5, then
					// op 9 jumps because 3 < 5.
					ScriptStack.intSp -= -105330406;
					int a = ScriptStack.intStack[ScriptStack.intSp * 1802108485];
					int b = ScriptStack.intStack[ScriptStack.intSp * 1802108485 + 1];
					// The opcode picks the test; only 32 reaches the last branch, a >= b.
					if (opcode == 7 ? a != b : opcode == 8 ? a == b : opcode == 9 ? a < b : opcode == 10 ? a > b : opcode == 31 ? a <= b : a >= b) {
						pc += operand;
					}
					break;
				}
				case 21:
					// Returning drops this frame's locals but keeps any pushed values, which
					// become the caller's results.
					return;
				case 25:
					// The value comes from ByteEncoding.readPacked with the operand as its id.
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = ByteEncoding.readPacked(operand, 0);
					break;
				case 27: {
					VarbitDefinition varbit = ChainOp13Record.loadDefinition(operand, (byte) 0);
					int varp = varbit.wordIndex * 2117948257;
					int shift = varbit.bitOffset * 766258543;
					// The mask starts at bitOffset; its width comes from masks indexed by endBit
					// minus the offset, and it is then moved up to the offset.
					int mask = PacketBuilder.masks[varbit.endBit * -1816733495 - shift] << shift;
					// The popped value is shifted into place and cut by the mask, so bits that do
					// not fit are dropped.
					int value = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] << shift & mask;
					// Bits of the var outside the mask keep their value, and setVar notifies only
					// if the whole word changed.
					setVar(varp, VarStorage.values[varp] & ~mask | value);
					break;
				}
				case 33:
					ScriptStack.intStack[(ScriptStack.intSp -= 52665203) * 1802108485 - 1] = intLocals[operand];
					break;
				case 34:
					intLocals[operand] = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
					break;
				case 35:
					ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = stringLocals[operand];
					break;
				case 36:
					stringLocals[operand] = ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
					break;
				case 38:
					// Discards the counted values without reading them; the check runs after the
					// size drops, so popping more than were pushed throws.
					if ((ScriptStack.intSp -= -52665203 * operand) * 1802108485 < 0) {
						throw new RuntimeException("int stack empty");
					}
					break;
				case 39:
					if ((ScriptStack.stringStackSize -= -2116263903 * operand) * 1120609249 < 0) {
						throw new RuntimeException("string stack empty");
					}
					break;
				case 40: {
					// The callee is loaded before the depth check, and the limit throws once ten
					// nested calls are active.
					ScriptFile callee = ScriptFile.loadById(operand);
					if (ScriptStack.scriptDepth * -1299683025 >= 10) {
						throw new RuntimeException("depth limit");
					}
					int[] calleeInts = new int[callee.intLocalCount * 465269075];
					Object[] calleeStrings = new Object[callee.stringLocalCount * 1091838851];
					long[] calleeLongs = new long[callee.longLocalCount * -221105355];
					int count = callee.intArgCount * -1325402005;
					// The arguments are the top count entries copied in push order, so the first
					// pushed argument lands in local 0; the size then drops by count, so they
					// leave the stack.
					System.arraycopy(ScriptStack.intStack, (ScriptStack.intSp -= -52665203 * count) * 1802108485, calleeInts, 0, count);
					count = callee.stringArgCount * -1155316297;
					System.arraycopy(ScriptStack.stringStack, (ScriptStack.stringStackSize -= -2116263903 * count) * 1120609249, calleeStrings, 0, count);
					count = callee.longArgCount * -1274700209;
					System.arraycopy(ScriptStack.longStack, (ScriptStack.longStackSize -= -2139045219 * count) * 370922421, calleeLongs, 0, count);
					// Depth rises for the callee and falls after it returns; an exception in the
					// callee skips the fall, but execute resets depth for the next event.
					ScriptStack.scriptDepth -= -962166223;
					run(callee, calleeInts, calleeStrings, calleeLongs);
					ScriptStack.scriptDepth -= 962166223;
					break;
				}
				case 44: {
					int size = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
					// The array is an object, so it lives on the string stack; size is passed as
					// both size arguments.
					ScriptStack.stringStack[(ScriptStack.stringStackSize -= 2116263903) * 1120609249 - 1] = new ScriptArray(ValueType.fromCode(operand), null, size, size);
					break;
				}
				case 45: {
					int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
					// The index is popped before the array, so the script pushes the array first;
					// the popped object goes through checkedCast to ScriptArray.
					ScriptArray array = InterpolationUtil.checkedCast(0, ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249], 0);
					if (index < 0 || index >= array.getSize(0)) {
						throw new RuntimeException("array index " + index);
					}
					// The element is boxed from the part of the array that matches its type and is
					// handed to pushValue together with that type.
					MemberInsertRecord.pushValue(array.type, array.type == ValueType.INTEGER ? (Object) array.intValues[index] : array.type == ValueType.LONG ? (Object) array.longValues[index] : array.objectValues[index], (byte) 0);
					break;
				}
				case 46: {
					ValueType type = ValueType.fromCode(operand);
					// The value is popped from the stack of the operand's type before the index
					// and the array, so the script pushes array, index and value in that order.
					Object value = type == ValueType.INTEGER ? (Object) ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485] : type == ValueType.LONG ? (Object) ScriptStack.longStack[(ScriptStack.longStackSize -= -2139045219) * 370922421] : ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249];
					int index = ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485];
					ScriptArray array = InterpolationUtil.checkedCast(0, ScriptStack.stringStack[(ScriptStack.stringStackSize -= -2116263903) * 1120609249], 0);
					BitMath.requireState(array, type, 0);
					// A negative index, or one equal to or above getSize, throws before anything
					// is stored.
					if (index < 0 || index >= array.getSize(0)) {
						throw new RuntimeException("array index " + index);
					}
					array.setAt(index, value, (byte) 0);
					break;
				}
				case 60: {
					// The popped int is widened to long for the lookup; a key the table lacks
					// leaves pc alone, so execution falls through to the next instruction.
					IntNode target = (IntNode) script.switchTables[operand].get((long) ScriptStack.intStack[(ScriptStack.intSp -= -52665203) * 1802108485]);
					if (target != null) {
						// The table value is a relative offset, counted like a jump's operand.
						pc += target.value;
					}
					break;
				}
				case 61:
					// The long operand sits at the same pc in longOperands.
					ScriptStack.longStack[(ScriptStack.longStackSize -= 2139045219) * 370922421 - 1] = script.longOperands[pc];
					break;
				case 62:
					ScriptStack.longStack[(ScriptStack.longStackSize -= 2139045219) * 370922421 - 1] = longLocals[operand];
					break;
				case 63:
					longLocals[operand] = ScriptStack.longStack[(ScriptStack.longStackSize -= -2139045219) * 370922421];
					break;
				default:
					// Opcodes below 100 with no case here, such as 4 or 5, end the script.
					throw new RuntimeException("no handler holds op " + opcode);
			}
		}
	}

	/** A script's var write: the interfaces and the host hear of a change. */
	static void setVar(int varp, int value) {
		// An equal value returns early, so a no-op write triggers no onVarChanged or VarListener
		// call.
		if (VarStorage.values[varp] != value) {
			VarStorage.values[varp] = value;
			client.onVarChanged(varp);
			VarListener.notifyChanged(varp, (short) 0);
		}
	}

	/**
	 * An op from 100 up, to the handler of its range (the 2000s act on a component by id as the
	 * 1000s do on the active one): 1 or 0 when handled, 2 when the handler does not hold it. A
	 * handler may pop before it looks at the op, so only the range's own handler is asked.
	 */
	static int runOp(int opcode, ScriptFile script, boolean active) {
		// Integer division picks the range by hundreds, so 1503 goes to 15 and 2450 goes to 24;
		// ranges that share a handler pass the full opcode so the handler can tell them apart.
		switch (opcode / 100) {
			case 10:
			case 20:
				return ByteEncoding.runModelOp(opcode, script, active, (byte) 24);
			case 14:
			case 24:
				return CurveTrack.runScriptOp(opcode, script, active, 0);
			case 15:
				return OpcodeHandler.executeOpcode(opcode, script, active, (byte) 0);
			case 17:
				return ScriptOps.runScriptOp(opcode, script, active, -1086767118);
			case 18:
				return RequestQueue.executeScriptCommand(opcode, script, active, 0);
			case 19:
			case 29:
				return CachedPoolEntry.executeOp(opcode, script, active, 0);
			case 28:
				return StringOpHandler.executeStringOp(opcode, script, active, 0);
			case 35:
				return OfferEvent.runScriptOp(opcode, script, active, 0);
			case 36:
				return SocialManager.runScriptOp(opcode, script, active, 0);
			case 38:
				return RtSortComparator.executeOpcode(opcode, script, active, -2104270088);
			case 39:
				return ListingAvailability.runListingOpcode(opcode, script, active, (byte) 0);
			case 42:
				return CachedPoolEntry.executeIntOp(opcode, script, active, 0);
			case 51:
				return RegionDecoder.executeClientScript(opcode, script, active, 0);
			case 55:
				return ScriptFile.runScriptOp(opcode, script, active, 0);
			case 56:
				return AnimThreadFactory.runResetOpcode(opcode, script, active, (byte) -1);
			case 62:
				return PlayerSync.processClientScript(opcode, script, active, -1011261715);
			case 68:
				return MayaAnimation.runOpcode(opcode, script, active, (byte) 5);
			case 74:
				return ClientGraphicsObject.handleCommand(opcode, script, active, 0);
			case 79:
				return SoundEmitter.handleSoundOp(opcode, script, active, (byte) 0);
			default:
				// Ranges with no handler here, such as 11 or 30, answer 2, and run then ends the
				// script.
				return 2;
		}
	}
}
