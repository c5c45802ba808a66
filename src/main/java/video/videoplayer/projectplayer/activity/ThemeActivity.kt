/*
 * Lets the user pick one of nine colour themes, saves the choice and restarts the app's main
 * screen so it takes effect. Each tile's click listener writes a theme name and its colour through
 * one shared Session into the Prefs file, then calls themeSetting. themeSetting reapplies the
 * theme, launches MainActivity with flags that clear the existing task, and finishes this screen.
 * The saved theme is applied in onCreate before setContentView, so views inflated here pick up
 * whatever theme is active at that point.
 */
package video.videoplayer.projectplayer.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View.OnClickListener
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.prirorio.mediaplayer.MainActivity
import video.videoplayer.projectplayer.R
import video.videoplayer.projectplayer.helpers.Session
import video.videoplayer.projectplayer.utils.Utils

class ThemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Utils(this).setAppTheme()
        // Window.statusBarColor exists only from API 21, so older devices keep the theme's default
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val color: Int = Utils.getStatusBarColor(this)
            window.statusBarColor = color
        }
        setContentView(R.layout.activity_theme)
        setSupportActionBar(findViewById<Toolbar>(R.id.mytoolbar))
        // The !! relies on setSupportActionBar just above having installed the toolbar; without it
        // this throws.
        getSupportActionBar()!!.setTitle(getString(R.string.theme))
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)

        // One Session backs all nine listeners, so every click writes to the same preferences
        // file.
        val session = Session(context = this@ThemeActivity)

        //Theme one
        findViewById<RelativeLayout>(R.id.theme_one).setOnClickListener(OnClickListener {
            // This name is what Prefs.themeName stores; "themeOne" with theme_one_color is also
            // the Prefs default, so the first tile matches a fresh install.
            session.setAppTheme("themeOne")
            // The colour resource is resolved to an int at click time, and that int is what gets
            // stored.
            session.setThemeColor(resources.getColor(R.color.theme_one_color))
            // Called only after both values are written, so the restarted screen reads the new
            // theme.
            themeSetting()
        })

        //Theme two
        findViewById<RelativeLayout>(R.id.theme_two).setOnClickListener(OnClickListener {
            session.setAppTheme("themeTwo")
            session.setThemeColor(resources.getColor(R.color.theme_two_color))
            themeSetting()
        })

        //Theme three
        findViewById<RelativeLayout>(R.id.theme_three).setOnClickListener(OnClickListener {
            session.setAppTheme("themeThree")
            session.setThemeColor(resources.getColor(R.color.theme_three_color))
            themeSetting()
        })

        //Theme four
        findViewById<RelativeLayout>(R.id.theme_four).setOnClickListener(OnClickListener {
            session.setAppTheme("themeFour")
            session.setThemeColor(resources.getColor(R.color.theme_four_color))
            themeSetting()
        })

        //Theme five
        findViewById<RelativeLayout>(R.id.theme_five).setOnClickListener(OnClickListener {
            session.setAppTheme("themeFive")
            session.setThemeColor(resources.getColor(R.color.theme_five_color))
            themeSetting()
        })

        //Theme six
        findViewById<RelativeLayout>(R.id.theme_six).setOnClickListener(OnClickListener {
            session.setAppTheme("themeSix")
            session.setThemeColor(resources.getColor(R.color.theme_six_color))
            themeSetting()
        })

        //Theme seven
        findViewById<RelativeLayout>(R.id.theme_seven).setOnClickListener(OnClickListener {
            session.setAppTheme("themeSeven")
            session.setThemeColor(resources.getColor(R.color.theme_seven_color))
            themeSetting()
        })

        //Theme eight
        findViewById<RelativeLayout>(R.id.theme_eight).setOnClickListener(OnClickListener {
            session.setAppTheme("themeEight")
            session.setThemeColor(resources.getColor(R.color.theme_eight_color))
            themeSetting()
        })

        //Theme nine
        findViewById<RelativeLayout>(R.id.theme_nine).setOnClickListener(OnClickListener {
            session.setAppTheme("themeNine")
            session.setThemeColor(resources.getColor(R.color.theme_nine_color))
            themeSetting()
        })
    }

    /**
     * The toolbar's up arrow behaves like Back; the result from super is still returned for every
     * item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.getItemId()) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Restarts MainActivity with CLEAR_TOP and CLEAR_TASK so older screens built with the old
     * theme are dropped. finish() removes this screen so Back does not return to it.
     */
    fun themeSetting() {
        Utils(this).setAppTheme()
        val i = Intent(this@ThemeActivity, MainActivity::class.java)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        overridePendingTransition(0, 0)
        startActivity(i)
        finish()
    }
}
