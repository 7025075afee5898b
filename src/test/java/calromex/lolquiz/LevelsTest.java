/*
 * Tests the levels screen and a level's grid. Saves are built to order, then the tests check
 * labels, lock rules, slot images and sizes, and which entry a slot opens. A save has one
 * character per entry, '1' for guessed, in 8 levels: seven levels of 15 entries and a last level
 * of 19, 124 entries in all.
 */
package calromex.lolquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The levels screen and the level grid, opened from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

    /** A save whose level n (1 to 8) has right[n-1] guesses, the first ones of the level. */
    static String save(int... right) {
        // For example, save(11, 10) gives 11 '1's and 4 '0's for level 1, 10 '1's and 5 '0's for
        // level 2, and only '0's for levels 3 to 8.
        StringBuilder save = new StringBuilder();
        for (int level = 0; level < 8; level++) {
            // 7 × 15 + 19 = 124 characters, the length of a blank save.
            int size = level == 7 ? 19 : 15;
            // Levels without a value get 0, and values past the eighth are ignored; a count above
            // the level size makes repeat throw IllegalArgumentException.
            int guessed = level < right.length ? right[level] : 0;
            save.append("1".repeat(guessed)).append("0".repeat(size - guessed));
        }
        return save.toString();
    }

    static Activity levels(String save) throws Exception {
        // The save is stored before the start screen opens, because MainActivity reads the stored
        // save in onCreate.
        Globals.setSave(save, RuntimeEnvironment.getApplication());
        return StartTest.open(StartTest.start(), R.id.btnLevels);
    }

    private static int imageRes(Activity activity, int id) {
        // Reads the resource id the slot's drawable was loaded from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void levelOneOpensItsGridAndASlotOpensItsChampion() throws Exception {
        Activity grid = StartTest.open(levels(save(1)), R.id.btn_lvl1);
        assertEquals(1, Globals.level);
        assertEquals("Champions: 1/15", StartTest.text(grid, R.id.txtTitle));
        assertEquals("rammus", StartTest.text(grid, R.id.textView));
        // Guessed rammus shows the rammus1 drawable, while unguessed sejuani keeps the plain
        // sejuani drawable.
        assertEquals(R.drawable.rammus1, imageRes(grid, R.id.imgChamp1));
        assertEquals("???", StartTest.text(grid, R.id.textView4));
        assertEquals(R.drawable.sejuani, imageRes(grid, R.id.imgChamp4));
        int width = grid.getWindowManager().getDefaultDisplay().getWidth();
        // The slot height is 33% of the display width, with integer division cutting off any
        // fraction.
        assertEquals(width * 33 / 100, grid.findViewById(R.id.imgChamp4).getLayoutParams().height);
        // The bonus slots stay empty and take no room below level 8.
        assertEquals(0, grid.findViewById(R.id.imgChamp16).getLayoutParams().height);
        assertNull(((ImageView) grid.findViewById(R.id.imgChamp16)).getDrawable());

        Activity champion = StartTest.open(grid, R.id.imgChamp4);
        // Slot 4 on level 1 selects entry 3, because slots start at 1 and entry indexes at 0.
        assertEquals(3, Globals.champSelected);
        assertEquals(ChampionActivity.class, champion.getClass());
        assertEquals(R.drawable.sejuani, imageRes(champion, R.id.imgChamp));
    }

    @Test
    public void aLevelOpensOnlyAfterElevenRightInTheOneBefore() throws Exception {
        // Level 1 has only 10 right, one short of the 11 needed to unlock level 2.
        Activity levels = levels(save(10, 15));
        assertEquals("Level 2\nLocked", StartTest.text(levels, R.id.btn_lvl2));
        levels.findViewById(R.id.btn_lvl2).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        // Level 2's own guesses count nowhere while it is locked.
        assertEquals("Champions: 10/124", StartTest.text(levels, R.id.txtTitle));

        // Levels 1 and 2 unlock levels 2 and 3, and level 3's 10 right keep level 4 locked; the
        // total is 11 + 15 + 10 = 36, and locked level 4's 15 are not counted.
        levels = levels(save(11, 15, 10, 15));
        // An unlocked button shows the level and its count between newlines; a locked one shows
        // just the level and "Locked".
        assertEquals("\nLevel 2\nChampions: 15/15\n", StartTest.text(levels, R.id.btn_lvl2));
        assertEquals("\nLevel 3\nChampions: 10/15\n", StartTest.text(levels, R.id.btn_lvl3));
        assertEquals("Level 4\nLocked", StartTest.text(levels, R.id.btn_lvl4));
        levels.findViewById(R.id.btn_lvl4).performClick();
        assertNull(shadowOf(levels).getNextStartedActivity());
        assertEquals("Champions: 36/124", StartTest.text(levels, R.id.txtTitle));
        StartTest.open(levels, R.id.btn_lvl3);
        assertEquals(3, Globals.level);
    }

    @Test
    public void levelEightShowsItsBonusSlots() throws Exception {
        // The total is 7 × 11 + 17 = 94 right guesses.
        Activity levels = levels(save(11, 11, 11, 11, 11, 11, 11, 17));
        assertEquals("\nLevel 8\nChampions: 17/19\n", StartTest.text(levels, R.id.btn_lvl8));
        assertEquals("Champions: 94/124", StartTest.text(levels, R.id.txtTitle));

        Activity grid = StartTest.open(levels, R.id.btn_lvl8);
        assertEquals("Champions: 17/19", StartTest.text(grid, R.id.txtTitle));
        assertEquals("twisted fate", StartTest.text(grid, R.id.textView8));
        assertEquals("viktor", StartTest.text(grid, R.id.textView16));
        // Slot 17 is among the 17 guessed slots, so it shows the alistar1 drawable.
        assertEquals(R.drawable.alistar1, imageRes(grid, R.id.imgChamp17));
        assertEquals("???", StartTest.text(grid, R.id.textView19));
        assertEquals(R.drawable.yasuo, imageRes(grid, R.id.imgChamp19));
        int width = grid.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width * 33 / 100, grid.findViewById(R.id.imgChamp19).getLayoutParams().height);

        StartTest.open(grid, R.id.imgChamp19);
        // Slot 19 of level 8 is entry 7 × 15 + 18 = 123, the last of the 124 entries.
        assertEquals(123, Globals.champSelected);
    }
}
