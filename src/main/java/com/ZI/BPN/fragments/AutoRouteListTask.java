package com.ZI.BPN.fragments;

import c.g.c.c.a_2;

import com.ZI.BPN.pojos.AUTOROUTELIST;

/**
 * Fixes a_2's type argument to AUTOROUTELIST and keeps the route fragment it was created for.
 */
class AutoRouteListTask extends a_2<AUTOROUTELIST> {
    AutoRouteListTask(RouteSelectFragment routeSelectFragment) {
        super();
        this.outer = routeSelectFragment;
    }

    final RouteSelectFragment outer;
}
