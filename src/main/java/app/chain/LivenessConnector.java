/*
 * Dagger provider helper that adapts a ChainHandler through a ChainFactory into a SocketConnector,
 * throwing if the adapted result is null.
 */
package app.chain;

public abstract class LivenessConnector implements dagger.internal.Factory {

    public static SocketConnector connect(ChainFactory chainFactory, ChainHandler chainHandler) {
        return (SocketConnector) dagger.internal.Preconditions.checkNotNullFromProvides(chainFactory.adapt(chainHandler));
    }
}
