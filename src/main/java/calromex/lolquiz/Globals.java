/*
 * Holds app-wide static state that the activities share: the progress string, the chosen level and
 * the ordered champion list. It also wraps SharedPreferences access for the progress string and
 * the sound and vibration flags. Every getter and setter opens the same private preferences file,
 * so a value written on one screen is read on another. modifyText turns a typed answer into the
 * underscore-and-'2' form the list uses, and unModifyText maps that form back for display. replace
 * edits one character of a string and returns the input unchanged for bad arguments.
 */
package calromex.lolquiz;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Arrays;

public class Globals {

    //1 -> Champion correct
    //0 -> Champion incorrect

    public static String save;
    /**
     * Level picked on the levels screen, from 1 to 8. LevelsActivity sets it just before starting
     * ChampionsActivity with an Intent that has no extras, so the level travels only through this
     * field.
     */
    public static int level;
    public static int champSelected;
    /**
     * Holds 124 lowercase names in play order, with '_' for a space and '2' for an apostrophe, the
     * same form modifyText produces. LevelsActivity reads exactly 124 flags from Globals.save: 15
     * per level for levels 1 to 7 and 19 for level 8. This count and those bounds must change
     * together.
     */
    public static ArrayList<String> championList = new ArrayList<String>(Arrays.asList
            ("rammus","akali","hecarim","sejuani","anivia","tristana","xin_zhao","master_yi","irelia","pantheon",
              "cho2gath","shaco","jarvan","sona","veigar","nautilus","corki","aatrox","kayle","skarner",
              "lee_sin","ziggs","vi","leona","ahri","riven","thresh","nocturne","twitch","vayne",
              "amumu","elise","azir","janna","nasus","wukong","lucian","sivir","olaf","poppy",
              "annie","morgana","tryndamere","xerath","ashe","caitlyn","draven","ryze","graves","fiddlesticks",
              "malzahar","mundo","brand","talon","varus","udyr","lulu","evelynn","mordekaiser","orianna",
              "shen","yorick","lux","ezreal","jayce","katarina","lissandra","kassadin","miss_fortune","soraka",
              "nami","gangplank","teemo","jax","trundle","darius","gnar","kha2zix","rek2sai","urgot",
              "warwick","malphite","braum","maokai","blitzcrank","karthus","gragas","rengar","shyvana","zed",
              "cassiopeia","nidalee","fiora","jinx","vel2koz","leblanc","zac","garen","galio","nunu",
              "karma","renekton","taric","kennen","vladimir","swain","diana","fizz","volibear","zilean",
              "kalista","sion","twisted_fate","quinn","rumble","heimerdinger","zyra","singed","syndra","kog2maw",
              "viktor","alistar","bard","yasuo"));

    /**
     * apply updates the in-memory preferences at once and writes to disk later, so a getSave right
     * after this call already returns the new string.
     */
    public static void setSave(String saveString, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("saveString", saveString);
        editor.apply();
    }

    /**
     * Returns "" when nothing was ever saved. Callers must put a full-length progress string in
     * place before LevelsActivity indexes into it.
     */
    public static String getSave(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        String saveString  = preferences.getString("saveString", "");
        return saveString;
    }

    public static void setSound(Boolean soundBoolean, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("soundBoolean", soundBoolean);
        editor.apply();
    }

    /**
     * Sound counts as on until setSound stores a value. getVibration below works the same way.
     */
    public static Boolean getSound(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        Boolean soundBoolean  = preferences.getBoolean("soundBoolean", true);
        return soundBoolean;
    }

    public static void setVibration(Boolean vibrationBoolean, Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("vibrationBoolean", vibrationBoolean);
        editor.apply();
    }

    public static Boolean getVibration(Context context){
        SharedPreferences preferences=context.getSharedPreferences("PREFERENCES" + "lolquiz",Context.MODE_PRIVATE);
        Boolean vibrationBoolean  = preferences.getBoolean("vibrationBoolean", true);
        return vibrationBoolean;
    }

    /**
     * Works on a char array copy and leaves str itself unchanged, so callers must keep the
     * returned string. For example, replace("000", 1, '1') gives "010". A null str, or an index
     * outside 0..length-1, returns str as it is instead of throwing.
     */
    public static String replace(String str, int index, char replace){
        if(str == null){
            return str;
        }else if(index < 0 || index >= str.length()){
            return str;
        }
        char[] chars = str.toCharArray();
        chars[index] = replace;
        return String.valueOf(chars);
    }

    /**
     * Exact, case-sensitive matches are checked first, for names where a space stands for an
     * apostrophe or where part of the name is dropped ("dr. mundo" and "dr mundo" both become
     * "mundo"). Any other text gets every space turned into '_' and every apostrophe into '2':
     * "miss fortune" becomes "miss_fortune" and "kog'maw" becomes "kog2maw". text must not be
     * null, since equals is called on it.
     */
    public static String modifyText(String text){
        String modifiedText = text;
        if(modifiedText.equals("jarvan iv")){
            modifiedText = "jarvan";
        }else if(modifiedText.equals("dr. mundo")){
            modifiedText = "mundo";
        }else if(modifiedText.equals("dr mundo")){
            modifiedText = "mundo";
        }else if(modifiedText.equals("cho gath")){
            modifiedText = "cho2gath";
        }else if(modifiedText.equals("kha zix")){
            modifiedText = "kha2zix";
        }else if(modifiedText.equals("rek sai")){
            modifiedText = "rek2sai";
        }else if(modifiedText.equals("vel koz")){
            modifiedText = "vel2koz";
        }else if(modifiedText.equals("kog maw")){
            modifiedText = "kog2maw";
        }else {
            modifiedText = modifiedText.replace(' ', '_');
            modifiedText = modifiedText.replace('\'', '2');
        }
        return modifiedText;
    }

    /**
     * Reverses the character mapping for display: "twisted_fate" becomes "twisted fate" and
     * "vel2koz" becomes "vel'koz". It does not undo the special cases, so "jarvan" and "mundo"
     * come back unchanged.
     */
    public static String unModifyText(String text){
        String modifiedText = text;
        modifiedText = modifiedText.replace('_', ' ');
        modifiedText = modifiedText.replace('2', '\'');
        return modifiedText;
    }
}
