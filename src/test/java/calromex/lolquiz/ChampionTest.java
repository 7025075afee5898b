/*
 * Robolectric tests that reach ChampionActivity the way a player does. Each test stores a save,
 * opens the start screen, then the levels screen, a level's grid and one slot, and each step
 * clicks a view and launches the intent that click fired. A guess is typed into editText1 and sent
 * with btnCheck. The tests then check the views, Globals.save and the stored save, the Stats
 * counters, the MediaPlayer shadows and the vibrator. Counters and settings live in the
 * application's storage, so within one test later steps see what earlier steps stored.
 */
package calromex.lolquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Guessing a champion on ChampionActivity, reached from the start screen through the grid. */
@RunWith(RobolectricTestRunner.class)
public class ChampionTest {

    /** Opens the champion of grid slot `slot` on `level` from the start screen. */
    private static ChampionActivity champion(String save, int level, int slot) throws Exception {
        // LevelsTest.levels stores the save before the start screen opens, so the grid and the
        // champion screen read this save.
        Activity levels = LevelsTest.levels(save);
        // Ids are looked up by name so the level and slot can be chosen at run time; level 2 gives
        // "btn_lvl2" and slot 12 gives "imgChamp12".
        Activity grid = StartTest.open(levels, id(levels, "btn_lvl" + level));
        return (ChampionActivity) StartTest.open(grid, id(grid, "imgChamp" + slot));
    }

    private static int id(Activity activity, String name) {
        // getIdentifier returns 0 for an unknown name, and the click in StartTest.follow then
        // fails on a null view.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    /**
     * The text is set before the click, so the check reads exactly this input.
     */
    private static void guess(ChampionActivity champion, String name) {
        ((EditText) champion.findViewById(R.id.editText1)).setText(name);
        champion.findViewById(R.id.btnCheck).performClick();
    }

    private static boolean playing(android.media.MediaPlayer player) {
        // Only STARTED counts: a player that is merely prepared or already released fails this
        // check.
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }

    private static Vibrator vibrator(Context context) {
        return (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    private static String dialogMessage() {
        // This is the most recently shown dialog in the whole test; with no dialog shown yet it is
        // null and the call throws.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void aRightGuessShowsTheNameStoresItAndFinishes() throws Exception {
        // follow keeps the grid's controller so the grid can be paused and resumed after the
        // champion screen finishes.
        ActivityController<? extends Activity> grid = StartTest.follow(LevelsTest.levels(LevelsTest.save()), R.id.btn_lvl1);
        // Slot 1 of level 1 opens entry 0, whose name is rammus.
        ChampionActivity champion = (ChampionActivity) StartTest.open(grid.get(), R.id.imgChamp1);
        assertEquals(View.INVISIBLE, champion.findViewById(R.id.txtChampName).getVisibility());

        // Mixed-case input is accepted, and the name is shown in lower case.
        guess(champion, "Rammus");
        assertEquals(View.VISIBLE, champion.findViewById(R.id.txtChampName).getVisibility());
        assertEquals("rammus", StartTest.text(champion, R.id.txtChampName));
        assertEquals(View.INVISIBLE, champion.findViewById(R.id.editText1).getVisibility());
        assertEquals(View.INVISIBLE, champion.findViewById(R.id.btnCheck).getVisibility());
        assertEquals('1', Globals.save.charAt(0));
        assertEquals('1', Globals.getSave(champion).charAt(0));
        assertTrue(playing(champion.soundCorrect));
        assertEquals(1, (int) Stats.getStatsLocalCorrect(champion));
        assertEquals(1, (int) Stats.getStatsGlobalCorrect(champion));
        // The screen does not finish at once: it is still open right after the guess and finishing
        // after 1100 ms of main-looper time.
        assertFalse(champion.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(champion.isFinishing());

        // Back on the grid, the slot shows as guessed.
        grid.pause().resume();
        // Resuming the grid redraws it from the updated save, so slot 1's label turns from ???
        // into the name and the count rises from 0 to 1.
        assertEquals("rammus", StartTest.text(grid.get(), R.id.textView));
        assertEquals("Champions: 1/15", StartTest.text(grid.get(), R.id.txtTitle));
    }

    @Test
    public void pausingReleasesThePlayersAndResumingMakesNewOnes() throws Exception {
        Activity grid = StartTest.open(LevelsTest.levels(LevelsTest.save()), R.id.btn_lvl1);
        ActivityController<? extends Activity> controller = StartTest.follow(grid, R.id.imgChamp1);
        ChampionActivity champion = (ChampionActivity) controller.get();
        // The old players are kept here because resuming replaces the fields with new objects, and
        // only the old ones show the release.
        android.media.MediaPlayer correct = champion.soundCorrect, wrong = champion.soundWrong;
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(correct).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(wrong).getState());
        controller.resume();
        // "zzz" is a wrong guess, so it plays the new soundWrong created on resume.
        guess(champion, "zzz");
        assertTrue(playing(champion.soundWrong));
    }

    @Test
    public void aGuessedChampionShowsItsNameAndNoInput() throws Exception {
        // Levels 1 to 7 have 11 right each, which unlocks all of them, and level 8 is complete;
        // slot 8 of level 8 is already guessed.
        ChampionActivity champion = champion(LevelsTest.save(11, 11, 11, 11, 11, 11, 11, 19), 8, 8);
        // The entry's underscore is shown as a space.
        assertEquals("twisted fate", StartTest.text(champion, R.id.txtChampName));
        assertEquals(View.INVISIBLE, champion.findViewById(R.id.editText1).getVisibility());
        assertEquals(View.INVISIBLE, champion.findViewById(R.id.btnCheck).getVisibility());
    }

    @Test
    public void namesMapToTheirEntriesAndBack() {
        // Each pair maps lowercased input to an entry key. Some spaces become underscores and
        // others, like the apostrophe, become "2", depending on the name; titles such as "Dr." and
        // "IV" are dropped.
        String[][] cases = {{"Twisted Fate", "twisted_fate"}, {"kog maw", "kog2maw"}, {"Kog'Maw", "kog2maw"},
                {"Dr. Mundo", "mundo"}, {"dr mundo", "mundo"}, {"Jarvan IV", "jarvan"}, {"Cho Gath", "cho2gath"},
                {"Kha Zix", "kha2zix"}, {"Rek Sai", "rek2sai"}, {"Vel Koz", "vel2koz"}};
        for (String[] c : cases) {
            // The input is passed as the message, so a failure names its case.
            assertEquals(c[0], c[1], Globals.modifyText(c[0].toLowerCase()));
        }
        // unModifyText turns "_" into a space and "2" into an apostrophe, and leaves other keys as
        // they are.
        assertEquals("twisted fate", Globals.unModifyText("twisted_fate"));
        assertEquals("kog'maw", Globals.unModifyText("kog2maw"));
        assertEquals("jarvan", Globals.unModifyText("jarvan"));
    }

    @Test
    public void aSimilarGuessWarnsAndAWrongOneFailsByNameLength() throws Exception {
        // The screen opens on slot 1, and each case then sets its own target entry through
        // Globals.champSelected.
        ChampionActivity champion = champion(LevelsTest.save(), 1, 1);
        // entry index, input, similar?
        Object[][] cases = {
                {22, "vii", true}, {22, "av", false},                 // under 4: 2-letter windows
                {1, "akalo", true}, {1, "xyz", false},                // under 6: 3-letter windows
                {0, "rammu", true}, {0, "rumsam", false},             // under 8: 4-letter windows
                {0, "rammuxzzzzz", true},                             // ... or more than 4 places
                {5, "tristan", true}, {5, "trisxtana", false},        // under 11: 5-letter windows
                {49, "fiddlestick", true}, {49, "zzzzzz", false},     // under 13: 6-letter windows
                {49, "fiddlesxxxxxxxx", true},                        // ... or more than 6 places
                {0, "", false}};
        // The tallies are compared after every guess, so the first broken case is reported by its
        // input.
        int similar = 0, wrong = 0;
        for (Object[] c : cases) {
            // The activity reads champSelected at each check, so changing it switches the target
            // without reopening the screen.
            Globals.champSelected = (Integer) c[0];
            guess(champion, (String) c[1]);
            // For example, "rammu" against rammus (6 letters, so 4-letter windows) shares "ramm"
            // and counts as similar, while "rumsam" shares no 4-letter run and counts as wrong.
            if ((Boolean) c[2]) similar++; else wrong++;
            assertEquals(c[1].toString(), similar, (int) Stats.getStatsLocalSimilar(champion));
            assertEquals(c[1].toString(), wrong, (int) Stats.getStatsLocalWrong(champion));
        }
        // All counters start at zero in this test, so the global counts grow by exactly the local
        // amounts.
        assertEquals(similar, (int) Stats.getStatsGlobalSimilar(champion));
        assertEquals(wrong, (int) Stats.getStatsGlobalWrong(champion));
        // No case is a right guess, so the screen stays open; the empty guess counts as wrong.
        assertFalse(champion.isFinishing());
    }

    @Test
    public void soundAndVibrationFollowTheSettings() throws Exception {
        // Slot 2 of level 1 is entry 1, the same entry as the "akalo" case above.
        ChampionActivity champion = champion(LevelsTest.save(), 1, 2);
        guess(champion, "akalo");
        assertTrue(playing(champion.soundWrong));
        // A similar guess vibrates for 300 ms and a wrong guess for 600 ms.
        assertEquals(300, shadowOf(vibrator(champion)).getMilliseconds());
        guess(champion, "zzz");
        assertEquals(600, shadowOf(vibrator(champion)).getMilliseconds());

        // The settings are stored, and a new champion screen is opened before guessing with them
        // off.
        Globals.setSound(false, champion);
        Globals.setVibration(false, champion);
        champion = champion(LevelsTest.save(), 1, 2);
        guess(champion, "zzz");
        guess(champion, "Akali");
        // With both settings off, neither the wrong nor the right guess plays a sound or vibrates.
        assertFalse(playing(champion.soundWrong));
        assertFalse(playing(champion.soundCorrect));
        assertFalse(shadowOf(vibrator(champion)).isVibrating());
    }

    @Test
    public void theEleventhRightGuessUnlocksTheNextLevelOnce() throws Exception {
        // Level 1 has 11 right, which unlocks level 2, and level 2 has 10; slot 11 is unguessed,
        // so Riven becomes level 2's 11th right guess.
        ChampionActivity champion = champion(LevelsTest.save(11, 10), 2, 11);
        guess(champion, "Riven");
        assertEquals("You have unlocked level 3!", dialogMessage());

        AlertDialog unlock = ShadowAlertDialog.getLatestAlertDialog();
        // Globals.save now holds the Riven guess, so Thresh makes the 12th right guess on level 2.
        champion = champion(Globals.save, 2, 12);
        guess(champion, "Thresh");
        // assertSame, not an equal message, proves that no new dialog appeared for the 12th guess.
        assertSame(unlock, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theLastRightGuessCountsACompletionAndPerfectOnlyWithoutMisses() throws Exception {
        // Every entry is guessed except the last one, entry 123 (level 8, slot 19), so guessing it
        // completes the game.
        String almost = "1".repeat(123) + "0";
        Context context = StartTest.start();
        // 123 right with no wrong or similar guesses; the last right guess makes 124 with no
        // misses, which counts as perfect.
        Stats.setStatsLocalCorrect(123, context);
        guess(champion(almost, 8, 19), "yasuo");
        assertEquals("Congratulations!!! \n you are the fucking master of the rift!!! :D", dialogMessage());
        assertEquals(1, (int) Stats.getStatsTimesCompleted(context));
        assertEquals(1, (int) Stats.getStatsTimesPerfect(context));

        // The same save is stored again through champion(almost, ...), so slot 19 is unguessed
        // again.
        Stats.setStatsLocalCorrect(123, context);
        // One wrong guess is enough to stop the run being perfect: completions go up to 2, but
        // perfect stays at 1.
        Stats.setStatsLocalWrong(1, context);
        guess(champion(almost, 8, 19), "yasuo");
        assertEquals("Congratulations!!! \n you are the master of the rift!!! :)", dialogMessage());
        assertEquals(2, (int) Stats.getStatsTimesCompleted(context));
        assertEquals(1, (int) Stats.getStatsTimesPerfect(context));
    }
}
