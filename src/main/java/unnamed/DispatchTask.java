/*
 * Runs one of many small deferred actions as a Runnable: the constructor stores a kind, a value
 * and a target, and run() switches on kind to cast value and target to the types that action needs
 * and perform it. Kinds 23 and 24 drain a worker's task queue on the calling thread, and while
 * they do, value holds the task currently running, which toString reports. Kind 13 keeps running
 * tasks pulled from a LimitedDispatcher and hands itself back to the underlying dispatcher after a
 * batch. Any Throwable leaving run() is rethrown unchanged through rethrowUnchecked.
 */
package unnamed;

import android.app.Application;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.loader.content.ModernAsyncTask$Status;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;
import androidx.work.impl.background.greedy.DelayedWorkTracker;
import androidx.work.impl.constraints.ConstraintListener;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.SerialExecutor;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.database.connection.util.RetryHelper;
import com.google.firebase.database.connection.util.StringListReader;
import com.google.firebase.database.core.Context;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.RepoManager;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.Event;
import com.google.firebase.database.core.view.EventRaiser;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.tubesock.WebSocketException;
import com.squareup.picasso.Transformation;

import java.io.EOFException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;
import kotlinx.coroutines.internal.LimitedDispatcher;

/**
 * One class serves every kind; a wrong cast for the chosen kind fails with ClassCastException
 * inside run(), which then propagates.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(), runQueue() and toString(); it is fixed at construction.
     */
    public final int kind;
    /**
     * Not final because the queue-draining and dispatcher kinds overwrite it with the task in hand
     * and clear it once that task finishes.
     */
    public Object value;
    public final Object target;

    /**
     * The boolean only gives this constructor a distinct signature; it is never stored.
     */
    public DispatchTask(int kind, Object value, Object target, boolean unused) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * Note the swap in order: the first argument becomes target and the second becomes value.
     */
    public DispatchTask(Object executor, Object runnable, int kind) {
        this.kind = kind;
        this.target = executor;
        this.value = runnable;
    }

    /**
     * Leaves value null, so the queue kinds start with no task running and toString reports the
     * worker state.
     */
    public DispatchTask(Executor executor, int kind) {
        this.kind = kind;
        this.target = executor;
    }

    /**
     * T is erased, so the cast does nothing at runtime and any Throwable, checked or not, is
     * thrown as is without being wrapped or declared.
     */
    private static <T extends Throwable>RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Kind 14: maps value through the holder's function and publishes the result only when it
     * differs from the cached one, all under the holder's lock so the compare and update cannot
     * interleave.
     */
    private final void updateLiveData() {
        synchronized (((TransformHolder) target).lock) {
            Object result;

            result = ((TransformHolder) target).function.apply(value);

            // Examples: cached null and result "x" posts "x"; cached "x" and result "x" posts
            // nothing; cached "x" and result null posts null; cached null and result null posts
            // nothing.
            Object oldValue = ((TransformHolder) target).value;
            if (oldValue == null && result != null) {
                ((TransformHolder) target).value = result;
                ((TransformHolder) target).liveData.postValue(result);
            } else if (oldValue != null && !oldValue.equals(result)) {
                ((TransformHolder) target).value = result;
                ((TransformHolder) target).liveData.postValue(result);
            }
        }
    }

    /**
     * Kind 18: value is a Context; every Repo registered under it gets resume("repo_interrupt") on
     * its c, and a Context with no entry does nothing.
     */
    private final void interruptRepos() {
        synchronized (((RepoManager) target).a) {
            Context context = (Context) value;
            if (((RepoManager) target).a.containsKey(context)) {
                for (Repo repo : (Collection<Repo>) ((Map) ((RepoManager) target).a.get(context)).values()) {
                    repo.c.resume("repo_interrupt");
                }
            }
        }
    }

    /**
     * Kind 24: if draining the SequentialWorker queue throws an Error, the state goes back to 1
     * (IDLE in toString) under the queue lock, so a later drain is not blocked by a stale RUNNING
     * state.
     */
    private final void runWithErrorState() {
        try {
            runQueue();
        } catch (Error error) {
            synchronized (((SequentialWorker) target).queue) {
                ((SequentialWorker) target).state = 1;
            }
            throw error;
        }
    }

    /**
     * Kind 23: the same Error recovery as the kind 24 path, for a SerialWorker target.
     */
    private final void runWithErrorStateSequential() {
        try {
            runQueue();
        } catch (Error error) {
            synchronized (((SerialWorker) target).queue) {
                ((SerialWorker) target).state = 1;
            }
            throw error;
        }
    }

    /**
     * Drains a SerialWorker queue on the calling thread until it is empty, running one task per
     * loop outside the lock.
     */
    private final void drainQueue() {
        // Records interrupts cleared before each task so the thread's interrupt status is restored
        // when draining stops, however it stops.
        boolean interrupted = false;
        boolean draining = false;
        try {
            do {
                synchronized (((SerialWorker) target).queue) {
                    // Only the first pass claims the worker; later passes already own it.
                    if (draining == false) {
                        // State 4 means another drain already owns the queue, so this call leaves
                        // at once without taking a task.
                        if (((SerialWorker) target).state == 4) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                                return;
                            }
                            return;
                        } else {
                            ((SerialWorker) target).runCount += 1;
                            ((SerialWorker) target).state = 4;
                            // runCount rises once per successful claim, not once per task.
                            draining = true;
                        }
                    }
                    // The task is stored in value rather than a local, so toString can show it
                    // while it runs.
                    value = ((SerialWorker) target).queue.poll();
                    // An empty queue ends the drain and returns the state to 1 inside the same
                    // lock, so a task enqueued afterwards sees the worker idle.
                    if (value == null) {
                        ((SerialWorker) target).state = 1;
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                        return;
                    }
                }
                // Thread.interrupted() both reads and clears the flag, so one task's interrupt
                // does not leak into the next task.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) value).run();
                } catch (RuntimeException exception) {
                    // A RuntimeException from one task is logged and the loop continues with the
                    // next; Errors and other Throwables leave the loop.
                    SerialWorker.logger.log(Level.SEVERE, new StringBuilder(35).append("Exception while executing runnable ").append((Runnable) value).toString(), exception);
                } finally {
                    // Cleared even when the task throws, so toString never reports a finished task
                    // as running.
                    value = null;
                }
            } while (true);
        } catch (Throwable throwable) {
            // Restores the interrupt status before the Throwable propagates to the caller's Error
            // handling.
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            throw throwable;
        }
    }

    /**
     * Kind 23 drains a SerialWorker; every other kind reaching here, in practice 24, drains a
     * SequentialWorker with the same logic as drainQueue().
     */
    public void runQueue() {
        switch (kind) {
            case 23:
                drainQueue();
                break;
            default:
                // This copy of the drain differs from drainQueue() only in the worker type and
                // logger it uses.
                boolean interrupted = false;
                boolean draining = false;
                try {
                    do {
                        synchronized (((SequentialWorker) target).queue) {
                            if (draining == false) {
                                if (((SequentialWorker) target).state == 4) {
                                    if (interrupted) {
                                        Thread.currentThread().interrupt();
                                    }
                                    return;
                                } else {
                                    ((SequentialWorker) target).runCount += 1;
                                    ((SequentialWorker) target).state = 4;
                                    draining = true;
                                }
                            }
                            value = ((SequentialWorker) target).queue.poll();
                            if (value == null) {
                                ((SequentialWorker) target).state = 1;
                                if (interrupted) {
                                    Thread.currentThread().interrupt();
                                }
                                return;
                            }
                        }
                        interrupted |= Thread.interrupted();
                        try {
                            ((Runnable) value).run();
                        } catch (RuntimeException exception) {
                            SequentialWorker.logger.log(Level.SEVERE, new StringBuilder(35).append("Exception while executing runnable ").append((Runnable) value).toString(), exception);
                        } finally {
                            value = null;
                        }
                    } while (true);
                } catch (Throwable throwable) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw throwable;
                }
        }
    }

    /**
     * Each case reads value and target as the types that kind expects; the surrounding catch
     * forwards anything thrown unchanged.
     */
    @Override
    public final void run() {
        try {
            int age = 0;
            switch (kind) {
                // Kind 0: tries to show value as an OverflowPopupHelper only when the view
                // returned by g has a window token, keeps it in q on success, and clears s in
                // every case.
                case 0:
                    if (androidx.appcompat.widget.d.e((androidx.appcompat.widget.d) target) != null) {
                        androidx.appcompat.widget.d.f((androidx.appcompat.widget.d) target).changeMenuMode();
                    }

                    final View mMenuView = ((View) androidx.appcompat.widget.d.g((androidx.appcompat.widget.d) target));
                    if (mMenuView != null && mMenuView.getWindowToken() != null && ((OverflowPopupHelper) value).tryShow()) {
                        ((androidx.appcompat.widget.d) target).q = (OverflowPopupHelper) value;
                    }

                    ((androidx.appcompat.widget.d) target).s = null;
                    break;
                // Kind 1: sets the delegate of the ActivityCallbacks in value to target.
                case 1:
                    ((ActivityCallbacks) value).delegate = target;
                    break;
                case 2:
                    ((Application) value).unregisterActivityLifecycleCallbacks((ActivityCallbacks) target);
                    break;
                // Kind 3: calls a stop method on value through reflection, passing target and
                // false, preferring the variant that also takes a reason string.
                case 3:
                    try {
                        final Method stopMethod = RecreationHelper.stopMethod;
                        final Object activity = target;
                        final Object token = value;
                        if (stopMethod != null) {
                            stopMethod.invoke(token, activity, false, "AppCompat recreation");
                        } else {
                            RecreationHelper.stopFallback.invoke(token, activity, false);
                        }
                    } catch (RuntimeException runtimeException) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown; other RuntimeExceptions are dropped, and any other
                        // Throwable, including failures raised by the reflective call, is logged.
                        if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null && runtimeException.getMessage().startsWith("Unable to stop")) {
                            throw runtimeException;
                        }
                    } catch (Throwable th) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", th);
                    }
                    break;
                // Kinds 4 and 5 exist to throw on whatever thread runs this task; kind 4 uses
                // value as the message and target as the cause.
                case 4:
                    throw new RuntimeException((String) value, (Throwable) target);
                case 5:
                    final Transformation picassoTransformation = ((Transformation) value);
                    final RuntimeException e = (RuntimeException) target;
                    throw new RuntimeException("Transformation " + picassoTransformation.key() + " crashed with exception.", e);
                // Kind 6: notifies every listener in the value list with the tracker's current c.
                case 6:
                    final Iterator iterator = ((ArrayList) value).iterator();
                    while (iterator.hasNext()) {
                        final ConstraintListener listener = (ConstraintListener) iterator.next();
                        listener.onConstraintChanged(((ConstraintTracker) target).c);
                    }
                    break;
                // Kind 7: under lock c, if d is set, f completes with retry; otherwise f follows
                // the future in value.
                case 7:
                    synchronized (((ConstraintTrackingWorker) target).c) {
                        if (((ConstraintTrackingWorker) target).d) {
                            ((ConstraintTrackingWorker) target).f.set(ListenableWorker.Result.retry());
                        } else {
                            ((ConstraintTrackingWorker) target).f.setFuture((ListenableFuture) value);
                        }
                    }
                    break;
                // Kind 8: starts change animations for every entry in the value list on the
                // DefaultItemAnimator target.
                case 8:
                    final ArrayList<androidx.recyclerview.widget.p> list = (ArrayList<androidx.recyclerview.widget.p>) value;
                    for (androidx.recyclerview.widget.p expectedHolder: list) {
                        final DefaultItemAnimator itemAnimator = (DefaultItemAnimator) target;
                        itemAnimator.getClass();
                        final DefaultItemAnimator defaultItemAnimator2 = itemAnimator;
                        final androidx.recyclerview.widget.p changeInfo = expectedHolder;

                        final RecyclerView.ViewHolder newHolder;
                        final RecyclerView.ViewHolder oldHolder = changeInfo.a != null ? changeInfo.a : null;
                        final View oldView = oldHolder != null ? oldHolder.itemView : null;
                        newHolder = changeInfo.b != null ? changeInfo.b : null;
                        final View newView = newHolder != null ? newHolder.itemView : null;
                        if (oldView != null) {
                            final ViewPropertyAnimator oldViewAnimation = oldView.animate().setDuration(itemAnimator.getChangeDuration());
                            defaultItemAnimator2.r.add(changeInfo.a);
                            // The old view moves by the difference between the entry's e, f and c,
                            // d values; for example, c=10 and e=40 gives translationX 30, while it
                            // fades to alpha 0.
                            oldViewAnimation.translationX(((float) (changeInfo.e - changeInfo.c)));
                            oldViewAnimation.translationY(((float) (changeInfo.f - changeInfo.d)));
                            oldViewAnimation.alpha(0.0f).setListener(new androidx.recyclerview.widget.n(defaultItemAnimator2, changeInfo, oldViewAnimation, oldView)).start();
                        }
                        // The new view animates back to zero translation and full opacity over the
                        // same change duration.
                        if (newView != null) {
                            final ViewPropertyAnimator newViewAnimation = newView.animate();
                            defaultItemAnimator2.r.add(changeInfo.b);
                            newViewAnimation.translationX(0.0f).translationY(0.0f).setDuration(itemAnimator.getChangeDuration()).alpha(1.0f).setListener(new androidx.recyclerview.widget.o(defaultItemAnimator2, changeInfo, newViewAnimation, newView)).start();
                        }
                    }

                    // The batch is emptied and then removed from n once all its animations are
                    // started.
                    list.clear();
                    ((DefaultItemAnimator) target).n.remove(list);
                    break;
                // Kind 9: completes the transition before the verbose log, which only prints when
                // FragmentManager logging at level 2 is on.
                case 9:
                    ((TransitionCompletion) value).complete();
                    if (FragmentManager.isLoggingEnabled(2)) {
                        Log.v("FragmentManager", "Transition for operation " + ((FragmentOperation) target) + "has completed");
                    }
                    break;
                // Kind 10: logs and then schedules the WorkSpec in value through the tracker's
                // scheduler a.
                case 10:
                    androidx.work.Logger.get().debug(DelayedWorkTracker.d, LogMessageBuilder.format("Scheduling work ", ((WorkSpec) value).id));
                    ((DelayedWorkTracker) target).a.schedule((WorkSpec) value);
                    break;
                // Kind 11: reports a load failure with code -1 to the AdListener in value, passing
                // target as the Ad.
                case 11:
                    final AdError adError = new AdError(-1, "Can't load Audience Network Dex. Please, check that audience_network.dex is inside of assets folder.");
                    ((AdListener) value).onError((Ad) target, adError);
                    break;
                // Kind 12: fires the value's events in list order, logging each one first when
                // debug logging is on.
                case 12:
                    for (Event event : (ArrayList<Event>) value) {
                        final EventRaiser eventRaiser = (EventRaiser) target;
                        if (eventRaiser.b.logsDebug()) {
                            eventRaiser.b.debug("Raising " + event.toString());
                        }
                        event.fire();
                    }
                    break;
                // Kind 13: runs value, then keeps taking tasks from the LimitedDispatcher target
                // until it has none left.
                case 13:
                    for (;;) {
                        try {
                            ((Runnable) value).run();
                        } catch (Throwable throwable) {
                            // A failing task is reported to the coroutine exception handler and
                            // does not stop the loop.
                            CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
                        }

                        final LimitedDispatcher dispatcher = (LimitedDispatcher) target;
                        final Runnable task;
                        // A null result means the dispatcher has no more queued tasks, so this
                        // worker ends.
                        task = dispatcher.a();
                        if (task == null) {
                            break;
                        }
                        value = task;
                        // age counts tasks taken after the first; when it reaches 16, sixteen
                        // tasks have run and the seventeenth is waiting in value.
                        age++;
                        // Keep draining until 16 tasks ran and the underlying dispatcher wants a re-dispatch
                        if ((age < 16) || !dispatcher.c.isDispatchNeeded(dispatcher)) {
                            continue;
                        }

                        // Re-dispatching this object carries the pending task in value, so it runs
                        // first when the dispatcher runs this object again; returning frees the
                        // current thread.
                        dispatcher.c.dispatch(dispatcher, this);
                        return;
                    }
                    break;
                case 14:
                    updateLiveData();
                    break;
                // Kind 15: delivers value as the result, to the cancel callback if the task was
                // cancelled or to the completion callback otherwise, and marks the task FINISHED
                // in both cases.
                case 15:
                    final AsyncLoadTask ltask = (AsyncLoadTask) target;
                    final Object res = value;
                    if (ltask.cancelled.get()) {
                        ltask.listener.dispatchOnCancelled(ltask, res);
                    } else {
                        ltask.listener.dispatchOnLoadComplete(ltask, res);
                    }
                    ltask.status = ModernAsyncTask$Status.FINISHED;
                    break;
                case 16:
                    ((androidx.room.f) target).b.d.notifyObserversByTableNames((String[]) value);
                    break;
                // Kind 17: removes a value listener by building a registration for the default
                // query at the pending removal's path with its listener key.
                case 17:
                    final PendingRemoval pendingRemoval = (PendingRemoval) value;
                    final ListenerKey removalListenerKey = pendingRemoval.listenerKey;
                    final QuerySpec removalQuery = QuerySpec.defaultQueryAtPath(pendingRemoval.path);
                    final Repo repo = (Repo) target;
                    repo.removeEventCallback(new ValueEventRegistration(repo, removalListenerKey, removalQuery));
                    break;
                case 18:
                    interruptRepos();
                    break;
                // Kind 19: hands target to the ValueConsumer in value.
                case 19:
                    ValueConsumer consumer = (ValueConsumer) value;
                    final Object val = target;
                    consumer.accept(val);
                    break;
                // Kind 20: resumes the continuation with Unit directly on the current thread,
                // naming the dispatcher in value.
                case 20:
                    final ExecutorCoroutineDispatcherImpl coroutineDispatcherImpl = (ExecutorCoroutineDispatcherImpl) value;
                    final CancellableContinuation continuation = (CancellableContinuation) target;
                    continuation.resumeUndispatched(coroutineDispatcherImpl, Unit.INSTANCE);
                    break;
                // Kind 21: h on the RetryHelper is cleared before the runnable runs, so the
                // runnable sees it already null.
                case 21:
                    ((RetryHelper) target).h = null;
                    ((Runnable) value).run();
                    break;
                // Kind 22: scrolls the tab strip so the selected tab sits centered, then clears b.
                case 22:
                    final ScrollingTabContainerView tabContainer = (ScrollingTabContainerView) target;
                    final View newSelected = (View) value;
                    // The tab's left edge minus half the spare width centers it; for example, left
                    // 300, container 400 and tab 100 give 300 - 150 = 150.
                    final int scrollPos = newSelected.getLeft() - ((tabContainer.getWidth() - newSelected.getWidth()) / 2);
                    tabContainer.smoothScrollTo(scrollPos, 0);
                    tabContainer.b = null;
                    break;
                case 23:
                    runWithErrorStateSequential();
                    break;
                case 24:
                    runWithErrorState();
                    break;
                // Kind 25: runs the task, and the finally makes serialExecutor.a() run even if the
                // task throws.
                case 25:
                    SerialExecutor serialExecutor = (SerialExecutor) value;
                    Runnable task = (Runnable) target;
                    try {
                        task.run();
                        break;
                    } finally {
                        serialExecutor.a();
                    }
                // Kind 26: removes the operation in value from both the b and c collections of
                // target.
                case 26:
                    final androidx.fragment.app.d0 operation = (androidx.fragment.app.d0) value;
                    final androidx.fragment.app.e0 ezList = (androidx.fragment.app.e0) target;
                    ezList.b.remove(operation);
                    ezList.c.remove(operation);
                    break;
                // Kind 27: releases the counter in a finally so the count drops whether or not the
                // runnable throws.
                case 27:
                    final ReferenceCounter counter = (ReferenceCounter) target;
                    final Runnable runnable = (Runnable) value;
                    try {
                        runnable.run();
                    } finally {
                        counter.release();
                    }
                    break;
                // Kind 28: handles one text message for an open connection; messages arriving
                // after close are dropped.
                case 28:
                    final WebSocketConnection webSocketConnection = (WebSocketConnection) ((ConnectionHolder) target).connection;
                    if (!webSocketConnection.closed) {
                        // The reader is read only after initReader runs; a non-null reader means a
                        // multi-part message is being collected, so the text is appended to it.
                        webSocketConnection.initReader();
                        final StringListReader reader = webSocketConnection.reader;

                        final String stringData = (String) value;
                        if (reader != null) {
                            webSocketConnection.appendString(stringData);
                        } else {
                            boolean sizeParsed = false;
                            // Only texts of up to six characters are tried as a part count.
                            if (stringData.length() <= 6) {
                                try {
                                    int size = Integer.parseInt(stringData);
                                    // A positive count such as "3" sets the buffer size and
                                    // appends nothing; zero or a negative count is still treated
                                    // as parsed, so that text is dropped.
                                    if (size > 0) {
                                        webSocketConnection.setBufferSize(size);
                                    }
                                    sizeParsed = true;
                                } catch (NumberFormatException numberFormatException) {
                                    // Non-numeric data is handled as a single buffer below
                                }
                            }
                            // Longer or non-numeric text, such as a seven-character JSON object,
                            // is treated as a whole message of one part.
                            if (!sizeParsed) {
                                webSocketConnection.setBufferSize(1);
                                webSocketConnection.appendString(stringData);
                            }
                        }
                    }
                    break;
                // Every kind not listed above handles a WebSocketException in value: an EOF cause
                // gets a short debug line, anything else is logged with the exception, and the
                // connection is disconnected in both cases.
                default:
                    final WebSocketException webSocketException = (WebSocketException) value;
                    final Throwable cause = webSocketException.getCause();
                    final WebSocketConnection webSocketConnection2 = (WebSocketConnection) ((ConnectionHolder) target).connection;
                    if (cause != null && (webSocketException.getCause() instanceof EOFException)) {
                        webSocketConnection2.logger.debug("WebSocket reached EOF.");
                    } else {
                        webSocketConnection2.logger.debug("WebSocket error.", webSocketException, new Object[0]);
                    }
                    WebSocketConnection.disconnect(webSocketConnection2);
            }
        } catch (Throwable tr) {
            // rethrowUnchecked lets checked exceptions from the reflective call pass through
            // run(), which cannot declare them.
            throw rethrowUnchecked(tr);
        }
    }

    @Override
    public String toString() {
        // Only kinds 23 and 24 describe worker state; all other kinds use Object's default text.
        switch (kind) {
            case 23:
                Runnable currentlyRunning = (Runnable) value;
             
                // While a task runs, value holds it, so it is shown in place of the state.
                if (currentlyRunning != null) {
                  return "SequentialExecutorWorker{running=" + currentlyRunning + "}";
                }
             
                String queueingState;
                // State codes used by the drain loops: 1 is IDLE and 4 is RUNNING; 2 and 3 are
                // only named here, and other codes print as "null".
                switch (((SerialWorker) target).state) {
                    case 1:
                        queueingState = "IDLE";
                        break;
                    case 2:
                        queueingState = "QUEUING";
                        break;
                    case 3:
                        queueingState = "QUEUED";
                        break;
                    case 4:
                        queueingState = "RUNNING";
                        break;
                    default:
                        queueingState = "null";
                        break;
                }
                
                return "SequentialExecutorWorker{state=" + queueingState + "}";
            case 24:
                Runnable currentlyRunning2 = (Runnable) value;

                if (currentlyRunning2 != null) {
                    String context = String.valueOf(currentlyRunning2);

                    // Capacity 34 is the 33 characters of the prefix plus 1 for the closing brace,
                    // added to the task text's length.
                    return LogMessageBuilder.concatWithCapacity(context.length() + 34, "SequentialExecutorWorker{running=", context, "}");
                }

                String queueingState2;
                switch (((SequentialWorker) target).state) {
                    case 1:
                        queueingState2 = "IDLE";
                        break;
                    case 2:
                        queueingState2 = "QUEUING";
                        break;
                    case 3:
                        queueingState2 = "QUEUED";
                        break;
                    case 4:
                        queueingState2 = "RUNNING";
                        break;
                    default:
                        queueingState2 = "null";
                        break;
                }

                // Capacity 32 is the 31-character prefix plus 1 for the brace.
                return LogMessageBuilder.concatWithCapacity(queueingState2.length() + 32, "SequentialExecutorWorker{state=", queueingState2, "}");
            default:
                return super.toString();
        }
    }
}
