package com.zz.sdk.login;

import com.zz.sdk.model.ContactInfoResult;

/**
 * Applies the normal contact values after a successful query for non-secondary
 * channels.
 */
class QueryInfoServiceContact implements Runnable {
    final QueryInfoTask parent;
    final ContactInfoResult response;

    QueryInfoServiceContact(QueryInfoTask parent, ContactInfoResult response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        // Sets view text, so this must run on the UI thread.
        parent.owner.servicePhone.setText(response.getServicePhone());
        parent.owner.serviceEmail.setText(response.getServiceEmail());
    }
}
