package com.zz.sdk.login;

/**
 * Marks the adapter of the pay-type grid, whose positions index the page's pay channels.
 */
interface AdapterMarker {
}
