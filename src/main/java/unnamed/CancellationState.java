package unnamed;

// The state of a cancelled DelegateFuture.
public final class CancellationState {
}
