/*
 * Supplies a RemoteDataSource by pulling thirteen values from providers on each get() and passing
 * them in a fixed order to IncidentsModule.createIncidentsRepository. The ApiProvider2 and
 * Account2 come first, followed by the Mapper values from providerD through providerN. The
 * constructor, create and get() all depend on that same order.
 */
package app.di4;

import app.lifecycle.flow.Account2;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.incident.RemoteDataSource;

/**
 * Eleven of the thirteen dependencies share the type Mapper, so only their position tells them
 * apart.
 */
public final class ProvideViewModelFactory implements Factory<RemoteDataSource> {

  /**
   * Held only as the receiver of createIncidentsRepository; being final, it is never replaced
   * after construction.
   */
  private final IncidentsModule module;

  /**
   * Feeds the sessionProvider parameter of proxyProvideViewModel.
   */
  private final Provider<ApiProvider2> providerB;

  /**
   * Feeds the sessionSettings parameter.
   */
  private final Provider<Account2> providerC;

  /**
   * providerD to providerN are eleven fields of one type; when one is added, removed or moved, its
   * slot in the constructor, create and get() must change together.
   */
  private final Provider<Mapper> providerD;

  private final Provider<Mapper> providerE;

  private final Provider<Mapper> providerF;

  private final Provider<Mapper> providerG;

  private final Provider<Mapper> providerH;

  private final Provider<Mapper> providerI;

  private final Provider<Mapper> providerJ;

  private final Provider<Mapper> providerK;

  private final Provider<Mapper> providerL;

  private final Provider<Mapper> providerM;

  private final Provider<Mapper> providerN;

  /**
   * Stores each argument in the field with the same letter; the providers are not checked for null
   * here, so a missing one fails only when get() calls it.
   */
  public ProvideViewModelFactory(IncidentsModule module, Provider<ApiProvider2> providerB,
      Provider<Account2> providerC, Provider<Mapper> providerD,
      Provider<Mapper> providerE, Provider<Mapper> providerF,
      Provider<Mapper> providerG, Provider<Mapper> providerH,
      Provider<Mapper> providerI, Provider<Mapper> providerJ,
      Provider<Mapper> providerK, Provider<Mapper> providerL,
      Provider<Mapper> providerM, Provider<Mapper> providerN) {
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
   * Same parameter order as the constructor, which it calls directly.
   */
  public static ProvideViewModelFactory create(IncidentsModule module,
      Provider<ApiProvider2> providerB, Provider<Account2> providerC,
      Provider<Mapper> providerD,
      Provider<Mapper> providerE, Provider<Mapper> providerF,
      Provider<Mapper> providerG, Provider<Mapper> providerH,
      Provider<Mapper> providerI, Provider<Mapper> providerJ,
      Provider<Mapper> providerK, Provider<Mapper> providerL,
      Provider<Mapper> providerM, Provider<Mapper> providerN) {
    return new ProvideViewModelFactory(module, providerB, providerC, providerD, providerE,
        providerF, providerG, providerH, providerI, providerJ, providerK, providerL, providerM, providerN);
  }

  /**
   * Position decides meaning: providerD feeds eventApiFactory, providerE payloadDeserializer, and
   * so on up to providerN feeding eventApi. Swapping two Mapper arguments still compiles.
   */
  public static RemoteDataSource proxyProvideViewModel(IncidentsModule instance,
      ApiProvider2 sessionProvider, Account2 sessionSettings, Mapper eventApiFactory,
      Mapper payloadDeserializer, Mapper firstPageTracker,
      Mapper errorInterceptor, Mapper deserializerWrapper,
      Mapper observerList, Mapper observers, Mapper liveDataObserverList,
      Mapper lifecycleOwnerList, Mapper eventHandler, Mapper eventApi) {
    // createIncidentsRepository receives the values in exactly the order listed here, and a null
    // result is thrown as NullPointerException.
    return Preconditions.checkNotNull(instance.createIncidentsRepository(sessionProvider, sessionSettings, eventApiFactory, payloadDeserializer, firstPageTracker, errorInterceptor, deserializerWrapper, observerList, observers, liveDataObserverList, lifecycleOwnerList, eventHandler, eventApi));
  }

  @Override
  public RemoteDataSource get() {
    // The arguments are evaluated left to right: the module, then providerB through providerN; a
    // provider that throws stops the rest from being called.
    return proxyProvideViewModel(module, providerB.get(), providerC.get(), providerD.get(), providerE.get(), providerF.get(), providerG.get(), providerH.get(), providerI.get(), providerJ.get(), providerK.get(), providerL.get(), providerM.get(), providerN.get());
  }
}
