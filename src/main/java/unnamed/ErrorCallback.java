package unnamed;

final class ErrorCallback implements ResultCallback2 {

    private final DistilClient owner;
    private final Emitter emitter;

    ErrorCallback(DistilClient owner, Emitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }
    @Override
    public final void onResult(Object given0) {
        owner.emitRequest(emitter, null);
    }
}
