// Stand-in for the com.youth.banner 1.4 SDK: the click callback of Banner.
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * Called with the index of the clicked image in the list last handed to Banner.update.
     */
    void OnBannerClick(int position);
}
