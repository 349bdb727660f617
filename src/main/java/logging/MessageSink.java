package logging;

/**
 * Interface with a single log method that takes three strings.
 */
public interface MessageSink {
    void log(String str, String str2, String str3);
}
