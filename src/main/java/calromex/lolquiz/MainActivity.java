/*
 * Start screen. On creation it loads the stored save into the shared Globals.save and writes a
 * blank one when nothing is stored yet. Its three click handlers each open one screen: levels,
 * settings or statistics.
 */
package calromex.lolquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs on every creation of this screen, so the stored string replaces whatever
        // Globals.save held in memory.
        Globals.save = Globals.getSave(this);
        // First run: the same blank save of 124 '0's that SettingsActivity.reset() writes.
        if(Globals.save.isEmpty()){
            Globals.save = "0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000";
            // Storing the blank save at once means a later run finds a non-empty save and keeps it
            // rather than writing a new blank one.
            Globals.setSave(Globals.save, this);
        }
    }

    /**
     * Click handler that receives the clicked view but does not use it; it starts the levels
     * screen on top of this one.
     */
    public void clickLevels(View view){
        Intent intent = new Intent(this, LevelsActivity.class);
        startActivity(intent);
    }

    public void clickSettings(View view){
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    public void clickStats(View view){
        Intent intent = new Intent(this, StatsActivity.class);
        startActivity(intent);
    }
}
