/*
 * Singleton holder whose instance field is volatile, so a write to it is visible across threads.
 */
package unnamed;

public final class DefaultSingleton extends SingletonBase
{ volatile public static DefaultSingleton instance; }
