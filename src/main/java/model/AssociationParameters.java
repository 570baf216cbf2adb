package model;

/**
 * A mutable holder for one value, shared between a task and the callback it posts (the value
 * a lambda would capture and set).
 */
public final class AssociationParameters<T> {
    public T element;

    public AssociationParameters() {
    }

    public AssociationParameters(T element) {
        this.element = element;
    }
}
