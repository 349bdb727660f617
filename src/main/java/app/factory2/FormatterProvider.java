package app.factory2;

import app.attachment.AttachmentHandler;
import enums.Mapper;

public abstract class FormatterProvider implements Bg.d_2 {
    /**
     * The created decoder passes through Bg.f_2.e before the cast.
     */
    public static AttachmentHandler provideFormatter(ComponentFactory componentFactory, Mapper mapper) {
        return (AttachmentHandler) Bg.f_2.e(componentFactory.createDecoder(mapper));
    }
}
