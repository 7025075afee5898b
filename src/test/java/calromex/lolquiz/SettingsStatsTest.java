/*
 * Tests the settings and statistics screens. The settings tests cover the sound and vibration
 * toggles with their feedback and the two-question confirmation before a reset. progress() stores
 * known counters, so a reset can be seen clearing the local counters while keeping the global
 * ones, and the statistics screen can be checked against exact numbers.
 */
package calromex.lolquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The settings and statistics screens, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsStatsTest {

    /** Answers the latest dialog, which must ask `question` and not be cancelable. */
    private static void answer(String question, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        // A dialog that cannot be cancelled can only be closed with one of its buttons.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(button).performClick();
        // Idling lets the click's follow-up work run, such as showing the second question, before
        // the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a game in progress: level 1 all right, counters local 15/2/1, global 40/5/3. */
    private static Context progress() throws Exception {
        // The start screen serves as the Context; the save and the counters live in
        // application-wide storage, so any screen reads them.
        Context context = StartTest.start();
        Globals.setSave(LevelsTest.save(15), context);
        Stats.setStatsLocalCorrect(15, context);
        Stats.setStatsLocalWrong(2, context);
        Stats.setStatsLocalSimilar(1, context);
        Stats.setStatsGlobalCorrect(40, context);
        Stats.setStatsGlobalWrong(5, context);
        Stats.setStatsGlobalSimilar(3, context);
        return context;
    }

    @Test
    public void soundAndVibrationToggle() throws Exception {
        // With nothing stored yet, both settings show On.
        SettingsActivity settings = (SettingsActivity) StartTest.open(StartTest.start(), R.id.btnSettings);
        assertEquals("Sound: On", StartTest.text(settings, R.id.btnSound));
        assertEquals("Vibration: On", StartTest.text(settings, R.id.btnVibration));

        settings.findViewById(R.id.btnSound).performClick();
        assertEquals("Sound: Off", StartTest.text(settings, R.id.btnSound));
        assertFalse(Globals.getSound(settings));
        // Turning sound off leaves the player prepared but not playing; turning it back on plays
        // it.
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(settings.soundCorrect).getState());
        settings.findViewById(R.id.btnSound).performClick();
        assertEquals("Sound: On", StartTest.text(settings, R.id.btnSound));
        assertTrue(Globals.getSound(settings));
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(settings.soundCorrect).getState());

        Vibrator vibrator = (Vibrator) settings.getSystemService(Context.VIBRATOR_SERVICE);
        settings.findViewById(R.id.btnVibration).performClick();
        assertEquals("Vibration: Off", StartTest.text(settings, R.id.btnVibration));
        assertFalse(Globals.getVibration(settings));
        // Turning vibration off gives no feedback, and turning it on vibrates for 600 ms.
        assertFalse(shadowOf(vibrator).isVibrating());
        settings.findViewById(R.id.btnVibration).performClick();
        assertEquals("Vibration: On", StartTest.text(settings, R.id.btnVibration));
        assertEquals(600, shadowOf(vibrator).getMilliseconds());

        // A new settings screen shows the stored values.
        Globals.setSound(false, settings);
        // The new screen is built after the stored change, so it shows the stored Off.
        settings = (SettingsActivity) StartTest.open(StartTest.start(), R.id.btnSettings);
        assertEquals("Sound: Off", StartTest.text(settings, R.id.btnSound));
    }

    @Test
    public void resetClearsProgressOnlyAfterTwoYes() throws Exception {
        Context context = progress();
        Activity settings = StartTest.open(StartTest.start(), R.id.btnSettings);
        // Copy of the save used to prove that a declined reset changes nothing.
        String saved = Globals.save;

        settings.findViewById(R.id.btnReset).performClick();
        answer("Do you want to reset all your progress?", AlertDialog.BUTTON_NEGATIVE);
        settings.findViewById(R.id.btnReset).performClick();
        answer("Do you want to reset all your progress?", AlertDialog.BUTTON_POSITIVE);
        // Answering No to either question leaves the save, the counters and the reset count
        // untouched.
        answer("Are you sure?", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(saved, Globals.save);
        assertEquals(saved, Globals.getSave(context));
        assertEquals(15, (int) Stats.getStatsLocalCorrect(context));
        assertEquals(0, (int) Stats.getStatsTimesReset(context));

        settings.findViewById(R.id.btnReset).performClick();
        answer("Do you want to reset all your progress?", AlertDialog.BUTTON_POSITIVE);
        answer("Are you sure?", AlertDialog.BUTTON_POSITIVE);
        // Two Yes answers blank the save in memory and in storage, zero the local counters, keep
        // the global ones and count one reset.
        assertEquals("0".repeat(124), Globals.save);
        assertEquals("0".repeat(124), Globals.getSave(context));
        assertEquals(0, (int) Stats.getStatsLocalCorrect(context));
        assertEquals(0, (int) Stats.getStatsLocalWrong(context));
        assertEquals(0, (int) Stats.getStatsLocalSimilar(context));
        assertEquals(40, (int) Stats.getStatsGlobalCorrect(context));
        assertEquals(5, (int) Stats.getStatsGlobalWrong(context));
        assertEquals(3, (int) Stats.getStatsGlobalSimilar(context));
        assertEquals(1, (int) Stats.getStatsTimesReset(context));

        Activity levels = StartTest.open(StartTest.start(), R.id.btnLevels);
        // A new start screen reloads the blank save, so no entry is counted.
        assertEquals("Champions: 0/124", StartTest.text(levels, R.id.txtTitle));
    }

    @Test
    public void statisticsShowTheCountersAndTruncatedPercentages() throws Exception {
        Context context = progress();
        Stats.setStatsTimesReset(2, context);
        Stats.setStatsTimesCompleted(1, context);
        Activity stats = StartTest.open(StartTest.start(), R.id.btnStats);
        assertEquals("Right guesses:  15", StartTest.text(stats, R.id.txtLocalCorrect));
        assertEquals("Wrong guesses:  2", StartTest.text(stats, R.id.txtLocalWrong));
        assertEquals("Similar guesses:  1", StartTest.text(stats, R.id.txtLocalSimilar));
        assertEquals("Right guesses:  40", StartTest.text(stats, R.id.txtGlobalCorrect));
        assertEquals("Wrong guesses:  5", StartTest.text(stats, R.id.txtGlobalWrong));
        assertEquals("Similar guesses:  3", StartTest.text(stats, R.id.txtGlobalSimilar));
        assertEquals("Times reset:  2", StartTest.text(stats, R.id.txtTimesReset));
        assertEquals("Times completed:  1", StartTest.text(stats, R.id.txtTimesCompleted));
        // The perfect counter was never set and reads 0.
        assertEquals("Times perfect:  0", StartTest.text(stats, R.id.txtTimesPerfect));
        // 15 * 100 / 18 = 83.3 and 40 * 100 / 48 = 83.3, both cut to 83.
        assertEquals("Right percentage:  83%", StartTest.text(stats, R.id.txtLocalPercentage));
        assertEquals("Right percentage:  83%", StartTest.text(stats, R.id.txtGlobalPercentage));

        // No guesses: 0%.
        Stats.setStatsLocalCorrect(0, context);
        Stats.setStatsLocalWrong(0, context);
        Stats.setStatsLocalSimilar(0, context);
        stats = StartTest.open(StartTest.start(), R.id.btnStats);
        assertEquals("Right percentage:  0%", StartTest.text(stats, R.id.txtLocalPercentage));
    }
}
