/*
 * Carries the RequestContext that an ApiCall is checked and run against.
 */
package unnamed;

public final class ClientRequest {
    public final RequestContext context;

    public ClientRequest(RequestContext context) {
        this.context = context;
    }
}
