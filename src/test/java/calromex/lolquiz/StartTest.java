/*
 * Helpers shared by every screen test, plus two first-run tests. start resolves the launcher
 * activity from the manifest and builds it. open and follow click a view and build whatever
 * activity that click started, and text reads a TextView. Every screen under test is reached
 * through real clicks and intents rather than by building the target class directly.
 */
package calromex.lolquiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The start job: the launcher activity from the manifest opens and leads to the three screens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Opens the activity that the manifest names for ACTION_MAIN / CATEGORY_LAUNCHER. */
    static Activity start() throws Exception {
        // Host set-up: lets MediaPlayer.create find the raw sounds under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own launcher activity.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launch intent is passed on so the activity sees a real launch intent; setup takes it
        // through create, start and resume.
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    /** Clicks the view and returns the activity that the click started, created and resumed. */
    static Activity open(Activity from, int viewId) {
        return follow(from, viewId).get();
    }

    static ActivityController<? extends Activity> follow(Activity from, int viewId) {
        // performClick runs the handler at once, and the shadow records the intent it started.
        from.findViewById(viewId).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only its own
        // click's intent; if the click started nothing, it returns null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            return Robolectric.buildActivity(screen.asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            // Wrapping the checked exception keeps the helpers free of throws clauses.
            throw new AssertionError(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstRunStoresBlankSaveAndButtonsOpenTheScreens() throws Exception {
        Activity main = start();
        // 124 '0's: one per entry, none guessed.
        String blank = "0".repeat(124);
        assertEquals(blank, Globals.save);
        assertEquals(blank, Globals.getSave(main));

        // Every click is made on the same start screen, and each open takes only the intent its
        // own click started.
        assertEquals(LevelsActivity.class, open(main, R.id.btnLevels).getClass());
        assertEquals(SettingsActivity.class, open(main, R.id.btnSettings).getClass());
        assertEquals(StatsActivity.class, open(main, R.id.btnStats).getClass());
    }

    @Test
    public void laterRunKeepsTheStoredSave() throws Exception {
        // Only the first entry is guessed, so the save is non-empty and the start screen must keep
        // it.
        String progress = "1" + "0".repeat(123);
        Globals.setSave(progress, RuntimeEnvironment.getApplication());
        start();
        assertEquals(progress, Globals.save);
    }
}
