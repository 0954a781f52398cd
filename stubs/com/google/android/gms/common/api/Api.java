// Stand-in for Google Play services' Api (the Play services app can't run here): names an API
// that a GoogleApiClient is built for.
package com.google.android.gms.common.api;

public final class Api {
}
