package unnamed;

public final class CoroutineLaunch {
    /** Runs block(scope, job) in the scope; the outcome, or the failure, completes the job. */
    public static LaunchedJob launch(LaunchScope scope, CoroutineContinuation completion, BinaryFunction block, int mask) {
        LaunchedJob job = new LaunchedJob(completion);
        scope.executor.execute(() -> {
            if (job.isCancelled()) {
                return;
            }
            Object outcome;
            try {
                outcome = block.invoke(scope, job);
            } catch (Throwable thrown) {
                outcome = new FailureResult(thrown);
            }
            job.resumeWith(outcome);
        });
        return job;
    }
}
