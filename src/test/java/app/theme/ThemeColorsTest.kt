/*
 * Renders AppTheme.ThemedContent in a Robolectric activity and reads ThemeColors' scheme both
 * inside and outside it. The colours read are then compared with Material 3's default light and
 * dark schemes. The captured values are set only once the main looper idles, so every assertion
 * comes after idle(). Dynamic colours are switched off so the expected values come from fixed
 * roles.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.currentComposer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * The two tests differ only in the night qualifier, which switches the roles inside ThemedContent
 * but leaves the value read outside it on the light roles.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThemeColorsTest {

    @Test
    fun themedContentProvidesTheAppColoursThatThemeColorsReads() {
        // Both stay null until the composition runs.
        var scheme: ColorScheme? = null
        var outside: ColorScheme? = null
        // setup() takes the activity through its lifecycle to resumed, so setContent has a window
        // to compose into.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            outside = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0)
            AppTheme.ThemedContent(useDynamicColors = false) {
                scheme = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0)
            }
        }
        // Runs the pending composition, which fills scheme and outside.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's default configuration is not night mode: the light Material scheme.
        assertEquals(lightColorScheme().onSurfaceVariant, scheme!!.textSecondary)
        assertEquals(lightColorScheme().outlineVariant, scheme!!.divider)
        // labelText() returns the label colour itself.
        assertEquals(scheme!!.label, scheme!!.labelText())
        // Outside ThemedContent the local's default, the light roles, is read.
        assertNotNull(outside)
        assertEquals(lightColorScheme().tertiary, outside!!.accent)
    }

    @Test
    @Config(qualifiers = "night")
    fun inNightModeThemedContentProvidesTheDarkRoles() {
        var scheme: ColorScheme? = null
        var outside: ColorScheme? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            outside = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0)
            AppTheme.ThemedContent(useDynamicColors = false) {
                scheme = ThemeColors.INSTANCE.getColorScheme(currentComposer, 0)
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // Under the night qualifier, ThemedContent provides the dark roles.
        assertEquals(darkColorScheme().onSurfaceVariant, scheme!!.textSecondary)
        assertEquals(darkColorScheme().tertiary, scheme!!.accent)
        // Outside ThemedContent the value stays the light tertiary even in night mode, because the
        // local's default does not follow the configuration.
        assertEquals(lightColorScheme().tertiary, outside!!.accent)
    }
}
