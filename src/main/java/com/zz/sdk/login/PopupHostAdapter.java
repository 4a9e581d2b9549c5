/*
 * Popup provider that makes the InputHelper host's observe button visible again on dismissal, and
 * supplies empty titles, zero offset and a fixed spacing of 20.
 */
package com.zz.sdk.login;

class PopupHostAdapter implements ViewProvider {
    final InputHelper host;

    PopupHostAdapter(InputHelper host) {
        this.host = host;
    }

    @Override
    public String getTitle(int pos) {
        return "";
    }

    @Override
    public void dismiss() {
        this.host.setObserveButtonVisible(true);
    }

    @Override
    public int getOffset() {
        return 0;
    }

    @Override
    public int getSpacing() {
        return 20;
    }
}
