/*
 * Runs on the view's handler for secondary channels after a successful contact query and replaces
 * the support phone and email text with the response's secondary values.
 */
package com.zz.sdk.login;

import com.zz.sdk.model.ContactInfoResult;

class QueryInfoSuccess implements Runnable {
    final QueryInfoTask parent;
    final ContactInfoResult response;

    QueryInfoSuccess(QueryInfoTask parent, ContactInfoResult response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        parent.owner.servicePhone.setText(response.getSecondaryServicePhone());
        parent.owner.serviceEmail.setText(response.getSecondaryServiceEmail());
    }
}
