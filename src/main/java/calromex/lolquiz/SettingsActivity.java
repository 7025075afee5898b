/*
 * Lets the user toggle the stored sound and vibration flags and reset progress. onCreate labels
 * both buttons from the stored flags. Each toggle flips the flag, reads it back, and plays a
 * preview (a sound clip or a 600 ms vibration) only when the flag turns on. The preview
 * MediaPlayer is created in onResume and released in onPause, so it exists only while the screen
 * is in the foreground. A reset needs two confirmations before it clears progress and the local
 * counters.
 */
package calromex.lolquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;

public class SettingsActivity extends Activity{

    Button btnSound;
    Button btnVibration;

    MediaPlayer soundCorrect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        btnSound = (Button) findViewById(R.id.btnSound);
        btnVibration = (Button) findViewById(R.id.btnVibration);

        if(Globals.getSound(this)){
            btnSound.setText(R.string.button_soundOn);
        }else{
            btnSound.setText(R.string.button_soundOff);
        }

        if(Globals.getVibration(this)){
            btnVibration.setText(R.string.button_vibrationOn);
        }else{
            btnVibration.setText(R.string.button_vibrationOff);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        soundCorrect = MediaPlayer.create(getApplicationContext(), R.raw.soundcorrect);

        final int maxVolume = 100;
        final int currentVolume = 50;
        // Uses a logarithmic curve: with currentVolume 50 of 100, log(50)/log(100) is about 0.85,
        // giving about 0.15 instead of 0.5. The same value goes to the left and right channels.
        final float volume = (float) (1.0 - (Math.log(maxVolume - currentVolume) / Math.log(maxVolume)));

        soundCorrect.setVolume(volume, volume);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // onResume creates it again.
        soundCorrect.release();
    }

    public void btnSound(View view){
        // The getSound right after this sees the flipped value, because apply updates the
        // in-memory preferences at once.
        Globals.setSound(!Globals.getSound(this), this);

        if(Globals.getSound(this)){
            btnSound.setText(R.string.button_soundOn);
            // Relies on the player created in onResume, which has not yet been released in onPause
            // while this click can happen.
            soundCorrect.start();
        }else{
            btnSound.setText(R.string.button_soundOff);
        }
    }

    public void btnVibration(View view){
        Globals.setVibration(!Globals.getVibration(this), this);

        if(Globals.getVibration(this)){
            btnVibration.setText(R.string.button_vibrationOn);
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // The argument is a duration in milliseconds.
            v.vibrate(600);
        }else{
            btnVibration.setText(R.string.button_vibrationOff);
        }
    }

    public void btnReset(View view){
        final AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
        dialogo1.setTitle("Reset");
        dialogo1.setMessage("Do you want to reset all your progress?");
        // Non-cancelable, so back or an outside tap cannot dismiss it; only Yes or No closes it.
        // The second dialog does the same.
        dialogo1.setCancelable(false);
        dialogo1.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface diaDialog1, int id) {

                // Built only after the first Yes, and reset runs only on this dialog's Yes, so two
                // confirmations are needed.
                final AlertDialog.Builder dialogo2 = new AlertDialog.Builder(SettingsActivity.this);
                dialogo2.setTitle("Reset");
                dialogo2.setMessage("Are you sure?");
                dialogo2.setCancelable(false);
                dialogo2.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface diaDialog1, int id) {
                        reset();
                    }
                });
                dialogo2.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface diaDialog1, int id) {
                        //CANCELAR
                    }
                });
                dialogo2.show();

            }
        });
        dialogo1.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface diaDialog1, int id) {
                //CANCELAR
            }
        });
        dialogo1.show();
    }

    private void reset(){
        // Writes a progress string made only of '0', so no champion stays marked correct.
        Globals.setSave("0000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000", this);
        // Reloads the shared field so the next LevelsActivity.onResume counts from the cleared
        // string, not from stale memory.
        Globals.save = Globals.getSave(this);

        // Read-modify-write, because the Stats setters store absolute values.
        Stats.setStatsTimesReset(Stats.getStatsTimesReset(this) + 1, this);

        // Only the local counters are cleared; global counters and the times-reset count carry
        // over across resets.
        Stats.setStatsLocalCorrect(0, this);
        Stats.setStatsLocalWrong(0, this);
        Stats.setStatsLocalSimilar(0, this);
    }
}
