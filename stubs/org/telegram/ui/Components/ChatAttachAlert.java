package org.telegram.ui.Components;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the host client's attach sheet, as the gram-send flight uses it: its container, the
 * sheet panel, and the panel sliding out as the send flies.
 */
public class ChatAttachAlert {

    private final ViewGroup container;
    public float currentPanTranslationY;
    private float exitTranslationY;
    private final View sheetContainer;

    public ChatAttachAlert(ViewGroup container, View sheetContainer) {
        this.container = container;
        this.sheetContainer = sheetContainer;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** How far the panel has slid out for the send. */
    public float getGramSendExitTranslationY() {
        return exitTranslationY;
    }

    public View getSheetContainer() {
        return sheetContainer;
    }

    /** Slides the panel out by the progress (0 in place, 1 gone below). */
    public void setGramSendTransitionProgress(float progress) {
        exitTranslationY = progress * sheetContainer.getHeight();
        sheetContainer.setTranslationY(currentPanTranslationY + exitTranslationY);
    }
}
