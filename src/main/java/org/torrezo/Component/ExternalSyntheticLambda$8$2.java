/*
 * Runnable that flips SharedConfig's custom-tabs override, then sets the parent listener's cell to
 * the new value. The toggle has to come first, or the cell would show the old state.
 */
package org.torrezo.Component;

import org.telegram.messenger.SharedConfig;

public final class ExternalSyntheticLambda$8$2 implements Runnable {
    ExternalSyntheticLambda$8 parent;
    public ExternalSyntheticLambda$8$2(ExternalSyntheticLambda$8 parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        SharedConfig.toggleOverrideCustomTabs();
        parent.cell.setChecked(SharedConfig.overrideCustomTabs);
    }
}
