package rx.disposable;

/**
 * Interface with a single method that receives a disposable.
 */
public interface DisposableSink {
    void accept(Kg.b_2 disposable);
}
