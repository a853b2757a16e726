/*
 * Wraps an upstream subscription for a downstream subscriber. Requests and cancellation pass
 * straight through to the upstream, and terminal signals reach the downstream at most once. When
 * the upstream subscription also implements IndexedItems, it is kept as the queue, so isEmpty,
 * clear and fusion negotiation go to it. onSubscribe must run before request, cancel or
 * failAndCancel, because those methods use upstream.
 */
package app.core;

import io.reactivex.exceptions.Exceptions;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public abstract class BaseFuseableSubscriber<T, R> implements ResultListener<T>, IndexedItems<R> {
   protected final Subscriber<? super R> downstream;
   protected IndexedItems<T> queue;
   protected boolean done;

   protected Subscription upstream;
   protected int sourceMode;

   public BaseFuseableSubscriber(Subscriber<? super R> subscriber) {
      this.downstream = subscriber;
   }

   @Override
   public final void onSubscribe(Subscription subscription) {
      // validate returns false for a null subscription or when one is already set, so only the
      // first subscription is kept.
      if (SubscriptionHelper.validate(this.upstream, subscription)) {
         this.upstream = subscription;
         if (subscription instanceof IndexedItems) {
            this.queue = (IndexedItems)subscription;
         }

         // The downstream receives this object, so its request and cancel calls reach upstream
         // through the methods below.
         this.downstream.onSubscribe(this);
      }

   }

   @Override
   public final void onError(Throwable e) {
      // An error arriving after termination is routed to RxPlugins.reportError and never reaches
      // the downstream.
      if (this.done) {
         RxPlugins.reportError(e);
      } else {
         this.done = true;
         this.downstream.onError(e);
      }
   }

   /**
    * Fatal errors are rethrown before anything else; otherwise upstream is cancelled first so the
    * source stops, then the error is delivered once.
    */
   protected final void failAndCancel(Throwable ex) {
      Exceptions.throwIfFatal(ex);
      this.upstream.cancel();
      if (this.done) {
         RxPlugins.reportError(ex);
      } else {
         this.done = true;
         this.downstream.onError(ex);
      }
   }

   @Override
   public final void onComplete() {
      if (!this.done) {
         this.done = true;
         this.downstream.onComplete();
      }
   }

   protected final int requestFusion(int mode) {
      IndexedItems qs = this.queue;
      // bit 4 marks a request that must not be fused through to the source
      if (qs != null && (mode & 4) == 0) {
         int m = qs.indexOf(mode);
         // Only a nonzero answer is stored in sourceMode; zero means no fusion and leaves the
         // previous value.
         if (m != 0) {
            this.sourceMode = m;
         }
         return m;
      } else {
         return 0;
      }
   }

   @Override
   public final void request(long n) {
      this.upstream.request(n);
   }

   @Override
   public final void cancel() {
      this.upstream.cancel();
   }

   @Override
   public boolean isEmpty() {
      return this.queue.isEmpty();
   }

   @Override
   public void clear() {
      this.queue.clear();
   }

   @Override
   public final boolean offer(R e1) {
      throw new UnsupportedOperationException("Should not be called!");
   }
}
