package text.regex;

/**
 * Public empty abstract class that adds no members to z_2.
 */
public abstract class CharMatcherBase extends z_2 {
}
