/*
 * Declares sink operations for writing a char, free text, a key and a long.
 */
package app.text;

public interface TextWriter {
  void writeChar(char ch);
  void writeText(String text);
  void writeKey(String key);
  void writeLong(long lv);
}
