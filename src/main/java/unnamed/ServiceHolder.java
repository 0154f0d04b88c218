package unnamed;

/**
 * The service a LazyResultTask was made for; the task keeps it with its producer and argument.
 */
public class ServiceHolder {
}
