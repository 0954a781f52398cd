package com.ZI.BPN.fragments;

import com.google.gson.reflect.TypeToken;

import com.ZI.BPN.pojos.AUTOROUTELIST;

/**
 * Fixes TypeToken's type argument to AUTOROUTELIST and keeps the route fragment it was created for.
 */
class AutoRouteListTypeToken extends TypeToken<AUTOROUTELIST> {
    AutoRouteListTypeToken(RouteSelectFragment routeSelectFragment) {
        super();
        this.outer = routeSelectFragment;
    }

    final RouteSelectFragment outer;
}
