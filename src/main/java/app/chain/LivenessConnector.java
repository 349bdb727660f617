package app.chain;

public abstract class LivenessConnector implements Bg.d_2 {

    public static SocketConnector connect(ChainFactory chainFactory, ChainHandler chainHandler) {
        // The adapted result is cast unchecked, so a non-SocketConnector value fails here.
        return (SocketConnector) Bg.f_2.e(chainFactory.adapt(chainHandler));
    }
}
