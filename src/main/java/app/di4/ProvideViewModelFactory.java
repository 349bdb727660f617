package app.di4;

import app.lifecycle.flow.Account2;
import app.lifecycle.flow.ApiProvider2;
import app.binding.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.incident.RemoteDataSource;

/**
 * Eleven of the thirteen dependencies share the type Binding, so only their position tells them
 * apart.
 */
public final class ProvideViewModelFactory implements Factory<RemoteDataSource> {

  private final IncidentsModule module;

  private final Provider<ApiProvider2> providerB;

  private final Provider<Account2> providerC;

  private final Provider<Binding> providerD;

  private final Provider<Binding> providerE;

  private final Provider<Binding> providerF;

  private final Provider<Binding> providerG;

  private final Provider<Binding> providerH;

  private final Provider<Binding> providerI;

  private final Provider<Binding> providerJ;

  private final Provider<Binding> providerK;

  private final Provider<Binding> providerL;

  private final Provider<Binding> providerM;

  private final Provider<Binding> providerN;

  /**
   * Providers are stored unchecked; a null one fails with NullPointerException only once get()
   * runs.
   */
  public ProvideViewModelFactory(IncidentsModule module, Provider<ApiProvider2> providerB,
      Provider<Account2> providerC, Provider<Binding> providerD,
      Provider<Binding> providerE, Provider<Binding> providerF,
      Provider<Binding> providerG, Provider<Binding> providerH,
      Provider<Binding> providerI, Provider<Binding> providerJ,
      Provider<Binding> providerK, Provider<Binding> providerL,
      Provider<Binding> providerM, Provider<Binding> providerN) {
    this.module = module;
    this.providerB = providerB;
    this.providerC = providerC;
    this.providerD = providerD;
    this.providerE = providerE;
    this.providerF = providerF;
    this.providerG = providerG;
    this.providerH = providerH;
    this.providerI = providerI;
    this.providerJ = providerJ;
    this.providerK = providerK;
    this.providerL = providerL;
    this.providerM = providerM;
    this.providerN = providerN;
  }

  /**
   * The argument order must match the constructor exactly, since most parameters share one type.
   */
  public static ProvideViewModelFactory create(IncidentsModule module,
      Provider<ApiProvider2> providerB, Provider<Account2> providerC,
      Provider<Binding> providerD,
      Provider<Binding> providerE, Provider<Binding> providerF,
      Provider<Binding> providerG, Provider<Binding> providerH,
      Provider<Binding> providerI, Provider<Binding> providerJ,
      Provider<Binding> providerK, Provider<Binding> providerL,
      Provider<Binding> providerM, Provider<Binding> providerN) {
    return new ProvideViewModelFactory(module, providerB, providerC, providerD, providerE,
        providerF, providerG, providerH, providerI, providerJ, providerK, providerL, providerM, providerN);
  }

  /**
   * Position decides meaning: providerD feeds eventApiFactory, providerE payloadDeserializer, and
   * so on up to providerN feeding eventApi. Swapping two Binding arguments still compiles.
   */
  public static RemoteDataSource proxyProvideViewModel(IncidentsModule instance,
      ApiProvider2 sessionProvider, Account2 sessionSettings, Binding eventApiFactory,
      Binding payloadDeserializer, Binding firstPageTracker,
      Binding errorInterceptor, Binding deserializerWrapper,
      Binding observerList, Binding observers, Binding liveDataObserverList,
      Binding lifecycleOwnerList, Binding eventHandler, Binding eventApi) {
    return Preconditions.checkNotNull(instance.createIncidentsRepository(sessionProvider, sessionSettings, eventApiFactory, payloadDeserializer, firstPageTracker, errorInterceptor, deserializerWrapper, observerList, observers, liveDataObserverList, lifecycleOwnerList, eventHandler, eventApi));
  }

  /**
   * All thirteen providers are queried on each call, left to right from providerB to providerN.
   */
  @Override
  public RemoteDataSource get() {
    return proxyProvideViewModel(module, providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get(), providerG.get(), providerH.get(), providerI.get(), providerJ.get(), providerK.get(), providerL.get(), providerM.get(), providerN.get());
  }
}
