package org.telegram.ui.ActionBar;

/**
 * Stand-in for the host client's theme: only the resources-provider type.
 */
public class Theme {

    public interface ResourcesProvider {
    }
}
