/*
 * Converts an HTML string into styled Spanned text, passing 0 as the parse flags.
 */
package app.util;

import android.text.Html;
import android.text.Spanned;

public abstract class HtmlFormatter {

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, 0);
    }
}
