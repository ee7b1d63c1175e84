package unnamed;

import java.io.Serializable;
import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Per-session bitmasks. flags holds done bits and pendingFlags holds in-flight bits, for bits 1,
 * 2, 4, 8 and 16. Every change emits this same instance.
 */
public final class StateFlags implements Serializable {
    StateFlags() {
    }

    final void addPending(int flags) {
        this.pendingFlags |= flags;
        getSubject().onNext(this);
    }

    final void removePending(int flags) {
        this.pendingFlags &= ~flags;
        getSubject().onNext(this);
    }

    /**
     * Done takes over from pending. Example: flags 0, pending 3, markFlag(1) gives flags 1,
     * pending 2.
     */
    final void markFlag(int flag) {
        this.flags |= flag;
        this.pendingFlags &= ~flag;
        getSubject().onNext(this);
    }

    /**
     * After a failure the bit is neither done nor pending.
     */
    final void clearFlag(int flag) {
        this.flags &= ~flag;
        this.pendingFlags &= ~flag;
        getSubject().onNext(this);
    }

    /**
     * Bit 1 only, which is set by the account fetch.
     */
    public final boolean hasPendingRefresh() {
        return (this.pendingFlags & 1) != 0;
    }

    public final boolean hasPending() {
        return this.pendingFlags != 0;
    }

    /**
     * Emits the state of the given flag whenever it changes.
     *
     * @param flagId the flag id to listen to
     * @return an event stream
     */
    public final Observable<FlagSnapshot> observeFlag(int flagId) {
        return getSubject()
                .map(stateFlags -> stateFlags.snapshotFlag(flagId))
                .distinctUntilChanged();
    }

    /**
     * Current snapshot first, then changes; distinctUntilChanged drops the first change if it
     * equals the snapshot.
     */
    public final Observable<FlagSnapshot> observeFlagWithCurrent(int flagId) {
        return Observable
                .concat(Observable.just(snapshotFlag(flagId)), observeFlag(flagId))
                .distinctUntilChanged();
    }

    /**
     * Emits the same mutable instance each time, so read its state on receipt.
     */
    public final Observable<StateFlags> observeAll() {
        return Observable.concat(Observable.just(this), getSubject());
    }

    /**
     * Created lazily because the transient field is null after deserialization.
     */
    private PublishSubject<StateFlags> getSubject() {
        if (subject == null) {
            subject = PublishSubject.create();
        }
        return subject;
    }

    /**
     * For a multi-bit id any matching bit counts. Id 19 is pending if any of 1, 2 or 16 is.
     */
    private FlagSnapshot snapshotFlag(int flagId) {
        return new FlagSnapshot((pendingFlags & flagId) != 0,
                (this.flags & flagId) != 0);
    }

    /**
     * Holds values for consumers to check the state of a particular session query -
     *
     * A flag is considered set when [value] is true, and an async action for that flag
     * is pending when [pending] is true
     *
     */
    public static final class FlagSnapshot {
        public boolean pending;
        public boolean value;

        @Override
        public final int hashCode() {
            return new ChainedValueWriter().append(pending).append(value).result;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            FlagSnapshot flagSnapshot = (FlagSnapshot)o;
            return new ComparisonBuilder().append(value, flagSnapshot.value)
                    .append(pending, flagSnapshot.pending)
                    .isEquals();
        }

        FlagSnapshot(boolean pending, boolean value) {
            this.pending = pending;
            this.value = value;
        }
    }

    private transient PublishSubject<StateFlags> subject;
    /**
     * Transient, so in-flight state is not kept through serialization and restarts at 0.
     */
    private transient int pendingFlags;

    /***
     * The bitmask that contains all applicable flags for its corresponding session
     */
    public int flags = 31;
}
