/*
 * Holds an immutable snapshot of cache counters and settings, all assigned once in the
 * constructor. The snapshot can be rendered two ways: dump writes multi-line labelled text to a
 * PrintWriter, and toString builds a single line. Every label comes from TextDecoder.decode.
 */
package app.bitmap;

import java.io.PrintWriter;

import static app.strings.TextDecoder.decode;

/**
 * An immutable snapshot of cache statistics, and some utility methods.
 */
public class CacheStats {
	public final int maxSize;
	public final int size;
	public final long hitCount, missCount;
	public final long putCount;
	public final long loadCount;
	public final int loadFailureCount;
	public final long totalLoadTime;
	public final long evictionCount;
	public final long requestCount;
	public final long expiredCount;
	public final int concurrencyLevel;
	public final int initialCapacity;
	public final long weight;

	/**
	 * Callers must pass arguments in this order, which differs from the field order: loadCount,
	 * evictionCount, totalLoadTime and then putCount.
	 */
	public CacheStats(int maxSize, int size,
	                  long hitCount, long missCount,
	                  long loadCount, long evictionCount, long totalLoadTime, long putCount,
	                  long requestCount, long expiredCount, int loadFailureCount,
	                  int concurrencyLevel, int initialCapacity, long weight) {
		super();

		this.maxSize = maxSize;
		this.size = size;

		this.hitCount = hitCount;
		this.missCount = missCount;

		this.loadCount = loadCount;
		this.evictionCount = evictionCount;
		this.totalLoadTime = totalLoadTime;
		this.putCount = putCount;
		this.requestCount = requestCount;
		this.expiredCount = expiredCount;

		this.loadFailureCount = loadFailureCount;
		this.concurrencyLevel = concurrencyLevel;
		this.initialCapacity = initialCapacity;
		this.weight = weight;
	}

	public void dump(PrintWriter out) {
		out.println(decode("j01h"));
		out.println(decode("j01j"));
		out.print(decode("j01c"));
		out.println(maxSize);
		out.print(decode("j01q"));
		out.println(size);
		out.print(decode("j01Z"));
		// Fill percentage, rounded up: size 37 of maxSize 50 gives 74, and 1 of 3 gives 33.33,
		// printed as 34. With maxSize 0 the float division yields Infinity, cast to
		// Integer.MAX_VALUE, or NaN when size is also 0, cast to 0.
		out.println((int) Math.ceil(((float) size) / maxSize * 100f));

		out.print(decode("j01R"));
		out.println(hitCount);
		out.print(decode("j01L"));
		out.println(missCount);

		out.println(decode("j017"));
		out.print(decode("j01i"));
		out.println(loadFailureCount);
		out.print(decode("j01J"));
		out.println(loadCount);
		out.print(decode("j01H"));
		out.println(putCount);

		out.println(decode("j01t"));
		out.print(decode("j01k"));
		out.println(concurrencyLevel);
		out.print(decode("j01V"));
		out.println(evictionCount);
		out.print(decode("j01g"));
		out.println(initialCapacity);
		out.print(decode("j015"));
		out.println(totalLoadTime);
		out.print(decode("j010"));
		out.println(requestCount);
		out.print(decode("j01O"));
		out.println(expiredCount);
		out.println(decode("j014"));

		// Flushes so the text reaches the writer's target before returning. The writer is left
		// open for the caller.
		out.flush();
	}

	@Override
	public String toString() {
		// Unlike dump, this line also includes weight.
		return decode("j01Q") + maxSize + decode("j01T") + size + decode("j01a") + hitCount +
				decode("j01m") + missCount
				+ decode("j01S") + loadFailureCount + decode("j01K") + loadCount +
				decode("j01X") + putCount + decode("j01r") + evictionCount
				+ decode("j01A") + totalLoadTime + decode("j01D") + requestCount +
				decode("j01x") + expiredCount + decode("j01y") + concurrencyLevel
				+ decode("j01u") + initialCapacity + decode("j018") + weight + "}";
	}
}
