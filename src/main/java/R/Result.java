package R;

/**
 * A result code; negative codes are failures.
 */
public final class Result {
    public final int code;

    public Result(int code) {
        this.code = code;
    }
}
