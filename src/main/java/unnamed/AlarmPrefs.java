package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarelia.mobileseftyalarm.R;

/**
 * Every setting of the app, kept in one SharedPreferences file. A string that was never set reads
 * "abc", the code's "not set" marker; a flag that was never set reads false.
 */
public final class AlarmPrefs {

    private static final String NOT_SET = "abc";

    private AlarmPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key, String unset) {
        return prefs(context).getString(key, unset);
    }

    private static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static boolean isOn(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    private static void setOn(Context context, String key, boolean on) {
        prefs(context).edit().putBoolean(key, on).apply();
    }

    /** "1" PIN, "2" pattern, "3" no lock. */
    public static String getLockType(Context context) {
        return get(context, "lock_type", NOT_SET);
    }

    public static void setLockType(Context context, String lockType) {
        put(context, "lock_type", lockType);
    }

    /** The stored PIN or pattern, whichever the lock type asks for. */
    public static String getPassword(Context context) {
        return get(context, "password", NOT_SET);
    }

    public static void savePin(Context context, String password) {
        put(context, "password", password);
    }

    public static String getSecurityQuestion(Context context) {
        return get(context, "security_question", NOT_SET);
    }

    public static void setSecurityQuestion(Context context, String question) {
        put(context, "security_question", question);
    }

    public static String getSecurityAnswer(Context context) {
        return get(context, "security_answer", NOT_SET);
    }

    public static void setSecurityAnswer(Context context, String answer) {
        put(context, "security_answer", answer);
    }

    /** "true" while armed, "abc" once disarmed. */
    public static String getRunning(Context context) {
        return get(context, "running", NOT_SET);
    }

    public static void setRunning(Context context, String running) {
        put(context, "running", running);
    }

    public static boolean isAlarmOn(Context context) {
        return isOn(context, "alarm_on");
    }

    public static void setAlarmOn(Context context, boolean on) {
        setOn(context, "alarm_on", on);
    }

    /** The settings stay shut while the alarm is on. */
    public static boolean isSettingsLocked(Context context) {
        return isAlarmOn(context);
    }

    public static boolean isMotionAlertEnabled(Context context) {
        return isOn(context, "motion_alert");
    }

    public static void setMotionAlertEnabled(Context context, boolean enabled) {
        setOn(context, "motion_alert", enabled);
    }

    public static boolean isChargingAlertEnabled(Context context) {
        return isOn(context, "charging_alert");
    }

    public static void setChargingAlertEnabled(Context context, boolean enabled) {
        setOn(context, "charging_alert", enabled);
    }

    /** "default", "user_defined_music" or "user_defined_audio". */
    public static String getToneType(Context context) {
        return get(context, "tone_type", NOT_SET);
    }

    public static void setToneType(Context context, String toneType) {
        put(context, "tone_type", toneType);
    }

    public static String getTonePath(Context context) {
        return get(context, "tone_path", NOT_SET);
    }

    public static void setTonePath(Context context, String path) {
        put(context, "tone_path", path);
    }

    /** One of Sound's choices, "5 Min." to "30 Min." or "Never". */
    public static String getTimeout(Context context) {
        return get(context, "timeout", NOT_SET);
    }

    public static void setTimeout(Context context, String timeout) {
        put(context, "timeout", timeout);
    }

    /** The number of the next recording, kept as a string. */
    public static String getRecordingCount(Context context) {
        return get(context, "recording_count", "0");
    }

    public static void setRecordingCount(Context context, String count) {
        put(context, "recording_count", count);
    }

    /** "gallery" for a picture at the image path; anything else shows the image resource. */
    public static String getImageType(Context context) {
        return get(context, "image_type", NOT_SET);
    }

    public static void setImageType(Context context, String imageType) {
        put(context, "image_type", imageType);
    }

    public static String getImagePath(Context context) {
        return get(context, "image_path", NOT_SET);
    }

    public static void setImagePath(Context context, String path) {
        put(context, "image_path", path);
    }

    public static int getImageResource(Context context) {
        return prefs(context).getInt("image_resource", R.drawable.lock);
    }

    public static void setImageResource(Context context, int resource) {
        prefs(context).edit().putInt("image_resource", resource).apply();
    }
}
