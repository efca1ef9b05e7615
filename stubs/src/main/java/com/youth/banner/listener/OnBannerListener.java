// Stand-in for youth Banner's OnBannerListener (com.youth.banner.listener): a tap on the page at
// the given position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
