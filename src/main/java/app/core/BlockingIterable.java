/*
 * Turns a Flowable into a blocking Iterable. Each iterator subscribes to a materialized wrap of
 * the source and keeps only the latest notification in an atomic slot, releasing a semaphore
 * permit when the slot goes from empty to full. hasNext blocks on that permit, takes the slot and
 * holds it in missing until next consumes it. An error notification is rethrown from hasNext.
 * Values that arrive faster than the consumer reads overwrite earlier ones, so only the most
 * recent is seen.
 */
package app.core;

import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.internal.util.NotificationLite;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterable<T> implements Iterable<T> {
	final Flowable<T> source;

	public BlockingIterable(Flowable<T> source) {
		this.source = source;
	}

	@Override
	public final Iterator<T> iterator() {
		BlockingIterator<T> iterator = new BlockingIterator<>();
		Observable2.wrap(source).materialize().subscribe(iterator);
		return iterator;
	}

	static final class BlockingIterator<T> extends FlowableSubscribeGuard<LatestNotification<T>> implements Iterator<T>{
		final Semaphore available = new Semaphore(0);
		final AtomicReference<LatestNotification<T>> latest = new AtomicReference<>();
		// Notification taken by hasNext() and not yet consumed by next()
		LatestNotification<T> missing;

		@Override
		public final void onNext(LatestNotification<T> t) {
			// Only an empty-to-full change releases a permit. Overwritten values add no permits,
			// so one acquire always finds the slot filled.
			boolean wasNotAvailable = latest.getAndSet(t) == null;
			if(wasNotAvailable) {
				available.release();
			}
		}

		@Override
		public final void onError(Throwable e) {
			RxPlugins.reportError(e);
		}

		@Override
		public final void onComplete() {
		}

		@Override
		public final boolean hasNext() {
			// A stored error, including an earlier interrupt, is rethrown on every later call
			// instead of blocking again.
			if (missing != null && NotificationLite.isError(missing.value)) {
				Object err = missing.value;
				throw ExceptionHelper.wrapOrThrow(NotificationLite.isError(err)? NotificationLite.getError(err) : null);
			}
			if (missing == null) {
				try {
					BlockingHelper.verifyNonBlocking();
					available.acquire();
				} catch (InterruptedException ex) {
					// On interrupt the subscription is dropped and the interrupt is stored as an
					// error, so later calls rethrow it.
					dispose();
					missing = LatestNotification.error(ex);
					throw ExceptionHelper.wrapOrThrow(ex);
				}
				LatestNotification<T> item = latest.getAndSet(null);
				missing = item;
				if (NotificationLite.isError(item.value)) {
					Object err = item.value;
					throw ExceptionHelper.wrapOrThrow(NotificationLite.isError(err)? NotificationLite.getError(err) : null);
				}
			}
			Object object = missing.value;
			// A null value yields false. missing stays set, so repeated calls keep returning false
			// without blocking.
			return (object != null && !NotificationLite.isError(object));
		}

		@Override
		public final T next() {
			if (!hasNext()) {
				throw new NoSuchElementException();
			}
			LatestNotification<T> n = missing;
			Object object = n.value;
			T value = (object != null && !NotificationLite.isError(object))? (T) n.value: null;
			// Clearing missing makes the next hasNext block for a fresh notification.
			missing = null;
			return value;
		}

		@Override
		public final void remove() {
			throw new UnsupportedOperationException("Read-only iterator.");
		}
	}
}
