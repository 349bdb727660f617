package text.regex;

/**
 * Empty abstract subclass of AbstractCharFilter with no added members.
 */
abstract class AbstractCharSetFilter extends AbstractCharFilter {
}
