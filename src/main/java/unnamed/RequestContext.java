package unnamed;

// The connected client a remote invocation runs against; handed in by callers.
public interface RequestContext {
}
