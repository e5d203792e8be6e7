/*
 * Suspending block that joins the custom audience described by request through the holder's
 * CustomAudienceManager; a null manager throws NullPointerException before any join is attempted.
 */
package unnamed

import androidx.privacysandbox.ads.adservices.customaudience.CustomAudienceManager
import androidx.privacysandbox.ads.adservices.customaudience.JoinCustomAudienceRequest
import kotlinx.coroutines.CoroutineScope

class JoinAudienceLambda(
    val holder: AudienceHolder,
    val request: JoinCustomAudienceRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val manager: CustomAudienceManager = holder.customAudienceManager!!
        manager.joinCustomAudience(request)
    }
}
