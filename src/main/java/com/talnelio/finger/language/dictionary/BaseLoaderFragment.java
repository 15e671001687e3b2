/*
 * Fragment counterpart of BaseLoaderActivity, without a startLoader helper. Loaders come from
 * BusinessLoader with the fragment's activity as context, and a finished result is passed once to
 * onLoadResult.
 */
package com.talnelio.finger.language.dictionary;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.talnelio.finger.language.dictionary.loader.BusinessLoader;
import com.talnelio.finger.language.dictionary.loader.LoaderTask;

public class BaseLoaderFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {

    protected void onLoadResult(int loaderId, LoaderTask loaderTask) {
    }

    public void deliverLoadResult(Loader<LoaderTask> loader, LoaderTask loaderTask) {
        // The loader is destroyed even when the result is dropped because the fragment has no
        // activity, the activity is finishing or the fragment is detached.
        getLoaderManager().destroyLoader(loader.getId());
        if ((getActivity() == null) || (getActivity().isFinishing()) || (isDetached()))
            return;
        onLoadResult(loader.getId(), loaderTask);
    }

    public Loader<LoaderTask> onCreateLoader(int id, Bundle args) {
        return BusinessLoader.create(getActivity(), args);
    }

    public void onLoadFinished(Loader loader, Object data) {
        deliverLoadResult(loader, (LoaderTask) data);
    }

    public void onLoaderReset(Loader loader) {

    }
}
