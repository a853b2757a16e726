package app.core;

/**
 * Login observer of a sub-tab page; the runnables it posts update that page.
 */
abstract class LoginObserverAdapter extends LoginObserver {
    final UikitSubTabFragment outer;

    LoginObserverAdapter(UikitSubTabFragment outer) {
        this.outer = outer;
    }
}
