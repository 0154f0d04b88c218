package unnamed;

/**
 * The blank record buffer MathUtils4.createBlankBuffer makes.
 */
public class DrawBuffer extends RecordBuffer {
}
