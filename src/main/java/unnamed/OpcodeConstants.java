/*
 * Holds named integer constants and two static helpers, one that sets a text editor's character
 * class and reports whether it is editable, and one that reads an archive's index. The constructor
 * always throws, so the class is never instantiated.
 */
package unnamed;

public class OpcodeConstants {

   public static final int CODE_62 = 62;
   public static final int CODE_0 = 0;
   public static final int CODE_6 = 6;
   public static final int CODE_7 = 7;
   public static final int CODE_32 = 32;
   public static final int CODE_34 = 34;
   public static final int CODE_44 = 44;
   public static final int CODE_66 = 66;
   public static final int CODE_70 = 70;
   public static final int CODE_3 = 3;
   public static final int CODE_67 = 67;
   public static final int CODE_60 = 60;
   static final int CODE_48 = 48;


	public static boolean activate(TextEditor textEditor, int mode) {
		if(textEditor == null) textEditor.setCharClass(mode, 0);

		// The character class is set whatever the result; the change is only announced, and true
		// returned, for an editable editor.
		textEditor.charClass = 149135794 * mode;
		if(textEditor.isEditable()) {
			textEditor.notifyChange((byte)92);
			return true;
		} else return false;
	}


	public static int getIndex(Archive archive) {
		return archive.index * -883861237;
	}


	/**
	 * Throws on every call, so no instance can exist.
	 */
	protected OpcodeConstants() throws Throwable {
		throw new Error();
	}
}
