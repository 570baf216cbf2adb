package model;

/**
 * A mutable int holder passed from a background task to the callback it posts (the reading
 * player's current position, in milliseconds).
 */
public final class ListDataSource {
    public int element;

    public ListDataSource() {
    }

    public ListDataSource(int element) {
        this.element = element;
    }
}
