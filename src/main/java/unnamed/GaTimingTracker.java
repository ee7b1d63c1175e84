/*
 * Measures named durations and sends them as Google Analytics timing hits. startTimer records a
 * start time under a key. stopTimer sends the elapsed time when it is positive, then resets the
 * key to 0. pauseAllTimers moves every running timer's start forward by the time elapsed since
 * startSession. The timers map and the session start are shared static state.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.analytics.HitBuilders;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class GaTimingTracker {

    /**
     * Stays 0 until startSession runs, and while it is 0 pauseAllTimers does nothing.
     */
    private static Long sessionStart = 0L;
    /**
     * Maps a timer key to its start time in milliseconds. A value of 0 means the timer is stopped
     * or not running.
     */
    private static HashMap<String, Long> timers = new HashMap<>();

    public static void startTimer(String timerKey) {
        Long currentTime = System.currentTimeMillis();
        // A second start under the same key overwrites the first start time.
        timers.put(timerKey, currentTime);
    }

    public static void stopTimer(Context context, String category, String name, String timerKey) {
        long startCountingTime;
        try {
            // An unknown key returns null, and unboxing it throws. The catch turns that into a
            // start of 0, which the check below treats as an invalid timing.
            startCountingTime = timers.get(timerKey);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("ERROR:  CATEGORY ");
            sb.append(category);
            sb.append(" NAME ");
            sb.append(name);
            startCountingTime = 0;
        }
        long stopCountingTime = System.currentTimeMillis();
        // Sends nothing when the timer was never started, was already stopped, or the clock has
        // not moved forward. Started at 1000 and stopped at 4000, it sends 3000.
        if (startCountingTime <= 0 || stopCountingTime <= startCountingTime) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("TIMING ERROR : CATEGORY ");
            sb2.append(category);
            sb2.append(" NAME ");
            sb2.append(name);
            sb2.append(" StartCountingTime - ");
            sb2.append(startCountingTime);
            sb2.append(" stopCountingTime - ");
            sb2.append(stopCountingTime);
        } else {
            long timeToLog = stopCountingTime - startCountingTime;
            sendTiming(context, category, timeToLog, name, null);
            StringBuilder sb3 = new StringBuilder();
            sb3.append("logTimeToGA: ");
            sb3.append(timeToLog);
            sb3.append(" CATEGORY ");
            sb3.append(category);
            sb3.append(" NAME ");
            sb3.append(name);
        }
        // Resets the key so a second stop without a new start is rejected.
        timers.put(timerKey, 0L);
    }

    public static void sendTiming(Context context, String category, long timeToLog, String name, String label) {
        GaTrackerHolder.getInstance(context).tracker.send(
                new HitBuilders.TimingBuilder().
                        setCategory(category).
                        setValue(timeToLog).
                        setVariable(name).
                        setLabel(label).
                        build());
        DebugNotifier.logTimingDebug(context, category, timeToLog, name, label);
    }

    /**
     * Converts seconds to milliseconds, rounded. For example, 1.2345 gives 1235.
     */
    public static long toMillis(float f) {
        return Math.round(1000.0f * f);
    }

    public static void startSession() {
        sessionStart = System.currentTimeMillis();
    }

    // Shifts the start of every running timer so that the paused time is not counted.
    public static void pauseAllTimers() {
        if (!timers.isEmpty() && sessionStart != 0) {
            Iterator<Map.Entry<String, Long>> it = timers.entrySet().iterator();
            Long timeToLog = 0L;
            while (it.hasNext()) {
                Map.Entry<String, Long> pair = it.next();
                Long endCounter = Long.valueOf(System.currentTimeMillis());
                Long timeCountedToPause;
                // Stopped timers, with a value of 0, are left as they are.
                if (pair.getValue().longValue() != 0) {
                    timeCountedToPause = Long.valueOf(sessionStart.longValue() - pair.getValue().longValue());
                    // The start moves to oldStart plus (now minus sessionStart). With a start of
                    // 1000, a session start of 2000 and now at 5000, the new start is 4000.
                    timeToLog = Long.valueOf(endCounter.longValue() - timeCountedToPause.longValue());
                    timers.put(pair.getKey(), timeToLog);
                } else {
                    timeCountedToPause = null;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("KEY ");
                sb.append(pair.getKey());
                sb.append(" TimeCountedToPause ");
                sb.append(timeCountedToPause);
                sb.append(" TimeToLog ");
                sb.append(timeToLog);
            }
        }
    }
}
