package text.regex;

/**
 * Empty abstract class that adds no members to p_2.
 */
abstract class AbstractCharFilter extends p_2 {
}
