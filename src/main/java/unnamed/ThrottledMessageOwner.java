/*
 * Passes messages to a Channel; tests supply a list's add method as the channel.
 */
package unnamed;

public final class ThrottledMessageOwner {
    public final Channel channel;

    public ThrottledMessageOwner(Channel channel) {
        this.channel = channel;
    }

    public interface Channel {
        void send(Object message);
    }
}
