/*
 * Key listener contract with key-down and key-up callbacks, each returning a boolean.
 */
package app.input;

import android.view.KeyEvent;
import keys.KeyListener;

public interface KeyHandler extends KeyListener {
    boolean onKeyDown(KeyEvent keyEvent);

    boolean onKeyUp(KeyEvent keyEvent);
}
