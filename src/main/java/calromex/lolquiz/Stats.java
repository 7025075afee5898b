/*
 * Persists nine integer statistics, one key each, in the same private preferences file that
 * Globals uses. Setters overwrite the stored value and getters return 0 for a key never written,
 * so each counter starts at zero. SettingsActivity clears the three local counters on reset and
 * increments the reset count, and StatsActivity reads all nine to build its screen. Keys must stay
 * distinct from Globals' "saveString", "soundBoolean" and "vibrationBoolean": getInt on a key that
 * holds another type throws ClassCastException.
 */
package calromex.lolquiz;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stateless; every call reopens the preferences file by name, so no instance or setup is needed
 * first.
 */
public class Stats {

    /**
     * Stores an absolute value, not an increment. To add one, a caller reads the getter and writes
     * the sum, as SettingsActivity does for the reset count.
     */
    public static void setStatsLocalCorrect(int statsLocalCorrect, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsLocalCorrect", statsLocalCorrect);
        editor.apply();
    }

    /**
     * getInt falls back to 0, so the boxed Integer is never null and StatsActivity's sums cannot
     * hit a null unboxing.
     */
    public static Integer getStatsLocalCorrect(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsLocalCorrect  = preferences.getInt("saveStatsLocalCorrect", 0);
        return statsLocalCorrect;
    }

    /**
     * Together with the local correct and similar counters, SettingsActivity.reset sets this back
     * to 0.
     */
    public static void setStatsLocalWrong(int statsLocalWrong, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsLocalWrong", statsLocalWrong);
        editor.apply();
    }

    public static Integer getStatsLocalWrong(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsLocalWrong  = preferences.getInt("saveStatsLocalWrong", 0);
        return statsLocalWrong;
    }

    /**
     * Similar guesses count in the denominator of StatsActivity's percentage, so they lower it
     * just as wrong guesses do.
     */
    public static void setStatsLocalSimilar(int statsLocalSimilar, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsLocalSimilar", statsLocalSimilar);
        editor.apply();
    }

    public static Integer getStatsLocalSimilar(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsLocalSimilar  = preferences.getInt("saveStatsLocalSimilar", 0);
        return statsLocalSimilar;
    }

    /**
     * No reset path in this code writes the global counters, so they accumulate across resets.
     */
    public static void setStatsGlobalCorrect(int statsGlobalCorrect, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsGlobalCorrect", statsGlobalCorrect);
        editor.apply();
    }

    public static Integer getStatsGlobalCorrect(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsGlobalCorrect  = preferences.getInt("saveStatsGlobalCorrect", 0);
        return statsGlobalCorrect;
    }

    /**
     * Global counterpart of the local wrong count; it is left untouched when progress is reset.
     */
    public static void setStatsGlobalWrong(int statsGlobalWrong, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsGlobalWrong", statsGlobalWrong);
        editor.apply();
    }

    public static Integer getStatsGlobalWrong(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsGlobalWrong  = preferences.getInt("saveStatsGlobalWrong", 0);
        return statsGlobalWrong;
    }

    /**
     * Also part of the global percentage denominator on the stats screen.
     */
    public static void setStatsGlobalSimilar(int statsGlobalSimilar, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsGlobalSimilar", statsGlobalSimilar);
        editor.apply();
    }

    public static Integer getStatsGlobalSimilar(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsGlobalSimilar  = preferences.getInt("saveStatsGlobalSimilar", 0);
        return statsGlobalSimilar;
    }

    /**
     * SettingsActivity raises this by exactly one per confirmed reset, after the progress string
     * is cleared.
     */
    public static void setStatsTimesReset(int statsTimesReset, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsTimesReset", statsTimesReset);
        editor.apply();
    }

    public static Integer getStatsTimesReset(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsTimesReset  = preferences.getInt("saveStatsTimesReset", 0);
        return statsTimesReset;
    }

    /**
     * Shown on the stats screen as "Times completed"; like the other counters, it defaults to 0.
     */
    public static void setStatsTimesCompleted(int statsTimesCompleted, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsTimesCompleted", statsTimesCompleted);
        editor.apply();
    }

    public static Integer getStatsTimesCompleted(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsTimesCompleted  = preferences.getInt("saveStatsTimesCompleted", 0);
        return statsTimesCompleted;
    }

    /**
     * Shown on the stats screen as "Times perfect"; a reset does not clear it.
     */
    public static void setStatsTimesPerfect(int statsTimesPerfect, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("saveStatsTimesPerfect", statsTimesPerfect);
        editor.apply();
    }

    public static Integer getStatsTimesPerfect(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        int statsTimesPerfect  = preferences.getInt("saveStatsTimesPerfect", 0);
        return statsTimesPerfect;
    }

}
