package drawingRadioTwo;

/**
 * Receives one result, as R.ResultCallback hands it on.
 */
public interface Callback {
    void accept(Object obj);
}
