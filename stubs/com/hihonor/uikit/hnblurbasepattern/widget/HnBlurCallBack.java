/* Stand-in for the vendor UIKit blur pattern's callback (not served). */
package com.hihonor.uikit.hnblurbasepattern.widget;

public interface HnBlurCallBack {
    void bottomBlurDisabled();

    void bottomBlurEnabled();

    void topBlurDisabled();

    void topBlurEnabled();
}
