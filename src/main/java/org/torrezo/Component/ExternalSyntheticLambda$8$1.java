/*
 * Runnable that, when run, locks the soft tunnel setting off through its parent listener's
 * disableToggleIfUnsubscribed.
 */
package org.torrezo.Component;

public final class ExternalSyntheticLambda$8$1 implements Runnable {
    ExternalSyntheticLambda$8 parent;
    public ExternalSyntheticLambda$8$1(ExternalSyntheticLambda$8 parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        parent.disableToggleIfUnsubscribed();
    }
}
