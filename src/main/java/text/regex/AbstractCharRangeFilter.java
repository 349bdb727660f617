package text.regex;

/**
 * Empty abstract subclass of AbstractCharSetFilter with no added members.
 */
abstract class AbstractCharRangeFilter extends AbstractCharSetFilter {
}
