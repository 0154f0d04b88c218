/*
 * Checks two login steps on their own, without the server. The RSA block the client encrypts is
 * decrypted here with a private key made for the test. The proof-of-work check is compared with
 * SHA-256 hashes whose leading zero bits leadingZeroBits counts, one nonce at a time.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import org.junit.Test;

/**
 * The login's RSA block and proof of work, where the login through the stand-in does not show a
 * fault: the stand-in cannot read the block (the client's key has no private half here), and
 * a nonce short of the difficulty is only refused (68) and tried again with a new challenge.
 */
public class LoginBlockTest {

	@Test
	public void rsaBlockDecryptsWithThePrivateKey() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		// A fresh 1024-bit pair is made on each run, so the test never depends on the client's own
		// key.
		generator.initialize(1024);
		java.security.KeyPair pair = generator.generateKeyPair();
		RSAPublicKey key = (RSAPublicKey) pair.getPublic();
		PacketBuffer block = new PacketBuffer(200);
		block.writeByte(10, 0);
		block.writeInt(0x12345678, 0);
		block.writeInt(-1, 0);
		block.writeString("password", 0);
		// The plain bytes are copied before encryption, because the encrypted form is then read
		// from offset 0 of the same buffer.
		byte[] plain = Arrays.copyOf(block.data, block.getOffset());

		block.encryptRsa(key.getPublicExponent(), key.getModulus(), 0);
		int length = block.getOffset();
		block.setPosition(0);
		// After encryption the buffer holds a two-byte length and then that many bytes of
		// ciphertext; the assertion below checks that nothing else follows.
		byte[] encrypted = new byte[block.readUnsignedShort(0)];
		block.readBytes(encrypted, 0, encrypted.length, -1657949765);
		assertEquals(length, 2 + encrypted.length);
		BigInteger d = ((RSAPrivateKey) pair.getPrivate()).getPrivateExponent();
		// The byte arrays match exactly because the block's first byte, 10, is non-zero with its
		// top bit clear, so toByteArray neither adds a sign byte nor drops a leading zero.
		assertArrayEquals(plain, new BigInteger(encrypted).modPow(d, key.getModulus()).toByteArray());
	}

	static int leadingZeroBits(byte[] hash) {
		int bits = 0;
		for (byte b : hash) {
			// numberOfLeadingZeros counts over 32 bits, 24 of them from the widened byte: a hash
			// starting 00 1F gives 8 + 27 - 24 = 11.
			if (b != 0) return bits + Integer.numberOfLeadingZeros(b & 0xFF) - 24;
			bits += 8;
		}
		// An all-zero hash counts every one of its bits.
		return bits;
	}

	/**
	 * The challenge as the server sends it (two ints and a text) gives the key string; a nonce
	 * meets a difficulty when SHA-256 of the string and the nonce in hex starts with that many zero
	 * bits, and not one more.
	 */
	@Test
	public void proofOfWorkCountsTheLeadingZeroBitsOfTheHash() throws Exception {
		PacketBuffer challenge = new PacketBuffer(40);
		challenge.writeInt(0x1a, 0);
		challenge.writeInt(0x2b, 0);
		challenge.writeString("seed", 0);
		challenge.setPosition(0);
		// The two ints are written in lower-case hex and the text is appended, as the next
		// assertion shows.
		String input = new VersionKey(challenge).toKeyString();
		assertEquals("1a2bseed", input);

		ProofOfWorkHasher hasher = new ProofOfWorkHasher(null);
		MessageDigest sha = MessageDigest.getInstance("SHA-256");
		for (long nonce = 0; nonce < 2000; nonce++) {
			// The nonce is appended in lower-case hex, so nonce 255 hashes "1a2bseedff".
			int zeros = leadingZeroBits(sha.digest((input + Long.toHexString(nonce)).getBytes("UTF-8")));
			// Each nonce passes at exactly its own count and fails one bit above it, so the check
			// is that the hash has at least the difficulty's zero bits.
			assertTrue(ProofOfWorkHasher.verifyDifficulty(hasher, zeros, input, nonce));
			assertFalse(ProofOfWorkHasher.verifyDifficulty(hasher, zeros + 1, input, nonce));
		}
	}
}
