/*
 * Maps one input string to a resolved output string.
 */
package app.cache7;

public interface StringResolver {
   String resolve(String inputString);
}
