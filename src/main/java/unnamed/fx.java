package unnamed;

/**
 * A type the first commit names only as the type of ViewBounds.target, a field nothing reads or
 * writes, and describes nowhere.
 */
class fx {
}
