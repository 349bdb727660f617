/*
 * Static helpers that each store one dependency straight into a field of an
 * EscalationPolicyFragment. They do no checks and keep no state, so whatever is passed, including
 * null, becomes the fragment's value; each must run before the fragment reads that field.
 */
package app.args4;

import app.logging2.MessageSenderFactory;

import app.remoteconfig.FeatureFlags;

import app.util.IncidentSources;

import com.evmelin.android.feature.escalationpolicies.view.details.ui.EscalationPolicyFragment;

public abstract class EscalationPolicyFragmentInjector {

    public static void injectFeatureFlags(EscalationPolicyFragment escalationPolicyFragment, FeatureFlags featureFlags) {
        escalationPolicyFragment.featureFlags = featureFlags;
    }

    public static void injectMessageSenderFactory(EscalationPolicyFragment escalationPolicyFragment, MessageSenderFactory messageSenderFactory) {
        escalationPolicyFragment.messageSenderFactory = messageSenderFactory;
    }

    public static void injectIncidentSources(EscalationPolicyFragment escalationPolicyFragment, IncidentSources incidentSources) {
        escalationPolicyFragment.incidentSources = incidentSources;
    }
}
