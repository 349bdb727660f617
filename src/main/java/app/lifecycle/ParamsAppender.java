/*
 * Declares one callback that takes an Android View and a raw, untyped Map.
 */
package app.lifecycle;

import android.view.View;

import java.util.Map;

public interface ParamsAppender {

    void append(View view, Map params);

}
