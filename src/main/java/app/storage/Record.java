package app.storage;

/**
 * A stored record; `resolve()` gives its value.
 */
public interface Record {
    Object resolve();
}
