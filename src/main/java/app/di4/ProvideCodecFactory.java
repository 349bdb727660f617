package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideCodecFactory implements d_2 {
    /**
     * Despite the name, this returns the analytics module's heartbeat task.
     */
    public static Mapper provideCodec(AnalyticsModule2 analyticsModule) {
        return (Mapper) f_2.e(analyticsModule.provideHeartbeatTask());
    }
}
