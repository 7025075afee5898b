/*
 * Shows eight level buttons labelled with counts of correct champions read from Globals.save, plus
 * a total in the title, and starts ChampionsActivity for a level once that level is open. onResume
 * reruns activateLevels every time the screen comes back, so progress made inside a level shows
 * without recreating the activity. The click handlers compare against the levelsUnlocked value
 * that this run computed. The chosen level is passed through the static Globals.level. onCreate
 * also requests a banner ad once.
 */
package calromex.lolquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LevelsActivity extends Activity {

    private TextView txtTitle;

    /**
     * Bound once in onCreate; activateLevels only rewrites the labels of levels it reaches.
     */
    private Button btnlvl1, btnlvl2, btnlvl3, btnlvl4, btnlvl5, btnlvl6, btnlvl7, btnlvl8;

    /**
     * Number of open levels, from 1 to 8; level N can be clicked when this is greater than N-1.
     * onResume always sets it before any click can arrive.
     */
    private int levelsUnlocked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);
        btnlvl1 = (Button) findViewById(R.id.btn_lvl1);
        btnlvl2 = (Button) findViewById(R.id.btn_lvl2);
        btnlvl3 = (Button) findViewById(R.id.btn_lvl3);
        btnlvl4 = (Button) findViewById(R.id.btn_lvl4);
        btnlvl5 = (Button) findViewById(R.id.btn_lvl5);
        btnlvl6 = (Button) findViewById(R.id.btn_lvl6);
        btnlvl7 = (Button) findViewById(R.id.btn_lvl7);
        btnlvl8 = (Button) findViewById(R.id.btn_lvl8);
        txtTitle = (TextView) findViewById(R.id.txtTitle);

        // The banner is loaded once per activity creation with a default request, not again on
        // each resume.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so that returning from ChampionsActivity
        // refreshes the counts and any newly opened level.
        activateLevels();
    }

    /**
     * Level 1 is open from the start, so it has no unlock check.
     */
    public void clickLvl1(View view){
        Globals.level = 1;
        Intent intent = new Intent(this, ChampionsActivity.class);
        startActivity(intent);
    }

    /**
     * The same pattern repeats for levels 2 to 8: a tap on a locked level silently does nothing.
     */
    public void clickLvl2(View view){
        if(levelsUnlocked > 1){
            Globals.level = 2;
            Intent intent = new Intent(this, ChampionsActivity.class);
            startActivity(intent);
        }
    }

    public void clickLvl3(View view){
        if(levelsUnlocked > 2){
            Globals.level = 3;
            Intent intent = new Intent(this, ChampionsActivity.class);
            startActivity(intent);
        }
    }

    public void clickLvl4(View view){
        if(levelsUnlocked > 3){
            Globals.level = 4;
            Intent intent = new Intent(this, ChampionsActivity.class);
            startActivity(intent);
        }
    }

    public void clickLvl5(View view){
        if(levelsUnlocked > 4){
            Globals.level = 5;
            Intent intent = new Intent(this, ChampionsActivity.class);
            startActivity(intent);
        }
    }

    public void clickLvl6(View view){
        if(levelsUnlocked > 5){
            Globals.level = 6;
            Intent intent = new Intent(this, ChampionsActivity.class);
            startActivity(intent);
        }
    }

    public void clickLvl7(View view){
        if(levelsUnlocked > 6) {
            Globals.level = 7;
            Intent intent = new Intent(this, ChampionsActivity.class);
            startActivity(intent);
        }
    }

    public void clickLvl8(View view){
        if(levelsUnlocked > 7) {
            Globals.level = 8;
            Intent intent = new Intent(this, ChampionsActivity.class);
            startActivity(intent);
        }
    }
    /**
     * Recomputes which levels are open from Globals.save. Level N+1 opens only when level N has
     * more than unlockThreshold correct champions, so the checks are nested and stop at the
     * first level that falls short. Buttons of levels never reached keep their layout text.
     */
    private void activateLevels(){
        // Level 1 is open whatever the progress; each deeper level reached in the nesting adds
        // one, to at most 8.
        this.levelsUnlocked = 1;
        // Sums only the levels that are reached. Flags set in slots of still-locked levels never
        // appear in the title total.
        int counterGlobal = 0;
        // A count of champions: more than 10, so 11 of 15 correct, opens the next level.
        int unlockThreshold = 10; //Value when to unlock next level
        //LEVEL 1
        int counterLocal = 0;
        // Level k for k from 1 to 7 covers slots [15(k-1), 15k), so level 1 covers slots 0 to 14.
        // Only the character '1' counts as correct; any other character counts as not correct.
        // Globals.save must already hold the progress string here: an empty or short string makes
        // charAt throw.
        for(int i = 0; i < 15; i++){
            if(Globals.save.charAt(i) == '1'){
                counterLocal++;
            }
        }
        btnlvl1.setText("\n" + "Level 1" +"\n"+ "Champions: "+ counterLocal + "/15" + "\n");
        counterGlobal = counterGlobal + counterLocal;
        if(counterLocal > unlockThreshold){

            //LEVEL 2
            counterLocal = 0;
            for(int i = 15; i < 30; i++){
                if(Globals.save.charAt(i) == '1'){
                    counterLocal++;
                }
            }
            // Counted only after level 1 has passed the threshold, so reaching level 2 already
            // means levelsUnlocked is 2.
            this.levelsUnlocked = levelsUnlocked + 1;
            btnlvl2.setText("\n" + "Level 2" +"\n"+ "Champions: "+ counterLocal + "/15" + "\n");
            counterGlobal = counterGlobal + counterLocal;
            if(counterLocal > unlockThreshold){

                //LEVEL 3
                counterLocal = 0;
                for(int i = 30; i < 45; i++){
                    if(Globals.save.charAt(i) == '1'){
                        counterLocal++;
                    }
                }
                this.levelsUnlocked = levelsUnlocked + 1;
                btnlvl3.setText("\n" + "Level 3" +"\n"+ "Champions: "+ counterLocal + "/15" + "\n");
                counterGlobal = counterGlobal + counterLocal;
                if(counterLocal > unlockThreshold){

                    //LEVEL 4
                    counterLocal = 0;
                    for(int i = 45; i < 60; i++){
                        if(Globals.save.charAt(i) == '1'){
                            counterLocal++;
                        }
                    }
                    this.levelsUnlocked = levelsUnlocked + 1;
                    btnlvl4.setText("\n" + "Level 4" +"\n"+ "Champions: "+ counterLocal + "/15" + "\n");
                    counterGlobal = counterGlobal + counterLocal;
                    if(counterLocal > unlockThreshold){

                        //LEVEL 5
                        counterLocal = 0;
                        for(int i = 60; i < 75; i++){
                            if(Globals.save.charAt(i) == '1'){
                                counterLocal++;
                            }
                        }
                        this.levelsUnlocked = levelsUnlocked + 1;
                        btnlvl5.setText("\n" + "Level 5" +"\n"+ "Champions: "+ counterLocal + "/15" + "\n");
                        counterGlobal = counterGlobal + counterLocal;
                        if(counterLocal > unlockThreshold){

                            //LEVEL 6
                            counterLocal = 0;
                            for(int i = 75; i < 90; i++){
                                if(Globals.save.charAt(i) == '1'){
                                    counterLocal++;
                                }
                            }
                            this.levelsUnlocked = levelsUnlocked + 1;
                            btnlvl6.setText("\n" + "Level 6" +"\n"+ "Champions: "+ counterLocal + "/15" + "\n");
                            counterGlobal = counterGlobal + counterLocal;
                            if(counterLocal > unlockThreshold){

                                //LEVEL 7
                                counterLocal = 0;
                                for(int i = 90; i < 105; i++){
                                    if(Globals.save.charAt(i) == '1'){
                                        counterLocal++;
                                    }
                                }
                                this.levelsUnlocked = levelsUnlocked + 1;
                                btnlvl7.setText("\n" + "Level 7" +"\n"+ "Champions: "+ counterLocal + "/15" + "\n");
                                counterGlobal = counterGlobal + counterLocal;
                                if(counterLocal > unlockThreshold){

                                    //LEVEL 8
                                    counterLocal = 0;
                                    // The last level spans slots 105 to 123, which is 19
                                    // champions, hence the "/19" label. This needs a save string
                                    // of at least 124 characters.
                                    for(int i = 105; i < 124; i++){
                                        if(Globals.save.charAt(i) == '1'){
                                            counterLocal++;
                                        }
                                    }
                                    this.levelsUnlocked = levelsUnlocked + 1;
                                    btnlvl8.setText("\n" + "Level 8" +"\n"+ "Champions: "+ counterLocal + "/19" + "\n");
                                    counterGlobal = counterGlobal + counterLocal;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: 11 correct in level 1 and 8 in level 2 leaves levelsUnlocked at 2 and shows
        // "Champions: 19/124", even if slots 30 and above hold '1's.
        txtTitle.setText("Champions: "+ counterGlobal + "/" + "124");
    }
}
