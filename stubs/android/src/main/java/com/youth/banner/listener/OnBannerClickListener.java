// Replacement of youth Banner 1.4 (com.youth.banner) for this project: told which page was tapped; like
// Banner 1.4's listener of this name the position counts from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
