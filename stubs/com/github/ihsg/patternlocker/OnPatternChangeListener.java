// Stand-in for PatternLocker (com.github.ihsg:PatternLocker, not served): the callbacks of a drawn pattern.
package com.github.ihsg.patternlocker;

import java.util.List;

public interface OnPatternChangeListener {
    /** A finger went down on the view. */
    void onStart(PatternLockerView view);

    /** A new cell was hit; the list holds the hit cells (0-8, row by row) in order. */
    void onChange(PatternLockerView view, List<Integer> hitIndexList);

    /** The finger was lifted; the list holds the whole pattern. */
    void onComplete(PatternLockerView view, List<Integer> hitIndexList);

    /** The pattern was cleared from the view. */
    void onClear(PatternLockerView view);
}
