package video.videoplayer.projectplayer.utils

import android.content.Context
import video.videoplayer.projectplayer.R
import video.videoplayer.projectplayer.helpers.Prefs

/**
 * Applies the theme saved in Prefs to a screen (call before setContentView) and gives the
 * status bar colour saved with it.
 */
class Utils(val context: Context) {

    fun setAppTheme() {
        when (Prefs(context).themeName) {
            "themeOne" -> context.setTheme(R.style.themeOne)
            "themeTwo" -> context.setTheme(R.style.themeTwo)
            "themeThree" -> context.setTheme(R.style.themeThree)
            "themeFour" -> context.setTheme(R.style.themeFour)
            "themeFive" -> context.setTheme(R.style.themeFive)
            "themeSix" -> context.setTheme(R.style.themeSix)
            "themeSeven" -> context.setTheme(R.style.themeSeven)
            "themeEight" -> context.setTheme(R.style.themeEight)
            "themeNine" -> context.setTheme(R.style.themeNine)
        }
    }

    companion object {
        fun getStatusBarColor(context: Context): Int {
            return Prefs(context).themeColor!!
        }
    }
}
