package rx.disposable;

/**
 * Interface for adding, removing and deleting disposables held in a container.
 */
public interface DisposableContainer {
    boolean add(Kg.b_2 disposable);

    boolean remove(Kg.b_2 disposable);

    boolean delete(Kg.b_2 disposable);
}
