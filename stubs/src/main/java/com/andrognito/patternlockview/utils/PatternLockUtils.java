package com.andrognito.patternlockview.utils;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

/** Stand-in for the pattern lock library's helpers (see PatternLockView). */
public final class PatternLockUtils {

    private PatternLockUtils() {
    }

    /** The pattern as the ids of its dots (row * dots per row + column), one digit each, in order. */
    public static String patternToString(PatternLockView view, List<PatternLockView.Dot> pattern) {
        StringBuilder text = new StringBuilder();
        for (PatternLockView.Dot dot : pattern) {
            text.append(dot.getRow() * view.getDotCount() + dot.getColumn());
        }
        return text.toString();
    }
}
