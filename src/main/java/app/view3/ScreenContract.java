/*
 * Contract for a screen that can be reset and that exposes its Navigator.
 */
package app.view3;

import androidx.navigation.Navigator;

public interface ScreenContract {
    void reset();

    Navigator getNavigator();
}
