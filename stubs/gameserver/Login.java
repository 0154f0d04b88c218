// Stand-in for the game's server: a login it accepted, handed to the session.
package gameserver;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import unnamed.ByteSource;

/**
 * A login the login server accepted: the socket and its streams, the keystreams of both
 * directions (seeded as the client seeds its own) and who logged in. The session takes it from
 * here.
 */
public final class Login
{
	public final Socket socket;
	public final InputStream in;
	public final OutputStream out;
	/** Unmasks the opcodes the client sends. */
	public final ByteSource inCipher;
	/** Masks the opcodes the server sends. */
	public final ByteSource outCipher;
	public final String username;
	/** The local player's index that the login response gave the client. */
	public final int playerIndex;

	public Login(Socket socket, InputStream in, OutputStream out, ByteSource inCipher, ByteSource outCipher, String username, int playerIndex)
	{
		this.socket = socket;
		this.in = in;
		this.out = out;
		this.inCipher = inCipher;
		this.outCipher = outCipher;
		this.username = username;
		this.playerIndex = playerIndex;
	}
}
