/*
 * Wraps one private SharedPreferences file, exposing each stored setting as a property tied to its
 * own key constant. Getters return a fixed default when the key is absent, for example "Auto" for
 * orientation and false for patternSet. Setters write asynchronously with apply(). The properties
 * are nullable, but every setter uses !!, so assigning null throws a NullPointerException.
 */
package video.videoplayer.projectplayer.helpers

import android.content.Context
import android.content.SharedPreferences
import video.videoplayer.projectplayer.R

class Prefs(val context: Context) {

    /**
     * Every Prefs instance opens this same file, so changing the name would make all previously
     * saved settings unreachable.
     */
    val PREFS_FILENAME = "org.techive.videoplayer"

    val prefs: SharedPreferences =context.getSharedPreferences(PREFS_FILENAME, Context.MODE_PRIVATE)

    val ORIENTATION:String = "screen-orientation"
    var orientation: String?
        get() = prefs.getString(ORIENTATION, "Auto")
        set(value) = prefs.edit().putString(ORIENTATION, value!!).apply()


    //Theme setting
    val THEME = "app-theme"
    var themeName: String?
        get() = prefs.getString(THEME, "themeOne")
        set(value) = prefs.edit().putString(THEME, value!!).apply()


    //Pattern
    val PATTERN = "pattern-string"
    var pattern: String?
        get() = prefs.getString(PATTERN, "123")
        set(value) = prefs.edit().putString(PATTERN, value!!).apply()

    //Theme color
    val THEMECOLOR = "theme-color"
    /**
     * The default colour is looked up from resources on each read that finds no stored value.
     */
    var themeColor: Int?
        get() = prefs.getInt(THEMECOLOR, context.getResources().getColor(R.color.theme_one_color))
        set(value) = prefs.edit().putInt(THEMECOLOR, value!!).apply()

    //Checking for Pattern is set or not
    val PATTERNSET = "pattern-set"
    var patternSet: Boolean?
        get() = prefs.getBoolean(PATTERNSET, false)
        set(value) = prefs.edit().putBoolean(PATTERNSET, value!!).apply()

    //Question and Answer for security question
    val QUESTION = "question"
    var question: String?
        get() = prefs.getString(QUESTION, "What is your father's name?")
        set(value) = prefs.edit().putString(QUESTION, value!!).apply()

    val ANSWER = "answer"
    var answer: String?
        get() = prefs.getString(ANSWER, "What is your father's name?")
        set(value) = prefs.edit().putString(ANSWER, value!!).apply()

}
