/*
 * Builds an AttachmentHandler from a caller-supplied Mapper through
 * ComponentFactory.createDecoder; the class is abstract, so it is used only through the static
 * provideFormatter.
 */
package app.factory2;

import app.attachment.AttachmentHandler;
import enums.Mapper;

public abstract class FormatterProvider implements dagger.internal.Factory {
    /**
     * The created decoder passes through checkNotNullFromProvides before the cast.
     */
    public static AttachmentHandler provideFormatter(ComponentFactory componentFactory, Mapper mapper) {
        return (AttachmentHandler) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createDecoder(mapper));
    }
}
