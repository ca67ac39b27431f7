/*
 * Pairs a replaceable request and callback with a TaskCompleter that is made once for each owner.
 */
package unnamed;

public final class FutureOwner {
    public Object request;
    public Object callback;
    public final TaskCompleter completer = new TaskCompleter();

    public FutureOwner(Object request, Object callback) {
        this.request = request;
        this.callback = callback;
    }
}
