/*
 * Acts only in mode 15, where it removes the entry keyed by its TaskCompleter from the registry;
 * other modes do nothing. Removing an absent key changes nothing, and a null completer throws.
 */
package unnamed;

public final class RegistrationRunnable implements Runnable {
    public final ListenerRegistry registry;
    public final TaskCompleter completer;
    public final int mode;

    // The flag is not used by mode 15.
    public RegistrationRunnable(ListenerRegistry registry, TaskCompleter completer, int mode, boolean flag) {
        this.registry = registry;
        this.completer = completer;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (this.mode == 15) {
            this.registry.listeners.remove(this.completer);
        }
    }
}
