/*
 * Declares operations that either return lists or append to caller-supplied collections of
 * constructors, enum entries, nested classes, supertypes and sealed subclasses, each taking
 * incidentState and viewModel. Defaults exposes one shared CompositeConstructorProvider.
 */
package app.classid;

import Xh.g_2;

import java.util.Collection;
import java.util.List;

import jh.s_2;

public interface ConstructorProvider {

    public static final Defaults DEFAULTS = Defaults.INSTANCE;

    public static final class Defaults {
        static final Defaults INSTANCE;
        private static final CompositeConstructorProvider provider;

        static {
            INSTANCE = new Defaults();
            // Built once when Defaults is first initialized, and returned by every getProvider
            // call.
            provider = new CompositeConstructorProvider(s_2.l());
        }

        private Defaults() {
        }

        public final CompositeConstructorProvider getProvider() {
            return provider;
        }
    }

    List getConstructors(g_2 incidentState, Lh.e_2 viewModel);

    /**
     * The add methods fill the passed collection or list rather than returning a result.
     */
    void addConstructors(g_2 incidentState, Lh.e_2 viewModel, ki.f_2 actionContext, Collection collection);

    void addEnumEntries(g_2 incidentState, Lh.e_2 viewModel, List list);

    List getNestedClasses(g_2 incidentState, Lh.e_2 viewModel);

    void addNestedClasses(g_2 incidentState, Lh.e_2 viewModel, ki.f_2 actionContext, List list);

    void addSupertypes(g_2 incidentState, Lh.e_2 viewModel, ki.f_2 actionContext, Collection collection);

    List getSealedSubclasses(g_2 incidentState, Lh.e_2 viewModel);
}
