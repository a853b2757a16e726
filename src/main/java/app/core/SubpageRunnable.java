package app.core;

import com.jallevio.personalcenter.PersonalCenterSubpageActivity;

/**
 * Loads the page a login returned to, on the UI thread.
 */
public final class SubpageRunnable implements Runnable {
    private final PersonalCenterSubpageActivity activity;
    private final String url;

    public SubpageRunnable(PersonalCenterSubpageActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        PersonalCenterSubpageActivity.loadPage(activity, url);
    }
}
