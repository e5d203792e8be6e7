/*
 * Implements many unrelated callback interfaces in one class, with switchValue chosen at
 * construction selecting what each switching method does. The Bundle and Object overloads of a and
 * apply forward to static helpers chosen by switchValue, onCompleted acts on a feature check
 * result only when it succeeded, and the transition method picks which listener event to raise.
 * createPostRequest, onSchedule and the no-argument a() behave the same for every switchValue.
 */
package unnamed;

import android.os.Bundle;

import androidx.arch.core.util.Function;
import androidx.transition.Transition;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsManager;
import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.InstrumentManager;
import com.google.android.datatransport.TransportScheduleCallback;

import org.json.JSONObject;

public final class SwitchCallback implements androidx.transition.o, TransportScheduleCallback, com.applovin.impl.ub.b,
        com.applovin.impl.o2.a, com.applovin.impl.a7.b, Function, com.applovin.impl.gc.a,
        FacebookSdk.GraphRequestCreator, FeatureManager.Callback {

    /**
     * Each switching method reads only its own range of values and sends every other value to its
     * default branch.
     */
    public final int switchValue;

    public SwitchCallback(int switchValue) {
        this.switchValue = switchValue;
    }

    /**
     * Values 6 and 19 pick their own factory; any other value uses co.d.
     */
    @Override
    public com.applovin.impl.o2 a(Bundle options) {
        switch (switchValue) {
            case 6:
                return com.applovin.impl.a5.b(options);
            case 19:
                return com.applovin.impl.cl.d(options);
            default:
                return com.applovin.impl.co.d(options);
        }
    }

    /**
     * The argument is always cast to tl first, so a different type fails before any branch runs;
     * values 8 through 16 each pick one accessor and any other value uses B.
     */
    @Override
    public Object apply(Object valueSupplier) {
        final com.applovin.impl.tl valueSupplierValue = (com.applovin.impl.tl)valueSupplier;
        switch (switchValue) {
            case 8:
                return com.applovin.impl.sdk.ad.b.C(valueSupplierValue);
            case 9:
                return com.applovin.impl.sdk.ad.b.G(valueSupplierValue);
            case 10:
                return com.applovin.impl.sdk.ad.b.x(valueSupplierValue);
            case 11:
                return com.applovin.impl.sdk.ad.b.I(valueSupplierValue);
            case 12:
                return com.applovin.impl.sdk.ad.b.y(valueSupplierValue);
            case 13:
                return com.applovin.impl.sdk.ad.b.R(valueSupplierValue);
            case 14:
                return com.applovin.impl.sdk.ad.b.P(valueSupplierValue);
            case 15:
                return com.applovin.impl.sdk.ad.b.N(valueSupplierValue);
            case 16:
                return com.applovin.impl.sdk.ad.b.O(valueSupplierValue);
            default:
                return com.applovin.impl.sdk.ad.b.B(valueSupplierValue);
        }
    }

    /**
     * Builds a POST Graph request from the given arguments the same way for every switchValue.
     */
    @Override
    public GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject parameters, GraphRequest.Callback callback) {
        FacebookSdk sdk = FacebookSdk.INSTANCE;
        return GraphRequest.Companion_2.newPostRequest(accessToken, graphPath, parameters, callback);
    }

    /**
     * A failed check changes nothing in every branch; on success, values 22 and 23 start
     * instrumentation and app events, 24 to 26 set SDK flags to true, 27 and 28 enable their
     * managers, and any other value enables ModelManager.
     */
    @Override
    public void onCompleted(boolean succeeded) {
        switch (this.switchValue) {
            case 22:
                final FacebookSdk fbSdk = FacebookSdk.INSTANCE;
                if (succeeded) {
                    InstrumentManager.start();
                }
                break;
            case 23:
                final FacebookSdk fbSdk2 = FacebookSdk.INSTANCE;
                if (succeeded) {
                    AppEventsManager.start();
                }
                break;
            case 24:
            if (succeeded) {
                FacebookSdk.hasCustomTabsPrefetching = true;
            } else {
                FacebookSdk sdk = FacebookSdk.INSTANCE;
            }
            break;
            case 25:
            if (succeeded) {
                FacebookSdk.ignoreAppSwitchToLoggedOut = true;
            } else {
                FacebookSdk sdk = FacebookSdk.INSTANCE;
            }
            break;
            case 26:
            if (succeeded) {
                FacebookSdk.bypassAppSwitch = true;
            } else {
                FacebookSdk sdk = FacebookSdk.INSTANCE;
            }
            break;
            case 27:
            if (succeeded) {
                MetadataIndexer.enable();
            }
            break;
            case 28:
            if (succeeded) {
                RestrictiveDataManager.enable();
            }
            break;
            default:
            if (succeeded) {
                ModelManager.enable();
            }
        }
    }

    @Override
    public void onSchedule(Exception exception) {
        // intentionally left blank
    }

    @Override
    public void a() {
        SdkInitializer.start();
    }

    @Override
    public void a(Object target) {
        switch (this.switchValue) {
            case 5:
                com.applovin.impl.tr.d((com.applovin.impl.adview.b) target);
                break;
            default:
                ((com.applovin.impl.qh.c)target).b();
        }
    }

    @Override
    public void a(Transition.TransitionListener transitionListener, Transition transition, boolean z10) {
        switch (this.switchValue) {
            case 0:
                transitionListener.onTransitionEnd(transition, z10);
                break;
            case 1:
            transitionListener.onTransitionCancel(transition);
            break;
            case 2:
            transitionListener.onTransitionPause(transition);
            break;
            default:
            transitionListener.onTransitionResume(transition);
        }
    }
}
