// Stand-in for the game's server (its script tools): compiles the stand-in's own client scripts.
package gameserver.scripts;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Compiles a client script from its source to the layout ScriptFile.decode reads, in the core
 * instructions of the client's interpreter (ViewportInfo.execute). The source has one instruction
 * a line: a name below and its operand (a number, a "string", a label, a value type: int, string,
 * long), "op N" for the client's op N from 100 up ("op N active": on the event's component),
 * "switch K=label ...", "label:", "args I S L" (the counts of int, string and long arguments, which
 * fill the first locals), and // comments. The locals are as many as the instructions name.
 */
public final class ScriptCompiler
{
	/** The core instructions by name: their opcodes (ViewportInfo.execute lists them). */
	static final Map<String, Integer> OPCODES = Map.ofEntries(Map.entry("push_int", 0), Map.entry("get_var", 1),
		Map.entry("set_var", 2), Map.entry("push_string", 3), Map.entry("jump", 6), Map.entry("if_ne", 7),
		Map.entry("if_eq", 8), Map.entry("if_lt", 9), Map.entry("if_gt", 10), Map.entry("return", 21),
		Map.entry("get_varbit", 25), Map.entry("set_varbit", 27), Map.entry("if_le", 31), Map.entry("if_ge", 32),
		Map.entry("get_int_local", 33), Map.entry("set_int_local", 34), Map.entry("get_string_local", 35),
		Map.entry("set_string_local", 36), Map.entry("pop_int", 38), Map.entry("pop_string", 39), Map.entry("call", 40),
		Map.entry("new_array", 44), Map.entry("array_get", 45), Map.entry("array_set", 46), Map.entry("switch", 60),
		Map.entry("push_long", 61), Map.entry("get_long_local", 62), Map.entry("set_long_local", 63));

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
		List<Map<Integer, Integer>> tables = new ArrayList<>();
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			string(out, name);
			for (int index = 0; index < lines.size(); index++)
			{
				String[] line = lines.get(index);
				String operand = line.length > 1 ? line[1] : "0";
				if (line[0].equals("op"))
				{
					String[] parts = operand.split("\\s+");
					out.writeShort(Integer.parseInt(parts[0]));
					out.writeByte(parts.length > 1 && parts[1].equals("active") ? 1 : 0);
					continue;
				}
				Integer opcode = OPCODES.get(line[0]);
				if (opcode == null)
				{
					throw new IllegalArgumentException(name + ": no instruction " + line[0]);
				}
				out.writeShort(opcode);
				switch (opcode)
				{
					case 3:
						string(out, operand.substring(1, operand.length() - 1));
						break;
					case 61:
						out.writeLong(Long.parseLong(operand));
						break;
					case 21:
					case 38:
					case 39:
					case 62:
					case 63:
						local(locals, opcode, Integer.parseInt(operand));
						out.writeByte(Integer.parseInt(operand));
						break;
					case 6:
					case 7:
					case 8:
					case 9:
					case 10:
					case 31:
					case 32:
						out.writeInt(target(labels, operand, index));
						break;
					case 44:
					case 46:
						out.writeInt(operand.equals("string") ? 1 : operand.equals("long") ? 4 : 2);
						break;
					case 60:
						Map<Integer, Integer> table = new HashMap<>();
						for (String entry : operand.split("\\s+"))
						{
							String[] keyAndLabel = entry.split("=");
							table.put(Integer.parseInt(keyAndLabel[0]), target(labels, keyAndLabel[1], index));
						}
						out.writeInt(tables.size());
						tables.add(table);
						break;
					default:
						local(locals, opcode, Integer.parseInt(operand));
						out.writeInt(Integer.parseInt(operand));
				}
			}
			out.writeInt(lines.size());
			out.writeShort(args[2]);
			out.writeShort(locals[2]);
			out.writeShort(args[1]);
			out.writeShort(locals[0]);
			out.writeShort(args[0]);
			out.writeShort(locals[1]);
			int tablesStart = out.size();
			out.writeByte(tables.size());
			for (Map<Integer, Integer> table : tables)
			{
				out.writeShort(table.size());
				for (Map.Entry<Integer, Integer> entry : table.entrySet())
				{
					out.writeInt(entry.getKey());
					out.writeInt(entry.getValue());
				}
			}
			out.writeShort(out.size() - tablesStart);
			return bytes.toByteArray();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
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

	/** Counts the local an instruction names (int 33/34, string 35/36, long 62/63). */
	static void local(int[] locals, int opcode, int index)
	{
		int kind = opcode == 33 || opcode == 34 ? 0 : opcode == 35 || opcode == 36 ? 1 : opcode == 62 || opcode == 63 ? 2 : -1;
		if (kind >= 0)
		{
			locals[kind] = Math.max(locals[kind], index + 1);
		}
	}

	/** A string as the client reads it: its bytes, then a 0. */
	static void string(DataOutputStream out, String text) throws IOException
	{
		out.write(text.getBytes(StandardCharsets.ISO_8859_1));
		out.writeByte(0);
	}
}
