package repository;

import Si.L_2;
import Si.N_2;
import Si.i_2;
import Si.x_2;

import ih.J_2;

import mh.d_2;

import util.marker.EmptyMarker;

import app.lifecycle.flow.Result.Success;

import state.RepositoryState.Empty;

public final class DefaultRepository implements Repository {

    private final x_2 source;
    private final L_2 state;

    public DefaultRepository() {
        // The flow starts in the Empty state, and state is derived from this same flow instance.
        x_2 mutableStateFlow = N_2.a(new Empty(EmptyMarker.INSTANCE));
        this.source = mutableStateFlow;
        this.state = i_2.b(mutableStateFlow);
    }

    /**
     * The three operations return Success immediately and never write to the state flow.
     */
    @Override // repository.Repository
    public Object loadState(d_2 continuation) {
        return new Success(J_2.a);
    }

    @Override // repository.Repository
    public Object refreshState(d_2 continuation) {
        return new Success(J_2.a);
    }

    @Override // repository.Repository
    public L_2 getStateFlow() {
        return this.state;
    }

    @Override // repository.Repository
    public Object dispatch(EmptyMarker emptyMarker, d_2 continuation) {
        return new Success(J_2.a);
    }
}
