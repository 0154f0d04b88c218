// Stand-in for the game's server (its script tools): compiles the stand-in's own client scripts.
package gameserver.scripts;

import gameserver.Packet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compiles a client script from its source to the layout ScriptFile.decode reads, in the core
 * instructions of the client's interpreter (ViewportInfo.execute). The source has one instruction
 * a line: a name below and its operand (a number, a "string" or a label), "op N" for the client's
 * op N from 100 up ("op N active": on the event's component), "label:", "args I S L" (the counts
 * of int, string and long arguments, which fill the first locals), and // comments. The locals
 * are as many as the instructions name. No switch tables are written.
 */
public final class ScriptCompiler
{
	/** The core instructions by name: their opcodes (ViewportInfo.execute lists them). */
	static final Map<String, Integer> OPCODES = Map.ofEntries(Map.entry("push_int", 0), Map.entry("get_var", 1),
		Map.entry("set_var", 2), Map.entry("push_string", 3), Map.entry("jump", 6), Map.entry("if_ne", 7),
		Map.entry("if_eq", 8), Map.entry("if_lt", 9), Map.entry("if_gt", 10), Map.entry("return", 21),
		Map.entry("get_varbit", 25), Map.entry("set_varbit", 27), Map.entry("if_le", 31), Map.entry("if_ge", 32),
		Map.entry("get_int_local", 33), Map.entry("set_int_local", 34), Map.entry("get_string_local", 35),
		Map.entry("set_string_local", 36), Map.entry("pop_int", 38), Map.entry("pop_string", 39), Map.entry("call", 40));

	private ScriptCompiler()
	{
	}

	/** The compiled script, named name. */
	public static byte[] compile(String name, String source)
	{
		List<String[]> lines = new ArrayList<>();
		Map<String, Integer> labels = new HashMap<>();
		int[] args = new int[3];
		for (String line : source.split("\n"))
		{
			line = line.replaceAll("//.*", "").trim();
			if (line.endsWith(":"))
			{
				labels.put(line.substring(0, line.length() - 1), lines.size());
			}
			else if (line.startsWith("args "))
			{
				String[] counts = line.split("\\s+");
				for (int kind = 0; kind < 3; kind++)
				{
					args[kind] = Integer.parseInt(counts[kind + 1]);
				}
			}
			else if (!line.isEmpty())
			{
				lines.add(line.split("\\s+", 2));
			}
		}
		// locals by kind (int, string, long): at least the arguments, and each one named
		int[] locals = args.clone();
		Packet out = new Packet().string(name);
		for (int index = 0; index < lines.size(); index++)
		{
			String[] line = lines.get(index);
			String operand = line.length > 1 ? line[1] : "0";
			if (line[0].equals("op"))
			{
				String[] parts = operand.split("\\s+");
				out.p2(Integer.parseInt(parts[0])).p1(parts.length > 1 && parts[1].equals("active") ? 1 : 0);
				continue;
			}
			Integer opcode = OPCODES.get(line[0]);
			if (opcode == null)
			{
				throw new IllegalArgumentException(name + ": no instruction " + line[0]);
			}
			out.p2(opcode);
			switch (opcode)
			{
				case 3:
					out.string(operand.substring(1, operand.length() - 1));
					break;
				case 21:
				case 38:
				case 39:
					out.p1(Integer.parseInt(operand));
					break;
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 31:
				case 32:
					out.p4(target(labels, operand, index));
					break;
				default:
					local(locals, opcode, Integer.parseInt(operand));
					out.p4(Integer.parseInt(operand));
			}
		}
		out.p4(lines.size()).p2(args[2]).p2(locals[2]).p2(args[1]).p2(locals[0]).p2(args[0]).p2(locals[1]);
		// the switch tables: none (a count of 0), then their size in bytes (that count's byte)
		return out.p1(0).p2(1).toBytes();
	}

	/** A jump's operand: from the instruction after index to the label's. */
	static int target(Map<String, Integer> labels, String label, int index)
	{
		Integer target = labels.get(label);
		if (target == null)
		{
			throw new IllegalArgumentException("no label " + label);
		}
		return target - index - 1;
	}

	/** Counts the local an instruction names (int 33/34, string 35/36). */
	static void local(int[] locals, int opcode, int index)
	{
		int kind = opcode == 33 || opcode == 34 ? 0 : opcode == 35 || opcode == 36 ? 1 : -1;
		if (kind >= 0)
		{
			locals[kind] = Math.max(locals[kind], index + 1);
		}
	}
}
