package unnamed;

/**
 * The type of ViewBounds.target, a field nothing reads or writes. It holds nothing.
 */
class fx {
}
