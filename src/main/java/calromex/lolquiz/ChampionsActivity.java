/*
 * Shows the champions of the current level, Globals.level, as a grid of 15 image and text slots,
 * plus 4 extra slots for the fixed save indices 120–123 on level 8. On each resume it rereads
 * Globals.save, showing a guessed champion with its "1" drawable and name and an unguessed one
 * with "???", and puts the revealed count in the title. Tapping a slot writes the matching save
 * index into Globals.champSelected and opens ChampionActivity, which reads it; returning here
 * re-runs onResume so the grid reflects new guesses. A banner ad is loaded once in onCreate.
 */
package calromex.lolquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ChampionsActivity extends Activity {
	
	//resources
	private ArrayList<ImageView> arrayImages = new ArrayList<ImageView>();
	/**
	 * Slot lists in grid order: entry k is the view for the level's k-th champion. Only the first
	 * 15 image and text views are added; slots 16–19 are reached through their own fields.
	 */
	private ArrayList<TextView> arrayText = new ArrayList<TextView>();
	private ImageView imgChamp1;
	private ImageView imgChamp2;
	private ImageView imgChamp3;
	private ImageView imgChamp4;
	private ImageView imgChamp5;
	private ImageView imgChamp6;
	private ImageView imgChamp7;
	private ImageView imgChamp8;
	private ImageView imgChamp9;
	private ImageView imgChamp10;
	private ImageView imgChamp11;
	private ImageView imgChamp12;
	private ImageView imgChamp13;
	private ImageView imgChamp14;
	private ImageView imgChamp15;
	/**
	 * Slots 16–19 are used only in the level-8 branch of activateImages and in their click
	 * handlers.
	 */
	private ImageView imgChamp16;
	private ImageView imgChamp17;
	private ImageView imgChamp18;
	private ImageView imgChamp19;
	private TextView txtChamp1;
	private TextView txtChamp2;
	private TextView txtChamp3;
	private TextView txtChamp4;
	private TextView txtChamp5;
	private TextView txtChamp6;
	private TextView txtChamp7;
	private TextView txtChamp8;
	private TextView txtChamp9;
	private TextView txtChamp10;
	private TextView txtChamp11;
	private TextView txtChamp12;
	private TextView txtChamp13;
	private TextView txtChamp14;
	private TextView txtChamp15;
	private TextView txtChamp16;
	private TextView txtChamp17;
	private TextView txtChamp18;
	private TextView txtChamp19;
	private TextView txtTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_champions);
		
		imgChamp1 = (ImageView)findViewById(R.id.imgChamp1);
		imgChamp2 = (ImageView)findViewById(R.id.imgChamp2);
		imgChamp3 = (ImageView)findViewById(R.id.imgChamp3);
		imgChamp4 = (ImageView)findViewById(R.id.imgChamp4);
		imgChamp5 = (ImageView)findViewById(R.id.imgChamp5);
		imgChamp6 = (ImageView)findViewById(R.id.imgChamp6);
		imgChamp7 = (ImageView)findViewById(R.id.imgChamp7);
		imgChamp8 = (ImageView)findViewById(R.id.imgChamp8);
		imgChamp9 = (ImageView)findViewById(R.id.imgChamp9);
		imgChamp10 = (ImageView)findViewById(R.id.imgChamp10);
		imgChamp11 = (ImageView)findViewById(R.id.imgChamp11);
		imgChamp12 = (ImageView)findViewById(R.id.imgChamp12);
		imgChamp13 = (ImageView)findViewById(R.id.imgChamp13);
		imgChamp14 = (ImageView)findViewById(R.id.imgChamp14);
		imgChamp15 = (ImageView)findViewById(R.id.imgChamp15);
		imgChamp16 = (ImageView)findViewById(R.id.imgChamp16);
		imgChamp17 = (ImageView)findViewById(R.id.imgChamp17);
		imgChamp18 = (ImageView)findViewById(R.id.imgChamp18);
		imgChamp19 = (ImageView)findViewById(R.id.imgChamp19);
		// The order of these adds defines the slot order, which activateImages maps onto
		// consecutive save indices.
		arrayImages.add(imgChamp1);
		arrayImages.add(imgChamp2);
		arrayImages.add(imgChamp3);
		arrayImages.add(imgChamp4);
		arrayImages.add(imgChamp5);
		arrayImages.add(imgChamp6);
		arrayImages.add(imgChamp7);
		arrayImages.add(imgChamp8);
		arrayImages.add(imgChamp9);
		arrayImages.add(imgChamp10);
		arrayImages.add(imgChamp11);
		arrayImages.add(imgChamp12);
		arrayImages.add(imgChamp13);
		arrayImages.add(imgChamp14);
		arrayImages.add(imgChamp15);
		
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		txtChamp1 = (TextView)findViewById(R.id.textView);
		txtChamp2 = (TextView)findViewById(R.id.textView2);
		txtChamp3 = (TextView)findViewById(R.id.textView3);
		txtChamp4 = (TextView)findViewById(R.id.textView4);
		txtChamp5 = (TextView)findViewById(R.id.textView5);
		txtChamp6 = (TextView)findViewById(R.id.textView6);
		txtChamp7 = (TextView)findViewById(R.id.textView7);
		txtChamp8 = (TextView)findViewById(R.id.textView8);
		txtChamp9 = (TextView)findViewById(R.id.textView9);
		txtChamp10 = (TextView)findViewById(R.id.textView10);
		txtChamp11 = (TextView)findViewById(R.id.textView11);
		txtChamp12 = (TextView)findViewById(R.id.textView12);
		txtChamp13 = (TextView)findViewById(R.id.textView13);
		txtChamp14 = (TextView)findViewById(R.id.textView14);
		txtChamp15 = (TextView)findViewById(R.id.textView15);
		txtChamp16 = (TextView)findViewById(R.id.textView16);
		txtChamp17 = (TextView)findViewById(R.id.textView17);
		txtChamp18 = (TextView)findViewById(R.id.textView18);
		txtChamp19 = (TextView)findViewById(R.id.textView19);
		// Same slot order as the image list, so entry k of both lists shows the same champion.
		arrayText.add(txtChamp1);
		arrayText.add(txtChamp2);
		arrayText.add(txtChamp3);
		arrayText.add(txtChamp4);
		arrayText.add(txtChamp5);
		arrayText.add(txtChamp6);
		arrayText.add(txtChamp7);
		arrayText.add(txtChamp8);
		arrayText.add(txtChamp9);
		arrayText.add(txtChamp10);
		arrayText.add(txtChamp11);
		arrayText.add(txtChamp12);
		arrayText.add(txtChamp13);
		arrayText.add(txtChamp14);
		arrayText.add(txtChamp15);
		
		//advert
		AdView mAdView = (AdView) findViewById(R.id.adView);
		// Builds a default ad request and loads it once per activity creation.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}
	
	@Override
	protected void onResume()
	{
		// Refreshing on every resume makes a champion guessed in ChampionActivity appear revealed
		// on return.
		super.onResume();
		
		//activate and desactive images
		activateImages();
	}
	
	//methods
	private void activateImages()
	{
		// Save range of the level, e.g. level 2 reads indices 15 to 29.
		int istart = (Globals.level-1) * 15;
		int iend = (Globals.level-1) * 15 + 15;
		// reali runs 0–14 over the slots while i walks the save indices of the level.
		int reali =0;
		int levelProgress = 0;
		
		for(int i = istart; i<iend; i++)
		{
			// '0' means not yet guessed: show the plain drawable and hide the name behind "???".
			if(Globals.save.charAt(i) == '0')
			{
				arrayImages.get(reali).setImageResource(getResources().getIdentifier(Globals.championList.get(i), "drawable", getPackageName()));
				arrayText.get(reali).setText("???");
			}else
			{
				arrayImages.get(reali).setImageResource(getResources().getIdentifier(Globals.championList.get(i)+"1", "drawable", getPackageName()));
				arrayText.get(reali).setText(Globals.unModifyText(Globals.championList.get(i)));
				// levelProgress counts revealed champions for the title.
				levelProgress++;
			}
			
			reali++;
		}
		
		//resize
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		for(int i = 0; i< 15; i++)
		{
			// Each image is a third of screen width, e.g. 1080 px gives 356; multiplying before
			// dividing keeps integer division from yielding zero.
			arrayImages.get(i).getLayoutParams().height = width * 33 / 100; 
		}
		
		//si es un nivel bonus
		if(Globals.level == 8)
		{
			// Level 8 adds four fixed save indices, 120 to 123, after its usual slice of 105 to
			// 119, so the save string must hold at least 124 characters here.
			if(Globals.save.charAt(120) == '0')
			{
				imgChamp16.setImageResource(getResources().getIdentifier(Globals.championList.get(120), "drawable", getPackageName()));
				txtChamp16.setText("???");
			}else
			{
				imgChamp16.setImageResource(getResources().getIdentifier(Globals.championList.get(120)+"1", "drawable", getPackageName()));
				txtChamp16.setText(Globals.unModifyText(Globals.championList.get(120)));
				levelProgress++;
			}
			
			if(Globals.save.charAt(121) == '0')
			{
				imgChamp17.setImageResource(getResources().getIdentifier(Globals.championList.get(121), "drawable", getPackageName()));
				txtChamp17.setText("???");
			}else
			{
				imgChamp17.setImageResource(getResources().getIdentifier(Globals.championList.get(121)+"1", "drawable", getPackageName()));
				txtChamp17.setText(Globals.unModifyText(Globals.championList.get(121)));
				levelProgress++;
			}
			
			if(Globals.save.charAt(122) == '0')
			{
				imgChamp18.setImageResource(getResources().getIdentifier(Globals.championList.get(122), "drawable", getPackageName()));
				txtChamp18.setText("???");
			}else
			{
				imgChamp18.setImageResource(getResources().getIdentifier(Globals.championList.get(122)+"1", "drawable", getPackageName()));
				txtChamp18.setText(Globals.unModifyText(Globals.championList.get(122)));
				levelProgress++;
			}
			
			if(Globals.save.charAt(123) == '0')
			{
				imgChamp19.setImageResource(getResources().getIdentifier(Globals.championList.get(123), "drawable", getPackageName()));
				txtChamp19.setText("???");
			}else
			{
				imgChamp19.setImageResource(getResources().getIdentifier(Globals.championList.get(123)+"1", "drawable", getPackageName()));
				txtChamp19.setText(Globals.unModifyText(Globals.championList.get(123)));
				levelProgress++;
			}
			
			//resize
			imgChamp16.getLayoutParams().height = width * 33 / 100; 
			imgChamp17.getLayoutParams().height = width * 33 / 100; 
			imgChamp18.getLayoutParams().height = width * 33 / 100; 
			imgChamp19.getLayoutParams().height = width * 33 / 100; 
						
			// Level 8 is out of 19, its 15 slice slots plus the 4 bonus ones.
			txtTitle.setText("Champions: " + levelProgress +"/19");
		}else
		{
			// Every other level is out of its 15 slice slots.
			txtTitle.setText("Champions: "+ levelProgress +"/15");
		}
	}

	
	//events
	public void imgChamp1Click(View v)
	{
		// Slot index becomes a save index through the level offset, e.g. level 4 and slot 1 give
		// 45; it must be set before startActivity because ChampionActivity reads it when it
		// resumes.
		Globals.champSelected = ((Globals.level-1) * 15) + 0;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp2Click(View v)
	{
		// Same mapping with offset 1, e.g. level 1 gives index 1.
		Globals.champSelected = ((Globals.level-1) * 15) + 1;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp3Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 2;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp4Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 3;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp5Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 4;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp6Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 5;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp7Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 6;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp8Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 7;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp9Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 8;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp10Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 9;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp11Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 10;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp12Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 11;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp13Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 12;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp14Click(View v)
	{
		Globals.champSelected = ((Globals.level-1) * 15) + 13;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp15Click(View v)
	{
		// Last grid slot, offset 14, e.g. level 8 gives 119.
		Globals.champSelected = ((Globals.level-1) * 15) + 14;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp16Click(View v)
	{
		// Bonus slots use fixed indices that do not depend on Globals.level.
		Globals.champSelected = 120 ;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp17Click(View v)
	{
		Globals.champSelected = 121 ;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp18Click(View v)
	{
		// Third bonus slot, index 122.
		Globals.champSelected = 122;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
	
	public void imgChamp19Click(View v)
	{
		// Last bonus slot, index 123, the highest save index this screen reads.
		Globals.champSelected = 123 ;
		Intent intent = new Intent(this, ChampionActivity.class);
		startActivity(intent);
	}
}
