/*
 * Holds one value for one Reactive Streams subscriber and delivers it once both a request and the
 * value are present. It uses the inherited atomic int as a state machine: 0 idle, 1 value waiting,
 * 2 request waiting, 3 done, 4 cancelled, with 8 and 16 for async fusion. emit and request race
 * through compare-and-set, so whichever arrives second calls onNext and then onComplete.
 */
package rx.subscription;

import io.reactivex.rxjava3.internal.subscriptions.BasicIntQueueSubscription;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

public class ScalarSubscription<T> extends BasicIntQueueSubscription<T> {
    private static final long serialVersionUID = -2151279923272604993L;

    /**
     * Must be set before request or emit runs, because both call it without a null check.
     */
    public Subscriber<? super T> downstream;

    public T value;

    /**
     * Fusion is offered in async mode only; the state then starts at 8 and emit moves it to 16.
     */
    @Override
    public final int requestFusion(int mode) {
        if ((mode & ASYNC) != 0) {
            lazySet(8);
            return ASYNC;
        }
        return NONE;
    }

    /**
     * Hands out the value once, when emit has made it ready (16); afterwards the state is 3.
     */
    @Override
    public final T poll() {
        if (get() == 16) {
            lazySet(3);
            T v = value;
            value = null;
            return v;
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final void clear() {
        lazySet(3);
        value = null;
    }

    @Override
    public void cancel() {
        set(4);
        value = null;
    }

    public final boolean isCancelled() {
        return get() == 4;
    }

    /**
     * Returns true only for the caller that moved the state to 4, so one-time cancellation work
     * runs once.
     */
    public final boolean tryCancel() {
        int s = getAndSet(4);
        return s != 4;
    }


    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            for (; ; ) {
                int s = get();
                // Masking out bit 0 lets only states 0 and 1 continue, so state 2, 3 or 4 ends the
                // call.
                if ((s & (~1)) != 0) { // cancelled or has request before
                    return;
                }
                if (s == 1) {
                    // This CAS settles the race with a concurrent cancel, and losing it means
                    // nothing is delivered.
                    if (compareAndSet(1, 3)) {
                        T v = value;
                        if (v != null) {
                            value = null;
                            Subscriber<? super T> d = downstream;
                            d.onNext(v);
                            // onNext may cancel from inside, so onComplete is skipped once the
                            // state is 4.
                            if (get() != 4) {
                                d.onComplete();
                            }
                        }
                    }
                    return;
                }
                if (compareAndSet(0, 2)) {
                    return;
                }
            }
        }
    }

    /**
     * Delivers the value if it was already requested, otherwise stores it until a request arrives.
     */
    public final void emit(T t) {
        for (; ; ) {
            int s = get();
            if (s == 8) {
                value = t;
                lazySet(16);
                Subscriber<? super T> d = downstream;
                d.onNext(t);
                if (get() != 4) {
                    d.onComplete();
                }
                return;
            }
            // After the fused case, only states 0 and 2 pass, because masking out bit 1 still
            // leaves a nonzero result for 1, 3, 4 and 16.
            if ((s & (~2)) != 0) {
                return;
            }
            if (s == 2) {
                lazySet(3);
                Subscriber<? super T> d = downstream;
                d.onNext(t);
                if (get() != 4) {
                    d.onComplete();
                }
                return;
            }
            value = t;
            // The value is written before the CAS so that a request which sees state 1 finds it.
            if (compareAndSet(0, 1)) {
                return;
            }
            s = get();
            // A cancel that won the race drops the stored value. Any other change, such as a
            // request setting 2, loops round to deliver it.
            if (s == 4) {
                value = null;
                return;
            }
        }
    }
}
