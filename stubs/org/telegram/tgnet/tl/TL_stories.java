package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/**
 * Stand-in for the host client's story TL types: a story and a deleted one.
 */
public class TL_stories {

    public static class StoryItem extends TLObject {
    }

    public static class TL_storyItemDeleted extends StoryItem {
    }
}
