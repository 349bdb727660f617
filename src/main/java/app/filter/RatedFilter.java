/*
 * Filter that exposes the sampling rate it applies.
 */
package app.filter;

public interface RatedFilter extends Filter {
   double getRate();
}
