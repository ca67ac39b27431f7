package unnamed;

/** Answers a call with its value; mode says which job it answers (1: the search's hits). */
public final class SearchReply implements Runnable {
    public final MethodResult callback;
    public final Object value;
    public final int mode;

    public SearchReply(MethodResult callback, Object value, int mode) {
        this.callback = callback;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void run() {
        callback.success(value);
    }
}
