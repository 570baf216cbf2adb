package experiments;

import R.Result;

/**
 * Keeps the last result handed to it; R.ResultCallback passes a missing one as failure code -3.
 */
public final class ExperimentStore {
    public Result lastResult;

    public final void handleResult(Result result) {
        this.lastResult = result;
    }
}
