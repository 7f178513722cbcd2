package org.telegram.ui.Components;

/**
 * Stand-in for the host client's fireworks overlay.
 */
public class FireworksOverlay {
}
