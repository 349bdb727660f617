/*
 * Repository with no real work. The three operations return a Success wrapping Unit at once,
 * without suspending. The exposed state never moves from Result.Unset.Empty, since nothing writes
 * to the source.
 */
package repository;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import util.marker.EmptyMarker;

import app.lifecycle.flow.Result.Success;

import app.result2.Result;

public final class DefaultRepository implements Repository {

    /**
     * Kept private, and only the read-only view in state leaves this class, so no caller can emit
     * into it.
     */
    private final MutableStateFlow source;
    private final StateFlow state;

    public DefaultRepository() {
        // Collectors of getStateFlow receive this Empty value first, and with no writes it stays
        // the only value.
        MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(Result.Unset.Empty.INSTANCE);
        this.source = mutableStateFlow;
        this.state = FlowKt.asStateFlow(mutableStateFlow);
    }

    @Override // repository.Repository
    public Object loadState(Continuation continuation) {
        return new Success(Unit.INSTANCE);
    }

    @Override // repository.Repository
    public Object refreshState(Continuation continuation) {
        return new Success(Unit.INSTANCE);
    }

    @Override // repository.Repository
    public StateFlow getStateFlow() {
        return this.state;
    }

    @Override // repository.Repository
    public Object dispatch(EmptyMarker emptyMarker, Continuation continuation) {
        return new Success(Unit.INSTANCE);
    }
}
