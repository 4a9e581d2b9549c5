/*
 * An empty package-private class with no fields or methods.
 */
package com.zz.sdk.login;

class EmptyHolder {

}
