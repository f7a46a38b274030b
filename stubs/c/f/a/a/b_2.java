// Stand-in for a channel reader library, which can't be had: the channel info it reads.
package c.f.a.a;

public final class b_2 {
    private final String channel;

    b_2(String channel) {
        this.channel = channel;
    }

    /**
     * The channel name.
     */
    public String a() {
        return channel;
    }
}
