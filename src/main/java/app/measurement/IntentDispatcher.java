/*
 * Routes an incoming Intent by its action. A null intent is only logged. One action makes a fresh
 * explicit Intent for a fixed component and hands it to the injected IntentHandler. A second
 * action only logs a message, and any other action is logged and otherwise ignored.
 */
package app.measurement;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.measurement.internal.S2_2;
import com.google.android.gms.measurement.internal.n2_2;

import app.signin2.Preconditions;
import app.strings.TextDecoder;

public final class IntentDispatcher {
    private final IntentHandler listener;

    public IntentDispatcher(IntentHandler listener) {
        // The handler is checked when the object is built, so dispatch never has to null-check it.
        Preconditions.checkNotNull(listener);
        this.listener = listener;
    }

    public final void dispatch(Context context, Intent intent) {
        S2_2 application = S2_2.a(context, null, null);
        n2_2 logger = application.zzj();
        if (intent == null) {
            logger.H().a(TextDecoder.decode("jjbH"));
        } else {
            String action = intent.getAction();
            logger.G().b(TextDecoder.decode("jjbt"), action);
            String actionCampaignDebug = TextDecoder.decode("jjbk");
            if (actionCampaignDebug.equals(action)) {
                // The forwarded Intent carries only the action, not the incoming extras or data.
                Intent upload = new Intent().setClassName(context, TextDecoder.decode("jjbV"));
                upload.setAction(actionCampaignDebug);
                logger.G().a(TextDecoder.decode("jjbg"));
                this.listener.handleIntent(context, upload);
            } else {
                String actionCrash = TextDecoder.decode("jjb5");
                if (actionCrash.equals(action)) {
                    logger.H().a(TextDecoder.decode("jjb0"));
                }
            }

        }
    }

    public interface IntentHandler {
        void handleIntent(Context context, Intent intent);
    }
}
