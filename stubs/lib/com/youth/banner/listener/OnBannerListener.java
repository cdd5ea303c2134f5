/* Stand-in for the Banner 1.4 library's (com.youth.banner, that API not served) click callback: the index of the tapped picture. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
