/*
 * Supplies two Mapper implementations: createMain returns a new FeedItemConverter and
 * createAlternate a new FeedRecordMapper, on every call.
 */
package app.factory4;

import app.feed.FeedItemConverter;
import app.feed.FeedRecordMapper;
import enums.Mapper;

public abstract class BaseFactory
{
    public final Mapper createMain()
    {
        return new FeedItemConverter();
    }

    public final Mapper createAlternate()
    {
        return new FeedRecordMapper();
    }
}
