/*
 * Shows the nine counters from Stats and a right-guess percentage for the local and global groups.
 * Views are bound once in onCreate, and all values are read again in onResume, so the screen
 * reflects guesses and resets made since it was last shown. Each percentage is correct guesses
 * divided by the sum of correct, wrong and similar guesses, with integer rounding down.
 */
package calromex.lolquiz;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class StatsActivity extends Activity{

    private TextView txtLocalCorrect, txtLocalWrong, txtLocalSimilar;
    private TextView txtGlobalCorrect, txtGlobalWrong, txtGlobalSimilar;
    private TextView txtTimesReset, txtTimesCompleted, txtTimesPerfect;
    private TextView txtLocalPercentage, txtGlobalPercentage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats);

        txtLocalCorrect = (TextView) findViewById(R.id.txtLocalCorrect);
        txtLocalWrong = (TextView) findViewById(R.id.txtLocalWrong);
        txtLocalSimilar = (TextView) findViewById(R.id.txtLocalSimilar);

        txtGlobalCorrect = (TextView) findViewById(R.id.txtGlobalCorrect);
        txtGlobalWrong = (TextView) findViewById(R.id.txtGlobalWrong);
        txtGlobalSimilar = (TextView) findViewById(R.id.txtGlobalSimilar);

        txtTimesReset = (TextView) findViewById(R.id.txtTimesReset);
        txtTimesCompleted = (TextView) findViewById(R.id.txtTimesCompleted);
        txtTimesPerfect = (TextView) findViewById(R.id.txtTimesPerfect);

        txtLocalPercentage = (TextView) findViewById(R.id.txtLocalPercentage);
        txtGlobalPercentage = (TextView) findViewById(R.id.txtGlobalPercentage);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each variable first holds the group's total guess count and is then overwritten with the
        // percentage.
        int localPercentage = Stats.getStatsLocalCorrect(this) + Stats.getStatsLocalWrong(this) + Stats.getStatsLocalSimilar(this);
        int globalPercentage = Stats.getStatsGlobalCorrect(this) + Stats.getStatsGlobalWrong(this) + Stats.getStatsGlobalSimilar(this);

        // A zero total skips the division and shows 0%, rather than dividing by zero.
        if(localPercentage != 0){
            // Integer division truncates: 2 correct, 1 wrong and 0 similar gives 200 / 3 = 66. A
            // correct count above about 21 million would overflow when multiplied by 100.
            localPercentage = Stats.getStatsLocalCorrect(this) * 100 / localPercentage;
        }
        if(globalPercentage != 0){
            globalPercentage = Stats.getStatsGlobalCorrect(this) * 100 / globalPercentage;
        }

        txtLocalCorrect.setText("Right guesses:  " + Stats.getStatsLocalCorrect(this));
        txtLocalWrong.setText("Wrong guesses:  " + Stats.getStatsLocalWrong(this));
        txtLocalSimilar.setText("Similar guesses:  " + Stats.getStatsLocalSimilar(this));

        txtGlobalCorrect.setText("Right guesses:  " + Stats.getStatsGlobalCorrect(this));
        txtGlobalWrong.setText("Wrong guesses:  " + Stats.getStatsGlobalWrong(this));
        txtGlobalSimilar.setText("Similar guesses:  " + Stats.getStatsGlobalSimilar(this));

        txtTimesReset.setText("Times reset:  " + Stats.getStatsTimesReset(this));
        txtTimesCompleted.setText("Times completed:  " + Stats.getStatsTimesCompleted(this));
        txtTimesPerfect.setText("Times perfect:  " + Stats.getStatsTimesPerfect(this));

        txtLocalPercentage.setText("Right percentage:  " + localPercentage + "%");
        txtGlobalPercentage.setText("Right percentage:  " + globalPercentage + "%");
    }
}
