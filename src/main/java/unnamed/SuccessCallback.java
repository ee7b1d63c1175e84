package unnamed;

final class SuccessCallback implements ResultCallback2 {

    private final DistilClient owner;
    private final Emitter emitter;

    SuccessCallback(DistilClient owner, Emitter emitter) {
        this.owner = owner;
        this.emitter = emitter;
    }
    @Override
    public final void onResult(Object given0) {
        owner.emitRequest(emitter, null);
    }
}
