package text.regex;

/**
 * Empty abstract class that adds no members to x_2.
 */
abstract class AbstractStringFilter extends x_2 {
}
