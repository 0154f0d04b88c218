/*
 * Runs a SHA-256 proof-of-work check: a string is joined with the hex form of a nonce and hashed
 * with the hasher's one MessageDigest. The leading zero bits of the hash are then compared with a
 * difficulty. Each hashing method builds the same UTF-8 text and resets the digest first. The
 * difficulty checks pass the hash to totalLeadingZeros, which counts byte by byte through
 * leadingZeroBits. All hashing shares the digest field, so calls on one hasher must run one at a
 * time.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ProofOfWorkHasher implements Hasher {
	
	static final String ALGORITHM = "SHA-256";
	
	/**
	 * Made once per hasher by newDigestC; it is null if SHA-256 is not available, since each
	 * factory returns null on NoSuchAlgorithmException.
	 */
	final MessageDigest digest = newDigestC();
	
	MessageDigest newDigestA() {       
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}       
	}
	
	/**
	 * Masks the byte to 0..255, then shifts left until bit 7 is set. For 0x10 the value steps
	 * through 0x10, 0x20, 0x40 and 0x80, giving 3. A zero byte is answered up front with 8, since
	 * its loop would never reach bit 7.
	 */
	static int leadingZeroBits(byte b) {
		
		int counter = 0;
		
		if(b == 0) {
			counter = 8;
		} else {
			for (int i = b & 0xff; (i & 0x80) == 0; i <<= 1) {
				counter++;
			}
		}
        return counter;
		
	}
	
	/**
	 * A difficulty of 0 or below is met by any hash, and a 256-bit hash can never meet a
	 * difficulty above 256.
	 */
	boolean meetsDifficulty(int difficulty, String input, long nonce) {
		
		byte[] hash = computeHash(this, input, nonce);
		
		int leadingZeros = totalLeadingZeros(hash);
		
		boolean meetsDiff = leadingZeros >= difficulty;
		
		return meetsDiff;
		
	}
	
	MessageDigest newDigestB() {       
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * For input "abc" and nonce 255 the hashed text is "abcff". Long.toHexString gives lowercase
	 * digits with no leading zeros and treats a negative nonce as unsigned, so -1 appends sixteen
	 * f characters.
	 */
	public static byte[] computeHash(ProofOfWorkHasher hasher, String input, long nonce) {
		
		byte[] hash = null;
		
		if (hasher == null) {
			
			hasher.hashInputD(input, nonce);
			
		}
		
		StringBuilder dBuilder = new StringBuilder();
		dBuilder.append(input).append(Long.toHexString(nonce));
		String dataForNonce = dBuilder.toString();
		// reset drops any bytes from an earlier update that never reached digest(), so the hash
		// covers only this text.
		hasher.digest.reset();
		
		try {
			hasher.digest.update(dataForNonce.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		hash = hasher.digest.digest();
		
		return hash;
		
	}
	
	MessageDigest newDigestC() {	
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	static int maskedLeadingZeros(byte b) {
		
		int counter = 0;
		
		if(b == 0) {
			counter = 8;
		} else {
			for (int i = b & 0xff; (i & 0xd43f82cc) == 0; i <<= 1) {
				counter++;
			}
		}
        return counter;
		
	}
	
	boolean meetsDifficultyAlt(int difficulty, String input, long nonce) {
		
		byte[] hash = computeHash(this, input, nonce);
		
		int leadingZeros = totalLeadingZeros(hash);
		
		boolean meetsDiff = leadingZeros >= difficulty;
		
		return meetsDiff;
		
	}
	
	/**
	 * Adds 8 for each leading zero byte, then adds the count for the first nonzero byte and stops.
	 * For bytes 00 00 1F the total is 8 + 8 + 3 = 19; an empty array gives 0.
	 */
	static int totalLeadingZeros(byte[] arr) {
		
		int count = 0;
		byte[] array = arr;
		
		for (int i = 0; i < array.length; i++) {
			
			int bcount = leadingZeroBits(array[i]);
	
	        count += bcount;
	
	        if (bcount != 8) {
	            break;
	        }
		}
		
		return count;
		
	}
	
	byte[] hashInputA(String input, long nonce) {
        StringBuilder dBuilder = new StringBuilder();
		dBuilder.append(input).append(Long.toHexString(nonce));
		String dataForNonce = dBuilder.toString();
		digest.reset();
		try {
			digest.update(dataForNonce.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return digest.digest();
	}
	
	/**
	 * Static form of meetsDifficulty that hashes with the given hasher's digest.
	 */
	public static boolean verifyDifficulty(ProofOfWorkHasher templateID, int difficulty, String input, long nonce) {
		
		byte[] hash = null;
		
		if (templateID == null) {
			
			templateID.hashInputB(input, nonce);
			
		}
		
		hash = computeHash(templateID, input, nonce);
		
		int leadingZeros = totalLeadingZeros(hash);
		
		boolean meetsDiff = leadingZeros >= difficulty;
		
		return meetsDiff;
		
	}

	byte[] hashInputB(String input, long nonce) {
		
		StringBuilder dBuilder = new StringBuilder();
		dBuilder.append(input).append(Long.toHexString(nonce));
		String dataForNonce = dBuilder.toString();
		digest.reset();
		try {
			digest.update(dataForNonce.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return digest.digest();
		
	}
	
	MessageDigest newDigestD() {       
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	byte[] hashInputC(String input, long nonce) {
		
		StringBuilder dBuilder = new StringBuilder();
		dBuilder.append(input).append(Long.toHexString(nonce));
		String dataForNonce = dBuilder.toString();
		digest.reset();
		try {
			digest.update(dataForNonce.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return digest.digest();
		
	}
	
	MessageDigest newDigestE() {       
		try {
			return MessageDigest.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	ProofOfWorkHasher(VersionKey version) {}
	
	byte[] hashInputD(String adddress, long nonce) {
		
		StringBuilder dBuilder = new StringBuilder();
		dBuilder.append(adddress).append(Long.toHexString(nonce));
		String dataForNonce = dBuilder.toString();
		digest.reset();
		try {
			digest.update(dataForNonce.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return digest.digest();
		
	}
	
}
