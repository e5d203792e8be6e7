/*
 * Runs one deferred action per instance, picked by kind and fed the two values captured at
 * construction. One Runnable type thus covers job completion, a permit-limited executor, location
 * delivery, analytics and app-indexing work, cache removal, task and font callbacks, HTTP posts,
 * event-bus delivery and many one-call forwards. Branches cast first and second to the types they
 * need, so a kind paired with the wrong values fails with ClassCastException only when run. The
 * analytics and indexing branches first ask CrashShieldHandler whether the type is marked as
 * crashing and skip the work if so. They report any Throwable to it instead of letting it escape.
 */
package unnamed

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.core.content.res.ResourcesCompat
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.NativeCrashReporter
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.sdk.AppLovinAd
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.appevents.aam.MetadataViewObserver
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.codeless.`ViewIndexer$schedule$indexingTask$1`
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Preconditions
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalNotification
import com.google.common.eventbus.EventBus
import com.google.common.eventbus.SubscriberExceptionContext
import com.google.firebase.database.DataSnapshot
import com.loopj.android.http.AsyncHttpClient
import com.loopj.android.http.RequestParams
import com.vungle.ads.BidTokenCallback
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.VungleError
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.VungleInternal
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.session.UnclosedAdDetector
import com.vungle.ads.internal.ui.VungleWebClient
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import java.util.logging.Level
import kotlin.Lazy

/**
 * Runnable shared by many call sites; [kind] selects which deferred action
 * runs with the two captured values [first] and [second].
 */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Kinds 0 to 28 have their own branch; any other value, negative ones included, runs the final
     * forward.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            // Passing false to jobFinished tells the scheduler the job is done and should not be
            // rescheduled.
            0 -> {
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            }
            // The permit is released and scheduleNext called in finally, so a task that throws
            // still frees its slot and the executor keeps draining. Release comes first so the
            // permit is already free when scheduleNext runs.
            1 -> {
                val task = second as Runnable
                val executor = first as LimitingExecutor
                val semaphore = executor.semaphore
                try {
                    task.run()
                } finally {
                    semaphore.release()
                    executor.scheduleNext()
                }
            }
            // A null holder makes the update a no-op; the list and single-location branches differ
            // only in which onLocationChanged overload they call.
            2 -> {
                val transport = first as LocationListenerTransport
                val locations = second as List<Location>
                val holder = transport.holder
                if (holder != null) {
                    holder.listener.onLocationChanged(locations)
                }
            }
            3 -> {
                val transport = first as LocationListenerTransport
                val location = second as Location
                val holder = transport.holder
                if (holder != null) {
                    holder.listener.onLocationChanged(location)
                }
            }
            // This and the other single-call branches pass both captured values unchanged to a
            // static helper on the named type.
            4 -> MaxFullscreenAdImpl.m(first as MaxFullscreenAdImpl, second as String)
            5 -> MediationServiceImpl.d.a(first as MediationServiceImpl.d, second as MaxAd)
            // Only EditText views reach the observer; other views are ignored, and nothing runs
            // while MetadataViewObserver is marked as crashing.
            6 -> {
                val view = first as View
                val observer = second as MetadataViewObserver
                if (!CrashShieldHandler.isObjectCrashing(MetadataViewObserver::class.java)) {
                    try {
                        if (view is EditText) {
                            observer.b(view)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, MetadataViewObserver::class.java)
                    }
                }
            }
            7 -> `NativeAd$adPlayCallback$1`.c(first as NativeAd, second as VungleError)
            8 -> NativeCrashReporter.a(first as NativeCrashReporter, second as com.applovin.impl.sdk.g.b)
            // The event is sent alone, as a one-element list, under the given application id.
            9 -> {
                val applicationId = first as String
                val event = second as AppEvent
                if (!CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager::class.java)) {
                    try {
                        RemoteServiceWrapper.sendCustomEvents(applicationId, listOf(event))
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, OnDeviceProcessingManager::class.java)
                    }
                }
            }
            10 -> {
                // Android 28 and above use the handler from AsyncHandlerFactory, older versions a
                // plain Handler; both post to the main looper.
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlerFactory.createAsync(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay is 5000 to
                // 5999 ms; a draw of 250 posts the ContextTask after 5250 ms. This kind does not
                // use first.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ContextTask(second as Context, 2), (nextInt + 5000).toLong())
            }
            11 -> (first as RemovalListener<Any?, Any?>).onRemoval(second as RemovalNotification<Any?, Any?>)
            // trySetResult returns false instead of throwing when the task is already complete, so
            // a later snapshot is dropped.
            12 -> (first as TaskCompletionSource<DataSnapshot>).trySetResult(second as DataSnapshot)
            13 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)
            14 -> {
                // Each run builds a fresh AsyncHttpClient; first is the URL and second the
                // parameters, and the response goes to a new PostResponseHandler.
                val client = AsyncHttpClient()
                val responseHandler = PostResponseHandler()
                client.post(first as String, second as RequestParams, responseHandler)
            }
            15 -> {
                val event = second
                val subscriber = first as EventSubscriber
                // Only InvocationTargetException is caught. Its cause is reported with a context
                // naming the bus, event, target and method, and any other exception propagates out
                // of run.
                try {
                    subscriber.invokeSubscriberMethod(event)
                } catch (e: InvocationTargetException) {
                    val cause = e.cause
                    val bus: EventBus = subscriber.bus
                    val context = SubscriberExceptionContext(bus, event, subscriber.target, subscriber.method)
                    // checkNotNull throws NullPointerException if the caught exception carries no
                    // cause.
                    Preconditions.checkNotNull(cause)
                    Preconditions.checkNotNull(context)
                    // If handleException on the bus's c throws, that failure is logged at SEVERE
                    // through EventBus.f together with the original cause and swallowed, so run
                    // returns normally.
                    try {
                        bus.c.handleException(cause, context)
                    } catch (e1: Throwable) {
                        val level = Level.SEVERE
                        val message = String.format(
                            Locale.ROOT, "Exception %s thrown while handling exception: %s", e1, cause
                        )
                        EventBus.f.log(level, message, e1)
                    }
                }
            }
            16 -> TpatSender.a(first as TpatSender, second as String)
            17 -> (first as TrustedWebActivityServiceConnectionPool).b.remove(second as Uri)
            18 -> UnclosedAdDetector.c(first as UnclosedAdDetector, second as String)
            19 -> {
                val indexer = first as ViewIndexer
                val indexingTask: TimerTask = second as `ViewIndexer$schedule$indexingTask$1`
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        try {
                            // Cancelling the timer in c_3 before starting another keeps one
                            // indexing timer per indexer. Setting d to null means the next tree in
                            // kind 20 cannot be skipped for matching d. The task runs at once,
                            // then every 1000 ms.
                            val oldTimer = indexer.c_3
                            oldTimer?.cancel()
                            indexer.d = null
                            val timer = Timer()
                            timer.scheduleAtFixedRate(indexingTask, 0L, 1000L)
                            indexer.c_3 = timer
                        } catch (e: Exception) {
                            Log.e(ViewIndexer.e, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewIndexer::class.java)
                    }
                }
            }
            20 -> {
                val tree = first as String
                val indexer = second as ViewIndexer
                if (!CrashShieldHandler.isObjectCrashing(ViewIndexer::class.java)) {
                    try {
                        // A request goes out when the md5 digest of tree is null or differs from
                        // indexer.d, so a tree whose digest equals d is skipped; the digest is
                        // passed to processRequest alongside the request.
                        val digest = Utility.md5hash(tree)
                        val currentAccessToken = AccessToken.Companion_2.getCurrentAccessToken()
                        if (digest == null || digest != indexer.d) {
                            indexer.processRequest(
                                ViewIndexer.Companion.buildAppIndexingRequest(
                                    tree, currentAccessToken, FacebookSdk.getApplicationId(), "app_indexing"
                                ),
                                digest
                            )
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ViewIndexer::class.java)
                    }
                }
            }
            21 -> VungleInitializer.a(first as VungleInitializer, second as VungleError)
            22 -> VungleInternal.a(first as BidTokenCallback, second as Lazy<*>)
            23 -> VungleWebClient.b(first as VungleWebClient, second as WebView)
            24 -> com.applovin.impl.adview.a.o(first as com.applovin.impl.adview.a, second as AppLovinAd)
            25 -> com.applovin.impl.adview.a.a(first as com.applovin.impl.adview.a, second as MotionEvent)
            26 -> com.applovin.impl.adview.a.t(first as com.applovin.impl.adview.a, second as WebView)
            27 -> {
                val ad = second as com.applovin.impl.oe
                com.applovin.impl.am.e(first as com.applovin.impl.am, ad)
            }
            28 -> com.applovin.impl.sdk.nativeAd.b.e(
                first as com.applovin.impl.sdk.nativeAd.b,
                second as AppLovinNativeAdImpl
            )
            else -> com.applovin.impl.mediation.b.a(
                first as com.applovin.impl.mediation.b,
                second as com.applovin.impl.he
            )
        }
    }
}
