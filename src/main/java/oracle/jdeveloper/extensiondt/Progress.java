package oracle.jdeveloper.extensiondt;

/**
 * Receives a builder's progress.
 */
public interface Progress
{
    /**
     * True once the user has asked to stop.
     */
    boolean isCanceled();

    /**
     * The part of the work done, from 0 to 1.
     */
    void setProgress(double fraction);

    /**
     * Called once when the work ends.
     */
    void finished();

    /**
     * A progress that ignores its reports and is never canceled.
     */
    static Progress nullProgress()
    {
        return new Progress()
        {
            public boolean isCanceled()
            {
                return false;
            }

            public void setProgress(double fraction)
            {
            }

            public void finished()
            {
            }
        };
    }
}
