// Stand-in for the SMSSDK: receives the outcome of SMSSDK requests.
package cn.smssdk;

public abstract class EventHandler {

    /**
     * Called off the main thread with an SMSSDK.EVENT_* value, an SMSSDK.RESULT_* value and the
     * request's data (a Throwable on failure).
     */
    public abstract void afterEvent(int event, int result, Object data);
}
