/*
 * Runs the quiz screen for one champion, the one whose index is stored in Globals.champSelected,
 * which indexes both Globals.save and Globals.championList. onResume builds the sound players,
 * sizes the image and shows either the guess controls or the revealed name, depending on the save
 * character at that index. btnCheckClick grades the typed text as right, near (via similar) or
 * wrong, then gives sound, vibration and stats feedback. A right guess persists the save, may show
 * a level-unlock or completion dialog, and finishes the activity once the tick animation ends and
 * any open dialog is dismissed.
 */
package calromex.lolquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public class ChampionActivity extends Activity {
	
	//resources
	private ImageView imgChamp;
	/**
	 * Overlay that plays the tick or cross feedback; its image and animation are set by
	 * animation().
	 */
	private ImageView imgAnimation;
	private EditText editText;
	private TextView txtChampName;
	private Button btnCheck;
	
	/**
	 * Created in onResume and released in onPause, so they are only usable while the activity is
	 * resumed, which is when button clicks arrive.
	 */
	MediaPlayer soundCorrect; 
	MediaPlayer soundWrong;
	
	/**
	 * Last dialog shown by checkNextLevel or checkEnd, or null if none has been shown; the success
	 * animation's end handler reads it to decide whether to finish at once or wait for dismissal.
	 */
	private AlertDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_champion);
		
		imgChamp = (ImageView) findViewById(R.id.imgChamp);
		imgAnimation = (ImageView) findViewById(R.id.imgAnimation);
		editText = (EditText) findViewById(R.id.editText1);
		txtChampName = (TextView) findViewById(R.id.txtChampName);
		btnCheck = (Button) findViewById(R.id.btnCheck);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// Built here rather than in onCreate because onPause releases them; each resume therefore
		// gets fresh players.
		soundCorrect = MediaPlayer.create(getApplicationContext(), R.raw.soundcorrect);
		soundWrong = MediaPlayer.create(getApplicationContext(), R.raw.soundwrong);
		
		//logarithmic volume scale
		float dbSound = 50;
		// Maps a 0–100 level onto a log curve: with dbSound 50, log(50)/log(100) ≈ 0.85, so both
		// channels play at about 0.15.
		float log1=(float)(Math.log(100-dbSound)/Math.log(100));
		soundCorrect.setVolume(1-log1, 1-log1);
		soundWrong.setVolume(1-log1, 1-log1);
		
		Display display = getWindowManager().getDefaultDisplay();
		int height = display.getHeight();
		// Image takes 60% of screen height, e.g. 1920 px gives 1152; multiplying before dividing
		// keeps integer division from truncating the factor to zero.
		imgChamp.getLayoutParams().height = height * 60 / 100; 
		
		//activemos imagen y textos dependiendo del save
		if(Globals.save.charAt(Globals.champSelected) == '0')
		{
			// Save character '0' means not yet guessed: show the drawable named after the list
			// entry and the input controls, and hide the name.
			imgChamp.setImageResource(getResources().getIdentifier(Globals.championList.get(Globals.champSelected), "drawable", getPackageName()));
			
			txtChampName.setVisibility(View.INVISIBLE);
			btnCheck.setVisibility(View.VISIBLE);
			editText.setVisibility(View.VISIBLE);
		}
		else
		{
			// Guessed champions use the drawable whose name is the list entry plus "1", and show
			// the name in place of the input controls.
			imgChamp.setImageResource(getResources().getIdentifier(Globals.championList.get(Globals.champSelected)+"1", "drawable", getPackageName()));
			
			editText.setVisibility(View.INVISIBLE);
			btnCheck.setVisibility(View.INVISIBLE);
			txtChampName.setVisibility(View.VISIBLE);
			txtChampName.setText(Globals.unModifyText(Globals.championList.get(Globals.champSelected)));
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		
		// onResume creates them again.
		soundCorrect.release();
		soundWrong.release();
	}
	
	//events
	public void btnCheckClick(View v)
	{
		// Input is lowercased and passed through Globals.modifyText so it can be compared with the
		// stored list entry, which is the form realText holds.
		String inputText = Globals.modifyText(editText.getText().toString().toLowerCase());
		String realText = Globals.championList.get(Globals.champSelected);
		if(inputText.equals(realText))
		{
			//right guess
			Globals.save = Globals.replace(Globals.save, Globals.champSelected, '1');
			// The in-memory save string has this champion's character set to '1' before setSave
			// persists it, so the next screen sees the change.
			Globals.setSave(Globals.save, this);
			
			imgChamp.setImageResource(getResources().getIdentifier(Globals.championList.get(Globals.champSelected)+"1", "drawable", getPackageName()));
			
			editText.setVisibility(View.INVISIBLE);
			btnCheck.setVisibility(View.INVISIBLE);
			txtChampName.setVisibility(View.VISIBLE);
			txtChampName.setText(Globals.unModifyText(Globals.championList.get(Globals.champSelected)));
			
			// The input field has just been hidden, so the keyboard is closed using the button's
			// window token.
			hideKeyboard(v);
			
			//sound
			if(Globals.getSound(this))
				soundCorrect.start();
			
			// Only a success finishes the activity, when the animation ends or, if a dialog is
			// still open then, when it closes. A wrong guess leaves the screen open for another try.
			animation(R.drawable.icontick, true);
			
			//stats
			Stats.setStatsLocalCorrect(Stats.getStatsLocalCorrect(this) + 1, this);
			// checkEnd below reads the local correct count, so this increment must come before it.
			Stats.setStatsGlobalCorrect(Stats.getStatsGlobalCorrect(this) + 1, this);
			
			// Both checks run after animation() has started, so any dialog they show is already in
			// the dialog field when the animation ends; if both show one, the field holds the
			// completion dialog.
			checkNextLevel();
			checkEnd();
			
		}else if(similar(inputText, realText))
		{
			//warning guess IN YELLOW X
			if(Globals.getSound(this))
				soundWrong.start();
			
			// A near miss vibrates for 300 ms, half the 600 ms used for a wrong guess.
			vibrate(300);
			animation(R.drawable.iconyellowx, false);
			
			//stats
			Stats.setStatsLocalSimilar(Stats.getStatsLocalSimilar(this) + 1, this);
			Stats.setStatsGlobalSimilar(Stats.getStatsGlobalSimilar(this) + 1, this);
		}else
		{
			//wrong guess RED X
			if(Globals.getSound(this))
				soundWrong.start();
			
			vibrate(600);
			animation(R.drawable.iconredx, false);
			
			//stats
			Stats.setStatsLocalWrong(Stats.getStatsLocalWrong(this) + 1, this);
			Stats.setStatsGlobalWrong(Stats.getStatsGlobalWrong(this) + 1, this);
		}
		
	}
	
	//methods
	private void animation(int idRecurso, boolean succes)
	{
		// Every outcome reuses the same overlay and the animsucces animation; only the drawable
		// differs.
		imgAnimation.setImageResource(idRecurso);
		imgAnimation.setVisibility(View.INVISIBLE);
		
		final Animation logoMoveAnimation = AnimationUtils.loadAnimation(this, R.anim.animsucces);
		imgAnimation.startAnimation(logoMoveAnimation);
		
		if(succes)
		{
			// Only a success attaches a listener; near and wrong guesses just play the animation.
			logoMoveAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			
				@Override
				public void onAnimationRepeat(Animation animation) {}

				// Finishing while a dialog is showing would close it with the activity, so in that
				// case finishing is deferred to the dialog's dismissal.
				@Override
			public void onAnimationEnd(Animation animation) {
				//final activity
				if(dialog == null || !dialog.isShowing())
					ChampionActivity.this.finish();
				else
					dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						public void onDismiss(DialogInterface d) {
							ChampionActivity.this.finish();
						}
					});
			}
			});
		}
	}
	
	private void checkEnd()
	{
		// The run counts as complete when the local correct count equals the number of entries in
		// championList.
		if(Stats.getStatsLocalCorrect(this) == Globals.championList.size())
		{
			//stats
			Stats.setStatsTimesCompleted(Stats.getStatsTimesCompleted(this) + 1, this);
			
			//Mostramos el alert que lo informa
			if(( Stats.getStatsLocalWrong(this) + Stats.getStatsLocalSimilar(this)) == 0)
			{
				// A perfect completion is one with no local wrong or near guesses recorded.
				Stats.setStatsTimesPerfect(Stats.getStatsTimesPerfect(this) + 1, this);
				
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
				dialogo1.setMessage("Congratulations!!! \n you are the fucking master of the rift!!! :D");
				dialogo1.setCancelable(false);
				dialogo1.setNeutralButton("Ok", null);
				dialog = dialogo1.show();
			}
			else
			{
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
				dialogo1.setMessage("Congratulations!!! \n you are the master of the rift!!! :)");
				dialogo1.setCancelable(false);
				dialogo1.setNeutralButton("Ok", null);
				dialog = dialogo1.show();
			}
		}
	}
	
	private void checkNextLevel()
	{
		// Level 8 is the last one, so it has no unlock check.
		if(Globals.level != 8)
		{
			int num = 0;
			// Each level owns a slice of 15 save characters, e.g. level 3 covers indices 30 to 44.
			int istart = (Globals.level-1) * 15;
			int iend = (Globals.level * 15);
			
			for(int i = istart; i < iend; i++)
			{
				if(Globals.save.charAt(i) == '1')
					num++;
			}
			
			// Equality, not at least, so the unlock message appears only on the guess that brings
			// this level's count to exactly 11; later guesses in the level skip it.
			if(num == 11)
			{
				//Mostramos el alert que lo informa
				AlertDialog.Builder dialogo1 = new AlertDialog.Builder(this);
				dialogo1.setMessage("You have unlocked level "+(Globals.level + 1)+"!");
				dialogo1.setCancelable(false);
				dialogo1.setNeutralButton("Ok", null);
				dialog = dialogo1.show();
			}
		}
	}
	
	private boolean similar(String inputText, String realText)
	{
		// num counts the positions where both strings hold the same character, compared up to the
		// shorter length.
		int num = 0;
		
		//check equals char
		for(int i = 0; i< inputText.length(); i++)
		{
			//if we do not exceed
			if(i < realText.length())
			{
				if(String.valueOf(inputText.charAt(i)).equals(String.valueOf(realText.charAt(i))))
				{
					num++;
				}
			}
		}
		
		
		// Tiers by answer length: longer answers need a longer shared run of consecutive letters
		// or more matching positions; answers of 13 or more characters never count as similar.
		if(realText.length() < 4)
		{
			//check if some group of consecutive letters exists in realText
			if((inputText.length() > 1) && (inputText.length() < 5))
			{
				// Two-letter windows: any adjacent pair of the input found anywhere in the answer
				// is enough.
				for(int i = 1; i< inputText.length(); i++)
				{
					if(realText.contains(String.valueOf(inputText.charAt(i-1))+String.valueOf(inputText.charAt(i))))
						return true;
				}
			}
			
			if(num > 1)
				return true;
		}
		else if(realText.length() < 6)
		{
			//check if some group of consecutive letters exists in realText
			if((inputText.length() > 2) && (inputText.length() < 8))
			{
				// Example with answer "abcd": input "abx" has no window in the answer and only 2
				// positional matches, so the result is false; "abcx" has the window "abc", so it
				// is true.
				for(int i = 2; i< inputText.length(); i++)
				{
					if(realText.contains(String.valueOf(inputText.charAt(i-2))+String.valueOf(inputText.charAt(i-1))+String.valueOf(inputText.charAt(i))))
						return true;
				}
			}
			
			if(num > 2)
				return true;
		}
		else if(realText.length() < 8)
		{
			//check if some group of consecutive letters exists in realText
			if((inputText.length() > 3) && (inputText.length() < 10))
			{
				// Inputs outside this tier's length range skip the window test and rely only on
				// the positional count.
				for(int i = 3; i< inputText.length(); i++)
				{
					if(realText.contains(String.valueOf(inputText.charAt(i-3))+String.valueOf(inputText.charAt(i-2))+String.valueOf(inputText.charAt(i-1))+String.valueOf(inputText.charAt(i))))
						return true;
				}
			}
			
			if(num > 4)
				return true;
		}
		else if(realText.length() < 11)
		{
			//check if some group of consecutive letters exists in realText
			if((inputText.length() > 4) && (inputText.length() < 13))
			{
				for(int i = 4; i< inputText.length(); i++)
				{
					if(realText.contains(String.valueOf(inputText.charAt(i-4))+String.valueOf(inputText.charAt(i-3))+String.valueOf(inputText.charAt(i-2))+String.valueOf(inputText.charAt(i-1))+String.valueOf(inputText.charAt(i))))
						return true;
				}
			}
			
			if(num > 5)
				return true;
		}
		else if(realText.length() < 13)
		{
			//check if some group of consecutive letters exists in realText
			if((inputText.length() > 5) && (inputText.length() < 15))
			{
				for(int i = 5; i< inputText.length(); i++)
				{
					if(realText.contains(String.valueOf(inputText.charAt(i-5))+String.valueOf(inputText.charAt(i-4))+String.valueOf(inputText.charAt(i-3))+String.valueOf(inputText.charAt(i-2))+String.valueOf(inputText.charAt(i-1))+String.valueOf(inputText.charAt(i))))
						return true;
				}
			}
			
			if(num > 6)
				return true;
		}
		
		return false;
	}
	
	private void hideKeyboard(View v)
	{
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	
	public void vibrate(int milliseconds)
	{
	    // Vibrates only when the vibration setting is on.
	    if(Globals.getVibration(this))
	    {  
	    	Vibrator vibs = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
	    	vibs.vibrate(milliseconds);
	    }
	}
}
