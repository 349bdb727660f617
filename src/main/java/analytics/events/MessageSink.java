/*
 * Declares a single callback that takes three strings to write.
 */
package analytics.events;

public interface MessageSink {
    void write(String str, String str2, String str3);
}
