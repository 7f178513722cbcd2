package skin.support.widget;

/**
 * Stand-in for skin-support's contract of a view that re-reads its colours when the skin changes.
 */
public interface SkinCompatSupportable {
    void applySkin();
}
