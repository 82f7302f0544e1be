/*
 * An empty class that serves as a continuation's context type.
 */
package unnamed;

public final class CoroutineContextData {
}
