/*
 * Runs background work through the support LoaderManager. startLoader restarts a loader built by
 * BusinessLoader. Each finished result is handed once to onLoadResult, and then the loader is
 * destroyed.
 */
package com.talnelio.finger.language.dictionary;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.talnelio.finger.language.dictionary.loader.BusinessLoader;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;

import java.util.HashMap;

public class BaseLoaderActivity extends BaseTopBarActivity implements LoaderManager.LoaderCallbacks {

    protected void onLoadResult(int loaderId, LoaderTask loaderTask) {

    }

    /**
     * Null params give a null args bundle; otherwise the map travels under the key
     * loader_parameter. restartLoader drops any running loader with the same id.
     */
    protected void startLoader(int loaderId, HashMap<String, Object> loaderParams) {
        Bundle bundle = null;
        if (loaderParams != null) {
            bundle = new Bundle();
            bundle.putSerializable("loader_parameter", loaderParams);
        }
        getSupportLoaderManager().restartLoader(loaderId, bundle, this);
    }

    public void deliverLoadResult(Loader<LoaderTask> loader, LoaderTask loaderTask) {
        // Destroying the loader first keeps it from delivering the same result again. A finishing
        // activity gets no callback.
        getSupportLoaderManager().destroyLoader(loader.getId());
        if (!isFinishing()) {
            onLoadResult(loader.getId(), loaderTask);
        }
    }

    public Loader<LoaderTask> onCreateLoader(int id, Bundle args) {
        return BusinessLoader.create(this, args);
    }

    public void onLoadFinished(Loader loader, Object data) {
        deliverLoadResult(loader, (LoaderTask) data);
    }

    public void onLoaderReset(Loader loader) {

    }

}
