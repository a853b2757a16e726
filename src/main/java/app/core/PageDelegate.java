package app.core;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.android.vmalldata.base.activity.CommonBaseActivity;

/**
 * A page delegate that CommonBaseActivity forwards its lifecycle, permission, menu and back
 * events to.
 */
public interface PageDelegate {
    void beforeCreate(CommonBaseActivity activity, Bundle savedInstanceState);

    void afterCreate(CommonBaseActivity activity, Bundle savedInstanceState);

    /** The top, bottom and content containers, in that order. */
    ViewGroup[] createContainers(CommonBaseActivity activity);

    void attach(CommonBaseActivity activity);

    void resume(CommonBaseActivity activity);

    void pause(CommonBaseActivity activity);

    void destroy(CommonBaseActivity activity);

    void backPressed();

    void permissionsResult(int requestCode, int[] grantResults);

    void saveState(Bundle outState);

    void optionsItemSelected(CommonBaseActivity activity, MenuItem item);

    void dispatch(int eventIndex);
}
