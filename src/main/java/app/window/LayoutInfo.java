/*
 * Value wrapper whose equality and hash come from its feature list, so two layouts with equal
 * features compare equal.
 */
package app.window;

import java.util.List;

/** The display features (folds, hinges) of a window's layout; equal when the features are. */
public final class LayoutInfo {
    public final List<?> displayFeatures;

    public LayoutInfo(List<?> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }

    @Override
    public boolean equals(Object other) {
        // Both equals and hashCode delegate to the list, so displayFeatures must not be null.
        return other instanceof LayoutInfo && displayFeatures.equals(((LayoutInfo) other).displayFeatures);
    }

    @Override
    public int hashCode() {
        return displayFeatures.hashCode();
    }

    @Override
    public String toString() {
        return "LayoutInfo{" + displayFeatures + "}";
    }
}
