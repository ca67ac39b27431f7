/*
 * One shared ListenerExecutor instance, created at class load.
 */
package unnamed;

public final class ListenerExecutors {
    public static final ListenerExecutor MAIN_THREAD = new ListenerExecutor();
}
