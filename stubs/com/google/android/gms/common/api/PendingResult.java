// Stand-in for Google Play services' PendingResult: a result that is already there.
package com.google.android.gms.common.api;

public interface PendingResult<R extends Result> {
    R await();
}
