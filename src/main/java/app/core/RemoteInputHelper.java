/*
 * Holds the settings for one reply input and converts arrays of them into platform RemoteInput
 * objects.
 */
package app.core;

import android.app.RemoteInput;
import android.os.Bundle;

import java.util.Set;

public final class RemoteInputHelper {
    CharSequence[] choices;
    Bundle extras;
    String resultKey;
    CharSequence label;
    boolean allowFreeFormInput;
    Set<String> allowedTypes;

    /**
     * Returns null for a null array; otherwise it returns one RemoteInput per element, in the same
     * order, built from the result key, label, choices, free-form flag and extras.
     */
    static RemoteInput[] toRemoteInputs(RemoteInputHelper[] remoteInputsCompat) {
        if (remoteInputsCompat == null) {
            return null;
        }
        RemoteInput[] remoteInputArr = new RemoteInput[remoteInputsCompat.length];
        for (int i = 0; i < remoteInputsCompat.length; i++) {
            RemoteInputHelper remoteInputCompat = remoteInputsCompat[i];
            remoteInputArr[i] = new RemoteInput.Builder(remoteInputCompat.resultKey).setLabel(remoteInputCompat.label).setChoices(remoteInputCompat.choices).setAllowFreeFormInput(remoteInputCompat.allowFreeFormInput).addExtras(remoteInputCompat.extras).build();
        }
        return remoteInputArr;
    }
}
