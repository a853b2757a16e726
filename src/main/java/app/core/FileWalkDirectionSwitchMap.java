/*
 * Maps each kotlin FileWalkDirection ordinal to a case number for switches: TOP_DOWN is 1,
 * BOTTOM_UP is 2, and any other ordinal stays 0.
 */
package app.core;

import kotlin.io.FileWalkDirection;

public final class FileWalkDirectionSwitchMap {
    public static final int[] $SwitchMap$kotlin$io$FileWalkDirection = new int[FileWalkDirection.values().length];

    static {
        $SwitchMap$kotlin$io$FileWalkDirection[FileWalkDirection.TOP_DOWN.ordinal()] = 1;
        $SwitchMap$kotlin$io$FileWalkDirection[FileWalkDirection.BOTTOM_UP.ordinal()] = 2;
    }
}
