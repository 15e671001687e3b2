// Stand-in for the SMSSDK: no SMS is sent. Each code request is recorded and answered to every
// registered handler on a background thread, with completion unless a failure was asked for.
package cn.smssdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new CopyOnWriteArrayList<>();
    private static volatile String lastZone;
    private static volatile Integer nextFailureStatus;

    public static void registerEventHandler(EventHandler handler) {
        ((CopyOnWriteArrayList<EventHandler>) handlers).addIfAbsent(handler);
    }

    public static void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    /**
     * On failure the data is a Throwable whose message is JSON carrying the status code, e.g.
     * {"status":477}.
     */
    public static void getVerificationCode(String zone, String phone) {
        // The phone number is ignored and only the zone is kept, whereas the real SMSSDK sends a
        // code to that phone.
        lastZone = zone;
        final Integer failureStatus = nextFailureStatus;
        nextFailureStatus = null;
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (EventHandler handler : handlers) {
                    if (failureStatus == null) {
                        handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
                    } else {
                        handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR,
                                new Throwable("{\"status\":" + failureStatus + "}"));
                    }
                }
            }
        }).start();
    }

    /**
     * Makes the next getVerificationCode call fail with the given status code.
     */
    public static void setNextFailureStatus(int status) {
        nextFailureStatus = status;
    }

    /**
     * Neither this getter nor setNextFailureStatus exists in the real SMSSDK.
     */
    public static String getLastZone() {
        return lastZone;
    }
}
