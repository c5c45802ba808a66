/*
 * Offers chainable setters over Prefs: each one stores a single value and returns this, so several
 * writes can be chained in one expression. Reading is done through the public prefs field.
 */
package video.videoplayer.projectplayer.helpers

import android.content.Context

class Session(context: Context) {

    /**
     * Each Session makes its own Prefs, but every Prefs uses the same file, so separate Sessions
     * share values.
     */
    val prefs: Prefs = Prefs(context)

    fun setPlayerOrientation(orientation: String): Session {
        prefs.orientation = orientation
        return this
    }

    fun setAppTheme(themeName: String): Session {
        prefs.themeName = themeName
        return this
    }

    fun setPattern(pattern: String): Session {
        prefs.pattern = pattern
        return this
    }

    fun setThemeColor(themeColor: Int): Session {
        prefs.themeColor = themeColor
        return this
    }

    fun setPatternLock(isPatternSet: Boolean): Session {
        prefs.patternSet = isPatternSet
        return this
    }

    fun setQuestion(question: String): Session {
        prefs.question = question
        return this
    }

    fun setAnswer(answer: String): Session {
        prefs.answer = answer
        return this
    }
}
