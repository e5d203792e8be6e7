// Stand-in for Google Play services' Drive: only the app-folder scope the sign-in options ask for.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Scope;

public final class Drive {
    public static final Scope SCOPE_APPFOLDER = new Scope();
}
