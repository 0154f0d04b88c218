package unnamed;

/**
 * A proof-of-work hasher for the login; ProofOfWorkHasher is the SHA-256 one.
 */
public interface Hasher {
}
