package app.core;

import java.util.Observable;

/**
 * Holds the last login state code and tells the LoginObservers about each new one (4097 logged
 * in, 4098 logged out or failed, 4099 cancelled, 4100 session expired).
 */
public class LoginStateHolder extends Observable {
    public int state;

    public void setState(int state) {
        this.state = state;
        setChanged();
        notifyObservers(state);
    }

    public int getState() {
        return state;
    }
}
