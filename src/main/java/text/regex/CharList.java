package text.regex;

import java.util.Collection;

/**
 * Adds no members; it only joins Collection with wh.a_2.
 */
public interface CharList extends Collection, wh.a_2 {
}
